package com.alsavo.shop.home.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseToolbarAty$$ViewBinder;

public class GrogServeAty$$ViewBinder<T extends GrogServeAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cb_wifi, "field 'mCbWifi'");
    target.mCbWifi = finder.castView(view, R.id.cb_wifi, "field 'mCbWifi'");
    view = finder.findRequiredView(source, R.id.cb_park, "field 'mCbPark'");
    target.mCbPark = finder.castView(view, R.id.cb_park, "field 'mCbPark'");
    view = finder.findRequiredView(source, R.id.cb_water, "field 'mCbWater'");
    target.mCbWater = finder.castView(view, R.id.cb_water, "field 'mCbWater'");
    view = finder.findRequiredView(source, R.id.cb_blower, "field 'mCbBlower'");
    target.mCbBlower = finder.castView(view, R.id.cb_blower, "field 'mCbBlower'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCbWifi = null;
    target.mCbPark = null;
    target.mCbWater = null;
    target.mCbBlower = null;
  }
}
