/*
 * Shows the signed-in user's purchased cards in a vertical list and lets the user open or appeal a
 * card. onCreateView binds the views, builds the list with this fragment as its item-click
 * listener, then posts one token-authenticated request. The response's "data" array is parsed into
 * beans, which replace the shared list and are handed to the adapter on the main thread. The
 * success, error, failure and token-lapse callbacks each hide the progress overlay. An empty
 * result shows the tip only if nothing was loaded before. Tapping a card with is_frozen 1 opens an
 * appeal dialog; tapping any other card opens the shop list activity.
 */
package com.dradatec.haoshua.mynew.doings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.ChangChiKaShopListActivityNew;
import com.dradatec.haoshua.mynew.CouponChangChiKaAdapterNew2;
import com.dradatec.haoshua.mynew.doings.bean.CouponChangChiKaBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HaohuaChangchikaFragment extends Fragment implements CouponChangChiKaAdapterNew2.OnClickOnChangChiKaItem {

    /**
     * These bound views are set by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroyView, which is why the network callbacks check rlPgb and tvTip for null before
     * touching them.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Unbinder unbinder;
    private CouponChangChiKaAdapterNew2 couponChangChiKaAdapterNew2;
    /**
     * Holds the last successful result. It is cleared and refilled in the success callback, and
     * the same instance is then given to the adapter on the main thread. The empty-data branch
     * reads its size to decide whether to show the tip.
     */
    private List<CouponChangChiKaBean> couponChangChiKaBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_haohuachangchika, container, false);
        // Binding must come before initView, because initView uses recycler straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        couponChangChiKaAdapterNew2 = new CouponChangChiKaAdapterNew2(getContext());
        // Registering this fragment routes item taps to onClickWhichChangChiKaCoupon.
        couponChangChiKaAdapterNew2.setOnClickItem(this);
        recycler.setAdapter(couponChangChiKaAdapterNew2);
        loadData();
    }

    private void loadData() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no user or a null token, no request is sent and no view state is changed, so the
        // list stays as it was.
        if (curruntUser != null && null != curruntUser.getTokenInfo().getToken()) {
            if (rlPgb != null) {
                rlPgb.setVisibility(View.VISIBLE);
            }
            tvTip.setVisibility(View.GONE);
            // POST with the token as a header. Each callback moves its view changes onto the main
            // thread through ThreadUtils.runOnUiThread.
            HttpUtils.with(getContext()).url("https://api.foodcard.example/eatcard/purchased_list").header("token", curruntUser.getTokenInfo().getToken()).post().execute(new EngineCallBack() {
                @Override
                public void onError(Exception e) {
                    // A request error only hides the overlay; the list and the tip keep their
                    // current state.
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
                public void onSuccess(String data) {
                    try {
                        Log.e("畅吃卡", data.toString());
                        JSONObject jsonObject = new JSONObject(data);
                        // isNull is true both when the key is absent and when it holds JSON null.
                        if (jsonObject.isNull("data")) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Returns early when the view has been destroyed, because
                                    // unbind has nulled the bound fields.
                                    if (tvTip == null) {
                                        return;
                                    }
                                    // The tip appears only if no earlier load filled the list, so
                                    // a previous result stays visible over a later empty response.
                                    if (couponChangChiKaBeanList.size() == 0){
                                        tvTip.setVisibility(View.VISIBLE);
                                    }
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            // Beans are collected in a temporary list first, so an exception
                            // partway through the array leaves the shared list untouched.
                            List<CouponChangChiKaBean> couponChangChiKaListBeans = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject couponChangChiKaBeanObject = dataArray.getJSONObject(i);
                                // Each array element is serialized back to a string and converted
                                // to a bean by GsonUtil.
                                CouponChangChiKaBean couponChangChiKaBean = GsonUtil.GsonToBean(couponChangChiKaBeanObject.toString(), CouponChangChiKaBean.class);
                                couponChangChiKaListBeans.add(couponChangChiKaBean);
                            }
                            // Clear followed by addAll replaces the contents. For example, 3 old
                            // items and a 2-item response leave 2 items.
                            couponChangChiKaBeanList.clear();
                            couponChangChiKaBeanList.addAll(couponChangChiKaListBeans);

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlPgb != null) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
                                    couponChangChiKaAdapterNew2.setTypeList(couponChangChiKaBeanList);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
                    // The toast is shown directly from the callback, outside runOnUiThread.
                    HSToastUtil.show("网络超时");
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
                    // The message from the server's response bean is appended to the toast text.
                    HSToastUtil.show("加载卡券Error : " + httpResBean.getMsg());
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
                public void onTokenLapse() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlPgb != null) {
                                rlPgb.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the callback null checks depend on.
        unbinder.unbind();
    }


    @Override
    public void onClickWhichChangChiKaCoupon(CouponChangChiKaBean couponChangChiKaBean) {
        if (couponChangChiKaBean.getIs_frozen() == 1) {
            showTipDialog(couponChangChiKaBean);
        } else {
            Intent intent = new Intent(getContext(), ChangChiKaShopListActivityNew.class);
            intent.putExtra(ChangChiKaShopListActivityNew.COUPONCHANGCHIKA_BEAN, couponChangChiKaBean);
            startActivity(intent);
        }
    }

    /**
     * 冻结提示框
     */
    private void showTipDialog(CouponChangChiKaBean bean) {
        // The popup helper is a shared instance. The frozen-tips text is its message, the delete
        // callback starts an appeal e-mail, and cancel only closes the popup.
        IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
        isDeterminePopUtils.showPop2(getContext(), new View(getContext()), bean.getFrozen_tips(), "申诉", "取消", true, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                // Taps that the helper reports as fast within a 2000 ms window are ignored, so
                // repeated taps do not open several choosers.
                if (FastClickUtil.isFastClickWithTime(2000)) {
                    return;
                }
                UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
                // Without a signed-in user nothing happens and the popup stays open.
                if (null == curruntUser)
                    return;

                // Builds a send intent addressed to the card's appeal e-mail. Its body holds the
                // card name, the user's nickname and the card number, and a chooser lets the user
                // pick the sending app.
                Intent data = new Intent(Intent.ACTION_SEND);
                data.setType("plain/text");

                data.putExtra(Intent.EXTRA_EMAIL, new String[]{bean.getAppeal_email()});
                data.putExtra(Intent.EXTRA_TEXT, bean.getEatcard_name() + "冻结申诉" + "\n用户昵称：" + curruntUser.getNickname() + "\n申诉卡号：" + bean.getEatcard_num() + "\n");
                startActivity(Intent.createChooser(data, "申诉"));
                // The popup is dismissed only after the chooser has been started.
                isDeterminePopUtils.disimissPop();
            }

            @Override
            public void cancel() {
                isDeterminePopUtils.disimissPop();
            }
        });
    }
}
