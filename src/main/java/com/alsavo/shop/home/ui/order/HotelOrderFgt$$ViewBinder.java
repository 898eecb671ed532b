/*
 * Binds the hotel order list fragment's views: the list, its load-more container, the
 * pull-to-refresh frame and the empty-state layout. bind looks up each view by id, throwing
 * through findRequiredView if one is absent, and casts it to its field's type. unbind sets all
 * four fields back to null.
 */
package com.alsavo.shop.home.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class HotelOrderFgt$$ViewBinder<T extends HotelOrderFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    target.mLoadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  /**
   * This binder has no parent binder, unlike the detail screen's, so only these four fields are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.mLvData = null;
    target.mLoadMoreListViewContainer = null;
    target.mPtrFrame = null;
    target.ll_empty = null;
  }
}
