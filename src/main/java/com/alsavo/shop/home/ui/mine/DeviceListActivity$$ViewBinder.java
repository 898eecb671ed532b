package com.alsavo.shop.home.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseToolbarAty$$ViewBinder;

public class DeviceListActivity$$ViewBinder<T extends DeviceListActivity> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLvData = null;
    target.mTvEmpty = null;
  }
}
