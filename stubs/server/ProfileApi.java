// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a person's or shop's page shows beside its header (ui/usercenter/UserCenterActivity,
 * mine/subfragment/ItemFragment1): the videos a user liked; fans and followings
 * (mine/AttentionAndFansActivity); who tipped the user most, from the Store's paid tips
 * (ui/usercenter/RankingListActivity), and the tips I gave and received (mynew/rewardhistory/*); a chain's branches and reviews (mynew/LiansuoShopListActivity).
 */
public class ProfileApi {

    private final Store store;

    public ProfileApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/video/user_praised_list", this::praisedList);
        backend.route("/user/user_fans_list", request -> users(store.fans(userParam(request).id), request));
        backend.route("/user/user_concern_list", this::concernList);
        backend.route("/reward/reward_list", this::rewardList);
        backend.route("/reward/reward_rank", this::rank);
        backend.route("/shop/shop_chain_list", this::chain);
        backend.route("/shop/chain_evaluate_list", this::reviews);
        backend.route("/shop/add_chain_evaluate", this::addReview);
    }

    /** The value looked up, or a refusal with msg when there is none. */
    private static <T> T found(T value, String msg) {
        if (value == null) {
            throw ApiError.fail(msg);
        }
        return value;
    }

    private Store.User userParam(Request request) {
        return found(store.users.get(request.intParam("user_id", 0)), "用户不存在");
    }

    /** The approved videos that user_id liked, newest first. */
    private Reply praisedList(Request request) {
        int userId = userParam(request).id;
        return Reply.ok(VideoApi.page(store, store.approvedVideos(video -> video.praisedBy.contains(userId)), request));
    }

    /** The users that user_id follows, the latest followed first. */
    private Reply concernList(Request request) {
        List<Store.User> followed = new ArrayList<>();
        for (int id : userParam(request).follows) {
            followed.add(store.users.get(id));
        }
        Collections.reverse(followed);
        return users(followed, request);
    }

    /**
     * A page of users as LittleLiveVideoInfo.LiveListBean reads them: is_follow whether the viewer
     * follows them, is_followed whether they follow the viewer. An empty list past the end.
     */
    private Reply users(List<Store.User> users, Request request) {
        Store.User viewer = request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User user : VideoApi.pageOf(users, request)) {
            list.add(Reply.map("user_id", String.valueOf(user.id), "haoshua_id", user.haoshuaId,
                    "user_type", user.userType, "shop_id", String.valueOf(user.shopId),
                    "nickname", user.nickname, "avatar", request.abs(user.avatar), "about", user.about,
                    "my_fans_count", store.fansCount(user.id),
                    "is_follow", viewer != null && viewer.follows.contains(user.id) ? "1" : "0",
                    "is_followed", viewer != null && user.follows.contains(viewer.id) ? 1 : 0));
        }
        return Reply.ok(Reply.map("list", list));
    }

    private Store.User tipped(Request request) {
        return found(store.users.get(request.intParam("to_user_id", 0)), "用户不存在");
    }

    /**
     * A page of tips summed per person, as mynew/rewardhistory/UserInfoBean reads it: type 3
     * to_user_id's tipping leaderboard, type 1 the tips I gave, any other the tips I received; null
     * data when there are none or past the end.
     */
    private Reply rewardList(Request request) {
        int type = request.intParam("type", 1);
        int userId = type == 3 ? tipped(request).id : request.requireUser().id;
        List<Map.Entry<Integer, Integer>> shown = VideoApi.pageOf(store.tipSums(userId, type == 1), request);
        if (shown.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> sum : shown) {
            Store.User other = store.users.get(sum.getKey());
            list.add(Reply.map("nickName", other.nickname, "avatar", request.abs(other.avatar), "money", sum.getValue()));
        }
        return Reply.ok(Reply.map("list", list));
    }

    /** The viewer's place on to_user_id's leaderboard: rankdes from 1, 0 when they have not tipped. */
    private Reply rank(Request request) {
        Store.User viewer = request.requireUser();
        List<Map.Entry<Integer, Integer>> ranked = store.tipSums(tipped(request).id, false);
        int rank = 0;
        int money = 0;
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).getKey() == viewer.id) {
                rank = i + 1;
                money = ranked.get(i).getValue();
            }
        }
        return Reply.ok(Reply.map("nickName", viewer.nickname, "avatar", request.abs(viewer.avatar),
                "money", money, "rankdes", rank));
    }

    private Store.Chain chainParam(Request request) {
        return found(store.chains.get(request.intParam("chain_id", 0)), "连锁店不存在");
    }

    /** A chain with its branches, as mynew/doings/bean/ChainShopBean reads it. */
    private Reply chain(Request request) {
        Store.Chain chain = chainParam(request);
        List<Map<String, Object>> branches = new ArrayList<>();
        for (int shopId : chain.shopIds) {
            branches.add(ActivityApi.shopJson(store.shops.get(shopId), request));
        }
        List<String> partnership = new ArrayList<>();
        for (String image : chain.partnership) {
            partnership.add(request.abs(image));
        }
        return Reply.ok(Reply.map("chain_id", chain.id, "chain_name", chain.name, "chain_img", request.abs(chain.image),
                "chain_about", chain.about, "chain_evaluate", chain.evaluate, "partnership", partnership,
                "shop_chain", branches));
    }

    /** A page of the chain's reviews as mynew/doings/bean/CommentBean reads it; null data past the end. */
    private Reply reviews(Request request) {
        List<Store.ChainReview> all = store.reviewsOf(chainParam(request).id);
        List<Store.ChainReview> shown = VideoApi.pageOf(all, request);
        if (shown.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.ChainReview review : shown) {
            Store.User author = store.users.get(review.userId);
            list.add(Reply.map("nickname", author.nickname, "avatar", request.abs(author.avatar),
                    "content", review.content, "create_at", CouponApi.time(review.createdAt)));
        }
        return Reply.ok(Reply.map("total", all.size(), "list", list));
    }

    private Reply addReview(Request request) {
        Store.User user = request.requireUser();
        Store.Chain chain = chainParam(request);
        store.addChainReview(user, chain, request.required("content", "请输入评价内容"));
        return Reply.ok("评价成功", null);
    }
}
