/*
 * Binds the hotel order detail screen's views into its fields and releases them again. bind lets
 * the parent binder run first, then for each field looks up the view by id and casts it to the
 * field's type. ButterKnife's findRequiredView throws if the layout lacks the id, and the quoted
 * description naming the field goes into that message. unbind runs the parent's unbind and then
 * sets every field back to null, so the activity stops holding its views.
 */
package com.alsavo.shop.home.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseToolbarAty$$ViewBinder;

public class HotelOrderDetailAty$$ViewBinder<T extends HotelOrderDetailAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder so the fields declared in BaseToolbarAty are bound as well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    // The field name differs from the id here: tv_state takes the view with id tv_order_state, and
    // the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_order_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_hotel_type, "field 'mTvHotelType'");
    target.mTvHotelType = finder.castView(view, R.id.tv_hotel_type, "field 'mTvHotelType'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'mTvBeizhu'");
    target.mTvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'mTvBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // tv_cancle must exist in the layout even while it is hidden, since a required lookup fails
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field set in bind is cleared here, so a view added to bind needs a matching line in
    // this list.
    target.mTvOrderCode = null;
    target.mTvCreateTime = null;
    target.tv_state = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvGoodsName = null;
    target.mTvHotelType = null;
    target.mTvGoodsPrice = null;
    target.mTvNumber = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvBeizhu = null;
    target.tv_commit = null;
    target.tv_cancle = null;
  }
}
