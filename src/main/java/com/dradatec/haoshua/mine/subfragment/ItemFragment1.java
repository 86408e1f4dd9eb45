/*
 * Shows one tab of a user's or shop's profile as a refreshable, pageable list, loading videos or
 * goods from the app's HTTP API into a RecyclerView adapter. The host creates it through
 * newInstance with a user type, tab index and user id. onCreateView then picks a three-column
 * video grid or a linear goods list and calls getData, which routes to one loader for each type
 * and tab. The pull-to-refresh and load-more listener drives paging by resetting or raising the
 * shared mPage and by clearing isCanLoadMore. The loaders end the animation through stopRefresh
 * and roll the page back on failure through restorePage, while rows collect in mVideoList or
 * mGoodsList before they reach the adapter.
 */
package com.dradatec.haoshua.mine.subfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.ShopAllGoodsListsAdapter;
import com.dradatec.haoshua.adapter.UserCenterVideoListAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.UserVideoInfo;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateXHUtils;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroomBuy.VideoGoodsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemFragment1 extends HSBaseFragment {
    private static final String Video_Type = "video_type";
    private RecyclerView list_video;
    private SmartRefreshLayout smart_refesh;
    private RelativeLayout rl_cart_bottom;
    private TextView tv_add_to_cart;
    private TextView tv_gopay;
    private TextView tv_total_count;
    private int mColumnCount = 1;
    private Context mContext;
    /**
     * Rows of the video tabs. The first successful load creates the list, the adapter's select
     * callback replaces it wholesale, and getVideoList returns it as is, so it can be null until
     * one of these happens.
     */
    private ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList;
    private ShopAllGoodsListsAdapter shopAllGoodsListsAdapter;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 on refresh, is raised by
     * one on load-more, and is lowered again by restorePage when that load fails.
     */
    private int mPage = 1;
    /**
     * The active loaders do not send this as a page size. The load-more branches compare the
     * accumulated list's size with it, so with the value 1 a later page is turned away only when
     * nothing has been accumulated yet. The video branches also stop on an empty response.
     */
    private int mPageSize = 1;
    /**
     * Nothing changes this after initialisation, so onCreateView keeps the cart bar hidden and
     * both video adapters are built with false.
     */
    private boolean isGood = false;
    /**
     * Goods rows for the shop goods tab. Page 1 fills them from the cached shop info, and later
     * pages from the goods endpoint extend them.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> mGoodsList;
    private UserCenterVideoListAdapter mUserCenterVideoListAdapter;
    /**
     * The loaders only ever set this to null; nothing in this class reads it.
     */
    private List<VideoGoodsBean.VideoGoodsBeanData.ProductInfo> mProductList;
    /**
     * Profile owner's id. It is sent as user_id, logged, and used as the key into
     * HaoShuaApplication.userCenterMap to find the cached shop info.
     */
    private String mUserId;
    /**
     * Shop id read from the cached ShopInfoBean. getAboutOtherVideoNew clears it before the
     * lookup, while getThireVideoStartPageNo2 keeps the previous value when the cache has no
     * entry.
     */
    private String shop_id;
    /**
     * Takes the list the adapter passes on item click and makes it the fragment's own list. Later
     * appends and getVideoList then work on that same list.
     */
    UserCenterVideoListAdapter.OnSelectItemListener mOnSelectItemListener = new UserCenterVideoListAdapter.OnSelectItemListener() {
        @Override
        public void onClickItem(ArrayList<LittleLiveVideoInfo.LiveListBean> list) {
            mVideoList = list;
        }
    };

    /**
     * Cleared when a later page comes back empty or the accumulated list is shorter than
     * mPageSize. While it is false, load-more only shows the no-more-data footer, until a refresh
     * sets it back.
     */
    private boolean isCanLoadMore = true;
    ShopAllGoodsListsAdapter.OnSelectItemListener mOnSelectItemListener2 = new ShopAllGoodsListsAdapter.OnSelectItemListener() {
        @Override
        public void onClickItem(List<CartInfo.DataBean.ListsBean.ProductListsBean> mData) {

        }
    };
    /**
     * The value 2 selects the shop layout and loaders, and 1 selects the normal-user loaders.
     * Other values get the grid layout, but getData fetches nothing for them.
     */
    private int mUserType;
    /**
     * A single listener handles both gestures, and both end in getData once mPage has been
     * adjusted.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (isCanLoadMore) {
                // mPage is raised before getData so the request carries the next page. If that
                // request fails, restorePage brings mPage back down.
                mPage++;
                getData();
            } else {
                // Ends the load-more gesture at once without sending a request, and shows the
                // no-more-data state.
                smart_refesh.finishLoadmoreWithNoMoreData();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh clears the no-more-data footer and the stop flag before going back to page
            // 1, so paging works again after the list ran out. Page 1 replaces the list contents
            // instead of appending to them.
            smart_refesh.resetNoMoreData();
            isCanLoadMore = true;
            mPage = 1;
            getData();
        }
    };
    /**
     * Tab within the profile. Together with mUserType it picks the loader in getData (0 the user's
     * videos, 1 related or praised videos, 2 shop goods) and the layout in onCreateView.
     */
    private int mTabIndex;


    /**
     * Use this instead of the constructor. The three values are written into fields and kept in
     * the arguments Bundle so they survive recreation.
     */
    public static ItemFragment1 newInstance(int userType, int mTabIndex, String mUserId) {
        ItemFragment1 fragment = new ItemFragment1();
        fragment.mUserType = userType;
        fragment.mTabIndex = mTabIndex;
        fragment.mUserId = mUserId;
        Bundle args = new Bundle();
        args.putInt("mUserType", userType);
        args.putInt("mTabIndex", mTabIndex);
        args.putString("mUserId", mUserId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the three values back from the arguments that newInstance wrote. This matters when
        // the system recreates the fragment through its no-argument constructor, which loses the
        // fields set directly. Without arguments the fields keep their defaults (0, 0 and null).
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserType = getArguments().getInt("mUserType");
            mTabIndex = getArguments().getInt("mTabIndex");
            mUserId = getArguments().getString("mUserId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list1, container, false);
        mContext = this.getActivity();

        smart_refesh = view.findViewById(R.id.smart_refesh);
        // The listener is attached before getData runs, so the first load's stopRefresh calls act
        // on a layout that is already wired.
        smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        list_video = (RecyclerView) view.findViewById(R.id.list_video);
        rl_cart_bottom = (RelativeLayout) view.findViewById(R.id.rl_cart_bottom);
        tv_add_to_cart = (TextView) view.findViewById(R.id.tv_add_to_cart);
        tv_add_to_cart.setOnClickListener(this);
        tv_gopay = (TextView) view.findViewById(R.id.tv_gopay);
        tv_total_count = (TextView) view.findViewById(R.id.tv_total_count);
        if (isGood) {
            rl_cart_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_cart_bottom.setVisibility(View.GONE);
        }
        // user type 2 is a shop page, every other type is shown as a normal user page
        if (mUserType != 2) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            list_video.setLayoutManager(manager);
            mUserCenterVideoListAdapter = new UserCenterVideoListAdapter(getActivity(), isGood);
            mUserCenterVideoListAdapter.setmOnSelectItemListener(mOnSelectItemListener);
            // On a non-shop profile, tab 1 switches the adapter's image type with
            // setCurImgType(true); the other tabs keep the adapter's default.
            if (mTabIndex == 1) {
                mUserCenterVideoListAdapter.setCurImgType(true);
            }
            list_video.setAdapter(mUserCenterVideoListAdapter);
            //获取主页数据
            getData();

        } else {
            if (mTabIndex == 2) {
                // The adapter's second constructor argument and its select listener are both the
                // host activity cast to UserCenterActivity. This tab can therefore only live in
                // that activity; any other host throws ClassCastException here.
                shopAllGoodsListsAdapter = new ShopAllGoodsListsAdapter(getActivity(), ((UserCenterActivity) getActivity()));
                shopAllGoodsListsAdapter.setmOnSelectItemListener((UserCenterActivity) getActivity());
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                list_video.setLayoutManager(manager);
                list_video.setAdapter(shopAllGoodsListsAdapter);
            } else {
                // Shop tabs 0 and 1 show videos in the same three-column grid, without switching
                // the image type.
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                list_video.setLayoutManager(manager);
                mUserCenterVideoListAdapter = new UserCenterVideoListAdapter(getActivity(), isGood);
                mUserCenterVideoListAdapter.setmOnSelectItemListener(mOnSelectItemListener);
                list_video.setAdapter(mUserCenterVideoListAdapter);
            }
            // The first page loads as soon as the view exists, with no refresh gesture, and loads
            // again each time the view is recreated.
            getData();


        }

        return view;
    }

    @Override
    public void onViewClick(View v) {

    }

    /**
     * Routes the current type and tab to one loader. Combinations not listed, such as a type 1
     * profile on tab 2, send no request and leave the refresh layout untouched.
     */
    private void getData() {
        if (mUserType == 2) {
            if (mTabIndex == 0) {
                getOthersVideoNew();//获取其他人的数据
            } else if (mTabIndex == 1) {
                //获取关联视频数据
                getAboutOtherVideoNew();
            } else if (mTabIndex == 2) {
                //获取商品数据
                getGoodsVideo();
            }
        } else if (mUserType == 1) {
            if (mTabIndex == 0) {
                // A normal user's home tab uses the same user_video_list request as a shop's tab
                // 0.
                getNormalVideo();//获取主页数据
            } else if (mTabIndex == 1) {
                //获取点赞视频数据
                getNoticeVideoList();
            }
        }
    }

    private void getAboutOtherVideoNew() {
        // Cleared first, so a shop id from an earlier lookup is never reused when the cache no
        // longer holds this user.
        shop_id = null;
        if (HaoShuaApplication.userCenterMap.containsKey(mUserId + "")) {
            // The cached entry is cast to ShopInfoBean; an entry of any other type throws
            // ClassCastException.
            ShopInfoBean shopInfoBean = (ShopInfoBean) HaoShuaApplication.userCenterMap.get(mUserId);
            shop_id = shopInfoBean.getShop_id();
        }
        // Without a shop id no request is sent; the method only logs and returns.
        if (shop_id == null) {
            Log.e("商户信息异常", "get  shop_id==null  mUserId : " + mUserId);
            return;
        }
        // The page is captured now because mPage can change before the response arrives, through a
        // refresh or another load-more. restorePage compares the two values to decide whether to
        // roll back.
        final int page = mPage;
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("page", mPage);
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // When nobody is signed in, the token header is sent as an empty string.
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        String url = "https://api.appservice.example/video/shop_related_list";

        // The builder posts the map as form parameters with the token header. The EngineCallBack
        // methods below handle transport errors, success, no network, a failed server response and
        // a lapsed token.
        HttpUtils.with(getContext())
                .url(url)
                .header("token", token)
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // The message is shown before switching threads; the refresh reset and the
                        // page rollback run on the UI thread.
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(page);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String data) {
                        // The whole response, parsing included, is handled inside one UI-thread
                        // runnable, so any failure inside it reaches the catch below.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // A missing or JSON-null data field counts as an empty answer:
                                    // the animation stops, and the list and page stay as they
                                    // were.
                                    if (jsonObject.isNull("data")) {
                                        stopRefresh();
                                        return;
                                    }
                                    // getJSONObject throws when data is not an object. That lands
                                    // in the catch, which also rolls the page back.
                                    JSONObject jsonObjectList = jsonObject.getJSONObject("data");
                                    if (jsonObjectList != null) {
                                        String list = jsonObjectList.getString("list");
                                        if (list != null) {

                                            if (mVideoList == null) {
                                                mVideoList = new ArrayList<>();
                                            }
                                            List<LittleLiveVideoInfo.LiveListBean> objectList = GsonUtil.getObjectList(list, LittleLiveVideoInfo.LiveListBean.class);
                                            // Page 1 replaces the contents, so a refresh never
                                            // duplicates rows.
                                            if (mPage == 1) {
                                                mVideoList.clear();
                                                mVideoList.addAll(objectList);
                                            } else {
                                                // Example with mPageSize 1: page 2 returns three
                                                // rows while the list already holds ten, so 10 < 1
                                                // is false and the rows are appended. Had page 1
                                                // returned nothing, the size check 0 < 1 would stop
                                                // further loading and page 2's rows would be
                                                // dropped.
                                                if (objectList == null || objectList.isEmpty() || mVideoList.size() < mPageSize) {
                                                    isCanLoadMore = false;
                                                } else {
                                                    mVideoList.addAll(objectList);
                                                }
                                            }
                                            mUserCenterVideoListAdapter.setList(mVideoList);
                                            stopRefresh();
                                        } else {
                                            stopRefresh();
                                        }
                                    } else {
                                        stopRefresh();
                                    }
                                } catch (Exception e) {
                                    // Catching Exception instead of JSONException also covers
                                    // failures in the bean conversion and in the adapter update.
                                    // The handling matches the transport errors: toast, stop the
                                    // animation, roll back the page.
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage() + "");
                                    stopRefresh();
                                    restorePage(page);
                                }
                            }
                        });
                    }


                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(page);
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(final HttpResBean errResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed server response shows the code and message the server
                                // returned.
                                HSToastUtil.show("code:" + errResBean.getCode() + ", " + errResBean.getMsg());
                                stopRefresh();
                                restorePage(page);
                            }
                        });

                    }


                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A lapsed token resets the paging state and opens the account
                                // login screen; the list itself is left unchanged.
                                stopRefresh();
                                restorePage(page);
                                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    /**
     * Loads the video list of the user mUserId. Unlike getAboutOtherVideoNew, the JSON envelope is
     * parsed on the callback's own thread, and only the bean conversion and list update are posted
     * to the UI thread.
     */
    private void getOthersVideoNew() {
        final int page = mPage;
        Map<String, Object> map = new HashMap<>();
        // Only user_id and page are sent; no page size goes with the request.
        map.put("user_id", mUserId);
        map.put("page", mPage);
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        String url = "https://api.appservice.example/video/user_video_list";
        HttpUtils.with(getContext())
                .url(url)
                .header("token", token)
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(page);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String data) {
                        Log.e("获取他的视频", "data : " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.isNull("data")) {
                                stopRefresh();
                                return;
                            }
                            JSONObject jsonObjectList = jsonObject.getJSONObject("data");
                            if (jsonObjectList != null) {
                                String list = jsonObjectList.getString("list");
                                if (list != null) {
                                    // The runnable captures the list string, so the conversion
                                    // into beans happens on the UI thread together with the list
                                    // change.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The list is created by the first page that loads.
                                            if (mVideoList == null) {
                                                mVideoList = new ArrayList<>();
                                            }
                                            List<LittleLiveVideoInfo.LiveListBean> objectList = GsonUtil.getObjectList(list, LittleLiveVideoInfo.LiveListBean.class);
                                            if (mPage == 1) {
                                                mVideoList.clear();
                                                mVideoList.addAll(objectList);
                                            } else {
                                                // Same stop rule as the other video loaders: an
                                                // empty page, or an accumulated list shorter than
                                                // mPageSize, clears isCanLoadMore and keeps that
                                                // page's rows out.
                                                if (objectList == null || objectList.isEmpty() || mVideoList.size() < mPageSize) {
                                                    isCanLoadMore = false;
                                                } else {
                                                    mVideoList.addAll(objectList);
                                                }
                                            }
                                            mUserCenterVideoListAdapter.setList(mVideoList);
                                            stopRefresh();
                                        }
                                    });
                                } else {
                                    stopRefresh();
                                }
                            } else {
                                stopRefresh();
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught, covering envelope parsing. The
                            // rollback and animation stop are posted to the UI thread.
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage() + "");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopRefresh();
                                    restorePage(page);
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
                                stopRefresh();
                                restorePage(page);
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(final HttpResBean errResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + errResBean.getCode() + ", " + errResBean.getMsg());
                                stopRefresh();
                                restorePage(page);
                            }
                        });

                    }


                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(page);
                                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    private void getNormalVideo() {
        // The home tab of a normal user logs the id and reuses getOthersVideoNew, so both profile
        // types share one request and one stop rule.
        Log.e("获取主页数据", "getNormalVideo :" + mUserId);
        getOthersVideoNew();

    }

    private HashMap<String, String> setCommonParam() {
        // Builds the form for the form-post endpoints used by getVideo: the token from
        // AccountManager (not AccountManagerNew), haoshua_id, and page and num as strings.
        // getCurruntUser() is dereferenced directly, so a missing user throws
        // NullPointerException.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        map.put("haoshua_id", mUserId);
        map.put("page", String.valueOf(mPage));
        map.put("num", String.valueOf(mPageSize));
        return map;
    }

    private void getGoodsVideo() {
        // In the shop goods tab, page 1 is built locally from the goods_list of the cached
        // ShopInfoBean, with each item converted by DateXHUtils.GoodsBean_ZH, and no request is
        // sent. Pages from 2 on go to getThireVideoStartPageNo2.
        if (mPage == 1) {
            if (mUserType == 2) {
                if (HaoShuaApplication.userCenterMap.containsKey(mUserId + "")) {
                    ShopInfoBean shopInfoBean = (ShopInfoBean) HaoShuaApplication.userCenterMap.get(mUserId);
                    shop_id = shopInfoBean.getShop_id();
                    if (mGoodsList == null) {
                        mGoodsList = new ArrayList<>();
                    }
                    mProductList = null;
                    List<ShopInfoBean.GoodsBean> goods_list = shopInfoBean.getGoods_list();
                    // With no cached entry or no goods list, the adapter is not touched and only
                    // the refresh animation ends.
                    if (goods_list != null) {
                        List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsBeans = new ArrayList<>();
                        for (ShopInfoBean.GoodsBean goods : goods_list) {
                            CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = DateXHUtils.getInstance().GoodsBean_ZH(goods);
                            goodsBeans.add(goodsBean);
                        }
                        if (goodsBeans.size() > 0 && goodsBeans.size() > 0) {
                            if (mPage == 1) {
                                // Page 1 replaces the goods list, so a refresh starts again from
                                // the cached goods.
                                mGoodsList.clear();
                                mGoodsList.addAll(goodsBeans);
                            } else {
                                if (mGoodsList.size() < mPageSize) {
                                    isCanLoadMore = false;
                                } else {
                                    mGoodsList.addAll(goodsBeans);
                                }
                            }
                            shopAllGoodsListsAdapter.setList(mGoodsList);
                        }
                    }
                }
            }
            // Every page-1 call reaches this line whatever the cache held, so the refresh gesture
            // is always ended.
            stopRefresh();
            return;
        }
        getThireVideoStartPageNo2();
    }

    private void getThireVideoStartPageNo2() {
        // Loads a later page of the shop's goods, posting shop_id, page and type 2. New rows are
        // appended to mGoodsList and never replace it, since page 1 comes only from getGoodsVideo.
        if (HaoShuaApplication.userCenterMap.containsKey(mUserId + "")) {
            ShopInfoBean shopInfoBean = (ShopInfoBean) HaoShuaApplication.userCenterMap.get(mUserId);
            shop_id = shopInfoBean.getShop_id();
        }
        // shop_id is not cleared first, so a value left by an earlier lookup is still used when
        // the cache has no entry. The call logs and returns only when the field was never set.
        if (shop_id == null) {
            Log.e("商户信息异常", "get2  shop_id==null  mUserId : " + mUserId);
            return;
        }
        final int page = mPage;
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        String url = "https://api.appservice.example/goods/goods_list";
        HttpUtils.with(getContext())
                .url(url)
                .header("token", token)
                .addParam("shop_id", shop_id)
                .addParam("page", mPage)
                .addParam("type", 2)

                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        // Transport failures toast through ToastUtils with the fragment context,
                        // from inside the UI runnable.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getContext(), e.getMessage());
                                stopRefresh();
                                restorePage(page);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String data) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.isNull("data")) {
                                        stopRefresh();
                                        return;
                                    }
                                    JSONObject jsonObjectList = jsonObject.getJSONObject("data");
                                    if (jsonObjectList != null) {
                                        String list = jsonObjectList.getString("list");
                                        if (list != null) {
                                            Gson gson = new Gson();
                                            if (mGoodsList == null) {
                                                mGoodsList = new ArrayList<>();
                                            }
                                            // Each parsed page resets the total price label to
                                            // ¥0.0 and drops mProductList.
                                            tv_total_count.setText("¥0.0");
                                            mProductList = null;
                                            // The list text is turned into ProductListsBean
                                            // objects with a Gson TypeToken, because the goods
                                            // adapter works with that bean type.
                                            List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsBeans = gson.fromJson(list, new TypeToken<List<CartInfo.DataBean.ListsBean.ProductListsBean>>() {
                                            }.getType());
                                            if (goodsBeans != null && goodsBeans.size() > 0) {
                                                if (goodsBeans.size() > 0) {
                                                    // Example: page 1 filled the list from the cache
                                                    // with four goods, so 4 < 1 is false and page 2's
                                                    // rows are appended. If the cache gave none, 0 < 1
                                                    // stops paging and page 2 is dropped. An empty
                                                    // response changes nothing and leaves isCanLoadMore
                                                    // set.
                                                    if (mGoodsList.size() < mPageSize) {
                                                        isCanLoadMore = false;
                                                    } else {
                                                        mGoodsList.addAll(goodsBeans);
                                                    }
                                                    shopAllGoodsListsAdapter.setList(mGoodsList);
                                                }
                                            }
                                        }
                                        stopRefresh();
                                    } else {
                                        stopRefresh();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage() + "");
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopRefresh();
                                            restorePage(page);
                                        }
                                    });
                                }
                            }
                        });
                    }


                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getContext(), "网络异常");
                                stopRefresh();
                                restorePage(page);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean errResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getContext(), "服务器异常");
                                stopRefresh();
                                restorePage(page);
                            }
                        });
                    }


                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Here a lapsed token only resets paging and shows a toast; unlike
                                // the video loaders, it does not open the login screen.
                                stopRefresh();
                                restorePage(page);
                                ToastUtils.show(getContext(), "token失效,请重新登录");
                            }
                        });
                    }
                });
    }

    private void getAboutOtherVideo() {
        // Fetches related videos with the common form parameters through getVideo's form-post
        // path.
        HashMap<String, String> stringHashMap = setCommonParam();
        getVideo(stringHashMap, "http://test.api.appservice.example/api/video/get_relevant_list_by_haoshu_id");
    }

    private void getNoticeVideo() {
        // Fetches the following list with the common form parameters through getVideo's form-post
        // path.
        HashMap<String, String> stringHashMap = setCommonParam();
        stringHashMap.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        getVideo(stringHashMap, "http://test.api.appservice.example/api/video/get_following_list_by_haoshua_id");


    }

    /**
     * 获取 点赞视频列表数据
     */
    private void getNoticeVideoList() {
        // Any running refresh or load-more animation ends before the request is sent, so the
        // gesture does not wait for this response.
        stopRefresh();
        final int page = mPage;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        map.put("page", mPage);
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        String url = "https://api.appservice.example/video/user_praised_list";

        HttpUtils.with(getContext())
                .url(url)
                .header("token", token)
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(page);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String data) {
                        // Envelope parsing runs on the callback thread; the runnable below does
                        // the bean conversion and the list update.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.isNull("data")) {
                                stopRefresh();
                                return;
                            }
                            JSONObject jsonObjectList = jsonObject.getJSONObject("data");
                            if (jsonObjectList != null) {
                                String list = jsonObjectList.getString("list");
                                if (list != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mVideoList == null) {
                                                mVideoList = new ArrayList<>();
                                            }
                                            // Like the goods loader, a successful page resets the
                                            // total price label and drops mProductList before the
                                            // rows are merged.
                                            tv_total_count.setText("¥0.0");
                                            mProductList = null;
                                            List<LittleLiveVideoInfo.LiveListBean> objectList = GsonUtil.getObjectList(list, LittleLiveVideoInfo.LiveListBean.class);
                                            if (mPage == 1) {
                                                mVideoList.clear();
                                                mVideoList.addAll(objectList);
                                                smart_refesh.finishRefresh();
                                            } else {
                                                if (objectList == null || objectList.isEmpty() || mVideoList.size() < mPageSize) {
                                                    isCanLoadMore = false;
                                                } else {
                                                    mVideoList.addAll(objectList);

                                                }
                                                smart_refesh.finishRefresh();

                                            }
                                            mUserCenterVideoListAdapter.setList(mVideoList);
                                        }
                                    });
                                }
                                // Called right after the update is posted, so the animation can
                                // end before the new rows reach the adapter.
                                stopRefresh();
                            } else {
                                stopRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage() + "");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopRefresh();
                                    restorePage(page);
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
                                stopRefresh();
                                restorePage(page);
                            }
                        });

                    }

                    @Override
                    public void onFailResponse(final HttpResBean errResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + errResBean.getCode() + ", " + errResBean.getMsg());
                                stopRefresh();
                                restorePage(page);
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(page);
                                Intent intent = new Intent(getContext(), AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });

                    }
                });


    }

    private void stopRefresh() {
        // Ends both gestures at once, since the loaders do not track whether a refresh or a
        // load-more started the request.
        smart_refesh.finishRefresh();
        smart_refesh.finishLoadmore();
    }

    private void restorePage(int failedPage) {
        // Undoes the load-more increment for a failed page, so the next load-more asks for the
        // same page again. Example: mPage went from 2 to 3 and page 3 failed, so mPage returns to
        // 2. Page 1 is never lowered, and if a refresh already reset mPage to 1, the comparison 1
        // == 3 is false and mPage is left alone.
        if (failedPage > 1 && mPage == failedPage) {
            mPage--;
        }
    }

    private void getVideo(HashMap<String, String> params, final String url) {
        // Posts a form with OkHttpManager and parses the answer into UserVideoInfo. Code 1 means
        // success; any other code shows the server message. None of these callbacks calls
        // restorePage, so a failed load-more keeps the raised mPage.
        OkHttpManager.getInstance().postForm(
                url,
                params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(Response response, String data) {
                        try {
                            stopRefresh();
                            Log.e("zztmmm", "url:" + url);
                            UserVideoInfo videoInfo = GsonUtil.GsonToBean(data, UserVideoInfo.class);
                            if (videoInfo != null) {
                                if (videoInfo.getCode() == 1) {
                                    if (mVideoList == null) {
                                        mVideoList = new ArrayList<>();
                                    }
                                    tv_total_count.setText("¥0.0");
                                    mProductList = null;
                                    // getData() is dereferenced without a check, so a missing data
                                    // block throws; the catch below only prints the exception.
                                    List<LittleLiveVideoInfo.LiveListBean> objectList = videoInfo.getData().getLists();
                                    if (mPage == 1) {
                                        mVideoList.clear();
                                        mVideoList.addAll(objectList);
                                    } else {
                                        if (objectList == null || objectList.isEmpty() || mVideoList.size() < mPageSize) {
                                            isCanLoadMore = false;
                                        } else {
                                            mVideoList.addAll(objectList);
                                        }
                                    }
                                    mUserCenterVideoListAdapter.setList(mVideoList);
                                } else {
                                    HSToastUtil.show(videoInfo.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(String result) {
                        // onComplete and onError also stop the animation, so it ends even when the
                        // success handler threw.
                        super.onComplete(result);
                        stopRefresh();
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        super.onError(call, e);
                        stopRefresh();
                    }
                }
        );
    }

    /**
     * 获取数据列表
     */
    public ArrayList<LittleLiveVideoInfo.LiveListBean> getVideoList() {

        // Returns the list itself, not a copy, so callers see later page loads. It is null until a
        // video load succeeds or the adapter reports a list.
        return mVideoList;
    }

}
