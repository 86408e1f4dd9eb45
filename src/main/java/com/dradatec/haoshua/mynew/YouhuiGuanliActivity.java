/*
 * Shows a coupon-management screen whose container you_frg starts with a home fragment. The add
 * button opens a two-option picker. Confirming a choice sets the heading to the label, removes any
 * earlier coupon fragment, and adds a new YouHuiFragment with the label as argument "tang" while
 * hiding the home fragment. Back returns from a coupon fragment to the home fragment, or closes
 * the screen when the home fragment is already showing. The manager, both fragment fields and the
 * heading view are shared by the click handler, the picker listener and getHideFragment.
 */
package com.dradatec.haoshua.mynew;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.bean.YouZhanBean;
import com.dradatec.haoshua.mynew.youhiu.XianHomeFragment;
import com.dradatec.haoshua.mynew.youhiu.YouHuiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠管理
 */
public class YouhuiGuanliActivity extends HSBaseActivity {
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
    @BindView(R.id.shangjia_youhiu_xinzen)
    TextView shangjiaYouhiuXinzen;
    @BindView(R.id.activity_rootview)
    RelativeLayout activity_rootview;
    /**
     * Picker labels filled by initDatas. The picker's selected index maps straight into this list.
     */
    private ArrayList<String> mHobbyNameList;
    private ArrayList<YouZhanBean> beans1;
    private ArrayList<YouZhanBean> beans;
    private OptionsPickerView mHobbyPickerView;
    private Unbinder mBind;
    @BindView(R.id.you_title)
    TextView title;
    private FragmentManager manager;
    /**
     * Used once in initView. Every later change begins its own transaction.
     */
    private FragmentTransaction transaction;
    /**
     * Home fragment, added once in initView and afterwards only hidden or shown.
     */
    private XianHomeFragment fragment;
    /**
     * Null until the first picker confirm, then replaced on each confirm.
     */
    private YouHuiFragment youHuiFragment;
    protected InputMethodManager inputMethodManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        //设置沉浸式状态栏
        //把布局顶到状态栏，让状态栏不遮挡布局
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_youhui_guanli);
        mBind = ButterKnife.bind(this);
        // Order matters: initView creates the manager and home fragment that the picker listener
        // uses, and initDatas builds the picker that the add button shows.
        initView();
        initDatas();
        initData();
    }
    private void initView () {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        fragment = new XianHomeFragment(this);
        transaction.add(R.id.you_frg, fragment).commit();
    }

    private void initData () {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBind!=null){
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back, R.id.img_right, R.id.shangjia_youhiu_xinzen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The home fragment is hidden only after a picker confirm, so a coupon fragment is
                // showing and back returns to the home fragment instead of finishing.
                if (fragment.isHidden()) {
                    getHideFragment("优惠管理");
                }else {
                    finish();
                }
                break;
            case R.id.img_right:
                break;
            case R.id.shangjia_youhiu_xinzen:
                // The picker is built in onCreate, so it exists by the time any click arrives.
                mHobbyPickerView.show();
                break;
        }
    }

    private void initDatas(){
        List<String> options1Items = new ArrayList<>();
        options1Items.add("优惠券");
        options1Items.add("折扣券");

        mHobbyNameList = new ArrayList<>();
        // Copies the labels in order, so index 0 is the first label and index 1 the second.
        for (int i = 0; i < options1Items.size(); i++) {
            mHobbyNameList.add(options1Items.get(i));
        }
        initHobbyOptionPicker();
    }

    public void initHobbyOptionPicker() {

        mHobbyPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mHobbyNameList.get(options1);
                // Every confirm removes the previous coupon fragment from you_frg and adds a new
                // one. It is kept in youHuiFragment and hidden by getHideFragment.
                if (youHuiFragment != null) {
                    manager.beginTransaction().remove(youHuiFragment).commit();
                }
                // Every confirm creates a fresh fragment whose "tang" argument carries the chosen
                // label.
                youHuiFragment = new YouHuiFragment(YouhuiGuanliActivity.this);
                title.setText(tx);
                Bundle bundle = new Bundle();
                bundle.putString("tang",tx);
                youHuiFragment.setArguments(bundle);
                // Adds and shows the new fragment and hides the home fragment in a single
                // transaction.
                manager.beginTransaction()
                        .add(R.id.you_frg,youHuiFragment)
                        .show(youHuiFragment)
                        .hide(fragment)
                        .commit();
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.activity_rootview))
                .setTitleText("选择优折劵类型")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .build();

        // Single-level picker: only the first index passed to onOptionsSelect is used.
        mHobbyPickerView.setPicker(mHobbyNameList);
    }

    /**
     * Public entry that shows the same picker as the add button.
     */
    public void getHobbyPickerView () {
        mHobbyPickerView.show();
    }

    /**
     * The heading changes only when the argument equals that label. Other values leave it as it
     * is. Expects youHuiFragment to have been created by an earlier confirm, as onViewClicked
     * ensures.
     */
    public void getHideFragment (String title) {
        if ("优惠管理".equals(title)) {
            this.title.setText(title);
        }
        manager.beginTransaction()
                .hide(youHuiFragment)
                .show(fragment)
                .commit();
    }

    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is state-hidden or when no view has
        // focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
