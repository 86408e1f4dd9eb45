/*
 * Shows one discount coupon passed in through the launching Intent and lets the signed-in user
 * claim a chosen number of it. onCreate sets the layout and binds the views before initView reads
 * the extras and, for a ZheKouBean, fills the shop header, goods list and prices through
 * initViewDetail. The add and subtract buttons step the count in etGoodsNumber between 1 and the
 * bean's per-person limit and recompute the shown amount, while the claim button posts the count
 * to the server. mZheKouBean, set once in initView, is the state every button handler reads, and
 * each handler returns early when it is null.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;
import com.dradatec.haoshua.mynew.adapter.ZhekouDetailAdapter;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.valvalix.xlhratingbar.XLHRatingBar;

import java.util.HashMap;
import java.util.Map;

public class ZhekouShopShowActivity extends HSBaseActivity {

    private Unbinder mBind;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.tv_haoping_lv)
    TextView tvHaopingLv;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_name_and_count)
    TextView ivNameAndCount;
    @BindView(R.id.tv_cart_store_name)
    TextView tvCartStoreName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_cart_item_top)
    RelativeLayout rlCartItemTop;
    @BindView(R.id.listview)
    MyListviewNew listview;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.btn_lingqu)
    TextView btnLingqu;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.btn_delete_number)
    Button btnDeleteNumber;
    @BindView(R.id.et_goods_number)
    EditText etGoodsNumber;
    @BindView(R.id.btn_add_number)
    Button btnAddNumber;
    @BindView(R.id.tv_lingqu_count)
    TextView tvLingquCount;

    private ZhekouDetailAdapter zhekouDetailAdapter;


    private CouponBean couponBean1;
    /**
     * Set only in initView and stays null when the extra is absent, which turns the add, subtract
     * and claim buttons into no-ops.
     */
    private ZheKouBean mZheKouBean;
    /**
     * Extra key initView reads the ZheKouBean from; callers that open this screen put the bean
     * under it.
     */
    public static final String ZHEKOU_BEAN = "ZHEKOU_BEAN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhekou_shop_show);
        // Binding has to follow setContentView so the lookups find the inflated views, and
        // initView must come after it because it writes to the bound fields; the returned Unbinder
        // is released in onDestroy.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("商品领取");

        Intent intent = getIntent();
        if (intent == null) {
            // Without an Intent only the title is set and the rest of the layout keeps its
            // defaults.
            return;
        }
        mZheKouBean = (ZheKouBean) intent.getSerializableExtra(ZHEKOU_BEAN);
        if (mZheKouBean != null) {
            // couponBean1 has not been read yet, so null is passed here; from = 1 alone selects
            // the filling path.
            initViewDetail(mZheKouBean, couponBean1, 1);
        }

        couponBean1 = (CouponBean) intent.getSerializableExtra("kajuan");
        if (couponBean1 != null) {
            // The coupon read under "kajuan" is passed with from = 2, which initViewDetail does
            // not act on, so it changes nothing on screen.
            initViewDetail(mZheKouBean, couponBean1, 2);
        }

    }


    /**
     * from：1 为折扣券，2 为卡券；只有折扣券会填充界面
     */
    private void initViewDetail(ZheKouBean bean, CouponBean couponBean, int from) {
        if (from == 1) {
            if (!TextUtils.isEmpty(bean.getShop_logo())) {
                HSImageUtils.loadCenterCrop(this, bean.getShop_logo(), ivShopImg);
            } else {
                ivShopImg.setImageResource(R.color.color9999);
            }
            if (!TextUtils.isEmpty(bean.getShop_name())) {
                tvShopName.setText(bean.getShop_name());
            }
            if (!TextUtils.isEmpty(bean.getShop_evaluate())) {
                // shop_evaluate is read as a fraction: "0.5" shows as "50.0%" and, with five
                // stars, sets a rating of 2.5 stars.
                Double v = Double.valueOf(bean.getShop_evaluate());
                double v1 = v * 100;
                tvHaopingLv.setText(v1 + "%");
                ratingBar.setNumStars(5);//总星数
                Float rate = Float.valueOf(bean.getShop_evaluate());
                ratingBar.setRating(rate * 5);//评分几颗星
            } else {
                tvHaopingLv.setText("好评率：暂无");
            }
            // The number in the title is the size of goods_info, so three goods read as 共3件商品
            // after the coupon name.
            ivNameAndCount.setText(bean.getCoupon_name() + "(" + "共" + bean.getGoods_info().size() + "件商品）");
            tvCartStoreName.setText("剩余" + bean.getExpirydate() + "天");
            tvLingquCount.setText("（该商品领取数最多不能超过" + bean.getDiscount_people_limit() + "张）");
            zhekouDetailAdapter = new ZhekouDetailAdapter(this);
            zhekouDetailAdapter.setLists(bean.getGoods_info());
            listview.setAdapter(zhekouDetailAdapter);


            // Both amounts pass through Utils.getCouponMoneyStr; the add and subtract buttons
            // later overwrite tvDiscountMoney with original_price times the count, not with
            // discount_money.
            tvTotalMoney.setText(Utils.getCouponMoneyStr(bean.getOriginal_price()));
            tvDiscountMoney.setText(Utils.getCouponMoneyStr(bean.getDiscount_money()));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    /**
     * One handler serves all four clickable views, dispatching on the view id.
     */
    @OnClick({R.id.img_back, R.id.btn_lingqu, R.id.btn_delete_number, R.id.btn_add_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add_number:
                if (mZheKouBean == null) {
                    return;
                }
                // Empty or non-numeric text in the field is read as 0.
                int numb = readGoodsNumber();
                // The limit is checked before incrementing, so with a limit of 3 a field showing 2
                // becomes 3, while a field showing 3 only shows the toast.
                if (numb >= mZheKouBean.getDiscount_people_limit()) {
                    Toast.makeText(this, "该商品领取数最多不能超过" + mZheKouBean.getDiscount_people_limit() + "张", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Zero, negative or unreadable values restart at 1 instead of counting up from
                // them, so "-4" becomes 1.
                if (numb <= 0) {
                    numb = 1;
                } else {
                    numb++;
                }
                etGoodsNumber.setText(numb + "");
                // Recomputed from the new count: for a count of 2 the field shows the formatted
                // value of twice original_price.
                tvDiscountMoney.setText(Utils.getCouponMoneyStr(mZheKouBean.getOriginal_price() * numb));
                break;
            case R.id.btn_delete_number:
                if (mZheKouBean == null) {
                    return;
                }
                int numberss = readGoodsNumber();
                // The count never drops below 1 here; a field showing 1, 0 or text that cannot be
                // parsed is left unchanged.
                if (numberss <= 1) {
                    return;
                }
                numberss--;
                etGoodsNumber.setText(numberss + "");
                tvDiscountMoney.setText(Utils.getCouponMoneyStr(mZheKouBean.getOriginal_price() * numberss));
                break;
            case R.id.btn_lingqu:
                if (mZheKouBean != null) {
                    lingquZhekou(mZheKouBean);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Parses the current text of etGoodsNumber; any NumberFormatException, including text past the
     * int range such as "99999999999", gives 0, and the click handlers and lingquZhekou all treat
     * 0 as no valid count.
     */
    private int readGoodsNumber() {
        try {
            return Integer.parseInt(etGoodsNumber.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Posts a claim for the count in etGoodsNumber; it silently does nothing when no user is
     * signed in, the bean is null or the count is not positive.
     */
    private void lingquZhekou(ZheKouBean bean) {

        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }
        if (bean == null) {
            return;
        }

        // Empty or non-numeric text is read as 0. A count of 0 or less sends no
        // request.
        int count = readGoodsNumber();
        if (count <= 0) {
            return;
        }

        // The request body carries the coupon's discount_id and the claimed count under num.
        Map<String, Object> map = new HashMap<>();
        map.put("discount_id", bean.getDiscount_id());//折扣券id
        map.put("num", count);//领取数量

        // Sends the POST with the signed-in user's token as the token header; the outcome arrives
        // through the EngineCallBack methods below, three of which post their UI work through
        // ThreadUtils.runOnUiThread.
        HttpUtils.with(this)
                .url("https://api.shop.example/discount/receive")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // String concatenation keeps the toast text non-null: a null message shows
                        // as "null".
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String body) {
                        try {
                            // The response body is not read; any successful response opens the
                            // confirmation popup on the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                    View view = new View(ZhekouShopShowActivity.this);
                                    instance.showPop2(ZhekouShopShowActivity.this, view, "您领取的折扣券已经存放到了您的卡卷包，请前往使用。", "确定", "取消", false, new IsDeterminePopInterface() {
                                        @Override
                                        public void delete() {
                                            // delete() closes the popup and finishes this screen,
                                            // while cancel() only closes it and leaves the user
                                            // here.
                                            instance.disimissPop();
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            instance.disimissPop();
                                        }
                                    });

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An expired token opens the login screen on top; this activity is
                                // not finished and stays on the back stack.
                                startActivity(new Intent(ZhekouShopShowActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });

    }
}
