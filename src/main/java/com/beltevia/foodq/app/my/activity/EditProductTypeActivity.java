/*
 * Lets a business view, add, rename and delete its product categories. initView attaches the
 * adapter and asks the presenter for the category list, and returnProductType hands that list to
 * the adapter. Each add, update or delete goes through the presenter with the inherited token,
 * stoken, phone and business_id values. Each of the three result callbacks then re-requests the
 * whole list instead of patching the adapter. The adapter reports per-row edit and delete taps
 * back here through ItemOnclickListener.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.EditProductTypeAdapter;
import com.beltevia.foodq.app.my.contract.EditProductTypeContract;
import com.beltevia.foodq.app.my.model.EditProductTypeModel;
import com.beltevia.foodq.app.my.presenter.EditProductTypePresenter;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;

/**
 * Serves as the presenter's view and as the adapter's row listener, so both the presenter and the
 * adapter call back into this one instance.
 */
public class EditProductTypeActivity extends BaseActivity<EditProductTypePresenter, EditProductTypeModel> implements EditProductTypeContract.View, EditProductTypeAdapter.ItemOnclickListener {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_title_icon)
    ImageView iv_title_icon;
    @BindView(R.id.linear_right)
    LinearLayout linear_right;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.et_product_type)
    TextInputEditText etProductType;
    @BindView(R.id.et_product_sort)
    TextInputEditText etProductSort;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    /**
     * Inline add form; it is hidden after each submit and shown again by the title bar's right
     * button.
     */
    @BindView(R.id.linear_add_layout)
    LinearLayout linearAddLayout;
    /**
     * Created once by initData; returnProductType writes straight into it, so it must exist before
     * the first list result arrives.
     */
    EditProductTypeAdapter editProductTypeAdapter;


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

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to mModel, so request results come back through the
        // return* methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        linear_right.setVisibility(View.VISIBLE);
        iv_title_icon.setBackgroundResource(R.mipmap.icon_menu_add_product);
        tvTitle.setText("修改分类");
        // initData runs before the request on the next lines, so the adapter is in place when
        // returnProductType delivers the list.
        initRecyclerView(recyclerType);
        initData();
        mPresenter.getProductType(token, stoken, phone, business_id);
    }

    private void initData() {
        // The null check keeps a single adapter and listener registration if initData is called
        // again.
        if (editProductTypeAdapter == null) {
            editProductTypeAdapter = new EditProductTypeAdapter(this);
            recyclerType.setAdapter(editProductTypeAdapter);
            editProductTypeAdapter.setItemOnclickListener(this);
        }
    }

    @OnClick({R.id.btn_back, R.id.iv_confirm, R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_confirm:
                // Only a fully empty string is rejected: text made only of spaces passes and is
                // sent untrimmed.
                String typeName = etProductType.getText().toString();
                String sortName = etProductSort.getText().toString();
                if (typeName.equals("")) {
                    T.show(this, "请输入分类");
                    return;
                }
                if (sortName.equals("")) {
                    T.show(this, "请输入排序");
                    return;
                }
                mPresenter.doAddProductType(token, stoken, phone, business_id, typeName, sortName);
                // The form is hidden and cleared as soon as the request is sent, without waiting
                // for the result; the list refreshes later in returnAddProductType.
                linearAddLayout.setVisibility(View.GONE);
                etProductType.setText("");
                etProductSort.setText("");
                break;
            // This button only reveals the add form; nothing here hides it again except a submit.
            case R.id.linear_right:
                linearAddLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_edit_product_type_layout;
    }


    @Override
    public void returnProductType(ProductTypeBean bean) {
        L.i("size : " + bean.getDataset_line().size());
        // Replaces the adapter's rows with the freshly fetched list.
        editProductTypeAdapter.setDatas(bean.getDataset_line());
    }

    @Override
    public void returnAddProductType(CommonCallBackBean bean) {
        // Add, update and delete all end in the same full reload; the bean's status is not checked
        // before reloading.
        mPresenter.getProductType(token, stoken, phone, business_id);
    }

    @Override
    public void returnUpdateProductType(CommonCallBackBean bean) {
        mPresenter.getProductType(token, stoken, phone, business_id);
    }

    @Override
    public void returnDeleteProductType(CommonCallBackBean bean) {
        mPresenter.getProductType(token, stoken, phone, business_id);
    }

    @Override
    public void onEditClickListener(ProductTypeBean.DatasetLineBean bean) {
        // A new dialog is built on each tap from a custom layout and prefilled with the row's
        // current name and sort.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.item_edit_food_type_layout, true)
                .build();
        TextInputEditText name = (TextInputEditText) dialog.getCustomView().findViewById(R.id.et_edit_product_type);
        TextInputEditText sort = (TextInputEditText) dialog.getCustomView().findViewById(R.id.et_edit_product_sort);
        name.setText(bean.getNAME());
        sort.setText(bean.getSORT());
        Button btnDialogEdit = (Button) dialog.getCustomView().findViewById(R.id.btn_dialog_edit);
        btnDialogEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed name and sort with the row's SHOP_MENU_ID, which picks the
                // category to change; the list reloads in returnUpdateProductType.
                mPresenter.doUpdateProductType(token, stoken, phone, business_id, name.getText().toString().trim(), bean.getSHOP_MENU_ID(), sort.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDeleteClickListener(final ProductTypeBean.DatasetLineBean bean) {
        // Shows the category name and asks for confirmation; only the positive button sends the
        // delete.
        new MaterialDialog.Builder(this)
                .title("确认删除分类？")
                .content(bean.getNAME())
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The delete call takes the row's SHOP_MENU_ID together with token, stoken
                        // and phone, but no business_id.
                        mPresenter.doDeleteProductType(token, stoken, phone, bean.getSHOP_MENU_ID());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }
}
