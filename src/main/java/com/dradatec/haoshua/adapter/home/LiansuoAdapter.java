/*
 * Shows a chain's page as a fixed three-row list: a header with the chain's image, name, intro,
 * rating and partner cards, then a row listing the chain's shops, then a row with the comment
 * total and comments. Each row's holder builds its own nested RecyclerView adapter in its
 * constructor and stores it in a field of the outer adapter. Its setData later feeds that adapter
 * from the shared state mChainShopBean, mCommnetList and mTotal. Callers change that state through
 * setChainShopBean and the comment setters, and notifyDataSetChanged then rebinds every row.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.AllChainShopShowActivity;
import com.dradatec.haoshua.mynew.CHainShopListAdapterNew;
import com.dradatec.haoshua.mynew.UserCommentAdapter;
import com.dradatec.haoshua.mynew.doings.bean.ChainShopBean;
import com.dradatec.haoshua.mynew.doings.bean.ChangChiKaShopBean;
import com.dradatec.haoshua.mynew.doings.bean.CommentBean;
import com.dradatec.haoshua.ui.usercenter.HeZuoAdapter;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.valvalix.xlhratingbar.XLHRatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiansuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    protected Context mContext;
    /**
     * Comments for the third row. addFirst and setmCommnetList replace them, addMore extends them,
     * and each bind hands this same list object to userCommentAdapter.
     */
    protected List<CommentBean.ListBean> mCommnetList = new ArrayList<>();
    /**
     * The three nested adapters are assigned only in the matching holder's constructor, so each
     * setData relies on that constructor having run; a newly created holder replaces the adapter
     * stored here.
     */
    private CHainShopListAdapterNew chainShopListAdapterNew;
    private UserCommentAdapter userCommentAdapter;
    private HeZuoAdapter heZuoAdapter;
    private int TYPE_TOP = 1;
    private static final int TYPE_SHOPS = 2;
    private static final int TYPE_COMMENT = 3;
    /**
     * Null until setChainShopBean is called; until then the header and shop rows bind nothing and
     * keep whatever they showed before.
     */
    private ChainShopBean mChainShopBean = null;
    /**
     * Shown as the comment count. It is set without notifying, so the new value appears at the
     * next rebind, for example one triggered by addFirst or setChainShopBean.
     */
    private int mTotal = 0;

    public LiansuoAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public interface OnClickItem {
        void onClickWhichShop(ChangChiKaShopBean shop);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout follows getItemViewType: 1 gives the header, 2 the shop list, and any other type
        // the comment block.
        if (viewType == TYPE_TOP) {
            View view = inflater.inflate(R.layout.item_liansuo_header_view, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_SHOPS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_liansuo_middle_shoplist, parent, false);
            return new ShopListViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_liansuo_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than position; each setData receives its own holder
        // and reads the outer adapter's shared state.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setData(headerViewHolder);
        } else if (holder instanceof ShopListViewHolder) {
            ShopListViewHolder listViewHolder = (ShopListViewHolder) holder;
            listViewHolder.setData(listViewHolder);
        } else {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.setData(commentViewHolder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are fixed: 0 is the header, 1 the shop list, and 2 (the last one, since
        // getItemCount is 3) the comments.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == 1) {
            return TYPE_SHOPS;
        } else {
            return TYPE_COMMENT;
        }
    }

    /**
     * Reflects only the comment list, not whether a chain bean has been set.
     */
    public boolean hasData() {
        return !CollectionUtils.isEmpty(mCommnetList);
    }

    /**
     * Replaces the comments: a non-empty list becomes the new content, while null or an empty list
     * clears them; either way all rows rebind.
     */
    public void addFirst(List<CommentBean.ListBean> list) {
        if (list != null && !list.isEmpty()) {
            mCommnetList.clear();
            mCommnetList.addAll(list);
            notifyDataSetChanged();
        } else {
            mCommnetList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of comments; null or empty input changes nothing and triggers no refresh.
     */
    public void addMore(List<CommentBean.ListBean> list) {
        if (list != null && !list.isEmpty()) {
            mCommnetList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Does the same replacement as addFirst, but the argument is not checked, so it must be
     * non-null or addAll throws.
     */
    public void setmCommnetList(ArrayList<CommentBean.ListBean> shopCommentList) {
        mCommnetList.clear();
        mCommnetList.addAll(shopCommentList);
        notifyDataSetChanged();
    }

    public void setChainShopBean(ChainShopBean chainShopBean) {
        this.mChainShopBean = chainShopBean;
        notifyDataSetChanged();
    }

    public void setCommentTotalCount(int count_total) {
        mTotal = count_total;
    }

    @Override
    public int getItemCount() {
        // Always three rows, even with no chain bean or no comments; the first two rows then keep
        // their previous content.
        return 3;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private int index;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.recycler_comment_list)
        RecyclerView recyclerCommentList;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerCommentList.setLayoutManager(linearLayoutManager);
            userCommentAdapter = new UserCommentAdapter(mContext);
            recyclerCommentList.setAdapter(userCommentAdapter);
        }



        public void setIndex(int index) {
            this.index = index;
        }


        public int getIndex() {
            return index;
        }


        /**
         * Writes mTotal as plain text and hands the whole comment list to the nested adapter, so
         * both refresh whenever this row is rebound.
         */
        public void setData(CommentViewHolder commentViewHolder) {
            commentViewHolder.tvCommentCount.setText(String.valueOf(mTotal));
            userCommentAdapter.setTypeList(mCommnetList);
        }
    }

    class ShopListViewHolder extends RecyclerView.ViewHolder {
        private int index;
        @BindView(R.id.recycler_shop_list)
        RecyclerView recyclerShopList;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ShopListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerShopList.setLayoutManager(linearLayoutManager);
            chainShopListAdapterNew = new CHainShopListAdapterNew(mContext);
            recyclerShopList.setAdapter(chainShopListAdapterNew);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing opens before setChainShopBean has been called. After that, the chain
                    // name and the full shop list go to AllChainShopShowActivity. The cast means
                    // getShop_chain must return a Serializable list at runtime, or a
                    // ClassCastException is thrown.
                    if (mChainShopBean == null) return;
                    Intent intent = new Intent(mContext, AllChainShopShowActivity.class);
                    intent.putExtra("SHOP_CHAIN_NAME", mChainShopBean.getChain_name());
                    intent.putExtra("SHOP_LIST", (Serializable) mChainShopBean.getShop_chain());
                    mContext.startActivity(intent);
                }
            });

        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Sends the chain's shop list to the nested adapter; without a bean the nested list keeps
         * its last content.
         */
        public void setData(ShopListViewHolder shopListViewHolder) {
            if (mChainShopBean == null) return;
            chainShopListAdapterNew.setTypeList(mChainShopBean.getShop_chain());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_shop_img)
        ImageView ivShopImg;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_haoping_lv)
        TextView tvHaopingLv;
        @BindView(R.id.tv_jianjie)
        TextView tvJianjie;
        @BindView(R.id.recycler_hezuo_card)
        RecyclerView recyclerHezuoCard;
        @BindView(R.id.ratingBar)
        XLHRatingBar ratingBar;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Disabled so the stars only display the rating and do not take input.
            ratingBar.setEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerHezuoCard.setLayoutManager(linearLayoutManager);
            heZuoAdapter = new HeZuoAdapter(mContext);
            recyclerHezuoCard.setAdapter(heZuoAdapter);
        }

        public void setData(HeaderViewHolder headerViewHolder) {
            if (mChainShopBean == null) return;
            // Without an image URL, the color resource fills the image as a placeholder.
            if (!TextUtils.isEmpty(mChainShopBean.getChain_img())) {
                HSImageUtils.loadCenterCrop(mContext, mChainShopBean.getChain_img(), headerViewHolder.ivShopImg);
            } else
                headerViewHolder.ivShopImg.setImageResource(R.color.color9999);
            if (!TextUtils.isEmpty(mChainShopBean.getChain_name())) {
                headerViewHolder.tvShopName.setText(mChainShopBean.getChain_name());
            } else {
                headerViewHolder.tvShopName.setText("");
            }
            if (!TextUtils.isEmpty(mChainShopBean.getChain_about())) {
                headerViewHolder.tvJianjie.setText(mChainShopBean.getChain_about());
            } else {
                headerViewHolder.tvJianjie.setText("");
            }

            // chain_evaluate is read as a fraction: for "0.5" the text becomes "50.0%" and the
            // five-star bar gets 0.5 * 5 = 2.5 stars. The value must parse as a number, or both
            // valueOf calls throw NumberFormatException. An empty value shows a fixed placeholder
            // label and leaves the stars as they were.
            if (!TextUtils.isEmpty(mChainShopBean.getChain_evaluate())) {
                headerViewHolder.tvHaopingLv.setText(Double.valueOf(mChainShopBean.getChain_evaluate()) * 100 + "%");
                ratingBar.setNumStars(5);
                Float f = Float.valueOf(mChainShopBean.getChain_evaluate());
                ratingBar.setRating(f * 5);
            } else headerViewHolder.tvHaopingLv.setText("好评率：暂无");
            // A null or empty partnership list leaves the partner cards from the previous bind in
            // place.
            if (mChainShopBean.getPartnership() != null && mChainShopBean.getPartnership().size() > 0) {
                heZuoAdapter.setPartnershipList(mChainShopBean.getPartnership());
            }
        }
    }
}
