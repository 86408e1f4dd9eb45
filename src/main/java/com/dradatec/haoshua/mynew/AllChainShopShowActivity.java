/*
 * Displays a list of shops belonging to one chain, all supplied by the caller through the
 * launching Intent. After the status bar setup, layout inflation and view binding, initView
 * attaches a vertical list adapter. It then reads the chain name into the title and the serialized
 * shop list into the adapter, and nothing is fetched here. The back image closes the screen.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.doings.bean.ChainShopBean;

import java.util.List;

public class AllChainShopShowActivity extends HSBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Unbinder mBind;
    private CHainShopListAllAdapterNew chainShopListAdapterNew;
    private List<ChainShopBean.ShopChainBean> shopChainBeanList;
    /**
     * Extra keys that callers use when building the Intent: the chain name as a String and the
     * shops as a Serializable List of ShopChainBean.ShopChainBean.
     */
    public static final String SHOP_CHAIN_NAME = "SHOP_CHAIN_NAME";
    public static final String SHOP_LIST = "SHOP_LIST";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        //设置黑色字体的状态栏
        StatusBarUtil.setDarkStatusIcon(this,true);


        setContentView(R.layout.activity_all_chain_shop_show);
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        chainShopListAdapterNew = new CHainShopListAllAdapterNew(this);
        recycler.setAdapter(chainShopListAdapterNew);
        // A missing SHOP_CHAIN_NAME extra yields a null title, and a missing SHOP_LIST passes null
        // to setTypeList.
        Intent intent = this.getIntent();
        if (intent != null) {
            String shopChainName = intent.getStringExtra(SHOP_CHAIN_NAME);
            tvMainTitle.setText(shopChainName);
            // If the extra is not a List, this cast throws ClassCastException; the element type is
            // not checked here, and a mismatch surfaces only where the elements are read.
            shopChainBeanList = (List<ChainShopBean.ShopChainBean>) intent.getSerializableExtra(SHOP_LIST);
            chainShopListAdapterNew.setTypeList(shopChainBeanList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references held through the binding once the screen is destroyed.
        mBind.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
