package com.alsavo.shop.home.ui.mine;

/**
 * 酒店资料: 与门店资料相同的字段和接口, 只是标题与提示不同
 * (无新增绑定, ButterKnife 使用 ShopDataAty$$ViewBinder)
 */
public class GrogShopDataAty extends ShopDataAty {

    @Override
    public void initData() {
        super.initData();
        mToolbar.setTitle("酒店资料");
        mEtName.setHint("请输入酒店名称");
        mEtDesc.setHint("请输入酒店简介");
    }
}
