/*
 * Holds one order's detail as a tree of strings: the order's own fields plus a list of its line
 * items in GoodsListBean. Every value, including prices, counts and codes, is a String, so callers
 * compare codes as text and parse numbers themselves; nothing here validates or converts them.
 */
package com.alsavo.shop.home.domain;

import java.util.List;

/**
 * 订单详情。delivery_time 为 "0" 表示立即配送；is_need_delivery 为 "1" 表示配送员配送。
 */
public class OrderDetailResult {
    private String order_id;
    private String order_sn;
    private String create_time;
    /**
     * Because this is a String code, a test written as "0".equals(getDelivery_time()) avoids
     * parsing and returns false instead of throwing when the field is null.
     */
    private String delivery_time;
    /**
     * The same pattern holds here: "1".equals(getIs_need_delivery()) stays false for null as well
     * as for any other code.
     */
    private String is_need_delivery;
    private String delivery_name;
    private String delivery_mobile;
    private String delivery_status;
    private String consignee;
    private String mobile;
    private String address;
    private String remark;
    /**
     * Stored as sent and never derived from goods_list here, so nothing guarantees it matches a
     * sum worked out from the items' number and goods_price.
     */
    private String order_price;
    private String status;
    /**
     * Null when the reply carries no list; the setter keeps the caller's list itself, so later
     * changes to that list show through getGoods_list.
     */
    private List<GoodsListBean> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getIs_need_delivery() {
        return is_need_delivery;
    }

    public void setIs_need_delivery(String is_need_delivery) {
        this.is_need_delivery = is_need_delivery;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public String getDelivery_mobile() {
        return delivery_mobile;
    }

    public void setDelivery_mobile(String delivery_mobile) {
        this.delivery_mobile = delivery_mobile;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * 订单里的一种商品
     */
    public static class GoodsListBean {
        /**
         * Each item keeps number and goods_price as strings; any arithmetic on them needs parsing
         * first, and a null or non-numeric value would fail at that step.
         */
        private String goods_name;
        private String number;
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
