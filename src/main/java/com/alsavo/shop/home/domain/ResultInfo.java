/*
 * Plain holder for the two outer reply fields; code stays a String, so success checks compare text
 * rather than numbers.
 */
package com.alsavo.shop.home.domain;

/**
 * 回复外层的 code 和 message，AppJsonUtil.getResultInfo 读出。code 为 "200" 表示成功。
 */
public class ResultInfo {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
