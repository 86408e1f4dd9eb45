/*
 * Shows the shops linked to a card or coupon passed in through the Intent. On creation it styles
 * the status bar, inflates and binds the layout, and sets up a vertical ChangChiKaShopListAdapter.
 * It then reads two optional Serializable extras, each holding a JSON string of shops. Gson parses
 * that string, and a non-empty result replaces the adapter's list. Both extras are checked
 * independently. If both are present, the coupon's non-empty list wins, and the header image ends
 * up hidden. A shop tap opens UserCenterActivity for that shop's user id.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dradatec.haoshua.mynew.doings.bean.ChangChiKaShopBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponBean;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.yancy.gallerypick.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChangChiKaShopListActivity extends BaseActivity implements ChangChiKaShopListAdapter.OnClickItem {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.image)
    RoundCornerImageView image;

    private UserInfo curruntUser;

    /**
     * Both keys are public static, not final, so any code can reassign them. Senders and this
     * reader must use the same value at the moment of use.
     */
    public static String EATCARD_SHOPS = "EATCARD_SHOPS";
    public static String COUPONCHANGCHIKA_BEAN = "COUPONCHANGCHIKA_BEAN";


    protected boolean hasSetStatusbarColor = false;
    private Unbinder mBind;
    /**
     * Extra key for a CouponBean whose free_shops JSON gives the list.
     */
    public static final String COUPONBEAN_BEAN = "COUPONBEAN_BEAN";
    private ChangChiKaShopListAdapter changChiKaShopListAdapter;
    private List<ChangChiKaShopBean> changChiKaShopBeanLists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(ChangChiKaShopListActivity.this);
        StatusBarUtil.setDarkStatusIcon(ChangChiKaShopListActivity.this, true);
        setContentView(R.layout.activity_chang_chi_ka_shop_list);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated content. mBind is kept so onDestroy can release the bindings.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        tvMainTitle = findViewById(R.id.tv_main_title);
        tvMainTitle.setText("\u5546\u6237\u5217\u8868");//商户列表


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);

        changChiKaShopListAdapter = new ChangChiKaShopListAdapter(this);
        // The activity is the adapter's click listener, so shop taps arrive in onClickWhichShop.
        changChiKaShopListAdapter.setOnClickItem(this);
        recycler.setAdapter(changChiKaShopListAdapter);


        Intent intent = getIntent();
        if (intent != null) {
            CouponChangChiKaBean CouponChangChiKaBean = (CouponChangChiKaBean) intent.getSerializableExtra(COUPONCHANGCHIKA_BEAN);
            if (CouponChangChiKaBean != null) {



                // Gson returns null when getEatcard_shops() is null, and an empty list for "[]".
                // Both cases skip the update below, so the adapter keeps whatever it already held.
                List<ChangChiKaShopBean> aaa = new Gson().fromJson(CouponChangChiKaBean.getEatcard_shops(),
                        new TypeToken<List<ChangChiKaShopBean>>() {
                        }.getType());
                if (aaa!=null&&aaa.size()>0){
                    changChiKaShopBeanLists.clear();
                    changChiKaShopBeanLists.addAll(aaa);
                    // The adapter copies changChiKaShopBeanLists, so the activity's list and the
                    // adapter's list are separate after this call.
                    changChiKaShopListAdapter.setTypeList(changChiKaShopBeanLists);
                }

                // The header image is shown for the card case and loaded with
                // loadCenterCropWithBigErrorImage, which gets the card image URL.
                if(image!=null)
                    image.setVisibility(View.VISIBLE);
                HSImageUtils.loadCenterCropWithBigErrorImage(this, CouponChangChiKaBean.getEatcard_img(), image);

            }

            // This is checked whether or not the card extra was present, not as an else branch.
            // Its list and image visibility can therefore override the card's.
            CouponBean CouponBean = (CouponBean) intent.getSerializableExtra(COUPONBEAN_BEAN);
            if (CouponBean != null) {

                List<ChangChiKaShopBean> aaa = new Gson().fromJson(CouponBean.getFree_shops(),
                        new TypeToken<List<ChangChiKaShopBean>>() {
                        }.getType());
                // The list is replaced only when parsing gives at least one shop. An empty or null
                // free_shops leaves the current rows as they are.
                if (aaa!=null&&aaa.size()>0){
                    changChiKaShopBeanLists.clear();
                    changChiKaShopBeanLists.addAll(aaa);
                    changChiKaShopListAdapter.setTypeList(changChiKaShopBeanLists);
                }

                HSImageUtils.loadCenterCropWithBigErrorImage(this, CouponBean.getShop_img(), image);
                // The image is hidden after the load call, so the coupon's shop image is requested
                // but not visible.
                if(image!=null)
                image.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Sets the flag, then applies the color through HSStatusbarUtils and switches the status bar
     * mode. onCreate calls it before setContentView.
     */
    public void setStatusbarColor(int color) {
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this)
                .setColor(color)
                .init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings that onCreate created. mBind is non-null as long as
        // onCreate completed.
        mBind.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClickWhichShop(ChangChiKaShopBean bean) {
        Intent detailActivity = new Intent(this, UserCenterActivity.class);
        detailActivity.putExtra("user_info",""+bean.getShop_user_id());
        detailActivity.putExtra("user_TYPE", "2");
        detailActivity.putExtra("is_follow", "0");
        startActivity(detailActivity);
    }
}
