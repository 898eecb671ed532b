/*
 * Base fragment with the same request handling as BaseAty, adapted to the fragment lifecycle.
 * isRequestPending is set each time a view is created and cleared at the next onStart, so
 * requestData runs once per created view, after onActivityCreated has run initData. isFirstResume
 * keeps the first onResume from calling onUserVisible. Calls in flight are cancelled when the view
 * is destroyed, and the loading dialog is borrowed from the hosting BaseAty.
 */
package com.alsavo.shop.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.alsavo.shop.home.util.AppJsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 所有 Fragment 的基类：onCreateView 加载 getLayoutId() 并绑定视图，onActivityCreated 里 initData()，
 * setIsInitRequestData() 为 true（默认）时在视图建好后的第一次 onStart 里 requestData()
 * （子类在 onActivityCreated 里读完参数之后）。
 * 视图已建好的页面每次成为显示的页面时（第一次也算），以及所在页面回到前台时（第一次 onResume 除外）
 * 它正是显示的页面（user-visible hint）时，调用 onUserVisible()。
 */
public abstract class BaseFgt extends Fragment implements HttpPage {
    /**
     * 请求失败时是否弹出提示
     */
    protected boolean isShowToast = true;
    private boolean isFirstResume = true;
    /**
     * Because onCreateView runs again when the view is rebuilt, for example on return from the
     * back stack, the page requests its data again at the next onStart.
     */
    private boolean isRequestPending;
    private final List<Call<ResponseBody>> calls = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void requestData();

    public boolean setIsInitRequestData() {
        return true;
    }

    /**
     * 页面显示
     */
    public void onUserVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        isRequestPending = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here rather than in onCreateView, so the host activity already exists when
        // it runs.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRequestPending) {
            // Cleared before requestData, so a later onStart, such as one after the app returns
            // from the background, does not request again.
            isRequestPending = false;
            if (setIsInitRequestData()) {
                requestData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists; getView() is null then and the call is
        // skipped.
        if (isVisibleToUser && getView() != null) {
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        // HttpPage drops replies to cancelled calls, so no callback reaches the bound fields after
        // unbind has set them to null.
        for (Call<ResponseBody> call : calls) {
            call.cancel();
        }
        calls.clear();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void btnClick(View view) {
    }

    public void doHttp(Call<ResponseBody> call, int what) {
        HttpPage.enqueue(this, calls, call, what);
    }

    @Override
    public boolean isGone() {
        // Once the fragment is detached, HttpPage ignores replies, because the activity is gone
        // and toasts or views could not be used.
        return !isAdded();
    }

    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoadingDialog();
    }

    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoadingDialog();
        if (isShowToast) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
        }
    }

    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        dismissLoadingDialog();
        Logger.e(t, "http error, what=" + what);
        if (isShowToast) {
            showToast("网络连接失败");
        }
    }

    public void showToast(String msg) {
        // Null after detach; the toast is then skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载框用所在页面的那一个
     */
    public void showLoadingDialog(String msg) {
        // The instanceof check is also false for a null activity, so showing or dismissing does
        // nothing when the host is missing or is not a BaseAty.
        if (getActivity() instanceof BaseAty) {
            ((BaseAty) getActivity()).showLoadingDialog(msg);
        }
    }

    public void showLoadingContentDialog() {
        showLoadingDialog(null);
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseAty) {
            ((BaseAty) getActivity()).dismissLoadingDialog();
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
