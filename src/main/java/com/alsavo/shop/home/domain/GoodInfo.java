/*
 * Holds one product as plain strings and makes it Parcelable so it can travel between screens. The
 * Parcel constructor reads the five fields back in exactly the order writeToParcel writes them, so
 * a field added, removed or reordered must change in both places, or every later value lands in
 * the wrong field.
 */
package com.alsavo.shop.home.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一件商品；编辑时整个对象以 "info" 传给 FaBuAddGoodAty。
 */
public class GoodInfo implements Parcelable {
    /**
     * Each field goes through writeString and readString, so a null value comes back as null
     * rather than as an empty string.
     */
    private String g_id;
    private String g_t_id;
    private String goods_name;
    private String goods_price;
    private String goods_picture;

    public GoodInfo() {
    }

    protected GoodInfo(Parcel in) {
        g_id = in.readString();
        g_t_id = in.readString();
        goods_name = in.readString();
        goods_price = in.readString();
        goods_picture = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Creator<GoodInfo> CREATOR = new Creator<GoodInfo>() {
        @Override
        public GoodInfo createFromParcel(Parcel in) {
            return new GoodInfo(in);
        }

        @Override
        public GoodInfo[] newArray(int size) {
            return new GoodInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(g_id);
        dest.writeString(g_t_id);
        dest.writeString(goods_name);
        dest.writeString(goods_price);
        dest.writeString(goods_picture);
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getG_t_id() {
        return g_t_id;
    }

    public void setG_t_id(String g_t_id) {
        this.g_t_id = g_t_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }
}
