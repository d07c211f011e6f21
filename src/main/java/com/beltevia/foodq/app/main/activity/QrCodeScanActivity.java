/*
 * Reads a QR code with the camera, sends the text to the presenter for lookup, fills the shared
 * shopping cart from the JSON reply, then opens ConfirmOrderActivity with confirmtype 2 and
 * closes. The camera is opened in onStart and stopped in onStop, and the scanner view is released
 * in onDestroy. onScanQRCodeSuccess sets scanType, and authQrCodeMsg reads it later to choose a
 * branch. The wechat branch needs a second request, whose reply arrives in
 * returnQrCodeShoppingCart, so openId, tabNum and isPack carry state between the two replies. Each
 * failure path calls startSpot so the user can scan again.
 */
package com.beltevia.foodq.app.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.QrValueBean;
import com.beltevia.foodq.app.main.contract.QrCodeContract;
import com.beltevia.foodq.app.main.model.QrCodeModel;
import com.beltevia.foodq.app.main.presenter.QrCodePresenter;
import com.beltevia.foodq.app.service.activity.ConfirmOrderActivity;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.QrCodeShoppingCatrBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.T;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeScanActivity extends BaseActivity<QrCodePresenter, QrCodeModel> implements QrCodeContract.View, QRCodeView.Delegate {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.zbarview)
    QRCodeView mQRCodeView;
    /**
     * Set only by the wechat branch, so on the alipay branch the "openid" extra is null unless an
     * earlier wechat parse on this screen set it.
     */
    private String openId;
    private String tabNum;
    private String tabName;
    /**
     * Defaults to wechat and is overwritten by every non-empty scan result.
     */
    private String scanType = "wechat";
    private boolean isPack = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        tvTitle.setText("二维码");
        mQRCodeView.setDelegate(this);
        // startSpot begins decoding frames; the camera itself is opened in onStart.
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop runs.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            L.i("qrCode Result : " + result);
            // Any result containing a lowercase "m" counts as alipay: for example "ab1m2" takes
            // the alipay branch and "12345" the wechat branch. Both send the same request; only
            // scanType differs, and authQrCodeMsg reads it later.
            if (result.contains("m")) {
                scanType = "alipay";
                mPresenter.getQRValue(token, stoken, phone, business_id, result);
            } else {
                scanType = "wechat";
                mPresenter.getQRValue(token, stoken, phone, business_id, result);
            }

        }
        // Scanning restarts at once only after an empty result. After a request it restarts when
        // the reply fails.
        if (TextUtils.isEmpty(result)) {
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        T.show(this, "打开相机出错");
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_scan_qrcode_layout;
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
    }

    @Override
    public void showErrorTip(String msg) {
        // Besides showing the message, this resumes scanning so a failed request can be retried.
        T.show(this, msg);
        mQRCodeView.startSpot();
    }

    @Override
    public void returnQrValue(QrValueBean bean) {
        // There are three outcomes: "0000" with a value goes on to parsing; "0000" with an empty
        // value shows a message and closes the screen; any other status shows the server message
        // and resumes scanning.
        if (bean.getStatus().equals("0000")) {
            if (!TextUtils.isEmpty(bean.getDataset().getVALUE())) {
                authQrCodeMsg(bean.getDataset().getVALUE());
            } else {
                T.show(this, "订单数据为空,请检查后重试");
                finish();
            }
        } else {
            T.show(this, bean.getMsg());
            mQRCodeView.startSpot();
        }
    }

    /**
     * value is a JSON object. The wechat path reads the header fields and then asks for the cart
     * by openId; it continues in returnQrCodeShoppingCart. The alipay path builds the cart from
     * FOODS and leaves at once. A missing key throws JSONException, which is only printed, and
     * scanning restarts. The screen then stays open, and the cart may already be cleared or partly
     * filled.
     */
    private void authQrCodeMsg(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object = new JSONObject(value);
                switch (scanType) {
                    case "wechat":
                        String businessId = object.getString("BUSINESS_ID");
                        openId = object.getString("OPENID");
                        isPack = object.getBoolean("DBCHECKBOX");
                        tabNum = object.getString("TRUERAMADHIN");
                        // On this branch the cart is cleared only after all four header keys have
                        // parsed, and the reply to requestQrCodeData fills it later.
                        ShoppingCartUtils.getInstance().clear();
                        mPresenter.requestQrCodeData(businessId, openId);
                        break;
                    case "alipay":
                        isPack = object.getBoolean("DBCHECKBOX");
                        tabNum = object.getString("TRUERAMADHIN");
                        tabName = object.getString("dining");
                        ShoppingCartUtils.getInstance().clear();
                        // Each food object adds the same bean instance QUANTITY times with
                        // QUANTITY set to 1 on the bean: QUANTITY 3 adds it three times, and 0 or
                        // a negative value adds nothing. The tag is the food's index in FOODS.
                        JSONArray foods = object.getJSONArray("FOODS");
                        for (int i = 0; i < foods.length(); i++) {
                            JSONObject objectFood = foods.getJSONObject(i);
                            MenuAllListBean bean = new MenuAllListBean();
                            bean.setTITLENAME(objectFood.getString("SHOP_MENU_NAME"));
                            bean.setNAME(objectFood.getString("NAME"));
                            bean.setDISABLED(objectFood.getString("DISABLED"));
                            bean.setBUSINESS_ID(objectFood.getString("BUSINESS_ID"));
                            bean.setISDELETE(objectFood.getString("ISDELETE"));
                            bean.setSHOP_MENU_ID(objectFood.getString("SHOP_MENU_ID"));
                            bean.setSHOP_MENU_NAME(objectFood.getString("SHOP_MENU_NAME"));
                            bean.setQUANTITY(1);
                            bean.setFOOD_ID(objectFood.getString("FOOD_ID"));
                            bean.setIMAGE_PATH(objectFood.getString("IMAGE_PATH"));
                            bean.setISMULTI_TYPE(objectFood.getString("ISMULTI_TYPE"));
                            bean.setPRICE(objectFood.getDouble("PRICE"));
                            bean.setTitle(false);
                            bean.setTag(String.valueOf(i));
                            bean.setFOOD_TAGS_ID(objectFood.getString("FOOD_TAGS_ID"));
                            bean.setTAGS_NAME(objectFood.getString("FOOD_TAGS_NAME"));
                            bean.setSUB_TITLE(objectFood.getString("SUB_TITLE"));
                            if (objectFood.getInt("QUANTITY") > 0) {
                                for (int l = 0; l < objectFood.getInt("QUANTITY"); l++) {
                                    ShoppingCartUtils.getInstance().add(bean);
                                }
                            }
                        }
                        Intent intent = new Intent(this, ConfirmOrderActivity.class);
                        intent.putExtra("ispack", isPack);
                        intent.putExtra("tablenumber", tabNum);
                        intent.putExtra("tablename", tabName);
                        // Both branches send the same five extras; tabName is read from "dining"
                        // here, while the wechat branch takes it from the cart reply.
                        intent.putExtra("confirmtype", 2);
                        intent.putExtra("openid", openId);
                        startActivity(intent);
                        finish();
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                mQRCodeView.startSpot();
            }
        }
    }

    @Override
    public void returnQrCodeShoppingCart(QrCodeShoppingCatrBean bean) {
        // Follows the alipay loop: each entry is added getQUANTITY() times as one shared bean,
        // tagged with its index in the reply list. An empty list still opens ConfirmOrderActivity.
        // isPack, tabNum and openId come from the earlier authQrCodeMsg call.
        for (int i = 0; i < bean.getDataset().getShoppingCar().size(); i++) {
            QrCodeShoppingCatrBean.DatasetBean.ShoppingCarBean shoppingCarBean = bean.getDataset().getShoppingCar().get(i);
            MenuAllListBean listBean = new MenuAllListBean();
            listBean.setTITLENAME(shoppingCarBean.getSHOP_MENU_NAME());
            listBean.setNAME(shoppingCarBean.getNAME());
            listBean.setDISABLED(shoppingCarBean.getDISABLED());
            listBean.setBUSINESS_ID(shoppingCarBean.getBUSINESS_ID());
            listBean.setISDELETE(shoppingCarBean.getISDELETE());
            listBean.setSHOP_MENU_ID(shoppingCarBean.getSHOP_MENU_ID());
            listBean.setSHOP_MENU_NAME(shoppingCarBean.getSHOP_MENU_NAME());
            listBean.setFOOD_ID(shoppingCarBean.getFOOD_ID());
            listBean.setIMAGE_PATH(shoppingCarBean.getIMAGE_PATH());
            listBean.setISMULTI_TYPE(shoppingCarBean.getISMULTI_TYPE());
            listBean.setPRICE(shoppingCarBean.getPRICE());
            listBean.setTitle(false);
            listBean.setTag(String.valueOf(i));
            listBean.setFOOD_TAGS_ID(shoppingCarBean.getFOOD_TAGS_ID());
            listBean.setTAGS_NAME(shoppingCarBean.getFOOD_TAGS_NAME());
            listBean.setSUB_TITLE(shoppingCarBean.getSUB_TITLE());
            listBean.setQUANTITY(1);
            if (shoppingCarBean.getQUANTITY() > 0) {
                for (int k = 0; k < shoppingCarBean.getQUANTITY(); k++) {
                    ShoppingCartUtils.getInstance().add(listBean);
                }
            }
        }
        // The table name comes from this reply and not from the scanned JSON, unlike the alipay
        // branch.
        tabName = bean.getDataset().getDining();
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("ispack", isPack);
        intent.putExtra("tablenumber", tabNum);
        intent.putExtra("tablename", tabName);
        intent.putExtra("confirmtype", 2);
        intent.putExtra("openid", openId);
        startActivity(intent);
        finish();
    }
}
