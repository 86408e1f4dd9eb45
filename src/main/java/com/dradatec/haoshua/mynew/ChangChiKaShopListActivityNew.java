/*
 * Shows one long-term card category: it reads a serialized CouponChangChiKaBean from the launching
 * intent, fills the header views from its category info and turns its two JSON shop strings into
 * one list for ChangChiKaShopListAdapterNew. The activity is also the adapter's click listener, so
 * tapping a row comes back to onClickWhichShop, which opens a chain-shop list or a shop's user
 * page depending on the row's type. Views are bound in onCreate and released in onDestroy.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.ChainShopBean;
import com.dradatec.haoshua.mynew.doings.bean.ChangChiKaShopBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.yancy.gallerypick.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChangChiKaShopListActivityNew extends BaseActivity implements ChangChiKaShopListAdapterNew.OnClickItem{

    /**
     * 长期卡特惠单品详情bean
     */
    public static final String COUPONBEAN_BEAN = "COUPONBEAN_BEAN";
    /**
     * Intent extra key under which initView expects the CouponChangChiKaBean; if the extra is
     * missing, nothing is filled and the list stays empty.
     */
    public static String COUPONCHANGCHIKA_BEAN = "COUPONCHANGCHIKA_BEAN";
    protected boolean hasSetStatusbarColor = false;
    private UserInfo curruntUser;
    private Unbinder mBind;
    private ChangChiKaShopListAdapterNew changChiKaShopListAdapterNew;
    /**
     * Merged rows handed to the adapter: all chain shops first (type 1), then all eat-card shops
     * (type 0).
     */
    private List<ChangChiKaShopBean> changChiKaShopBeanLists = new ArrayList<>();
    private static final String CHIAN_ID = "CHIAN_ID";
    private ChainShopBean chainShopBean = null;
    /**
     * 吃喝卡门店
     */
    public static String EATCARD_SHOPS = "EATCARD_SHOPS";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.image)
    RoundCornerImageView image;
    @BindView(R.id.cate_desc)
    TextView cateDesc;
    @BindView(R.id.cate_quanyi)
    TextView cateQuanyi;
    @BindView(R.id.cate_name)
    TextView cateName;
    @BindView(R.id.cate_zhuyi_shixiang)
    TextView cateZhuyiShixiang;
    @BindView(R.id.zhuyi_shixiang)
    LinearLayout zhuyiShixiang;
    @BindView(R.id.middle_info)
    LinearLayout middleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar color and transparency are set before setContentView, and the views are bound
        // only after it. Binding needs the inflated layout to find every required id.
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));//沉浸色
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_chang_chi_ka_shop_list_new);
        mBind = ButterKnife.bind(this);
        initView();
    }

    /**
     * Everything depends on the intent extra: with no bean the title, header and list are left as
     * in the layout and the adapter is never created.
     */
    private void initView() {
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        Intent intent = getIntent();
        if (intent != null) {
            CouponChangChiKaBean couponChangChiKaBean = (CouponChangChiKaBean) intent.getSerializableExtra(COUPONCHANGCHIKA_BEAN);
            if (couponChangChiKaBean != null) {
                CouponChangChiKaBean.CateInfoBean cate_info = couponChangChiKaBean.getCate_info();
                if (cate_info != null) {
                    tvMainTitle.setText(cate_info.getCate_name());
                    cateDesc.setText(cate_info.getCate_desc());
                    // Only null hides a section; an empty string still shows the block with blank
                    // text. The same rule applies to the note block below.
                    if (cate_info.getCate_quanyi() == null) {
                        middleInfo.setVisibility(View.GONE);
                    } else {
                        middleInfo.setVisibility(View.VISIBLE);
                        cateQuanyi.setText(cate_info.getCate_quanyi());
                    }
                    cateName.setText(cate_info.getCate_name());
                    if (cate_info.getCate_note() == null) {
                        zhuyiShixiang.setVisibility(View.GONE);
                    } else {
                        zhuyiShixiang.setVisibility(View.VISIBLE);
                        cateZhuyiShixiang.setText(cate_info.getCate_note());
                    }
                    // A null or empty image URL falls back to a plain color fill, so the view
                    // never keeps an earlier image.
                    if (!TextUtils.isEmpty(cate_info.getCate_img())) {
                        HSImageUtils.loadCenterCropWithBigErrorImage(this, cate_info.getCate_img(), image);
                    } else {
                        image.setImageResource(R.color.color9999);
                    }
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(linearLayoutManager);
                changChiKaShopListAdapterNew = new ChangChiKaShopListAdapterNew(this);
                changChiKaShopListAdapterNew.setOnClickItem(this);
                recycler.setAdapter(changChiKaShopListAdapterNew);
                Gson gson = new Gson();
                // Both shop lists arrive as JSON strings and are parsed into typed lists; a null
                // result from Gson is skipped by the checks below.
                List<ChangChiKaShopBean> eat_shops = gson.fromJson(couponChangChiKaBean.getEatcard_shops(), new TypeToken<List<ChangChiKaShopBean>>() {
                }.getType());
                List<ChangChiKaShopBean> chain_shops = gson.fromJson(couponChangChiKaBean.getChain_shops(), new TypeToken<List<ChangChiKaShopBean>>() {
                }.getType());
                // Order sets the row positions. For example, 2 chain shops and 3 eat shops give 5
                // rows: positions 0–1 have type 1 and positions 2–4 have type 0.
                changChiKaShopBeanLists.clear();
                if (chain_shops != null && chain_shops.size()>0){
                    for (ChangChiKaShopBean chain_shop : chain_shops) {
                        chain_shop.setType(1);
                    }
                    changChiKaShopBeanLists.addAll(chain_shops);
                }
                if (eat_shops != null && eat_shops.size()>0){
                    for (ChangChiKaShopBean eat_shop : eat_shops) {
                        eat_shop.setType(0);
                    }
                    changChiKaShopBeanLists.addAll(eat_shops);
                }
                // The adapter receives the merged list even when both sources were empty, which
                // gives an empty list.
                changChiKaShopListAdapterNew.setTypeList(changChiKaShopBeanLists);
            }
        }

    }

    //设置沉浸色
    public void setStatusbarColor(int color) {
        // Records that a custom color was applied, then sets light-mode status bar icons.
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this)
                .setColor(color).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back button listener; a second unbind would throw,
        // so this runs once per bind.
        mBind.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClickWhichShop(ChangChiKaShopBean changChiKaShopBean) {
        // A null bean is ignored, so a click never starts an activity without data.
        if (changChiKaShopBean == null){
            return;
        }
        // Type 1 rows (chain shops) open the chain list by chain id. Any other type, including 0
        // for eat-card shops, opens the user center for the shop's user id.
        if (changChiKaShopBean.getType() == 1){
            Intent intent = new Intent(this, LiansuoShopListActivity.class);
            intent.putExtra("SHOP_BEAN_CHAIN_ID",changChiKaShopBean.getChain_id());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,UserCenterActivity.class);
            // Appending "" turns the id into a String whatever its declared type; the other two
            // extras are fixed strings.
            intent.putExtra("user_info", changChiKaShopBean.getShop_user_id()+"");
            intent.putExtra("user_TYPE", "2");
            intent.putExtra("is_follow", "0");
            startActivity(intent);
        }
    }
}
