package com.alsavo.shop.home.ui.mine;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.and.yzy.frame.util.DateTool;
import com.and.yzy.frame.util.RetrofitUtils;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.http.Article;
import com.alsavo.shop.home.ui.BaseToolbarAty;
import com.alsavo.shop.home.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 推送消息详情 (MyReceiver: extras "id" = push_id, "type" = "2")
 */
public class ArticleDeatilsAty extends BaseToolbarAty {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.article_details_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("消息详情");
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Article.class).pushInfo(getIntent().getStringExtra("id")), 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        mTvTitle.setText(AppJsonUtil.getString(result, "title"));
        mTvTime.setText(DateTool.timestampToStrTime(AppJsonUtil.getString(result, "create_time"), "yyyy-MM-dd HH:mm"));
        webView.loadDataWithBaseURL(null, AppJsonUtil.getString(result, "content"), "text/html", "utf-8", null);
        super.onSuccess(result, call, response, what);
    }
}
