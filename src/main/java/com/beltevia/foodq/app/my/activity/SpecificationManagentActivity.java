/*
 * Shows the specification rows of one food, whose id arrives in the "flag" extra, and lets the
 * user add, edit or delete them. initView reads that id and builds the adapter once. onResume then
 * asks the presenter for the rows every time the screen is shown, so rows saved in
 * AddSpecificationActivity appear on return. A delete first goes through a confirmation dialog and
 * then the presenter. Results come back through the SpecificationContract.View callbacks, where
 * status "0000" counts as success and anything else shows the server message.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.SpecificationAdapter;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.my.contract.SpecificationContract;
import com.beltevia.foodq.app.my.model.SpecificationModel;
import com.beltevia.foodq.app.my.presenter.SpecificationPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格管理界面
 */
public class SpecificationManagentActivity extends BaseActivity<SpecificationPresenter, SpecificationModel> implements SpecificationContract.View{

    @BindView(R.id.iv_register_back)
    LinearLayout ivRegisterBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_specification)
    RecyclerView rvSpecification;
    @BindView(R.id.iv_specification_add)
    ImageView ivSpecificationAdd;
    /**
     * Set from the "flag" extra in getIntentData. It is the key for loading rows, and it is passed
     * on under the same key to AddSpecificationActivity for both adding and editing.
     */
    private String foodId;
    /**
     * Starts as the list the adapter was built with. returnFoodsMutliType later points this field
     * at the server's list and hands that list to the adapter through setDatas.
     */
    List<FoodSpecificationBean.DatasetLineBean> lists;
    SpecificationAdapter specificationAdapter;
    @Override
    public int getLaouytId() {
        return R.layout.activity_specification_managent_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("规格管理");
        initRecyclerView(rvSpecification);
        getIntentData();
        initAdapter();

    }

    @OnClick({R.id.iv_register_back, R.id.iv_specification_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.iv_specification_add:
                Intent intent = new Intent(this, AddSpecificationActivity.class);
                intent.putExtra("flag", foodId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Reuses and empties an existing list instead of replacing it, so an adapter already
        // holding this object sees the change.
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }
        // The adapter is created and attached only once, but the click interface below is set on
        // every call.
        if (specificationAdapter == null) {
            specificationAdapter = new SpecificationAdapter(this, lists);
            rvSpecification.setAdapter(specificationAdapter);
            specificationAdapter.notifyDataSetChanged();
        }

        specificationAdapter.buttonSetOnclick(new SpecificationAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, final int position, final FoodSpecificationBean.DatasetLineBean bean) {
                //删除弹窗
                new MaterialDialog.Builder(SpecificationManagentActivity.this)
                        .title("提示")
                        .content("您确定删除吗？删除后不可恢复！")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // token, stoken and phone are inherited from BaseActivity. The row
                                // is deleted by its FOOD_TAGS_ID, and the outcome arrives in
                                // returnDeleteMutliType.
                                mPresenter.deleteMutliType(token,stoken,phone,bean.getFOOD_TAGS_ID());
                                dialog.dismiss();

                            }
                        }).show();

            }

            @Override
            public void onItemClick(int position, FoodSpecificationBean.DatasetLineBean bean) {
                //item的点击事件 （修改规格）
                Intent intent = new Intent(SpecificationManagentActivity.this, AddSpecificationActivity.class);
                intent.putExtra("flag", foodId);
                // Unlike the add button, which sends only "flag", the edit path also sends the
                // tapped row under "specbean".
                intent.putExtra("specbean", bean);
                startActivity(intent);
            }
        });

    }
    /**
     * 获取 上个页面传来的数据
     */
    private void getIntentData() {
        foodId = getIntent().getStringExtra("flag");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the request when the extra is missing or empty. Because this runs on each resume,
        // edits made on the next screen show without a manual refresh.
        if (foodId != null && !foodId.equals("")) {
            mPresenter.getFoodsMutliType(token,stoken,phone,foodId);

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
        T.show(this, msg);

    }

    @Override
    public void returnFoodsMutliType(FoodSpecificationBean bean) {
        if (bean.getStatus().equals("0000")) {
            // Empties the old list object, which the adapter may still reference, before this
            // field is swapped for the server's list.
            lists.clear();
            lists = bean.getDataset_line();
            specificationAdapter.setDatas(lists);

        } else {
            T.show(this, bean.getMsg());
        }
    }

    @Override
    public void returnDeleteMutliType(CommonCallBackBean bean) {
        if (bean.getStatus().equals("0000")) {
            T.show(this,"删除规格成功");
            // Reloads the whole list after a successful delete rather than removing the row
            // locally, so the screen matches the server.
            mPresenter.getFoodsMutliType(token,stoken,phone,foodId);
        } else {
            T.show(this,bean.getMsg());
        }
    }

    @Override
    public void returnAddMutliType(CommonCallBackBean bean) {

    }
}
