/*
 * Loads the signed-in user's discount entries from the server and lists them in a pull-to-refresh
 * RecyclerView. onCreateView builds the views, then initData posts the request with the user's
 * token. On success the parsed entries are appended to mList on the UI thread and the adapter is
 * redrawn; the error, failure and success paths also end the refresh spinner. A pull-to-refresh
 * clears mList and calls initData again, and a return from the detail screen with result code 200
 * does the same. When nothing comes back, an add image is shown that asks the host
 * YouhuiGuanliActivity to open its picker.
 */
package com.dradatec.haoshua.mynew.youhiu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.YouhuiGuanliActivity;
import com.dradatec.haoshua.mynew.adapter.ShangYouShowAdapter;
import com.dradatec.haoshua.mynew.bean.YouZhanBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class XianHomeFragment extends Fragment {

    private RecyclerView recy;
    //    整个接口对象
    private YouZhanBean youZhanBean;
    /**
     * Backing list for the adapter, created once in initView and cleared before each refresh, so
     * the same object is used throughout.
     */
    private List<YouZhanBean.DataBean> mList;
    private ShangYouShowAdapter adapter;
    private ImageView img;
    private SmartRefreshLayout shua;
    /**
     * Host used by the add image to open the picker; it may be null, as the constructor note
     * explains.
     */
    YouhuiGuanliActivity youhuiGuanliActivity;

    public XianHomeFragment() {
    }

    /**
     * A fragment the system recreates uses the empty constructor, which leaves
     * youhuiGuanliActivity null until the add-image click takes it from the host activity.
     */
    public XianHomeFragment(YouhuiGuanliActivity youhuiGuanliActivity) {
        this.youhuiGuanliActivity = youhuiGuanliActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_xian_home, container, false);
        initView(inflate);
        initData();
        return inflate;
    }

    /**
     * Runs on create and on each refresh. Without a logged-in user it only ends the refresh and
     * returns, before the request and the adapter setup below.
     */
    private void initData() {

        UserInfo urrentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (urrentUser == null) {
            shua.finishRefresh();
            return;
        }

        // No body parameters are sent; the token header identifies the user.
        HashMap<String, Object> map = new HashMap<>();

        HttpUtils.with(getContext())
                .url("https://api.shop-service.example/preferential/discount_show")
                .header("token", urrentUser.getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.d("1111", "" + e.getMessage());
                        // The spinner is a view, so it is stopped on the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shua.finishRefresh();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.d("tag", result);
                        try {
                            // Parsing and list updates run on the UI thread because the adapter
                            // reads mList during layout; a parse error inside is caught there and
                            // still ends the refresh.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                    youZhanBean = new Gson().fromJson(result, YouZhanBean.class);
                                    List<YouZhanBean.DataBean> mData = youZhanBean.getData();

                                    // Null or empty data leaves the list unchanged and shows the
                                    // add image. New data is appended, so a refresh relies
                                    // on onRefresh clearing mList first.
                                    if (mData != null && mData.size() > 0) {
                                        mList.addAll(mData);
                                        img.setVisibility(View.GONE);
                                    } else {
                                        img.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    shua.finishRefresh();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        HSToastUtil.show(e.getMessage());
                                        shua.finishRefresh();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        // This path ends the refresh directly, without switching threads.
                        shua.finishRefresh();
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                                shua.finishRefresh();
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An expired token sends the user to the login screen.
                                getActivity().startActivity(new Intent(getActivity(), AccountLoginAct.class));
                            }
                        });
                    }
                });
        // Each call sets a fresh layout manager and adapter over the same mList, and registers the
        // item listener again.
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShangYouShowAdapter(getContext(), mList);
        recy.setAdapter(adapter);
        adapter.setOnClickItemListener(new ShangYouShowAdapter.OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped entry goes to the detail screen as a Serializable extra under
                // "youhui"; onActivityResult checks for request code 100.
                startActivityForResult(new Intent(getActivity(), XiangQingActivity.class).putExtra("youhui", (Serializable) mList.get(position)), 100);
            }
        });

    }

    private void initView(View inflate) {
        // mList must exist before initData runs, and onCreateView calls initData right after this
        // method.
        mList = new ArrayList<>();
        recy = inflate.findViewById(R.id.you_recy_xian);
        shua = inflate.findViewById(R.id.you_shuaxin);
        shua.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No paging is requested, so load-more just stops its indicator.
                shua.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first matters because onSuccess appends; without it, each refresh would
                // repeat the old entries.
                mList.clear();
                initData();
            }
        });
        img = inflate.findViewById(R.id.you_img_jia);
        img.setOnClickListener(v -> {
            // Falls back to the host activity when the fragment was built with the empty
            // constructor; in any other host the click does nothing.
            if (youhuiGuanliActivity == null && getActivity() instanceof YouhuiGuanliActivity) {
                youhuiGuanliActivity = (YouhuiGuanliActivity) getActivity();
            }
            if (youhuiGuanliActivity != null) {
                youhuiGuanliActivity.getHobbyPickerView();
            }
        });
    }

    //带回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from the detail screen asks for a reload; autoRefresh fires the refresh
        // listener, which clears the list and fetches again.
        if (requestCode == 100 && resultCode == 200) {
            shua.autoRefresh();
        }
    }
}
