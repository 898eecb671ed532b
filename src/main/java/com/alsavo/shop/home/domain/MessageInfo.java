/*
 * Plain holder for one message, with a getter and setter per string field. Only one of order_id
 * and as_id is expected to be filled, depending on the message kind, so a reader of one should
 * allow the other to be null.
 */
package com.alsavo.shop.home.domain;

/**
 * 一条消息：订单消息带 order_id，系统消息（活动）带 as_id；详情接口也用它读 title、content。
 */
public class MessageInfo {
    private String mess_id;
    private String order_id;
    private String as_id;
    private String title;
    private String content;
    /**
     * Kept as the string the server sent; nothing here parses it.
     */
    private String create_time;

    public String getMess_id() {
        return mess_id;
    }

    public void setMess_id(String mess_id) {
        this.mess_id = mess_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAs_id() {
        return as_id;
    }

    public void setAs_id(String as_id) {
        this.as_id = as_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
