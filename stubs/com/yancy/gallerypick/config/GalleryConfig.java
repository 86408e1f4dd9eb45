/* Stand-in for GalleryPick's com.yancy.gallerypick.config.GalleryConfig (not served by any registry): a small
   working replacement written from the app's calls. What GalleryPick.open / openCamera do: who to tell, the
   FileProvider authority for the camera's output file, the pictures already chosen, single or multiple choice
   and how many, and the folder (under the app's files) for new pictures. */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {

    private IHandlerCallBack iHandlerCallBack;
    private String provider;
    private List<String> pathList = new ArrayList<>();
    private boolean multiSelect;
    private int maxSize = 9;
    private String filePath = "/Gallery/Pictures";

    private GalleryConfig() {
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public String getProvider() {
        return provider;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {

        private final GalleryConfig config = new GalleryConfig();

        /** Accepted; the system picker draws its own thumbnails. */
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.iHandlerCallBack = callBack;
            return this;
        }

        /** The FileProvider authority that hands the camera its output file. */
        public Builder provider(String provider) {
            config.provider = provider;
            return this;
        }

        /** The pictures already chosen; the new ones are added after them. */
        public Builder pathList(List<String> pathList) {
            config.pathList = pathList == null ? new ArrayList<>() : new ArrayList<>(pathList);
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** Accepted; pictures come back uncropped. */
        public Builder crop(boolean crop) {
            return this;
        }

        /** Accepted; pictures come back uncropped. */
        public Builder crop(boolean crop, float aspectX, float aspectY, int outputX, int outputY) {
            return this;
        }

        /** Accepted; the system picker offers its own sources. */
        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        /** The folder, under the app's files, that new pictures go to. */
        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
