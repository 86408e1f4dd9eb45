// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small starting data set, so that a started server shows content: two ordinary users and a
 * merchant with a shop and dishes in two categories, the tastes a dish can have, a few videos, the
 * free-dish coupon, an eat card, a daily and a limited-time discount, home banners and promotions,
 * and the posters that table QR codes are printed on.
 * Images are small single-colour PNGs; the video files are placeholders (a few bytes served as
 * video/mp4), there being no encoder here.
 * <p>
 * Logins: 13800000001 / abc123 (ordinary, "吃货小王"), 13800000002 / abc123 (merchant,
 * "老王川菜馆"), 13800000003 / abc123 (ordinary, "美食达人阿花").
 */
public final class Seed {

    public static final String PASSWORD = "abc123";
    public static final String USER_MOBILE = "13800000001";
    public static final String MERCHANT_MOBILE = "13800000002";
    public static final String AUTHOR_MOBILE = "13800000003";

    private Seed() {
    }

    public static void fill(Store store) {
        synchronized (store) {
            String[] categoryNames = {"川菜", "粤菜", "火锅", "烧烤", "小吃", "甜品"};
            for (String name : categoryNames) {
                store.addCategory(name);
            }

            Store.User user = store.addUser(USER_MOBILE, PASSWORD, "1", "吃货小王");
            user.avatar = image(store, "/files/img/avatar-1.png", 0x4A90E2, 96, 96);
            user.about = "哪里好吃去哪里";
            Store.User merchant = store.addUser(MERCHANT_MOBILE, PASSWORD, "1", "老王川菜馆");
            merchant.avatar = image(store, "/files/img/avatar-2.png", 0xD0021B, 96, 96);
            merchant.about = "正宗川味，二十年老店";
            Store.User author = store.addUser(AUTHOR_MOBILE, PASSWORD, "1", "美食达人阿花");
            author.avatar = image(store, "/files/img/avatar-3.png", 0xF5A623, 96, 96);
            author.about = "每天分享一家好店";
            user.follows.add(author.id);

            Store.Shop shop = store.addShop(merchant, "老王川菜馆", "北京市朝阳区建国路88号", 39.9087, 116.4605, 1);
            shop.phone = "01065001234";
            shop.openingHours = "10:00";
            shop.closingHours = "22:00";
            shop.logo = merchant.avatar;
            Store.Goods kungPao = store.addGoods(shop, "宫保鸡丁", 3800, image(store, "/files/img/goods-1.png", 0xC1440E, 240, 240));
            Store.Goods fish = store.addGoods(shop, "水煮鱼", 6800, image(store, "/files/img/goods-2.png", 0xE94B3C, 240, 240));
            Store.Goods mapo = store.addGoods(shop, "麻婆豆腐", 2200, image(store, "/files/img/goods-3.png", 0xB5651D, 240, 240));
            Store.Goods pork = store.addGoods(shop, "回锅肉", 4200, image(store, "/files/img/goods-4.png", 0x8B4513, 240, 240));
            for (String taste : new String[]{"不辣", "微辣", "中辣", "特辣", "酸甜", "咸鲜"}) {
                store.addAttribute(taste);
            }
            for (Store.Goods dish : new Store.Goods[]{kungPao, fish, mapo, pork}) {
                dish.desc = "现点现做，正宗川味";
                dish.commissionRatio = 10;
                dish.attributeIds = "2";
            }
            kungPao.categoryId = store.addGoodsCategory(shop, "招牌菜").id;
            mapo.categoryId = kungPao.categoryId;
            fish.categoryId = store.addGoodsCategory(shop, "家常菜").id;
            pork.categoryId = fish.categoryId;

            String[][] videos = {
                    {"merchant", "招牌宫保鸡丁，花生酥脆 #川菜 #宫保鸡丁", "0xC1440E"},
                    {"author", "朝阳区这家水煮鱼太下饭了 #探店", "0xE94B3C"},
                    {"merchant", "麻婆豆腐的秘密：现磨花椒 #川菜", "0xB5651D"},
                    {"author", "人均六十吃到撑 #探店 #川菜", "0x8B4513"},
                    {"author", "周末自己做的芒果班戟 #甜品", "0xF8C630"},
            };
            List<Store.Video> made = new ArrayList<>();
            for (String[] v : videos) {
                Store.User who = "merchant".equals(v[0]) ? merchant : author;
                boolean atShop = !v[1].contains("#甜品");
                int id = made.size() + 1;
                String play = store.putFile("/files/video/" + id + ".mp4", "video/mp4",
                        ("placeholder video " + id).getBytes(StandardCharsets.UTF_8));
                Store.Video video = store.addVideo(who, atShop ? shop : null, v[1], play,
                        image(store, "/files/img/cover-" + id + ".png", Integer.decode(v[2]), 180, 320));
                if (!atShop) {
                    video.categoryId = 6;
                }
                video.playCount = 100 * id;
                video.videoType = id == 1 ? 2 : 1;
                made.add(video);
            }
            made.get(1).praisedBy.add(user.id);
            made.get(0).goodsIds.add(kungPao.id);
            made.get(2).goodsIds.add(mapo.id);

            Store.Coupon coupon = store.addCoupon(3, "美食兑换券", merchant.id, 30L * 24 * 3600 * 1000);
            coupon.desc = "登录即送，到店可免费兑换一道指定菜品";
            coupon.freeGoods.add(kungPao.id);
            coupon.freeGoods.add(mapo.id);
            coupon.loginGift = true;
            Store.Coupon moneyOff = store.addCoupon(1, "满100减20", merchant.id, 7L * 24 * 3600 * 1000);
            moneyOff.type = 2;
            moneyOff.money = 2000;
            moneyOff.spendMoney = 10000;
            moneyOff.releaseNum = 100;
            store.addDiscount(shop, "川味双拼", "8.5", 7, 3, 50, List.of(kungPao, mapo));

            Store.Link banner = new Store.Link();
            banner.image = image(store, "/files/img/banner-1.png", 0xFF6A00, 750, 300);
            banner.title = "好刷畅吃卡";
            banner.url = "/h5/eatcard.html";
            banner.ish5 = 1;
            store.banners.add(banner);
            Store.Link banner2 = new Store.Link();
            banner2.image = image(store, "/files/img/banner-2.png", 0x2D9CDB, 750, 300);
            banner2.title = "发现身边美食";
            store.banners.add(banner2);

            Store.Link daily = new Store.Link();
            daily.image = image(store, "/files/img/promo-1.png", 0xEB5757, 120, 120);
            daily.title = "每日优惠";
            daily.url = "haoshua://dailyPreferential";
            store.promotions.add(daily);
            Store.Link limited = new Store.Link();
            limited.image = image(store, "/files/img/promo-2.png", 0x27AE60, 120, 120);
            limited.title = "限时折扣";
            limited.url = "haoshua://timeLimitDiscount";
            store.promotions.add(limited);

            store.eatCardButtonImg = image(store, "/files/img/eatcard-button.png", 0xFF6A00, 120, 120);
            store.eatCardBannerImg = banner.image;
            store.cardVoucherSelectImg = image(store, "/files/img/eatcard-select.png", 0xFFA000, 750, 200);
            store.eatCardH5Url = banner.url;
            store.miniProgramId = "gh_haoshua";
            store.miniProgramPath = "pages/video/video";
            store.bargainStates.put(1, 1);

            Store.EatCardKind card = store.addEatCardKind("老王川菜馆畅吃卡", 2, "0.8", 9900, shop);
            card.presale = 19900;
            card.discountMoney = 2000;
            card.validDays = 90;
            card.desc = "90天内到店消费享8折";
            card.image = store.eatCardBannerImg;

            store.addCodeTemplate("扫码点餐·橙", image(store, "/files/img/template-1.png", 0xFF8400, 300, 420));
            store.addCodeTemplate("扫码点餐·蓝", image(store, "/files/img/template-2.png", 0x2D9CDB, 300, 420));
        }
    }

    private static String image(Store store, String path, int rgb, int width, int height) {
        return store.putFile(path, "image/png", png(rgb, width, height));
    }

    /** A PNG of one colour (8-bit RGB, no filter). */
    public static byte[] png(int rgb, int width, int height) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflate.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        stream.writeInt(data.length);
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }
}
