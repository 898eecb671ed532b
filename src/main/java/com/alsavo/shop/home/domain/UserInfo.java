/*
 * Holds the signed-in merchant's profile as strings: account and shop identity, address, start and
 * end times, score and sales figures, a list of hotel service codes, and the headlines of the
 * latest order and system messages. Every value, including times and counts, is a String taken as
 * sent, so callers parse or compare them themselves. The one nested type, GrogshopServeBean, wraps
 * a single service code.
 */
package com.alsavo.shop.home.domain;

import java.util.List;

/**
 * 登录商家的资料（登录与商家中心接口的 data）。type 为 "1" 是商店，其它为酒店。
 */
public class UserInfo {
    private String merchant_id;
    private String account;
    /**
     * Compared as text: "1".equals(getType()) is false for null as well as for any other code, so
     * both fall into the hotel case.
     */
    private String type;
    private String shop_name;
    private String shop_address;
    private String head_pic;
    /**
     * start_time and end_time are separate strings, with no check that one comes before the other.
     */
    private String start_time;
    private String end_time;
    private String score;
    private String monthly_sales;
    private String daily_sales;
    /**
     * Null when the reply has no such list; the setter keeps the given list itself, so later
     * changes to it show through the getter.
     */
    private List<GrogshopServeBean> grogshop_serve;
    /** 最新一条订单消息和系统消息（活动）的标题与时间（秒） */
    private String order_mess_title;
    /**
     * These times are strings of seconds; for a millisecond-based Java API they must be parsed and
     * multiplied by 1000, so "60" becomes 60000 milliseconds.
     */
    private String order_mess_time;
    private String system_mess_title;
    private String system_mess_time;

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMonthly_sales() {
        return monthly_sales;
    }

    public void setMonthly_sales(String monthly_sales) {
        this.monthly_sales = monthly_sales;
    }

    public String getDaily_sales() {
        return daily_sales;
    }

    public void setDaily_sales(String daily_sales) {
        this.daily_sales = daily_sales;
    }

    public List<GrogshopServeBean> getGrogshop_serve() {
        return grogshop_serve;
    }

    public void setGrogshop_serve(List<GrogshopServeBean> grogshop_serve) {
        this.grogshop_serve = grogshop_serve;
    }

    public String getOrder_mess_title() {
        return order_mess_title;
    }

    public void setOrder_mess_title(String order_mess_title) {
        this.order_mess_title = order_mess_title;
    }

    public String getOrder_mess_time() {
        return order_mess_time;
    }

    public void setOrder_mess_time(String order_mess_time) {
        this.order_mess_time = order_mess_time;
    }

    public String getSystem_mess_title() {
        return system_mess_title;
    }

    public void setSystem_mess_title(String system_mess_title) {
        this.system_mess_title = system_mess_title;
    }

    public String getSystem_mess_time() {
        return system_mess_time;
    }

    public void setSystem_mess_time(String system_mess_time) {
        this.system_mess_time = system_mess_time;
    }

    /**
     * 酒店服务，serve 是服务编号
     */
    public static class GrogshopServeBean {
        /**
         * One service code as a string; the class keeps no table of what each code means.
         */
        private String serve;

        public String getServe() {
            return serve;
        }

        public void setServe(String serve) {
            this.serve = serve;
        }
    }
}
