/*
 * Form for adding a new specification to a food item or editing an existing one, with name, price,
 * remark and sort order. Values go to the server through the presenter. On start, the screen reads
 * the food id and an optional existing specification from the launching intent. If a specification
 * is present, the title changes and the fields are prefilled. The confirm button validates the
 * input, builds a request from the inherited token, stoken, phone and business_id plus the form
 * values, and passes it to the presenter. returnAddMutliType closes the screen only when the
 * status is "0000".
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.AddMutliTypeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.my.contract.SpecificationContract;
import com.beltevia.foodq.app.my.model.SpecificationModel;
import com.beltevia.foodq.app.my.presenter.SpecificationPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.T;

public class AddSpecificationActivity extends BaseActivity<SpecificationPresenter, SpecificationModel> implements SpecificationContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.et_product_remark)
    EditText etProductRemark;
    @BindView(R.id.et_product_sort)
    EditText etProductSort;
    @BindView(R.id.btn_confirm_add)
    Button btnConfirmAdd;

    /**
     * Id of the food the specification belongs to, read from the intent extra "flag" and sent with
     * the request.
     */
    private String foodId;
    /**
     * Null means add mode. Non-null means edit mode, and it supplies both the prefill values and
     * the tag id to update.
     */
    private FoodSpecificationBean.DatasetLineBean editBean;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its results come back through the return
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        getIntentData();
    }

    /**
     * Writes to tvTitle and the edit fields, so it can only run once those views are bound.
     */
    private void getIntentData(){
        Intent intent =getIntent();
        foodId = intent.getStringExtra("flag");
        editBean = (FoodSpecificationBean.DatasetLineBean) intent.getSerializableExtra("specbean");
        if (editBean == null){
            tvTitle.setText("添加规格");
        }else {
            tvTitle.setText("修改规格");
            etProductName.setText(editBean.getTAGS_NAME());
            etProductPrice.setText(FormatUtils.formatDouble4(editBean.getPRICE()));
            etProductRemark.setText(editBean.getREMARKS());
            etProductSort.setText(editBean.getSORT());
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_add_specification_layout;
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm_add:
                 addMutliType();
                break;
        }
    }

    /**
     * Name, price and sort are required and checked in that order, with only the first missing one
     * reported. Remark may be empty. The checks compare against "", so input made only of spaces
     * passes.
     */
    private void addMutliType(){
        String name = etProductName.getText().toString();
        String price = etProductPrice.getText().toString();
        String sort = etProductSort.getText().toString();
        String remark = etProductRemark.getText().toString();
        if (name.equals("")){
            T.show(this, "请输入名称");
            return;
        }

        if (price.equals("")){
            T.show(this, "请输入价格");
            return;
        }

        if (sort.equals("")){
            T.show(this, "请输入排序");
            return;
        }

        AddMutliTypeBean bean = new AddMutliTypeBean();
        bean.setTOKEN(token);
        bean.setSTOKEN(stoken);
        bean.setUSERID(phone);
        bean.setBUSINESS_ID(business_id);
        bean.setFOOD_ID(foodId);
        bean.setTAGS_NAME(name);
        bean.setPRICE(price);
        bean.setSORT(sort);
        bean.setREMARKS(remark);
        // The same request serves both cases: an empty tag id marks a new specification, and the
        // existing id marks an update of that entry.
        if (editBean == null){
            bean.setFOOD_TAGS_ID("");
        }else {
            bean.setFOOD_TAGS_ID(editBean.getFOOD_TAGS_ID());
        }

        mPresenter.addMutliType(bean);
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
    public void returnAddMutliType(CommonCallBackBean bean) {
        // The server's message is shown either way, but the screen only closes on status "0000".
        // Any other status leaves the form open for correction.
        if (bean.getStatus().equals("0000")){
            T.show(this,bean.getMsg());
            finish();
        }else {
            T.show(this,bean.getMsg());
        }
    }

    @Override
    public void returnFoodsMutliType(FoodSpecificationBean bean) {

    }

    @Override
    public void returnDeleteMutliType(CommonCallBackBean bean) {

    }
}
