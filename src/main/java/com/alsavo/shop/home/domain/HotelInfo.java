/*
 * Holds one room type as strings and makes it Parcelable so it can travel between screens. Four
 * fields go through the Parcel, and the constructor reads them in the same order writeToParcel
 * writes them, so changing one side without the other shifts each following value into the wrong
 * field.
 */
package com.alsavo.shop.home.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一种房型；编辑时整个对象以 "info" 传给 FaBuAddHotelAty。
 */
public class HotelInfo implements Parcelable {
    private String g_id;
    private String goods_name;
    private String goods_price;
    private String hotel_attr;

    public HotelInfo() {
    }

    protected HotelInfo(Parcel in) {
        g_id = in.readString();
        goods_name = in.readString();
        goods_price = in.readString();
        hotel_attr = in.readString();
    }

    /**
     * Lets Android rebuild a HotelInfo from a Parcel; newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<HotelInfo> CREATOR = new Creator<HotelInfo>() {
        @Override
        public HotelInfo createFromParcel(Parcel in) {
            return new HotelInfo(in);
        }

        @Override
        public HotelInfo[] newArray(int size) {
            return new HotelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so the contents flag stays zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(g_id);
        dest.writeString(goods_name);
        dest.writeString(goods_price);
        dest.writeString(hotel_attr);
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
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

    public String getHotel_attr() {
        return hotel_attr;
    }

    public void setHotel_attr(String hotel_attr) {
        this.hotel_attr = hotel_attr;
    }
}
