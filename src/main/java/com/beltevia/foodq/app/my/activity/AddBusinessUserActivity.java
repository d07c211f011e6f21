/*
 * Adds a new business user or edits an existing one, depending on whether a serialized list row
 * arrived under the "flag" intent extra. initView first asks the presenter for the BUSINESS_ROLE
 * dictionary. When it returns, initSpinner fills the role spinner and only then calls
 * getIntentData, which prefills the form and selects the role, so edit mode depends on the
 * dictionary loading. The confirm button validates name and phone, then builds an
 * AddBusinessUserBean from the form plus the inherited token, stoken, phone and business_id. That
 * bean goes to the presenter's add or update call, and the contract callbacks report the result.
 */
package com.beltevia.foodq.app.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.SpinnerAdapter;
import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.AddBusinessUserCallBackBean;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.app.my.bean.DictByCodeCallbackBean;
import com.beltevia.foodq.app.my.contract.AddUserBusinessContract;
import com.beltevia.foodq.app.my.model.AddUserBusinessModel;
import com.beltevia.foodq.app.my.presenter.AddUserBusinessPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class AddBusinessUserActivity extends BaseActivity<AddUserBusinessPresenter, AddUserBusinessModel> implements AddUserBusinessContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.et_adduser_name)
    EditText etAdduserName;
    @BindView(R.id.et_adduser_phone)
    EditText etAdduserPhone;
    @BindView(R.id.spinner_adduser)
    Spinner spinnerAdduser;
    @BindView(R.id.btn_adduser_confirm)
    Button btn_adduser_confirm;


    /**
     * Row being edited; null means the screen is in add mode.
     */
    BusinessUserListBean.DatasetLineBean bean;
    SpinnerAdapter spinnerAdapter;
    /**
     * Role labels in dictionary order, so label i corresponds to getDataset_line().get(i).
     */
    private List<String> datas;
    private DictByCodeCallbackBean dictByCodeCallbackBean;
    /**
     * Spinner position, not a role key; it defaults to 0, so the first dictionary role is sent if
     * the user never changes the selection. For example, picking the third row sets 2, and the
     * request then sends getDataset_line().get(2).getKEY().
     */
    private int roleId = 0;
    String name, userphone;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLaouytId() {

        return R.layout.activity_add_business_user;
    }

    @Override
    public void initView() {

        // The intent extra is not read here; getIntentData runs only after this dictionary
        // response reaches initSpinner.
        mPresenter.getDictByCode(token, "BUSINESS_ROLE");

    }

    @OnClick({R.id.btn_adduser_confirm, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_adduser_confirm:
                // The same button serves both modes; a non-null bean from the intent routes to the
                // update request.
                if (bean == null) {
                    requestAddUser();
                } else {
                    updateBusinessUser(bean);


                }

                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void getIntentData() {
        // This must run after dictByCodeCallbackBean is set, because the role loop below reads it.
        bean = (BusinessUserListBean.DatasetLineBean) getIntent().getSerializableExtra("flag");
        if (bean != null) {

            tvTitle.setText("修改信息");
            etAdduserName.setText(bean.getNAME());
            etAdduserPhone.setText(bean.getPHONE());
            // The spinner shows dictionary order: select the row of the user's role.
            for (int i = 0; i < dictByCodeCallbackBean.getDataset_line().size(); i++) {
                // Role keys are compared as strings with equals; if no key matches, the spinner
                // keeps its current selection.
                if (dictByCodeCallbackBean.getDataset_line().get(i).getKEY().equals(bean.getROLE_ID())) {
                    spinnerAdduser.setSelection(i);
                }
            }

        } else {

            tvTitle.setText("添加人员");

        }


    }

    private void requestAddUser() {

        // 判断姓名或者手机号 是否为空
        name = etAdduserName.getText().toString();
        userphone = etAdduserPhone.getText().toString();

        if (name.equals("")) {
            T.show(this, "请输入姓名");
            return;
        }
        if (userphone.equals("")) {
            T.show(this, "请输入手机号");
            return;
        }


        // The add request needs a role key, and the key can only come from the loaded dictionary,
        // so submission stops until the roles have arrived.
        if (dictByCodeCallbackBean == null) {
            T.show(this, "获取角色失败，请重试");
            return;
        }
        AddBusinessUserBean bean = new AddBusinessUserBean();
        bean.setTOKEN(token);
        bean.setSTOKEN(stoken);
        bean.setUSERID(phone);
        bean.setBUSINESS_ID(business_id);
        bean.setNAME(name);
        bean.setPHONE(userphone);
        if (dictByCodeCallbackBean != null) {

            bean.setROLE_ID(dictByCodeCallbackBean.getDataset_line().get(roleId).getKEY());

        }

        // Both add and update send status "1".
        bean.setSTATUS("1");

        mPresenter.doAddBusinessUser(bean);


    }

    private void initSpinner(DictByCodeCallbackBean dictByCodeCallbackBean) {


        // Kept so the confirm handlers and getIntentData can turn a spinner position into a role
        // key.
        this.dictByCodeCallbackBean = dictByCodeCallbackBean;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        for (int i = 0; i < dictByCodeCallbackBean.getDataset_line().size(); i++) {
            DictByCodeCallbackBean.DatasetLineBean bean = dictByCodeCallbackBean.getDataset_line().get(i);
            datas.add(bean.getSHOWDESC());
        }

        // The adapter and its listener are created only on the first response; later responses
        // hand the list to the existing adapter.
        if (spinnerAdapter == null) {
            spinnerAdapter = new SpinnerAdapter(this, datas);
            spinnerAdduser.setAdapter(spinnerAdapter);


            spinnerAdduser.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner spinner, View view, int position, long id) {
                    roleId = position;
                }
            });

        } else {
            spinnerAdapter.setDatas(datas);
        }

        // Called last so the form is prefilled against a populated spinner.
        getIntentData();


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

    }

    private void updateBusinessUser(BusinessUserListBean.DatasetLineBean bean) {
        name = etAdduserName.getText().toString();
        userphone = etAdduserPhone.getText().toString();
        L.i("userphone : " + userphone);
        if (name.equals("")) {
            T.show(this, "请输入姓名");
            return;
        }
        if (userphone.equals("")) {
            T.show(this, "请输入手机号");
            return;
        }
        AddBusinessUserBean addBusinessUserBean = new AddBusinessUserBean();

        addBusinessUserBean.setTOKEN(token);
        addBusinessUserBean.setSTOKEN(stoken);
        addBusinessUserBean.setBUSINESS_ID(business_id);
        addBusinessUserBean.setUSERID(phone);
        // USER_BUSINESS_ID identifies the record to change; the add request never sets it.
        addBusinessUserBean.setUSER_BUSINESS_ID(bean.getUSER_BUSINESS_ID());
        // If the dictionary never loaded, the update is still sent, with ROLE_ID left unset.
        if (dictByCodeCallbackBean != null) {
            addBusinessUserBean.setROLE_ID(dictByCodeCallbackBean.getDataset_line().get(roleId).getKEY());
        }
        addBusinessUserBean.setNAME(name);
        addBusinessUserBean.setPHONE(userphone);
        addBusinessUserBean.setSTATUS("1");
        mPresenter.doUpdateBusinessUser(addBusinessUserBean);
    }

    @Override
    public void returnAddBusinessUser(AddBusinessUserCallBackBean addBusinessUserCallBackBean) {
        // Status "0000" counts as success: the server message is shown and the screen closes. Any
        // other status shows the message and leaves the form open so the user can retry.
        if (addBusinessUserCallBackBean.getStatus().equals("0000")) {
            T.show(this, addBusinessUserCallBackBean.getMsg());
            finish();
        } else {
            T.show(this, addBusinessUserCallBackBean.getMsg());
        }

    }

    @Override
    public void returnDictByCode(DictByCodeCallbackBean dictByCodeCallbackBean) {

        // A null response is ignored; the spinner then stays empty and getIntentData never runs,
        // so edit mode is not prefilled.
        if (dictByCodeCallbackBean != null) {

            initSpinner(dictByCodeCallbackBean);
        }


    }

    @Override
    public void returnUpdateBusinessUser(CommonCallBackBean commonCallBackBean) {
        // The update result follows the same "0000" rule as the add result.
        if (commonCallBackBean.getStatus().equals("0000")) {
            T.show(this, commonCallBackBean.getMsg());
            finish();
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }

    }

}
