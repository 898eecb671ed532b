package com.alsavo.shop.home.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseToolbarAty$$ViewBinder;

public class MineUsPhoneAty$$ViewBinder<T extends MineUsPhoneAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_hours, "field 'mTvHours'");
    target.mTvHours = finder.castView(view, R.id.tv_hours, "field 'mTvHours'");
    view = finder.findRequiredView(source, R.id.tv_service_line, "field 'mTvServiceLine'");
    target.mTvServiceLine = finder.castView(view, R.id.tv_service_line, "field 'mTvServiceLine'");
    view = finder.findRequiredView(source, R.id.tv_service_email, "field 'mTvServiceEmail'");
    target.mTvServiceEmail = finder.castView(view, R.id.tv_service_email, "field 'mTvServiceEmail'");
    view = finder.findRequiredView(source, R.id.tv_email_address, "field 'mTvEmailAddress'");
    target.mTvEmailAddress = finder.castView(view, R.id.tv_email_address, "field 'mTvEmailAddress'");
    view = finder.findRequiredView(source, R.id.tv_postcodes, "field 'mTvPostcodes'");
    target.mTvPostcodes = finder.castView(view, R.id.tv_postcodes, "field 'mTvPostcodes'");
    view = finder.findRequiredView(source, R.id.tv_email_account, "field 'mTvEmailAccount'");
    target.mTvEmailAccount = finder.castView(view, R.id.tv_email_account, "field 'mTvEmailAccount'");
    view = finder.findRequiredView(source, R.id.rl_service_line, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvHours = null;
    target.mTvServiceLine = null;
    target.mTvServiceEmail = null;
    target.mTvEmailAddress = null;
    target.mTvPostcodes = null;
    target.mTvEmailAccount = null;
  }
}
