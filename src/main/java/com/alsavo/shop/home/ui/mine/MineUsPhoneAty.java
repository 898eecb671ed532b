package com.alsavo.shop.home.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.and.yzy.frame.util.RetrofitUtils;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.domain.ServicePhone;
import com.alsavo.shop.home.http.Article;
import com.alsavo.shop.home.ui.BaseToolbarAty;
import com.alsavo.shop.home.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 联系我们
 */
public class MineUsPhoneAty extends BaseToolbarAty {
    @Bind(R.id.tv_hours)
    TextView mTvHours;
    @Bind(R.id.tv_service_line)
    TextView mTvServiceLine;
    @Bind(R.id.tv_service_email)
    TextView mTvServiceEmail;
    @Bind(R.id.tv_email_address)
    TextView mTvEmailAddress;
    @Bind(R.id.tv_postcodes)
    TextView mTvPostcodes;
    @Bind(R.id.tv_email_account)
    TextView mTvEmailAccount;

    @Override
    public int getLayoutId() {
        return R.layout.mine_us_phone_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("联系我们");
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Article.class).serviceLine(), 1);
    }

    @Override
    @OnClick(R.id.rl_service_line)
    public void btnClick(View view) {
        super.btnClick(view);
        // 拨打客服热线
        if (mTvServiceLine.getText().length() > 0) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvServiceLine.getText())));
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        ServicePhone servicePhone = AppJsonUtil.getObject(result, ServicePhone.class);
        mTvHours.setText(servicePhone.getHours());
        mTvServiceLine.setText(servicePhone.getService_line());
        mTvServiceEmail.setText(servicePhone.getService_email());
        mTvEmailAddress.setText(servicePhone.getEmail_address());
        mTvPostcodes.setText(servicePhone.getPostcodes());
        mTvEmailAccount.setText(servicePhone.getEmail_account());
        super.onSuccess(result, call, response, what);
    }
}
