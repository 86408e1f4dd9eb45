/*
 * Shows the current user's printer list and starts adding a printer by scanning a code. onCreate
 * inflates the layout, binds the views and attaches the list adapter once. Each onResume shows the
 * loading overlay and posts the list request with the user's token, so the list reloads whenever
 * the screen returns, including after the add screen closes. Every callback of that request hides
 * the overlay on the UI thread, and a successful one refills the shared mDayinJiBeanlist and hands
 * it to the adapter. The right-hand button checks a permission and opens the scanner for a result;
 * scanned text that splits into two parts on ':' opens AddDayinjiActivity.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.dradatec.haoshua.mynew.bean.DayinjiBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DayinjiManageActivity extends HSBaseActivity {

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
    MySwipeRecyclerView recycler;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;

    private Unbinder mBind;
    protected boolean hasSetStatusbarColor = false;
    /**
     * One list instance is reused across reloads: it is cleared when a response carries data, then
     * refilled and passed to the adapter again.
     */
    private List<DayinjiBean> mDayinJiBeanlist = new ArrayList<>();
    private MySwipeRecyclerViewAdapter mySwipeRecyclerViewAdapter;
    /**
     * This request code ties the scanner launch in onViewClicked to the check in onActivityResult.
     */
    private int ADD_REQUEST_CODE = 234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_dayinji_manage);
        // Binding must follow setContentView so the required views exist, and initView relies on
        // the bound fields being set.
        mBind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay is shown again on every resume because getData runs each time; on first
        // start initView has already shown it.
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        getData();
    }

    /**
     * Posts the printer-list request with the current user's token as a header. With no user or no
     * token it returns before any request, which leaves the overlay as it was.
     */
    private void getData() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }

        if (curruntUser.getTokenInfo() == null || curruntUser.getTokenInfo().getToken() == null) {
            return;
        }

        HttpUtils.with(this)
                .url("https://api.shop.example/shop/get_shop_printer_list")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                // Appending "" turns a null exception message into the text "null" instead of
                // passing null to the toast.
                HSToastUtil.show(e.getMessage() + "");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or JSON-null data key skips the list update and only hides the
                    // overlay, so rows from the previous load stay on screen.
                    if (!jsonObject.isNull("data")) {
                        String list = jsonObject.getString("data");
                        // Clearing first means the addAll below replaces the previous rows rather
                        // than appending to them.
                        mDayinJiBeanlist.clear();
                        if (!TextUtils.isEmpty(list)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    List<DayinjiBean> objectList = GsonUtil.getObjectList(list, DayinjiBean.class);
                                    // An empty or unparsable array hands the adapter the cleared
                                    // list, so it shows no rows.
                                    if (objectList != null && objectList.size() > 0) {
                                        mDayinJiBeanlist.addAll(objectList);
                                    }
                                    mySwipeRecyclerViewAdapter.setList(mDayinJiBeanlist);
                                }
                            });
                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // Malformed JSON lands here; the toast shows the parser's message and the
                    // overlay is hidden.
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlPgb != null) {
                                rlPgb.setVisibility(View.GONE);
                            }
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
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast shows the server's code and message; for example, a code of
                        // 500 shows "code:500, " followed by the message.
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An expired token opens the login screen without finishing this activity,
                        // so it stays underneath and getData runs again when it resumes.
                        startActivity(new Intent(DayinjiManageActivity.this, AccountLoginAct.class));
                        if (rlPgb != null) {
                            rlPgb.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs once from onCreate. It shows the overlay, sets the title and the right-hand button
     * text, and attaches a vertical list whose adapter getData fills later.
     */
    private void initView() {
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        tvMainTitle.setText("打印机管理");
        tvRight.setText("新增");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(linearLayoutManager);
        mySwipeRecyclerViewAdapter = new MySwipeRecyclerViewAdapter(this);
        recycler.setAdapter(mySwipeRecyclerViewAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) mBind.unbind();
        if (rlPgb != null) {
            rlPgb.setVisibility(View.GONE);
        }
    }

    /**
     * Both views reach this method through the debounced listeners set in the binding class, which
     * pass the clicked view so it can be told apart by its id.
     */
    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right://新增

                //权限判定
                HSPermissionUtils.checkPermission(this, new HSPermissionUtils.PermissionCallBack() {
                    @Override
                    public void onHadPermission() {
                        //打开扫描二维码
                        startActivityForResult(new Intent(DayinjiManageActivity.this, CaptureActivity.class), ADD_REQUEST_CODE);
                    }

                    @Override
                    public void onNoPermission() {

                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scanner's request code is handled, and the result must carry an intent with
        // extras.
        if (requestCode == ADD_REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            if (bundle.getInt("result_type") == 1) {//扫描成功
                String result = bundle.getString("result_string");
                //这里就是处理的扫描成功后的结果
                if (!TextUtils.isEmpty(result)) {
                    String[] split = result.split(":");
                    // The scan is accepted only if it splits into exactly two parts on ':'. For
                    // example, "A:B" gives 2 parts and opens the add screen with the whole text,
                    // while "ABC" gives 1 part and shows the upgrade toast.
                    if (split.length == 2) {
                        Intent in = new Intent(this, AddDayinjiActivity.class);
                        in.putExtra("result", result);
                        startActivity(in);
                    } else {
                        HSToastUtil.show("版本不支持，请升级");
                    }
                }
            }
        }
    }


}
