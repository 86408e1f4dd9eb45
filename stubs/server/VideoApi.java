// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home feed: its header (banners, promotions) and the recommended videos (home/HomeDiscoverView). */
public class VideoApi {

    public static final int PAGE_SIZE = 10;

    private final Store store;

    public VideoApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/video/header_info", this::headerInfo);
        backend.route("/video/recommend_list", this::recommendList);
    }

    /** A video as the feed lists read it, with the viewer's like and follow state. */
    public static Map<String, Object> videoJson(Store store, Store.Video video, Store.User viewer, Request request) {
        Store.User author = store.users.get(video.userId);
        Store.Shop shop = store.shops.get(video.shopId);
        return Reply.map(
                "id", video.id,
                "desc", video.desc,
                "shop_id", shop == null ? null : shop.id,
                "shop_user_id", shop == null ? null : shop.userId,
                "user_id", video.userId,
                "user_type", author == null ? 1 : Integer.parseInt(author.userType),
                "nickname", author == null ? "" : author.nickname,
                "avatar", author == null ? "" : request.abs(author.avatar),
                "video_type", video.videoType,
                "be_praised_count", video.praisedBy.size(),
                "play_count", video.playCount,
                "share_count", video.shareCount,
                "reward_num", video.rewardNum,
                "my_fans_count", store.fansCount(video.userId),
                "play_url", request.abs(video.playUrl),
                "image_url", request.abs(video.imageUrl),
                "lng", video.lng,
                "lat", video.lat,
                "is_follow", viewer != null && viewer.follows.contains(video.userId) ? 1 : 0,
                "is_praised", viewer != null && video.praisedBy.contains(viewer.id) ? 1 : 0,
                "width", String.valueOf(video.width),
                "height", String.valueOf(video.height),
                "status", video.status,
                "is_show", video.isShow,
                "update_at", video.updatedAt / 1000);
    }

    /**
     * One page of videos (page from 1), or null data past the end, which is how the app's lists
     * know the end.
     */
    public static Object page(Store store, List<Store.Video> videos, Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int from = (page - 1) * PAGE_SIZE;
        if (from >= videos.size()) {
            return null;
        }
        Store.User viewer = request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Video video : videos.subList(from, Math.min(videos.size(), from + PAGE_SIZE))) {
            list.add(videoJson(store, video, viewer, request));
        }
        return Reply.map("list", list);
    }

    private static List<Map<String, Object>> links(List<Store.Link> links, Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Link link : links) {
            list.add(Reply.map("image", request.abs(link.image), "title", link.title,
                    "url", request.abs(link.url), "ish5", link.ish5));
        }
        return list;
    }

    private Reply headerInfo(Request request) {
        return Reply.ok(Reply.map(
                "banber", links(store.banners, request),
                "promotion", links(store.promotions, request)));
    }

    /** Approved, shown videos, newest first. */
    private Reply recommendList(Request request) {
        List<Store.Video> videos = new ArrayList<>();
        for (Store.Video video : store.videos.values()) {
            if (video.status == 2 && video.isShow == 1) {
                videos.add(video);
            }
        }
        videos.sort((a, b) -> a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt) : b.id - a.id);
        request.user(); // a stale token answers 401 on every page, even past the end
        return Reply.ok(page(store, videos, request));
    }
}
