/*
 * Edits the special-offer setting, which is an on/off switch plus a category name. When the screen
 * opens, setInfo reads the current values from S under "specailable" (an Integer where 0 means
 * off) and "specailtitle". Save sends "1" or "0" with the name through the presenter. On a "0000"
 * reply the same keys are written back and the screen closes. isOpenSpecial mirrors the switch and
 * is the value both the save and the stored result use.
 */
package com.beltevia.foodq.app.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.contract.SpecialOfferContract;
import com.beltevia.foodq.app.my.model.SpecialOfferModel;
import com.beltevia.foodq.app.my.presenter.SpecialOfferPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.rey.material.widget.Switch;

public class SpecialOfferSettingActivity extends
        BaseActivity<SpecialOfferPresenter, SpecialOfferModel> implements SpecialOfferContract.View{

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @BindView(R.id.switch_is_open_tejia)
    Switch switchIsOpenTejia;
    @BindView(R.id.et_product_tejia_name)
    EditText etProductTejiaName;
    @BindView(R.id.btn_save_tejia)
    Button btnSaveTejia;

    String specialTitle;


    /**
     * Kept in step with the switch by its listener and by setInfo. It is read when saving and when
     * storing the result.
     */
    private boolean isOpenSpecial = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }


    @Override
    public void initView() {
        tvTitle.setText("特价菜");


        /*判断开关状态是否打开*/
        switchIsOpenTejia.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked){
                    isOpenSpecial = true;
                }else{
                    isOpenSpecial = false;
                }

            }
        });
        // The listener is registered first, so the setChecked call in setInfo also passes through
        // it. Both paths set isOpenSpecial to the same value.
        setInfo();
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_specialoffer_setting_layout;
    }

    @OnClick({R.id.btn_back, R.id.btn_save_tejia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save_tejia:
                String name = etProductTejiaName.getText().toString();
                // An empty name stops the save with a prompt, and no request is sent.
                if (TextUtils.isEmpty(name)){
                    T.show(this,"请输入特价分类名称");
                }else{
                    if (isOpenSpecial){
                        // "1" sends the offer as switched on, and "0" sends it as off.
                        mPresenter.updateSpecialOffer(token,stoken,phone,business_id,"1",name);
                    }else{
                        mPresenter.updateSpecialOffer(token,stoken,phone,business_id,"0",name);
                    }

                }
                break;
        }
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
        T.show(this,msg);
    }

    @Override
    public void returnUpdateSpecialOffer(CommonCallBackBean bean) {
        if (bean.getStatus().equals("0000")){

            if (isOpenSpecial){
                S.put("specailable",1);
            }else{
                S.put("specailable",0);
            }
            // Stores the text in the field at the time the reply arrives, alongside the switch
            // state.
            S.put("specailtitle",etProductTejiaName.getText().toString());

            T.show(this,bean.getMsg());
            finish();
        }else{
            T.show(this,bean.getMsg());
        }
    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {
        // After Utils saves the pay-mode reply, setInfo reloads the switch and name from S.
        if (bean.getStatus().equals("0000")) {
            Utils.saveBusinessInfoPayMode(this,bean);
            setInfo();
        }else{
            T.show(this,bean.getMsg());
        }
    }

    private void setInfo(){
        // The stored value is cast to Integer, so "specailable" must hold an Integer. The default
        // 0 leaves the offer off when nothing has been stored.
        int specailable = (Integer) S.get("specailable",0);
        if (specailable==0){
            isOpenSpecial = false;
        }else{
            isOpenSpecial = true;
        }
        // Falls back to an empty name when nothing has been stored.
        specialTitle = (String) S.get("specailtitle","");
        switchIsOpenTejia.setChecked(isOpenSpecial);
        etProductTejiaName.setText(specialTitle);

    }
}
