package com.beltevia.foodq.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.utils.MD5;
import com.beltevia.foodq.utils.S;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the fragments. Each time the view is created it is inflated from getLayoutResource,
 * bound, the request identity is read from S, presenter and model are created once from the type
 * arguments (none for a raw subclass), then initPresenter and initView run. The fragment is
 * registered with EventBus from then until onDestroy, so its @Subscribe methods receive events.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    public T mPresenter;
    public E mModel;

    /**
     * TOKEN (the app's key), STOKEN (session token from login), USERID (phone), BUSINESS_ID and
     * USER_BUSINESS_ID of the requests.
     */
    public String token;
    public String stoken;
    public String phone;
    public String business_id;
    public String user_business_id;

    protected View rootView;
    private MaterialDialog progressDialog;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        initConstant();
        if (mPresenter == null) {
            mPresenter = TypeArguments.newInstance(getClass(), BaseFragment.class, 0);
            mModel = TypeArguments.newInstance(getClass(), BaseFragment.class, 1);
        }
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Reads token, stoken, phone, business_id and user_business_id again from S (e.g. after the
     * store was switched).
     */
    public void initConstant() {
        token = MD5.md5("YOUR_API_SECRET");
        stoken = (String) S.get("user_token", "");
        phone = (String) S.get("phone", "");
        business_id = (String) S.get("business_id", "");
        user_business_id = (String) S.get("user_business_id", "");
    }

    /**
     * Receives the text messages posted on EventBus: the store switch posts "切换店名", after
     * which the requests use the new store. Fragments that also reload override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refersh(String message) {
        if ("切换店名".equals(message)) {
            initConstant();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showProgressBar() {
        showProgressBar(true);
    }

    /**
     * Shows the loading dialog; cancelable lets the back key close it.
     */
    public void showProgressBar(boolean cancelable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content("加载中...")
                    .progress(true, 0)
                    .build();
        }
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressBar();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
