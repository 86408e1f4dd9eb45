package com.aliyun.svideo.editor.custumerdialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dish of the shop that a published video can link, with its commission. Passed between the
 * dish picker and the publish screen as a Parcelable list.
 */
public class DialogProductBeanNew implements Parcelable {

    private int goods_id;
    private int shop_id;
    private String name;
    private int price;
    private int commission_ratio;
    private int commission;
    private String image_url;
    private int type;
    private int status;
    private boolean isSelect;

    public DialogProductBeanNew() {
    }

    protected DialogProductBeanNew(Parcel in) {
        goods_id = in.readInt();
        shop_id = in.readInt();
        name = in.readString();
        price = in.readInt();
        commission_ratio = in.readInt();
        commission = in.readInt();
        image_url = in.readString();
        type = in.readInt();
        status = in.readInt();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<DialogProductBeanNew> CREATOR = new Creator<DialogProductBeanNew>() {
        @Override
        public DialogProductBeanNew createFromParcel(Parcel in) {
            return new DialogProductBeanNew(in);
        }

        @Override
        public DialogProductBeanNew[] newArray(int size) {
            return new DialogProductBeanNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goods_id);
        dest.writeInt(shop_id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(commission_ratio);
        dest.writeInt(commission);
        dest.writeString(image_url);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCommission_ratio() {
        return commission_ratio;
    }

    public void setCommission_ratio(int commission_ratio) {
        this.commission_ratio = commission_ratio;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
