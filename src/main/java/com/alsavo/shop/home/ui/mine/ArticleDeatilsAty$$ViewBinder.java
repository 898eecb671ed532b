package com.alsavo.shop.home.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseToolbarAty$$ViewBinder;

public class ArticleDeatilsAty$$ViewBinder<T extends ArticleDeatilsAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvTime = null;
    target.webView = null;
  }
}
