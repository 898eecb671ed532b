/*
 * Holds a single merchant type name as received, with one getter and one setter.
 */
package com.alsavo.shop.home.domain;

/**
 * 商家类型。
 */
public class ShopType {
    private String merchant_type_name;

    public String getMerchant_type_name() {
        return merchant_type_name;
    }

    public void setMerchant_type_name(String merchant_type_name) {
        this.merchant_type_name = merchant_type_name;
    }
}
