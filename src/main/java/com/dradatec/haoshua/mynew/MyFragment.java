/*
 * Shows the signed-in user's profile tab. It has a header with avatar, id, background, counters
 * and member labels, and a grid menu whose entries and targets depend on whether the stored user
 * type is "2" (shop) or not. On view creation and each time the fragment is un-hidden, initView
 * rebuilds the grid, initData requests the profile for initLoadPersonalInformation to draw, and
 * getLastMessage fetches the newest message on a worker thread. isUpLoadSuccess blocks a second
 * rebuild while a profile request is pending. A background tap runs picture selection,
 * lubanCompressImage, startImageUpload and notifytionEditInfo, then reloads the profile. The shop
 * scan entry returns a QR result that onActivityResult posts.
 */
package com.dradatec.haoshua.mynew;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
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
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.utils.SpUtils;
import com.dradatec.haoshua.widget.MyTextView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyFragment extends HSBaseFragment {


    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.iv_edit_myInfo)
    ImageView ivEditMyInfo;
    @BindView(R.id.iv_my_head)
    CircleImageView ivMyHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Not bound by ButterKnife; onCreateView looks it up by id. initLoadPersonalInformation writes
     * the account id into it.
     */
    private TextView zhanghao;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;

    @BindView(R.id.tv_zan)
    TextView tvZan;

    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.iv_may_top)
    ImageView ivMayTop;

    @BindView(R.id.ll_huiyuan_and_youxiang)
    LinearLayout llHuiyuanAndYouxiang;

    private View mRootView;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release it; the
     * bound view fields must not be used after that.
     */
    private Unbinder mUnbinder;
    /**
     * Forwarded unchanged to EditDataActivity under the "imgPath" extra when the edit icon is
     * tapped.
     */
    private String cur_ImgPath = "";
    @BindView(R.id.gridView)
    MyGridview gridView;

    /**
     * Replaced with a new adapter on every initView call, built over whichever of the two menu
     * lists matches the user type.
     */
    private SimpleAdapter sim_adapter;
    /**
     * Filled by getPersonData, which appends, so initView assigns a new empty list before each
     * fill to avoid duplicated grid entries.
     */
    private List<Map<String, Object>> data_list_person;
    /**
     * Request code for the QR capture screen started from the shop grid; onActivityResult matches
     * it to handle the scan result.
     */
    private static final int REQUEST_CODE = 2001;
    private Dialog mDialog;
    @BindView(R.id.divider_line)
    View dividerLine;
    /**
     * True when no profile request is pending. initData sets it false, and every one of its
     * callbacks sets it back to true. While it is false, onCreateView and onHiddenChanged skip
     * both initView and initData.
     */
    private boolean isUpLoadSuccess = true;
    /**
     * Latest message from getLastMessage, written on the UI thread. It stays null until that
     * request succeeds and is passed as the "LAST_MSG" extra from grid position 0 in both menus.
     */
    private SystemMsgNew lastMsg = null;
    /**
     * Paired by index with iconName_person. The index becomes the grid position handled by the
     * ordinary-user click switch, so reordering either array changes which screen each tile opens.
     */
    private int[] icon_person = {R.drawable.xiaoxia, R.drawable.diandan, R.drawable.shouyia, R.drawable.kajun, R.drawable.fanhea,
            R.drawable.zuopina, R.drawable.dianzana, R.drawable.dianshanga, R.drawable.shangjiaruzhua, R.drawable.lianxia, R.drawable.xieyia, R.drawable.shezhia};//前面显示的图片
    private String[] iconName_person = {"我的消息", "我的订单", "我的收益", "我的卡券", "我的饭盒","我的作品", "点赞记录", "打赏记录", "商家入驻", "联系客服", "协议声明", "设置"};
    /**
     * The application object cast in onCreateView; used as the context for the toast in the shop
     * menu switch.
     */
    private HaoShuaApplication application;

    private List<Map<String, Object>> data_list_Shoper;
    /**
     * Paired by index with iconName_Shoper, sixteen entries each. Grid positions 0 to 15 map to
     * the shop click switch cases in this order, so both arrays and the switch must change
     * together.
     */
    private int[] icon_Shoper = {R.drawable.xiaoxia, R.drawable.shouyia,R.drawable.zuopina,R.drawable.dianzana,R.drawable.dianshanga,R.drawable.zhekoua,
            R.drawable.youhiua,R.drawable.saoma,R.drawable.shangpia,R.drawable.xiaoshaoua,R.drawable.dayina,R.drawable.zhuohaoa,
            R.drawable.img_guanyu_wodeshipin,R.drawable.lianxia, R.drawable.xieyia, R.drawable.shezhia};
    private String[] iconName_Shoper = {"我的消息", "我的收益","我的作品", "点赞记录", "打赏记录","折扣管理",
            "优惠管理", "扫码", "商品管理","售卖记录", "打印机管理","桌号管理","相关视频", "联系客服", "协议声明", "设置"};
    // 登录失效时只跳转一次登录页
    private boolean isLogin = true;

    /**
     * Builds an alert with one confirm button whose click handler does nothing, so the dialog only
     * informs and closes.
     */
    private void showNotOpenAlert(){
        AlertView alertView = new AlertView("提示", "还未开放该功能", null, new String[]{"确认"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
            }
        });
        alertView.show();
    }

    /**
     * No-argument factory; the fragment reads all its state from AccountManagerNew rather than
     * from arguments.
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the hosting activity's application is a HaoShuaApplication; otherwise
        // it throws ClassCastException.
        application = (HaoShuaApplication) getActivity().getApplication();
        // Inflated without attaching to container; the framework adds the returned view itself.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.my_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Looked up after binding because zhanghao carries no @BindView annotation.
        zhanghao = (TextView) mRootView.findViewById(R.id.zhanghao);
        // isUpLoadSuccess starts true, so a fresh fragment builds the grid and requests the
        // profile. A recreated view during a pending profile request skips both.
        if (isUpLoadSuccess) {
            initView();
            initData();
        }
        // getLastMessage runs off the UI thread. Its own result handling posts back to the UI
        // thread before touching lastMsg.
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                getLastMessage();
            }
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the status bar setup on every resume; the three calls run in this order, so the
        // final dark-mode call decides the end state.
        HSStatusbarUtils.with(getActivity()).init();
        HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
        HSStatusbarUtils.statusBarDarkMode(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible refreshes. It repeats the same gated initView/initData
        // pair and the unguarded message fetch as onCreateView.
        if (!hidden) {
            //刷新获取信息
            if(isUpLoadSuccess){
                initView();
                initData();
            }
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    getLastMessage();
                }
            });
        }
    }

    private void initView() {
        // Without a logged-in user the grid is left unchanged and the login screen opens. This
        // happens on every initView call, unlike the isLogin-limited redirects in the network
        // callbacks.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            Intent intent_Login = new Intent(getActivity(), AccountLoginAct.class);
            startActivity(intent_Login);
            Log.e("JJJJJJJJJ","就是你========");
        } else {
            UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
            // A logged-in state with no stored user leaves the grid as it was.
            if(curruntUser == null) return;
            // User type "2" selects the sixteen-entry shop menu; any other value gets the
            // twelve-entry ordinary menu.
            if(curruntUser.getUser_type().equals("2")){//商家显示
                // A new list each time keeps getShoperData's appending from doubling the entries
                // on repeated initView calls.
                data_list_Shoper=new ArrayList<>();
                getShoperData();
                String[] ss=new String[]{"image","text"};
                // SimpleAdapter copies each map's "image" value into R.id.image and its "text"
                // value into R.id.text, matching the keys written by getShoperData and
                // getPersonData.
                sim_adapter=new SimpleAdapter(getContext(),data_list_Shoper,R.layout.myframgment_gridview_item,ss,new int[]{R.id.image,R.id.text});
                gridView.setAdapter(sim_adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow icon_Shoper/iconName_Shoper order. For example,
                        // position 7 is the scan tile and position 14 is the protocol tile.
                        switch (position){
                            case 0:
                                Intent intent1=new Intent(getActivity(), MessageActivity.class);
                                // lastMsg is null if getLastMessage has not succeeded yet, so
                                // MessageActivity may receive a null extra.
                                intent1.putExtra("LAST_MSG",lastMsg);
                                startActivity(intent1);
                                break;
                            case 1:

                                Intent intent2=new Intent(getActivity(),WalletActivity.class);//收益
                                startActivity(intent2);
                                break;
                            case 2:
                                Intent intent7=new Intent(getActivity(), MyWorkActivity.class);
                                intent7.putExtra(MyWorkActivity.ENTRACE, "work");
                                intent7.putExtra("ENTRY_TYPE","BUSINESS");
                                startActivity(intent7);
                                break;
                            case 3:
                                Intent intent8=new Intent(getActivity(), MyWorkActivity.class);
                                intent8.putExtra(MyWorkActivity.ENTRACE, "like");
                                intent8.putExtra("ENTRY_TYPE","ORDINARY_USER");
                                startActivity(intent8);
                                break;
                            case 4:
                                Intent intent_RewardRecoder=new Intent(getActivity(), RewardHistoryActivity.class);
                                startActivity(intent_RewardRecoder);
                                break;
                            case 5:
                                Intent intent3=new Intent(getActivity(),ZhekouGuanliActivity.class);
                                startActivity(intent3);
                                break;
                            case 6:
                                Intent intent4=new Intent(getActivity(),YouhuiGuanliActivity.class);
                                startActivity(intent4);
                                break;
                            case 7:
                                // The capture screen starts only from onHadPermission; a denied
                                // permission does nothing.
                                HSPermissionUtils.checkPermission(getActivity(), new HSPermissionUtils.PermissionCallBack() {
                                    @Override
                                    public void onHadPermission() {
                                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                        // Started for a result so onActivityResult receives the
                                        // scan under REQUEST_CODE.
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                    @Override
                                    public void onNoPermission() {
                                    }
                                });
                                break;
                            case 8:
                                Intent i8=new Intent(getActivity(), ProductManage.class);
                                startActivity(i8);
                                break;
                            case 9://售卖记录
                                Intent intent9=new Intent(getActivity(),SellerManage.class);
                                startActivity(intent9);
                                break;
                            case 10:
                                Intent intent10=new Intent(getActivity(), DayinjiManageActivity.class);
                                startActivity(intent10);
                                break;
                            case 11:
                                Intent intent11=new Intent(getActivity(), ZhuohaoManageActivity.class);
                                startActivity(intent11);
                                break;
                            case 12:
                                Intent intent12=new Intent(getActivity(), AboutHisVideoActivity.class);
                                startActivity(intent12);
                                break;
                            case 13:
                                startActivity(new Intent(getActivity(), QuestionActivity.class));
                                break;
                            case 14:
                                Intent intent14=new Intent(getActivity(), ProtocolActivity.class);
                                intent14.putExtra("title","“示例”隐私政策");
                                intent14.putExtra("url","http://v.api.app.example/index/index/privacy");
                                startActivity(intent14);
                                break;
                            case 15:
                                startActivity(new Intent(getActivity(), SettingActivity.class));
                                break;
                            case 16:
                                Toast.makeText(application,"功能尚未开放",Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }else {                            //普通用户显示

                // Ordinary-user menu: a fresh list for the same duplication reason as the shop
                // branch, filled by getPersonData.
                data_list_person=new ArrayList<>();
                getPersonData();
                String[] ss=new String[]{"image","text"};
                sim_adapter=new SimpleAdapter(getContext(),data_list_person,R.layout.myframgment_gridview_item,ss,new int[]{R.id.image,R.id.text});
                gridView.setAdapter(sim_adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow icon_person/iconName_person order, twelve tiles mapped
                        // to cases 0 to 11. Both "work" and "like" tiles open MyWorkActivity and
                        // differ only by the ENTRACE extra.
                        switch (position){
                            case 0:
                                Intent intent1=new Intent(getActivity(), MessageActivity.class);     //我的消息
                                intent1.putExtra("LAST_MSG",lastMsg);
                                startActivity(intent1);
                                break;
                            case 1://订单

                                Intent intent2=new Intent(getActivity(),OrdersActivity.class);
                                startActivity(intent2);
                                break;
                            case 2://钱包
                                Intent intent7=new Intent(getActivity(),WalletActivity.class);
                                startActivity(intent7);
                                break;
                            case 3: //卡卷
                                Intent intent36=new Intent(getActivity(),CouponActivityNew.class);
                                startActivity(intent36);
                                break;
                            case 4://饭盒
                                Intent intent3=new Intent(getActivity(), CartActivity.class);
                                startActivity(intent3);
                                break;
                            case 5://我的作品
                                Intent intent4=new Intent(getActivity(),MyWorkActivity.class);
                                intent4.putExtra(MyWorkActivity.ENTRACE, "work");
                                intent4.putExtra("ENTRY_TYPE","ORDINARY_USER");
                                startActivity(intent4);
                                break;
                            case 6:
                                Intent intent5=new Intent(getActivity(), MyWorkActivity.class);
                                intent5.putExtra(MyWorkActivity.ENTRACE, "like");
                                intent5.putExtra("ENTRY_TYPE","ORDINARY_USER");
                                startActivity(intent5);
                                break;
                            case 7:  //打赏
                                Intent intent6=new Intent(getActivity(), RewardHistoryActivity.class);
                                startActivity(intent6);
                                break;
                            case 8:
                                startActivity(new Intent(getActivity(), ShopComeActivity.class));
                                break;
                            case 9:
                                startActivity(new Intent(getActivity(), QuestionActivity.class));
                                break;
                            case 10:
                                Intent intent10=new Intent(getActivity(), ProtocolActivity.class);
                                intent10.putExtra("title","“示例”隐私政策");
                                intent10.putExtra("url","http://v.api.app.example/index/index/privacy");
                                startActivity(intent10);
                                break;
                            case 11:
                                startActivity(new Intent(getActivity(), SettingActivity.class));
                                break;
                        }
                    }
                });



            }

        }
    }

    private void getLastMessage() {
        // Skipped when logged out. The caller has already launched this on a worker thread, so
        // nothing is shown.
        if (!AccountManagerNew.getInstance().isUserLogin()) return;
        // Reads the stored token for the request header; a logged-in user is assumed to have token
        // info here.
        TokenInfo tokenInfo = AccountManagerNew.getInstance().getCurruntUser().getTokenInfo();
        String url = "https://api.app.example/message/get_last_message";
        HttpUtils.with(getActivity())
                .url(url)
                .header("token", tokenInfo.getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess(String res) {
                        Log.e("MyFragment", "result : " + res);
                        try {
                            JSONObject resObj = new JSONObject(res);
                            // A missing or JSON-null "data" leaves lastMsg untouched; a non-object
                            // "data" throws JSONException, which is caught below.
                            if (!resObj.isNull("data")) {
                                JSONObject dateJsonObject = resObj.getJSONObject("data");
                                if (dateJsonObject == null) return;

                                // lastMsg is assigned on the UI thread, the same thread that reads
                                // it in the grid click handlers.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        lastMsg = GsonUtil.GsonToBean(dateJsonObject.toString(), SystemMsgNew.class);
                                        AccountManagerNew.getInstance().getCurruntUser();

                                        // Status 1 raises the shared "isUnread" preference flag.
                                        // Nothing here clears it, so other code must reset it.
                                        if (lastMsg != null && lastMsg.getStatus() == 1) {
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
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // isLogin is set back to true once a profile refresh succeeds.
                                // Until then only the first expired-token callback from
                                // getLastMessage or initData opens the login screen. The scan and
                                // upload paths open it every time.
                                if (isLogin){
                                    isLogin = false;
                                    Intent intent_Login = new Intent(getActivity(), AccountLoginAct.class);
                                    startActivity(intent_Login);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        // Server-side failures are only logged, and onError is empty, so a failed
                        // message fetch is silent and lastMsg keeps its previous value.
                        Log.e("MyFragment","onFailResponse : "+bean.getMsg());
                    }
                });
    }

    private void initData() {
        // initData does not check isUpLoadSuccess itself, so direct callers such as
        // notifytionEditInfo send a request even while another is pending.
        if (!AccountManagerNew.getInstance().isUserLogin()) return;
        // Cleared before the request so the lifecycle callbacks stop rebuilding until one of the
        // five callbacks below sets it back.
        isUpLoadSuccess = false;
        //需要重新获取数据初始化新数据
        TokenInfo tokenInfo = AccountManagerNew.getInstance().getCurruntUser().getTokenInfo();
        Log.e("MyFragment","initData: request profile");
        HttpUtils.with(getActivity()).url("https://api.app.example/user/get_my_info")
                .header("token",tokenInfo.getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Any connection failure whose message contains "Failed to connect to"
                        // shows the generic network toast; other errors show their raw message.
                        isUpLoadSuccess = true;
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            HSToastUtil.show("网络异常");
                        } else {
                            HSToastUtil.show(""+e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String res) {
                        // Marks the request finished before parsing. A malformed body therefore
                        // still unblocks later refreshes.
                        isUpLoadSuccess = true;
                        // A successful profile load re-arms the once-only login redirect used by
                        // the expired-token callbacks.
                        isLogin = true;
                        Log.e("MyFragment", "NewInterface 获取个人信息 onSuccess : " + res);
                        try {
                            JSONObject resObj = new JSONObject(res);
                            // getJSONObject throws JSONException when "data" is missing or not an
                            // object, so the null check below does not trigger in practice; the
                            // catch handles that case.
                            JSONObject dataObj = resObj.getJSONObject("data");
                            if (dataObj == null) return;

                            UserInfo userInfo = GsonUtil.GsonToBean(dataObj.toString(), UserInfo.class);
                            if (userInfo != null) {
                                // The profile body is parsed without the token, so the token used
                                // for this request is attached before the user is stored.
                                userInfo.setTokenInfo(tokenInfo);
                                // Persists the refreshed user so later reads of getCurruntUser,
                                // including initView's user-type check, see the new data.
                                AccountManagerNew.getInstance().commitLocal(userInfo);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drawn on the UI thread because it touches the bound
                                        // views; the header is not updated if userInfo failed to
                                        // parse.
                                        initLoadPersonalInformation(userInfo.getNickname(),
                                                userInfo.getHaoshua_id(),
                                                userInfo.getAbout(),
                                                userInfo.getAvatar(),
                                                userInfo.getMy_concern_count(),
                                                userInfo.getMy_fans_count(),
                                                userInfo.getBe_praised_count(),
                                                userInfo.getUrl(),
                                                userInfo.getBalance(),
                                                userInfo.getCate_label(),
                                                userInfo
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
                    public void onTokenLapse() {
                        // Also clears the pending flag, so after re-login the next un-hide can
                        // refresh again.
                        isUpLoadSuccess = true;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLogin){
                                    isLogin = false;
                                    Intent intent_Login = new Intent(getActivity(), AccountLoginAct.class);
                                    startActivity(intent_Login);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        // A server-side failure shows a generic toast and logs the server message.
                        isUpLoadSuccess = true;
                        HSToastUtil.show("服务器异常");
                        Log.e("MyFragment", "new Interface 获取个人信息 onFailResponse : " + bean.getMsg());
                    }
                });
    }

    //加载个人信息
    private void initLoadPersonalInformation(String nickname, String haoshua_id, String about, String head_hdImgUrl,
                                             int my_concern_count,
                                             int my_fans_count,
                                             int be_praised_count,
                                             String bg_image_url,
                                             int balance,
                                             List<UserInfo.CateLabelBean> cateLabelBeanList, UserInfo info
    ) {
        // Every view write is inside one try, so a failure part-way leaves the remaining header
        // fields with their previous values and only prints the stack trace.
        try {
            if (nickname != null) {
                tvUserName.setText(nickname);
            }

            // An empty or null avatar URL falls back to the launcher icon rather than leaving an
            // old image.
            if (!TextUtils.isEmpty(head_hdImgUrl)) {
                HSImageUtils.loadCenterCrop(getContext(), head_hdImgUrl, ivMyHead);
            } else {
                ivMyHead.setImageResource(R.drawable.ic_launcher);
            }
            // A missing account id shows a fixed placeholder string instead.
            if (!TextUtils.isEmpty(haoshua_id)) {
                zhanghao.setText(""+haoshua_id);
            } else {
                zhanghao.setText("123000111");
            }
            //读取背景图片
            if (!TextUtils.isEmpty(bg_image_url)){
                // A URL loads the background center-cropped; an empty one resets to the default
                // header image.
                HSImageUtils.loadCenterCrop(getContext(), bg_image_url, ivMayTop);
            }else {
                ivMayTop.setImageResource(R.drawable.default_my_hd);
            }
            Log.e("bg_image_url", String.valueOf(bg_image_url));

            // Counts up to 9999 are shown whole. Larger ones are divided by 10000.0 and formatted
            // by MyUtil.getStrForDoubleSaveOnePoint with a "w" suffix; for example, 12345 becomes
            // 1.2345 before formatting.
            if(my_concern_count<=9999){
                tvNoticeNum.setText(""+my_concern_count);
            }else{
                double show_num= my_concern_count/10000.0;
                tvNoticeNum.setText(MyUtil.getStrForDoubleSaveOnePoint(show_num)+"w");
            }

            if(my_fans_count<=9999){
                tvFansNum.setText(""+my_fans_count);
            }else{
                double show_num= my_fans_count/10000.0;
                tvFansNum.setText(MyUtil.getStrForDoubleSaveOnePoint(show_num)+"w");
            }

            if(be_praised_count<=9999){
                tvZanNum.setText(""+be_praised_count);
            }else{
                double show_num= be_praised_count/10000.0;
                tvZanNum.setText(MyUtil.getStrForDoubleSaveOnePoint(show_num)+"w");
            }



            //加上会员则显示
            if(info.getUser_type().equals("1")){
                // Only user type "1" can show labels, and only when the label list is non-empty;
                // every other type hides the strip.
                llHuiyuanAndYouxiang.setVisibility(View.VISIBLE);
                // An empty or missing list hides the strip; the return only skips the label loop.
                if(cateLabelBeanList == null || cateLabelBeanList.size()==0){
                    llHuiyuanAndYouxiang.setVisibility(View.GONE);
                    return;
                }else{
                    llHuiyuanAndYouxiang.setVisibility(View.VISIBLE);
                    // Old labels are removed first so repeated profile loads do not stack
                    // duplicates.
                    llHuiyuanAndYouxiang.removeAllViews();
                    for(UserInfo.CateLabelBean cateLabelBean : cateLabelBeanList){

                        String cate_short_name = cateLabelBean.getCate_short_name();

                        // The color string is prefixed with "#", so the server value must be a hex
                        // color without it. Color.parseColor throws IllegalArgumentException
                        // otherwise, which the outer catch absorbs and which stops the remaining
                        // labels.
                        MyTextView textView = new MyTextView(getContext(), Color.parseColor("#"+cateLabelBean.getCate_color()));
                        textView.setText(cate_short_name);
                        textView.setTextColor(Color.parseColor("#"+cateLabelBean.getCate_color()));
                        // Padding and margins are raw pixel values, not dp, so their visual size
                        // varies with screen density.
                        textView.setPadding(5,1,5,1);
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5,1,5,1);
                        textView.setLayoutParams(layoutParams);
                        llHuiyuanAndYouxiang.addView(textView);
                    }
                }

            }else{
                // Any user type other than "1" hides the label strip.
                llHuiyuanAndYouxiang.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Catches everything thrown while filling the header, including bad colors and null
            // user fields, so a bad profile cannot crash the tab.
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results are handled: REQUEST_CODE from the QR capture screen and 21 from the
        // background picture selector started in onViewClicked.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // A result without extras, such as a cancelled scan, is ignored.
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in "result_string", sent as
                // "consume_key"; result_type 2 means decoding failed. Any other value does
                // nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Map<String, Object> params_map = new HashMap<>();
                    params_map.put("consume_key", result);
                    Log.e("consume_key", result);

                    // Reads the token inline, so this assumes a stored user with token info exists
                    // when the scan returns.
                    HttpUtils.with(getActivity())
                            .url("https://api.app.example/shop/scan_qrcode")
                            .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                            .post()
                            .addParams(params_map)
                            .execute(new EngineCallBack() {
                                @Override
                                public void onError(Exception e) {
                                    HSToastUtil.show("" + e.getMessage());
                                    Log.e("EditProductActivity", "" + e.getMessage());
                                }

                                @Override
                                public void onSuccess(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // A JSON-null or absent "data" is treated the same as an
                                        // unparseable order and shows the same error toast.
                                        if (!jsonObject.isNull("data")) {
                                          String data=jsonObject.getString("data");
                                          // Gson parses the "data" text into ScanShowShopBean,
                                          // which is passed to the completion screen as the
                                          // "SCANSHOWSHOPBEAN" extra.
                                          ScanShowShopBean bean= new Gson().fromJson(data,ScanShowShopBean.class);
                                          if(bean!=null){
                                              Intent intent_scanShow=new Intent(getActivity(),ShopScanningCompleteActivity.class);
                                              intent_scanShow.putExtra("SCANSHOWSHOPBEAN",bean);
                                              startActivity(intent_scanShow);
                                          }else{
                                              HSToastUtil.show("二维码订单异常");
                                          }

                                        } else {
                                              HSToastUtil.show("二维码订单异常");

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        HSToastUtil.show(e.getMessage());
                                    }
                                }

                                @Override
                                public void noNetWorkConnect() {
                                    HSToastUtil.show("网络异常，请稍后再试...");
                                }

                                @Override
                                public void onTokenLapse() {
                                    // Unlike the isLogin-limited callbacks, an expired token here
                                    // opens the login screen on every occurrence.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(new Intent(getActivity(), AccountLoginAct.class));
                                        }
                                    });
                                }

                                @Override
                                public void onFailResponse(HttpResBean httpResBean) {
                                  // Shows the server's code and message together, run on the UI
                                  // thread.
                                  ThreadUtils.runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          HSToastUtil.show("code:"+httpResBean.getCode()+", "+httpResBean.getMsg());
                                      }
                                  });
                                }
                            });
                } else if (bundle.getInt("result_type") == 2) {
                    // Decode failure from the capture screen; no request is sent.
                    ToastUtil.showToast(getActivity(), "解析二维码失败:");
                }
            }
        } else if(requestCode == 21){
            // The selector result carries the chosen file path in the "image_Path" extra; a
            // missing intent or path ends here with no change.
            if(data ==null) return;
            String stringExtra = data.getStringExtra("image_Path");
            if(stringExtra == null) return;
            // Files above 2048 KB are compressed first; the callback receives either the
            // compressed path or the original.
            lubanCompressImage(stringExtra, new OnLubanFinishListener() {
                @Override
                public void finish(String imageNewPath) {
                    Log.e("mmmmcccc","imageNewPath:"+imageNewPath);
                    // A usable path is shown locally at once, then uploaded. The header shows the
                    // new image before the server confirms it.
                    if(!TextUtils.isEmpty(imageNewPath)){
                        HSImageUtils.loadCenterCrop(getActivity(),imageNewPath,ivMayTop);
                       startImageUpload(imageNewPath);

                    }else{
                        ivMayTop.setImageResource(R.drawable.default_my_hd);
                    }
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; network callbacks that finish afterwards still
        // reference the bound fields.
        mUnbinder.unbind();

    }

    private void startImageUpload(String path) {
        // The upload needs a stored user for its token; without one a status toast is shown and
        // nothing is sent.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if(curruntUser == null){
            HSToastUtil.show("状态异常");
            return;
        }
        // The path comes from lubanCompressImage, either the compressed copy or the original
        // selection.
        File imageFile = new File(path);
        HttpUtils.with(getActivity())
                .url("https://api.app.example/uploads/image_to_oss")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParam("image", imageFile)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(""+e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The server returns the uploaded image's URL under data.image_url. A
                            // missing key throws JSONException, which is caught and skips the
                            // profile update.
                            String imageUrl = data.getString("image_url");
                            HSToastUtil.show("上传成功");
                            // The upload alone does not change the profile; this second request
                            // saves the URL as the background.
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
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getActivity(), AccountLoginAct.class));
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("服务器异常");
                    }
                });
    }

    private void notifytionEditInfo(String image_url) {//用户和商家分开处理
        Log.e("上传背景图", "图片地址:" + image_url);

        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if(curruntUser == null){
            HSToastUtil.show("状态异常");
            return;
        }
       // isCommerical picks the shop endpoint; otherwise the user endpoint below is used. Both
       // send the URL as "bg_image_url".
       if(  AccountManagerNew.getInstance().isCommerical()){//商家
           // The shop request also sets an explicit JSON Content-Type header, which the user
           // request does not.
           HttpUtils.with(getActivity())
                   .url("https://api.app.example/shop/edit_shop_info")
                   .header("Content-Type", "application/json; charset=utf-8")
                   .header("token", curruntUser.getTokenInfo().getToken())
                   .addParam("bg_image_url",image_url)
                   .post()
                   .execute(new EngineCallBack() {
                       @Override
                       public void onError(Exception e) {
                           HSToastUtil.show("" + e.getMessage());
                       }

                       @Override
                       public void onSuccess(String s) {
                           HSToastUtil.show("修改成功");
                           try {
                               // Blocks whatever thread runs this callback for 500 ms before the
                               // profile is requested again.
                               Thread.sleep(500);
                           } catch (InterruptedException e) {
                               e.printStackTrace();
                           }

                           Log.e("修改成功","开始执行initData");
                           // Calls initData directly, bypassing the isUpLoadSuccess gate, so the
                           // profile is re-requested even if another load is pending.
                           initData();
                           // Here the locally stored user is updated after initData has been
                           // started; the user branch below does it before. The new URL goes in
                           // the sixth argument, with nulls elsewhere.
                           AccountManagerNew.getInstance().changeUserName(null,null,null,null,null,image_url,null);

                       }

                       @Override
                       public void noNetWorkConnect() {
                           HSToastUtil.show("网络异常");
                       }

                       @Override
                       public void onTokenLapse() {
                           ThreadUtils.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   Intent intent_Login = new Intent(getActivity(), AccountLoginAct.class);
                                   startActivity(intent_Login);
                               }
                           });
                       }

                       @Override
                       public void onFailResponse(HttpResBean bean) {
                           HSToastUtil.show("服务器异常");
                       }
                   });

       }else{                //普通用户

           //请求接口：修改背景图片
           HttpUtils.with(getActivity())
                   .url("https://api.app.example/user/edit_user_info")
                   .header("token", curruntUser.getTokenInfo().getToken())
                   .addParam("bg_image_url", image_url)
                   .post()
                   .execute(new EngineCallBack() {
                       // Request failures leave the header showing the locally loaded image, even
                       // though the server did not save it.
                       @Override
                       public void onError(Exception e) {
                           HSToastUtil.show("" + e.getMessage());
                       }

                       @Override
                       public void onSuccess(String result) {
                           // Stores the new background URL locally before the toast, pause and
                           // profile reload.
                           AccountManagerNew.getInstance().changeUserName(null,null,null,null,null,image_url,null);
                           HSToastUtil.show("修改成功");
                           try {
                               // Same 500 ms pause on the callback thread as the shop branch
                               // before reloading.
                               Thread.sleep(500);
                           } catch (InterruptedException e) {
                               e.printStackTrace();
                           }
                           // Reloads the profile, which redraws the background from the server's
                           // stored URL.
                           initData();
                       }

                       @Override
                       public void noNetWorkConnect() {
                           HSToastUtil.show("网络异常");
                       }

                       @Override
                       public void onTokenLapse() {
                           ThreadUtils.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   Intent intent_Login = new Intent(getActivity(), AccountLoginAct.class);
                                   startActivity(intent_Login);
                               }
                           });
                       }

                       @Override
                       public void onFailResponse(HttpResBean bean) {
                           // Shows the server's message as is; a null message is shown as "null".
                           HSToastUtil.show("" + bean.getMsg());
                       }
                   });

       }

    }

    /**
     * Empty override of the base-class hook; this fragment's clicks go through the
     * ButterKnife-bound onViewClicked instead.
     */
    @Override
    public void onViewClick(View v) {

    }

    /**
     * ButterKnife wires these five bound views to this method when the fragment is bound in
     * onCreateView.
     */
    @OnClick({R.id.iv_edit_myInfo, R.id.ll_fans, R.id.ll_notice, R.id.iv_may_top,R.id.iv_my_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_myInfo:
                Intent intent = new Intent(getActivity(), EditDataActivity.class);
                // Passes cur_ImgPath as "imgPath".
                intent.putExtra("imgPath", cur_ImgPath);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                Intent fansIntent = new Intent(getActivity(), AttentionAndFansActivity.class);
                fansIntent.putExtra("is_main_page_come", false);    // 不是榜单跳转
                fansIntent.putExtra("ENTRY_TYPE", "FANS_TYPE"); // 默认跳转到粉丝页面
                startActivity(fansIntent);
                break;
            case R.id.ll_notice:
                Intent intent1 = new Intent(getActivity(), AttentionAndFansActivity.class);
                intent1.putExtra("is_main_page_come", false);    // 不是榜单跳转
                intent1.putExtra("ENTRY_TYPE", "ATTENTION_TYPE"); // 默认跳转到关注页面
                startActivity(intent1);
                break;
            case R.id.iv_may_top:// 更换背景图编辑

                // Request code 21 must match the branch in onActivityResult that reads
                // "image_Path".
                PictureSelector
                        .create(this,21)
                        .selectPicture(false,  200, 200, 1, 1);
                break;
            case R.id.iv_my_head:
                // Tapping the avatar opens settings rather than an avatar picker.
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Takes the original path and reports the path to use through listener.finish. Small files are
     * passed through unchanged, and large ones go through Luban, whose result arrives later in its
     * callback.
     */
    private void lubanCompressImage(String path, final OnLubanFinishListener listener) {
        final File file = new File(path);
        // A missing file has length 0, so it logs 0 KB and is passed through uncompressed.
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + path);

        // Integer kilobytes are compared with 2048. For example, 3,000,000 bytes is 2929 KB and
        // gets compressed, while 2,097,151 bytes is 2047 KB and is passed through.
        if (file.length() / 1024 > 2 * 1024) {
            Luban.with(getContext()).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String path = file.getAbsolutePath();
                    Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                    Log.e("lubanLog", "new/图片的路径为：" + path);
                    // Passes the compressed copy's absolute path on.
                    listener.finish(path);
                }

                // On a compression error the listener is never called, so the background is
                // neither updated nor uploaded. A message is shown instead.
                @Override
                public void onError(Throwable e) {
                    HSToastUtil.show("图片处理失败");
                }
            }).launch();
        } else {
            // Small files call the listener synchronously on the caller's thread.
            listener.finish(path);
        }
    }

    /**
     * Callback for lubanCompressImage, called at most once per compression.
     */
    public interface OnLubanFinishListener{

        /**
         * Receives the path to display and upload. onActivityResult treats an empty value as no
         * image and restores the default background.
         */
        void finish(String imageNewPath);

    }


    //设置gidview数据显示
    public List<Map<String,Object>> getPersonData(){


        // Appends one map per icon, indexing iconName_person with the icon index. The names array
        // must be at least as long as the icons or this throws ArrayIndexOutOfBoundsException.
        // Calling it twice without a new list duplicates entries.
        for (int i=0;i<icon_person.length;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("image",icon_person[i]);
            map.put("text",iconName_person[i]);
            data_list_person.add(map);
        }
        // Returns the same field list the adapter is built over, not a copy.
        return data_list_person;
    }

    //设置商家gidview数据显示
    public List<Map<String,Object>> getShoperData(){


        // Same index pairing as getPersonData, over the shop arrays. initView must assign
        // data_list_Shoper a new list first, since a null field throws NullPointerException here.
        for (int i=0;i<icon_Shoper.length;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("image",icon_Shoper[i]);
            map.put("text",iconName_Shoper[i]);

            data_list_Shoper.add(map);
        }


        // Returns the field list itself; initView ignores the return value and reads the field
        // directly.
        return data_list_Shoper;
    }

}
