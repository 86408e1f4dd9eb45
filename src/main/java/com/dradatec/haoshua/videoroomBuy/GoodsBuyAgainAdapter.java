/*
 * Backs a RecyclerView of products on the buy-again screen. It binds each ProductInfo to a
 * cart_good_item row and lets the user toggle selection and change quantity directly on the shared
 * item objects. Every change of list, selection or quantity goes through getTotalPrice, which
 * reports the cents-based total and the selection count to the OnVideoGoodsAdapterEvent listener.
 * The selected status-1 items are then either posted to the cart endpoint by addGoodToCart, which
 * opens CartActivity on success, or handed to the pay utility by payGoods, which forwards the
 * result to the listener. checkAll changes every selection and delays the redraw until the
 * thread's message queue is idle.
 */
package com.dradatec.haoshua.videoroomBuy;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;
import com.dradatec.haoshua.utils.pay.PayItemBean;
import com.dradatec.haoshua.widget.AmountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsBuyAgainAdapter extends RecyclerView.Adapter<GoodsBuyAgainAdapter.VideoGoodsViewholder> {
    private Context mContext;
    /**
     * The adapter keeps the caller's list itself, not a copy, so changes to isSelect and num land
     * on the objects of the list passed to setCartInfoList.
     */
    private List<VideoGoodsBean.VideoGoodsBeanData.ProductInfo> mCartItemList;
    private OnVideoGoodsAdapterEvent mOnClickListener;

    /**
     * Replaces the list, redraws every row and recomputes the totals right away, so the listener's
     * price and select-all state match the new data. A null list shows no rows and reports a zero
     * total.
     */
    public void setCartInfoList(List<VideoGoodsBean.VideoGoodsBeanData.ProductInfo> cartItemList) {
        this.mCartItemList = cartItemList;
        notifyDataSetChanged();
        getTotalPrice();
    }

    public GoodsBuyAgainAdapter(Context context,
                                OnVideoGoodsAdapterEvent onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public VideoGoodsViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoGoodsViewholder VideoGoodsBeanHolder = new VideoGoodsViewholder(LayoutInflater.from(mContext).inflate(R.layout.cart_good_item, parent, false));

        return VideoGoodsBeanHolder;
    }

    @Override
    public void onBindViewHolder(final VideoGoodsViewholder holder, int position) {
        VideoGoodsBean.VideoGoodsBeanData.ProductInfo listsBean = mCartItemList.get(position);

        // Rows are recycled, so when there is no URL the pending Glide load is cancelled and the
        // drawable cleared; otherwise the row could keep a previous product's image.
        if (!TextUtils.isEmpty(listsBean.getImage_url())) {
            new ImageLoaderImpl().loadImage(mContext, listsBean.getImage_url()).into(holder.iv_good_view);
        } else {
            Glide.with(mContext).clear(holder.iv_good_view);
            holder.iv_good_view.setImageDrawable(null);
        }

        // A blank name or description is written as an empty string rather than skipped, so a
        // recycled row does not keep the old text.
        if (!TextUtils.isEmpty(listsBean.getName())) {
            holder.tv_good_name.setText(listsBean.getName());
        } else {
            holder.tv_good_name.setText("");
        }

        if (!TextUtils.isEmpty(listsBean.desc)) {
            holder.tv_intro.setText(listsBean.desc);
        } else {
            holder.tv_intro.setText("");
        }

        // status 2: product is off the shelf and cannot be selected
        if (listsBean.status == 2) {
            holder.checkbox_good_item.setEnabled(false);
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
            holder.checkbox_good_item.setVisibility(View.INVISIBLE);
        } else {
            holder.checkbox_good_item.setEnabled(true);
            holder.checkbox_good_item.setVisibility(View.VISIBLE);
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
        }

        // Price is held in cents: 1999 is shown as ¥19.99.
        holder.tv_good_price.setText("¥" + listsBean.price / 100f);

        // Detach the previous row's listener so setChecked does not write into that row's item.
        holder.checkbox_good_item.setOnCheckedChangeListener(null);
        holder.checkbox_good_item.setChecked(listsBean.isSelect);

        // The lambda captures this binding's item, so a toggle updates only that item and then
        // refreshes the totals without redrawing any row.
        holder.checkbox_good_item.setOnCheckedChangeListener((buttonView, isChecked) -> {
            listsBean.isSelect = isChecked;
            getTotalPrice();
        });

        holder.amount_view.setText(String.valueOf(listsBean.num));
        holder.amount_view.setLocalOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount view's text is read back as the new quantity, so it must hold an
                // integer. The totals are recomputed after each change.
                listsBean.num = Integer.parseInt(holder.amount_view.getText());
                getTotalPrice();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if (null == mCartItemList) {
            return 0;
        }
        return mCartItemList.size();
    }

    /**
     * Posts every selected status-1 item as an id and count pair under the key data. It toasts and
     * returns early if nothing qualifies, and returns silently if the list is null.
     */
    public void addGoodToCart() {
        StringBuilder sb = new StringBuilder();
        if (mCartItemList == null) {
            return;
        }

        List<GoodsOrder> data1 = new ArrayList<>();
        for (int i = 0; i < mCartItemList.size(); i++) {
            VideoGoodsBean.VideoGoodsBeanData.ProductInfo item = mCartItemList.get(i);
            if (item.isSelect && item.status == 1) {
                GoodsOrder itemData = new GoodsOrder();
                // getId() is narrowed with intValue(), so each order carries an int id.
                itemData.setId(item.getId().intValue());
                itemData.setNum(item.getNum());
                data1.add(itemData);
            }
        }

        if (data1.size() == 0) {
            HSToastUtil.show("请选择要购买的商品");
            return;
        }

        // The orders are serialized with Gson and parsed back into a JsonArray, so the params map
        // holds a JSON tree rather than a string.
        Gson gson = new Gson();
        String json = gson.toJson(data1);
        Log.e("zztjson000999", "看看：" + json);
        JsonParser parser = new JsonParser();

        JsonArray jsonArr = parser.parse(json).getAsJsonArray();
        Map<String, Object> data = new HashMap<>();
        data.put("data", jsonArr);
        // The token header is read from the current user when the request is built, so a logged-in
        // user with token info is expected.
        HttpUtils.with(mContext).url("https://backend.cart.example/spcart/add")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(data)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("VideoGoodsAdapter", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Success is posted to the UI thread, which shows a toast and then starts
                        // CartActivity from the adapter's context.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加入购物成功");
                                Intent intent1 = new Intent(mContext, CartActivity.class);
                                mContext.startActivity(intent1);
                            }
                        });
                    }


                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token opens the login screen on the UI thread; the request is
                        // not retried.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.startActivity(new Intent(mContext, AccountLoginAct.class));
                            }
                        });
                    }
                });

    }

    /**
     * Builds one PayItemBean per selected status-1 item with its id, count and, when given, the
     * video uuid, and sums num × price in cents. For example, 2 × 1999 + 1 × 500 passes "4498" as
     * the amount.
     */
    public void payGoods(String video_uuid) {
        AliPayUtil aliPayUtil = new AliPayUtil();
        List<PayItemBean> playItemBeanList = new ArrayList<>();
        if (mCartItemList == null) {
            return;
        }
        int totalPrice = 0;
        for (int i = 0; i < mCartItemList.size(); i++) {
            VideoGoodsBean.VideoGoodsBeanData.ProductInfo item = mCartItemList.get(i);
            if (item.status == 1 && item.isSelect){
                PayItemBean entity = new PayItemBean();
                entity.product_id = item.getId() + "";
                entity.num = item.num + "";
                if (video_uuid != null) {
                    entity.video_uuid = video_uuid;
                }
                if (item.isSelect) {
                    entity.has_selected = "1";
                    totalPrice += item.num * item.price;
                } else {
                    entity.has_selected = "2";
                }
                playItemBeanList.add(entity);
            }
        }

        if (playItemBeanList.size() == 0) {
            HSToastUtil.show("请选择要购买的商品");
            return;
        }

        // The adapter's context must be a GoodsBuyAgainActivity, because it is cast to one here.
        // Success and failure each show a toast and are forwarded to the listener when one is set.
        aliPayUtil.pay((GoodsBuyAgainActivity) mContext, playItemBeanList, totalPrice + "",
                "0", "ali_app", new OnPayListener() {
                    @Override
                    public void onPaySuccessful(Map<String, String> trade_info) {
                        ToastUtil.showToast(mContext, "支付成功");
                        if (null != mOnClickListener) {
                            mOnClickListener.onPaySuccessful(trade_info);
                        }
                    }

                    @Override
                    public void onPayError(String msg) {
                        if (null != mOnClickListener) {
                            mOnClickListener.onPayError(msg);
                        }
                        ToastUtil.showToast(mContext, "支付失败：" + msg);
                    }
                });
    }

    /**
     * Sets isSelect on every item to the given value. With a null list nothing is marked, but the
     * deferred refresh still runs.
     */
    public void checkAll(boolean isBox) {
        if (mCartItemList != null) {
            for (int i = 0; i < mCartItemList.size(); i++) {
                VideoGoodsBean.VideoGoodsBeanData.ProductInfo item = mCartItemList.get(i);
                item.isSelect = isBox;
            }
        }
        // refresh once the message queue is idle
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                notifyDataSetChanged();
                getTotalPrice();
                // Returning false removes the idle handler after one run, so each checkAll call
                // produces exactly one redraw and one total. Looper.myQueue() needs the calling
                // thread to have a Looper.
                return false;
            }
        });
    }

    /**
     * onTotalPrice receives the total in currency units as a string plus the selected count.
     * onCheckoutAll says whether every row is selected, and the last two methods relay the pay
     * result.
     */
    public interface OnVideoGoodsAdapterEvent {
        void onTotalPrice(String price, int selectSize);

        void onCheckoutAll(boolean isChecked);

        void onPaySuccessful(Map<String, String> trade_info);

        void onPayError(String msg);
    }

    /**
     * Sums num × price over selected status 1 items in cents, then divides by 100. For example, 2 × 1999 +
     * 1 × 500 = 4498 is reported as "44.98". A null list reports "0.0". The second argument is the
     * number of selected items, 0 when none is selected.
     */
    private void getTotalPrice() {
        int selectSize = 0;
        float totalPrice = 0;
        if (mCartItemList != null) {
            for (int i = 0; i < mCartItemList.size(); i++) {
                VideoGoodsBean.VideoGoodsBeanData.ProductInfo item = mCartItemList.get(i);
                if (item.isSelect) {
                    if (item.status == 1) {
                        totalPrice += item.num * item.price;
                    }
                    // selectSize counts selected items of any status, so a selected status-2 item
                    // raises the count but adds nothing to the price.
                    selectSize++;
                }
            }
            if (null != mOnClickListener) {
                // An empty list makes selectSize and the size both 0, so select-all is reported as
                // true.
                if (selectSize == mCartItemList.size()) {
                    mOnClickListener.onCheckoutAll(true);
                } else {
                    mOnClickListener.onCheckoutAll(false);
                }
            }
        }
        if (null != mOnClickListener) {
            mOnClickListener.onTotalPrice(totalPrice / 100 + "", selectSize);
        }
    }

    /**
     * Looks up each row view once by id, so binding only sets values.
     */
    public class VideoGoodsViewholder extends RecyclerView.ViewHolder {
        private TextView tv_good_name;
        public CheckBox checkbox_good_item;
        public ImageView iv_good_view;
        private AmountView amount_view;
        private TextView tv_good_price;
        private TextView tv_intro;
        private TextView tv_undercarriage;
        private TextView tv_undercarriage_bg;


        public VideoGoodsViewholder(View itemView) {
            super(itemView);
            tv_good_name = (TextView) itemView.findViewById(R.id.tv_good_name);
            checkbox_good_item = (CheckBox) itemView.findViewById(R.id.checkbox_good_item);
            iv_good_view = (ImageView) itemView.findViewById(R.id.iv_good_view);
            amount_view = (AmountView) itemView.findViewById(R.id.amount_view);
            tv_good_price = (TextView) itemView.findViewById(R.id.tv_good_price);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
            tv_undercarriage = (TextView) itemView.findViewById(R.id.tv_undercarriage);
            tv_undercarriage_bg = (TextView) itemView.findViewById(R.id.tv_undercarriage_bg);
        }
    }

}
