/*
 * Builds the profile page and keeps it in step with the server, showing either a merchant or an
 * ordinary-user layout depending on AccountManagerNew.isCommerical(). onCreateView fills the page
 * from the locally stored user. Each onResume starts a profile reload through initData, which
 * saves the reply and redraws through initLoadPersonalInformation, and fetches the latest system
 * message off the UI thread. A shared unread flag in SpUtils drives the message badge, and
 * isUpLoadSuccess stops profile requests from stacking. onActivityResult handles two flows:
 * request code 2001 sends a scanned QR key to the shop scan endpoint, and code 21 takes a picked
 * background image, compresses it if needed, uploads it, records the new URL, then reloads the
 * profile.
 */
package com.dradatec.haoshua.mynew;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.customview.alertview.AlertView;
import com.dradatec.haoshua.customview.alertview.OnItemClickListener;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.TokenInfo;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.AttentionAndFansActivity;
import com.dradatec.haoshua.mine.EditDataActivity;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.model.SystemMsgNew;
import com.dradatec.haoshua.mynew.bean.ScanShowShopBean;
import com.dradatec.haoshua.mynew.rewardhistory.RewardHistoryActivity;
import com.dradatec.haoshua.mynew.uploadproduct.ProductManage;
import com.dradatec.haoshua.mynew.uploadproduct.QuestionActivity;
import com.dradatec.haoshua.mynew.uploadproduct.SettingActivity;
import com.dradatec.haoshua.mywork.MyWorkActivity;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.SpUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 【我的】界面
 */

public class MyFragmentOlder extends HSBaseFragment {

    /**
     * Unread badge on the shop message entry; onResume shows it only for user type "2" when the
     * stored unread flag is set.
     */
    @BindView(R.id.tv_tag_message_shop)
    TextView tvTagMessageShop;
    /**
     * Several bindings share these lines; tvAccount holds the balance text, which is the stored
     * integer divided by 100.
     */
    @BindView(R.id.iv_account_icon)
    ImageView ivAccountIcon; @BindView(R.id.tv_account)
    TextView tvAccount; @BindView(R.id.tv_message)
    TextView tvMessage; @BindView(R.id.ll_message)
    LinearLayout llMessage; @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;
    /**
     * Unread badge on the personal message entry; onResume shows it only for user type "1" when
     * the stored unread flag is set.
     */
    @BindView(R.id.tv_tag_message_person)
    TextView tvTagMessagePerson;
    @BindView(R.id.divider_line)
    View dividerLine;
    /**
     * Background image at the top of the page. Tapping it starts the picker whose result returns
     * under request code 21, and the chosen file is previewed here before it is uploaded.
     */
    @BindView(R.id.iv_may_top)
    ImageView ivMayTop;
    /**
     * Avatar; without an avatar URL it is filled with a plain color resource.
     */
    @BindView(R.id.iv_my_head)
    CircleImageView ivMyHead;
    @BindView(R.id.ll_agreement_and_statement)
    LinearLayout llAgreementAndStatement;
    @BindView(R.id.ll_agreement_and_statement_user)
    LinearLayout llAgreementAndStatementUser;
    /**
     * This block and llBusinessMiddle are shown only for merchant accounts, and the two
     * ordinary-user blocks are hidden in that case. Both onCreateView and
     * initLoadPersonalInformation set the four together so exactly one pair is visible.
     */
    @BindView(R.id.ll_business_lists)
    LinearLayout llBusinessLists;
    @BindView(R.id.ll_business_middle)
    LinearLayout llBusinessMiddle;
    @BindView(R.id.ll_business_wallet)
    LinearLayout llBusinessWallet;
    @BindView(R.id.ll_contact_service)
    LinearLayout llContactService;
    @BindView(R.id.ll_contact_service_user)
    LinearLayout llContactServiceUser;
    @BindView(R.id.ll_dayinji)
    LinearLayout llDayinji;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_kaifapiao)
    LinearLayout llKaifapiao;
    @BindView(R.id.ll_merchant_entry)
    LinearLayout llMerchantEntry;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_release)
    LinearLayout llMyRelease;
    @BindView(R.id.ll_mylike)
    LinearLayout llMylike;
    @BindView(R.id.ll_mywork)
    LinearLayout llMywork;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_ordinary_cart)
    LinearLayout llOrdinaryCart;
    @BindView(R.id.ll_ordinary_kaquan)
    LinearLayout llOrdinaryKaquan;
    @BindView(R.id.ll_ordinary_message)
    LinearLayout llOrdinaryMessage;
    @BindView(R.id.ll_ordinary_order)
    LinearLayout llOrdinaryOrder;
    @BindView(R.id.ll_ordinary_user_lists)
    LinearLayout llOrdinaryUserLists;
    @BindView(R.id.ll_ordinary_user_middle)
    LinearLayout llOrdinaryUserMiddle;
    @BindView(R.id.ll_ordinary_wallet)
    LinearLayout llOrdinaryWallet;
    @BindView(R.id.ll_product_change)
    LinearLayout llProductChange;
    @BindView(R.id.ll_sales_records)
    LinearLayout llSalesRecords;
    @BindView(R.id.ll_scan_goods)
    LinearLayout llScanGoods;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_setting_user)
    LinearLayout llSettingUser;
    @BindView(R.id.ll_zhuohao)
    LinearLayout llZhuohao;
    /**
     * Tapping this copies whatever tvUserid currently displays to the clipboard.
     */
    @BindView(R.id.tv_cope_icon)
    TextView tvCopeIcon;
    @BindView(R.id.tv_edit_myInfo)
    TextView tvEditMyInfo;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    /**
     * This count and the two other counts show values up to 9999 as plain numbers and larger
     * values in units of 10000 with a "w" suffix.
     */
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_userid_text)
    TextView tvUseridText;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are cleared.
     */
    private Unbinder mUnbinder;
    private HaoShuaApplication application;
    private Dialog mDialog;
    private View mRootView;

    /**
     * Builds the fragment with no arguments bundle, so all state comes from AccountManagerNew at
     * run time.
     */
    public static MyFragmentOlder newInstance() {
        MyFragmentOlder fragment = new MyFragmentOlder();
        return fragment;
    }

    private void showNotOpenAlert() {
        new AlertView("提示", "还未开放该功能", null, new String[]{"确认"},
                null,
                getActivity(),
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }).show();
    }

    /**
     * Inflates the layout and binds views. A logged-in user's page is filled from the locally
     * stored UserInfo, so something is visible before initData's network reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (HaoShuaApplication) getActivity().getApplication();
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.my_fragment_older, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // These two rows are looked up by hand rather than bound. Their ids are still in the
        // @OnClick list, so taps on them reach onViewClicked.
        ll_rewardHistory = mRootView.findViewById(R.id.ll_RewardHistory);
        ll_rewardHistory2 = mRootView.findViewById(R.id.ll_RewardHistory2);
        // A logged-out user is sent to the login screen, but the view is still returned with the
        // layout's defaults and no profile data.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            startActivity(new Intent(getActivity(), AccountLoginAct.class));
        } else {
            if (AccountManagerNew.getInstance().isCommerical()) {
                llBusinessLists.setVisibility(View.VISIBLE);
                llBusinessMiddle.setVisibility(View.VISIBLE);

                llOrdinaryUserLists.setVisibility(View.GONE);
                llOrdinaryUserMiddle.setVisibility(View.GONE);
            }else {
                llBusinessLists.setVisibility(View.GONE);
                llBusinessMiddle.setVisibility(View.GONE);
                llOrdinaryUserLists.setVisibility(View.VISIBLE);
                llOrdinaryUserMiddle.setVisibility(View.VISIBLE);
            }
            // A balance of 1234 shows as "12.34" here, the same as the refresh in
            // initLoadPersonalInformation.
            tvAccount.setText((double)AccountManagerNew.getInstance().getCurruntUser().getBalance()/100+"");
            // Reads the current user again, on the assumption that a logged-in account always has
            // a current user.
            UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
            tvUserName.setText(userInfo.getNickname());
            tvUserid.setText(userInfo.getHaoshua_id());

            // Here both a null and an empty introduction get the placeholder prompt. The server
            // refresh path in initLoadPersonalInformation tests only for null.
            if (userInfo.getAbout() == null || userInfo.getAbout().equals("")) {
                tvUserIntro.setText("您还没有添加个人简介， 点击编辑资料进行修改");
            } else {
                tvUserIntro.setText(userInfo.getAbout());
            }
        }

        return mRootView;
    }

    /**
     * Clears both badges, may reload the profile, starts a background message fetch, and then sets
     * one badge from the unread flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Hiding both badges first means a badge from an earlier resume disappears when the user
        // type or flag no longer calls for it.
        tvTagMessagePerson.setVisibility(View.GONE);
        tvTagMessageShop.setVisibility(View.GONE);

        // isUpLoadSuccess is false only while an initData request is in flight. It starts true, so
        // the first resume loads the profile, and repeated resumes during a slow request don't
        // send another.
        if (isUpLoadSuccess) {
            initData();
        }

        // The message fetch runs asynchronously, so the flag read below comes from an earlier
        // fetch. A message that arrives now only shows its badge on the next resume.
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                getLastMessage();
            }
        });
        // This fragment only ever writes true to the "isUnread" key, in getLastMessage.
        final boolean isUnread = SpUtils.getInstance().getBoolean("isUnread", false);
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo!= null) {
            // User type "1" uses the personal badge and "2" uses the shop badge. Any other type
            // leaves both badges hidden as set above.
            if (userInfo.getUser_type().equals("1")) {
                if (isUnread) {
                    tvTagMessagePerson.setVisibility(View.VISIBLE);
                    tvTagMessageShop.setVisibility(View.GONE);

                } else {
                    tvTagMessagePerson.setVisibility(View.GONE);
                    tvTagMessageShop.setVisibility(View.GONE);
                }
            } else if (userInfo.getUser_type().equals("2")) {
                if (isUnread) {
                    tvTagMessagePerson.setVisibility(View.GONE);
                    tvTagMessageShop.setVisibility(View.VISIBLE);
                } else {
                    tvTagMessagePerson.setVisibility(View.GONE);
                    tvTagMessageShop.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Filled in onCreateView by findViewById; their clicks are handled by onViewClicked.
     */
    private LinearLayout ll_rewardHistory, ll_rewardHistory2;
    //最新一条消息的实体类
    private SystemMsgNew lastMsg = null;

    /**
     * Starts true so that the first token lapse seen by getLastMessage or initData opens the login
     * screen.
     */
    private boolean isLogin = true;

    /**
     * 获取最新一条系统消息
     */
    private void getLastMessage() {
        // Needed because the token below is read from the current user, and a logged-out user has
        // nothing to send.
        if (!AccountManagerNew.getInstance().isUserLogin()) return;

        final TokenInfo tokenInfo = AccountManagerNew.getInstance().getCurruntUser().getTokenInfo();

        String mUrl = "https://api.service.example/message/get_last_message";
        HttpUtils.with(getActivity())
                .url(mUrl)
                .header("token", tokenInfo.getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("MyFragment", "result : " + result);
                        try {
                            JSONObject resultJsonObject = new JSONObject(result);
                            // isNull is true for both a missing key and a JSON null, so a reply
                            // without a message changes nothing.
                            if (!resultJsonObject.isNull("data")) {
                                JSONObject dateJsonObject = resultJsonObject.getJSONObject("data");
                                if (dateJsonObject == null) {
                                    return;
                                }
                                // The conversion and the write to lastMsg run on the UI thread,
                                // the same thread where onViewClicked reads lastMsg for
                                // MessageActivity.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        lastMsg = GsonUtil.GsonToBean(dateJsonObject.toString(), SystemMsgNew.class);
                                        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
                                        // 有未读消息时记下标记
                                        if (lastMsg != null && lastMsg.getStatus() == 1) {
                                            // A status of 1 marks the message as unread. Any other
                                            // status, or a failed conversion, leaves the stored
                                            // flag as it was.
                                            SpUtils.getInstance().putBoolean("isUnread", true);
                                        }

                                    }
                                });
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
                    public void onFailResponse(HttpResBean netMessage) {
                        // Server-reported failures are only logged; the badge state is not
                        // touched.
                        Log.e("MyFragment", "onFailResponse : " + netMessage.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // isLogin makes the login screen open at most once until a
                                // profile refresh succeeds again, shared with initData. The
                                // token-lapse handlers for scanning and uploading do not check it.
                                if (isLogin) {
                                    isLogin = false;
                                    Intent intent = new Intent(getActivity(), AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
    }

    private String cur_ImgPath = "";
    /**
     * Guard flag for initData. It is cleared when a request starts and set again in every
     * callback, whichever way the request ends.
     */
    private boolean isUpLoadSuccess = true;

    /**
     * 根据当前用户的token获取个人信息并刷新页面
     */
    void initData() {
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            return;
        }
        // Cleared before the request so onResume skips initData until one of the callbacks below
        // restores it.
        isUpLoadSuccess = false;
        // The token is captured before the request because the parsed reply is a fresh UserInfo,
        // and the token is put back on it before saving.
        final TokenInfo tokenInfo = AccountManagerNew.getInstance().getCurruntUser().getTokenInfo();
        String url = "https://api.service.example/user/get_my_info";
        HttpUtils.with(getActivity())
                .url(url)
                .header("token", tokenInfo.getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        isUpLoadSuccess = true;
                        // Connection failures get the generic network message; any other exception
                        // shows its own message.
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            HSToastUtil.show("网络异常");
                        } else {
                            HSToastUtil.show("" + e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        isUpLoadSuccess = true;
                        // A successful profile load re-arms the login prompt, so a later token
                        // lapse can open the login screen again.
                        isLogin = true;
                        Log.e("MyFragment", "NewInterface 获取个人信息 onSuccess : " + result);
                        try {
                            // getJSONObject throws if "data" is missing or is not an object. That
                            // case lands in the catch below: nothing is saved and the page is not
                            // redrawn.
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                            if (jsonObject == null) {
                                return;
                            }
                            final UserInfo userInfo = GsonUtil.GsonToBean(jsonObject.toString(), UserInfo.class);
                            if (userInfo != null) {
                                // Without this step, the user saved by commitLocal would carry no
                                // token, and later calls to getTokenInfo().getToken() elsewhere in
                                // this class depend on that token.
                                userInfo.setTokenInfo(tokenInfo);
                                // The saved user is what onCreateView, onResume and the other
                                // requests read back through getCurruntUser.
                                AccountManagerNew.getInstance().commitLocal(userInfo);
                                // Views may only be touched on the UI thread, and this callback is
                                // not assumed to run there.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initLoadPersonalInformation(
                                                userInfo.getNickname(),
                                                userInfo.getHaoshua_id(),
                                                userInfo.getAbout(),
                                                userInfo.getAvatar(),
                                                userInfo.getMy_concern_count(),
                                                userInfo.getMy_fans_count(),
                                                userInfo.getBe_praised_count(),
                                                userInfo.getUrl(),
                                                userInfo.getBalance()
                                        );
                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        isUpLoadSuccess = true;
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean netMessage) {
                        // A server-side failure ends the in-flight request too, so the guard is
                        // restored before the toast.
                        isUpLoadSuccess = true;
                        HSToastUtil.show("服务器异常");
                        Log.e("MyFragment", "new Interface 获取个人信息 onFailResponse : " + netMessage.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // The guard is restored before the login prompt, so the next resume can
                        // try again.
                        isUpLoadSuccess = true;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLogin) {
                                    isLogin = false;
                                    Intent intent = new Intent(getActivity(), AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 加载本地个人信息
     *
     * @param nickName           姓名
     * @param hsId               hsID
     * @param about              介绍
     * @param imagePath          头像
     * @param notice             关注量
     * @param fans               粉丝量
     * @param zan                点赞量
     * @param resImagePath       背景图
     * @param cur_countAccouunts 余额
     */
    private void initLoadPersonalInformation(String nickName, String hsId, String about, String imagePath, int notice, int fans, int zan, String resImagePath, final int cur_countAccouunts) {
       // Every exception is swallowed. A refresh that arrives after onDestroyView, when
       // ButterKnife has already cleared the bound fields, therefore leaves the screen untouched
       // instead of failing.
       try {
           //姓名
           if (nickName != null)
               tvUserName.setText(nickName);
           //hs号
           if (hsId != null)
               tvUserid.setText(hsId);
           //简介
           if (about != null)
               tvUserIntro.setText(about);
           else
               tvUserIntro.setText("您还没有添加个人简介， 点击编辑资料进行修改");
           //头像
           if (!TextUtils.isEmpty(imagePath)) {
               // The image is fetched from the URL given by the server; an empty or null URL takes
               // the else branch.
               HSImageUtils.loadCenterCrop(getContext(), imagePath, ivMyHead);
           } else {
               ivMyHead.setImageResource(R.color.color9999);
           }
           //背景图
           if (!TextUtils.isEmpty(resImagePath)) {
               HSImageUtils.loadCenterCrop(getContext(), resImagePath, ivMayTop);
           } else {
               ivMayTop.setImageResource(R.color.color9999);
           }
           Log.e("bg_image_url", "" + resImagePath);
           //关注量10k折合
           if (notice <= 9999) {
               // Example: 9999 is shown as "9999". 12345 is divided into 1.2345, turned into text
               // by MyUtil.getStrForDoubleSaveOnePoint, and given the "w" suffix.
               tvNoticeNum.setText(notice + "");
           } else {
               double num1 = notice;
               tvNoticeNum.setText(MyUtil.getStrForDoubleSaveOnePoint(num1 / 10000) + "w");
           }
           //粉丝量10k折合
           if (fans <= 9999) {
               // Same shortening rule as the follow count, applied to the fan count.
               tvFansNum.setText(fans + "");
           } else {
               double num2 = fans;
               tvFansNum.setText(MyUtil.getStrForDoubleSaveOnePoint(num2 / 10000) + "w");
           }
           //收到赞数
           if (zan <= 9999) {
               // Same shortening rule, applied to the count of likes received.
               tvZanNum.setText(zan + "");
           } else {
               double num3 = zan;
               tvZanNum.setText(MyUtil.getStrForDoubleSaveOnePoint(num3 / 10000) + "w");
           }
           //账户余额
           tvAccount.setText((double)cur_countAccouunts/100 + "");

           // Repeated here so that a change of account type picked up by the refresh switches the
           // visible layout without rebuilding the view.
           if (AccountManagerNew.getInstance().isCommerical()) {
               llBusinessLists.setVisibility(View.VISIBLE);
               llBusinessMiddle.setVisibility(View.VISIBLE);

               llOrdinaryUserLists.setVisibility(View.GONE);
               llOrdinaryUserMiddle.setVisibility(View.GONE);
           }else {
               llBusinessLists.setVisibility(View.GONE);
               llBusinessMiddle.setVisibility(View.GONE);
               llOrdinaryUserLists.setVisibility(View.VISIBLE);
               llOrdinaryUserMiddle.setVisibility(View.VISIBLE);
           }
       }catch (Exception e){
       }
    }

    /**
     * Handles results from the two activities this fragment starts for a result: the QR scanner
     * (REQUEST_CODE, 2001) and the picture selector (21).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns no data or no extras, and the method just returns.
        if (requestCode == REQUEST_CODE) {
            //扫码结果
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in "result_string"; result_type 2 means
                // decoding failed.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Map<String, Object> requestBody = new HashMap<>();
                    // The scanned text is sent unchanged as the consume_key field of the scan
                    // request.
                    requestBody.put("consume_key", result);

                    Log.e("consume_key", result);

                    String requestUrl = "https://api.service.example/shop/scan_qrcode";
                    // The token is read inline, so this path needs the current user and its token
                    // info to be present.
                    HttpUtils.with(getActivity())
                            .url(requestUrl)
                            .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                            .post()
                            .addParams(requestBody)
                            .execute(new EngineCallBack() {
                                @Override
                                public void onError(Exception e) {
                                    HSToastUtil.show("" + e.getMessage());
                                    Log.e("EditProductActivity", "" + e.getMessage());
                                }

                                @Override
                                public void onSuccess(String result) {
                                    //处理结果
                                    try {
                                        JSONObject resultJsonObject = new JSONObject(result);
                                        // A non-null "data" is parsed as a ScanShowShopBean and
                                        // passed whole to ShopScanningCompleteActivity under the
                                        // key "SCANSHOWSHOPBEAN". A missing or null "data", or a
                                        // failed conversion, shows the order-error toast instead.
                                        if (!resultJsonObject.isNull("data")) {
                                            String dataJsonObject = resultJsonObject.getString("data");
                                            ScanShowShopBean bean = new Gson().fromJson(dataJsonObject, ScanShowShopBean.class);
                                            if (bean != null) {
                                                Intent intent = new Intent(getActivity(), ShopScanningCompleteActivity.class);
                                                intent.putExtra("SCANSHOWSHOPBEAN", bean);
                                                startActivity(intent);
                                            } else {
                                                HSToastUtil.show("二维码订单异常");
                                            }
                                        } else {
                                            HSToastUtil.show("二维码订单异常");
                                        }

                                    } catch (JSONException e) {
                                        // A JSON problem shows the parser's own message as the
                                        // toast text.
                                        e.printStackTrace();
                                        HSToastUtil.show(e.getMessage());
                                    }
                                }

                                @Override
                                public void noNetWorkConnect() {
                                    HSToastUtil.show("网络异常，请稍后再试...");
                                }

                                @Override
                                public void onFailResponse(HttpResBean netMessage) {
                                    final HttpResBean httpResBean = netMessage;
                                    // The server's code and message are shown together on the UI
                                    // thread, for example "code:<code>, <msg>".
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                        }
                                    });
                                }

                                @Override
                                public void onTokenLapse() {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(new Intent(getActivity(), AccountLoginAct.class));
                                        }
                                    });
                                }
                            });

                } else if (bundle.getInt("result_type") == 2) {
                    // Shown when the scanner reports result_type 2; other result types are
                    // ignored.
                    ToastUtil.showToast(getActivity(), "解析二维码失败:");
                }
            }
        } else if (requestCode == 21) {
            // 21 matches the request code given to PictureSelector.create in onViewClicked. The
            // chosen file path comes back under "image_Path", and a missing path does nothing.
            if (data != null) {
                String imagePath = data.getStringExtra("image_Path");
                if (imagePath!= null) {
                    //使用luban 进行压缩
                    lubanCompressImage(imagePath, new OnLubanFinishListener() {
                        @Override
                        public void finish(String imageNewPath) {
                            // Runs once the image is ready, either compressed or the original if
                            // it was small enough. The local file is shown at once, and then the
                            // upload starts.
                            Log.e("mmmmcccc", "imageNewPath:"+imageNewPath);
                            HSImageUtils.loadCenterCrop(getActivity(), imageNewPath, ivMayTop);
                            //开始上传
                            startImageUpload(imageNewPath);
                        }
                    });

                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super and release the bindings made in onCreateView; bound fields are
        // cleared after this point.
        mUnbinder.unbind();
    }
    /**
     * Request code shared by the scanner launch in onViewClicked and the matching branch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 2001;


    /**
     * Single handler for every bound clickable id. A logged-out user is sent to login before any
     * branch runs, so every branch below can assume a current user.
     */
    @OnClick({R.id.ll_my_release,R.id.ll_sales_records,R.id.ll_setting_user,R.id.ll_setting, R.id.ll_product_change,R.id.ll_RewardHistory2,
            R.id.ll_contact_service_user,R.id.ll_business_wallet,R.id.ll_business_middle,R.id.ll_merchant_entry, R.id.ll_RewardHistory, R.id.ll_scan_goods, R.id.ll_notice,R.id.ll_contact_service,R.id.ll_dayinji,R.id.ll_zhuohao,R.id.ll_kaifapiao, R.id.ll_fans, R.id.ll_my_collection, R.id.ll_ordinary_order,R.id.ll_ordinary_message,R.id.ll_ordinary_wallet,R.id.ll_ordinary_kaquan,R.id.tv_cope_icon, R.id.ll_agreement_and_statement, R.id.ll_agreement_and_statement_user, R.id.tv_edit_myInfo, R.id.ll_mylike, R.id.ll_mywork,R.id.ll_ordinary_cart,R.id.iv_may_top})
    public void onViewClicked(View view) {
        if(!AccountManagerNew.getInstance().isUserLogin()){
            startActivity(new Intent(getActivity(),AccountLoginAct.class));
            return;
        }
        switch (view.getId()) {
            // The picked image returns through onActivityResult with request code 21.
            case R.id.iv_may_top:
                PictureSelector.create(this, 21).selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.ll_ordinary_cart:
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
            case R.id.ll_zhuohao:
                startActivity(new Intent(getActivity(), ZhuohaoManageActivity.class));
                break;
            case R.id.ll_sales_records:
                startActivity(new Intent(getActivity(), SellerManage.class));
                break;
            case R.id.ll_product_change:
                startActivity(new Intent(getActivity(), ProductManage.class));
                break;
            case R.id.ll_ordinary_order:
                startActivity(new Intent(getActivity(), OrdersActivity.class));
                break;
            // The ordinary and merchant wallet entries open the same screen.
            case R.id.ll_ordinary_wallet:
            case R.id.ll_business_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_merchant_entry:
                startActivity(new Intent(getActivity(), ShopComeActivity.class));
                break;
            // The scanner opens only once permission is confirmed; its result comes back with
            // REQUEST_CODE. A denied permission does nothing.
            case R.id.ll_scan_goods:
                HSPermissionUtils.checkPermission(getActivity(), new HSPermissionUtils.PermissionCallBack() {
                    @Override
                    public void onHadPermission() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void onNoPermission() {

                    }
                });
                break;
            // Both reward-history rows, one per layout, open the same screen.
            case R.id.ll_RewardHistory2:
            case R.id.ll_RewardHistory:
                startActivity(new Intent(getActivity(), RewardHistoryActivity.class));
                break;
            case R.id.ll_dayinji:
                startActivity(new Intent(getActivity(), DayinjiManageActivity.class));
                break;
            case R.id.ll_kaifapiao:
                startActivity(new Intent(getActivity(), KaifaPiaoActivity.class));
                break;
            case R.id.ll_ordinary_kaquan:
                startActivity(new Intent(getActivity(), CouponActivityNew.class));
                break;
            case R.id.ll_contact_service:
            case R.id.ll_contact_service_user:
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            // The follow and fan entries open the same activity and differ only in the ENTRY_TYPE
            // extra.
            case R.id.ll_notice:
                Intent intent = new Intent(getActivity(), AttentionAndFansActivity.class);
                intent.putExtra("is_main_page_come", false);
                // 关注页面
                intent.putExtra("ENTRY_TYPE", "ATTENTION_TYPE");
                startActivity(intent);
                break;
            case R.id.ll_fans:
                Intent intent2 = new Intent(getActivity(), AttentionAndFansActivity.class);
                intent2.putExtra("is_main_page_come", false);
                // 粉丝页面
                intent2.putExtra("ENTRY_TYPE", "FANS_TYPE");
                startActivity(intent2);
                break;
            // lastMsg is null until getLastMessage has stored a message, so MessageActivity can
            // receive a null "LAST_MSG".
            case R.id.ll_business_middle:
            case R.id.ll_ordinary_message:
                Intent intent1 = new Intent(getActivity(), MessageActivity.class);
                intent1.putExtra("LAST_MSG", lastMsg);
                startActivity(intent1);
                break;
            case R.id.ll_my_collection:
                startActivity(new Intent(getActivity(), SendMailActivity.class));
                break;
            // This entry and the two after it open MyWorkActivity. ENTRACE selects "work" or
            // "like", and ENTRY_TYPE selects "BUSINESS" or "ORDINARY_USER".
            case R.id.ll_mywork:
                Intent intent3 = new Intent(getActivity(), MyWorkActivity.class);
                intent3.putExtra(MyWorkActivity.ENTRACE, "work");
                intent3.putExtra("ENTRY_TYPE", "BUSINESS");
                startActivity(intent3);
                break;
            case R.id.ll_mylike:
                Intent intent4 = new Intent(getActivity(), MyWorkActivity.class);
                intent4.putExtra(MyWorkActivity.ENTRACE, "like");
                intent4.putExtra("ENTRY_TYPE", "ORDINARY_USER");
                startActivity(intent4);
                break;
            case R.id.ll_my_release:
                Intent mIntent = new Intent(getActivity(), MyWorkActivity.class);
                mIntent.putExtra(MyWorkActivity.ENTRACE, "work");
                mIntent.putExtra("ENTRY_TYPE", "ORDINARY_USER");
                startActivity(mIntent);
                break;
            case R.id.ll_setting_user:
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // Copies the id as currently displayed, so before any load it copies the layout's
            // default text.
            case R.id.tv_cope_icon:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService("clipboard");
                // 将用户号放到系统剪贴板里。
                cm.setText(tvUserid.getText());
                ToastUtils.show(getActivity(), "复制成功");
                break;
            case R.id.tv_edit_myInfo:
                Intent intent5 = new Intent(getActivity(), EditDataActivity.class);
                intent5.putExtra("imgPath", cur_ImgPath);
                startActivity(intent5);
                break;
            case R.id.ll_agreement_and_statement:
            case R.id.ll_agreement_and_statement_user:
                // Opens the protocol screen with a fixed title and page URL passed as extras.
                Intent intent6 = new Intent(getActivity(), ProtocolActivity.class);
                intent6.putExtra("title", "“悦享”隐私政策");
                intent6.putExtra("url", "http://v.api.service.example/index/index/privacy");
                startActivity(intent6);
                break;

        }
    }



    /**
     * Sends the file as the multipart field "image". On success it reads data.image_url and passes
     * it to notifytionEditInfo, which records the new background on the server.
     */
    private void startImageUpload(String imagePath) {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        // With no current user there is no token to send, so the upload is abandoned with a toast.
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        File file = new File(imagePath);

        HttpUtils.with(getActivity())
                .url("https://api.service.example/uploads/image_to_oss")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("image", file)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without data or image_url throws here and is only printed.
                            // In that case neither the success toast nor the server update
                            // happens.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String imageUrl = dataObject.getString("image_url");
                            HSToastUtil.show("上传成功");
                            notifytionEditInfo(imageUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean netMessage) {
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getActivity(), AccountLoginAct.class));
                            }
                        });
                    }
                });

    }



    /**
     * 通知服务器修改背景图
     *
     * @param imagUrl 背景图地址
     */
    private void notifytionEditInfo(String imagUrl) {
        Log.e("上传背景图", "图片地址:" + imagUrl);
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        // The account type at the time of the upload decides which endpoint is called.
        if (AccountManagerNew.getInstance().isCommerical()) {
            HttpUtils.with(getActivity())
                    .url("https://api.service.example/shop/edit_shop_info")
                    .header("Content-Type", "application/json; charset=utf-8")
                    .header("token", userInfo.getTokenInfo().getToken())
                    .addParam("bg_image_url", imagUrl)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            // In the merchant branch, initData runs before the local update. The
                            // ordinary-user branch below does the local update first.
                            HSToastUtil.show("修改成功");
                            try {
                                // Both branches pause 500 ms before calling initData.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Log.e("修改成功", "开始执行initData");
                            initData();
                            // Passes the new URL as the sixth argument of changeUserName, with
                            // null in all other positions.
                            AccountManagerNew.getInstance().changeUserName(null, null, null, null, null, imagUrl, null);
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean netMessage) {
                            HSToastUtil.show("服务器异常");

                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    });

        } else {
            HttpUtils.with(getActivity())
                    .url("https://api.service.example/user/edit_user_info")
                    .header("token", userInfo.getTokenInfo().getToken())
                    .addParam("bg_image_url", imagUrl)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Local update first, then the toast, the same 500 ms pause, and
                            // initData.
                            AccountManagerNew.getInstance().changeUserName(null, null, null, null, null, imagUrl, null);
                            HSToastUtil.show("修改成功");
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            initData();
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean netMessage) {
                            // Unlike the merchant branch, this branch shows the server's own
                            // message.
                            HSToastUtil.show("" + netMessage.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Files up to 2 MB are handed to the listener unchanged. Larger files are compressed with
     * Luban, and the listener gets the compressed file's path.
     */
    private void lubanCompressImage(String imagePath, final OnLubanFinishListener listener) {
        File file = new File(imagePath);
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + imagePath);
        // 大于2MB时才压缩
        if (file.length() / 1024 > 2 * 1024) {
            Luban.with(getContext())
                    .load(file)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            String newImagePath = file.getAbsolutePath();
                            Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                            Log.e("lubanLog", "new/图片的路径为：" + newImagePath);
                            // The listener is called only on success. A compression error just
                            // shows a toast, so no upload starts.
                            listener.finish(newImagePath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            HSToastUtil.show("" + e.getMessage());
                        }
                    }).launch();    //启动压缩
        } else {
            listener.finish(imagePath);
        }

    }

    /**
     * Callback from lubanCompressImage carrying the path to upload, either the original or the
     * compressed file.
     */
    public interface OnLubanFinishListener {
        void finish(String imagePath);
    }

    /**
     * Overrides the base fragment's click hook with an empty body; this fragment's clicks all go
     * through the ButterKnife-bound onViewClicked.
     */
    @Override
    public void onViewClick(View view) {

    }
}
