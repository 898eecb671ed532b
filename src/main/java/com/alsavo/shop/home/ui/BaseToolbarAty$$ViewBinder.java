/*
 * Fills the mToolbar field of a BaseToolbarAty from R.id.toolbar on bind and clears it on unbind;
 * findRequiredView makes binding fail if the layout lacks that view, and subclass binders call
 * this first.
 */
package com.alsavo.shop.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;

public class BaseToolbarAty$$ViewBinder<T extends com.alsavo.shop.home.ui.BaseToolbarAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
    }
}
