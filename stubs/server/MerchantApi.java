// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Merchant tools: tables (mynew/ZhuohaoManageActivity, AddZhuohaoActivity), table QR codes on a
 * poster template (mynew/zhuoma/*), printers (DayinjiManageActivity, AddDayinjiActivity,
 * UpdateDayinjiActivity), scanning a customer's order and printing it (mynew/MyFragment,
 * ShopScanningCompleteActivity), sales records (SellerManage), the shop's related videos
 * (AboutHisVideoActivity) and applying as a merchant (ShopComeActivity). No printer device is reachable here: printers report offline and
 * print jobs stay queued in the Store.
 */
public class MerchantApi {

    private static final int QR_SIZE = 240;

    private final Store store;
    private final GoodsApi goods;

    public MerchantApi(Store store) {
        this.store = store;
        this.goods = new GoodsApi(store);
    }

    public void register(Backend backend) {
        backend.route("/shop/get_shop_table_list", this::tableList);
        backend.route("/shop/add_shop_table", this::addTable);
        backend.route("/shop/del_shop_table", this::delTable);
        backend.route("/shop/get_code_template_list", this::templateList);
        backend.route("/shop/create_shoptable_code", this::createTableCodes);
        backend.route("/shop/get_tablecode_create_log", this::tableCodeLog);
        backend.route("/shop/del_tablecode_create_log", this::delTableCodeLog);
        backend.route("/shop/get_shop_printer_list", this::printerList);
        backend.route("/shop/add_shop_printer", this::addPrinter);
        backend.route("/shop/save_shop_printer", this::savePrinter);
        backend.route("/shop/del_shop_printer", this::delPrinter);
        backend.route("/video/shop_related_list", this::shopRelatedVideos);
        backend.route("/shop/get_shop_settled_info", this::settledInfo);
        backend.route("/shop/settled", this::settled);
        backend.route("/shop/scan_qrcode", this::scanQrcode);
        backend.route("/order/print_order", this::printOrder);
        backend.route("/records/sales_records", this::salesRecords);
    }

    private Store.Table table(Store.Shop shop, String tableNum) {
        Store.Table table = store.table(shop.id, tableNum);
        if (table == null) {
            throw ApiError.fail("桌号不存在：" + tableNum);
        }
        return table;
    }

    // ---- tables ----

    /** data is the shop's tables as mynew/bean/ZhuoHaoBean, or null when it has none. */
    private Reply tableList(Request request) {
        Store.Shop shop = goods.myShop(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Table table : store.tables.values()) {
            if (table.shopId == shop.id) {
                list.add(Reply.map("id", table.id, "shop_user_id", shop.userId, "shop_id", shop.id,
                        "table_num", table.tableNum, "table_code", request.abs(table.tableCode),
                        "create_at", CouponApi.time(table.createdAt), "update_at", CouponApi.time(table.createdAt)));
            }
        }
        return Reply.ok(list.isEmpty() ? null : list);
    }

    private Reply addTable(Request request) {
        Store.Shop shop = goods.myShop(request);
        String tableNum = request.required("table_num", "请输入桌号");
        if (store.table(shop.id, tableNum) != null) {
            throw ApiError.fail("桌号已存在");
        }
        store.addTable(shop, tableNum);
        return Reply.ok("添加成功", null);
    }

    private Reply delTable(Request request) {
        Store.Shop shop = goods.myShop(request);
        store.tables.remove(table(shop, request.required("table_num", "请选择桌号")).id);
        return Reply.ok("删除成功", null);
    }

    // ---- table QR codes ----

    private Reply templateList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.CodeTemplate template : store.codeTemplates.values()) {
            list.add(Reply.map("template_id", template.id, "template_name", template.name,
                    "template_url", request.abs(template.image)));
        }
        return Reply.ok(list);
    }

    /** One QR code image for each of the comma-joined tables, drawn in the middle of the template. */
    private Reply createTableCodes(Request request) throws IOException, WriterException {
        Store.Shop shop = goods.myShop(request);
        Store.CodeTemplate template = store.codeTemplates.get(request.intParam("template_id", 0));
        if (template == null) {
            throw ApiError.fail("请选择桌码模板");
        }
        List<Store.Table> chosen = new ArrayList<>();
        for (String tableNum : request.required("table_num", "最少选中一个桌号").split(",")) {
            chosen.add(table(shop, tableNum.trim()));
        }
        Store.TableCodeBatch batch = new Store.TableCodeBatch();
        batch.id = store.nextId("tableCodeBatch");
        batch.shopId = shop.id;
        batch.templateName = template.name;
        batch.createdAt = store.now();
        for (Store.Table table : chosen) {
            table.tableCode = store.putFile("/files/tablecode/" + batch.id + "-" + table.id + ".png", "image/png",
                    poster(template, "haoshua://table?shop_id=" + shop.id + "&table_num=" + table.tableNum));
            batch.codes.put(table.tableNum, table.tableCode);
        }
        store.tableCodeBatches.put(batch.id, batch);
        return Reply.ok("生成成功", Reply.map("codelog_id", batch.id));
    }

    private byte[] poster(Store.CodeTemplate template, String text) throws IOException, WriterException {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Store.StoredFile file = store.file(template.image);
        BufferedImage background = file == null ? null : ImageIO.read(new ByteArrayInputStream(file.bytes));
        int width = Math.max(QR_SIZE, background == null ? 0 : background.getWidth());
        int height = Math.max(QR_SIZE, background == null ? 0 : background.getHeight());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int left = (width - QR_SIZE) / 2;
        int top = (height - QR_SIZE) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inCode = x >= left && y >= top && x < left + QR_SIZE && y < top + QR_SIZE;
                image.setRGB(x, y, inCode ? (qr.get(x - left, y - top) ? 0 : 0xFFFFFF)
                        : background == null || x >= background.getWidth() || y >= background.getHeight()
                        ? 0xFFFFFF : background.getRGB(x, y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The shop's batches, newest first, ten a page (page from 1), as mynew/bean/ZhuoMaJiluBean. */
    private Reply tableCodeLog(Request request) {
        Store.Shop shop = goods.myShop(request);
        List<Store.TableCodeBatch> batches = new ArrayList<>();
        for (Store.TableCodeBatch batch : store.tableCodeBatches.values()) {
            if (batch.shopId == shop.id) {
                batches.add(0, batch);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.TableCodeBatch batch : VideoApi.pageOf(batches, request)) {
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Map.Entry<String, String> code : batch.codes.entrySet()) {
                codes.add(Reply.map("table_num", code.getKey(), "table_code", request.abs(code.getValue())));
            }
            list.add(Reply.map("id", batch.id, "create_at", CouponApi.time(batch.createdAt),
                    "table_num", batch.codes.size(), "template_name", batch.templateName,
                    "status", batch.status, "table_codes", codes));
        }
        return Reply.ok(Reply.map("list", list));
    }

    private Reply delTableCodeLog(Request request) {
        Store.Shop shop = goods.myShop(request);
        Store.TableCodeBatch batch = store.tableCodeBatches.get(request.intParam("codelog_id", 0));
        if (batch == null || batch.shopId != shop.id) {
            throw ApiError.fail("记录不存在");
        }
        store.tableCodeBatches.remove(batch.id);
        return Reply.ok("删除成功", null);
    }

    // ---- printers ----

    private Store.Printer printer(Store.Shop shop, Request request) {
        Store.Printer printer = store.printers.get(request.intParam("printer_id", 0));
        if (printer == null || printer.shopId != shop.id) {
            throw ApiError.fail("打印机不存在");
        }
        return printer;
    }

    /** The shop's printers as mynew/bean/DayinjiBean, with the jobs each one has waiting. */
    private Reply printerList(Request request) {
        Store.Shop shop = goods.myShop(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Printer printer : store.printers.values()) {
            if (printer.shopId == shop.id) {
                int waiting = 0;
                for (Store.PrintJob job : store.printJobs.values()) {
                    waiting += job.printerId == printer.id ? 1 : 0;
                }
                list.add(Reply.map("id", printer.id, "name", printer.name, "number", printer.number,
                        "type", printer.type, "status", 1, "status_des", "离线", "wait_count", waiting));
            }
        }
        return Reply.ok(list);
    }

    private static int printerType(Request request) {
        int type = request.intParam("type", -1);
        if (type != 0 && type != 1) {
            throw ApiError.fail("请选择打印机类型");
        }
        return type;
    }

    private Reply addPrinter(Request request) {
        Store.Shop shop = goods.myShop(request);
        String number = request.required("number", "打印机编号为空");
        String key = request.required("key", "打印机密钥为空");
        String name = request.required("name", "请输入打印机名称");
        int type = printerType(request);
        for (Store.Printer printer : store.printers.values()) {
            if (printer.number.equals(number)) {
                throw ApiError.fail("该打印机已被添加");
            }
        }
        store.addPrinter(shop, number, key, name, type);
        return Reply.ok("添加成功", null);
    }

    private Reply savePrinter(Request request) {
        Store.Printer printer = printer(goods.myShop(request), request);
        String name = request.required("name", "请输入打印机名称");
        printer.type = printerType(request);
        printer.name = name;
        return Reply.ok("保存成功", null);
    }

    private Reply delPrinter(Request request) {
        Store.Printer printer = printer(goods.myShop(request), request);
        store.printers.remove(printer.id);
        store.printJobs.values().removeIf(job -> job.printerId == printer.id);
        return Reply.ok("删除成功", null);
    }

    // ---- the shop's videos ----

    /** Approved videos that show the shop (its own and tagged ones), newest first. */
    private Reply shopRelatedVideos(Request request) {
        int shopId = request.intParam("shop_id", 0);
        return Reply.ok(VideoApi.page(store, store.approvedVideos(video -> video.shopId == shopId), request));
    }

    // ---- applying as a merchant ----

    /** data.status: 0 no application, else that of the latest one. */
    private Reply settledInfo(Request request) {
        Store.ShopApplication application = store.applicationOf(request.requireUser());
        return Reply.ok(Reply.map("status", application == null ? 0 : application.status));
    }

    private static final String[][] APPLICATION_FIELDS = {
            {"shop_phone", "电话号码不能为空"}, {"name_person_charge", "姓名不能为空"},
            {"shop_name", "商家名称不能为空"}, {"shop_address", "商家地址不能为空"},
            {"opening_hours", "请填写营业时间"}, {"closing_hours", "请填写营业时间"},
            {"business_license_img", "请您上传营业执照"}, {"front_id_card_img", "请您上传身份证正反照"},
            {"reverse_id_card_img", "请您上传身份证正反照"}, {"lng", "位置信息获取失败"}, {"lat", "位置信息获取失败"}};

    /** A new application, in review until the platform decides (Store.review). */
    private Reply settled(Request request) {
        Store.User user = request.requireUser();
        Store.ShopApplication earlier = store.applicationOf(user);
        if ("2".equals(user.userType)) {
            throw ApiError.fail("您已是商家");
        }
        if (earlier != null && earlier.status == 1) {
            throw ApiError.fail("您的入驻申请正在审核中");
        }
        if (request.intParam("agreement", 0) != 1) {
            throw ApiError.fail("请同意商家入驻协议");
        }
        Store.ShopApplication application = new Store.ShopApplication();
        for (String[] field : APPLICATION_FIELDS) {
            application.fields.put(field[0], request.required(field[0], field[1]));
        }
        request.doubleParam("lng", 0);
        request.doubleParam("lat", 0);
        if (!store.useSmsCode(application.fields.get("shop_phone"), 5, request.required("code", "验证码不能为空"))) {
            throw ApiError.fail("验证码错误或已过期");
        }
        application.id = store.nextId("shopApplication");
        application.userId = user.id;
        store.shopApplications.put(application.id, application);
        return Reply.ok("提交成功", null);
    }

    // ---- scanning an order, printing it, sales records ----

    /** The dishes of an order as the merchant's order beans list them. */
    private List<Map<String, Object>> lines(Store.Order order, Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.OrderLine line : order.lines) {
            list.add(Reply.map("sub_order_number", line.subOrderNumber, "order_number", order.orderNumber,
                    "goods_id", line.goodsId, "video_id", line.videoId, "name", line.name, "desc", "",
                    "image_url", request.abs(line.image), "price", line.price, "num", line.num,
                    "sum_money", line.price * line.num, "refund_status", line.refundStatus));
        }
        return list;
    }

    /**
     * consume_key is the text of the customer's consumption QR code (the token of
     * /order/create_qrcode): the paid order of this shop is used now, and answered as
     * mynew/bean/ScanShowShopBean.
     */
    private Reply scanQrcode(Request request) {
        Store.Shop shop = goods.myShop(request);
        Store.Order order = store.orderByQrToken(request.required("consume_key", "二维码无效"));
        if (order == null) {
            throw ApiError.fail("二维码无效或订单已使用");
        }
        if (order.shopId != shop.id) {
            throw ApiError.fail("该订单不属于本店");
        }
        store.markUsed(order);
        Store.CouponClaim claim = store.couponClaims.get(order.couponClaimId);
        Store.Coupon coupon = claim == null ? null : store.coupons.get(claim.couponId);
        Store.EatCard card = store.eatCards.get(order.cardNumber);
        Store.EatCardKind kind = card == null ? null : store.eatCardKinds.get(card.kindId);
        return Reply.ok("核销成功", Reply.map("order_number", order.orderNumber,
                "create_at", CouponApi.time(order.createdAt), "consume_time", CouponApi.time(order.usedAt),
                "sum_money", order.sumMoney, "coupon_money", coupon == null ? 0 : order.discount,
                "coupon_name", coupon == null ? "" : coupon.name,
                "eatcard_discount_money", kind == null ? 0 : order.discount, "eatcard_name", kind == null ? "" : kind.name,
                "shop_discount", 0, "commission", 0, "list", lines(order, request)));
    }

    /** Queues the shop's paid order on the chosen printer, or on its first one, with the table. */
    private Reply printOrder(Request request) {
        Store.Shop shop = goods.myShop(request);
        Store.Order order = store.orders.get(request.required("order_num", "订单号为空"));
        if (order == null || order.shopId != shop.id) {
            throw ApiError.fail("订单不存在");
        }
        if (order.status != Store.UNUSED && order.status != Store.USED) {
            throw ApiError.fail("该订单不能打印");
        }
        String tableNum = request.param("table_num", "");
        if (!tableNum.isEmpty()) {
            table(shop, tableNum);
        }
        Store.Printer printer = null;
        if (request.param("printer_id", "").isEmpty()) {
            for (Store.Printer each : store.printers.values()) {
                printer = printer == null && each.shopId == shop.id ? each : printer;
            }
            if (printer == null) {
                throw ApiError.fail("请先添加打印机");
            }
        } else {
            printer = printer(shop, request);
        }
        store.addPrintJob(printer.id, order.orderNumber, tableNum);
        return Reply.ok("打印成功", null);
    }

    /** The shop's used orders, last used first, ten a page, as model/OrderInfoNew. */
    private Reply salesRecords(Request request) {
        Store.Shop shop = goods.myShop(request);
        List<Store.Order> used = new ArrayList<>();
        for (Store.Order order : store.orders.values()) {
            if (order.shopId == shop.id && order.status == Store.USED) {
                used.add(order);
            }
        }
        used.sort((a, b) -> Long.compare(b.usedAt, a.usedAt));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order order : VideoApi.pageOf(used, request)) {
            list.add(Reply.map("order_number", order.orderNumber, "shop_id", shop.id, "shop_name", shop.name,
                    "shop_user_id", shop.userId, "pay_status", 3, "sum_money", order.sumMoney,
                    "create_at", CouponApi.time(order.createdAt), "goods_list", lines(order, request)));
        }
        return Reply.ok(Reply.map("list", list));
    }
}
