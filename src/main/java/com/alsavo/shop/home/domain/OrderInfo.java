/*
 * Plain holder for one row of an order list, every field a string with a getter and setter. Status
 * fields are kept as the codes the server sent, so screens compare them as text; head_pic,
 * nickname and the price are passed through unchanged.
 */
package com.alsavo.shop.home.domain;

/**
 * 订单列表的一行（商城订单和酒店订单共用）。status、is_need_delivery、delivery_status 都是字符串码。
 */
public class OrderInfo {
    private String order_id;
    private String head_pic;
    private String nickname;
    private String order_price;
    private String create_time;
    /**
     * status, is_need_delivery and delivery_status are independent fields; nothing here keeps them
     * consistent with one another, so each must be checked on its own.
     */
    private String status;
    private String is_need_delivery;
    private String delivery_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_need_delivery() {
        return is_need_delivery;
    }

    public void setIs_need_delivery(String is_need_delivery) {
        this.is_need_delivery = is_need_delivery;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }
}
