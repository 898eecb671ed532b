/*
 * Binds FaBuGoodAty's list view, empty-state view and add button after the parent's toolbar
 * binding, and clears all three on unbind.
 */
package com.alsavo.shop.home.ui.fabu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseToolbarAty$$ViewBinder;

public class FaBuGoodAty$$ViewBinder<T extends FaBuGoodAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'btnClick'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before passing one
    // on to btnClick, so a fast double tap on the add button does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The parent's unbind runs first and clears mToolbar; the three fields of this page are then
    // set to null as well.
    super.unbind(target);

    target.mLvData = null;
    target.ll_empty = null;
    target.mTvAdd = null;
  }
}
