/*
 * Shows a web page in a CustomWebView. initView reads the flag and url_flag extras, picks the
 * title from flag, turns a relative address into a full one and loads it. The back button only
 * finishes the screen.
 */
package com.beltevia.foodq.app.main.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.base.CustomWebView;

/**
 * 功能描述：网页界面。flag 说明来源（register、banner、waimai、jpush），url_flag 是要打开的地址；
 * 不带 http 的相对地址（如注册后的审核页）拼在服务器地址之后。
 */

public class CustomWebActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.wb_custom_web)
    CustomWebView wbCustomWeb;

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_custom_web;
    }

    @Override
    public void initView() {
        String flag = getIntent().getStringExtra("flag");
        String url = getIntent().getStringExtra("url_flag");
        // Sources other than register and waimai, including banner, jpush and a missing flag, all
        // get the generic title.
        if ("register".equals(flag)) {
            tvTitleText.setText("审核中");
        } else if ("waimai".equals(flag)) {
            tvTitleText.setText("外卖平台");
        } else {
            tvTitleText.setText("详情");
        }
        // Only an address that does not start with http is widened: for example, audit.html
        // becomes api_base_url followed by dc/audit.html. A null url is passed on unchanged.
        if (url != null && !url.startsWith("http")) {
            url = getString(R.string.api_base_url) + "dc/" + url;
        }
        wbCustomWeb.loadUrl(url);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
