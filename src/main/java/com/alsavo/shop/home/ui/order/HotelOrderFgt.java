/*
 * Lists the merchant's hotel orders for one status tab, with pull-to-refresh, paging and per-row
 * actions. The tab's type comes from the fragment arguments. Page 1 is fetched with request code 1
 * by requestData, pull-to-refresh, the tab becoming visible, and a return from the detail screen
 * with RESULT_OK; later pages use code 2 from the load-more handler. p holds the next page number,
 * and isLoadMoreFinish stops a second load-more request from starting while one is pending. Row
 * actions from the adapter are confirmed in a dialog and sent with code 3, whose success reloads
 * page 1; ACTION_MESSAGES and action are shared with HotelOrderDetailAty.
 */
package com.alsavo.shop.home.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.and.yzy.frame.adapter.AdapterCallback;
import com.and.yzy.frame.util.RetrofitUtils;
import com.and.yzy.frame.view.dialog.MaterialDialog;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.adapter.HotelOrderAdapter;
import com.alsavo.shop.home.config.UserManger;
import com.alsavo.shop.home.domain.OrderInfo;
import com.alsavo.shop.home.http.MOrder;
import com.alsavo.shop.home.ui.BaseFgt;
import com.alsavo.shop.home.util.AppJsonUtil;
import com.alsavo.shop.home.util.PtrInitHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 酒店订单列表 (一个状态标签页). what: 1 第一页, 2 下一页, 3 操作订单后刷新
 */
public class HotelOrderFgt extends BaseFgt implements AdapterCallback {
    @Bind(R.id.lv_data)
    ListView mLvData;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout mPtrFrame;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Created on the first code-1 success and reused after that; adapterInfotoActiity needs it to
     * exist already.
     */
    private HotelOrderAdapter mAdapter;
    /**
     * Status filter sent with every list request. It is replaced by the "type" argument, which
     * HotelOrderTabFgt sets to the tab's index.
     */
    private String type = "0";
    /**
     * Next page to request: reset to 1 before a first-page load and raised by one for each page
     * that returns rows.
     */
    private int p = 1;
    /**
     * False only while a load-more request is pending. A code-2 success, a code-2 failure and any
     * error each set it back to true.
     */
    boolean isLoadMoreFinish = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoadingContentDialog();
        // getArguments() must not be null here; HotelOrderTabFgt supplies a Bundle with type for
        // every page.
        type = getArguments().getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hotel_order_layout;
    }

    @Override
    public void initData() {
        PtrInitHelper.initPtr(getActivity(), mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh resets paging itself and asks for page "1" directly instead of
                // going through requestData.
                p = 1;
                // The second argument of loadMoreFinish says whether more pages remain, so true
                // opens loading again after an earlier end of list.
                mLoadMoreListViewContainer.loadMoreFinish(false, true);
                doHttp(RetrofitUtils.createApi(MOrder.class).hOrderList(UserManger.getMerchant_id(), type, "1"), 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list is scrolled to its top, so a pull partway down
                // the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLvData, header);
            }
        });
        /**设置加载更多*/
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setAutoLoadMore(true);
        mLoadMoreListViewContainer.loadMoreFinish(false, true);
        mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Auto load-more can fire again while a page request is pending. The flag drops
                // those repeat calls, so one page isn't requested twice.
                if (isLoadMoreFinish) {
                    isLoadMoreFinish = false;
                    // Trace: after page 1 returns rows, p is 2, so this asks for "2"; if that page
                    // also returns rows, p becomes 3.
                    doHttp(RetrofitUtils.createApi(MOrder.class).hOrderList(UserManger.getMerchant_id(), type, p + ""), 2);
                }
            }
        });
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderInfo orderInfo = (OrderInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderInfo.getOrder_id());
                // Request code 1 is the one onActivityResult checks before reloading after the
                // detail screen sets RESULT_OK.
                startActivityForResult(HotelOrderDetailAty.class, bundle, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 详情页里处理过订单后刷新
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        p = 1;
        isShowToast = false;
        doHttp(RetrofitUtils.createApi(MOrder.class).hOrderList(UserManger.getMerchant_id(), type, "1"), 1);
    }

    @Override
    public void onUserVisible() {
        showLoadingContentDialog();
        // Each time the tab becomes visible, the list reloads from page 1 with a loading dialog
        // and load-more turned back on.
        mLoadMoreListViewContainer.loadMoreFinish(false, true);
        requestData();
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        List<OrderInfo> list;
        switch (what) {
            case 1:
                list = AppJsonUtil.getArrayList(result, OrderInfo.class);
                mPtrFrame.refreshComplete();
                if (mAdapter == null) {
                    mAdapter = new HotelOrderAdapter(getActivity(), list, R.layout.order_lv_item, this);
                    mLvData.setAdapter(mAdapter);
                } else {
                    mAdapter.removeAll();
                    mAdapter.addAll(list);
                }
                // A first page with rows shows the list and moves p from 1 to 2. An empty one
                // closes load-more and shows the empty layout instead.
                if (list.size() > 0) {
                    mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    mLoadMoreListViewContainer.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    p++;
                } else {
                    mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    mLoadMoreListViewContainer.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                list = AppJsonUtil.getArrayList(result, OrderInfo.class);
                // An empty later page marks the end of the list, and the rows already shown stay.
                if (list.size() > 0) {
                    mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    mAdapter.addAll(list);
                    p++;
                } else {
                    mLoadMoreListViewContainer.loadMoreFinish(false, false);
                }
                isLoadMoreFinish = true;
                break;
            case 3:
                mLoadMoreListViewContainer.loadMoreFinish(false, true);
                // After a row action, page 1 is fetched again so the list reflects the order's new
                // status.
                requestData();
                showToast(AppJsonUtil.getResultInfo(result).getMessage());
                break;
        }
        super.onSuccess(result, call, response, what);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                mPtrFrame.refreshComplete();
                mLoadMoreListViewContainer.loadMoreFinish(false, false);
                mLoadMoreListViewContainer.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLoadMoreListViewContainer.loadMoreFinish(false, false);
                isLoadMoreFinish = true;
                break;
        }
        super.onFailure(result, call, response, what);
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        // Errors reset all three states whatever the request code: the refresh header closes,
        // load-more opens again and the pending flag clears, so the user can retry.
        mPtrFrame.refreshComplete();
        mLoadMoreListViewContainer.loadMoreFinish(false, true);
        isLoadMoreFinish = true;
        super.onError(call, t, what);
    }

    @Override
    public void adapterstartActivity(Class<?> className, Bundle options) {

    }

    @Override
    public void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode) {

    }

    /**
     * what: 1 接单, 2 拒单, 3 确认服务, 4 拒绝取消, 5 同意取消
     */
    @Override
    public void adapterInfotoActiity(Object data, final int what) {
        // data is the row position, boxed as an Integer. The id is read now, before the dialog
        // opens, so the confirm callback acts on that row.
        final String order_id = mAdapter.getItem((int) data).getOrder_id();
        new MaterialDialog(getActivity()).setMDMessage(ACTION_MESSAGES[what]).setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
            @Override
            public void dialogBtnOnClick() {
                showLoadingDialog(null);
                doHttp(action(what, order_id), 3);
            }
        }).show();
    }

    /**
     * 各操作确认框的提示，按 what 取
     */
    static final String[] ACTION_MESSAGES = {"", "是否立即接单?", "是否拒绝该订单?", "是否确认已服务?", "是否拒绝取消该订单?", "是否同意取消该订单?"};

    /**
     * what 对应的订单操作：1 接单, 2 拒单, 3 确认服务, 4 拒绝取消, 5 同意取消
     */
    static Call<ResponseBody> action(int what, String order_id) {
        // Codes 1 to 4 pick their own calls, while 5 and any other value fall through to the
        // agree-to-cancel call. Callers therefore pass only 1 to 5, which also index
        // ACTION_MESSAGES, whose index 0 holds a blank message so that codes line up with indexes.
        MOrder order = RetrofitUtils.createApi(MOrder.class);
        switch (what) {
            case 1:
                return order.hAcceptOrder(order_id);
            case 2:
                return order.hRefuseOrder(order_id);
            case 3:
                return order.hConfirmOrder(order_id);
            case 4:
                return order.hRefuseCancelOrder(order_id);
            default:
                return order.hAgreeCancelOrder(order_id);
        }
    }
}
