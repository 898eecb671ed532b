/*
 * Binds the tab fragment's TabLayout and ViewPager by id, throwing through findRequiredView if
 * either is missing; unbind clears both fields.
 */
package com.alsavo.shop.home.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;

public class HotelOrderTabFgt$$ViewBinder<T extends HotelOrderTabFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Clearing the fields lets the fragment let go of its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewPager = null;
  }
}
