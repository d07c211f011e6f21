package com.beltevia.foodq.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.utils.MD5;
import com.beltevia.foodq.utils.S;

import butterknife.ButterKnife;

/**
 * Base of the screens. onCreate reads the request identity from S, sets the layout from
 * getLaouytId, binds the views, creates presenter and model from the type arguments (none for a
 * raw subclass), then calls initPresenter and initView.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {

    public T mPresenter;
    public E mModel;
    /**
     * For requests the screen makes itself; cleared in onDestroy.
     */
    public RxManager mRxManager;

    /**
     * TOKEN (the app's key), STOKEN (session token from login), USERID (phone), BUSINESS_ID and
     * USER_BUSINESS_ID of the requests.
     */
    public String token;
    public String stoken;
    public String phone;
    public String business_id;
    public String user_business_id;

    private MaterialDialog progressDialog;

    public abstract int getLaouytId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        initConstant();
        setContentView(getLaouytId());
        ButterKnife.bind(this);
        mPresenter = TypeArguments.newInstance(getClass(), BaseActivity.class, 0);
        mModel = TypeArguments.newInstance(getClass(), BaseActivity.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    /**
     * Reads token, stoken, phone, business_id and user_business_id again from S.
     */
    public void initConstant() {
        token = MD5.md5("YOUR_API_SECRET");
        stoken = (String) S.get("user_token", "");
        phone = (String) S.get("phone", "");
        business_id = (String) S.get("business_id", "");
        user_business_id = (String) S.get("user_business_id", "");
    }

    /**
     * Vertical list with dividers.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    public void showProgressBar() {
        showProgressBar(true);
    }

    /**
     * Shows the loading dialog; cancelable lets the back key close it.
     */
    public void showProgressBar(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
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
    protected void onDestroy() {
        dismissProgressBar();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        super.onDestroy();
    }
}
