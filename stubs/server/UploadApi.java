// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads: images posted by the app (/uploads/image_to_oss) and the cover and video files of the
 * VOD uploads that /video/create_upload_image (or /api/media/create_upload_image) and
 * /video/create_upload_video announce. The VOD client stand-in
 * (com.aliyun.qupai.editor.impl.AliyunVodCompose) sends those files to the UploadAddress given here
 * (/vod/upload); every file is then served at its URL.
 */
public class UploadApi {

    private final Store store;

    public UploadApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/uploads/image_to_oss", this::imageToOss);
        backend.route("/video/create_upload_image", this::createUploadImage);
        backend.route("/api/media/create_upload_image", this::mediaUploadImage);
        backend.route("/video/create_upload_video", this::createUploadVideo);
        backend.route("/vod/upload", this::vodUpload);
    }

    /** The stored file of an upload that /video/create_upload_* announced, or null until it is sent. */
    static String uploaded(Store store, String id) {
        String path = store.vodUploads.get(id);
        return path != null && store.file(path) != null ? path : null;
    }

    /** The multipart file "image", kept and answered as data.image_url. */
    private Reply imageToOss(Request request) {
        request.requireUser();
        Map.Entry<String, byte[]> image = request.file("image");
        if (image == null || image.getValue().length == 0) {
            throw ApiError.fail("请选择图片");
        }
        String name = image.getKey();
        String path = store.putUpload(store.uploadPath(name.substring(name.lastIndexOf('.') + 1)), image.getValue());
        return Reply.ok("上传成功", Reply.map("image_url", request.abs(path)));
    }

    /** Announces an upload: its id, the URL its file will have, and where to send it. */
    private Map<String, Object> announce(Request request, String extension) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String path = store.uploadPath(extension);
        store.vodUploads.put(id, path);
        String address = request.abs("/vod/upload?id=" + id);
        return Reply.map("RequestId", UUID.randomUUID().toString(), "UploadAddress", address, "UploadAuth", id,
                "FileURL", request.abs(path), "id", id);
    }

    private Reply createUploadImage(Request request) {
        request.requireUser();
        return imageAnnounced(request, request.param("extension", "jpg"));
    }

    /** The same for the older media client (mynew/uploadproduct/QuestionActivity): token and ext are parameters. */
    private Reply mediaUploadImage(Request request) {
        if (store.userByToken(request.param("token", "")) == null) {
            throw ApiError.tokenLapse();
        }
        return imageAnnounced(request, request.param("ext", "jpg"));
    }

    private Reply imageAnnounced(Request request, String extension) {
        Map<String, Object> data = announce(request, extension);
        data.put("ImageId", data.remove("id"));
        data.put("ImageURL", data.get("FileURL"));
        return Reply.ok(data);
    }

    private Reply createUploadVideo(Request request) {
        request.requireUser();
        request.required("title", "请输入标题");
        Map<String, Object> data = announce(request, request.param("extension", "mp4"));
        data.put("VideoId", data.remove("id"));
        return Reply.ok(data);
    }

    /** The body of a PUT or POST is the file of the announced upload id. */
    private Reply vodUpload(Request request) {
        String path = store.vodUploads.get(request.param("id", ""));
        if (path == null || request.body().length == 0) {
            return new Reply(400, "text/plain; charset=utf-8", "上传地址无效".getBytes(StandardCharsets.UTF_8));
        }
        store.putUpload(path, request.body());
        return Reply.ok("上传成功", null);
    }
}
