/*
 * Shows a shop's category data as two linked vertical lists, a category column on the left and a
 * content list on the right, both built from one list. onCreateView binds the two RecyclerViews
 * and calls getData. getData looks up the shop for mUserId in HaoShuaApplication.userCenterMap and
 * posts a request with the user's token. On the UI thread it parses the returned data array into
 * mListBean. loadDataNew then builds both adapters over mListBean and couples them: a user scroll
 * on the right moves the left highlight, and a tap on the left smooth-scrolls the right list, with
 * isScroll keeping the two directions apart.
 */
package com.dradatec.haoshua.mine.shopclassifynew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.UserCenterVideoListAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.ui.usercenter.caipincategory.CaipinCategoryAdapter;
import com.dradatec.haoshua.ui.usercenter.caipincategory.MenuAdapter;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 *
 */
@SuppressWarnings("ALL")
public class ItemFragment1CaipinCategoryNew extends HSBaseFragment {

    private RecyclerView rv_left_classify;
    private RecyclerView rv_right_classify;
    private LinearLayout ll_caipin_category;
    /**
     * Left column adapter. It stays null until the first successful response reaches loadDataNew,
     * which is why onResume checks it.
     */
    private LeftAdapter classifyRVAdapterLeft;
    protected Context mContext;
    protected Activity mActivity;
    private String mUserId;
    private String shop_id;
    private CaipinCategoryAdapter caipinCategoryAdapter;
    private MenuAdapter menuAdapter;
    /**
     * Replaced on each loadDataNew, so the right list's smoothScrollToPosition always goes through
     * the top-aligning scroller.
     */
    private AdvertiseLinearLayoutManager layoutManagerRight;
    private int currentItem;
    private boolean move;
    private int mPage=1;
    private int mPageSize=1;
    private UserCenterVideoListAdapter mUserCenterVideoListAdapter;
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> mProductListsBeanList=new ArrayList<>();
    private List<String> menuList=new ArrayList<>();

    private ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for HttpUtils and for the toasts shown in getData's callbacks.
        mContext = context;
    }

    /**
     * mUserId is set on the instance and kept in the arguments so it survives recreation.
     * getData uses it to look up the shop in HaoShuaApplication.userCenterMap.
     */
    public static ItemFragment1CaipinCategoryNew newInstance(String mUserId) {
        ItemFragment1CaipinCategoryNew fragment = new ItemFragment1CaipinCategoryNew();
        fragment.mUserId = mUserId;
        Bundle args = new Bundle();
        args.putString("mUserId", mUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores mUserId when the system recreates the fragment through the no-argument
        // constructor. Without arguments mUserId stays null, containsKey then checks the key
        // "null", and unless such an entry exists getData logs and returns.
        if (getArguments() != null) {
            mUserId = getArguments().getString("mUserId");
        }
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list1_caipin_category_new, container,false);
        rv_left_classify = (RecyclerView)view.findViewById(R.id.rl_left);
        rv_right_classify = (RecyclerView)view.findViewById(R.id.rl_right);
        // getData must run after both views are found, because its success path calls loadDataNew,
        // which sets their layout managers and adapters. The request is sent again each time the
        // view is recreated.
        getData();
        return view;
    }

    private List<CartInfo.DataBean.ListsBean> homeListNew = new ArrayList<>();

    private void getData() {

        // The key is checked as String.valueOf(mUserId) but read with mUserId itself; for a
        // non-null id both are the same string. With no entry, shop_id, disableStatus and
        // disable_desc keep their earlier values, which are null, 0 and null on a first call.
        if (HaoShuaApplication.userCenterMap.containsKey(String.valueOf(mUserId))) {
            ShopInfoBean info = (ShopInfoBean) HaoShuaApplication.userCenterMap.get(mUserId);// 用户信息
            shop_id = info.getShop_id();
            disableStatus = info.getDisable();
            disable_desc = info.getDisable_desc();
        }
        // Without a shop id no request is sent and neither list gets an adapter, so both stay
        // empty.
        if (shop_id == null) {
            Log.e("商户信息异常", "get2  shop_id==null  mUserId : "+mUserId);
            return;
        }

        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        // With no logged-in user the request still goes out, carrying an empty token header.
        String token = "";
        if(userInfo!=null){
            token = userInfo.getTokenInfo().getToken();
        }
        // Sends shop_id, page mPage (which starts at 1) and type 2. Each callback below switches
        // to the UI thread with ThreadUtils.runOnUiThread before it shows a toast or touches the
        // lists.
        HttpUtils.with(mContext)
                .url("https://api.shop.example/goods/goods_new_list")
                .header("token",token)
                .addParam("shop_id", shop_id)
                .addParam("page", mPage)
                .addParam("type", 2)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext,e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A missing or JSON-null data field ends the callback without
                                    // a message and leaves any lists already on screen unchanged.
                                    if (!jsonObject.isNull("data")) {
                                        // getString returns the array's JSON text, which Gson then
                                        // reads back as a typed list.
                                        String data = jsonObject.getString("data");
                                        if (data != null) {
                                            Gson gson = new Gson();
                                            if (mListBean == null) {
                                                mListBean = new ArrayList<CartInfo.DataBean.ListsBean>();
                                            }
                                            // Cleared first so that a new response replaces the
                                            // old categories instead of adding to them. If the
                                            // parse gives null or an empty list, mListBean stays
                                            // empty and loadDataNew still rebuilds both lists, now
                                            // with no items.
                                            mListBean.clear();
                                            // The TypeToken keeps the generic element type, so
                                            // Gson builds ListsBean objects rather than generic
                                            // maps.
                                            List<CartInfo.DataBean.ListsBean> lists = gson.fromJson(data, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                            }.getType());
                                            if (lists != null && lists.size() > 0) {
                                                if (lists.size() > 0) {
                                                    mListBean.addAll(lists);
                                                }
                                            }
                                            loadDataNew();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that is not valid JSON ends here; the message is
                                    // shown and the lists are not rebuilt.
                                    HSToastUtil.show(e.getMessage() + "");
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext,"网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean response) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext,"服务器异常");
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext,"token失效,请重新登录");
                            }
                        });
                    }
                });
    }


    public ArrayList<LittleLiveVideoInfo.LiveListBean> getVideoList() {
        return mVideoList;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private List<CartInfo.DataBean.ListsBean> mListBean;
    private ShopAllGoodsListsAdapterNew2 shopAllGoodsListsAdapterNew2;


    private void loadDataNew() {
        showTitle = new ArrayList<>();
        // Each call builds new managers and adapters. The right list uses
        // AdvertiseLinearLayoutManager so that a tap on the left brings the item at that position
        // to the top, not just into view.
        layoutManagerRight = new AdvertiseLinearLayoutManager(HaoShuaApplication.getsContext(), LinearLayoutManager.VERTICAL, false);
        rv_right_classify.setLayoutManager(layoutManagerRight);
        RightAdapter rightAdapter = new RightAdapter(mContext,mListBean);
        // Hands the disable state read in getData on to the right adapter.
        rightAdapter.setShopDisableStatus(disableStatus,disable_desc);
        rv_right_classify.setAdapter(rightAdapter);

        LinearLayoutManager layoutManagerLeft = new LinearLayoutManager(HaoShuaApplication.getsContext(), LinearLayoutManager.VERTICAL, false);
        rv_left_classify.setLayoutManager(layoutManagerLeft);
        // Both adapters are built from the same mListBean, so a position in one list is used
        // directly as a position in the other.
        classifyRVAdapterLeft = new LeftAdapter(HaoShuaApplication.getsContext(),mListBean);
        rv_left_classify.setAdapter(classifyRVAdapterLeft);
        rv_right_classify.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is set when a finger drags, stays set while that drag settles, and resets
                // to false once the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScroll = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Stays 0 if the manager is not a LinearLayoutManager.
                int firstPosition = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    firstPosition = linearManager.findFirstVisibleItemPosition();
                }

                // The left highlight follows the first visible right item on every scroll step
                // driven by the user. The value is -1 when no item is visible.
                if (!isScroll) {
                    return;
                }
                // Example: dragging the right list until item 3 is the first one visible selects
                // row 3 on the left and redraws that list.
                classifyRVAdapterLeft.setSelectedPosition(firstPosition);
                classifyRVAdapterLeft.notifyDataSetChanged();
            }
        });


        classifyRVAdapterLeft.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cleared before scrolling because the smooth scroll started below never passes
                // through DRAGGING. The flag therefore stays false, onScrolled returns early, and
                // the highlight stays on the tapped row instead of moving through each row
                // scrolled past. It also ends a fling that was still settling.
                isScroll = false;
                classifyRVAdapterLeft.setSelectedPosition(position);
                classifyRVAdapterLeft.notifyDataSetChanged();
                rv_right_classify.smoothScrollToPosition(position); // 右侧列表平滑滚动到所点分类
            }
        });
    }

    private boolean isScroll = false;
    private List<Integer> showTitle;
    private int mIndex = 0;
    /**
     * Defaults kept when the shop lookup in getData finds no entry.
     */
    private int disableStatus = 0;
    private String disable_desc = null;
    @Override
    public void onPause() {
        super.onPause();
        if (rv_right_classify != null) {
            // 停止右侧列表的滑动
            rv_right_classify.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the first successful response builds the left adapter. Once it exists, the
        // left list is redrawn with its current selection.
        if (classifyRVAdapterLeft != null) {
            classifyRVAdapterLeft.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewClick(View v) {

    }
}
