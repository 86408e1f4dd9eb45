/*
 * Lists the shop's table numbers in a grid, reloads them from the server every time the screen
 * resumes, and deletes a table after the user confirms in a popup. onResume shows the loading
 * overlay and calls getData. Its callback parses the "data" field on the UI thread into
 * mZhuoHaoBeanBeanlist, and that one list is shared by the adapter, the grid's item-click handler
 * and deleteZhuoHao. The placeholder view is shown when the list ends up empty and on several
 * failure paths. Header actions go back or open the add-table screen, and two buttons open the
 * table-code generation and record screens.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.dradatec.haoshua.mynew.adapter.ZhuohaoItemAdapter;
import com.dradatec.haoshua.mynew.bean.ZhuoHaoBean;
import com.dradatec.haoshua.mynew.zhuoma.ShenChengZhuoMaActivity;
import com.dradatec.haoshua.mynew.zhuoma.ZhuomaJiLuActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
*
* 桌号管理
*
* */

public class ZhuohaoManageActivity extends HSBaseActivity {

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
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.pb)
    ProgressBar pb;
    private Unbinder mBind;
    private Button bushengchenf;
    private Button buShengChengjilu;
    private RelativeLayout imageView;
    /**
     * Set to true once setStatusbarColor runs.
     */
    protected boolean hasSetStatusbarColor = false;
    private ZhuohaoItemAdapter zhuohaoItemAdapter;
    @BindView(R.id.rl_pgb1)
    RelativeLayout rlPgb;
    /**
     * Backing list for the grid. getData refills it, deleteZhuoHao shrinks it, and the item-click
     * handler indexes it by grid position. In this class it is only changed inside runOnUiThread
     * or UI callbacks.
     */
    private List<ZhuoHaoBean> mZhuoHaoBeanBeanlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhuohao_manage);
        // bind must come after setContentView so the annotated views already exist. initView,
        // called next, relies on tvMainTitle, tvRight and gridView being set here.
        mBind = ButterKnife.bind(this);
        buShengChengjilu = findViewById(R.id.bu_sheng_jilu);
        bushengchenf = findViewById(R.id.bu_sheng_cheng);
        // These three views come from findViewById, not @BindView, so unbind does not clear them.
        imageView = findViewById(R.id.img);
        initView();
        ZhuomaTiaoZhuan();


    }

    private void ZhuomaTiaoZhuan() {
        // Both screens open on top without finishing this one, so onResume reloads the grid when
        // the user returns.
        bushengchenf.setOnClickListener(view -> startActivity(new Intent(this,ShenChengZhuoMaActivity.class)));
        buShengChengjilu.setOnClickListener(view -> startActivity(new Intent(this,ZhuomaJiLuActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay stays up until one of the request callbacks hides it.
        rlPgb.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * 桌号列表接口
     */
    private void getData() {
        // With no current user, or no token, the request is skipped and the overlay shown by
        // onResume stays visible.
        UserInfo mUserInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (mUserInfo == null)
            return;
        if (mUserInfo.getTokenInfo() != null && mUserInfo.getTokenInfo().getToken() != null) {

            // Sends a POST with only the token header and no body parameters.
            HttpUtils.with(ZhuohaoManageActivity.this)
                    .url("https://api.tableshop.example/shop/get_shop_table_list")
                    .header("token", mUserInfo.getTokenInfo().getToken())
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            // Only the overlay is hidden here, so the grid keeps its previous
                            // contents and the placeholder is left as it was.
                            HSToastUtil.show("" + e.getMessage());
                            if (rlPgb != null) {
                                rlPgb.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // A missing or JSON-null "data" goes to the last branch, which
                                // shows the placeholder.
                                if (!jsonObject.isNull("data")) {

                                    // For an array value, org.json's getString returns its JSON
                                    // text, which GsonUtil parses inside the posted Runnable.
                                    final String list = jsonObject.getString("data");

                                    if (!TextUtils.isEmpty(list)) {

                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // rlPgb is null once onDestroy has unbound the
                                                // views, so a response that arrives after the screen
                                                // has closed changes nothing.
                                                if (rlPgb == null) {
                                                    return;
                                                }
                                                rlPgb.setVisibility(View.GONE);
                                                // Cleared in the same post that refills it.
                                                mZhuoHaoBeanBeanlist.clear();
                                                List<ZhuoHaoBean> zhuoHaoBeanListlist = GsonUtil.getObjectList(list, ZhuoHaoBean.class);

                                                // A null or empty parse result empties the grid
                                                // and shows the placeholder.
                                                if (zhuoHaoBeanListlist != null&&zhuoHaoBeanListlist.size()>0) {
                                                    mZhuoHaoBeanBeanlist.addAll(zhuoHaoBeanListlist);

                                                    // After addAll of a non-empty result the size is at
                                                    // least 1, so this path hides the placeholder.
                                                    if (mZhuoHaoBeanBeanlist.size()==0){

                                                        imageView.setVisibility(View.VISIBLE);
                                                    }else {
                                                        imageView.setVisibility(View.GONE);
                                                    }


                                                    // The adapter gets the same list object that the
                                                    // click handler indexes by position.
                                                    zhuohaoItemAdapter.setList(mZhuoHaoBeanBeanlist,1,0);

                                                } else {
                                                    imageView.setVisibility(View.VISIBLE);
                                                    // The list was cleared above, so the adapter gets an
                                                    // empty list and the grid empties.
                                                    zhuohaoItemAdapter.setList(mZhuoHaoBeanBeanlist,1,0);
                                                }
                                            }
                                        });

                                    } else {

                                        // An empty "data" string only hides the overlay; the grid
                                        // and placeholder keep their current state.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (rlPgb == null) {
                                                    return;
                                                }
                                                rlPgb.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                } else {

                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // imageView is not a bound field, so it is updated
                                            // before the rlPgb null check.
                                            imageView.setVisibility(View.VISIBLE);
                                            if (rlPgb == null) {
                                                return;
                                            }
                                            rlPgb.setVisibility(View.GONE);
                                            Log.e("zjjfdkjfkdjfkd","桌号为空");
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // Exceptions thrown while reading the JSON response land here. The
                                // toast shows the message, and the overlay gives way to the
                                // placeholder.
                                e.printStackTrace();
                                HSToastUtil.show(e.getMessage());
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlPgb == null) {
                                            return;
                                        }
                                        rlPgb.setVisibility(View.GONE);
                                        imageView.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlPgb == null) {
                                        return;
                                    }
                                    rlPgb.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the server's code and message, for example code 2 with
                                    // message "fail" displays "code:2, fail".
                                    HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                    if (rlPgb == null) {
                                        return;
                                    }
                                    rlPgb.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An expired token opens the login screen without finishing
                                    // this activity.
                                    startActivity(new Intent(ZhuohaoManageActivity.this, AccountLoginAct.class));
                                    if (rlPgb == null) {
                                        return;
                                    }
                                    rlPgb.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
        }





    }

    private void initView() {
        tvMainTitle.setText("桌号管理");
        tvRight.setText("新增");

        // The adapter is created once. getData and deleteZhuoHao only replace its contents through
        // setList.
        zhuohaoItemAdapter = new ZhuohaoItemAdapter(ZhuohaoManageActivity.this);

        gridView.setAdapter(zhuohaoItemAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes mZhuoHaoBeanBeanlist directly, which matches the grid because
                // the adapter was given that same list.
                ZhuoHaoBean zhuoHaoBean = mZhuoHaoBeanBeanlist.get(position);
                IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                // Any tap on a cell asks for deletion. A fresh, unattached View is passed as the
                // popup's view argument.
                instance.showPop2(ZhuohaoManageActivity.this, new View(ZhuohaoManageActivity.this), "确定要删除该桌号？", "确定", "取消", true, new IsDeterminePopInterface() {
                    @Override
                    public void delete() {

                        // The popup is dismissed as soon as the request is started, without
                        // waiting for its result.
                        deleteZhuoHao(zhuoHaoBean);

                        instance.disimissPop();

                    }

                    @Override
                    public void cancel() {
                        instance.disimissPop();
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A second unbind would throw IllegalStateException. After this call, every @BindView
        // field, including rlPgb, is null.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @Override
    public void setStatusbarColor(int color) {
        // Records the call, then applies the colour through HSStatusbarUtils. onCreate calls
        // StatusBarUtil.setTransparent and setDarkStatusIcon after this, so those two settings are
        // applied last.
        hasSetStatusbarColor=true;
        HSStatusbarUtils.with(this).setColor(color).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }


    /**
     * ZhuohaoManageActivity_ViewBinding calls this from its debounced listeners on img_back and
     * tv_right.
     */
    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // The new table appears when onResume reloads the list after returning from that
                // screen.
                startActivity(new Intent(this,AddZhuohaoActivity.class));
                break;


        }
    }

    /**
     * Deletes one table by its table_num. On success the bean is removed from the local list
     * rather than reloading the whole list from the server.
     */
    private void deleteZhuoHao(ZhuoHaoBean zhuoHaoBean) {

        UserInfo mUserInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (mUserInfo == null)
            return;
        if (mUserInfo.getTokenInfo() != null && mUserInfo.getTokenInfo().getToken() != null) {

            HttpUtils.with(ZhuohaoManageActivity.this)
                    .url("https://api.tableshop.example/shop/del_shop_table")
                    .header("token", mUserInfo.getTokenInfo().getToken())
                    .addParam("table_num",zhuoHaoBean.getTable_num())
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            // Errors only show a toast; the local list and grid are left
                            // untouched.
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {

                            // The response body is not inspected, so any onSuccess is treated as a
                            // completed deletion.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ZhuohaoManageActivity.this,"桌号删除成功",Toast.LENGTH_SHORT).show();

                                    // contains and remove rely on ZhuoHaoBean.equals. If getData
                                    // replaced the list's contents after the tap, the bean may not
                                    // be found, and then the adapter is not updated.
                                    if (mZhuoHaoBeanBeanlist!=null&&mZhuoHaoBeanBeanlist.contains(zhuoHaoBean)){
                                        mZhuoHaoBeanBeanlist.remove(zhuoHaoBean);
                                        zhuohaoItemAdapter.setList(mZhuoHaoBeanBeanlist,1,0);
                                    }

                                    // The placeholder follows the list size even when nothing was
                                    // removed.
                                    if (mZhuoHaoBeanBeanlist.size()==0){

                                        imageView.setVisibility(View.VISIBLE);
                                    }else {
                                        imageView.setVisibility(View.GONE);
                                    }
                                }
                            });


                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                        }

                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {

                            HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An expired token opens the login screen; the list is not
                                    // changed.
                                    startActivity(new Intent(ZhuohaoManageActivity.this, AccountLoginAct.class));
                                }
                            });
                        }
                    });
        }
    }
}
