/*
 * Shows the message center screen: a system-message row, a likes row and a fans row, with the
 * latest system message's text under the first. onCreate binds views through ButterKnife and fills
 * that row from a SystemMsgNew passed in the intent under LAST_MSG. onResume then sets the unread
 * tag from a stored flag. loadData can refresh the row by fetching page 1 of the message list from
 * the server. The field mList holds the messages whose first entry is displayed, and the bound
 * view fields are usable only between the bind in onCreate and the unbind in onDestroy.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.SystemMessageDetialActivity;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.model.SystemMsgNew;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends HSBaseActivity {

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
    @BindView(R.id.iv_sys_header)
    CircleImageView ivSysHeader;
    @BindView(R.id.tv_sys_msg)
    TextView tvSysMsg;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.rl_sys_msg)
    RelativeLayout rlSysMsg;
    @BindView(R.id.iv_zan)
    CircleImageView ivZan;
    @BindView(R.id.tv_zan_title)
    TextView tvZanTitle;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.rl_zan)
    RelativeLayout rlZan;
    @BindView(R.id.iv_fens_header)
    CircleImageView ivFensHeader;
    @BindView(R.id.tv_fens_title)
    TextView tvFensTitle;
    @BindView(R.id.tv_fens_num)
    TextView tvFensNum;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    @BindView(R.id.rl_fens)
    RelativeLayout rlFens;
    private Unbinder mBind;
    /**
     * Messages whose first entry drives tvMsgNum; onCreate fills it with at most one item from the
     * intent, and loadData swaps it for a fresh list built from the server response.
     */
    private List<SystemMsgNew> mList = new ArrayList<>();
    private HaoShuaApplication haoShuaApplication;
    private SystemMsgNew systemMsg;
    /**
     * Intent extra key under which callers pass the latest SystemMsgNew as a Serializable; a
     * missing extra leaves the row showing the placeholder text.
     */
    public static final String LAST_MSG = "LAST_MSG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView so the views exist; ButterKnife then assigns every
        // @BindView field and the click handler, and the returned Unbinder is kept for onDestroy.
        mBind = ButterKnife.bind(this);
        tvMainTitle.setText("消息");
        haoShuaApplication = (HaoShuaApplication) getApplication();
        mList.clear();
        Intent intent = getIntent();
        if (intent != null) {
            systemMsg = (SystemMsgNew) intent.getSerializableExtra(LAST_MSG);
            // Only a non-null extra is added, so the list here holds zero or one message.
            if (systemMsg != null) {
                mList.add(systemMsg);
            }
        }
        // The unread tag starts hidden; onResume, which runs after onCreate, decides its final
        // visibility from the stored flag.
        if (tvTag1 != null) {
            tvTag1.setVisibility(View.GONE);
        }
        // Example: an extra whose content is some text shows that text; no extra leaves the list
        // empty and shows the placeholder instead.
        if (mList.size() > 0) {
            SystemMsgNew smn = mList.get(0);
            if (smn != null) {
                if (tvMsgNum != null) {
                    tvMsgNum.setText(smn.getContent());
                }
            } else {
                if (tvMsgNum != null) {
                    tvMsgNum.setText("暂无消息");
                }
                if (tvTag1 != null) {
                    tvTag1.setVisibility(View.GONE);
                }
            }
        } else {
            if (tvMsgNum != null) {
                tvMsgNum.setText("暂无消息");
            }
            if (tvTag1 != null) {
                tvTag1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read on each resume, so returning from the detail screen re-evaluates it; a
        // missing key counts as false and hides the tag.
        boolean isUnread = SpUtils.getInstance().getBoolean("isUnread", false);
        if (isUnread) {
            if (tvTag1 != null) {
                tvTag1.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvTag1 != null) {
                tvTag1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests page 1 of the message list with the current user's token and, on success, shows the
     * first message's content the same way onCreate does. Without a logged-in user it shows an
     * error toast and sends nothing.
     */
    private void loadData(boolean isPull) {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        // The request carries a JSON content type and the token header; the callbacks below split
        // outcomes into transport error, parsed success, no network, failed response and expired
        // token.
        HttpUtils.with(this).url("https://api.shop.example/message/message_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParam("page", 1)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("获取系统消息", "onError:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The code is compared as a string, so only a code field reading "1"
                            // counts as success; any other code shows the server's msg text as a
                            // toast.
                            if (object.getString("code").equals("1")) {
                                JSONObject data = object.getJSONObject("data");
                                JSONObject list = data.getJSONObject("list");
                                JSONArray array = list.getJSONArray("data");
                                // A new list replaces mList rather than clearing it, so the
                                // message taken from the intent in onCreate is dropped. The
                                // expected shape is data.list.data holding an array of message
                                // objects; an empty array yields an empty list and the
                                // placeholder.
                                mList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.getJSONObject(i);
                                    // Each element is turned back into a JSON string and converted
                                    // to SystemMsgNew through GsonUtil.
                                    SystemMsgNew smn = GsonUtil.GsonToBean(jo.toString(), SystemMsgNew.class);
                                    mList.add(smn);
                                }
                                // Views are touched only on the UI thread. The tvMsgNum null
                                // checks matter here because unbind in onDestroy clears that
                                // field, so a response arriving after the screen closes changes
                                // nothing.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mList.size() > 0) {
                                            SystemMsgNew smn = mList.get(0);
                                            if (smn != null) {
                                                if (tvMsgNum != null) {
                                                    tvMsgNum.setText(smn.getContent());
                                                }
                                            } else {
                                                if (tvMsgNum != null) {
                                                    tvMsgNum.setText("暂无消息");
                                                }
                                            }
                                        } else {
                                            if (tvMsgNum != null) {
                                                tvMsgNum.setText("暂无消息");
                                            }
                                        }
                                    }
                                });
                            } else {
                                HSToastUtil.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean fao) {
                        Log.e("获取系统消息", "onFao;Response:" + fao.getMsg());
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and their click listeners; the null checks on
        // view fields elsewhere rely on this.
        mBind.unbind();
    }

    /**
     * One handler serves all four clickable views and dispatches on the view id; the likes and
     * fans rows only show a toast.
     */
    @OnClick({R.id.img_back, R.id.rl_sys_msg, R.id.rl_zan, R.id.rl_fens})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_sys_msg:
                // Opens the system message detail screen; when the user comes back, onResume
                // re-reads the unread flag.
                startActivity(new Intent(MessageActivity.this, SystemMessageDetialActivity.class));
                break;
            case R.id.rl_zan:
                ToastUtils.show(this, "新消息----点赞消息");
                break;
            case R.id.rl_fens:
                ToastUtils.show(this, "新消息----粉丝消息");
                break;
        }
    }
}
