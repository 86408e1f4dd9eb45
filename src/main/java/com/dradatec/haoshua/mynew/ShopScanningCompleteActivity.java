/*
 * Shows the details of a finished scanned order, which arrives in the Intent as a serialized
 * ScanShowShopBean, and lets the user send that order to a printer. onCreate fills the money rows
 * and the item list from the bean, then getData loads the shop's type-1 printers into
 * mDayinJiBeanlist. Tapping the print text fetches the shop's table list. If tables come back, a
 * bottom dialog shows paged table and printer grids, and the picks are held in selectZhuoHaoBean
 * and selectDayinjiBean; otherwise the order prints at once with no table. All three requests need
 * a current user with a token and do nothing at all without one.
 */
package com.dradatec.haoshua.mynew;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;
import com.dradatec.haoshua.mynew.adapter.ShopScannerNewAdapter;
import com.dradatec.haoshua.mynew.bean.DayinjiBean;
import com.dradatec.haoshua.mynew.bean.ScanShowShopBean;
import com.dradatec.haoshua.mynew.bean.ZhuoHaoBean;
import com.dradatec.haoshua.mynew.page.PageIndicatorView;
import com.dradatec.haoshua.mynew.page.PageRecyclerView;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DialogManager;
import com.dradatec.haoshua.utils.DialogView;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.ZhuoSelectRecycleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopScanningCompleteActivity extends HSBaseActivity {
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    private Unbinder mBind;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.rl_shop_discount)
    RelativeLayout rlShopDiscount;
    /**
     * Intent extra key under which the caller puts the serialized ScanShowShopBean that onCreate
     * reads.
     */
    public static final String SCANSHOWSHOPBEAN = "SCANSHOWSHOPBEAN";
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.listview)
    MyListviewNew listview;
    @BindView(R.id.tv_shop_discount)
    TextView tvShopDiscount;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    /**
     * Order shown on this screen, set once in onCreate; printOrder sends its order number.
     */
    private ScanShowShopBean scanShowShopBeans;
    private ShopScannerNewAdapter shopScannerNewAdapter;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.tv_dayin)
    TextView tvDayin;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_consume_time)
    TextView tvConsumeTime;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.rl_commission)
    RelativeLayout rlcommission;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private int totalPrice;
    @BindView(R.id.tv_eat_card_detail)
    TextView tvEatCardDetail;
    @BindView(R.id.rl_eat_card)
    RelativeLayout rlEatCard;
    @BindView(R.id.tv_eatcard_name)
    TextView tvEatcardName;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Printers kept by getData, only those of type 1. The same list object is handed to the
     * printer grid adapter in showSelectListNew, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<DayinjiBean> mDayinJiBeanlist = new ArrayList<>();
    /**
     * Printer picked in the dialog. While it is null, or its id is -1, printOrder sends no
     * printer_id. Both dialog buttons reset it to null.
     */
    private DayinjiBean selectDayinjiBean = null;
    /**
     * Table picked in the dialog. The print button refuses to go on while this is null, and its
     * table number is what printOrder sends.
     */
    private ZhuoHaoBean selectZhuoHaoBean = null;
    @BindView(R.id.tv_youhui_money_all)
    TextView tvYouhuiMoneyAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour is set before the layout is inflated.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        setContentView(R.layout.activity_shop_scanning);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        mBind = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, and all of the order setup below is then skipped, so the
            // layout keeps its default texts; the title and the printer fetch still run.
            scanShowShopBeans = (ScanShowShopBean) intent.getSerializableExtra(SCANSHOWSHOPBEAN);
            if (scanShowShopBeans != null) {
                tvOrderNumber.setText(scanShowShopBeans.getOrder_number());
                tvConsumeTime.setText(scanShowShopBeans.getConsume_time());
                // The commission row is shown only for a nonzero amount, as a minus value; a
                // commission of 0 hides the whole row.
                if (scanShowShopBeans.getCommission() == 0) {
                    rlcommission.setVisibility(View.GONE);
                } else {
                    rlcommission.setVisibility(View.VISIBLE);
                    tvYongjin.setText("-¥" + Utils.getCouponMoneyStr(scanShowShopBeans.getCommission()));
                }
                // The eat-card amount is shown as a plus value. An empty card name leaves the name
                // label at its layout text.
                if (scanShowShopBeans.getEatcard_discount_money() != 0) {
                    rlEatCard.setVisibility(View.VISIBLE);
                    tvEatCardDetail.setText("+¥" + Utils.getCouponMoneyStr(scanShowShopBeans.getEatcard_discount_money()));
                    if (!TextUtils.isEmpty(scanShowShopBeans.getEatcard_name())) {
                        tvEatcardName.setText(scanShowShopBeans.getEatcard_name());
                    }
                } else {
                    rlEatCard.setVisibility(View.GONE);
                }
                if (scanShowShopBeans.getCoupon_money() != 0) {
                    tvCouponDetail.setText("-¥" + Utils.getCouponMoneyStr(scanShowShopBeans.getCoupon_money()));
                    rlCoupon.setVisibility(View.VISIBLE);
                } else {
                    rlCoupon.setVisibility(View.GONE);
                }
                // The total-discount line always shows the coupon amount, even when it is 0 and
                // the coupon row above is hidden.
                tvYouhuiMoneyAll.setText("¥" + Utils.getCouponMoneyStr(scanShowShopBeans.getCoupon_money()));
                tvTotalMoney.setText("¥ " + Utils.getCouponMoneyStr(scanShowShopBeans.getSum_money()));

                // Unlike the rows above, this checks for greater than 0, so a negative shop
                // discount hides the row as well.
                if (scanShowShopBeans.getShop_discount() > 0) {
                    rlShopDiscount.setVisibility(View.VISIBLE);
                    tvShopDiscount.setText("-¥ " + Utils.getCouponMoneyStr(scanShowShopBeans.getShop_discount()));
                } else {
                    rlShopDiscount.setVisibility(View.GONE);
                }
                // An empty coupon name falls back to a fixed default label.
                if (TextUtils.isEmpty(scanShowShopBeans.getCoupon_name())) {
                    tvCouponName.setText("商家优惠券");
                } else {
                    tvCouponName.setText(scanShowShopBeans.getCoupon_name());
                }
                initView();
            }
        }
        tvTitle.setText("订单详情");
        // Runs whether or not a bean arrived, so the printer list is usually loaded before the
        // user taps print.
        getData();


    }

    private void initView() {
        // Only called once scanShowShopBeans is known to be non-null, since getList() is called on
        // it directly.
        shopScannerNewAdapter = new ShopScannerNewAdapter(scanShowShopBeans.getList(), this);
        listview.setAdapter(shopScannerNewAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @OnClick({R.id.edit_back, R.id.tv_dayin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_back:
                finish();
                break;
            case R.id.tv_dayin:
                // If FastClickUtil.isFastClickWithTime(1000) returns true, a toast is shown and no
                // request is sent.
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    HSToastUtil.show("点击频繁");
                    return;
                }
                getZhuoHaoList();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the shop's tables and decides between the dialog and a direct print. rlPgb covers
     * the screen while the request runs, and every callback path hides it again. The rlPgb == null
     * checks cover callbacks that arrive after onDestroy, because ButterKnife's unbind clears the
     * bound fields.
     */
    private void getZhuoHaoList() {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        // With no user, or no token, nothing happens: no overlay, no toast and no request.
        if(user==null)return;
        if (user.getTokenInfo() != null && user.getTokenInfo().getToken() != null) {
            rlPgb.setVisibility(View.VISIBLE);
            HttpUtils.with(this)
                    .url("https://api.shopservice.example/shop/get_shop_table_list")
                    .header("token", user.getTokenInfo().getToken())
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                            ThreadUtils.runOnUiThread(() -> {
                                if (rlPgb == null) {
                                    return;
                                }
                                rlPgb.setVisibility(View.GONE);
                            });

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // If "data" is missing, JSON null or an empty string, the order is
                                // printed with no table (printOrder(null)).
                                if (!jsonObject.isNull("data")) {

                                    String data = jsonObject.getString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        ThreadUtils.runOnUiThread(() -> {
                                            if (rlPgb == null) {
                                                return;
                                            }
                                            rlPgb.setVisibility(View.GONE);
                                            // Parsed on the UI thread. One or more tables opens
                                            // the selection dialog; a null or empty list prints
                                            // with no table.
                                            List<ZhuoHaoBean> zhuoHaolist = GsonUtil.getObjectList(data, ZhuoHaoBean.class);
                                            if (zhuoHaolist != null && zhuoHaolist.size() > 0) {
                                                List<String> zhuoHao = new ArrayList<>();
                                                for (ZhuoHaoBean bean : zhuoHaolist) {
                                                    zhuoHao.add(bean.getTable_num());
                                                }
                                                showSelectListNew(zhuoHaolist);
                                            } else {
                                                printOrder(null);
                                            }


                                        });
                                    } else {
                                        ThreadUtils.runOnUiThread(() -> {
                                            if (rlPgb == null) {
                                                return;
                                            }
                                            rlPgb.setVisibility(View.GONE);
                                            printOrder(null);
                                        });
                                    }
                                } else {
                                    ThreadUtils.runOnUiThread(() -> {
                                        if (rlPgb == null) {
                                            return;
                                        }
                                        rlPgb.setVisibility(View.GONE);
                                        printOrder(null);
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                                ThreadUtils.runOnUiThread(() -> {
                                    if (rlPgb == null) {
                                        return;
                                    }
                                    rlPgb.setVisibility(View.GONE);
                                });
                            }
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                            ThreadUtils.runOnUiThread(() -> {
                                if (rlPgb == null) {
                                    return;
                                }
                                rlPgb.setVisibility(View.GONE);
                            });

                        }

                        @Override
                        public void onFailResponse(HttpResBean bean) {
                            ThreadUtils.runOnUiThread(() -> {
                                // A failure response shows its code and message in a toast.
                                HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                                if (rlPgb == null) {
                                    return;
                                }
                                rlPgb.setVisibility(View.GONE);
                            });
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(() -> {
                                // An expired token opens the login screen on top of this one,
                                // without finishing this screen.
                                startActivity(new Intent(ShopScanningCompleteActivity.this, AccountLoginAct.class));
                                if (rlPgb == null) {
                                    return;
                                }
                                rlPgb.setVisibility(View.GONE);
                            });
                        }

                    });
        }
    }

    /**
     * Builds a non-cancelable AlertDialog listing table numbers in a 3-column grid. Its print
     * button sends the adapter's selected number, or shows a toast and keeps the dialog open if
     * nothing is picked.
     */
    public AlertDialog showSelectList(List<String> zhuoHao) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View contentView = View.inflate(this, R.layout.zhuohao_dialog, null);
        Button btn_leave = contentView.findViewById(R.id.btn_leave);
        Button btn_dashang = contentView.findViewById(R.id.btn_dashang);
        RecyclerView rv = contentView.findViewById(R.id.radio_rv);
        ZhuoSelectRecycleAdapter zhuoSelectRecycleAdapter = new ZhuoSelectRecycleAdapter(this, zhuoHao);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(zhuoSelectRecycleAdapter);
        btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectTable_number = zhuoSelectRecycleAdapter.getSelectTable_number();
                if (TextUtils.isEmpty(selectTable_number)) {
                    HSToastUtil.show("请选择打印桌号");
                    return;
                }
                printOrder(selectTable_number);
                dialog.dismiss();
            }
        });

        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, which would replace an earlier setContentView. The 300 dp width is
        // applied to the window at that point too.
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds to the
        // nearest pixel for positive values. For example, 300 dp at density 2.0 gives 600.5,
        // stored as 600; 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sends the print request for this order. Unlike getZhuoHaoList it uses no progress overlay,
     * and every outcome is reported only by a toast.
     */
    private void printOrder(String table_num) {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if(user==null)return;
        if (user.getTokenInfo() != null && user.getTokenInfo().getToken() != null) {
            Map<String, Object> t = new HashMap<>();
            t.put("shop_id", user.getShop_id());
            t.put("order_num", scanShowShopBeans.getOrder_number());
            // verification is 1 until a print has succeeded on this screen, and 0 after that. For
            // example, a first print for table A3 with no printer chosen sends shop_id, order_num,
            // verification=1 and table_num=A3.
            if (!isPrint) {
                t.put("verification", 1);
            } else {
                t.put("verification", 0);
            }
            // Read at call time. The dialog's print button calls this before clearing the
            // selection, so the chosen printer is included. On the no-table path it is null unless
            // a dialog was left some other way than its buttons.
            if (selectDayinjiBean != null && selectDayinjiBean.getId() != -1) {
                t.put("printer_id", selectDayinjiBean.getId());
            }
            // A null table_num (no tables, or an empty table response) leaves the key out
            // entirely.
            if (table_num != null) {
                t.put("table_num", table_num);
            }
            HttpUtils.with(this)
                    .url("https://api.shopservice.example/order/print_order")
                    .header("token", user.getTokenInfo().getToken())
                    .addParams(t)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());

                        }

                        @Override
                        public void onSuccess(String result) {
                            ThreadUtils.runOnUiThread(() -> {
                                Toast.makeText(ShopScanningCompleteActivity.this, "打印成功", Toast.LENGTH_LONG).show();
                                // Set on the UI thread together with the success toast, so later
                                // requests from this screen send verification 0.
                                isPrint = true;
                            });
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");

                        }

                        @Override
                        public void onFailResponse(HttpResBean bean) {
                            HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(() -> startActivity(new Intent(ShopScanningCompleteActivity.this, AccountLoginAct.class)));
                        }
                    });
        }
    }

    /**
     * The paged grids and adapters of the latest dialog. They are fields so the click callbacks
     * can refresh them, and each showSelectListNew call replaces them.
     */
    private PageRecyclerView mRecyclerView = null;
    private PageRecyclerView mRecyclerView_dayinji = null;
    /**
     * false until a print request succeeds; it is never reset while the activity lives.
     */
    private Boolean isPrint = false;
    private PageRecyclerView.PageAdapter myAdapter = null;
    private PageRecyclerView.PageAdapter myAdapter_Dayinji = null;

    /**
     * Opens a bottom-anchored dialog with two paged grids: the tables passed in, and the printers
     * held in mDayinJiBeanlist. A null or empty table list opens nothing.
     */
    public void showSelectListNew(List<ZhuoHaoBean> zhuoHaolist) {
        if (zhuoHaolist == null || zhuoHaolist.size() == 0) {
            return;
        }
        DialogView dialogView = DialogManager.getInstance().initView(ShopScanningCompleteActivity.this, R.layout.select_zhuohao_and_dayinji, Gravity.BOTTOM);
        Button btn_leave = dialogView.findViewById(R.id.btn_leave);
        Button btn_dashang = dialogView.findViewById(R.id.btn_dashang);
        mRecyclerView = (PageRecyclerView) dialogView.findViewById(R.id.cusom_swipe_view);
        mRecyclerView_dayinji = (PageRecyclerView) dialogView.findViewById(R.id.cusom_swipe_view_dayinji);
        PageIndicatorView indicator = (PageIndicatorView) dialogView.findViewById(R.id.indicator);
        PageIndicatorView indicator_dayinji = (PageIndicatorView) dialogView.findViewById(R.id.indicator_dayinji);
        mRecyclerView.setIndicator(indicator);
        mRecyclerView_dayinji.setIndicator(indicator_dayinji);
        // Both grids get setPageSize(3, 3), each with its own page indicator; only the printer
        // grid also gets setPageMargin(30).
        mRecyclerView.setPageSize(3, 3);
        myAdapter = mRecyclerView.new PageAdapter(zhuoHaolist, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(ShopScanningCompleteActivity.this).inflate(R.layout.item_view, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ZhuoHaoBean data = zhuoHaolist.get(position);
                MyHolder myHolder = (MyHolder) holder;
                myHolder.tv.setText(data.getTable_num());
                // The selected table is drawn red, matched by id, and every other cell gray; with
                // nothing selected, all cells are gray.
                if (selectZhuoHaoBean == null) {
                    myHolder.tv.setTextColor(Color.GRAY);
                } else if (data.getId() == selectZhuoHaoBean.getId()) {
                    myHolder.tv.setTextColor(Color.RED);
                } else {
                    myHolder.tv.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void onItemClickListener(View view, int position) {
                selectZhuoHaoBean = zhuoHaolist.get(position);
                // Refreshes the whole grid so the previous red cell turns gray again.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClickListener(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView_dayinji.setPageSize(3, 3);
        mRecyclerView_dayinji.setPageMargin(30);
        // Built on the shared printer list as it stands when the dialog opens. If getData has not
        // filled it yet, the printer grid is empty, and printing still works without a printer_id.
        myAdapter_Dayinji = mRecyclerView_dayinji.new PageAdapter(mDayinJiBeanlist, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(ShopScanningCompleteActivity.this).inflate(R.layout.item_view, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                DayinjiBean data = mDayinJiBeanlist.get(position);
                MyHolder myHolder = (MyHolder) holder;
                myHolder.tv.setText(data.getName());
                if (selectDayinjiBean == null) {
                    myHolder.tv.setTextColor(Color.GRAY);
                } else if (data.getId() == selectDayinjiBean.getId()) {
                    myHolder.tv.setTextColor(Color.RED);
                } else {
                    myHolder.tv.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void onItemClickListener(View view, int position) {
                // Picking a printer is optional: the print button checks only the table.
                selectDayinjiBean = mDayinJiBeanlist.get(position);
                myAdapter_Dayinji.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClickListener(View view, int position) {

            }
        });
        mRecyclerView_dayinji.setAdapter(myAdapter_Dayinji);

        btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both picks means the next dialog opens with nothing highlighted and
                // with no stale printer_id.
                selectDayinjiBean = null;
                selectZhuoHaoBean = null;
                dialogView.dismiss();
            }
        });
        btn_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectZhuoHaoBean == null) {
                    HSToastUtil.show("请选择打印桌号");
                    return;
                }
                // printOrder reads selectDayinjiBean before the next line clears it; clearing it
                // first would drop printer_id from the request.
                printOrder(selectZhuoHaoBean.getTable_num());
                selectDayinjiBean = null;
                selectZhuoHaoBean = null;
                dialogView.dismiss();
            }
        });

        dialogView.show();
    }

    /**
     * Holder shared by both grids. It keeps the single text view of item_view, looked up once per
     * holder so binding can set its text and colour.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.text);
        }

        public TextView tv = null;
    }

    /**
     * Loads the shop's printers and keeps only the type-1 entries in mDayinJiBeanlist. Only
     * onError shows anything; the other failure callbacks do nothing, which leaves the list as it
     * was (empty before the first load).
     */
    private void getData() {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if(user==null)return;
        if (user.getTokenInfo() != null && user.getTokenInfo().getToken() != null) {
            HttpUtils.with(this)
                    .url("https://api.shopservice.example/shop/get_shop_printer_list")
                    .header("token", user.getTokenInfo().getToken())
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (!jsonObject.isNull("data")) {
                                    String data = jsonObject.getString("data");
                                    // The list is emptied as soon as "data" is present, before
                                    // parsing. An empty "data" string therefore leaves it empty,
                                    // and refilling happens later on the UI thread.
                                    mDayinJiBeanlist.clear();
                                    if (!TextUtils.isEmpty(data)) {
                                        ThreadUtils.runOnUiThread(() -> {
                                            List<DayinjiBean> dayinjiBeanList = GsonUtil.getObjectList(data, DayinjiBean.class);
                                            if (dayinjiBeanList != null && dayinjiBeanList.size() > 0) {
                                                for (DayinjiBean bean : dayinjiBeanList) {
                                                    // Filters by type. For example, three printers with
                                                    // types 1, 2 and 1 leave two entries in the list.
                                                    if (bean.getType() == 1) {
                                                        mDayinJiBeanlist.add(bean);
                                                    }
                                                }

                                            }
                                        });

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void noNetWorkConnect() {
                        }

                        @Override
                        public void onFailResponse(HttpResBean bean) {
                        }

                        @Override
                        public void onTokenLapse() {
                        }

                    });
        }
    }
}
