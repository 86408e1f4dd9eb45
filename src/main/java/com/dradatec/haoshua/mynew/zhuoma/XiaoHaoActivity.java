/*
 * Android screen that loads a shop's table list from the server, lets the user pick tables in a
 * grid, and posts the picked table numbers with a template id to generate table codes. onCreate
 * reads the template from the intent extra "type", initView wires the buttons and calls setData,
 * which attaches the grid adapter and tap-to-toggle handling. onResume shows the progress overlay
 * and refetches the list on every resume. The fetched beans and the selection list mTempList are
 * shared by the grid, the select-all button and Sheng, which joins the selection with commas. Each
 * network callback hides the overlay, doing UI work through ThreadUtils.runOnUiThread.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.ZhuohaoManageActivity;
import com.dradatec.haoshua.mynew.adapter.ZhuohaoItemAdapter;
import com.dradatec.haoshua.mynew.bean.ZhuoHaoBean;
import com.dradatec.haoshua.mynew.bean.ZhuoMaMoBanListBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity that shows the table grid and sends code-generation requests; it expects a serialized
 * template bean in the "type" extra.
 */
public class XiaoHaoActivity extends HSBaseActivity {
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private RelativeLayout mHeadRootView,mRlPgbSheng;
    private ProgressBar mPb;
    private GridView mGridShengView;
    private Button mBuSheng;
    /**
     * Beans from the last fetch; getData clears and refills this same list object, which is what
     * the adapter receives.
     */
    private List<ZhuoHaoBean> mZhuoHaoBeanBeanlist = new ArrayList<>();
    /**
     * Table numbers the user has selected, in the order they were selected. getData never clears
     * it, so selections outlast a refetch, and it is the list passed to the adapter for marking
     * items.
     */
    private List<String> mTempList = new ArrayList<>();
    private ZhuohaoItemAdapter zhuohaoItemAdapter;
    /**
     * Template chosen on the previous screen; Sheng sends its id as template_id.
     */
    private ZhuoMaMoBanListBean.DataBean type1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_xiao_hao);
        // Read before initView so the template is in place before the generate button can be
        // tapped.
        type1 = (ZhuoMaMoBanListBean.DataBean) getIntent().getSerializableExtra("type");
        Log.d("2121",type1.getTemplate_name());
        initView();
    }

    private void initView() {
        mHeadRootView = (RelativeLayout) findViewById(R.id.head_root_view);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mRlPgbSheng = (RelativeLayout) findViewById(R.id.rl_pgb_sheng);
        mPb = (ProgressBar) findViewById(R.id.pb);
        mGridShengView = (GridView) findViewById(R.id.grid_sheng_view);
        mBuSheng = (Button) findViewById(R.id.bu_sheng);

        // The right-hand title text acts as the select-all button.
        mTvRight.setText("全选");

        mImgBack.setOnClickListener(view-> finish());
        mBuSheng.setOnClickListener(view-> Sheng());
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds every loaded table number that is not yet selected, so repeated taps add no
                // duplicates; it never deselects anything, and nothing happens if no list has
                // loaded yet.
                for (int i = 0; i < mZhuoHaoBeanBeanlist.size(); i++) {
                    if (!mTempList.contains(mZhuoHaoBeanBeanlist.get(i).getTable_num())) {
                        mTempList.add(mZhuoHaoBeanBeanlist.get(i).getTable_num());
                    }
                    zhuohaoItemAdapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter is created here, during onCreate, so it exists before onResume starts the
        // first fetch whose callbacks call setList on it.
        setData();
    }
    /**
     * Builds the grid adapter with no data; items arrive later through setList in getData's
     * callbacks.
     */
    private void setData() {
        zhuohaoItemAdapter = new ZhuohaoItemAdapter(this);
        mGridShengView.setAdapter(zhuohaoItemAdapter);
        //设置GridView的点击，长按时的背景（如果不想要效果，可以直接给上一个没有颜色的资源文件）
        mGridShengView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Tapping an item toggles its table number in the selection and redraws the grid.
        mGridShengView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the bean list directly, which relies on the adapter showing
                // the same list in the same order.
                if (mTempList.contains(mZhuoHaoBeanBeanlist.get(i).getTable_num())) {
                    mTempList.remove(mZhuoHaoBeanBeanlist.get(i).getTable_num());
                } else {
                    mTempList.add(mZhuoHaoBeanBeanlist.get(i).getTable_num());
                }
                zhuohaoItemAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The overlay goes up on every resume, so returning from the login or management screens
        // reloads the table list.
        mRlPgbSheng.setVisibility(View.VISIBLE);
        getData();
    }
    /**
     * Fetches the shop's tables; with no user, no token info or a null token it returns without
     * making a request.
     */
    private void getData() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getTokenInfo() == null) {
            return;
        }
        final String token = currentUser.getTokenInfo().getToken();
        if (token == null) {
            return;
        }
        // POST with only the token header and no body parameters.
        HttpUtils manager = HttpUtils.with(this).
                url("https://api.shopservice.example/shop/get_shop_table_list")
                .header("token", token)
                .post();
        manager.execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing or JSON-null "data" only logs and hides the overlay; the bean list
                    // is not cleared, so the grid keeps its old contents.
                    if (!jsonObject.isNull("data")) {
                        String list = jsonObject.getString("data");
                        // Cleared here, before the posted runnable refills it, so a new response
                        // replaces the old beans rather than adding to them.
                        mZhuoHaoBeanBeanlist.clear();
                        // An empty "data" string takes the else branch, which hands the adapter
                        // the now-empty list.
                        if (!TextUtils.isEmpty(list)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRlPgbSheng.setVisibility(View.GONE);
                                    // Parsing happens inside the UI runnable, so the list is only
                                    // refilled on the UI thread.
                                    List<ZhuoHaoBean> zhuohaoBeans = GsonUtil.getObjectList(list, ZhuoHaoBean.class);
                                    // A null or empty parse result empties the grid.
                                    if (zhuohaoBeans != null && zhuohaoBeans.size() > 0) {
                                        mZhuoHaoBeanBeanlist.addAll(zhuohaoBeans);
                                    }
                                    // Passes the shared selection list along with the beans so the
                                    // adapter can show which tables are selected.
                                    zhuohaoItemAdapter.setList(mZhuoHaoBeanBeanlist, mTempList, 2,0);
                                }
                            });
                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRlPgbSheng.setVisibility(View.GONE);
                                    zhuohaoItemAdapter.setList(mZhuoHaoBeanBeanlist, mTempList, 2,0);
                                }
                            });
                        }
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRlPgbSheng.setVisibility(View.GONE);
                                Log.e("zjjfdkjfkdjfkd", "桌号为空");
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRlPgbSheng.setVisibility(View.GONE);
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
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent= new Intent(XiaoHaoActivity.this, AccountLoginAct.class);
                        startActivity(intent);
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
    /**
     * 生成桌码方法
     */
    boolean isClick;
    /**
     * Sends the selected tables for code generation. It checks user and token first, then requires
     * at least one selection; the overlay is shown only after these checks, so an early return
     * leaves it hidden.
     */
    private void Sheng() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getTokenInfo() == null) {
            return;
        }
        final String token = currentUser.getTokenInfo().getToken();
        if (token == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Because this check comes after the token checks, a logged-out user gets no toast at all.
        if (mTempList.size() < 1) {
            Toast.makeText(this, "最少选中一个桌号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins the selection in order with a comma after each entry, e.g. ["A1","A2"] gives
        // "A1,A2,"; the substring below drops the last character to give "A1,A2".
        for (int i = 0; i < mTempList.size(); i++) {
            stringBuilder.append(mTempList.get(i));
            stringBuilder.append(",");
        }
        String ss = stringBuilder.toString();
        hashMap.put("table_num", ss.substring(0, ss.length() - 1));
        hashMap.put("template_id", type1.getTemplate_id());

        mRlPgbSheng.setVisibility(View.VISIBLE);
        // POST with the token header and the two form parameters table_num and template_id.
        HttpUtils manager = HttpUtils.with(this)
                .url("https://api.shopservice.example/shop/create_shoptable_code")
                .header("token", token)
                .post()
                .addParams(hashMap);

        manager.execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("" + e.getMessage());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }

            // Any successful response shows the prompt dialog; the body is not parsed, and the
            // selection is kept as it was.
            @Override
            public void onSuccess(String s) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mRlPgbSheng.setVisibility(View.GONE);
                        IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                        View view = new View(XiaoHaoActivity.this);
                        // The confirm button, delivered through the delete callback, opens table
                        // management and then dismisses the dialog; cancel only dismisses it.
                        instance.showPop4(XiaoHaoActivity.this, view, "提示", "桌码生码成功,请前往'桌号管理-桌码生成记录'中查看", "确定", "取消1", true, new IsDeterminePopInterface() {
                            @Override
                            public void delete() {
                                Intent intent = new Intent(XiaoHaoActivity.this,ZhuohaoManageActivity.class);
                                startActivity(intent);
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
            public void noNetWorkConnect() {
                // Unlike getData's handler, this one shows the toast from inside the UI runnable.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HSToastUtil.show("网络异常，请稍后再试...");
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                // Server-side failures show the returned code and message and keep the selection,
                // so the user can retry.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        mRlPgbSheng.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                // As in getData, the login screen opens over this one; the selection survives,
                // since only the table list is refetched on return.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mRlPgbSheng.setVisibility(View.GONE);
                        startActivity(new Intent(XiaoHaoActivity.this, AccountLoginAct.class));
                    }
                });
            }
        });
    }
}
