/*
 * Shows the splash image, then opens MainActivity or LoginActivity either after a 2-second
 * countdown or when the skip label is tapped. MainActivity is chosen only when a login flag and a
 * non-empty business id were stored. initView reads both values before it starts the timer. Each
 * path finishes the splash so that back does not return to it.
 */
package com.beltevia.foodq.app.main.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.S;

/**
 * 功能描述：欢迎页
 */

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_splash_go)
    TextView tv_splash_go;

    private boolean isLogin = false;
    String businessId;

    /**
     * Two-second delay. onTick does nothing and only onFinish matters.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent();
            // Both conditions are needed, so islogin true with business_id "" still goes to
            // LoginActivity. The same test is repeated in onViewClicked, and the two must change
            // together.
            if (isLogin&&businessId!=null&&!businessId.equals("")) {
                intent.setClass(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                intent.setClass(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
            timer.cancel();
        }
    };

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        isLogin = (boolean) S.get("islogin", false);
        // A failure while loading the background image is caught and printed, so the countdown
        // still starts.
        try {
            Glide.with(this)
                    .load(R.mipmap.ic_splash_background)
                    .into(ivSplash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        businessId=(String) S.get("business_id","");
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_splash;
    }

    @OnClick(R.id.tv_splash_go)
    public void onViewClicked() {
        // Cancelling first stops onFinish from launching a second activity after this tap.
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent();
        if (isLogin&&businessId!=null&&!businessId.equals("")) {
            intent.setClass(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            intent.setClass(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
