/*
 * Lets the user pick at most one discount for an order from the coupon and eat-card lists passed
 * in the launching intent, and returns it to the caller with result code 1023. onCreate reads the
 * lists and restores a coupon the caller already marked as selected. It fills both coupon
 * ListViews and, depending on the into_type extra, either the eat-card RecyclerView or a banner
 * linking to an eat-card purchase page. The adapter callbacks share conponSelectPosition and
 * eatCardSelectPosition, clearing every select flag and both positions before marking one item, so
 * only one choice survives. Free-dish coupons take two steps: showSelectListDialog opens a bottom
 * sheet of dishes, and onClickInWhichMeiShi completes the selection before btn_sure packs the
 * chosen bean and a couponType code into the result.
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
 * Acts as the listener for the coupon, eat-card and dish-dialog adapters, and every callback
 * writes the same selection fields, so the order in which taps arrive decides the final choice.
 */
public class ShopCouponActivity extends HSBaseActivity  implements ShopCouponAdapter.ItemOnCheckClick, CouponChangChiKaAdapter.ItempositionAndCheckStatus, MeiShiDuiHuanAdapter.ItemOnCheckClick{
    /**
     * Bundle keys for the serialized extras onCreate reads; the CAN_USE_LIST and NOT_USE_LIST
     * lists must both be present, since they are dereferenced without a null check.
     */
    public final static String  CAN_USE_LIST = "CAN_USE_LIST";
    public final static String  NOT_USE_LIST = "NOT_USE_LIST";
    public final static String  EATCARD_LIST = "EATCARD_LIST";
    /**
     * Read with getSerializableExtra only in the OrderConfirmActivity branch, where it feeds the
     * purchase banner.
     */
    public final static String EATCARD = "EATCARD";
    /**
     * Same text as the literal boolean extra key read in onCreate; when that extra is true the
     * purchase banner is hidden.
     */
    public final static String isHaveButNotCanUseInThisCaipin = "isHaveButNotCanUseInThisCaipin";

    private List<CouponBean> canUseCouponBeanList; //  可用优惠券List
    private List<CouponBean> notUseCouponBeanList; // 不可用优惠券List
    private List<CouponChangChiKaBean> couponChangChiKaBeanList;
    /**
     * Set only from the EATCARD extra in the OrderConfirmActivity branch; when non-null and the
     * banner is visible it supplies the eatcard_id, name and description shown on the banner.
     */
    private CouponChangChiKaBean theMaxYouHuigetYouHuiMaxOne = null; // 最优惠的常吃卡
    /**
     * Purchase page address built from HaoShuaApplication.H5_URL plus an eatcard_id query
     * parameter; it stays null when no banner is set up, and a banner tap then only shows a toast.
     */
    private String jump_buy_url = null;

    private ShopCouponAdapter canUseAdapter;
    private ShopCouponAdapter notUseAdapter;
    private CouponChangChiKaAdapter couponChangChiKaAdapter;
    private Unbinder mBind;

    private BottomSheetDialog mDialog = null;
    private MeiShiDuiHuanAdapter meiShiDuiHuanAdapter = null;

    /**
     * Dish chosen in the free-dish dialog; sent as the freeGoods extra only when the confirmed
     * coupon has coupon_type 3.
     */
    private FreeGoodsBean selectFreeGoodsBean = null;
    /**
     * Coupon and its index in canUseCouponBeanList are remembered between showSelectListDialog and
     * onClickInWhichMeiShi, which reads the index to mark that coupon selected; the index is -1
     * after a deselect tap.
     */
    private CouponBean selectCouponForFreeGoods = null;
    private int selectCouponForFreeGoodsPositon  = -1;

    @BindView(R.id.rl_changchika)
    RelativeLayout rlChangchika; // 畅吃卡布局
    @BindView(R.id.recycler_changchika)
    RecyclerView recyclerChangchika; // 畅吃卡 recyclerview
    @BindView(R.id.tv_kabao_lan)
    TextView tvKabaoLan; // 卡包栏

    @BindView(R.id.rl_goto_buy)
    RelativeLayout rlGotoBuy; // 衡孚 常吃卡
    @BindView(R.id.iv_hengfu)
    ImageView ivHengfu;
    @BindView(R.id.tv_eatcard_name)
    TextView tvEatcardName;
    @BindView(R.id.tv_eatcard_info)
    TextView tvEatcardInfo;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_canUseSize)
    TextView tvCanUseSize; // 可用优惠券个数
    @BindView(R.id.tv_notUseSize)
    TextView tvNotUseSize; // 不可用优惠券个数
    @BindView(R.id.lv_canUse)
    ListView lvCanUse; // 可用优惠券ListView
    @BindView(R.id.lv_notUse)
    ListView lvNotUse;  // 不可用优惠券
    @BindView(R.id.smartRefreshLayout)
    ScrollView smartRefreshLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.linear)
    LinearLayout linear;

    private int conponSelectPosition = -1; // 选中的普通优惠券 或者为商家优惠券  - 1 标识未选中
    /**
     * Each selection callback resets both positions to -1 before setting at most one of them, so a
     * coupon and an eat card are never chosen together.
     */
    private int eatCardSelectPosition = -1; // 选中的 常吃卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色  
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_shop_coupon);
        mBind = ButterKnife.bind(this);

        // getExtras must return a bundle here, because it is used directly for the coupon lists.
        Bundle bundle = getIntent().getExtras();
        canUseCouponBeanList = (List<CouponBean>) bundle.getSerializable(CAN_USE_LIST);
        boolean selectTotag = false;  // 默认无一选中
        // Restores the first coupon the caller flagged as selected: flags [false, true, true] give
        // conponSelectPosition 1 and stop the loop. With no flag set or an empty list it stays -1.
        for (int i = 0; i < canUseCouponBeanList.size(); i++) { // 当 可用的优惠券中有一个为选中时 ，则停止
            CouponBean couponBeanTemp = canUseCouponBeanList.get(i);
            if (couponBeanTemp.isSelect()) {
                selectTotag = true;
            }
            if (selectTotag) {
                conponSelectPosition = i;
                break;
            } else{ // 遍历list 优惠券无一个是选中项
                 // 初始化 选中的 position 为 -1 ，避免 提交的情况
                 conponSelectPosition = -1;
            }
        }
        notUseCouponBeanList = (List<CouponBean>) bundle.getSerializable(NOT_USE_LIST);

        canUseAdapter = new ShopCouponAdapter(this, canUseCouponBeanList, true, this);
        lvCanUse.setAdapter(canUseAdapter);
        // The not-use adapter is built without a listener argument, unlike the can-use adapter
        // above.
        notUseAdapter = new ShopCouponAdapter(this, notUseCouponBeanList, false);
        lvNotUse.setAdapter(notUseAdapter);
        tvCanUseSize.setText("可用优惠卷(" + canUseCouponBeanList.size() + ")");
        tvNotUseSize.setText("不可用优惠卷(" + notUseCouponBeanList.size() + ")");

        Intent intent = getIntent();
        if (intent != null) { // 通过判断 into_type 来确定 页面空布局的填充效果
            String intoType = intent.getStringExtra("into_type"); // into_type 来源页面名称  OrderConfirmActivity  DirectPayActivity
            if (!TextUtils.isEmpty(intoType)) {
                if (intoType.equals("OrderConfirmActivity")) { // 提交订单(点菜页面 OrderConfirmActivity ) 进入点餐卡时
                    couponChangChiKaBeanList = (List<CouponChangChiKaBean>) bundle.getSerializable(EATCARD_LIST);
                    theMaxYouHuigetYouHuiMaxOne = (CouponChangChiKaBean) intent.getSerializableExtra(EATCARD);
                    if (couponChangChiKaBeanList != null && couponChangChiKaBeanList.size() > 0) { // 有提交畅吃卡时 展示提交的畅吃卡
                        rlChangchika.setVisibility(View.VISIBLE);
                        rlGotoBuy.setVisibility(View.GONE);
                        tvKabaoLan.setText("卡包（" + couponChangChiKaBeanList.size() + ")");

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerChangchika.setLayoutManager(linearLayoutManager);
                        // Registering this activity routes eat-card taps to
                        // positionAndCheckStatus.
                        couponChangChiKaAdapter = new CouponChangChiKaAdapter(this);
                        couponChangChiKaAdapter.setTypeList(couponChangChiKaBeanList);
                        couponChangChiKaAdapter.ItempositionAndCheckStatus(this);
                        recyclerChangchika.setAdapter(couponChangChiKaAdapter);
                    }else{
                        rlChangchika.setVisibility(View.GONE);
                        if (theMaxYouHuigetYouHuiMaxOne != null) { // 提交订单(点菜页面 OrderConfirmActivity ) 进入衡孚广告常吃能领
                            rlGotoBuy.setVisibility(View.VISIBLE);
                            HSImageUtils.loadCenterCropWithBigErrorImage(this, HaoShuaApplication.CARDVOUCHERSELECT, ivHengfu);
                            jump_buy_url = HaoShuaApplication.H5_URL;
                            // Picks the separator for the eatcard_id parameter: an H5_URL of
                            // base?a=1 with eatcard_id 7 becomes base?a=1&eatcard_id=7, while a
                            // plain base becomes base?eatcard_id=7.
                            if(jump_buy_url.contains("?")){
                                jump_buy_url += "&";
                            }else{
                                jump_buy_url +="?";
                            }
                            jump_buy_url = jump_buy_url + "eatcard_id=" + theMaxYouHuigetYouHuiMaxOne.getEatcard_id();

                            tvEatcardName.setText(theMaxYouHuigetYouHuiMaxOne.getEatcard_name());
                            tvEatcardInfo.setText(theMaxYouHuigetYouHuiMaxOne.getDesc());
                        }else{
                            rlGotoBuy.setVisibility(View.GONE);
                        }
                    }
                }else if(intoType.equals("DirectPayActivity")){ // 在立即买单页面
                    // This branch never reads the EATCARD extra, so theMaxYouHuigetYouHuiMaxOne
                    // stays null and initView keeps the banner hidden.
                    couponChangChiKaBeanList = (List<CouponChangChiKaBean>) bundle.getSerializable(EATCARD_LIST);
                    if (couponChangChiKaBeanList != null && couponChangChiKaBeanList.size() > 0) { // 有可用畅吃卡时 展示以上畅吃卡
                        rlChangchika.setVisibility(View.VISIBLE);
                        rlGotoBuy.setVisibility(View.GONE);
                        tvKabaoLan.setText("卡包（" + couponChangChiKaBeanList.size() + ")");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerChangchika.setLayoutManager(linearLayoutManager);
                        couponChangChiKaAdapter = new CouponChangChiKaAdapter(this);
                        couponChangChiKaAdapter.setTypeList(couponChangChiKaBeanList);
                        couponChangChiKaAdapter.ItempositionAndCheckStatus(this);
                        recyclerChangchika.setAdapter(couponChangChiKaAdapter);
                    }else{
                        rlChangchika.setVisibility(View.GONE);
                    }
                    rlGotoBuy.setVisibility(View.GONE);
                }else{ // 其余的不填充 畅吃卡，隐藏 购买常吃卡布局
                    rlChangchika.setVisibility(View.GONE);
                    rlGotoBuy.setVisibility(View.GONE);
                }
            }
            boolean isHaveButNotCanUseInThisCaipin = intent.getBooleanExtra("isHaveButNotCanUseInThisCaipin", false); // 优惠券与某个菜品绑定且在当前情况下不可用
            // Runs after the into_type branches, so it overrides any banner they showed; initView
            // then finds it gone and leaves it hidden.
            if (isHaveButNotCanUseInThisCaipin) {
                rlGotoBuy.setVisibility(View.GONE);
            }
        }
        // Must come after setAdapter above, since the helper returns early for a ListView without
        // an adapter.
        setListViewHeighBasedOnChildren(lvCanUse);
        setListViewHeighBasedOnChildren(lvNotUse);
        // initView runs after the into_type handling. It keeps rlGotoBuy only where that handling
        // left it shown with theMaxYouHuigetYouHuiMaxOne, which only the OrderConfirmActivity branch assigns.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife views and dismisses a still-open dish dialog so it is not left
        // showing for a destroyed activity.
        mBind.unbind();
        if(null!=mDialog && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Sets the title and repeats the banner setup from onCreate, rebuilding jump_buy_url with the
     * same separator rule; any other state hides the banner.
     */
    private void initView() {
        tvMainTitle.setText("商家优惠券");
        if (theMaxYouHuigetYouHuiMaxOne != null && rlGotoBuy.getVisibility() == View.VISIBLE) { // 提交订单(点菜页面 OrderConfirmActivity ) 进入衡孚广告常吃能领
            rlGotoBuy.setVisibility(View.VISIBLE);
            HSImageUtils.loadCenterCropWithBigErrorImage(this, HaoShuaApplication.CARDVOUCHERSELECT, ivHengfu);
            jump_buy_url = HaoShuaApplication.H5_URL;
            if(jump_buy_url.contains("?")){
                jump_buy_url += "&";
            }else{
                jump_buy_url +="?";
            }
            jump_buy_url = jump_buy_url + "eatcard_id=" + theMaxYouHuigetYouHuiMaxOne.getEatcard_id();
            tvEatcardName.setText(theMaxYouHuigetYouHuiMaxOne.getEatcard_name());
            tvEatcardInfo.setText(theMaxYouHuigetYouHuiMaxOne.getDesc());
        }else{
            rlGotoBuy.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.img_back, R.id.btn_sure, R.id.rl_goto_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_goto_buy: // 跳转到购买常吃能领
                // jump_buy_url stays null unless a banner was set up, so this guard covers taps
                // made without an address.
                if (!TextUtils.isEmpty(jump_buy_url)) {
                    Intent intent = new Intent(this, JsCallJavaActivity.class);
                    intent.putExtra(JsCallJavaActivity.LOAD_URL, jump_buy_url);
                    startActivity(intent);
                }else{
                    HSToastUtil.show("获取地址异常，请稍后再试");
                    Log.e("购买畅吃卡地址", ""+jump_buy_url);
                }
                break;
            case R.id.btn_sure:
                // Both positions stay -1 until a callback selects something or onCreate restores a
                // preselected coupon.
                if (conponSelectPosition == -1 && eatCardSelectPosition == -1) { // 未选中优惠券和畅吃卡，提示未选择
                    HSToastUtil.show("未选择可用优惠卷");
                }else{
                    // A coupon is checked before an eat card; since the callbacks keep at most one
                    // position set, only one branch can apply.
                    if (conponSelectPosition != -1) {
                        CouponBean couponBeanSend = canUseCouponBeanList.get(conponSelectPosition);
                        Intent itIntent = new Intent();
                        Bundle bundKey = new Bundle();

                        // couponType tells the caller which kind came back: 3 for a free-dish
                        // coupon, with the chosen dish under freeGoods; 2 for coupon_type 2; 0 for
                        // any other coupon type; and 1 for an eat card.
                        if (couponBeanSend.getCoupon_type() == 3) { // 优惠券类型为赠菜券
                            itIntent.putExtra("couponType", 3);
                            bundKey.putSerializable("freeGoods", selectFreeGoodsBean); // 选中的商品
                        }else if(couponBeanSend.getCoupon_type() == 2){
                            itIntent.putExtra("couponType", 2);
                        }else {
                            itIntent.putExtra("couponType", 0);
                        }
                        bundKey.putSerializable("Success", couponBeanSend);
                        itIntent.putExtra("bundle", bundKey);
                        // The caller receives result code 1023 with the chosen bean stored under
                        // Success inside the bundle extra.
                        setResult(1023, itIntent);
                        finish();
                    }else{
                        // eatCardSelectPosition is set only by positionAndCheckStatus, which
                        // indexes this same couponChangChiKaBeanList.
                        CouponChangChiKaBean couponChangChiKaBean = couponChangChiKaBeanList.get(eatCardSelectPosition);
                        Intent itIntent = new Intent();
                        itIntent.putExtra("couponType", 1);
                        Bundle bundKey = new Bundle();
                        bundKey.putSerializable("Success", couponChangChiKaBean);
                        itIntent.putExtra("bundle", bundKey);
                        setResult(1023, itIntent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 根据所有子项的高度动态设置ListView的高度
     *
     * @param listView
     */
    public void setListViewHeighBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Each row is inflated fresh and measured with measure(0, 0), meaning unspecified width
        // and height, so its natural height is what gets summed.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // Adds one divider between each pair of rows: three 100px rows with a 2px divider give 300
        // + 2 * 2 = 304px, while an empty adapter gives 0 because Math.max keeps the divider count
        // from going negative.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Handles a tap on an ordinary coupon: it clears every coupon and eat-card flag and both
     * positions, then applies the tapped state to that one coupon, so a deselect leaves nothing
     * chosen.
     */
    @Override
    public void onClick(int position, boolean select) {
        Log.e("优惠券相关", "回调:" + select);
        this.conponSelectPosition = -1;
        this.eatCardSelectPosition = -1;

        for (CouponBean couponBean: canUseCouponBeanList) {
            couponBean.setSelect(false);
        }
        if (couponChangChiKaBeanList != null) {
            for (CouponChangChiKaBean couponChangChiKaBean: couponChangChiKaBeanList) {
                couponChangChiKaBean.setSelect(false);
            }
            if (couponChangChiKaAdapter != null) {
                couponChangChiKaAdapter.notifyDataSetChanged();
            }
        }

        // Flags live on the bean objects held by the adapters, which is why each change is
        // followed by notifyDataSetChanged.
        CouponBean couponBean = canUseCouponBeanList.get(position);
        couponBean.setSelect(select);

        if (canUseAdapter != null) {
            canUseAdapter.notifyDataSetChanged();
        }
        if (select) {
            this.conponSelectPosition = position;
        }

        Log.e("券选择", "优惠卷 conponSelectPosition:" + conponSelectPosition+ ", eatCardSelectPosition："+ eatCardSelectPosition);
    }

    /**
     * 点击优惠券上盖章下发 常吃能领  赠菜券
     * @param position
     * @param select
     */
    @Override
    public void showSelectListDialog(int position, boolean select) {
        Log.e("优惠券相关", "回调:" + select);
        // Resetting both positions first means nothing counts as chosen while the dish dialog is
        // open; if no dish is picked, btn_sure reports that no coupon is selected.
        conponSelectPosition = -1;
        eatCardSelectPosition = -1;

        selectCouponForFreeGoods= canUseCouponBeanList.get(position);
        // A select tap remembers the coupon's index for onClickInWhichMeiShi and opens the dish
        // dialog. A deselect tap clears the remembered coupon, every select flag and both
        // positions.
        if (select) {
            selectCouponForFreeGoodsPositon = position;
            showCategoryDialog(selectCouponForFreeGoods);

        }else {
            selectCouponForFreeGoods = null;
            selectCouponForFreeGoodsPositon = -1;
            conponSelectPosition = -1;
            eatCardSelectPosition = -1;
            // 取消之前的选择 恢复以前的状态
            for (CouponBean couponBean: canUseCouponBeanList) {
                couponBean.setSelect(false);
            }
            if (couponChangChiKaBeanList != null) {
                for (CouponChangChiKaBean couponChangChiKaBean: couponChangChiKaBeanList) {
                    couponChangChiKaBean.setSelect(false);
                }
                if (couponChangChiKaAdapter != null) {
                    couponChangChiKaAdapter.notifyDataSetChanged();
                }
            }

            CouponBean couponBean = canUseCouponBeanList.get(position);
            couponBean.setSelect(select);

            if (canUseAdapter != null) {
                canUseAdapter.notifyDataSetChanged();
            }
            if (select) {
                conponSelectPosition = position;
            }
        }
    }

    /**
     * 设置点菜中常吃卡选中状态，
     * @param position
     * @param select
     */
    @Override
    public void positionAndCheckStatus(int position, boolean select) {
        // Mirrors onClick for the eat-card list: it clears everything, then applies the tapped
        // state to one eat card. The eat-card adapter that reports these taps is created in
        // onCreate only when couponChangChiKaBeanList is non-empty, so that list is set here.
        this.conponSelectPosition = -1;
        this.eatCardSelectPosition = -1;

        for (CouponBean couponBean: canUseCouponBeanList) {
            couponBean.setSelect(false);
        }
        for (CouponChangChiKaBean couponChangChiKaBean: couponChangChiKaBeanList) {
            couponChangChiKaBean.setSelect(false);
        }

        CouponChangChiKaBean couponChangChiKaBean = couponChangChiKaBeanList.get(position);
        couponChangChiKaBean.setSelect(select);

        if (canUseAdapter != null) {
            canUseAdapter.notifyDataSetChanged();
        }
        if (couponChangChiKaAdapter != null) {
            couponChangChiKaAdapter.notifyDataSetChanged();
        }
        if (select) {
            this.eatCardSelectPosition = position;
        }

        Log.e("券选择", "常吃卡 eatCardSelectPosition：" + eatCardSelectPosition + ", conponSelectPosition:" + conponSelectPosition);
        Log.e("券选择", "常吃卡 couponChangChiKaBean:" + couponChangChiKaBean.toString());
    }


    /**
     * 底部弹出框
     */
    public void showCategoryDialog(CouponBean couponBean){
        // Each call builds a new dialog and replaces mDialog, which onClickInWhichMeiShi and
        // onDestroy dismiss.
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.meishi_duihuanquan);
        RecyclerView recyclerView = (RecyclerView) mDialog.findViewById(R.id.rv_dialog_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // free_goods holds a JSON array that Gson turns into FreeGoodsBean objects; with an empty
        // string no dialog appears, and the coupon stays unselected.
        if (!TextUtils.isEmpty(couponBean.getFree_goods())) { // 防空指针
            // 解析赠菜列表
            Gson gson = new Gson();
            List<FreeGoodsBean> freelist = gson.fromJson(couponBean.getFree_goods(), new TypeToken<List<FreeGoodsBean>>() {
            }.getType());
            // An empty parsed list sets no adapter, but the dialog below is still shown, just
            // without rows.
            if (freelist != null && freelist.size() > 0) {
                meiShiDuiHuanAdapter = new MeiShiDuiHuanAdapter(this, freelist, this);
                recyclerView.setAdapter(meiShiDuiHuanAdapter);
            }
            if(null!=mDialog){
                mDialog.show();
            }
        }
    }

    /**
     * 美食兑换券弹框item 选中的状态
     * @param meiShiFreeGoodsBean
     */
    @Override
    public void onClickInWhichMeiShi(FreeGoodsBean meiShiFreeGoodsBean) {
        // Completes the two-step free-dish selection: after dismissing the dialog, it clears every
        // flag and marks the coupon at selectCouponForFreeGoodsPositon. That index must still hold
        // the value set by showSelectListDialog.
        selectFreeGoodsBean = meiShiFreeGoodsBean;
        Log.e("选中的菜品", "goods_id:"+ selectFreeGoodsBean.getGoods_id() +", name:"+ selectFreeGoodsBean.getName());
        if(null!=mDialog){
            mDialog.dismiss();
        }
        if (selectFreeGoodsBean != null) {
            // 取消用掉之前的选择  恢复以前的状态
            for (CouponBean couponBean: canUseCouponBeanList) {
                couponBean.setSelect(false);
            }
            if (couponChangChiKaBeanList != null) {
                for (CouponChangChiKaBean couponChangChiKaBean: couponChangChiKaBeanList) {
                    couponChangChiKaBean.setSelect(false);
                }
                if (couponChangChiKaAdapter != null) {
                    couponChangChiKaAdapter.notifyDataSetChanged();
                }
            }

            CouponBean couponBean = canUseCouponBeanList.get(selectCouponForFreeGoodsPositon);
            couponBean.setSelect(true);

            if (canUseAdapter != null) {
                canUseAdapter.notifyDataSetChanged();
            }
            // Setting conponSelectPosition here lets btn_sure return this coupon together with the
            // chosen dish when its coupon_type is 3.
            conponSelectPosition = selectCouponForFreeGoodsPositon;
        }
    }
}
