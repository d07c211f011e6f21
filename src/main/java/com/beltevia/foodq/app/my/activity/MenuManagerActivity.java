/*
 * Shows the shop's menu as two linked lists: product categories on the left and a pinned-header
 * list of each category's products on the right, both fed from the same shop-menu data. Every
 * onResume asks the presenter for the menu, and returnProductMenuList stores the special-offer
 * flag in S, rebuilds the left list's footer through refresh and hands the categories to both
 * adapters. Row callbacks from the right adapter open the edit or specification screens, or
 * confirm a delete or sold-out change that goes to the presenter. A left click scrolls the right
 * list, and a right scroll highlights the matching left row; isClickTrigger keeps the two from
 * fighting.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.adapter.MenuLeftAdapter;
import com.beltevia.foodq.app.my.adapter.MenuRightAdapter;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.app.service.contract.OrderingFoodContract;
import com.beltevia.foodq.app.service.model.OrderingFoodModel;
import com.beltevia.foodq.app.service.presenter.OrderingFoodPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.views.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单管理
 */
public class MenuManagerActivity extends BaseActivity<OrderingFoodPresenter, OrderingFoodModel>
        implements OrderingFoodContract.View, MenuRightAdapter.OnItemClickListenerEditAndDelete {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.lv_left_menu)
    ListView lvLeftMenu;
    @BindView(R.id.lv_right_menu)
    PinnedHeaderListView lvRightMenu;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    /**
     * Footer under the left list, rebuilt by refresh; the old one is kept here so it can be
     * removed before the new one is added.
     */
    private AddProductTypeLayout addProductTypeLayout;

    private MenuLeftAdapter menuLeftAdapter;
    private MenuRightAdapter menuRightAdapter;
    /**
     * Empty list handed to both adapters when they are built; later data reaches them through
     * setDatas, not through this field.
     */
    private List<ProductMenuListBean.DatasetBean.ShopMenuBean> leftMenu;
    /**
     * Recomputed from the stored "specailable" value on each refresh and passed to the new footer.
     */
    private boolean isOpenTeJia = false;// 是否有特价

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("菜单管理");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in screens opened from here show up when the
        // user comes back.
        mPresenter.getProductMenuList(token, stoken, phone, business_id, "1");
    }

    @OnClick({R.id.btn_back, R.id.iv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_add_product:
                startActivity(new Intent(this, AddProductActivity.class));
                break;
        }
    }

    /**
     * 初始化第一个activty 显示的菜单内容
     */
    private void initData() {
        leftMenu = new ArrayList<>();
        // refresh adds the footer before initPinner calls setAdapter; older ListView versions only
        // accept footers added before an adapter is set.
        refresh();
        initPinner();
    }

    /**
     * Set by a left-row click and consumed by the next onScroll, so the scroll caused by the click
     * does not move the left highlight.
     */
    private boolean isClickTrigger;

    private void initPinner() {
        menuRightAdapter = new MenuRightAdapter(this, leftMenu);
        menuRightAdapter.setOnItemClickListenerEditAndDelete(this);
        lvRightMenu.setAdapter(menuRightAdapter);

        menuLeftAdapter = new MenuLeftAdapter(this, leftMenu);
        lvLeftMenu.requestFocus();
        lvLeftMenu.setAdapter(menuLeftAdapter);
        // Starts at the first category; at this point the list is still empty until the menu
        // response arrives.
        lvLeftMenu.setSelection(0);

        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 根据左边分组位置 计算右边应该显示的位置--------根据组和子的个数来判断
                int rightSection = 0;
                // Each earlier section takes its item count plus one header row. With sections of
                // 3 and 2 items, clicking position 2 gives (3+1)+(2+1)=7, the header row of the
                // third section.
                for (int i = 0; i < position; i++) {
                    rightSection += menuRightAdapter.getCountForSection(i) + 1;
                }
                // Must be set before setSelection, because setSelection triggers the onScroll that
                // reads it.
                isClickTrigger = true;
                lvRightMenu.setSelection(rightSection);
            }
        });

        lvRightMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 由左边点击引起的滚动 不改变左边高亮
                if (isClickTrigger) {
                    // Only the first onScroll after a click is skipped; later user scrolls update
                    // the highlight again.
                    isClickTrigger = false;
                    return;
                }
                // 根据右边显示的item 判断 当前应该高亮的位置
                int leftPosition = menuRightAdapter.getSectionForPosition(firstVisibleItem);
                lvLeftMenu.setItemChecked(leftPosition, true);
            }
        });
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

    @Override
    public void returnAddProduct(CommonCallBackBean bean) {

    }

    /**
     * 获取菜品数组
     *
     * @param bean
     */
    @Override
    public void returnProductMenuList(ProductMenuListBean bean) {

        // 是否有特价
        S.put("specailable", bean.getDataset().getBusiness().getSPECAIL_ABLE());

        //需要更新左边侧滑菜单栏，右边列表菜品
        refresh();

        // 加载数据 (an empty menu too: the last category may have been deleted)
        if (bean.getDataset().getShopMenu() != null) {
            // Both adapters get the same list, so left positions and right section numbers line
            // up, which the click and scroll handlers above depend on.
            menuLeftAdapter.setDatas(bean.getDataset().getShopMenu());
            menuRightAdapter.setDatas(bean.getDataset().getShopMenu());
        }
        // The store name comes from the business part of the same response, not from stored
        // settings.
        tvStoreName.setText(bean.getDataset().getBusiness().getNAME());
    }

    /**
     * 删除商品
     *
     * @param bean
     */
    @Override
    public void returnItemFoodDelete(CommonCallBackBean bean) {
        // Shows the server message, then reloads so the deleted item leaves both lists.
        T.show(this, bean.getMsg());
        //删除后刷新菜单列表
        mPresenter.getProductMenuList(token, stoken, phone, business_id, "1");
    }

    /**
     * 商品是否可售
     *
     * @param bean
     */
    @Override
    public void returnUpdateDisableFood(CommonCallBackBean bean) {
        // A status other than "0000" also reloads the menu, replacing the DISABLED value that
        // onClickItemShouQing set locally before the server answered.
        if (bean.getStatus().equals("0000")) {
            T.show(this, bean.getMsg());
        } else {
            T.show(this, bean.getMsg());
            mPresenter.getProductMenuList(token, stoken, phone, business_id, "1");
        }
    }

    @Override
    public void returnProductType(ProductTypeBean bean) {

    }

    /**
     * 商品修改
     *
     * @param bean
     */
    @Override
    public void onClickItemEdit(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean bean) {

        // The item is passed under "flag" so AddProductActivity opens with its data; onResume
        // reloads the menu when this screen is shown again.
        Intent intent = new Intent(this, AddProductActivity.class);
        intent.putExtra("flag", bean);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * 删除商品
     *
     * @param bean
     */
    @Override
    public void onClickItemDelete(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean bean) {

        // Deleting happens only after the positive button; the server reply comes back in
        // returnItemFoodDelete.
        new MaterialDialog.Builder(this)
                .title("确认删除菜品？")
                .content(bean.getNAME())
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the FOOD_ID goes to the server; the list does not change until the
                        // reload after the reply.
                        mPresenter.doItemFoodDelete(token, stoken, phone, bean.getFOOD_ID());

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 修改商品售罄状态
     *
     * @param bean
     */
    @Override
    public void onClickItemShouQing(final ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean bean, final int section, final int position) {
        // DISABLED  =0新品上架商品显示（成可售状态）,=1售罄的(可以自己打开)
        if (bean.getDISABLED().equals("0")) {
            // DISABLED "0" offers to mark the item sold out; any other value, not just "1", takes
            // the else branch and offers to put it back on sale.
            new MaterialDialog.Builder(this)
                    .title("更改商品状态为\"已售罄\"？")
                    .content(bean.getNAME())
                    .positiveText(R.string.agree)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The request is sent and the row is changed locally at once, without
                            // waiting for the reply; a non-"0000" reply reloads the menu.
                            mPresenter.doUpdateDisableFood(token, stoken, phone, bean.getFOOD_ID(), "1");
                            // section and position are the values the adapter passed in, so they
                            // point at the row that was tapped.
                            menuRightAdapter.updateDisabled(section, position, "1");
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("更改商品状态为\"未售罄\"？")
                    .content(bean.getNAME())
                    .positiveText(R.string.agree)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Same pattern as above in reverse: "0" is sent and written locally
                            // right away.
                            mPresenter.doUpdateDisableFood(token, stoken, phone, bean.getFOOD_ID(), "0");
                            menuRightAdapter.updateDisabled(section, position, "0");
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * section and position are not used; only the FOOD_ID is handed to the specification screen.
     */
    @Override
    public void onGuiGeChoice(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean bean, int section, int position) {

        //只管理规格
        Intent intent = new Intent(this, SpecificationManagentActivity.class);
        intent.putExtra("flag", bean.getFOOD_ID());
        startActivity(intent);
    }


    /**
     * 需要更新左边侧滑菜单栏，右边列表菜品
     */
    private void refresh() {
        //需要更新左边侧滑菜单栏，右边列表菜品
        if (addProductTypeLayout != null) {

            // Without removing the previous footer, each menu reload would add one more footer
            // below the categories.
            lvLeftMenu.removeFooterView(addProductTypeLayout);
        }

        // 是否有特价
        if ((int) S.get("specailable", 0) == 0) {
            isOpenTeJia = false;
        } else {
            isOpenTeJia = true;
        }

        // A new footer is built each time so it picks up the current flag; its two callbacks open
        // the special-offer settings and the category editor.
        addProductTypeLayout = new AddProductTypeLayout(this, isOpenTeJia);
        addProductTypeLayout.setAddProductTypeViewOnClick(new AddProductTypeLayout.AddProductTypeViewOnClick() {
            @Override
            public void tejiaOnclick() {
                startActivity(new Intent(MenuManagerActivity.this, SpecialOfferSettingActivity.class));
            }

            @Override
            public void editTypeOnclick() {

                startActivity(new Intent(MenuManagerActivity.this, EditProductTypeActivity.class));
            }
        });

        // The footer is only attached while the list view is bound.
        if (lvLeftMenu != null) {
            lvLeftMenu.addFooterView(addProductTypeLayout);
        }
    }


    @Override
    public void returnFoodsMutliType(FoodSpecificationBean bean, MenuAllListBean menuAllListBean, int position) {


    }

    @Override
    public void returnUpdateOperatingStatus(CommonCallBackBean bean) {

    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {

    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_menu_layout;
    }

    @Override
    public void returnUpdateProduct(CommonCallBackBean bean) {

    }

}
