package com.alsavo.shop.home.ui.mine;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import butterknife.Bind;

import com.and.yzy.frame.util.RetrofitUtils;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.config.UserManger;
import com.alsavo.shop.home.domain.ServeInfo;
import com.alsavo.shop.home.http.MMerchant;
import com.alsavo.shop.home.ui.BaseToolbarAty;
import com.alsavo.shop.home.util.AppJsonUtil;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 酒店服务  服务编号: 1免费wifi 2免费停车场 3 24小时热水供应 4热吹风供应
 */
public class GrogServeAty extends BaseToolbarAty {
    @Bind(R.id.cb_wifi)
    CheckBox mCbWifi;
    @Bind(R.id.cb_park)
    CheckBox mCbPark;
    @Bind(R.id.cb_water)
    CheckBox mCbWater;
    @Bind(R.id.cb_blower)
    CheckBox mCbBlower;

    @Override
    public int getLayoutId() {
        return R.layout.grog_serve_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("酒店服务");
    }

    /**
     * 下标+1 即服务编号
     */
    private CheckBox[] getBoxes() {
        return new CheckBox[]{mCbWifi, mCbPark, mCbWater, mCbBlower};
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(MMerchant.class).hotelService(UserManger.getMerchant_id()), 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // 选中的编号用逗号连接, 如 "1,3"
            StringBuffer serve = new StringBuffer();
            CheckBox[] boxes = getBoxes();
            for (int i = 0; i < boxes.length; i++) {
                if (boxes[i].isChecked()) {
                    if (serve.length() > 0) {
                        serve.append(",");
                    }
                    serve.append(i + 1);
                }
            }
            showLoadingDialog(null);
            doHttp(RetrofitUtils.createApi(MMerchant.class).modHotelService(UserManger.getMerchant_id(), serve.toString()), 2);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                List<ServeInfo> list = AppJsonUtil.getArrayList(result, ServeInfo.class);
                CheckBox[] boxes = getBoxes();
                for (ServeInfo serveInfo : list) {
                    int code = Integer.parseInt(serveInfo.getServe());
                    if (code >= 1 && code <= boxes.length) {
                        boxes[code - 1].setChecked(true);
                    }
                }
                break;
            case 2:
                showToast(AppJsonUtil.getResultInfo(result).getMessage());
                finish();
                break;
        }
        super.onSuccess(result, call, response, what);
    }
}
