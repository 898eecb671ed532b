/*
 * Base activity that ties the page lifecycle to view binding, an activity registry and network
 * calls. onCreate binds views, registers the page with AppManger, runs initData and then, if
 * allowed, requestData. onDestroy cancels every request still in flight, closes the loading
 * dialog, unbinds views and unregisters the page. Requests go through the shared HttpPage.enqueue,
 * which keeps each call in the calls list until it answers so it can be cancelled. A one-shot flag
 * removes the transition animation from the next start or finish.
 */
package com.alsavo.shop.home.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.and.yzy.frame.util.AppManger;
import com.orhanobut.logger.Logger;
import com.alsavo.shop.home.util.AppJsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 所有页面的基类：setContentView(getLayoutId()) 并绑定视图，然后 initData()，
 * setIsInitRequestData() 为 true（默认）时接着 requestData()。
 * 网络请求走 doHttp(call, what)，结果按 what 回到 onSuccess / onFailure / onError。
 */
public abstract class BaseAty extends AppCompatActivity implements HttpPage {
    /**
     * 请求失败时是否弹出提示
     */
    protected boolean isShowToast = true;
    /**
     * 为 false 时下一次跳转或关闭不要切换动画
     */
    private boolean hasAnimiation = true;
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so each page has at most
     * one loading dialog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Calls still waiting for a reply; HttpPage.enqueue adds and removes the entries, and
     * onDestroy cancels whatever is left.
     */
    private final List<Call<ResponseBody>> calls = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void requestData();

    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it;
        // initData can then use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManger.getInstance().addActivity(this);
        initData();
        if (setIsInitRequestData()) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first means replies that arrive later see isCanceled and are dropped instead
        // of touching a destroyed page.
        for (Call<ResponseBody> call : calls) {
            call.cancel();
        }
        calls.clear();
        dismissLoadingDialog();
        super.onDestroy();
        // Unbinding after super.onDestroy sets the bound view fields back to null.
        ButterKnife.unbind(this);
        AppManger.getInstance().killActivity(this);
    }

    /**
     * toolbar 作为 ActionBar，返回键关闭页面；title 为 null 时用页面的 label
     */
    public void initToolbar(Toolbar toolbar, String title) {
        // 先给 toolbar 一个标题，之后窗口标题就不会再覆盖 toolbar.setTitle 设的标题
        toolbar.setTitle(title == null ? getTitle() : title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void btnClick(View view) {
    }

    public void doHttp(Call<ResponseBody> call, int what) {
        HttpPage.enqueue(this, calls, call, what);
    }

    /**
     * 回复 code 为 200
     */
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoadingDialog();
    }

    /**
     * 回复 code 不是 200：提示回复里的 message
     */
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoadingDialog();
        if (isShowToast) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
        }
    }

    /**
     * 网络不通或 HTTP 出错
     */
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        dismissLoadingDialog();
        Logger.e(t, "http error, what=" + what);
        if (isShowToast) {
            showToast("网络连接失败");
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        // Skipped while the page is finishing, because its window may already be going away.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // An empty or null msg falls back to the default text, so showLoadingContentDialog and
        // showLoadingDialog("") look the same.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Calling again while the dialog is shown only updates its message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingContentDialog() {
        showLoadingDialog(null);
    }

    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so every callback
        // can call it without checking first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setHasAnimiation(boolean hasAnimiation) {
        this.hasAnimiation = hasAnimiation;
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Runs right after startActivity, so overridePendingTransition applies to the transition
        // just requested.
        noAnimiationOnce();
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        noAnimiationOnce();
    }

    @Override
    public void finish() {
        super.finish();
        noAnimiationOnce();
    }

    /**
     * setHasAnimiation(false) 只管下一次跳转或关闭
     */
    private void noAnimiationOnce() {
        if (!hasAnimiation) {
            overridePendingTransition(0, 0);
            hasAnimiation = true;
        }
    }
}
