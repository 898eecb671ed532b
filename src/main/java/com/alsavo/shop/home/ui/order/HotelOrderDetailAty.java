/*
 * Shows one hotel order to the merchant and lets them act on it. The order id comes from the
 * launching intent, and requestData fetches the detail with request code 1. onSuccess fills the
 * text views and calls showState, which picks the status label and shows up to two action buttons.
 * A button opens a confirmation dialog and sends the matching order action, shared with
 * HotelOrderFgt, as request code 2. When that succeeds, the result is marked OK and the detail is
 * fetched again, so the screen redraws with the new state.
 */
package com.alsavo.shop.home.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.and.yzy.frame.util.DateTool;
import com.and.yzy.frame.util.RetrofitUtils;
import com.and.yzy.frame.view.dialog.MaterialDialog;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.domain.HotelOrderDetail;
import com.alsavo.shop.home.http.MOrder;
import com.alsavo.shop.home.ui.BaseToolbarAty;
import com.alsavo.shop.home.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 酒店订单详情
 */
public class HotelOrderDetailAty extends BaseToolbarAty {

    @Bind(R.id.tv_order_code)
    TextView mTvOrderCode;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.tv_order_state)
    TextView tv_state;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_hotel_type)
    TextView mTvHotelType;
    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_beizhu)
    TextView mTvBeizhu;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;

    private String order_id;

    @Override
    public int getLayoutId() {
        return R.layout.hotel_order_detail_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("订单详情");
        // HotelOrderFgt's item click puts the id in the extras under the key order_id. The intent
        // must carry extras, or getExtras() returns null and this call fails.
        order_id = getIntent().getExtras().getString("order_id");
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(MOrder.class).hOrderInfo(order_id), 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                HotelOrderDetail detail = AppJsonUtil.getObject(result, HotelOrderDetail.class);
                mTvOrderCode.setText(detail.getOrder_sn());
                mTvCreateTime.setText(DateTool.timestampToStrTime(detail.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                mTvUserName.setText(detail.getConsignee());
                mTvUserPhone.setText(detail.getMobile());
                mTvGoodsName.setText(detail.getGoods_name());
                // Hotel type "1" shows a full-day room; any other value, null included, shows an
                // hourly room.
                mTvHotelType.setText("1".equals(detail.getHotel_type()) ? "全日房" : "钟点房");
                mTvGoodsPrice.setText(detail.getGoods_price() + "元");
                mTvNumber.setText(detail.getNumber());
                mTvTime.setText(DateTool.timestampToStrTime(detail.getTime(), "yyyy-MM-dd HH:mm"));
                mTvPrice.setText(detail.getOrder_price() + "元");
                // A missing or empty remark is shown as a "no remark" text instead of a blank
                // line.
                if (detail.getRemark() == null || detail.getRemark().equals("")) {
                    mTvBeizhu.setText("无备注");
                } else {
                    mTvBeizhu.setText(detail.getRemark());
                }
                showState(detail.getStatus());
                break;
            case 2://接单/拒单/确认服务/拒绝取消/同意取消
                showToast(AppJsonUtil.getResultInfo(result).getMessage());
                // RESULT_OK tells HotelOrderFgt's onActivityResult, which waits on request code 1,
                // to reload its list when this screen closes.
                setResult(RESULT_OK);
                // Reloading with code 1 goes through case 1 again, so the labels and buttons
                // follow the state the server now reports.
                doHttp(RetrofitUtils.createApi(MOrder.class).hOrderInfo(order_id), 1);
                break;
        }
        super.onSuccess(result, call, response, what);
    }

    /**
     * 状态同 HotelOrderAdapter; 按钮的操作码同其回调: 1 接单, 2 拒单, 3 确认服务, 4 拒绝取消, 5 同意取消
     */
    private void showState(String status) {
        String[] states = {"待接单", "待支付", "待服务", "待评价", "已完成", "申请取消订单", "已取消", "已拒绝"};
        // status must be a number string from 0 to 7. For example, "5" picks the sixth label, the
        // cancel-request state, while anything else makes parseInt or the array index throw.
        tv_state.setText(states[Integer.parseInt(status)]);
        // Both buttons are hidden first. After a reload, buttons from the old state would
        // otherwise stay visible for a state with fewer or no actions.
        tv_commit.setVisibility(View.GONE);
        tv_cancle.setVisibility(View.GONE);
        switch (status) {
            case "0":
                showButton(tv_commit, "接单", 1);
                showButton(tv_cancle, "拒绝", 2);
                break;
            case "2":
                showButton(tv_commit, "确认服务", 3);
                break;
            case "5":
                showButton(tv_commit, "同意", 5);
                showButton(tv_cancle, "拒绝", 4);
                break;
        }
    }

    /**
     * Each call replaces the button's earlier click listener. what serves both as the index into
     * ACTION_MESSAGES and as the action code passed to HotelOrderFgt.action.
     */
    private void showButton(TextView button, String text, final int what) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog(HotelOrderDetailAty.this).setMDMessage(HotelOrderFgt.ACTION_MESSAGES[what]).setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                    @Override
                    public void dialogBtnOnClick() {
                        showLoadingDialog(null);
                        doHttp(HotelOrderFgt.action(what, order_id), 2);
                    }
                }).show();
            }
        });
    }
}
