package com.alsavo.shop.home.ui.fabu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.and.yzy.frame.util.DensityUtils;
import com.and.yzy.frame.util.RetrofitUtils;
import com.and.yzy.frame.view.dialog.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.adapter.HotelAdapter;
import com.alsavo.shop.home.config.UserManger;
import com.alsavo.shop.home.domain.HotelInfo;
import com.alsavo.shop.home.http.MGoods;
import com.alsavo.shop.home.ui.BaseFgt;
import com.alsavo.shop.home.util.AppJsonUtil;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 酒店  发布房型
 */
public class FaBuHotelFgt extends BaseFgt implements SwipeMenuListView.OnMenuItemClickListener {

    @Bind(R.id.lv_data)
    SwipeMenuListView mLvData;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;

    private HotelAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fabu_hotel_fgt;
    }

    @Override
    public void initData() {
        // 0 编辑  1 删除
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
                editItem.setBackground(new ColorDrawable(getResources().getColor(R.color.toolbar_bg)));
                editItem.setWidth(DensityUtils.dp2px(getActivity(), 80));
                editItem.setIcon(R.drawable.bianji);
                editItem.setTitle("编辑");
                menu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.text_gray)));
                deleteItem.setWidth(DensityUtils.dp2px(getActivity(), 80));
                deleteItem.setIcon(R.drawable.fabu_delete);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
        mLvData.setMenuCreator(creator);
        mLvData.setOnMenuItemClickListener(this);
        mLvData.setEmptyView(ll_empty);

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdd", true);
                startActivityForResult(FaBuAddHotelAty.class, bundle, 1);
            }
        });
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit((HotelInfo) parent.getItemAtPosition(position));
            }
        });
    }

    private void edit(HotelInfo info) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", false);
        bundle.putParcelable("info", info);
        startActivityForResult(FaBuAddHotelAty.class, bundle, 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isShowToast = false;
        showLoadingContentDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加、修改成功后刷新列表
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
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
        doHttp(RetrofitUtils.createApi(MGoods.class).hotelList(UserManger.getMerchant_id()), 1);
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                edit(mAdapter.getItem(position));
                break;
            case 1:
                new MaterialDialog(getActivity()).setMDMessage("是否确认删除该房型?").setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                    @Override
                    public void dialogBtnOnClick() {
                        showLoadingDialog("正在删除");
                        doHttp(RetrofitUtils.createApi(MGoods.class).deleteHotel(UserManger.getMerchant_id(), mAdapter.getItem(position).getG_id()), 2);
                    }
                }).show();
                break;
        }
        return false;
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                List<HotelInfo> list = AppJsonUtil.getArrayList(result, HotelInfo.class);
                if (mAdapter == null) {
                    mAdapter = new HotelAdapter(getActivity(), list, R.layout.fabu_hotel_item);
                    mLvData.setAdapter(mAdapter);
                } else {
                    mAdapter.removeAll();
                    mAdapter.addAll(list);
                }
                break;
            case 2:
                showToast(AppJsonUtil.getResultInfo(result).getMessage());
                requestData();
                break;
        }
        super.onSuccess(result, call, response, what);
    }
}
