/*
 * Filter screen. onCreate sets up the status bar, wires the cancel and clear buttons and gets the
 * SearchUtils instance, then posts a request for the top-level category list. On success the JSON
 * "data" array is parsed on the UI thread into UserSelectCondition objects, wrapped in a
 * MyTagAdapter and shown in the TagFlowLayout. Picking a tag or pressing clear both build an
 * EventUserSelectCondition, post it on the default EventBus, hand it to SearchUtils.onClick and
 * finish the screen. The tag path carries the chosen condition with the clear flag false, while
 * the clear path sets only the flag to true. A lapsed token opens the login screen.
 */
package com.dradatec.haoshua.userSelect;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.bean.EventUserSelectCondition;
import com.dradatec.haoshua.home.utils.SearchUtils;
import com.dradatec.haoshua.interfaceview.SearchClickInterFace;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选界面
 */
public class HomeScreenActivity extends AppCompatActivity implements View.OnClickListener, MyTagAdapter.OnItemSelectedListener {

    public static final String USER_SELECT_CONDITION_BEAN = "UserSelectCondition";
    public static final int requestSelectCodeNeedReset = 2001;
    private TagFlowLayout mFlowLayout;
    /**
     * Built only when the list loads, so it stays null until onSuccess parses a non-null list.
     */
    private MyTagAdapter myTagAdapter;
    private TextView tv_Search_Clear;
    private SearchUtils searchUtils;
    private SearchClickInterFace searchClickInterFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSStatusbarUtils.with(this).init();
        setContentView(R.layout.activity_home_screen);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mFlowLayout = findViewById(R.id.id_flowlayout);
        tv_Search_Clear = findViewById(R.id.tv_Search_Clear);
        tv_Search_Clear.setOnClickListener(this);
        // Must be set before any tap, since both onClick and onItemSelected call it.
        searchUtils = SearchUtils.getInstance();
        // The request is asynchronous, so the flow layout stays empty until the adapter is set in
        // onSuccess.
        initData();
    }

    /**
     * Called only from the success path, right after myTagAdapter is built.
     */
    private void initView() {
        mFlowLayout.setAdapter(myTagAdapter);
    }

    private void initData() {
        HttpUtils.with(this)
                .url("https://api.shop.example/category/top_level_list")
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // e.getMessage() can be null; appending "" turns it into the text "null"
                        // for the toast.
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("获取筛选列表", "onError:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.e("获取筛选列表", "onSuccess : " + result);
                        // Parsing and adapter setup run inside runOnUiThread because they change
                        // views.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The response must hold a "data" array. If the key is
                                    // missing, a JSONException is thrown; it is logged, a toast
                                    // is shown and the list stays empty.
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    List<UserSelectCondition> objectList = GsonUtil.getObjectList(data.toString(), UserSelectCondition.class);
                                    // If GsonUtil returns null, a parse-failure toast is shown and
                                    // the layout gets no adapter.
                                    if (objectList != null) {
                                        // The constructor takes the listener first and the context
                                        // second, and this activity serves as both.
                                        myTagAdapter = new MyTagAdapter(HomeScreenActivity.this, HomeScreenActivity.this, objectList);
                                        initView();
                                    } else {
                                        HSToastUtil.show("getCartList数据解析失败");
                                    }
                                } catch (JSONException e) {
                                    Log.e("getCartList数据解析失败", "" + e.getMessage());
                                    HSToastUtil.show("getCartList数据解析失败");
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        // A missing network connection shows the same toast as a server failure.
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("服务器异常");
                        Log.e("获取筛选列表", "onError:" + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // The login screen is started on the UI thread, and this screen stays open
                        // behind it.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(HomeScreenActivity.this, AccountLoginAct.class));
                            }
                        });
                    }

                });
    }

    @Override
    public void onClick(View v) {
        // Both checks run on each click, but the IDs differ, so at most one branch acts.
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
        if (v.getId() == R.id.tv_Search_Clear) {
            EventUserSelectCondition userSelectCondition = new EventUserSelectCondition();
            // Clear event: the flag is true and no condition is attached.
            userSelectCondition.setClearDate(true);
            // The event is posted before finish, and the same object also goes straight to
            // SearchUtils.
            EventBus.getDefault().post(userSelectCondition);
            searchUtils.onClick(userSelectCondition);
            finish();
        }
    }

    @Override
    public void onItemSelected(UserSelectCondition userSelectCondition) {
        EventUserSelectCondition userSelectCondition1 = new EventUserSelectCondition();
        userSelectCondition1.setClearDate(false);
        userSelectCondition1.setUserSelectCondition(userSelectCondition);
        EventBus.getDefault().post(userSelectCondition1);
        Log.e("筛选", "筛选界面发送Evt");
        searchUtils.onClick(userSelectCondition1);
        finish();
    }
}
