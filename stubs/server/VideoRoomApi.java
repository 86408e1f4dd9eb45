// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The full-screen player and its overlay (videoroom/*): counting plays and shares, liking, showing
 * my approved video, a video's dishes (videoroomBuy/VideoGoodsBuyActivity) and tipping its author
 * (mine/Utils); and the grids that open the player from a user's or shop's page
 * (mine/subfragment/ItemFragment1) and from my works, where I delete my videos (mywork/MyWorkView).
 */
public class VideoRoomApi {

    private final Store store;

    public VideoRoomApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/video/play_count", this::playCount);
        backend.route("/video/share_count", this::shareCount);
        backend.route("/video/praised", this::praised);
        backend.route("/video/update_my_video_is_show", this::showMyVideo);
        backend.route("/video/video_goods_list", this::videoGoodsList);
        backend.route("/video/user_video_list", this::userVideoList);
        backend.route("/video/my_video_list", this::myVideoList);
        backend.route("/video/del_video", this::delVideo);
        backend.route("/reward/reward_money", this::rewardMoney);
        backend.route("/reward/reward_run", this::rewardRun);
    }

    private Store.Video video(Request request) {
        Store.Video video = store.videos.get(request.intParam("video_id", 0));
        if (video == null) {
            throw ApiError.fail("视频不存在");
        }
        return video;
    }

    /** Newest first. */
    private List<Store.Video> videos(Predicate<Store.Video> test) {
        List<Store.Video> list = new ArrayList<>();
        for (Store.Video video : store.videos.values()) {
            if (test.test(video)) {
                list.add(0, video);
            }
        }
        return list;
    }

    private Reply playCount(Request request) {
        Store.Video video = video(request);
        video.playCount++;
        return Reply.ok(Reply.map("play_count", video.playCount));
    }

    private Reply shareCount(Request request) {
        Store.Video video = video(request);
        video.shareCount++;
        return Reply.ok(Reply.map("share_count", video.shareCount));
    }

    /** Likes the video, or takes the like back when the user likes it already. */
    private Reply praised(Request request) {
        Store.User user = request.requireUser();
        Store.Video video = video(request);
        boolean praised = !video.praisedBy.remove(user.id);
        if (praised) {
            video.praisedBy.add(user.id);
            store.addMessage(video.userId, "收到点赞", user.nickname + "赞了你的视频：" + video.desc);
        }
        return Reply.ok(praised ? "点赞成功" : "取消点赞成功",
                Reply.map("is_praised", praised ? 1 : 0, "be_praised_count", video.praisedBy.size()));
    }

    /** My approved video that was not shown yet (is_show 0) is shown from now on. */
    private Reply showMyVideo(Request request) {
        Store.User user = request.requireUser();
        Store.Video video = video(request);
        if (video.userId != user.id) {
            throw ApiError.fail("只能修改自己的视频");
        }
        video.isShow = 1;
        return Reply.ok(Reply.map("is_show", video.isShow));
    }

    /** The dishes the video is tagged with, as one shop of model/CartInfo.DataBean.ListsBean. */
    private Reply videoGoodsList(Request request) {
        Store.Video video = video(request);
        Store.Shop shop = store.shops.get(video.shopId);
        Store.User author = store.users.get(video.userId);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int id : video.goodsIds) {
            Map<String, Object> item = GoodsApi.goodsJson(store, store.goods.get(id), request);
            item.put("nickname", shop == null || author.id == shop.userId ? null : author.nickname);
            goods.add(item);
        }
        if (shop == null || goods.isEmpty()) {
            return Reply.ok(new ArrayList<>());
        }
        return Reply.ok(List.of(Reply.map("shop_id", shop.id, "shop_name", shop.name,
                "shop_user_id", shop.userId, "goods_list", goods)));
    }

    /** A user's (or a shop owner's) approved videos. */
    private Reply userVideoList(Request request) {
        int userId = request.intParam("user_id", 0);
        return Reply.ok(VideoApi.page(store, store.approvedVideos(video -> video.userId == userId), request));
    }

    /** All my videos, under review and rejected ones too; shop_id 0 for none, as MyWorkView reads an int. */
    private Reply myVideoList(Request request) {
        Store.User user = request.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Video video : VideoApi.pageOf(videos(video -> video.userId == user.id), request)) {
            Map<String, Object> item = VideoApi.videoJson(store, video, user, request);
            item.put("shop_id", video.shopId);
            list.add(item);
        }
        return Reply.ok(Reply.map("list", list));
    }

    /** Deletes my videos video_ids (comma-joined); when one is not mine, none is deleted. */
    private Reply delVideo(Request request) {
        Store.User user = request.requireUser();
        List<Store.Video> chosen = new ArrayList<>();
        for (String id : request.required("video_ids", "请选择要删除的视频").split(",")) {
            Store.Video video = store.videos.get(Integer.valueOf(id.trim()));
            if (video == null || video.userId != user.id) {
                throw ApiError.fail("只能删除自己的视频");
            }
            chosen.add(video);
        }
        for (Store.Video video : chosen) {
            store.videos.remove(video.id);
        }
        return Reply.ok("删除成功", null);
    }

    /** The amounts, in yuan, that a tip may have. */
    private Reply rewardMoney(Request request) {
        request.requireUser();
        return Reply.ok(Reply.map("reward_money", store.rewardMoney));
    }

    /**
     * Tips the author of video_id (type 1) or to_user_id (type 2) reward_money yuan through Alipay
     * (data.result is the order string; the tip is paid when Alipay reports it).
     */
    private Reply rewardRun(Request request) {
        Store.User giver = request.requireUser();
        int yuan = request.intParam("reward_money", 0);
        if (!store.rewardMoney.contains(yuan)) {
            throw ApiError.fail("请选择打赏金额");
        }
        Store.Video video = request.intParam("type", 1) == 1 ? video(request) : null;
        Store.User receiver = store.users.get(video != null ? video.userId : request.intParam("to_user_id", 0));
        if (receiver == null) {
            throw ApiError.fail("用户不存在");
        }
        if (receiver.id == giver.id) {
            throw ApiError.fail("不能打赏自己");
        }
        Store.Tip tip = store.newTip(giver, receiver, video, yuan * 100);
        return Reply.ok(Reply.map("result",
                store.alipayTrade(giver, "reward", String.valueOf(tip.id), tip.amount, "打赏" + receiver.nickname)));
    }
}
