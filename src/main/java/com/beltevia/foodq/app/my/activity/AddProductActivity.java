/*
 * Provides the screen for adding a new menu item or editing an existing one. On start it asks the
 * presenter for the shop's categories, and only when returnProductType delivers them does it fill
 * the spinner and read the item passed in the intent, so edit mode can preselect the stored
 * category. Saving checks the form and builds a multipart form, which carries FOOD_ID only when
 * editing. If a photo is chosen, it compresses the first one with Luban, attaches it and sends the
 * form through the presenter's add or update call. On a success status the result callbacks delete
 * the compressed copy and close the screen.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.SpinnerAdapter;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.adapter.PhotoAdapter;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.my.listener.RecyclerItemClickListener;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.app.service.contract.OrderingFoodContract;
import com.beltevia.foodq.app.service.model.OrderingFoodModel;
import com.beltevia.foodq.app.service.presenter.OrderingFoodPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.widgets.FullyGridLayoutManager;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.Switch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加商品
 */

public class AddProductActivity extends BaseActivity<OrderingFoodPresenter, OrderingFoodModel> implements OrderingFoodContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;                    //标题
    @BindView(R.id.et_product_name)
    EditText etProductName;              //菜名
    @BindView(R.id.et_product_price)
    EditText etProductPrice;             //价格
    @BindView(R.id.et_product_explain)
    EditText etProductExplain;           //描述
    @BindView(R.id.et_product_sort)
    EditText etProductSort;              //排序
    @BindView(R.id.spinner_type)
    com.rey.material.widget.Spinner spinnerType;
    @BindView(R.id.btn_save_product)
    Button btn_save_product;
    @BindView(R.id.recycler_product)     //商品图片选择列表
    RecyclerView recyclerProduct;        //IMAGE_PATH
    @BindView(R.id.et_product_tejia_price)
    EditText et_product_tejia_price;     //特价金额
    @BindView(R.id.et_num_add)
    EditText etNumAdd;                   //盒子数量
    @BindView(R.id.tv_price_every)
    TextView tvPriceEvery;               //每个盒子费用
    @BindView(R.id.switch_is_open_tejia)
    Switch switch_is_open_tejia;         //是否开启特价
    @BindView(R.id.linear_tejia)
    LinearLayout linear_tejia;
    @BindView(R.id.switch_is_mulit_type)
    Switch switch_is_mulit_type;         //是否规格商品

    /**
     * Built over the same selectedPhotos instance, so changing that list in place and calling
     * notifyDataSetChanged refreshes the grid; assigning a new list to the field would leave the
     * adapter showing stale photos.
     */
    private PhotoAdapter photoAdapter;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    ProductTypeBean productTypeBean;                   //相应的商品种类
    SpinnerAdapter spinnerAdapter;                     //种类spinner
    /**
     * Index into productTypeBean.getDataset_line(); it stays 0 until the spinner reports a
     * selection, so an untouched spinner sends the first category.
     */
    private int typePosition = 0;                      //选择的商品种类
    /**
     * Set only by getIntentData; it picks the update call plus FOOD_ID over the add call when
     * saving.
     */
    private boolean isEdit = false;                    //是否是编辑或修改
    /**
     * Box fee read from S, defaulting to "1" when nothing is stored.
     */
    private String everyPrice;
    /**
     * Compressed image written by Luban, or null when Luban handed back the picked file itself;
     * deleted after the server accepts the save.
     */
    File bitmapFile;

    /**
     * Snapshot of the form fields, refilled from the inputs each time save is pressed.
     */
    String productName;
    String productPrice;
    String description;
    String productTejia;
    String sort;
    String num;
    /**
     * Special price in yuan, parsed only while the special switch is on, so with the switch off it
     * keeps its last parsed value (0.0 before any parse); it is sent multiplied by 100 as
     * ORIGINAL_PRICE.
     */
    double tejiaPriceDou;
    boolean isOpenSpecial;

    /**
     * Item read from the intent extra "flag"; null means add mode.
     */
    ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean bean;  //编辑菜品的item
    @Override
    public int getLaouytId() {
        return R.layout.activity_add_product_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Cast assumes the stored value is a String; with the default the label reads "每个1元".
        everyPrice = (String) S.get("lunch_box_fee","1");
        tvPriceEvery.setText("每个"+everyPrice+"元");
        initPhotoChoiceView();
        // The reply comes back asynchronously through returnProductType, which is what triggers
        // spinner setup and getIntentData.
        mPresenter.getProductType(token, stoken, phone, business_id); //获取商品分组类型

        switch_is_open_tejia.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if(checked){
                    linear_tejia.setVisibility(View.VISIBLE);
                }else {
                    linear_tejia.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getIntentData() {
        // Called only from returnProductType after initSpinner, so when categories load
        // spinnerAdapter is already set and the category can be restored by name.
        bean = (ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean) getIntent().getSerializableExtra("flag");
        if (bean != null) {
            tvTitle.setText("修改菜品");
            isEdit = true;
            etProductName.setText(bean.getNAME());
            etProductPrice.setText(String.format(getString(R.string.product_price_no),bean.getPRICE()));
            etProductSort.setText(bean.getSORT());
            etProductExplain.setText(bean.getDESCRIPTION());
            etNumAdd.setText(bean.getBOX_NUM());
            // equals is called on the field, so a null ISMULTI_TYPE would throw here; "1" marks a
            // multi-spec item.
            if(bean.getISMULTI_TYPE().equals("1")){
                switch_is_mulit_type.setChecked(true);
            }else {
                switch_is_mulit_type.setChecked(false);
            }
            if(spinnerAdapter!=null){
                spinnerType.setSelection(spinnerAdapter.getPosition(bean.getSHOP_MENU_NAME()));
            }
            // FOOD_TYPE 5 is the same value doAddProduct sends when the special switch is on.
            if(bean.getFOOD_TYPE()==5){
                switch_is_open_tejia.setChecked(true);
            }else {
                switch_is_open_tejia.setChecked(false);
            }
            // The stored price is in cents, so 1250 becomes 12.5 before formatting; it is
            // multiplied back by 100 on save.
            if(bean.getORIGINAL_PRICE()!=0){
                et_product_tejia_price.setText(FormatUtils.formatDouble4(bean.getORIGINAL_PRICE()/100.0));
            }
        } else {
            tvTitle.setText("新增菜品");
            isEdit = false;
        }
    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {

    }

    /**
     * 初始化spinner
     *
     * @param typeBean 菜品种类ProductTypeBean
     */
    private void initSpinner(ProductTypeBean typeBean) {

        // Names are added in dataset_line order, so a spinner position maps directly to the
        // dataset_line index used later to look up SHOP_MENU_ID.
        List<ProductTypeBean.DatasetLineBean> beanList = typeBean.getDataset_line();
        List<String> showTypeList = new ArrayList<String>();
        for (int i = 0; i < beanList.size(); i++) {
            showTypeList.add(beanList.get(i).getNAME());
        }
        spinnerAdapter = new SpinnerAdapter(AddProductActivity.this, showTypeList);
        spinnerType.setAdapter(spinnerAdapter);
        spinnerType.setOnItemSelectedListener(new com.rey.material.widget.Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(com.rey.material.widget.Spinner parent, View view, int position, long id) {
                // Only the index is kept; the category id is looked up from productTypeBean when
                // saving.
                typePosition = position;
            }
        });
    }


    /**
     * Checks run in order (name, price, categories loaded, not both multi-spec and special,
     * special price present and numeric); any failure shows a toast and returns before a request
     * is built.
     */
    private void doAddProduct() {
        productName = etProductName.getText().toString();
        productPrice = etProductPrice.getText().toString();
        description = etProductExplain.getText().toString();
        productTejia = et_product_tejia_price.getText().toString();
        sort = etProductSort.getText().toString();
        num = etNumAdd.getText().toString().trim();
        boolean ismutil = switch_is_mulit_type.isChecked();
        boolean isTJ = switch_is_open_tejia.isChecked();

        // Input is not trimmed, so a name of only spaces passes this check.
        if (productName.equals("")) {
            T.show(AddProductActivity.this, "请输入菜品名称");
            return;
        }

        if (productPrice.equals("")) {
            T.show(AddProductActivity.this, "请输入菜品价格");
            return;
        }

        // Null until returnProductType has run, so saving before the categories arrive is refused.
        if (productTypeBean == null) {
            T.show(AddProductActivity.this, "获取菜品类型失败，请重试");
            return;
        }
        if(ismutil&&isTJ){
            T.show(AddProductActivity.this,"多规格菜品暂不支持特价");
            return;
        }

       isOpenSpecial = switch_is_open_tejia.isChecked();
        if( isOpenSpecial){
            productTejia = et_product_tejia_price.getText().toString();
            if(TextUtils.isEmpty(productTejia )){
                T.show(this,"请输入特价价格");
                return;
            }
            try {
                // "12.5" parses to 12.5, while "abc" throws and ends the save with a toast.
                tejiaPriceDou = Double.valueOf(productTejia);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                T.show(this,"特价金额错误，请检查重试");
                return;
            }
        }

        // PRICE goes through Utils.formatStringPrice before formatDouble4, and ORIGINAL_PRICE is
        // sent in cents, so a special price of 12.5 becomes 1250.0 before formatting.
        if (isEdit) {
            // Only the edit form carries FOOD_ID.
            final MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("TOKEN", token)
                    .addFormDataPart("STOKEN", stoken)
                    .addFormDataPart("USERID", phone)
                    .addFormDataPart("BUSINESS_ID", business_id)
                    .addFormDataPart("NAME", productName)
                    .addFormDataPart("PRICE", FormatUtils.formatDouble4(Utils.formatStringPrice(productPrice)))
                    .addFormDataPart("IS_SPECIAL", "0")
                    .addFormDataPart("DESCRIPTION", description)
                    .addFormDataPart("FOOD_TYPE", isOpenSpecial?"5":"0")
                    .addFormDataPart("ORIGINAL_PRICE", FormatUtils.formatDouble4(tejiaPriceDou*100))
                    .addFormDataPart("STATUS", "0")
                    .addFormDataPart("SORT", sort)
                    .addFormDataPart("ISMULTI_TYPE", switch_is_mulit_type.isChecked() ? "1" : "0")
                    .addFormDataPart("tags", "")
                    .addFormDataPart("BOX_NUM", num)
                    .addFormDataPart("FOOD_ID", bean.getFOOD_ID());
            // Guards the spinner index against the category list; if it is out of range no request
            // is sent.
            if (productTypeBean.getDataset_line().size() > typePosition) {
                builder.addFormDataPart("SHOP_MENU_ID", productTypeBean.getDataset_line().get(typePosition).getSHOP_MENU_ID());
            } else {
                T.show(this, "类别选择错误，请检查重试");
                return;
            }
            // Only the first selected path is uploaded; the picker is limited to one photo anyway.
            if (selectedPhotos.size() > 0) {
                final File file = new File(selectedPhotos.get(0));
                // Compression runs asynchronously; files under 100 KB are left as they are, and
                // output goes to the external storage root. The builder is final so the callback
                // can still add the image part later.
                Luban.with(this)
                        .load(file)                                   //传入要压缩的图片
                        .ignoreBy(100)
                        .setTargetDir(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                                // 压缩开始前调用，启动 loading UI
                                showProgressBar();
                            }

                            @Override
                            public void onSuccess(File f) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                bitmapFile = f.equals(file) ? null : f;
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                                // IMAGE_PATH is added after SHOP_MENU_ID and is the last part of
                                // the form.
                                builder.addFormDataPart("IMAGE_PATH", f.getName(), requestBody);
                                List<MultipartBody.Part> parts = builder.build().parts();
                                mPresenter.updateProduceItem(parts);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                e.printStackTrace();
                                // On compression failure the spinner is hidden and nothing is
                                // sent; the user must press save again.
                                dismissProgressBar();
                                T.show(AddProductActivity.this,"图片压缩出错，请重试");
                            }
                        }).launch();
            }else{
                // Without a photo the form is sent at once and has no IMAGE_PATH part.
                List<MultipartBody.Part> parts = builder.build().parts();
                mPresenter.updateProduceItem(parts);
            }
        } else {

            // Same fields as the edit form, minus FOOD_ID.
            final MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("TOKEN", token)
                    .addFormDataPart("STOKEN", stoken)
                    .addFormDataPart("USERID", phone)
                    .addFormDataPart("BUSINESS_ID", business_id)
                    .addFormDataPart("NAME", productName)
                    .addFormDataPart("PRICE", FormatUtils.formatDouble4(Utils.formatStringPrice(productPrice)))
                    .addFormDataPart("IS_SPECIAL", "0")
                    .addFormDataPart("DESCRIPTION", description)
                    .addFormDataPart("FOOD_TYPE", isOpenSpecial?"5":"0")
                    .addFormDataPart("ORIGINAL_PRICE", FormatUtils.formatDouble4(tejiaPriceDou*100))
                    .addFormDataPart("STATUS", "0")
                    .addFormDataPart("SORT", sort)
                    .addFormDataPart("ISMULTI_TYPE", switch_is_mulit_type.isChecked() ? "1" : "0")
                    .addFormDataPart("tags", "")
                    .addFormDataPart("BOX_NUM", num);
            // Same category bounds check as the edit branch, applied before any compression
            // starts.
            if (productTypeBean.getDataset_line().size() > typePosition) {
                builder.addFormDataPart("SHOP_MENU_ID", productTypeBean.getDataset_line().get(typePosition).getSHOP_MENU_ID());
            } else {
                T.show(this, "类别选择错误，请检查重试");
                return;
            }

            if (selectedPhotos.size() > 0) {
                final File file = new File(selectedPhotos.get(0));
                Luban.with(this)
                        .load(file)                                   //传入要压缩的图片
                        .ignoreBy(100)
                        .setTargetDir(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                                // 压缩开始前调用，启动 loading UI
                                showProgressBar();
                            }

                            @Override
                            public void onSuccess(File f) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                bitmapFile = f.equals(file) ? null : f;
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                                builder.addFormDataPart("IMAGE_PATH",f.getName(),requestBody);
                                List<MultipartBody.Part> parts = builder.build().parts();
                                mPresenter.addProduceItem(parts);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                e.printStackTrace();
                                dismissProgressBar();
                                T.show(AddProductActivity.this,"图片压缩出错，请重试");
                            }
                        }).launch();
            }else{
                List<MultipartBody.Part> parts = builder.build().parts();
                mPresenter.addProduceItem(parts);
            }
        }
    }

    private void initPhotoChoiceView() {
        photoAdapter = new PhotoAdapter(AddProductActivity.this, selectedPhotos);
        // Four columns; PhotoAdapter decides which cell is the add-photo item.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(AddProductActivity.this, 4, RecyclerView.VERTICAL, false);
        recyclerProduct.setLayoutManager(layoutManager);
        recyclerProduct.setAdapter(photoAdapter);
        recyclerProduct.addOnItemTouchListener(new RecyclerItemClickListener(AddProductActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 视图类型 1 为添加图片项
                if (photoAdapter.getItemViewType(position) == 1) {
                    // Passing the current selection preselects it in the picker; the result
                    // arrives in onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(AddProductActivity.this);
                } else {
                    // Opens the preview on the tapped photo; changes made there come back under
                    // PhotoPreview.REQUEST_CODE.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(AddProductActivity.this);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker and preview results replace the whole selection rather than merge into it.
        if (resultCode == RESULT_OK &&
                (requestCode == PhotoPicker.REQUEST_CODE ||
                        requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;
            // With no data or no photo list the selection is cleared, leaving only the add item.
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // Cleared and refilled in place so the adapter keeps its reference to the same list.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_save_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save_product:
                // Save does all checks and the upload in doAddProduct; there is no separate
                // confirm step.
                doAddProduct();
                break;
        }
    }

    @Override
    public void returnProductMenuList(ProductMenuListBean productMenuListBean) {

    }

    @Override
    public void returnProductType(ProductTypeBean productTypeBean) {
        // Stored before initSpinner so the null check in doAddProduct passes only after the
        // categories have arrived.
        this.productTypeBean = productTypeBean;
        initSpinner(productTypeBean);
        getIntentData();
    }

    @Override
    public void returnUpdateOperatingStatus(CommonCallBackBean bean) {

    }

    @Override
    public void returnUpdateDisableFood(CommonCallBackBean bean) {

    }

    @Override
    public void returnAddProduct(CommonCallBackBean bean) {
        // "0000" is the success status; only then is the compressed copy removed and the screen
        // closed, so a failure keeps the form filled for a retry.
        if (bean.getStatus().equals("0000")) {
            if(bitmapFile!=null){
              bitmapFile.delete();
            }
            finish();
        } else {
            T.show(AddProductActivity.this, bean.getMsg());
        }
    }

    @Override
    public void returnUpdateProduct(CommonCallBackBean bean) {
        // Handled exactly like returnAddProduct: delete the compressed copy and close on "0000",
        // otherwise show the server message.
        if (bean.getStatus().equals("0000")) {
            if(bitmapFile!=null){
              bitmapFile.delete();
            }
            finish();
        } else {
            T.show(AddProductActivity.this, bean.getMsg());
        }
    }

    @Override
    public void returnFoodsMutliType(FoodSpecificationBean foodSpecificationBean, MenuAllListBean menuAllListBean, int operationFoodId) {

    }

    @Override
    public void returnItemFoodDelete(CommonCallBackBean bean) {

    }



    @Override
    public void showLoading() {
        // Loading hooks from the contract are mapped onto the base activity's progress bar.
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(AddProductActivity.this, msg);
    }


}
