// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What MainActivity asks at start: the current app version, the video share config, the eat card
 * links, the bargain campaign state and the category config file.
 */
public class AppApi {

    private final Store store;

    public AppApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/version/index", this::version);
        backend.route("/video/video_config", this::videoConfig);
        backend.route("/version/view_jump", this::viewJump);
        backend.route("/bargain/activity_state", this::bargainState);
        backend.route("/app_config/category_config.json", this::categoryConfig);
    }

    /** The current Android version (type 2); the app updates when versionCode is above its own. */
    private Reply version(Request request) {
        Store.AppVersion version = store.appVersion;
        return Reply.ok(Reply.map(
                "versionCode", version.code,
                "versionName", version.name,
                "versionDesc", version.desc,
                "is_update", version.isUpdate,
                "download_url", request.abs(version.downloadUrl)));
    }

    private Reply videoConfig(Request request) {
        return Reply.ok(Reply.map(
                "valid_time", store.videoValidTime,
                "miniProgramId", store.miniProgramId,
                "miniProgramPath", store.miniProgramPath));
    }

    private Reply viewJump(Request request) {
        return Reply.ok(Reply.map(
                "button_img", request.abs(store.eatCardButtonImg),
                "banner_img", request.abs(store.eatCardBannerImg),
                "h5_url", request.abs(store.eatCardH5Url),
                "cardvoucherselect", request.abs(store.cardVoucherSelectImg)));
    }

    private Reply bargainState(Request request) {
        int activityId = request.intParam("activity_id", 1);
        int state = store.bargainStates.getOrDefault(activityId, 2);
        return Reply.ok(Reply.map("activity_id", activityId, "state", state));
    }

    /** A bare JSON object, category name → category id (utils/CategoryConfigMap reads it so). */
    private Reply categoryConfig(Request request) {
        Map<String, Integer> config = new LinkedHashMap<>();
        for (Store.Category category : store.categories.values()) {
            config.put(category.name, category.id);
        }
        return Reply.json(config);
    }
}
