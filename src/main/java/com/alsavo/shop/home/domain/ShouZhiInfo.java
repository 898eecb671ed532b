/*
 * Plain holder for one income or expense row, with every field kept as a string.
 */
package com.alsavo.shop.home.domain;

/**
 * 收支明细的一行。symbol 为 "0" 是收入，其它为支出。
 */
public class ShouZhiInfo {
    private String title;
    private String content;
    private String money;
    /**
     * Compared as text; with "0".equals(symbol), a null symbol counts as an expense, the same as
     * any other value that is not "0".
     */
    private String symbol;
    private String create_time;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
