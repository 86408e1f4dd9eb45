// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Invoices: applying for one over chosen orders with a title and an e-mail address, and the
 * user's invoice history (mynew/fapiao/KaiJuFapiaoActivity, mynew/fapiao/FapiaoHistoryActivity).
 */
public class InvoiceApi {

    private final Store store;

    public InvoiceApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/invoice/apply", this::apply);
        backend.route("/invoice/list", this::list);
    }

    /**
     * type 1 a company (company_name, company_duty_paragraph), 0 a person (taitou_name); email,
     * order_count orders of money fen in all.
     */
    private Reply apply(Request request) {
        Store.User user = request.requireUser();
        int type = request.intParam("type", 0);
        String title = type == 1 ? request.required("company_name", "请填写公司名称")
                : request.required("taitou_name", "请填写抬头信息");
        String taxNumber = type == 1 ? request.required("company_duty_paragraph", "请填写公司税号") : "";
        String email = request.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.fail("请填写正确的邮箱");
        }
        int orderCount = request.intParam("order_count", 0);
        int money = request.intParam("money", 0);
        if (orderCount <= 0 || money <= 0) {
            throw ApiError.fail("请选择订单");
        }
        store.addInvoice(user, type, title, taxNumber, orderCount, money);
        return Reply.ok("开票申请已提交", null);
    }

    /** The user's invoices, newest first, as mynew/fapiao/bean/FaPiaoBean reads them. */
    private Reply list(Request request) {
        Store.User user = request.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Invoice invoice : store.invoices) {
            if (invoice.userId == user.id) {
                list.add(0, Reply.map("type", invoice.type,
                        invoice.type == 1 ? "company_name" : "taitou_name", invoice.title,
                        "company_duty_paragraph", invoice.taxNumber));
            }
        }
        return Reply.ok(list);
    }
}
