package com.alsavo.shop.home.ui;

import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.alsavo.shop.home.R;

/**
 * 带 toolbar 的页面：布局里必须有 R.id.toolbar，它在 initData 之前就设为 ActionBar
 * （返回键关闭页面，菜单显示在上面），子类在 initData 里 mToolbar.setTitle(...) 即可。
 */
public abstract class BaseToolbarAty extends BaseAty {
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar((Toolbar) findViewById(R.id.toolbar), null);
    }
}
