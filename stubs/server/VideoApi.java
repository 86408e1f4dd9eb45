// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home feed: its header (banners, promotions), the recommended videos and those of one food
 * category (home/HomeDiscoverView); searching videos and users, following (search/*); a topic's
 * videos (topic/TopicActivity); the followed authors' videos (follow/HomeFollowFragment); the
 * topics a caption may take and releasing a video (svideo/editor/publish/PublishNewActivity).
 */
public class VideoApi {

    public static final int PAGE_SIZE = 10;

    /** A topic tag of a caption, as the publish screen accepts one. */
    private static final Pattern TAG = Pattern.compile("#[0-9a-zA-Z\\u4e00-\\u9fa5]+");

    private final Store store;

    public VideoApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/video/header_info", this::headerInfo);
        backend.route("/video/recommend_list", this::recommendList);
        backend.route("/video/find_list", this::findList);
        backend.route("/video/topic_video_list", this::topicVideoList);
        backend.route("/search/video", this::searchVideo);
        backend.route("/search/user", this::searchUser);
        backend.route("/user/concern", this::concern);
        backend.route("/api/video/get_following_list_by_haoshua_id", this::followingVideos);
        backend.route("/search/topic", this::searchTopic);
        backend.route("/video/release", this::release);
    }

    /**
     * A video as the feed lists read it, with the viewer's like and follow state; the author_* and
     * is_followed_* keys are for the lists read straight into LittleLiveVideoInfo.LiveListBean.
     */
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
                "video_uuid", video.id,
                "author_haoshua_id", video.userId,
                "author_username", author == null ? "" : author.nickname,
                "author_avatar", author == null ? "" : request.abs(author.avatar),
                "is_followed_user", viewer != null && viewer.follows.contains(video.userId) ? 1 : 0,
                "is_followed_video", viewer != null && video.praisedBy.contains(viewer.id) ? 1 : 0,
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
        List<Store.Video> shown = pageOf(videos, request);
        if (shown.isEmpty()) {
            return null;
        }
        Store.User viewer = request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Video video : shown) {
            list.add(videoJson(store, video, viewer, request));
        }
        return Reply.map("list", list);
    }

    /** The items of the request's page (from 1), empty past the end. */
    public static <T> List<T> pageOf(List<T> items, Request request) {
        return pageOf(items, request, PAGE_SIZE);
    }

    static <T> List<T> pageOf(List<T> items, Request request, int size) {
        int from = Math.min(items.size(), (Math.max(1, request.intParam("page", 1)) - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** The request's page of items as data.list, or null data past the end (how the app's lists know the end). */
    static Reply listPage(List<?> items, Request request) {
        List<?> page = pageOf(items, request);
        return Reply.ok(page.isEmpty() ? null : Reply.map("list", page));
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

    /** Approved, shown videos that pass the test, newest first. */
    private List<Store.Video> shown(Predicate<Store.Video> test) {
        List<Store.Video> videos = new ArrayList<>();
        for (Store.Video video : store.videos.values()) {
            if (video.status == 2 && video.isShow == 1 && test.test(video)) {
                videos.add(video);
            }
        }
        videos.sort((a, b) -> a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt) : b.id - a.id);
        return videos;
    }

    /** A feed's page: an empty first page is an empty list, which empties the feed; null data past the end. */
    private Object feedPage(List<Store.Video> videos, Request request) {
        Object page = page(store, videos, request);
        return page == null && request.intParam("page", 1) <= 1 ? Reply.map("list", new ArrayList<>()) : page;
    }

    private Reply recommendList(Request request) {
        request.user(); // a stale token answers 401 on every page, even past the end
        return Reply.ok(feedPage(shown(video -> true), request));
    }

    /** c_id is a food category (/category/top_level_list). */
    private Reply findList(Request request) {
        int categoryId = request.intParam("c_id", 0);
        return Reply.ok(feedPage(shown(video -> video.categoryId == categoryId), request));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    /** Videos whose caption, author or shop name holds the keyword q. */
    private Reply searchVideo(Request request) {
        String q = request.required("q", "请输入搜索内容");
        return Reply.ok(page(store, shown(video -> {
            Store.User author = store.users.get(video.userId);
            Store.Shop shop = store.shops.get(video.shopId);
            return contains(video.desc, q) || author != null && contains(author.nickname, q)
                    || shop != null && contains(shop.name, q);
        }), request));
    }

    /** The topic tags (#川菜) of a caption. */
    static List<String> tags(String desc) {
        List<String> tags = new ArrayList<>();
        for (Matcher m = TAG.matcher(desc); m.find(); ) {
            tags.add(m.group());
        }
        return tags;
    }

    /** The videos tagged with the topic: "#川菜" and "川菜" both name the tag #川菜 of a caption. */
    private Reply topicVideoList(Request request) {
        String topic = "#" + request.required("topic", "请选择话题").replaceFirst("^#", "");
        return Reply.ok(page(store, shown(video -> tags(video.desc).contains(topic)), request));
    }

    /**
     * The hot topics (ActivityApi.hotTopics) that hold the keyword q, the hottest first: data.list of
     * {topic "#川菜", hot}, or null data past the end.
     */
    private Reply searchTopic(Request request) {
        String q = request.required("q", "请输入话题");
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map.Entry<String, Integer> topic : ActivityApi.hotTopics(store)) {
            if (contains(topic.getKey().substring(1), q)) {
                topics.add(Reply.map("topic", topic.getKey(), "hot", topic.getValue()));
            }
        }
        return listPage(topics, request);
    }

    /**
     * Publishes the uploaded video (video_id) with its cover (image_id) and caption (desc), at the
     * tagged shop (shop_id, else the author's own) with the shop's dishes goods_ids ("3,5"). It
     * waits for review (status 1) before the lists show it.
     */
    private Reply release(Request request) {
        Store.User user = request.requireUser();
        String desc = request.required("desc", "请输入视频描述");
        String video = UploadApi.uploaded(store, request.param("video_id", ""));
        String image = UploadApi.uploaded(store, request.param("image_id", ""));
        if (video == null || image == null) {
            throw ApiError.fail(video == null ? "视频未上传" : "封面未上传");
        }
        int shopId = request.intParam("shop_id", user.shopId);
        Store.Shop shop = store.shops.get(shopId);
        if (shop == null && shopId != 0) {
            throw ApiError.fail("店铺不存在");
        }
        List<Integer> goodsIds = new ArrayList<>();
        for (String id : request.param("goods_ids", "").split(",")) {
            if (id.isBlank()) {
                continue;
            }
            Store.Goods goods = id.trim().matches("\\d+") ? store.goods.get(Integer.parseInt(id.trim())) : null;
            if (goods == null || shop == null || goods.shopId != shop.id || !goods.onSale) {
                throw ApiError.fail("商品不存在");
            }
            goodsIds.add(goods.id);
        }
        Store.Video released = store.addVideo(user, shop, desc, video, image);
        released.status = 1;
        released.goodsIds.addAll(goodsIds);
        return Reply.ok("发布成功", Reply.map("video_id", released.id));
    }

    /** Users whose nickname, haoshua id or shop name holds the keyword q (search/SearchUserView). */
    private Reply searchUser(Request request) {
        String q = request.required("q", "请输入搜索内容");
        Store.User viewer = request.user();
        List<Store.User> found = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            Store.Shop shop = store.shops.get(user.shopId);
            if (contains(user.nickname, q) || user.haoshuaId.equals(q) || shop != null && contains(shop.name, q)) {
                found.add(user);
            }
        }
        List<Store.User> shown = pageOf(found, request);
        if (shown.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User user : shown) {
            list.add(Reply.map(
                    "user_id", user.id,
                    "shop_id", user.shopId,
                    "nickname", user.nickname,
                    "avatar", request.abs(user.avatar),
                    "user_type", Integer.parseInt(user.userType),
                    "is_follow", viewer != null && viewer.follows.contains(user.id) ? 1 : 0,
                    "my_fans_count", store.fansCount(user.id),
                    "be_praised_count", store.praisedCount(user.id)));
        }
        return Reply.ok(Reply.map("list", list));
    }

    /**
     * Follows user_id, or unfollows when already followed. type tells only where the tap was
     * (0 a user list, 1 a video, 2 the user's page).
     */
    private Reply concern(Request request) {
        Store.User user = request.requireUser();
        Store.User author = store.users.get(request.intParam("user_id", 0));
        if (author == null) {
            throw ApiError.fail("用户不存在");
        }
        if (author.id == user.id) {
            throw ApiError.fail("不能关注自己");
        }
        boolean follows = !user.follows.remove(author.id);
        if (follows) {
            user.follows.add(author.id);
            store.addMessage(author.id, "新增粉丝", user.nickname + "关注了你");
        }
        return Reply.ok(follows ? "关注成功" : "取消关注成功", Reply.map("is_follow", follows ? 1 : 0));
    }

    /** The videos of the authors the user follows; an empty list without a user or past the end. */
    private Reply followingVideos(Request request) {
        Store.User viewer = request.user();
        Object page = page(store, shown(video -> viewer != null && viewer.follows.contains(video.userId)), request);
        return Reply.ok(page != null ? page : Reply.map("list", new ArrayList<>()));
    }
}
