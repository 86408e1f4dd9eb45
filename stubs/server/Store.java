// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The backend's whole state, in memory. Its methods that read or change the state are synchronized
 * on the store, and the server runs each handler while holding the same lock, so a handler may read
 * and change the public maps freely. Tests make their data with these methods.
 */
public class Store {

    /** How long an SMS code can be used. */
    public static final long SMS_VALID_MS = 10 * 60 * 1000;
    public static final long DAY_MS = 24L * 3600 * 1000;

    public static class User {
        public int id;
        public String haoshuaId;
        public String mobile;
        /** Null for an account made by SMS login, which has no password yet. */
        public String password;
        /** "1" ordinary user, "2" merchant. */
        public String userType = "1";
        public String nickname = "";
        public String avatar = "";
        public String gender = "0";
        public String about = "";
        /** The background image of the "me" page (UserInfo.url). */
        public String background = "";
        public String birthday = "";
        /** Balance in fen. */
        public int balance;
        /** Drumsticks ("鸡腿", reward points), in hundredths; converted into the balance 1:1. */
        public int drumstick;
        /** The shop of a merchant, 0 for none. */
        public int shopId;
        public final Set<Integer> follows = new LinkedHashSet<>();
        /** Users this one has blocked (/user/block). */
        public final Set<Integer> blocked = new LinkedHashSet<>();
        /** Days (yyyy-MM-dd) the app reported the user active (/user/user_diurnal). */
        public final Set<String> activeDays = new LinkedHashSet<>();
    }

    public static class Shop {
        public int id;
        public int userId;
        public String name = "";
        public String address = "";
        public String phone = "";
        public String logo = "";
        public double lat;
        public double lng;
        /** The food category (Category id). */
        public int categoryId;
        /** The hours ("10:00", "22:00") the shop applied with; empty for none. */
        public String openingHours = "";
        public String closingHours = "";
    }

    public static class Goods {
        public int id;
        public int shopId;
        public String name = "";
        /** Price in fen. */
        public int price;
        public String image = "";
        public boolean onSale = true;
        public String desc = "";
        /** The share of the price, in percent, paid to whoever sells it through a video. */
        public int commissionRatio;
        /** Attribute ids, comma-joined ("1,3"). */
        public String attributeIds = "";
        /** The shop's GoodsCategory, 0 for none. */
        public int categoryId;
        /** 1 shown by a video, 2 by a picture. */
        public int type = 2;
        /** The VOD ids of the cover and the video of a type 1 product. */
        public String imageId = "";
        public String videoId = "";
    }

    /** A food category of the home filter (/category/top_level_list). */
    public static class Category {
        public int id;
        public String name = "";
    }

    public static class Video {
        public int id;
        public int userId;
        /** The shop the video shows (the author's own shop or a tagged one); 0 for none. */
        public int shopId;
        public String desc = "";
        public String playUrl = "";
        public String imageUrl = "";
        public int width = 720;
        public int height = 1280;
        /** 1 ordinary, 2 featured ("精选"). */
        public int videoType = 1;
        /** 1 under review, 2 approved, 3 rejected, 4 off sale. */
        public int status = 2;
        /** 0 approved but not shared yet (not recommended), 1 shown. */
        public int isShow = 1;
        public int categoryId;
        public double lat;
        public double lng;
        public int playCount;
        public int shareCount;
        public int rewardNum;
        public final Set<Integer> praisedBy = new LinkedHashSet<>();
        /** The dishes of the shop that the video is tagged with (Goods ids). */
        public final List<Integer> goodsIds = new ArrayList<>();
        public long createdAt;
        public long updatedAt;
    }

    public static class Coupon {
        public int id;
        /** Issuer: 1 platform, 2 shop. */
        public int type = 1;
        /** 1 money off, 2 discount, 3 free dish ("赠菜券"/"美食兑换券"). */
        public int couponType = 1;
        public String name = "";
        /** Amounts in fen. */
        public int money;
        public int spendMoney;
        public int discountMoney;
        public String discountPrice = "";
        public String image = "";
        public String desc = "";
        public int shopUserId;
        /** The dishes a free-dish coupon can be exchanged for (Goods ids). */
        public final List<Integer> freeGoods = new ArrayList<>();
        /** Offered to every ordinary user after login (/user/coupons_judge) until claimed. */
        public boolean loginGift;
        /** How many a shop's coupon gives out in all (discount_release_num); 0 for no limit. */
        public int releaseNum;
        public long createdAt;
        /** From when it can be used (the shop's valid_start); the creation time when not given. */
        public long validStart;
        public long expireAt;
        /** Withdrawn by its shop: no longer offered, while claimed ones stay usable. */
        public boolean deleted;
    }

    /** A coupon in a user's card wallet. */
    public static class CouponClaim {
        public int id;
        public int couponId;
        public int userId;
        /** 0 unused, 1 used. */
        public int status;
        public long claimedAt;
    }

    public static class SmsCode {
        public int event;
        public String code;
        public long sentAt;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A home banner or promotion entry. url is an H5 page when ish5 is 1, else an app route. */
    public static class Link {
        public String image = "";
        public String title = "";
        public String url = "";
        public int ish5;
    }

    public static class AppVersion {
        public int code = 1;
        public String name = "1.0";
        public String desc = "";
        /** 1 forces the update. */
        public int isUpdate;
        /** A stored file path or a full URL; empty when there is nothing to download. */
        public String downloadUrl = "";
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, List<SmsCode>> smsCodes = new HashMap<>();
    public final Map<Integer, Shop> shops = new LinkedHashMap<>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Video> videos = new LinkedHashMap<>();
    public final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    public final Map<Integer, CouponClaim> couponClaims = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final List<Link> banners = new ArrayList<>();
    public final List<Link> promotions = new ArrayList<>();
    /** Bargain ("砍一刀") campaigns: activity id → state, 1 on, 2 off. */
    public final Map<Integer, Integer> bargainStates = new HashMap<>();

    public AppVersion appVersion = new AppVersion();

    /** /video/video_config: share validity and the WeChat mini program a video is shared as. */
    public int videoValidTime = 7;
    public String miniProgramId = "";
    public String miniProgramPath = "";
    /** Recording limits in seconds, given with the user. */
    public int videoMinDuration = 10;
    public int videoMaxDuration = 60;

    /** /version/view_jump: the eat card ("畅吃卡") button, banners and purchase page. */
    public String eatCardButtonImg = "";
    public String eatCardBannerImg = "";
    public String eatCardH5Url = "";
    public String cardVoucherSelectImg = "";

    private final Map<String, Integer> counters = new HashMap<>();
    private final Random random = new Random();

    public synchronized int nextId(String kind) {
        int id = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, id);
        return id;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    // ---- users and tokens ----

    public synchronized User addUser(String mobile, String password, String userType, String nickname) {
        User user = new User();
        user.id = nextId("user");
        user.haoshuaId = String.valueOf(100000 + user.id);
        user.mobile = mobile;
        user.password = password;
        user.userType = userType;
        user.nickname = nickname;
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile != null && user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized int fansCount(int userId) {
        int count = 0;
        for (User user : users.values()) {
            if (user.follows.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    /** Likes received on all of the user's videos. */
    public synchronized int praisedCount(int userId) {
        int count = 0;
        for (Video video : videos.values()) {
            if (video.userId == userId) {
                count += video.praisedBy.size();
            }
        }
        return count;
    }

    /** Records the user active today; true when this is the first report of the day. */
    public synchronized boolean markActive(User user) {
        return user.activeDays.add(LocalDate.now().toString());
    }

    // ---- SMS codes (there is no gateway: the code is kept here) ----

    /** Makes a new 4-digit code for the mobile and event (the app's forms take exactly 4 digits). */
    public synchronized String newSmsCode(String mobile, int event) {
        SmsCode sms = new SmsCode();
        sms.event = event;
        sms.code = String.format("%04d", random.nextInt(10000));
        sms.sentAt = now();
        smsCodes.computeIfAbsent(mobile, k -> new ArrayList<>()).add(sms);
        return sms.code;
    }

    /** The code last sent to the mobile, for any event, or null. */
    public synchronized String lastSmsCode(String mobile) {
        List<SmsCode> list = smsCodes.get(mobile);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1).code;
    }

    /**
     * Whether code is the latest unexpired code sent to the mobile for the event. A matching
     * code is used up.
     */
    public synchronized boolean useSmsCode(String mobile, int event, String code) {
        List<SmsCode> list = smsCodes.get(mobile);
        if (list == null || code == null) {
            return false;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            SmsCode sms = list.get(i);
            if (sms.event == event) {
                if (sms.code.equals(code.trim()) && now() - sms.sentAt <= SMS_VALID_MS) {
                    list.remove(i);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    // ---- shops, goods, categories, videos ----

    public synchronized Category addCategory(String name) {
        Category category = new Category();
        category.id = nextId("category");
        category.name = name;
        categories.put(category.id, category);
        return category;
    }

    /** The shop of the user, or null. */
    public synchronized Shop shopOf(int userId) {
        User owner = users.get(userId);
        return owner == null ? null : shops.get(owner.shopId);
    }

    /** Opens a shop for the user, who becomes a merchant. */
    public synchronized Shop addShop(User owner, String name, String address, double lat, double lng, int categoryId) {
        Shop shop = new Shop();
        shop.id = nextId("shop");
        shop.userId = owner.id;
        shop.name = name;
        shop.address = address;
        shop.lat = lat;
        shop.lng = lng;
        shop.categoryId = categoryId;
        shop.phone = owner.mobile;
        shops.put(shop.id, shop);
        owner.userType = "2";
        owner.shopId = shop.id;
        return shop;
    }

    public synchronized Goods addGoods(Shop shop, String name, int price, String image) {
        Goods item = new Goods();
        item.id = nextId("goods");
        item.shopId = shop.id;
        item.name = name;
        item.price = price;
        item.image = image;
        goods.put(item.id, item);
        return item;
    }

    /** A published, approved video; shop may be null. */
    public synchronized Video addVideo(User author, Shop shop, String desc, String playUrl, String imageUrl) {
        Video video = new Video();
        video.id = nextId("video");
        video.userId = author.id;
        video.desc = desc;
        video.playUrl = playUrl;
        video.imageUrl = imageUrl;
        if (shop != null) {
            video.shopId = shop.id;
            video.categoryId = shop.categoryId;
            video.lat = shop.lat;
            video.lng = shop.lng;
        }
        video.createdAt = now();
        video.updatedAt = video.createdAt;
        videos.put(video.id, video);
        return video;
    }

    // ---- coupons ----

    public synchronized Coupon addCoupon(int couponType, String name, int shopUserId, long validMs) {
        Coupon coupon = new Coupon();
        coupon.id = nextId("coupon");
        coupon.couponType = couponType;
        coupon.name = name;
        coupon.shopUserId = shopUserId;
        coupon.createdAt = now();
        coupon.validStart = coupon.createdAt;
        coupon.expireAt = coupon.createdAt + validMs;
        coupons.put(coupon.id, coupon);
        return coupon;
    }

    public synchronized CouponClaim claimOf(int userId, int couponId) {
        for (CouponClaim claim : couponClaims.values()) {
            if (claim.userId == userId && claim.couponId == couponId) {
                return claim;
            }
        }
        return null;
    }

    /** Puts the coupon into the user's card wallet. */
    public synchronized CouponClaim claim(User user, Coupon coupon) {
        CouponClaim claim = new CouponClaim();
        claim.id = nextId("couponClaim");
        claim.couponId = coupon.id;
        claim.userId = user.id;
        claim.claimedAt = now();
        couponClaims.put(claim.id, claim);
        return claim;
    }

    // ---- limited-time discounts and claims ----

    /**
     * A shop's limited-time discount ("限时折扣") on chosen goods: the goods together at
     * discountPrice tenths of their price ("8.5" is 85%), claimable from validStart for days days.
     */
    public static class Discount {
        public int id;
        public int shopId;
        public String name = "";
        public String image = "";
        public String discountPrice = "";
        public int days;
        public long validStart;
        /** How many one user may claim, and how many are given out in all. */
        public int peopleLimit;
        public int releaseNum;
        public final List<Integer> goodsIds = new ArrayList<>();
        public long createdAt;
        /** Withdrawn by its shop: no longer offered, while claimed units stay usable. */
        public boolean deleted;

        public long validEnd() {
            return validStart + days * DAY_MS;
        }
    }

    /** One claimed unit of a discount in a user's card wallet. */
    public static class DiscountClaim {
        public int id;
        public int discountId;
        public int userId;
        /** 0 unused, 1 used. */
        public int status;
        public long claimedAt;
    }

    public final Map<Integer, Discount> discounts = new LinkedHashMap<>();
    public final Map<Integer, DiscountClaim> discountClaims = new LinkedHashMap<>();

    /** A discount of the shop on the goods, claimable from now. */
    public synchronized Discount addDiscount(Shop shop, String name, String discountPrice, int days,
            int peopleLimit, int releaseNum, List<Goods> items) {
        Discount discount = new Discount();
        // One id space with the coupons: the card wallet lists a claimed discount as a coupon (type 3).
        discount.id = nextId("coupon");
        discount.shopId = shop.id;
        discount.name = name;
        discount.discountPrice = discountPrice;
        discount.days = days;
        discount.peopleLimit = peopleLimit;
        discount.releaseNum = releaseNum;
        for (Goods item : items) {
            discount.goodsIds.add(item.id);
            if (discount.image.isEmpty()) {
                discount.image = item.image;
            }
        }
        discount.createdAt = now();
        discount.validStart = discount.createdAt;
        discounts.put(discount.id, discount);
        return discount;
    }

    /** Units of the discount claimed by the user, or by everyone when userId is 0. */
    public synchronized int discountClaimed(int discountId, int userId) {
        int count = 0;
        for (DiscountClaim claim : discountClaims.values()) {
            if (claim.discountId == discountId && (userId == 0 || claim.userId == userId)) {
                count++;
            }
        }
        return count;
    }

    public synchronized void claimDiscount(User user, Discount discount, int num) {
        for (int i = 0; i < num; i++) {
            DiscountClaim claim = new DiscountClaim();
            claim.id = nextId("discountClaim");
            claim.discountId = discount.id;
            claim.userId = user.id;
            claim.claimedAt = now();
            discountClaims.put(claim.id, claim);
        }
    }

    /** How many of the coupon have been claimed. */
    public synchronized int couponClaimed(int couponId) {
        int count = 0;
        for (CouponClaim claim : couponClaims.values()) {
            if (claim.couponId == couponId) {
                count++;
            }
        }
        return count;
    }

    // ---- account ----

    /** A withdrawal account (/user/bind_account): type 1 Alipay, 3 bank card; one of each type a user. */
    public static class WithdrawAccount {
        public int id;
        public int userId;
        public int type;
        public String account = "";
        public String payeeName = "";
    }

    public final Map<Integer, WithdrawAccount> withdrawAccounts = new LinkedHashMap<>();
    /** Third-party sign-ins ("type:uid", type 4 WeChat) bound to a user id. */
    public final Map<String, Integer> thirdLogins = new HashMap<>();

    public synchronized List<WithdrawAccount> accountsOf(User user) {
        List<WithdrawAccount> list = new ArrayList<>();
        for (WithdrawAccount account : withdrawAccounts.values()) {
            if (account.userId == user.id) {
                list.add(account);
            }
        }
        return list;
    }

    /** Binds the account of the type to the user, replacing the one bound before. */
    public synchronized WithdrawAccount bindAccount(User user, int type, String account, String payeeName) {
        WithdrawAccount bound = null;
        for (WithdrawAccount each : accountsOf(user)) {
            if (each.type == type) {
                bound = each;
            }
        }
        if (bound == null) {
            bound = new WithdrawAccount();
            bound.id = nextId("withdrawAccount");
            bound.userId = user.id;
            bound.type = type;
            withdrawAccounts.put(bound.id, bound);
        }
        bound.account = account;
        bound.payeeName = payeeName;
        return bound;
    }

    /**
     * Closes the account: its tokens, sign-ins, phone and withdrawal accounts go, so nobody can log
     * in to it again and the phone may register anew; its id stays for what it published.
     */
    public synchronized void closeAccount(User user) {
        tokens.values().removeIf(id -> id == user.id);
        thirdLogins.values().removeIf(id -> id == user.id);
        withdrawAccounts.values().removeIf(account -> account.userId == user.id);
        user.mobile = null;
        user.password = null;
    }

    // ---- goods, their categories and uploads ----

    /** A taste a product can be tagged with (/attribute/list). */
    public static class Attribute {
        public int id;
        public String name = "";
    }

    /** A category of one shop's own products; its menu lists them by sort, then id. */
    public static class GoodsCategory {
        public int id;
        public int shopId;
        public String name = "";
        public int sort;
        /** How many dishes of it one order may hold, 0 for any. */
        public int limitBuyCount;
    }

    public final Map<Integer, Attribute> attributes = new LinkedHashMap<>();
    public final Map<Integer, GoodsCategory> goodsCategories = new LinkedHashMap<>();
    /** Uploads announced by /video/create_upload_*: id → the path their file is served at. */
    public final Map<String, String> vodUploads = new HashMap<>();

    public synchronized Attribute addAttribute(String name) {
        Attribute attribute = new Attribute();
        attribute.id = nextId("attribute");
        attribute.name = name;
        attributes.put(attribute.id, attribute);
        return attribute;
    }

    /** A new category, placed last in the shop's order. */
    public synchronized GoodsCategory addGoodsCategory(Shop shop, String name) {
        GoodsCategory category = new GoodsCategory();
        category.id = nextId("goodsCategory");
        category.shopId = shop.id;
        category.name = name;
        for (GoodsCategory other : goodsCategoriesOf(shop.id)) {
            category.sort = Math.max(category.sort, other.sort + 1);
        }
        goodsCategories.put(category.id, category);
        return category;
    }

    /** The shop's categories in their order. */
    public synchronized List<GoodsCategory> goodsCategoriesOf(int shopId) {
        List<GoodsCategory> list = new ArrayList<>();
        for (GoodsCategory category : goodsCategories.values()) {
            if (category.shopId == shopId) {
                list.add(category);
            }
        }
        list.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        return list;
    }

    /** The shop's products on sale, oldest first. */
    public synchronized List<Goods> goodsOnSale(int shopId) {
        List<Goods> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (item.shopId == shopId && item.onSale) {
                list.add(item);
            }
        }
        return list;
    }

    /** A new path for an uploaded file, /files/upload/&lt;n&gt;.&lt;extension&gt;. */
    public synchronized String uploadPath(String extension) {
        String ext = extension == null || !extension.matches("[A-Za-z0-9]{1,5}") ? "bin" : extension.toLowerCase();
        return "/files/upload/" + nextId("upload") + "." + ext;
    }

    /** Keeps an uploaded file at its path, typed by its extension. */
    public synchronized String putUpload(String path, byte[] bytes) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        String type = ext.matches("jpe?g|png|gif|webp") ? "image/" + ext.replace("jpg", "jpeg")
                : ext.matches("mp4|mov") ? "video/" + ext : "application/octet-stream";
        return putFile(path, type, bytes);
    }

    // ---- cart, orders, balance, eat cards and Alipay payments ----

    /** One dish in a user's cart; a dish bought from a video is a line of its own. */
    public static class CartLine {
        public int userId;
        public int goodsId;
        public int videoId;
        public int num;
    }

    /** One dish of an order. refundStatus: 1 refundable, 2 being refunded, 3 refunded. */
    public static class OrderLine {
        public String subOrderNumber;
        public int goodsId;
        public int videoId;
        public String name = "";
        public String image = "";
        public int price;
        public int num;
        public int refundStatus = 1;
    }

    public static final int UNPAID = 1;
    public static final int UNUSED = 2;
    public static final int USED = 3;
    public static final int CANCELLED = 4;
    public static final int REFUNDED = 5;

    /**
     * An order: dishes of one shop (none for a direct payment to a shop), the discount of a
     * coupon or an eat card, what is left to pay, and its state. A paid order is consumed by the
     * merchant scanning its QR code (qrToken).
     */
    public static class Order {
        public String orderNumber;
        public int userId;
        public int shopId;
        public int shopUserId;
        public final List<OrderLine> lines = new ArrayList<>();
        /** Fen: the dishes' or typed sum, the discount, what the user pays. */
        public int sumMoney;
        public int discount;
        public int payMoney;
        /** Of payMoney, what the balance paid (the rest went through Alipay). */
        public int balanceMoney;
        public int couponClaimId;
        /** The claimed limited-time discount (DiscountClaim id) the order buys, 0 for none. */
        public int discountClaimId;
        public String cardNumber = "";
        public String remark = "";
        public int status = UNPAID;
        public boolean direct;
        public String qrToken = "";
        public String bargainUrl = "";
        public long createdAt;
        public long paidAt;
        public long usedAt;
    }

    /** A balance movement (the wallet's bills): amount in fen, negative when paid out. */
    public static class Bill {
        public int userId;
        /**
         * "pay" an order or a direct payment, "income" a merchant's takings, "refund", "reward" a tip
         * received, "withdraw" a payout, "drumstick" converted drumsticks.
         */
        public String kind;
        public int amount;
        public String title = "";
        public String orderNumber = "";
        public long time;
    }

    /**
     * An eat card ("畅吃卡") on sale. cardType 1 makes one of its dishes free per order, 2 makes an
     * order at its shops cost discountRate of the sum ("0.8" pays 80%).
     */
    public static class EatCardKind {
        public int id;
        public String name = "";
        public String image = "";
        public String desc = "";
        public int cardType = 2;
        public String discountRate = "";
        /** Fen: the price and the crossed-out price before the sale. */
        public int price;
        public int presale;
        /** The saving shown on the card. */
        public int discountMoney;
        public int validDays = 30;
        public boolean onSale = true;
        public final List<Integer> shopIds = new ArrayList<>();
        public final List<Integer> goodsIds = new ArrayList<>();
    }

    /** A bought eat card in a user's card wallet. */
    public static class EatCard {
        public String cardNumber;
        public int kindId;
        public int userId;
        public boolean frozen;
        public long boughtAt;
        public long expireAt;
    }

    /** A payment handed to Alipay, done when Alipay reports it paid ({@link #alipayPaid}). */
    public static class Trade {
        public String tradeNo;
        public int userId;
        /** "order" (ref an order number), "eatcard" (ref a kind id) or "reward" (ref a tip id). */
        public String kind;
        public String ref;
        public int amount;
        public boolean paid;
    }

    public final List<CartLine> cart = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Bill> bills = new ArrayList<>();
    public final Map<Integer, EatCardKind> eatCardKinds = new LinkedHashMap<>();
    public final Map<String, EatCard> eatCards = new LinkedHashMap<>();
    public final Map<String, Trade> trades = new LinkedHashMap<>();

    public synchronized List<CartLine> cartOf(int userId) {
        List<CartLine> list = new ArrayList<>();
        for (CartLine line : cart) {
            if (line.userId == userId) {
                list.add(line);
            }
        }
        return list;
    }

    public synchronized CartLine cartLine(int userId, int goodsId, int videoId) {
        for (CartLine line : cart) {
            if (line.userId == userId && line.goodsId == goodsId && line.videoId == videoId) {
                return line;
            }
        }
        return null;
    }

    /** Puts num more of the dish into the cart. */
    public synchronized CartLine addToCart(User user, Goods goods, int videoId, int num) {
        CartLine line = cartLine(user.id, goods.id, videoId);
        if (line == null) {
            line = new CartLine();
            line.userId = user.id;
            line.goodsId = goods.id;
            line.videoId = videoId;
            cart.add(line);
        }
        line.num += num;
        return line;
    }

    /**
     * Moves the user's balance by amount (negative pays out) and records the bill. A payment the
     * balance cannot cover is refused.
     */
    public synchronized Bill moveBalance(User user, String kind, int amount, String title, String orderNumber) {
        if (user.balance + amount < 0) {
            throw ApiError.fail("余额不足");
        }
        user.balance += amount;
        Bill bill = new Bill();
        bill.userId = user.id;
        bill.kind = kind;
        bill.amount = amount;
        bill.title = title;
        bill.orderNumber = orderNumber == null ? "" : orderNumber;
        bill.time = now();
        bills.add(bill);
        return bill;
    }

    public synchronized List<Bill> billsOf(int userId) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : bills) {
            if (bill.userId == userId) {
                list.add(bill);
            }
        }
        return list;
    }

    public synchronized Order newOrder(User user, Shop shop) {
        Order order = new Order();
        order.orderNumber = String.format("%tY%<tm%<td%06d", new java.util.Date(), nextId("order"));
        order.userId = user.id;
        order.shopId = shop.id;
        order.shopUserId = shop.userId;
        order.createdAt = now();
        orders.put(order.orderNumber, order);
        return order;
    }

    /** The user's orders in a state (0 for all), newest first. */
    public synchronized List<Order> ordersOf(int userId, int status) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId && (status == 0 || order.status == status)) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** Marks the order paid: it waits to be consumed, or is done at once when it is a direct payment. */
    public synchronized void paid(Order order) {
        order.status = UNUSED;
        order.paidAt = now();
        order.qrToken = UUID.randomUUID().toString().replace("-", "");
        addMessage(order.shopUserId, "新订单", users.get(order.userId).nickname + "支付了订单" + order.orderNumber
                + "，实付" + String.format("%.2f", order.payMoney / 100.0) + "元");
        if (order.direct) {
            markUsed(order);
        }
    }

    public synchronized Order orderByQrToken(String token) {
        for (Order order : orders.values()) {
            if (order.status == UNUSED && order.qrToken.equals(token)) {
                return order;
            }
        }
        return null;
    }

    /** The merchant has served the order: it is used, and its takings go to the shop's balance. */
    public synchronized void markUsed(Order order) {
        order.status = USED;
        order.usedAt = now();
        DiscountClaim discountClaim = discountClaims.get(order.discountClaimId);
        if (discountClaim != null) {
            discountClaim.status = 1;
        }
        User owner = users.get(order.shopUserId);
        if (owner != null && order.payMoney > 0) {
            moveBalance(owner, "income", order.payMoney, "订单收入", order.orderNumber);
        }
    }

    /**
     * Cancels an unpaid order, or refunds a paid unused one (what the balance paid goes back to
     * it, the rest as Alipay would); its coupon becomes usable again.
     */
    public synchronized void cancelOrRefund(Order order) {
        if (order.status == UNUSED) {
            if (order.balanceMoney > 0) {
                moveBalance(users.get(order.userId), "refund", order.balanceMoney, "订单退款", order.orderNumber);
            }
            for (OrderLine line : order.lines) {
                line.refundStatus = 3;
            }
            order.status = REFUNDED;
        } else if (order.status == UNPAID) {
            order.status = CANCELLED;
        } else {
            throw ApiError.fail("该订单不能取消");
        }
        releaseCoupon(order);
    }

    /** The order's coupon, if it used one, becomes usable again. */
    public synchronized void releaseCoupon(Order order) {
        CouponClaim claim = couponClaims.get(order.couponClaimId);
        if (claim != null) {
            claim.status = 0;
        }
    }

    public synchronized EatCardKind addEatCardKind(String name, int cardType, String discountRate, int price, Shop shop) {
        EatCardKind kind = new EatCardKind();
        kind.id = nextId("eatCardKind");
        kind.name = name;
        kind.cardType = cardType;
        kind.discountRate = discountRate;
        kind.price = price;
        kind.shopIds.add(shop.id);
        eatCardKinds.put(kind.id, kind);
        return kind;
    }

    /** Puts a new card of the kind into the user's card wallet. */
    public synchronized EatCard issueEatCard(User user, EatCardKind kind) {
        EatCard card = new EatCard();
        card.cardNumber = "HS" + (100000000 + nextId("eatCard"));
        card.kindId = kind.id;
        card.userId = user.id;
        card.boughtAt = now();
        card.expireAt = card.boughtAt + kind.validDays * DAY_MS;
        eatCards.put(card.cardNumber, card);
        return card;
    }

    /** Starts an Alipay payment; the answer is the order string the app hands to Alipay's PayTask. */
    public synchronized String alipayTrade(User user, String kind, String ref, int amount, String subject) {
        Trade trade = new Trade();
        trade.tradeNo = "T" + now() + nextId("trade");
        trade.userId = user.id;
        trade.kind = kind;
        trade.ref = ref;
        trade.amount = amount;
        trades.put(trade.tradeNo, trade);
        return "app_id=haoshua&method=alipay.trade.app.pay&out_trade_no=" + trade.tradeNo
                + "&total_amount=" + String.format("%d.%02d", amount / 100, amount % 100)
                + "&subject=" + java.net.URLEncoder.encode(subject, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Alipay's report that a payment is done (its server's notification): the order becomes
     * paid, the bought eat card goes into the wallet, or the tip is paid. Only a test plays Alipay here.
     */
    public synchronized void alipayPaid(String tradeNo) {
        Trade trade = trades.get(tradeNo);
        if (trade == null || trade.paid) {
            return;
        }
        trade.paid = true;
        if ("order".equals(trade.kind)) {
            Order order = orders.get(trade.ref);
            if (order != null && order.status == UNPAID) {
                paid(order);
            }
        } else if ("eatcard".equals(trade.kind)) {
            issueEatCard(users.get(trade.userId), eatCardKinds.get(Integer.parseInt(trade.ref)));
        } else if ("reward".equals(trade.kind)) {
            tipPaid(tips.get(Integer.parseInt(trade.ref)));
        }
    }

    // ---- video tips ----

    /**
     * A tip ("打赏") in fen from giver to receiver, for a video (videoId 0 when given on the
     * receiver's page). Only a paid one counts: one through Alipay waits unpaid until Alipay
     * reports it.
     */
    public static class Tip {
        public int id;
        public int giverId;
        public int receiverId;
        public int videoId;
        public int amount;
        public boolean paid;
    }

    /** The amounts, in yuan, that a tip may have (/reward/reward_money). */
    public final List<Integer> rewardMoney = new ArrayList<>(List.of(1, 5, 10, 20, 50, 100));
    public final Map<Integer, Tip> tips = new LinkedHashMap<>();

    public synchronized Tip newTip(User giver, User receiver, Video video, int amount) {
        Tip tip = new Tip();
        tip.id = nextId("tip");
        tip.giverId = giver.id;
        tip.receiverId = receiver.id;
        tip.videoId = video == null ? 0 : video.id;
        tip.amount = amount;
        tips.put(tip.id, tip);
        return tip;
    }

    /** The tip is paid: the receiver's balance gets it, and its video counts one tip more. */
    public synchronized void tipPaid(Tip tip) {
        if (tip == null || tip.paid) {
            return;
        }
        tip.paid = true;
        moveBalance(users.get(tip.receiverId), "reward", tip.amount, "打赏收入", "");
        addMessage(tip.receiverId, "收到打赏",
                users.get(tip.giverId).nickname + "打赏了你" + String.format("%.2f", tip.amount / 100.0) + "元");
        Video video = videos.get(tip.videoId);
        if (video != null) {
            video.rewardNum++;
        }
    }

    // ---- refunds and invoices ----

    /** Dishes of an order refunded at the user's request, with the reason (1 不想要了, 2 拍错了, 3 其他). */
    public static class Refund {
        public String orderNumber;
        public int reason;
        /** Fen given back, the balance's part of it to the balance. */
        public int amount;
    }

    /** An invoice applied for: type 0 a personal title, 1 a company with its tax number. */
    public static class Invoice {
        public int userId;
        public int type;
        public String title = "";
        public String taxNumber = "";
        public int orderCount;
        /** Fen. */
        public int money;
    }

    public final List<Refund> refunds = new ArrayList<>();
    public final List<Invoice> invoices = new ArrayList<>();

    public synchronized int refundedMoney(Order order) {
        int sum = 0;
        for (Refund refund : refunds) {
            if (refund.orderNumber.equals(order.orderNumber)) {
                sum += refund.amount;
            }
        }
        return sum;
    }

    /**
     * Refunds the chosen dishes of a paid, unused order at once: their share of what was paid
     * (with the order's last dishes, all that is left of it) goes back, what the balance paid to
     * the balance, the rest as Alipay would. With no dish left the order is refunded and its
     * coupon usable again, as {@link #cancelOrRefund} does.
     */
    public synchronized Refund refund(Order order, List<OrderLine> chosen, int reason) {
        int chosenSum = 0;
        boolean rest = false;
        for (OrderLine line : order.lines) {
            if (chosen.contains(line)) {
                chosenSum += line.price * line.num;
            } else {
                rest |= line.refundStatus == 1;
            }
        }
        Refund refund = new Refund();
        refund.orderNumber = order.orderNumber;
        refund.reason = reason;
        refund.amount = rest ? (int) ((long) order.payMoney * chosenSum / Math.max(1, order.sumMoney))
                : order.payMoney - refundedMoney(order);
        int toBalance = (int) ((long) refund.amount * order.balanceMoney / Math.max(1, order.payMoney));
        if (toBalance > 0) {
            moveBalance(users.get(order.userId), "refund", toBalance, "订单退款", order.orderNumber);
        }
        for (OrderLine line : chosen) {
            line.refundStatus = 3;
        }
        refunds.add(refund);
        if (!rest) {
            order.status = REFUNDED;
            releaseCoupon(order);
        }
        return refund;
    }

    public synchronized Invoice addInvoice(User user, int type, String title, String taxNumber, int orderCount,
                                           int money) {
        Invoice invoice = new Invoice();
        invoice.userId = user.id;
        invoice.type = type;
        invoice.title = title;
        invoice.taxNumber = taxNumber;
        invoice.orderCount = orderCount;
        invoice.money = money;
        invoices.add(invoice);
        return invoice;
    }

    // ---- merchant tools: tables, table codes, printers, applications ----

    /** A table of a shop; tableCode is the image of its latest table QR code. */
    public static class Table {
        public int id;
        public int shopId;
        public String tableNum = "";
        public String tableCode = "";
        public long createdAt;
    }

    /** A poster that table QR codes are printed on (/shop/get_code_template_list). */
    public static class CodeTemplate {
        public int id;
        public String name = "";
        public String image = "";
    }

    /** One generation of table QR codes: table number → image path. */
    public static class TableCodeBatch {
        public int id;
        public int shopId;
        public String templateName = "";
        /** 1 generating, 2 done, 3 failed, 4 deleted. */
        public int status = 2;
        public final Map<String, String> codes = new LinkedHashMap<>();
        public long createdAt;
    }

    /** A cloud receipt printer of a shop, added by the number and key on its label. */
    public static class Printer {
        public int id;
        public int shopId;
        public String number = "";
        public String key = "";
        public String name = "";
        /** 0 company, 1 personal. */
        public int type;
    }

    /** An order sent to one of the shop's printers, kept: no device takes it here. */
    public static class PrintJob {
        public int id;
        public int printerId;
        public String orderNum = "";
        public String tableNum = "";
    }

    /** An application to become a merchant (/shop/settled), status 1 in review, 2 approved, 3 rejected. */
    public static class ShopApplication {
        public int id;
        public int userId;
        public int status = 1;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    public final Map<Integer, Table> tables = new LinkedHashMap<>();
    public final Map<Integer, CodeTemplate> codeTemplates = new LinkedHashMap<>();
    public final Map<Integer, TableCodeBatch> tableCodeBatches = new LinkedHashMap<>();
    public final Map<Integer, Printer> printers = new LinkedHashMap<>();
    public final Map<Integer, PrintJob> printJobs = new LinkedHashMap<>();
    public final Map<Integer, ShopApplication> shopApplications = new LinkedHashMap<>();

    public synchronized Table table(int shopId, String tableNum) {
        for (Table table : tables.values()) {
            if (table.shopId == shopId && table.tableNum.equals(tableNum)) {
                return table;
            }
        }
        return null;
    }

    public synchronized Table addTable(Shop shop, String tableNum) {
        Table table = new Table();
        table.id = nextId("table");
        table.shopId = shop.id;
        table.tableNum = tableNum;
        table.createdAt = now();
        tables.put(table.id, table);
        return table;
    }

    public synchronized CodeTemplate addCodeTemplate(String name, String image) {
        CodeTemplate template = new CodeTemplate();
        template.id = nextId("codeTemplate");
        template.name = name;
        template.image = image;
        codeTemplates.put(template.id, template);
        return template;
    }

    public synchronized Printer addPrinter(Shop shop, String number, String key, String name, int type) {
        Printer printer = new Printer();
        printer.id = nextId("printer");
        printer.shopId = shop.id;
        printer.number = number;
        printer.key = key;
        printer.name = name;
        printer.type = type;
        printers.put(printer.id, printer);
        return printer;
    }

    public synchronized PrintJob addPrintJob(int printerId, String orderNum, String tableNum) {
        PrintJob job = new PrintJob();
        job.id = nextId("printJob");
        job.printerId = printerId;
        job.orderNum = orderNum;
        job.tableNum = tableNum;
        printJobs.put(job.id, job);
        return job;
    }

    /** The user's latest application, or null. */
    public synchronized ShopApplication applicationOf(User user) {
        ShopApplication latest = null;
        for (ShopApplication application : shopApplications.values()) {
            if (application.userId == user.id) {
                latest = application;
            }
        }
        return latest;
    }

    /** The platform's review: an approved application opens the shop and makes the user a merchant. */
    public synchronized void review(ShopApplication application, boolean approved) {
        application.status = approved ? 2 : 3;
        if (approved) {
            Map<String, String> f = application.fields;
            Shop shop = addShop(users.get(application.userId), f.get("shop_name"), f.get("shop_address"),
                    Double.parseDouble(f.get("lat")), Double.parseDouble(f.get("lng")), 0);
            shop.phone = f.get("shop_phone");
            shop.openingHours = f.get("opening_hours");
            shop.closingHours = f.get("closing_hours");
        }
    }

    // ---- wallet, withdrawals and the card wallet ----

    /** Where a frozen eat card is appealed (the card wallet's appeal e-mail). */
    public String appealEmail = "kefu@haoshua.example";

    /** Pays the user's balance out to the withdrawal account (Alipay pays it on). */
    public synchronized Bill withdraw(User user, WithdrawAccount account, int money) {
        if (account == null || account.userId != user.id) {
            throw ApiError.fail("请先绑定支付宝账号");
        }
        if (money <= 0) {
            throw ApiError.fail("提现金额不能为空");
        }
        return moveBalance(user, "withdraw", -money, "余额提现", "");
    }

    /** Converts drumsticks into the balance. */
    public synchronized Bill convertDrumsticks(User user, int amount) {
        if (amount <= 0) {
            throw ApiError.fail("提现金额不能为空");
        }
        if (amount > user.drumstick) {
            throw ApiError.fail("鸡腿数量不足");
        }
        user.drumstick -= amount;
        return moveBalance(user, "drumstick", amount, "鸡腿提现", "");
    }

    /** The order, unpaid or not yet used, that holds the claim; null when the claim is free. */
    public synchronized Order orderOf(DiscountClaim claim) {
        for (Order order : orders.values()) {
            if (order.discountClaimId == claim.id && (order.status == UNPAID || order.status == UNUSED)) {
                return order;
            }
        }
        return null;
    }

    // ---- a merchant's discounts and offers ----

    /** The platform's choices for a shop's limited-time discount (/Discount/discountselection). */
    public final List<String> discountRates = new ArrayList<>(List.of("9.5", "9.0", "8.5", "8.0", "7.5", "7.0",
            "6.5", "6.0", "5.5", "5.0"));
    public final List<String> discountDays = new ArrayList<>(List.of("3", "7", "15", "30"));
    /** The most units one user may claim, and the most a discount may give out. */
    public int discountPeopleLimit = 5;
    public int discountReleaseLimit = 1000;
    public String discountNotes = "用户领取后在有效期内到店使用</br>删除后已领取的用户仍可使用";

    // ---- my page: messages and feedback ----

    /** A system message to a user about what happened to them (a follow, a like, a tip, an order); status 1 unread, 0 read. */
    public static class Message {
        public int id;
        public int userId;
        public String title = "";
        public String content = "";
        public int status = 1;
        public long time;
    }

    /** Feedback sent from 联系客服, with its contact and the stored path of its screenshot ("" for none). */
    public static class Feedback {
        public String content = "";
        public String liaison = "";
        public String connect = "";
        public String image = "";
    }

    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();

    public synchronized Message addMessage(int userId, String title, String content) {
        Message message = new Message();
        message.id = nextId("message");
        message.userId = userId;
        message.title = title;
        message.content = content;
        message.time = now();
        messages.add(message);
        return message;
    }

    /** The user's messages, newest first. */
    public synchronized List<Message> messagesOf(int userId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.userId == userId) {
                list.add(0, message);
            }
        }
        return list;
    }

    // ---- shop and person pages, fans, tipping leaderboards, chains and their reviews ----

    /** The users who follow the user, in the order they joined. */
    public synchronized List<User> fans(int userId) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (user.follows.contains(userId)) {
                list.add(user);
            }
        }
        return list;
    }

    /** The approved videos that pass the test, newest first. */
    public synchronized List<Video> approvedVideos(java.util.function.Predicate<Video> test) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos.values()) {
            if (video.status == 2 && test.test(video)) {
                list.add(0, video);
            }
        }
        return list;
    }

    /**
     * The user's paid tips summed per other side, the most first (the earlier first on a tie): per
     * receiver of the tips the user gave, or per giver of the tips the user received.
     */
    public synchronized List<Map.Entry<Integer, Integer>> tipSums(int userId, boolean given) {
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        for (Tip tip : tips.values()) {
            if (tip.paid && (given ? tip.giverId : tip.receiverId) == userId) {
                sums.merge(given ? tip.receiverId : tip.giverId, tip.amount, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** A chain ("连锁") of shops; evaluate is its share of good reviews ("0.95"), empty while unrated. */
    public static class Chain {
        public int id;
        public String name = "";
        public String image = "";
        public String about = "";
        public String evaluate = "";
        /** Images of the chain's partners. */
        public final List<String> partnership = new ArrayList<>();
        public final List<Integer> shopIds = new ArrayList<>();
    }

    /** A review written on a chain's page. */
    public static class ChainReview {
        public int chainId;
        public int userId;
        public String content = "";
        public long createdAt;
    }

    public final Map<Integer, Chain> chains = new LinkedHashMap<>();
    public final List<ChainReview> chainReviews = new ArrayList<>();

    public synchronized Chain addChain(String name, Shop... branches) {
        Chain chain = new Chain();
        chain.id = nextId("chain");
        chain.name = name;
        for (Shop shop : branches) {
            chain.shopIds.add(shop.id);
        }
        chains.put(chain.id, chain);
        return chain;
    }

    /** The chain that the shop is a branch of, or null. */
    public synchronized Chain chainOf(int shopId) {
        for (Chain chain : chains.values()) {
            if (chain.shopIds.contains(shopId)) {
                return chain;
            }
        }
        return null;
    }

    public synchronized ChainReview addChainReview(User user, Chain chain, String content) {
        ChainReview review = new ChainReview();
        review.chainId = chain.id;
        review.userId = user.id;
        review.content = content;
        review.createdAt = now();
        chainReviews.add(review);
        return review;
    }

    /** The chain's reviews, newest first. */
    public synchronized List<ChainReview> reviewsOf(int chainId) {
        List<ChainReview> list = new ArrayList<>();
        for (ChainReview review : chainReviews) {
            if (review.chainId == chainId) {
                list.add(0, review);
            }
        }
        return list;
    }

    // ---- files and the app version ----

    /** Keeps a file that this server then serves at path (which starts with "/"). */
    public synchronized String putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new StoredFile(contentType, bytes));
        return path;
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    /**
     * Publishes a new app version: /version/index then offers it, with the APK (when given)
     * served at /files/apk/haoshua-&lt;code&gt;.apk.
     */
    public synchronized AppVersion setAppVersion(int code, String name, String desc, int isUpdate, byte[] apk) {
        AppVersion version = new AppVersion();
        version.code = code;
        version.name = name;
        version.desc = desc;
        version.isUpdate = isUpdate;
        if (apk != null) {
            version.downloadUrl = putFile("/files/apk/haoshua-" + code + ".apk",
                    "application/vnd.android.package-archive", apk);
        }
        appVersion = version;
        return version;
    }
}
