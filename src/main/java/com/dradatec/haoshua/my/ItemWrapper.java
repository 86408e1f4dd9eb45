/*
 * Base for one row of the mine screen, built from a MineDynamicItemsEntity.Item. The constructor
 * inflates the row, loads the icon from the network at 25 dp square and applies the item's title
 * text and color. Callers add getItemView to a LinearLayout using getLayoutParams, which gives
 * full width and a 50 dp height. They may also attach a click listener. The lifecycle hooks, such
 * as onResume, onLogin and release, are empty here so that subclasses can override them.
 */
package com.dradatec.haoshua.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.AndroidUnit;
import com.dradatec.haoshua.utils.ColorUtil;
import com.dradatec.haoshua.utils.image.ImageCache;

public abstract class ItemWrapper {
    protected SimpleDraweeView icon;
    private View divider;
    protected TextView title;
    private LayoutInflater inflater;
    protected View item;
    protected MineDynamicItemsEntity.Item itemData;

    ItemWrapper(MineDynamicItemsEntity.Item itemData, LayoutInflater inflater){
        this.itemData = itemData;
        this.inflater = inflater;
        // init runs inside the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        init();
    }
    protected void init(){
        // The row is inflated with a null parent, so the root's XML layout params are dropped;
        // getLayoutParams supplies them instead.
        item = inflater.inflate(getLayoutId(),null);
        icon = item.findViewById(R.id.icon);
        divider = item.findViewById(R.id.divider);
        int iconWidthHeight = (int) AndroidUnit.DP.toPx(25);
        // itemData must not be null; its icon string is passed through unchanged.
        ImageCache.updateImageFromNetwork(icon,itemData.icon,ImageRequest.CacheChoice.DEFAULT,iconWidthHeight,iconWidthHeight);
        title = item.findViewById(R.id.title);
        // With a null title the layout's own text and color stay; text and color are each checked
        // separately, so either one can be empty on its own.
        if (itemData.title!=null){
            if (!TextUtils.isEmpty(itemData.title.text)){
                title.setText(itemData.title.text);
            }
            if (!TextUtils.isEmpty(itemData.title.color)){
                int textColor = item.getResources().getColor(R.color.inke_color_100);
                // The inke_color_100 resource is passed as the fallback for the item's color
                // string.
                int color = ColorUtil.parseColor(itemData.title.color,textColor);
                title.setTextColor(color);
            }
        }
    }
    public View getItemView(){
        return item;
    }

    public LinearLayout.LayoutParams getLayoutParams(){
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) AndroidUnit.DP.toPx(50));
    }


    protected int getLayoutId() {
        return R.layout.mine_item_mine;
    }

    public void onResume() {

    }


    public void updateUser(UserModel userModel) {

    }

    public void setOnClickListener(View.OnClickListener listener){
        if (listener!=null){
            // The wrapper runs the caller's listener first and then sendClickTrack; passing null
            // removes any listener.
            item.setOnClickListener(view -> {
                listener.onClick(view);
                sendClickTrack();
            });
        }else {
            item.setOnClickListener(null);
        }
    }

    public void hideDivider(){
        divider.setVisibility(View.GONE);
    }

    private void sendClickTrack() {
    }

    public void onLogin() {
    }

    public void onNetworkAvailable() {
    }

    public void onLogout() {
    }

    public void release() {

    }
}
