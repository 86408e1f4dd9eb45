/* Stand-in for GalleryPick's com.yancy.gallerypick.inter.IHandlerCallBack (not served by any registry): a small
   working replacement written from the app's calls. */
package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * Told, on the main thread, when picking starts and how it ends: onSuccess with the paths (the configured
 * pathList followed by the new pictures), onCancel or onError, and then onFinish.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
