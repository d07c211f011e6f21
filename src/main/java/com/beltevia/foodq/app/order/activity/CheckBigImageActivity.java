/*
 * Shows a QR code drawn from the "url" intent extra, with a hint chosen by the "type" extra for
 * WeChat or Alipay payment. The screen closes on the back button or when a broadcast with action
 * "reciiver_action_finish" arrives. While it is open, the running instance is also held in a
 * static field.
 */
package com.beltevia.foodq.app.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 展示大图二维码的页面，广播关闭
 */
public class CheckBigImageActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    private FinishActivityRecevier mRecevier;
    /**
     * Set in initView and cleared in onDestroy only if it still points to this instance, so an
     * older instance being destroyed cannot clear a newer one.
     */
    public static CheckBigImageActivity checkBigImageActivity;

    @Override
    public void initView() {
        checkBigImageActivity = this;
        getIntentData();
        registerFinishReciver();
    }

    private void registerFinishReciver() {
        IntentFilter mIntent = new IntentFilter();
        mRecevier = new FinishActivityRecevier();
        String action = "reciiver_action_finish";
        mIntent.addAction(action);
        // Registered here in initView and unregistered in onDestroy; the null check there covers a
        // destroy before registration.
        registerReceiver(mRecevier, mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkBigImageActivity == this)
            checkBigImageActivity = null;
        if (mRecevier != null)
            unregisterReceiver(mRecevier);
    }

    private void getIntentData() {
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        // If either extra is missing or empty, the image and hint keep whatever the layout sets.
        if (url == null || url.equals("") || type == null || type.equals(""))
            return;
        // Only "wechat" and "alipay" draw a code; any other type leaves the screen unchanged.
        switch (type) {
            case "wechat":
                //设置图片
                initCodeImage(url);
                //设置提示文本
                tv_hint.setText("请出示给客户用微信扫码进行支付");
                break;
            case "alipay":
                //设置图片
                initCodeImage(url);
                //设置提示文本
                tv_hint.setText("请出示给客户用支付宝扫码进行支付");
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_check_big_image_layout;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private String url;
    private String type;

    private void initCodeImage(String url) {
        if (url == null || url.equals("")) {
            return;
        }
        // The code is drawn as a 400 by 400 bitmap with no logo in the middle.
        Bitmap bitmap = CodeUtils.createImage(url, 400, 400, null);
        iv_code.setImageBitmap(bitmap);
    }

    /**
     * 关闭activity广播接收者
     */
    private class FinishActivityRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that matches the registered action closes the screen, whatever it
            // carries.
            finish();
        }
    }
}
