package com.alsavo.shop.home.ui.fabu;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;

public class FaBuHotelFgt$$ViewBinder<T extends FaBuHotelFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  @Override public void unbind(T target) {
    target.mLvData = null;
    target.mTvAdd = null;
    target.ll_empty = null;
  }
}
