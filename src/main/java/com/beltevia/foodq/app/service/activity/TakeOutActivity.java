/*
 * Shows the takeout order page inside a web view. The layout comes from getLaouytId, and initView
 * sets the title and loads a URL built from a string resource base, a fixed path and three query
 * parameters taken from inherited session fields. The back button only closes the screen, and
 * initPresenter does nothing.
 */
package com.beltevia.foodq.app.service.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.base.CustomWebView;

/**
 * <br> ClassName:   TakeOutActivity
 * <br> Description: 外卖订单
 * <br>
 * <br>
 */

public class TakeOutActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.wb_take_out)
    CustomWebView wbTakeOut;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_take_out;
    }

    @Override
    public void initView() {
        tvTitleText.setText("外卖订单");
        // With a base B, the URL is B +
        // "cf/appBusinessTakeOut/index.nla?TOKEN=<token>&USERID=<user_business_id>&BUSINESS_ID=<business_id>".
        // The path is joined with no separator, so the base needs its own trailing slash.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.takeout_base_url));
        stringBuilder.append("cf/appBusinessTakeOut/index.nla?");
        stringBuilder.append("TOKEN");
        stringBuilder.append("=");
        stringBuilder.append(token);
        stringBuilder.append("&");
        stringBuilder.append("USERID");
        stringBuilder.append("=");
        stringBuilder.append(user_business_id);
        stringBuilder.append("&");
        stringBuilder.append("BUSINESS_ID");
        stringBuilder.append("=");
        stringBuilder.append(business_id);
        wbTakeOut.loadUrl(stringBuilder.toString());

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
