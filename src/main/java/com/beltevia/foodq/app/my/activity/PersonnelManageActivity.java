/*
 * Lists the users attached to the current business and lets the operator delete one or open the
 * add screen. The list is fetched through the presenter in onResume, so it loads on first display
 * and again each time the screen comes back to the front. returnBusinessUserList then hands the
 * result to PersonAdapter. A delete goes from a row's button through a confirmation dialog to
 * delectUser and the presenter, and a "0000" status in returnDelectBusinessUser triggers a fresh
 * fetch. The session values token, stoken, phone and business_id are not declared in this class,
 * so they come from the BaseActivity hierarchy.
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
import com.beltevia.foodq.app.my.adapter.PersonAdapter;
import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.app.my.bean.DelectBusinessUserBean;
import com.beltevia.foodq.app.my.contract.UserBusinessContract;
import com.beltevia.foodq.app.my.model.UserBusinessModel;
import com.beltevia.foodq.app.my.presenter.UserBusinessPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.List;

public class PersonnelManageActivity extends
        BaseActivity<UserBusinessPresenter, UserBusinessModel> implements UserBusinessContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_person_add)
    ImageView ivPersonAdd;

    @BindView(R.id.rv_person)
    RecyclerView rvPerson;

    /**
     * Handed to PersonAdapter when the adapter is built. It starts empty in initAdapter and is
     * pointed at the server's list in returnBusinessUserList.
     */
    List<BusinessUserListBean.DatasetLineBean> personList;
    PersonAdapter personAdapter;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        tvTitle.setText("人员管理");
        initRecyclerView(rvPerson);
        // From here on personList and personAdapter are non-null, which returnBusinessUserList
        // relies on when it calls clear() and setDatas.
        initAdapter();

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // An existing list is reused and emptied, so a repeat call does not create a second list.
        if (personList == null) {
            personList = new ArrayList<>();
        } else {
            personList.clear();
        }
        // The adapter is built and attached only once, but the click callbacks below are set again
        // on every call.
        if (personAdapter == null) {
            personAdapter = new PersonAdapter(this, personList);
            rvPerson.setAdapter(personAdapter);
            personAdapter.notifyDataSetChanged();
        }
        personAdapter.buttonSetOnclick(new PersonAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position, final BusinessUserListBean.DatasetLineBean bean) {
                // The row's delete button asks for confirmation first. Only the positive button
                // reaches delectUser, and both buttons close the dialog.
                new MaterialDialog.Builder(PersonnelManageActivity.this)
                        .title("提示")

                        .content("您确定删除" + bean.getNAME() + "吗？删除后不可恢复！")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delectUser(bean);

                                dialog.dismiss();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onItemClick(int position, BusinessUserListBean.DatasetLineBean bean) {
                // Tapping a row opens AddBusinessUserActivity with the row's bean under the "flag"
                // extra. The add icon in onViewClicked opens the same screen without that extra.
                Intent intent = new Intent(PersonnelManageActivity.this, AddBusinessUserActivity.class);
                intent.putExtra("flag", bean);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends only the row's USER_BUSINESS_ID with the session values. The outcome arrives in
     * returnDelectBusinessUser.
     */
    private void delectUser(BusinessUserListBean.DatasetLineBean bean) {
        mPresenter.doDelectBusinessUser(token, stoken, phone,bean.getUSER_BUSINESS_ID());

    }

    /**
     * Builds an update request from the row's fields and flips its status. STATUS "0" is sent as
     * "1", and any other value, for example "1", is sent as "0". The reply arrives in
     * returnUpdateBusinessUser, which shows the message and refetches the list.
     */
    @Deprecated
    private void updateBusinessUser(BusinessUserListBean.DatasetLineBean bean) {
        AddBusinessUserBean addBean = new AddBusinessUserBean();
        addBean.setTOKEN(token);
        addBean.setSTOKEN(stoken);
        addBean.setBUSINESS_ID(business_id);
        addBean.setUSERID(phone);
        addBean.setUSER_BUSINESS_ID(bean.getUSER_BUSINESS_ID());
        addBean.setROLE_ID(bean.getROLE_ID());
        addBean.setNAME(bean.getNAME());
        addBean.setPHONE(bean.getPHONE());

        if (bean.getSTATUS().equals("0")) {
            addBean.setSTATUS("1");
        } else {
            addBean.setSTATUS("0");
        }

        mPresenter.doUpdateBusinessUser(addBean);
    }


    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
    }

    @OnClick({R.id.btn_back, R.id.iv_person_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_person_add:
                startActivity(new Intent(this, AddBusinessUserActivity.class));
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_personnel_manage;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because the fetch happens here rather than in initView, changes made in
        // AddBusinessUserActivity show up once the user comes back.
        mPresenter.getBusinessUserList(token, stoken, phone, business_id);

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
    public void returnBusinessUserList(BusinessUserListBean bean) {
        // Empties the list the adapter currently holds before personList is pointed at the
        // server's list. setDatas then passes that new list to the adapter.
        personList.clear();
        personList = bean.getDataset_line();
        personAdapter.setDatas(personList);
    }

    @Override
    public void returnUpdateBusinessUser(CommonCallBackBean bean) {

        T.show(this, bean.getMsg());
        mPresenter.getBusinessUserList(token, stoken, phone, business_id);
    }

    @Override
    public void returnDelectBusinessUser(DelectBusinessUserBean bean) {

        // Only a "0000" status counts as success and refreshes the list. Any other status shows
        // the server's message and leaves the list unchanged.
        if (bean.getStatus().equals("0000")) {
            T.show(this, "删除人员成功");
            mPresenter.getBusinessUserList(token, stoken, phone, business_id);
        } else {
            T.show(this, bean.getMsg());
        }

    }
}
