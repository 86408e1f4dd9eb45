/*
 * Feeds ScanShowShopBean.ListBean items to a BaseAdapter, one adapter_commodities_new row per item
 * with image, name, formatted price and quantity. getView reuses recycled rows through a
 * ViewHolder kept in the row tag and rewrites all four views on each call, so a reused row keeps
 * nothing from its previous item.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.bean.ScanShowShopBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class ShopScannerNewAdapter extends BaseAdapter {
    private List<ScanShowShopBean.ListBean> mListBeansList;
    private Context mContext;
    private LayoutInflater inflater;


    public ShopScannerNewAdapter(List<ScanShowShopBean.ListBean> listBeansList, Context context) {
        this.mListBeansList = listBeansList;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; getItem and getView read the list directly.
        return mListBeansList == null ? 0 : mListBeansList.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBeansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so an item's ID changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // No recycled row is available, so a new one is inflated, its views are found once and the
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params declared on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.adapter_commodities_new, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.image_button_item1);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            holder.text_num = (TextView) convertView.findViewById(R.id.text_num);
            holder.text_money = (TextView) convertView.findViewById(R.id.text_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanShowShopBean.ListBean bean = mListBeansList.get(position);
        // With a URL the picture is center-cropped in; without one, any Glide load still pending
        // on this reused view is cleared first, so an earlier item's image cannot land later, then
        // a plain color fills the slot.
        if (!TextUtils.isEmpty(bean.getImage_url())) {
            HSImageUtils.loadCenterCrop(mContext, bean.getImage_url(), holder.mImage);
        } else {
            Glide.with(mContext).clear(holder.mImage);
            holder.mImage.setImageResource(R.color.color9999);
        }
        holder.text_title.setText(bean.getName());
        // Price passes through Utils.getCouponMoneyStr before the "¥" prefix; the quantity gets an
        // "x" prefix, so 3 shows as "x3".
        holder.text_money.setText("¥" + Utils.getCouponMoneyStr(bean.getPrice()));
        holder.text_num.setText("x" + bean.getNum());
        return convertView;
    }

    /**
     * Plain holder cached in the row tag so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView mImage;
        TextView text_title;
        TextView text_num;
        TextView text_money;
    }
}
