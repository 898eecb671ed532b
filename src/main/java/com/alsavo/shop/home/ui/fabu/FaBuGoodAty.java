package com.alsavo.shop.home.ui.fabu;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.and.yzy.frame.adapter.AdapterCallback;
import com.and.yzy.frame.util.DensityUtils;
import com.and.yzy.frame.util.RetrofitUtils;
import com.and.yzy.frame.view.dialog.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.adapter.GoodAdapter;
import com.alsavo.shop.home.config.UserManger;
import com.alsavo.shop.home.domain.GoodInfo;
import com.alsavo.shop.home.http.MGoods;
import com.alsavo.shop.home.ui.BaseToolbarAty;
import com.alsavo.shop.home.util.AppJsonUtil;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品管理  某一分类下的商品
 */
public class FaBuGoodAty extends BaseToolbarAty implements AdapterCallback, SwipeMenuListView.OnMenuItemClickListener {

    @Bind(R.id.lv_data)
    SwipeMenuListView mLvData;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.tv_add)
    TextView mTvAdd;

    private GoodAdapter mAdapter;
    private String g_t_id;

    @Override
    public int getLayoutId() {
        return R.layout.fabu_good_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("商品管理");
        g_t_id = getIntent().getExtras().getString("g_t_id");
        // 0 编辑  1 上架  2 下架  3 删除
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(FaBuGoodAty.this);
                editItem.setBackground(new ColorDrawable(getResources().getColor(R.color.toolbar_bg)));
                editItem.setWidth(DensityUtils.dp2px(FaBuGoodAty.this, 80));
                editItem.setIcon(R.drawable.bianji);
                editItem.setTitle("编辑");
                menu.addMenuItem(editItem);

                SwipeMenuItem upItem = new SwipeMenuItem(FaBuGoodAty.this);
                upItem.setBackground(new ColorDrawable(getResources().getColor(R.color.text_orange)));
                upItem.setWidth(DensityUtils.dp2px(FaBuGoodAty.this, 80));
                upItem.setTitle("上架");
                menu.addMenuItem(upItem);

                SwipeMenuItem downItem = new SwipeMenuItem(FaBuGoodAty.this);
                downItem.setBackground(new ColorDrawable(getResources().getColor(R.color.border_gray)));
                downItem.setWidth(DensityUtils.dp2px(FaBuGoodAty.this, 80));
                downItem.setTitle("下架");
                menu.addMenuItem(downItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(FaBuGoodAty.this);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.text_gray)));
                deleteItem.setWidth(DensityUtils.dp2px(FaBuGoodAty.this, 80));
                deleteItem.setIcon(R.drawable.fabu_delete);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
        mLvData.setMenuCreator(creator);
        mLvData.setOnMenuItemClickListener(this);
        mLvData.setEmptyView(ll_empty);
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapterInfotoActiity(position, 1);
            }
        });
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(MGoods.class).goodsList(UserManger.getMerchant_id(), g_t_id), 1);
    }

    @Override
    @OnClick(R.id.tv_add)
    public void btnClick(View view) {
        super.btnClick(view);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", true);
        bundle.putString("g_t_id", g_t_id);
        startActivityForResult(FaBuAddGoodAty.class, bundle, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        adapterInfotoActiity(position, index + 1);
        return false;
    }

    @Override
    public void adapterstartActivity(Class<?> className, Bundle options) {

    }

    @Override
    public void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode) {

    }

    /**
     * what: 1 编辑  2 上架  3 下架  4 删除
     */
    @Override
    public void adapterInfotoActiity(Object data, int what) {
        final GoodInfo info = mAdapter.getItem((int) data);
        switch (what) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdd", false);
                bundle.putString("g_t_id", g_t_id);
                bundle.putParcelable("info", info);
                startActivityForResult(FaBuAddGoodAty.class, bundle, 1);
                break;
            case 2:
            case 3:
                // goodsFrame type: 1 上架  2 下架
                final String type = what == 2 ? "1" : "2";
                new MaterialDialog(this).setMDMessage(what == 2 ? "是否确认上架该商品?" : "是否确认下架该商品?").setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                    @Override
                    public void dialogBtnOnClick() {
                        showLoadingDialog(null);
                        doHttp(RetrofitUtils.createApi(MGoods.class).goodsFrame(info.getG_id(), type), 2);
                    }
                }).show();
                break;
            case 4:
                new MaterialDialog(this).setMDMessage("是否确认删除该商品?").setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                    @Override
                    public void dialogBtnOnClick() {
                        showLoadingDialog("正在删除");
                        doHttp(RetrofitUtils.createApi(MGoods.class).deleteGoods(UserManger.getMerchant_id(), info.getG_id()), 2);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                List<GoodInfo> list = AppJsonUtil.getArrayList(result, GoodInfo.class);
                if (mAdapter == null) {
                    mAdapter = new GoodAdapter(this, list, R.layout.fabu_good_item, this);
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
