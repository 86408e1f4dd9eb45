/*
 * Screen where the user picks one discount for an order: a usable coupon, a free-gift coupon plus
 * the food it redeems, or an eat card. The coupon lists and the optional eat-card list arrive as
 * serializable intent extras, and the caller named by into_type decides which sections show.
 * Adapter callbacks write the choice into conponSelectPosition and eatCardSelectPosition and into
 * the beans' select flags. Each callback resets both positions to -1 before recording the new
 * choice. The confirm button returns the chosen bean with result code 1023 and a couponType of 0,
 * 1 or 3.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.app.BottomSheetDialog;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.mynew.doings.bean.FreeGoodsBean;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.List;

/**
 * 商家优惠券  和  常吃卡（畅吃卡）
 */
public class ShopCouponActivityOlder extends HSBaseActivity implements ShopCouponAdapter.ItemOnCheckClick, CouponChangChiKaAdapterOlder.ItempositionAndCheckStatus, MeiShiDuiHuanAdapter.ItemOnCheckClick {   //包含兑换美食的券

    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.smartRefreshLayout)
    ScrollView smartRefreshLayout;
    @BindView(R.id.tv_canUseSize)
    TextView tvCanUseSize;
    @BindView(R.id.lv_canUse)
    ListView lvCanUse;
    @BindView(R.id.tv_notUseSize)
    TextView tvNotUseSize;
    @BindView(R.id.lv_notUse)
    ListView lvNotUse;
    @BindView(R.id.iv_hengfu)
    ImageView ivHengfu;
    @BindView(R.id.tv_eatcard_name)
    TextView tvEatcardName;
    @BindView(R.id.tv_eatcard_info)
    TextView tvEatcardInfo;
    @BindView(R.id.rl_goto_buy)
    RelativeLayout rlGotoBuy;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_kabao_lan)
    TextView tvKabaoLan;
    @BindView(R.id.recycler_changchika)
    RecyclerView recyclerChangchika;
    @BindView(R.id.rl_changchika)
    RelativeLayout rlChangchika;

    /**
     * Holds the binding returned by ButterKnife.bind so onDestroy can release the bound views.
     */
    private Unbinder mBind;
    /**
     * The same bean objects back canUseAdapter, so setting a bean's select flag and calling
     * notifyDataSetChanged is how a check mark appears or clears.
     */
    private List<CouponBean> canUseCouponBeanList; //可用的优惠券
    private List<CouponBean> notUseCouponBeanList; //不可用的优惠券
    /**
     * Set only when into_type is OrderConfirmActivity or DirectPayActivity and stays null
     * otherwise, which is why most callbacks null-check it.
     */
    private List<CouponChangChiKaBean> couponChangChiKaBeanList;  //常吃卡
    private ShopCouponAdapter canUseAdapter;
    private ShopCouponAdapter notUseAdapter;
    private CouponChangChiKaAdapterOlder couponChangChiKaAdapter;
    /**
     * Extra keys the caller uses to pass the two coupon lists and the eat-card data.
     */
    public static final String CAN_USE_LIST = "CAN_USE_LIST";
    public static final String NOT_USE_LIST = "NOT_USE_LIST";

    public static final String EATCARD_LIST = "EATCARD_LIST";
    public static final String EATCARD = "EATCARD";

    /**
     * Key of a boolean extra; when it is true, the eat-card buy banner is hidden whatever onCreate
     * decided before.
     */
    public static final String isHaveButNotCanUseInThisCaipin = "isHaveButNotCanUseInThisCaipin";

    /**
     * Eat card read from the EATCARD extra, only on the OrderConfirmActivity path; it supplies the
     * eatcard_id, name and description for the buy banner.
     */
    private CouponChangChiKaBean theMaxYouHuigetYouHuiMaxOne = null;
    /**
     * Built as H5_URL plus an eatcard_id query parameter only when the banner is set up; while it
     * is still null, tapping the banner shows a toast instead of opening the page.
     */
    private String jump_buy_url = null;
    private BottomSheetDialog mDialog = null;
    private MeiShiDuiHuanAdapter meiShiDuiHuanAdapter = null;
    /**
     * Food picked in the free-gift dialog; it is returned under "freeGoods" when the confirmed
     * coupon has type 3.
     */
    private FreeGoodsBean selectFreeGoodsBean = null;  // 选定的（友情）赠送的 商品

    /**
     * The free-gift coupon whose dialog is open; it is not marked selected until a food is picked.
     */
    private CouponBean selectCouponForFreeGoods = null;
    /**
     * Index of that coupon in canUseCouponBeanList, or -1; onClickInWhichMeiShi uses it to mark
     * the coupon selected.
     */
    private int selectCouponForFreeGoodsPositon = -1;
    /**
     * Index of the chosen coupon in canUseCouponBeanList, or -1 when none is chosen; the confirm
     * button reads it before eatCardSelectPosition.
     */
    private int conponSelectPosition = -1;
    /**
     * Index into couponChangChiKaBeanList, or -1 when no eat card is chosen.
     */
    private int eatCardSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_shop_coupon_older);
        mBind = ButterKnife.bind(this);

        // Precondition: the extras hold CAN_USE_LIST and NOT_USE_LIST as non-null lists, since
        // both are dereferenced below with no check.
        Bundle bundle = getIntent().getExtras();
        canUseCouponBeanList = (List<CouponBean>) bundle.getSerializable(CAN_USE_LIST);
        // Finds the first coupon the caller already marked selected, so an earlier choice survives
        // reopening. For flags [false, true, true], index 0 leaves -1 and index 1 records 1 and
        // breaks; an empty list leaves -1.
        boolean isSelect = false;
        for (int i = 0; i < canUseCouponBeanList.size(); i++) {
            if (canUseCouponBeanList.get(i).isSelect()) {
                isSelect = true;
            }
            if (isSelect) {
                conponSelectPosition = i;
                break;
            } else {
                conponSelectPosition = -1;
            }
        }
        notUseCouponBeanList = (List<CouponBean>) bundle.getSerializable(NOT_USE_LIST);


        // Only the usable list gets this activity as its listener, so taps on it reach onClick or
        // showSelectListDialog; the unusable list is display-only.
        canUseAdapter = new ShopCouponAdapter(this, canUseCouponBeanList, true, this);
        lvCanUse.setAdapter(canUseAdapter);


        notUseAdapter = new ShopCouponAdapter(this, notUseCouponBeanList, false);
        lvNotUse.setAdapter(notUseAdapter);

        tvCanUseSize.setText("可用优惠卷(" + canUseCouponBeanList.size() + ")");
        tvNotUseSize.setText("不可用优惠卷(" + notUseCouponBeanList.size() + ")");

        // into_type picks the layout: OrderConfirmActivity shows owned eat cards or else a buy
        // banner, DirectPayActivity shows owned eat cards but never the banner, and any other
        // value hides both. When into_type is absent, both sections keep their layout defaults.
        Intent intent = getIntent();
        if (intent != null) {
            String into_type = intent.getStringExtra("into_type");  // 当前进入此界面的页面
            if (!TextUtils.isEmpty(into_type)) {
                if (into_type.equals("OrderConfirmActivity")) {
                    couponChangChiKaBeanList = (List<CouponChangChiKaBean>) bundle.getSerializable(EATCARD_LIST);
                    // Read from the intent itself rather than the bundle; both come from the same
                    // extras.
                    theMaxYouHuigetYouHuiMaxOne = (CouponChangChiKaBean) intent.getSerializableExtra(EATCARD);
                    if (couponChangChiKaBeanList != null && couponChangChiKaBeanList.size() > 0) {
                        rlChangchika.setVisibility(View.VISIBLE);
                        rlGotoBuy.setVisibility(View.GONE);
                        //展示畅吃卡使用列表
                        tvKabaoLan.setText("卡包（" + couponChangChiKaBeanList.size() + ")");

                        // Type 1 is passed to setTypeList, and this activity is registered as the
                        // callback, so taps on a card reach positionAndCheckStatus.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerChangchika.setLayoutManager(linearLayoutManager);
                        couponChangChiKaAdapter = new CouponChangChiKaAdapterOlder(this);
                        couponChangChiKaAdapter.setTypeList(couponChangChiKaBeanList, 1);
                        couponChangChiKaAdapter.ItempositionAndCheckStatus(this);
                        recyclerChangchika.setAdapter(couponChangChiKaAdapter);
                    } else {
                        rlChangchika.setVisibility(View.GONE);
                        // The user owns no usable card, but the caller suggested one, so a banner
                        // offering to buy it is shown instead.
                        if (theMaxYouHuigetYouHuiMaxOne != null) {
                            rlGotoBuy.setVisibility(View.VISIBLE);
                            HSImageUtils.loadCenterCropWithBigErrorImage(this, HaoShuaApplication.CARDVOUCHERSELECT, ivHengfu);

                            // Adds the query separator the base URL needs: a base with no "?"
                            // becomes base?eatcard_id=7, while one already holding "?a=1" becomes
                            // base?a=1&eatcard_id=7.
                            jump_buy_url = HaoShuaApplication.H5_URL;
                            if (jump_buy_url.contains("?")) {
                                jump_buy_url = jump_buy_url + "&";
                            } else {
                                jump_buy_url = jump_buy_url + "?";
                            }
                            jump_buy_url = jump_buy_url + "eatcard_id=" + theMaxYouHuigetYouHuiMaxOne.getEatcard_id();

                            tvEatcardName.setText(theMaxYouHuigetYouHuiMaxOne.getEatcard_name());
                            tvEatcardInfo.setText(theMaxYouHuigetYouHuiMaxOne.getDesc());
                        } else {
                            rlGotoBuy.setVisibility(View.GONE);
                        }
                    }
                } else if (into_type.equals("DirectPayActivity")) {
                    couponChangChiKaBeanList = (List<CouponChangChiKaBean>) bundle.getSerializable(EATCARD_LIST);
                    if (couponChangChiKaBeanList != null && couponChangChiKaBeanList.size() > 0) {
                        rlChangchika.setVisibility(View.VISIBLE);
                        rlGotoBuy.setVisibility(View.GONE);
                        //展示畅吃卡使用列表
                        tvKabaoLan.setText("卡包（" + couponChangChiKaBeanList.size() + ")");

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerChangchika.setLayoutManager(linearLayoutManager);
                        couponChangChiKaAdapter = new CouponChangChiKaAdapterOlder(this);
                        couponChangChiKaAdapter.setTypeList(couponChangChiKaBeanList, 1);
                        couponChangChiKaAdapter.ItempositionAndCheckStatus(this);
                        recyclerChangchika.setAdapter(couponChangChiKaAdapter);
                    } else {
                        rlChangchika.setVisibility(View.GONE);
                    }
                    rlGotoBuy.setVisibility(View.GONE);
                } else {
                    rlChangchika.setVisibility(View.GONE);
                    rlGotoBuy.setVisibility(View.GONE);
                }
            }
            // This check runs after into_type is handled so it can override a banner shown there.
            boolean isHaveButNotCanUseInThisCaipin_flag = intent.getBooleanExtra(isHaveButNotCanUseInThisCaipin, false);
            if (isHaveButNotCanUseInThisCaipin_flag) {
                rlGotoBuy.setVisibility(View.GONE);
            }
        }

        // Heights are fixed after the adapters are set, because the measurement reads rows from
        // each list's adapter.
        setListViewHeighBasedOnChildren(lvCanUse);
        setListViewHeighBasedOnChildren(lvNotUse);

        // Runs last because initView reads the banner visibility chosen above.
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Sets the title, then rebuilds the banner image, buy URL and texts only if a suggested card
     * exists and the banner was not hidden in onCreate; in every other case it hides the banner,
     * so a layout default of visible never survives.
     */
    private void initView() {
        tvMainTitle.setText("商家优惠券");

        if (theMaxYouHuigetYouHuiMaxOne != null && rlGotoBuy.getVisibility() != View.GONE) {
            rlGotoBuy.setVisibility(View.VISIBLE);
            HSImageUtils.loadCenterCropWithBigErrorImage(this, HaoShuaApplication.CARDVOUCHERSELECT, ivHengfu);

            jump_buy_url = HaoShuaApplication.H5_URL;
            if (jump_buy_url.contains("?")) {
                jump_buy_url = jump_buy_url + "&";
            } else {
                jump_buy_url = jump_buy_url + "?";
            }
            jump_buy_url = jump_buy_url + "eatcard_id=" + theMaxYouHuigetYouHuiMaxOne.getEatcard_id();

            tvEatcardName.setText(theMaxYouHuigetYouHuiMaxOne.getEatcard_name());
            tvEatcardInfo.setText(theMaxYouHuigetYouHuiMaxOne.getDesc());
        } else {
            rlGotoBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back, confirm and banner taps; back closes the screen without setting a result.
     */
    @OnClick({R.id.img_back, R.id.btn_sure, R.id.rl_goto_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_sure:   // 确定
                // A coupon wins over an eat card when both positions are set, though the callbacks
                // reset both before each new choice.
                if (conponSelectPosition == -1 && eatCardSelectPosition == -1) {//没有选中商家优惠券也没有选中常吃卡
                    // 未选择可用优惠卡
                    HSToastUtil.show("未选择可用优惠卷");
                } else if (conponSelectPosition != -1) {  //选中商家优惠券
                    // The result intent carries couponType and a nested Bundle under "bundle"
                    // whose "Success" entry is the chosen bean; result code 1023 is what the
                    // caller receives.
                    CouponBean couponBean = canUseCouponBeanList.get(conponSelectPosition);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Type 3 is the free-gift coupon, so the food picked in the dialog travels
                    // with it.
                    if (couponBean.getCoupon_type() == 3) {
                        intent.putExtra("couponType", 3);  //(3) 友情赠送
                        bundle.putSerializable("freeGoods", selectFreeGoodsBean);  //如果是 友情赠送 还有关联商品的信息

                    } else {
                        intent.putExtra("couponType", 0);  //(0) 优惠券
                    }
                    bundle.putSerializable("Success", couponBean);
                    intent.putExtra("bundle", bundle);
                    setResult(1023, intent);
                    finish();
                } else {  //选中常吃卡
                    CouponChangChiKaBean couponChangChiKaBean = couponChangChiKaBeanList.get(eatCardSelectPosition);
                    Intent intent = new Intent();
                    intent.putExtra("couponType", 1);  //(1) 常吃卡
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Success", couponChangChiKaBean);
                    intent.putExtra("bundle", bundle);
                    setResult(1023, intent);
                    finish();
                }
                break;
            // Opens the buy page in JsCallJavaActivity; jump_buy_url is only set when the banner
            // was built.
            case R.id.rl_goto_buy:
                //购买
                if (!TextUtils.isEmpty(jump_buy_url)) {
                    Intent intent_jumpBuy = new Intent(this, JsCallJavaActivity.class);
                    intent_jumpBuy.putExtra(JsCallJavaActivity.LOAD_URL, jump_buy_url);
                    startActivity(intent_jumpBuy);
                } else {
                    HSToastUtil.show("获取地址异常，请稍后再试");
                    Log.e("购买畅吃卡地址", "" + jump_buy_url);
                }
                break;
        }
    }


    /**
     * Gives the list a fixed height that fits every row, so the whole list shows at once and the
     * outer ScrollView does the scrolling. Each row is built and measured with measure(0, 0),
     * which is unspecified in both directions, and dividers are added only between rows. For 3
     * rows of 100px with a 2px divider, the height is 300 + 2 × 2 = 304; an empty adapter gives 0
     * + 2 × max(0, -1) = 0.
     */
    public void setListViewHeighBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }


    /**
     * Callback for an ordinary coupon. It clears every coupon and eat-card flag, then sets only
     * the tapped coupon to isChecked, so unchecking leaves nothing chosen. nowCheckPosition is
     * taken as a valid index into canUseCouponBeanList.
     */
    @Override
    public void onClick(int nowCheckPosition, boolean isChecked) {
        //点击优惠券
        Log.e("优惠卷相关", "回调:" + isChecked);

        conponSelectPosition = -1;
        eatCardSelectPosition = -1;

        for (CouponBean couponBean : canUseCouponBeanList) {//优惠券
            couponBean.setSelect(false);
        }

        if (couponChangChiKaBeanList != null) {
            for (CouponChangChiKaBean couponChangChiKaBean : couponChangChiKaBeanList) {//常吃卡
                couponChangChiKaBean.setSelect(false);
            }
            if (couponChangChiKaAdapter != null) {
                couponChangChiKaAdapter.notifyDataSetChanged();
            }
        }


        canUseCouponBeanList.get(nowCheckPosition).setSelect(isChecked);
        if (canUseAdapter != null) {
            canUseAdapter.notifyDataSetChanged();
        }

        // The position is recorded only on a check; an uncheck leaves both positions at -1.
        if (isChecked) {
            conponSelectPosition = nowCheckPosition;
        }

        Log.e("券选择", "优惠卷 conponSelectPosition:" + conponSelectPosition + ", eatCardSelectPosition：" + eatCardSelectPosition);
    }

    /**
     * Callback for a free-gift coupon. A check only remembers the coupon and opens the food
     * dialog, and both positions stay -1 until a food is picked, so confirming first shows the
     * not-selected toast. An uncheck clears the pending coupon and every flag.
     */
    @Override
    public void showSelectListDialog(int nowCheckPosition, boolean isChecked) {
        // 如果选的是 友情赠送的券 那么此处接到回调，下一步响应点击事件，就弹出优惠券 美食兑换弹框
        // 如果选的不是 友情赠送的券 那么此处接到回调，下一步响应点击事件，就选中了 普通优惠券
        Log.e("优惠卷相关", "回调:" + isChecked);

        conponSelectPosition = -1;
        eatCardSelectPosition = -1;

        selectCouponForFreeGoods = canUseCouponBeanList.get(nowCheckPosition);

        // The coupon is not flagged here; onClickInWhichMeiShi flags it after a food is picked.
        if (isChecked) { // 如果当前被选中（ 此处暂不设置选中此优惠券，放到美食兑换弹框选中后再设置 ）
            selectCouponForFreeGoodsPositon = nowCheckPosition;  //记录选的是第几个  此处是（关系到能否选中的因子）
            showCategoryDialog(selectCouponForFreeGoods);
        } else {
            selectCouponForFreeGoods = null;
            selectCouponForFreeGoodsPositon = -1;
            conponSelectPosition = -1;
            eatCardSelectPosition = -1;

            for (CouponBean couponBean : canUseCouponBeanList) {//优惠券
                couponBean.setSelect(false);
            }

            if (couponChangChiKaBeanList != null) {
                for (CouponChangChiKaBean couponChangChiKaBean : couponChangChiKaBeanList) {//常吃卡
                    couponChangChiKaBean.setSelect(false);
                }
                if (couponChangChiKaAdapter != null) {
                    couponChangChiKaAdapter.notifyDataSetChanged();
                }
            }


            canUseCouponBeanList.get(nowCheckPosition).setSelect(isChecked);
            if (canUseAdapter != null) {
                canUseAdapter.notifyDataSetChanged();
            }

            if (isChecked) {
                conponSelectPosition = nowCheckPosition;
            }
        }
    }

    /**
     * Callback for an eat card. It mirrors onClick: it clears all flags, sets the tapped card to
     * ischeck and refreshes both adapters so a coupon check mark disappears.
     * couponChangChiKaBeanList is not null-checked here, since the card adapter that calls back
     * exists only when that list has entries.
     */
    @Override
    public void positionAndCheckStatus(int nowCheckPosition, boolean ischeck) {
        //点击常吃卡
        conponSelectPosition = -1;
        eatCardSelectPosition = -1;

        for (CouponBean couponBean : canUseCouponBeanList) {//优惠券
            couponBean.setSelect(false);
        }

        for (CouponChangChiKaBean couponChangChiKaBean : couponChangChiKaBeanList) {//常吃卡
            couponChangChiKaBean.setSelect(false);
        }

        CouponChangChiKaBean nowChangChiKaBean = couponChangChiKaBeanList.get(nowCheckPosition);
        nowChangChiKaBean.setSelect(ischeck);//只能单选   指定位置为选择
        if (canUseAdapter != null) {
            canUseAdapter.notifyDataSetChanged();
        }
        if (couponChangChiKaAdapter != null) {
            couponChangChiKaAdapter.notifyDataSetChanged();
        }

        if (ischeck) {
            eatCardSelectPosition = nowCheckPosition;
        }

        Log.e("券选择", "常吃卡 eatCardSelectPosition：" + eatCardSelectPosition + ", conponSelectPosition:" + conponSelectPosition);
        Log.e("券选择", "常吃卡 couponChangChiKaBean:" + nowChangChiKaBean.toString());
    }

    /**
     * Builds a new bottom sheet on each call and stores it in mDialog for later dismissal. The
     * coupon's free_goods JSON string is parsed with Gson into FreeGoodsBean items, and the
     * adapter gets this activity as its listener, so a pick reaches onClickInWhichMeiShi.
     */
    public void showCategoryDialog(CouponBean selectCouponForFreeGoods) {
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.meishi_duihuanquan);

        RecyclerView rv_dialog_category = (RecyclerView) mDialog.findViewById(R.id.rv_dialog_category);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dialog_category.setLayoutManager(linearLayoutManager);

        // The dialog opens only when free_goods is non-empty; if it parses to an empty list, the
        // sheet still shows but with no adapter.
        if (!TextUtils.isEmpty(selectCouponForFreeGoods.getFree_goods())) {
            List<FreeGoodsBean> freeGoodsBeans = new Gson().fromJson(selectCouponForFreeGoods.getFree_goods(), new TypeToken<List<FreeGoodsBean>>() {
            }.getType());
            if (freeGoodsBeans != null && freeGoodsBeans.size() > 0) {
                meiShiDuiHuanAdapter = new MeiShiDuiHuanAdapter(this, freeGoodsBeans, ShopCouponActivityOlder.this);
                rv_dialog_category.setAdapter(meiShiDuiHuanAdapter);
            }

            if (mDialog != null) {
                mDialog.show();
            }
        }
    }

    /**
     * Stores the picked food, closes the sheet, then makes the pending free-gift coupon the only
     * selection. It depends on selectCouponForFreeGoodsPositon having been recorded by
     * showSelectListDialog when the dialog opened.
     */
    @Override
    public void onClickInWhichMeiShi(FreeGoodsBean selectFreeGoodsBean) {
        // 选中美食兑换
        this.selectFreeGoodsBean = selectFreeGoodsBean;
        Log.e("选中的菜品", "goods_id:" + this.selectFreeGoodsBean.getGoods_id() + ", name:" + this.selectFreeGoodsBean.getName());

        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (this.selectFreeGoodsBean != null) {   // 选中 友情赠送 优惠券 （兑换美食）
            for (CouponBean couponBean : canUseCouponBeanList) {//优惠券
                couponBean.setSelect(false);
            }

            if (couponChangChiKaBeanList != null) {
                for (CouponChangChiKaBean couponChangChiKaBean : couponChangChiKaBeanList) {//常吃卡
                    couponChangChiKaBean.setSelect(false);
                }
                if (couponChangChiKaAdapter != null) {
                    couponChangChiKaAdapter.notifyDataSetChanged();
                }
            }

            canUseCouponBeanList.get(selectCouponForFreeGoodsPositon).setSelect(true);
            if (canUseAdapter != null) {
                canUseAdapter.notifyDataSetChanged();
            }

            // From here the confirm button returns this coupon with couponType 3 and the stored
            // food.
            conponSelectPosition = selectCouponForFreeGoodsPositon;
        }
    }
}
