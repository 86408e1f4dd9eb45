/*
 * Shows the shop's product categories in a vertical list and lets the user reorder them with a
 * drag handle, delete them by swiping or through a hidden delete area, edit them, add new ones and
 * manage the products in each. onResume refetches the list every time the screen is shown and
 * fills caipinFenLeiBeanList, then hands that same list object to MyAdapter. Because of this,
 * drags and swipes that change the adapter's data also change the list that sort() later sends to
 * the server. The sort button toggles isEditSort: the first press shows the drag handles, and the
 * next press posts the current order. ItemTouchHelperCallbackImpl turns touch gestures into
 * OnItemPositionListener calls, which MyAdapter implements.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.mynew.MySwipeRecyclerView2;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：商品管理--分类管理
 */

public class ProductManageClassActivity extends HSBaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mBind;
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
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.main_recycle_view)
    MySwipeRecyclerView2 mRecyclerView;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    /**
     * Set to true whenever setStatusbarColor runs, including the call at the start of onCreate.
     */
    protected boolean hasSetStatusbarColor = false;
    private MyAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ItemTouchHelper helper;
    /**
     * The adapter holds this very object after setmDatas, so adapter swaps and removals reorder or
     * shrink it in place, and sort() reads the on-screen order from it. It stays null until the
     * first fetch that returns a non-null "data" field.
     */
    private List<CartInfo.DataBean.ListsBean> caipinFenLeiBeanList; //菜品分类列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        // The layout must be inflated before ButterKnife.bind, which looks the views up in the
        // activity's decor view.
        setContentView(R.layout.activity_product_manage_class);
        mBind = ButterKnife.bind(this);

        // Created before initView, because initView attaches the adapter and builds the touch
        // callback around it.
        mAdapter = new MyAdapter();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume makes categories added or changed in the screens this activity
        // launches appear when the user comes back.
        getcategoryList();
    }

    /**
     * 获取分类列表
     */
    private void getcategoryList() {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no logged-in user, the request still goes out, with an empty token header.
        String tt = "";
        if (currentUser != null) {
            tt = currentUser.getTokenInfo().getToken();
        }
        HttpUtils.with(this)
                .url("https://backend.example/shop/get_category_list")
                .header("token", tt)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Each callback switches to the UI thread through ThreadUtils before
                        // showing a toast or touching the list.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ProductManageClassActivity.this, e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // Only a response with a non-null "data" field refreshes the
                                    // rows; any other response leaves the current rows as they
                                    // are.
                                    if (!obj.isNull("data")) {
                                        String data = obj.getString("data");
                                        if (data != null) {
                                            Gson gson = new Gson();

                                            if (caipinFenLeiBeanList == null) {
                                                caipinFenLeiBeanList = new ArrayList<>();
                                            }
                                            // Cleared and refilled in place rather than replaced,
                                            // so it stays the object the adapter already holds. If
                                            // "data" parses to null or to an empty array, the list
                                            // stays empty and the screen shows no rows.
                                            caipinFenLeiBeanList.clear();
                                            // "data" is parsed as a JSON array of categories, and
                                            // the anonymous TypeToken supplies the generic List
                                            // type to Gson.
                                            List<CartInfo.DataBean.ListsBean> caipinFenLeiBeanList2 = gson.fromJson(data, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                            }.getType());
                                            if (caipinFenLeiBeanList2 != null && caipinFenLeiBeanList2.size() > 0) {
                                                caipinFenLeiBeanList.addAll(caipinFenLeiBeanList2);
                                            }
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // setmDatas calls notifyDataSetChanged, so every row
                                                    // is rebound with the new contents.
                                                    mAdapter.setmDatas(caipinFenLeiBeanList);
                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show("" + e.getMessage());
                                }
                            }
                        });

                    }

                    // Here no network, a failure response and a lapsed token only show a toast;
                    // sort and delete instead open the login screen when the token lapses.
                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ProductManageClassActivity.this, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ProductManageClassActivity.this, "操作异常");
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ProductManageClassActivity.this, "token失效,请重新登录");
                            }
                        });
                    }
                });
    }

    private void initView() {
        tvMainTitle.setText("分类管理");

        tvRight.setText("添加");

        // A plain linear manager makes getMovementFlags take its non-grid branch, so rows drag up
        // and down and swipe left or right.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mRecyclerView.setAdapter(mAdapter);
        // 拖动排序与滑动删除
        ItemTouchHelper.Callback callback1 = new ItemTouchHelperCallbackImpl(mAdapter);
        // Stored in a field because each row's drag handle calls helper.startDrag from its touch
        // listener.
        helper = new ItemTouchHelper(callback1);
        helper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * False while browsing; true while the drag handles are shown and the sort button reads "保存".
     */
    private boolean isEditSort = false;

    @Override
    public void setStatusbarColor(int color) {
        hasSetStatusbarColor = true;

        // Applies the color, then switches the status bar to white light mode.
        HSStatusbarUtils.with(this).setColor(color).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate did not reach ButterKnife.bind.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_sort, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sort: //排序
                // The order is posted on the press that leaves edit mode, while isEditSort is
                // still true. First press: false becomes true, handles appear, text "保存". Second
                // press: sort() posts the order, the flag becomes false, handles hide, text "排序".
                // An empty list skips the request but still leaves edit mode.
                if (isEditSort) {
                    if (caipinFenLeiBeanList != null && caipinFenLeiBeanList.size() > 0) {
                        sort();
                    }
                }
                isEditSort = !isEditSort;
                // setSortState rebinds every row, so the drag handles show or hide at once.
                mAdapter.setSortState(isEditSort);

                if (isEditSort) {
                    tvSort.setText("保存");
                } else {
                    tvSort.setText("排序");
                }
                break;
            case R.id.tv_right: //添加分类
                // Nothing is returned from the add screen; the new category appears through the
                // refetch in onResume.
                startActivity(new Intent(this, AddProductFenleiActivity.class));
                break;
        }
    }

    /**
     * 说明:  排序
     */
    private void sort() {
        // A JSON array of ids in the current list order; it is empty when there are no categories,
        // and then no request is made.
        String ids = getCategoryIdList(caipinFenLeiBeanList);
        if (TextUtils.isEmpty(ids)) {
            return;
        }

        // Without a user, token info or token, the method returns without a request or any
        // message.
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getTokenInfo() == null) {
            return;
        }
        if (currentUser.getTokenInfo().getToken() == null) {
            return;
        }
        HttpUtils.with(this)
                .url("https://backend.example/shop/sort_category")
                .header("token", currentUser.getTokenInfo().getToken())
                .post()
                .addParam("categoryids", ids)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("修改成功");
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean result) {
                        HSToastUtil.show("code:" + result.getCode() + ", " + result.getMsg());
                    }

                    // A lapsed token opens the login screen, started on the UI thread.
                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(ProductManageClassActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * 说明:  删除某个菜品分类
     *
     * @param caipinFenLeiBean
     */
    private void deleteCaipinFenlei(CartInfo.DataBean.ListsBean caipinFenLeiBean) {
        // Uses the same guard as sort(): with no user or token, nothing is sent.
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getTokenInfo() == null) {
            return;
        }
        if (currentUser.getTokenInfo().getToken() == null) {
            return;
        }
        HttpUtils.with(this)
                .url("https://backend.example/shop/del_category")
                .header("token", currentUser.getTokenInfo().getToken())
                .post()
                .addParam("category_id", caipinFenLeiBean.getCategory_id())
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("删除成功");
                        // After a successful delete, the toast is shown and this screen closes.
                        finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean result) {
                        HSToastUtil.show("code:" + result.getCode() + ", " + result.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(ProductManageClassActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Turns each category id into a string in list order and serializes the result with Gson. Ids
     * 5, 2, 9 give ["5","2","9"]; the quotes come from the string concatenation. A null or empty
     * list returns "".
     */
    private String getCategoryIdList(List<CartInfo.DataBean.ListsBean> datas) {
        List<String> ids = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (CartInfo.DataBean.ListsBean item : datas) {
                ids.add(item.getCategory_id() + "");
            }
        }
        if (ids.size() == 0) {
            return "";
        }
        Gson gs = new Gson();
        String json = gs.toJson(ids);
        return json;
    }


    /**
     * Binds category names, shows the drag handle only in sort state, and, as the
     * OnItemPositionListener, carries out the reorders and removals that the touch callback
     * reports.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> implements OnItemPositionListener {
        private List<CartInfo.DataBean.ListsBean> mDatas;

        public void setmDatas(List<CartInfo.DataBean.ListsBean> mDatas) {
            // Keeps the caller's list reference; later swaps and removals act on that caller-owned
            // list.
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder myHolder = new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myswipe2_add_caipinfenlei_recycleveiw, parent,
                    false));
            return myHolder;
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first setmDatas call.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            CartInfo.DataBean.ListsBean bean = mDatas.get(position);
            holder.tv.setText(bean.getCategory_name());
            // The holder stores its bound position, and its click handlers use it to pick the
            // category; the range notifications after swaps and removals rebind rows so this index
            // stays current.
            holder.setIndex(position);

            if (isSortState) {
                holder.drag.setVisibility(View.VISIBLE);
            } else {
                holder.drag.setVisibility(View.GONE);
            }

        }

        @Override
        public void onItemSwap(int fromPosition, int toPosition) {
            // The data swap must come before notifyItemMoved so that the animation matches the
            // list. notifyItemRangeChanged then rebinds every row between the two positions so
            // each stored index is refreshed: moving from 1 to 3 rebinds 3 rows starting at 1.
            Collections.swap(mDatas, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            int minPosition = Math.min(fromPosition, toPosition);
            notifyItemRangeChanged(minPosition, Math.abs(fromPosition - toPosition) + 1);
        }

        @Override
        public void onItemMoved(int position) {
            // A swipe removes the row from the local list only. The rows after it are rebound:
            // with 5 rows and a removal at 2, the size is 4, so 2 rows starting at 2 are rebound.
            mDatas.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mDatas.size() - position);
        }

        /**
         * Read in onBindViewHolder to decide whether the drag handle is visible.
         */
        private boolean isSortState = false;

        public void setSortState(boolean sortState) {
            isSortState = sortState;
            notifyDataSetChanged();
        }

        /**
         * Handles touches on the drag handle to start a drag, row taps to open the edit screen,
         * taps on the hidden area to delete and taps on the manage text to open product
         * management.
         */
        protected class MyHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
            public TextView tv;
            private final TextView tv_guanli_shangpin;
            private int index;
            public ImageView drag;
            LinearLayout ll_hidden;

            public MyHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.item_tv);
                drag = (ImageView) itemView.findViewById(R.id.item_drag);
                ll_hidden = itemView.findViewById(R.id.ll_hidden);
                tv_guanli_shangpin = itemView.findViewById(R.id.tv_guanli_shangpin);
                // The drag handle is the only way to start a drag, because long-press drag is
                // disabled in the callback.
                drag.setOnTouchListener(this);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picks the category by the index saved at bind time.
                        CartInfo.DataBean.ListsBean listsBean = mDatas.get(getIndex());
                        Intent intent = new Intent(ProductManageClassActivity.this, UpdateCaipinFenleiActivity.class);
                        intent.putExtra("caipinFenLeiBean", listsBean);
                        startActivity(intent);

                    }
                });

                ll_hidden.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the index, then sends the delete request for that row's category.
                        HSToastUtil.show("删除: " + getIndex());
                        CartInfo.DataBean.ListsBean listsBean = mDatas.get(getIndex());
                        deleteCaipinFenlei(listsBean);
                    }
                });

                //管理商品
                tv_guanli_shangpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CartInfo.DataBean.ListsBean listsBean = mDatas.get(getIndex());
                        Intent intent = new Intent(ProductManageClassActivity.this, AddCaipinsToClassifyActivity.class);
                        intent.putExtra("ListsBean", listsBean);
                        // Request code 109 is the one onActivityResult checks.
                        startActivityForResult(intent, 109);
                    }
                });
            }

            public void setIndex(final int index) {
                this.index = index;
            }

            public int getIndex() {
                return index;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按下
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A drag starts on the finger-down event, not after a long press; returning
                    // false does not consume the event.
                    helper.startDrag(this);
                }
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 109 is handled: the parcelable list returned under "list" is read and its
        // size logged.
        if (requestCode == 109) {
            if (data != null) {
                List<Parcelable> selectCaiPins = data.getParcelableArrayListExtra("list");
                Log.e("onActivityResult", "size :" + selectCaiPins.size());
                int size = selectCaiPins.size();
            }
        }
    }

    /**
     * 说明: OnItemPositionListener的作用是将【拖动事件】转化为【具体的数据/位置交换】
     */
    public interface OnItemPositionListener {
        /**
         * Called with the layout positions of the dragged row and the row it is crossing.
         */
        void onItemSwap(int fromPosition, int toPosition);

        /**
         * Called with the layout position of a row that was swiped away.
         */
        void onItemMoved(int position);
    }

    /**
     * 说明: ItemTouchHelper.Callback 接管 RecyclerView 的拖动和滑动，
     * 把 ItemDrag/ItemSwipe 事件转化为对数据位置的处理。
     * <p>
     * 【getMovementFlags】网格布局可向四个方向拖动、不可滑动；
     * 其他布局可上下拖动、左右滑动删除。
     */
    private class ItemTouchHelperCallbackImpl extends ItemTouchHelper.Callback {

        /**
         * 回调接口
         */
        private OnItemPositionListener mItemPositionListener;

        public ItemTouchHelperCallbackImpl(OnItemPositionListener listener2) {
            // On this screen the listener is MyAdapter, so gestures act directly on its data.
            mItemPositionListener = listener2;
        }


        @Override
        public boolean isLongPressDragEnabled() {
            // Returns false so ItemTouchHelper never starts a drag on its own; only the handle's
            // startDrag call does.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipeFlag = 0;
            int dragFlags = 0;
            // Grid layouts may drag in four directions with no swipe. This screen uses a
            // LinearLayoutManager, so it gets up/down dragging and left/right swiping.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper
                        .DOWN;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView
                .ViewHolder targetViewHolder) {
            // Each time the dragged row crosses a neighbour, a separate onMove arrives, so the
            // list is reordered one step at a time. Returning true tells ItemTouchHelper the move
            // was applied.
            final int fromPosition = srcViewHolder.getLayoutPosition();
            final int toPosition = targetViewHolder.getLayoutPosition();
            //数据交换
            mItemPositionListener.onItemSwap(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // The swipe direction is ignored; a swipe in either allowed direction removes the row.
            mItemPositionListener.onItemMoved(viewHolder.getLayoutPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // 改变颜色提示
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 恢复颜色
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            super.clearView(recyclerView, viewHolder);
            // Runs on every release of a dragged or swiped row; it only writes a log line.
            Log.e("手指松开", "开始请求");
        }
    }
}
