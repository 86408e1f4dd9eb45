/*
 * Shows the signed-in user's shopping cart, grouped by shop, and handles selecting, deleting,
 * changing quantities of and checking out the listed goods. Each onResume and each pull-to-refresh
 * fetches the cart from the server, stores the parsed groups in mCartItemList and hands the same
 * objects to CartListAdapter. Selection flags and quantities are kept on those bean objects, so
 * the adapter's checkboxes, the select-all box, setBottomInfo's totals, deleteGoods and
 * commitOrder all read and write shared state. The text of tvRight records the mode: "管理" is pay
 * mode with totals and the pay button, and "完成" is edit mode with delete and select-all. A
 * successful delete reloads the whole cart, while a successful quantity edit only recomputes the
 * totals from local data.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.cart.CartGoodAdapter;
import com.dradatec.haoshua.adapter.cart.CartListAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.interfaceview.SelectAllListener;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.ui.order.OrderConfirmActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.videoroomBuy.ModifyNumberBean;
import com.dradatec.haoshua.widget.AmountView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the confirmation pop's callback (delete/cancel), as the adapter's event listener and as
 * the click listener through which quantity views report changes in onClick.
 */
public class ShopCartFragment extends HSBaseFragment implements IsDeterminePopInterface, CartGoodAdapter.OnVideoGoodsAdapterEvent, View.OnClickListener {
    @BindView(R.id.img_headm)
    ImageView imgHeadm;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.split_zhushou)
    ImageView splitZhushou;
    @BindView(R.id.recyclerview_cartlist)
    RecyclerView recyclerviewCartlist;
    @BindView(R.id.rl_cart_containor)
    RelativeLayout rlCartContainor;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.cart_smart_refesh)
    SmartRefreshLayout cartSmartRefesh;
    @BindView(R.id.cart_bottom)
    RelativeLayout cartBottom;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.tv_goby)
    TextView tvGoby;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_addconllection)
    TextView tvAddconllection;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    @BindView(R.id.rl_cart_empty)
    RelativeLayout rlCartEmpty;

    private Unbinder unbinder;
    private View mRootView;

    /**
     * 购物车商品列表
     */
    private List<CartInfo.DataBean.ListsBean> mCartItemList;
    /**
     * Created once in initGoodListView; deleteGoods and commitOrder read its list, while
     * setBottomInfo and checkSelectAll read mCartItemList, which after a successful load holds the
     * same objects.
     */
    private CartListAdapter mCartListAdapter;

    /**
     * Null until the delete label is first tapped; delete() and cancel() check it before
     * dismissing.
     */
    private IsDeterminePopUtils isDeterminePopUtils;

    /**
     * 刷新
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {

        // Load-more is switched off in onCreateView, so only onRefresh is expected to fire.
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {

        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // stopRefresh marks load-more as finished with no more data, so that state is reset
            // before each reload.
            cartSmartRefesh.resetNoMoreData();
            getListHead();
        }
    };

    /**
     * Called by the adapter when selection changes; mirrors the result into the select-all box and
     * recomputes the bottom totals.
     */
    private SelectAllListener mSelectAllListener = new SelectAllListener() {

        @Override
        public void notifiySelectAll(boolean isSelected) {
            if (isSelected) {
                checkboxAll.setChecked(true);
            } else {
                checkboxAll.setChecked(false);
            }

            setBottomInfo();

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds the status bar height to the fragment's top margin so the title bar sits below the
        // status bar; nothing changes if the root view has no layout params.
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
        if (linearParams != null) {
            linearParams.topMargin += HSStatusbarUtils.getStatusBarHeight(getActivity());
        }
    }

    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to container; the bound fields can be used only
        // after ButterKnife.bind, so the title setup follows it.
        mRootView = LayoutInflater.from(getActivity()).inflate
                (R.layout.shopcart_fragment, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        tvMainTitle.setText("购物车");
        tvRight.setText("管理");
        imgBack.setVisibility(View.GONE);//这里是购物车的 因此隐藏后退

        // Pull-to-refresh reloads the whole cart; there is no paging, so load-more is disabled.
        cartSmartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        cartSmartRefesh.setEnableLoadmore(false);
        initGoodListView();

        return mRootView;
    }


    /**
     * 每次显示时刷新购物车
     */
    @Override
    public void onResume() {
        super.onResume();
        HSStatusbarUtils.statusBarDarkMode(getActivity());

        // Goes through getListHead and getCartList, which return early if the views are unbound or
        // the user is logged out.
        initData();
    }

    void initData() {
        getListHead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; callbacks still in flight rely on the null checks
        // in getListHead, the success runnable and stopRefresh.
        unbinder.unbind();
    }

    @Override
    public void onViewClick(View v) {

    }

    /**
     * Routes clicks on the delete, pay, manage/done, select-all and favourite views; the favourite
     * label is hidden in both modes.
     */
    @OnClick({R.id.tv_del, R.id.tv_gopay, R.id.tv_right, R.id.checkbox_all, R.id.tv_addconllection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                initPopWindow(view);
                break;

            case R.id.checkbox_all:
                checkSelectAll();
                break;

            case R.id.tv_gopay:

                // Checkout needs a login token, so a logged-out user is sent to the login screen
                // instead.
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(getContext(), AccountLoginAct.class));
                    return;
                }

                //商品客户端提交订单，直接结算
                commitOrder();
                break;
            case R.id.tv_right:

                // Mode switching is ignored while logged out, when the cart is not loaded.
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    return;
                }

                // Switching from "管理" to "完成" hides the pay bar and shows delete and select-all;
                // the else branch reverses this. The label text is the only mode state, and
                // getCartList reads it to restore the layout after a reload.
                if (tvRight.getText().toString().equals("管理")) {
                    hideBottomPayView();

                    tvDel.setVisibility(View.VISIBLE);
                    tvAddconllection.setVisibility(View.GONE);
                    tvRight.setText("完成");
                    tvSelectAll.setVisibility(View.VISIBLE);
                    checkboxAll.setVisibility(View.VISIBLE);

                } else {
                    if (tvRight.getText().toString().equals("完成")) {
                        showBottomPayView();

                        tvDel.setVisibility(View.GONE);
                        tvAddconllection.setVisibility(View.GONE);
                        tvRight.setText("管理");
                        tvSelectAll.setVisibility(View.GONE);
                        checkboxAll.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;

        }
    }


    /**
     * 提交选中的商品，只支持同一家商家的商品一起结算
     */
    private void commitOrder() {

        // Set to 1 when the selected goods come from more than one shop, which blocks checkout.
        int mIsDosplitOrder = 0;
        List<CartInfo.DataBean.ListsBean> allCartInfos = new ArrayList<>();
        // Works on a serialized copy so that removing unselected goods does not alter the
        // adapter's list or the items on screen. If the copy fails or the cart is empty, the
        // method returns without any message.
        List<CartInfo.DataBean.ListsBean> copy = deepCopy(mCartListAdapter.getList());
        if (copy != null && copy.size() > 0) {


            boolean isSelectedProductExist = false;
            for (int i = 0; i < copy.size(); i++) {

                List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = copy.get(i).getGoods_list();
                // Walks backwards so each removal only shifts items already visited. Example:
                // goods [A selected, B unselected, C selected with status 4] leaves [A] and sets
                // isSelectedProductExist.
                for (int j = goods_list.size() - 1; j >= 0; j--) {

                    CartInfo.DataBean.ListsBean.ProductListsBean product_listsBean = goods_list.get(j);
                    if (product_listsBean.isSelected && product_listsBean.getStatus() != 4) {
                        isSelectedProductExist = true;
                    } else {
                        // remove(Object) on an item that is already gone returns false and leaves
                        // the list as it is, so a status-4 item is only removed once.
                        goods_list.remove(product_listsBean);
                    }

                    //状态为4的商品不参与结算
                    if (product_listsBean.getStatus() == 4) {
                        goods_list.remove(product_listsBean);
                    }
                }

            }

            // Reached when no group keeps a selected, non-status-4 item.
            if (!isSelectedProductExist) {
                HSToastUtil.show("请选择要购买的的商品");
                return;
            }

            // Maps shop_id to the group's index; groups sharing a shop_id fall under one key, so
            // they count as one shop.
            Map<Integer, Integer> marketInfo = new HashMap<>();
            List<CartInfo.DataBean.ListsBean> cartInfos = new ArrayList<>();//结果集合 需要提交的集合

            //收集仍有待结算商品的商家
            for (int i = 0; i < copy.size(); i++) {
                CartInfo.DataBean.ListsBean listsBean = copy.get(i);
                if (listsBean.getGoods_list() != null && listsBean.getGoods_list().size() > 0) {
                    cartInfos.add(listsBean);
                    marketInfo.put(listsBean.getShop_id(), i);
                }
            }
            Log.e("map 键的个数", marketInfo.keySet().size() + "");
            // Example: selected goods left in shops 7 and 9 give two keys, so the toast is shown
            // and no order screen opens.
            if (marketInfo.keySet().size() > 1) {
                mIsDosplitOrder = 1;
            }
            if (mIsDosplitOrder == 1) {
                HSToastUtil.show("抱歉，暂时不支持多家商品的商品一起付款");
                return;
            }
            //提交订单参数
            CommitOrderInfo commitOrderInfo = new CommitOrderInfo();
            commitOrderInfo.cartInfoList = cartInfos;
            Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
            intent.putExtra("order_cart_info", commitOrderInfo);
            intent.putExtra("IS_CART_COME", 1);
            startActivity(intent);
        }
    }

    /**
     * Copies the list by writing it with Java serialization and reading it back, so the list and
     * every element must be Serializable. A null src comes back as null. Any failure prints the
     * trace and returns an empty list, which commitOrder treats as an empty cart.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    /**
     * Shows the confirmation pop anchored at the tapped view; the pop later calls delete() or
     * cancel() on this fragment.
     */
    private void initPopWindow(View view) {

        isDeterminePopUtils = IsDeterminePopUtils.getInstance();
        isDeterminePopUtils.showPop(getContext(), view, this);
    }


    /**
     * Returns without loading when the list view is not bound, either before onCreateView or after
     * onDestroyView.
     */
    public void getListHead() {

        if (recyclerviewCartlist == null) {
            return;
        }

        getCartList();
    }

    /**
     * 获取购物车清单
     */
    private void getCartList() {

        // When logged out, only the refresh spinner is stopped, and the cart views keep whatever
        // they showed before.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            stopRefresh();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Posts an empty parameter map with the user's token in the header; getCurruntUser is
        // reached only after the login check above.
        HttpUtils.with(getContext())
                .url("https://api.shop.example/spcart/get_spcart_list")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {

                        // Errors only stop the refresh, with no message to the user.
                        Log.e("CartActivity", "" + e.getMessage());
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(String httpResBean) {

                        final String responseInfo = httpResBean;
                        // View work is moved to the UI thread, and the runnable first checks that
                        // the views are still bound, since the fragment may have been torn down
                        // while the request ran.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (cartSmartRefesh == null) {
                                    return;
                                }
                                stopRefresh();
                                try {

                                    JSONObject jsonObject = new JSONObject(responseInfo);
                                    // A missing or null "data" field is shown as an empty cart.
                                    if (!jsonObject.isNull("data")) {

                                        String bodyInfo = jsonObject.getString("data");

                                        Log.e("删除后的数据", bodyInfo);
                                        Gson gson = new Gson();

                                        // TypeToken keeps the generic element type, so Gson builds
                                        // ListsBean objects rather than maps.
                                        Type type = new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                        }.getType();
                                        List<CartInfo.DataBean.ListsBean> commodityCartInfoList = gson.fromJson(bodyInfo, type);

                                        if (commodityCartInfoList != null && commodityCartInfoList.size() > 0) {

                                            // The fresh objects replace the shared list, totals
                                            // are recomputed from their parsed selection flags,
                                            // and the select-all box is cleared.
                                            mCartItemList = commodityCartInfoList;
                                            mCartListAdapter.setCartInfoList(mCartItemList);

                                            setBottomInfo();

                                            checkboxAll.setChecked(false);

                                            if (commodityCartInfoList.size() > 0) {

                                                tvRight.setVisibility(View.VISIBLE);//显示管理或者完成
                                                cartSmartRefesh.setVisibility(View.VISIBLE);
                                                rlCartEmpty.setVisibility(View.GONE);
                                                cartBottom.setVisibility(View.VISIBLE);

                                                // Restores the bottom bar for the current mode, so a
                                                // reload during editing keeps the delete layout.
                                                if (tvRight.getText().toString().equals("管理")) {
                                                    showBottomPayView();

                                                    tvDel.setVisibility(View.GONE);
                                                    tvAddconllection.setVisibility(View.GONE);
                                                    tvRight.setText("管理");
                                                } else if (tvRight.getText().toString().equals("完成")) {
                                                    hideBottomPayView();

                                                    tvDel.setVisibility(View.VISIBLE);
                                                    tvAddconllection.setVisibility(View.GONE);
                                                    tvRight.setText("完成");
                                                }

                                            } else {
                                                cartBottom.setVisibility(View.GONE);
                                                tvRight.setVisibility(View.GONE);
                                                cartSmartRefesh.setVisibility(View.GONE);
                                                rlCartEmpty.setVisibility(View.VISIBLE);
                                            }

                                        } else {
                                            // An empty list clears the shared state and the
                                            // adapter, zeroes the totals and shows the empty
                                            // placeholder.
                                            mCartItemList = null;
                                            reInitBottomView();
                                            mCartListAdapter.setCartInfoList(null);
                                            cartBottom.setVisibility(View.GONE);
                                            rlCartEmpty.setVisibility(View.VISIBLE);

                                        }
                                    } else{
                                        // The totals are zeroed and the adapter emptied, but
                                        // cartBottom's visibility is left as it was.
                                        reInitBottomView();
                                        mCartListAdapter.setCartInfoList(null);
                                        rlCartEmpty.setVisibility(View.VISIBLE);//空购物车
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    stopRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stopRefresh();
                    }

                    @Override
                    public void onFailResponse(final HttpResBean meetingInfoHttpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(meetingInfoHttpResBean.getMsg());
                                stopRefresh();
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Zeroes the count and price labels so totals from the previous cart are not left on screen.
     */
    private void reInitBottomView() {
        tvGopay.setText("结算");
        tvTotalText.setText("总计(" + 0 + "件): ");
        tvTotalCount.setText("¥ " + 0.0);
    }

    /**
     * Skips the work when the layout is unbound; finishLoadmoreWithNoMoreData is undone by
     * resetNoMoreData in onRefresh.
     */
    private void stopRefresh() {
        if (cartSmartRefesh == null) {
            return;
        }
        cartSmartRefesh.finishRefresh();
        //没有更多了，滚动提示
        cartSmartRefesh.finishLoadmoreWithNoMoreData();
    }

    private void initGoodListView() {

        recyclerviewCartlist.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment fills three of the adapter's callback roles; quantity views report through
        // View.OnClickListener into onClick.
        mCartListAdapter = new CartListAdapter(getContext(), this,
                this, this);
        mCartListAdapter.setSelectAllListener(mSelectAllListener);
        recyclerviewCartlist.setAdapter(mCartListAdapter);

        mCartListAdapter.notifyDataSetChanged();
    }


    /**
     * Sums getNum() and getNum() * getPrice() over selected goods in every group of mCartItemList,
     * status 4 included, using int arithmetic. Example: selected goods with price 1250 × 2 and 300
     * × 1 give a count of 3 and a totalPrice of 2800, formatted by Utils.getCouponMoneyStr. A null
     * list or an exception leaves the labels as they were.
     */
    private void setBottomInfo() {

        if (mCartItemList != null) {
            int totalPrice = 0;
            int totalCount = 0;

            try {

                for (int i = 0; i < mCartItemList.size(); i++) {

                    CartInfo.DataBean.ListsBean cartInfo = mCartItemList.get(i);
                    List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = cartInfo.getGoods_list();
                    for (int j = 0; j < goods_list.size(); j++) {
                        CartInfo.DataBean.ListsBean.ProductListsBean product_listsBean = goods_list.get(j);
                        if (product_listsBean.isSelected) {
                            totalCount += product_listsBean.getNum();
                            double selecpirce = CalcUtils.multiply(Double.valueOf(product_listsBean.getPrice()), Double.valueOf(product_listsBean.getNum())).doubleValue();
                            int price = product_listsBean.getNum() * product_listsBean.getPrice();
                            totalPrice += price;
                        }
                    }
                }

                tvGopay.setText("结算");
                tvTotalText.setText("总计(" + totalCount + "件): ");
                tvTotalCount.setText("¥" + Utils.getCouponMoneyStr(totalPrice));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示结算栏
     */
    private void showBottomPayView() {
        tvGopay.setVisibility(View.VISIBLE);
        tvDiscount.setVisibility(View.GONE);
        tvTotalText.setVisibility(View.VISIBLE);
        tvTotalCount.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏结算栏
     */
    private void hideBottomPayView() {
        tvGopay.setVisibility(View.GONE);
        tvDiscount.setVisibility(View.GONE);
        tvTotalText.setVisibility(View.GONE);
        tvTotalCount.setVisibility(View.GONE);
    }

    /**
     * 确认删除选中的商品并关闭弹窗
     */
    @Override
    public void delete() {

        deleteGoods();

        if (isDeterminePopUtils != null) {
            isDeterminePopUtils.disimissPop();
        }
    }


    @Override
    public void cancel() {

        if (isDeterminePopUtils != null) {
            isDeterminePopUtils.disimissPop();
        }
    }


    /**
     * Writes the adapter's text and count straight to the labels; the next setBottomInfo call
     * replaces them with its own sum.
     */
    @Override
    public void onTotalPrice(String text, int count) {
        tvTotalCount.setText(text);
        tvTotalText.setText("总计（" + count + "): ");
    }

    /**
     * 删除选中的商品
     */
    private void deleteGoods() {
        // Collects every selected item from the adapter's list, in any mode and with any status.
        List<GoodsOrder> goodsOrderList = new ArrayList<>();
        List<CartInfo.DataBean.ListsBean> commodityInfoList = mCartListAdapter.getList();
        if (commodityInfoList != null && commodityInfoList.size() > 0) {
            for (int i = 0; i < commodityInfoList.size(); i++) {
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsCount = commodityInfoList.get(i).getGoods_list();
                for (int j = 0; j < goodsCount.size(); j++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean goodsCartInfo = goodsCount.get(j);
                    if (goodsCartInfo.isSelected) {
                        GoodsOrder goodsOrder = new GoodsOrder();
                        // When both ids are present, id overrides goods_id because it is set
                        // second. Example: goods_id 12 and id 30 send 30.
                        if (goodsCartInfo.getGoods_id() != null) {
                            goodsOrder.setId(goodsCartInfo.getGoods_id());
                        }
                        if (goodsCartInfo.getId() != null) {
                            goodsOrder.setId(goodsCartInfo.getId());
                        }
                        goodsOrder.setVideo_id(goodsCartInfo.getVideo_id());
                        goodsOrder.setNum(goodsCartInfo.getNum());
                        goodsOrderList.add(goodsOrder);
                    }
                }
            }
        }

        if (goodsOrderList.size() == 0) {
            HSToastUtil.show("请选择要删除的商品");
            return;
        }

        // The list is serialized and parsed back so that "data" holds a Gson JsonArray;
        // changeGoodCount instead puts the raw JSON string.
        String goodsJson = (new Gson()).toJson(goodsOrderList);
        Log.e("zztjson00099955545", "看看：" + goodsJson);

        JsonParser jsonParser = new JsonParser();
        JsonArray data = jsonParser.parse(goodsJson).getAsJsonArray();

        Map<String, Object> params = new HashMap<>();
        params.put("data", data);

        HttpUtils.with(getContext())
                .url("https://api.shop.example/spcart/del_spcart")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {

                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("CartActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String httpResBean) {

                        // A successful delete reloads the cart, which recomputes the totals and
                        // clears the select-all box.
                        getCartList();
                        HSToastUtil.show("删除成功");
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean meetingInfoHttpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + meetingInfoHttpResBean.getCode() + ", " + meetingInfoHttpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Runs from the checkbox's click, after the box has already toggled, so isChecked() is the new
     * state. With a null or empty list, only the checkbox changes.
     */
    private void checkSelectAll() {

        if (mCartItemList != null) {
            if (mCartItemList.size() > 0 && mCartListAdapter != null) {

                if (checkboxAll.isChecked()) {
                    // Sets both the shop-level and the item-level flags, including on status-4
                    // goods; those count in the totals but are dropped again by commitOrder.
                    for (CartInfo.DataBean.ListsBean commodityInfo : mCartItemList) {
                        commodityInfo.isSelected = true;
                        List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsCount = commodityInfo.getGoods_list();
                        for (int i = 0; i < goodsCount.size(); i++) {
                            goodsCount.get(i).isSelected = true;
                        }
                    }
                } else {
                    for (CartInfo.DataBean.ListsBean cartInfo : mCartItemList) {
                        cartInfo.isSelected = false;
                        List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsCount = cartInfo.getGoods_list();
                        for (int i = 0; i < goodsCount.size(); i++) {
                            goodsCount.get(i).isSelected = false;
                        }
                    }
                }

                setBottomInfo();
                // Redraws every row so each item checkbox matches the new flags.
                mCartListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCheckoutAll(boolean isCheckAll) {
    }


    /**
     * 修改商品个数
     */
    private void changeGoodCount(int goodId, String number, int video_id) {
        // Sends a one-element list of {id, num, video_id} as a JSON string under "data".
        List<ModifyNumberBean> modifyNumberBeans = new ArrayList<>();
        ModifyNumberBean modifyNumberBean = new ModifyNumberBean();
        modifyNumberBean.setId(goodId);
        modifyNumberBean.setNum(number);
        modifyNumberBean.setVideo_id(video_id);

        modifyNumberBeans.add(modifyNumberBean);
        String goodsJson = (new Gson()).toJson(modifyNumberBeans);
        Map<String, Object> params = new HashMap<>();
        params.put("data", goodsJson);

        HttpUtils.with(getContext())
                .url("https://api.shop.example/spcart/edit")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {

                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("CartActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String httpResBean) {

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The new quantity is already set on the local bean in onClick, so
                                // success only recomputes the totals without reloading.
                                setBottomInfo();
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        // Failure paths only show a message; the local quantity keeps the new
                        // value.
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean meetingInfoHttpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + meetingInfoHttpResBean.getCode() + ", " + meetingInfoHttpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only quantity views are handled: the view's tag must hold the ProductListsBean, and its
        // text must parse as an integer, or Integer.valueOf throws.
        if (v.getId() == R.id.amount_view) {

            CartInfo.DataBean.ListsBean.ProductListsBean product_listsBean = (CartInfo.DataBean.ListsBean.ProductListsBean) v.getTag();
            AmountView amountView = (AmountView) v;
            // The local quantity is updated before the request so setBottomInfo uses it once the
            // edit succeeds.
            product_listsBean.setNum(Integer.valueOf(amountView.getText()));

            // When both ids are present, two edit requests are sent, one per id. Example: goods_id
            // 12 and id 30 send an edit for 12 and then one for 30.
            if (product_listsBean.getGoods_id() != null) {
                changeGoodCount(product_listsBean.getGoods_id(), amountView.getText(), product_listsBean.getVideo_id());
            }
            if (product_listsBean.getId() != null) {
                changeGoodCount(product_listsBean.getId(), amountView.getText(), product_listsBean.getVideo_id());
            }
        }
    }

    @Override
    public void onPayError(String errorMsg) {

    }

    @Override
    public void onPaySuccessful(Map<String, String> data) {

    }


}
