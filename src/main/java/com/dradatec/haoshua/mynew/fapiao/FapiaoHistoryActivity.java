/*
 * Shows the user's invoice history, fetched from the server, as a vertical list. onCreate binds
 * the views, initView attaches FapiaoHistoryAdapter to the RecyclerView, and only then does
 * getData post the request, so the adapter already exists when the callback fills it. On success,
 * the response's "data" field is parsed into FaPiaoBean items. An empty list shows the no-history
 * text in place of the list. Errors, lost connections and failed responses appear as toasts, and
 * an expired token opens the login screen.
 */
package com.dradatec.haoshua.mynew.fapiao;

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
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.fapiao.adapter.FapiaoHistoryAdapter;
import com.dradatec.haoshua.mynew.fapiao.bean.FaPiaoBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述：发票记录
 */
public class FapiaoHistoryActivity extends HSBaseActivity {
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
    @BindView(R.id.tv_no_fapiao_history)
    TextView tvNoFapiaoHistory;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Unbinder mBind;

    private FapiaoHistoryAdapter fapiaoHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_fapiao_history);
        mBind = ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        tvMainTitle.setText("开票历史");
        fapiaoHistoryAdapter = new FapiaoHistoryAdapter(FapiaoHistoryActivity.this);
        // The orientation is already passed to the constructor; setOrientation sets the same value
        // again.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FapiaoHistoryActivity.this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(fapiaoHistoryAdapter);
    }

    private void getData() {
        // Sends the current user's token in the "token" header; exactly one of the callbacks below
        // reports the outcome.
        HttpUtils.with(this)
                .url("https://api.shop.example/invoice/list")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Appending an empty string turns a null message into text before it is
                        // shown.
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Only the "data" field is read. A body that is not JSON, or has no
                            // "data", throws into the catch below, which toasts the message and
                            // leaves the list as it was.
                            String data = new JSONObject(result).getString("data");
                            List<FaPiaoBean> list = new Gson().fromJson(data, new TypeToken<List<FaPiaoBean>>() {
                            }.getType());
                            fapiaoHistoryAdapter.setList(list);
                            // The empty text and the list always take opposite states: zero items
                            // gives the text VISIBLE and the recycler GONE, and three items gives
                            // the reverse.
                            tvNoFapiaoHistory.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            recycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        } catch (Exception e) {
                            HSToastUtil.show(e.getMessage());
                        }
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
                        // Opens the login screen without finishing this one, so it stays below in
                        // the back stack.
                        startActivity(new Intent(FapiaoHistoryActivity.this, AccountLoginAct.class));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
