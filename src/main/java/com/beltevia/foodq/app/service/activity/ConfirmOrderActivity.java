/*
 * Shows the shopping cart as a list grouped by menu name with totals, and lets the user pick a
 * table, toggle packing, edit a remark, clear the cart or go back to add food before submitting.
 * Cart contents come from the ShoppingCartUtils singleton and are re-read whenever the adapter
 * reports a change. The confirmtype extra decides whether confirming creates a new order or adds
 * food to the order in orderid. The presenter answers through returnSubmitOrder,
 * returnAddFoodToOrder or returnChoiceTable, and a receiver registered in initView closes the page
 * on the finish.this.page broadcast.
 */
package com.beltevia.foodq.app.service.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.service.adapter.ConfirmSectionAdapter;
import com.beltevia.foodq.app.service.bean.AddOrderCallbackBean;
import com.beltevia.foodq.app.service.bean.ItemBean;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.SubmitOrderBean;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.app.service.contract.ConfirmOrderContract;
import com.beltevia.foodq.app.service.model.ConfirmOrderModel;
import com.beltevia.foodq.app.service.presenter.ConfirmOrderPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.views.ChoiceTableDialog;
import com.beltevia.foodq.widgets.MyPinnedSectionList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter,ConfirmOrderModel> implements
        ConfirmOrderContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.iv_confirm_add_food)
    ImageView iv_confirm_add_food;
    @BindView(R.id.listview_confirm)
    MyPinnedSectionList listview_confirm;
    @BindView(R.id.tv_input_tablenum)
    TextView tvInputTablenum;
    @BindView(R.id.tv_confirm_price)
    TextView tv_confirm_price;
    @BindView(R.id.tv_confirm_num)
    TextView tv_confirm_num;
    @BindView(R.id.btn_confirm_order)
    Button btnConfirmOrder;
    @BindView(R.id.et_confirm_remark)
    EditText et_confirm_remark;
    @BindView(R.id.iv_title_icon1)
    ImageView ivTitleIcon1;
    @BindView(R.id.linear_right1)
    LinearLayout linearRight1;
    @BindView(R.id.iv_is_packge)
    ImageView iv_is_packge;
    @BindView(R.id.linear_is_packge)
    LinearLayout linear_is_packge;
    /**
     * True for a takeaway order. It is set from the ispack extra and flipped by the pack toggle,
     * and it decides between PACK and EATINSHOP when a new order is submitted.
     */
    private boolean isPack = false;

    private String remark;

    /**
     * Cart snapshot read from ShoppingCartUtils. The section list, the totals and the submitted
     * entities are all built from it, so it is re-read after each adapter change.
     */
    ArrayList<MenuAllListBean> menuAllListBeen;

    ConfirmSectionAdapter confirmSectionAdapter;

    /**
     * Target order when adding food (confirmtype 1); it is also passed back when returning to
     * OrderingActivity.
     */
    private String orderId = "";

    /**
     * One header per distinct menu name, kept across rebuilds and cleared each time rather than
     * replaced.
     */
    private ArrayList<ItemBean> itemBeanArrayList;

    SubmitOrderBean submitOrderBean;
    /**
     * tabNum is sent as RAMADHIN for eat-in orders, and tabName is the text shown on the table
     * picker. Both start from the intent extras and are replaced when a table is picked in the
     * dialog.
     */
    private String tabNum, tabName;

    /**
     * Selects the branch in getIntentData and requestSubmitOrder; a value outside 0 to 2 leaves
     * the default views and makes the confirm button send nothing.
     */
    private int confirmType = 0;

    /**
     * Cleared after a successful submit so that onPause does not write the old remark back after
     * it has been emptied.
     */
    private boolean isSaveRemark = true;

    /**
     * Read from the openid extra and sent as OPENID with every order built here.
     */
    private String openId = "";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // Registered first so the page can be closed by broadcast at any point; onDestroy
        // unregisters it.
        registerBroadCast();//注册广播
        getIntentData();
        tv_title_text.setText("确认订单");
        ivTitleIcon1.setBackgroundResource(R.mipmap.icon_confirm_clear);
        linearRight1.setVisibility(View.VISIBLE);

        // Depends on menuAllListBeen, which getIntentData loads, so it must run after that call.
        initListViewAdapter();
    }

    private void getIntentData() {
        menuAllListBeen = ShoppingCartUtils.getInstance().getShoppingList();

        confirmType = getIntent().getIntExtra("confirmtype",0);//0点餐后下单，1正常加菜，2无桌加菜
        orderId = getIntent().getStringExtra("orderid");
        openId = getIntent().getStringExtra("openid");
        isPack = getIntent().getBooleanExtra("ispack",false);//是否打包，true打包
        tabNum = getIntent().getStringExtra("tablenumber");
        tabName = getIntent().getStringExtra("tablename");
        // Restores the remark that onPause saved, so an unsent remark survives leaving and
        // reopening the page.
        String ordRemark = (String) S.get("orderremark", "");
        et_confirm_remark.setText(ordRemark);
        switch (confirmType){
            case 0:
                tvInputTablenum.setVisibility(View.VISIBLE);//选择座台
                iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_off);//打包默认关闭
                break;
            case 1:
                tvInputTablenum.setVisibility(View.VISIBLE);//选择座台
                linear_is_packge.setVisibility(View.GONE);//加菜不用打包
                iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_off);//打包默认关闭
                break;
            case 2:
                if(isPack){
                    tvInputTablenum.setVisibility(View.INVISIBLE);//隐藏选择桌台
                    iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_on);//打包
                }else{
                    tvInputTablenum.setVisibility(View.VISIBLE);//选择座台
                    iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_off);//不打包
                }
                break;
        }
        //表示订单有桌号-选择座台
        if(!TextUtils.isEmpty(tabName)){
            tvInputTablenum.setText(tabName);
        }
    }

    /**
     * 刷新购物车列表，购物车为空时关闭页面
     */
    public void updateList(String foodId, int quantity) {
        // The cart is re-read whole from ShoppingCartUtils instead of being patched with foodId
        // and quantity. If the adapter's change emptied it, the page closes rather than showing an
        // empty list.
        menuAllListBeen = ShoppingCartUtils.getInstance().getShoppingList();
        if (menuAllListBeen.size()<=0){
            finish();
        }else {
            initListViewAdapter();
        }
    }

    /**
     * 初始化listview
     */
    private void initListViewAdapter() {
        // Builds a flat list for the pinned-section view: a type 0 header for each menu name,
        // followed by type 1 rows for every cart entry with that name. For example, entries A×2,
        // A×1 and B×3 give header A (num 3), A, A, header B (num 3), B.
        ArrayList<ItemBean> items = new ArrayList<>();

        if(itemBeanArrayList==null){
            itemBeanArrayList = new ArrayList<>();
        }else{
            itemBeanArrayList.clear();
        }

        if(menuAllListBeen!=null){
            for(int i=0;i< menuAllListBeen.size(); i++){
                MenuAllListBean beans = menuAllListBeen.get(i);
                ItemBean item = new ItemBean();
                item.type = 0;
                item.bean = beans;
                item.text = beans.getSHOP_MENU_NAME();
                itemBeanArrayList.add(item);
            }
            //去除数组中重复的
            removeDuplicate(itemBeanArrayList);

            for(int i=0;i<itemBeanArrayList.size();i++){
                ItemBean header = itemBeanArrayList.get(i);
                items.add(header);
                // Sums the quantities of this section's entries; the total becomes the header's
                // num.
                int size = 0;
                for (int j=0;j<menuAllListBeen.size();j++){
                    MenuAllListBean bean = menuAllListBeen.get(j);
                    if (bean.getSHOP_MENU_NAME().equals(header.text)){
                        size = size+bean.getQUANTITY();
                        ItemBean item = new ItemBean();
                        item.type = 1;
                        item.bean = bean;
                        item.text = bean.getSHOP_MENU_NAME();
                        items.add(item);
                    }
                }

                ItemBean item = itemBeanArrayList.get(i);
                item.num = size;
                itemBeanArrayList.get(i).num = size;
            }
        }
        // The adapter and its update listener are created only once; later rebuilds just swap in
        // the new items.
        if (confirmSectionAdapter==null){
            confirmSectionAdapter=new ConfirmSectionAdapter(this, items);
            confirmSectionAdapter.setOnClickItemListener(new ConfirmSectionAdapter.OnClickItemListener() {
                @Override
                public void update(String foodId, int position) {
                    updateList(foodId,position);
                }
            });
            listview_confirm.setAdapter(confirmSectionAdapter);
        }
        confirmSectionAdapter.setDatas(items);
        //合计
        mathTotal();
    }

    /**
     * 汇总订单商品总数和总金额
     */
    private void mathTotal(){
        // Totals run over every cart entry, not per section. Example: price 12.5 × 2 plus price 8
        // × 1 gives 3 portions and 33.0 before formatting.
        double priceTotal=0;
        int goodsTotal=0;
        for(int i=0;i<menuAllListBeen.size();i++){
            goodsTotal+=menuAllListBeen.get(i).getQUANTITY();
            priceTotal = priceTotal + menuAllListBeen.get(i).getPRICE()*menuAllListBeen.get(i).getQUANTITY();
        }
        tv_confirm_num.setText("共"+ FormatUtils.formatDouble4(goodsTotal)+"份"+" 共计");
        String priceStr = FormatUtils.formatDouble4(priceTotal);
        tv_confirm_price.setText("￥"+priceStr);
    }


    /**
     * 去除数组中重复的
     * @param list
     */
    public ArrayList<ItemBean> removeDuplicate(ArrayList<ItemBean> list) {
        // j walks down from the end, so removing index j never shifts an element that has not yet
        // been compared with i. The list is changed in place and also returned. Example: A, B, A,
        // C becomes A, B, C.
        for ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )   {
            for ( int  j  =  list.size()  -   1 ; j  >  i; j -- )   {
                if  (list.get(j).text.equals(list.get(i).text))   {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current remark on every pause unless an order has just succeeded.
        if(isSaveRemark){
            S.put("orderremark", et_confirm_remark.getText().toString());
        }
    }

    private void requestSubmitOrder() {
        // Builds the request from the session fields inherited from BaseActivity, plus one JSON
        // entity for each cart entry.
        remark = et_confirm_remark.getText().toString();
        submitOrderBean = new SubmitOrderBean();
        submitOrderBean.setTOKEN(token);
        submitOrderBean.setSTOKEN(stoken);
        submitOrderBean.setUSERID(phone);
        submitOrderBean.setBUSINESS_ID(business_id);
        submitOrderBean.setOPERATION_PAY("1");
        submitOrderBean.setREMARKS(remark);
        submitOrderBean.setOPENID(openId);
        JSONArray array = new JSONArray();
        for(int i=0;i<menuAllListBeen.size();i++){
            MenuAllListBean bean = menuAllListBeen.get(i);
            JSONObject obj = new JSONObject();
            //如果没有口味属性
            if(TextUtils.isEmpty(bean.getFOOD_TAGS_ID())){
                try {
                    obj.put("FOOD_ID",bean.getFOOD_ID());
                    obj.put("QUANTITY",bean.getQUANTITY());
                    obj.put("NAME",bean.getNAME());
                    obj.put("PRICE",bean.getPRICE());
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    obj.put("FOOD_ID",bean.getFOOD_ID()+"_"+bean.getFOOD_TAGS_ID());
                    obj.put("QUANTITY",bean.getQUANTITY());
                    obj.put("NAME",bean.getNAME());
                    obj.put("PRICE",bean.getPRICE());
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        submitOrderBean.setUSER_BUSINESS_ID(user_business_id);
        submitOrderBean.setEntities(array.toString());
        // Types 0 and 2 create a new order, while type 1 adds the entities to the existing
        // orderId.
        switch (confirmType){
            case 0:
            case 2:
                if(isPack){
                    // Takeaway orders are sent with table 0 and need no table choice.
                    submitOrderBean.setRAMADHIN("0");
                    submitOrderBean.setORDER_TYPE("PACK");
                    L.e("json == "+submitOrderBean.toString());
                    mPresenter.doSubmitOrder(submitOrderBean);
                }else{
                    // An eat-in order is refused with a prompt until the picker shows a table
                    // name.
                    String tab_name = tvInputTablenum.getText().toString();
                    if(tab_name!=null){
                        if(tab_name.equals("")){
                            T.show(ConfirmOrderActivity.this,"请选择餐桌");
                            return;
                        }
                    }
                    // The table shown: the row picked in the dialog, or else the tablenumber extra.
                    submitOrderBean.setRAMADHIN(tabNum);
                    submitOrderBean.setORDER_TYPE("EATINSHOP");
                    mPresenter.doSubmitOrder(submitOrderBean);
                }
                break;
            case 1:
                submitOrderBean.setORDER_ID(orderId);
                mPresenter.doAddFoodToOrder(submitOrderBean);
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm_order,R.id.linear_right1,R.id.tv_input_tablenum,R.id.iv_confirm_add_food,R.id.linear_is_packge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_is_packge:
                //打包
                if (Utils.isFastDoubleClick()) {
                    return;
                }else{
                    if(isPack){
                        iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_off);
                        tvInputTablenum.setVisibility(View.VISIBLE);
                        isPack = false;
                    }else{
                        iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_on);
                        tvInputTablenum.setVisibility(View.GONE);
                        isPack = true;
                    }
                }

                break;
            case R.id.iv_confirm_add_food:
                if (Utils.isFastDoubleClick()) {
                    return;
                }else{
                    // Goes back to ordering with the current table and order.
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an OrderingActivity already in the task
                    // and closes the activities above it, and this page then finishes.
                    Intent intent=new Intent(this,OrderingActivity.class);
                    intent.putExtra("tablenumber",tabNum);
                    intent.putExtra("tablename",tabName);
                    intent.putExtra("orderid",orderId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_input_tablenum:
                if (Utils.isFastDoubleClick()) {
                    return;
                }else{
                    // Only a fresh order (type 0) can pick a table; for the other types the tap
                    // does nothing.
                    if(confirmType==0){
                        //选择桌台
                        mPresenter.doChoiceTable(token,stoken,business_id,phone);
                    }
                }
                break;
            case R.id.btn_confirm_order:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                //提交订单
                requestSubmitOrder();
                break;
            case R.id.linear_right1:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                clearShoppingCart();
                break;
        }
    }

    private void clearShoppingCart() {
        // The shared cart is emptied only after the user confirms; clear.ordering.list is then
        // broadcast and the page closes.
        new MaterialDialog.Builder(this)
                .title("清空购物车？")
                .positiveText("清空")
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ShoppingCartUtils.getInstance().clear();
                        Utils.sendBroadcast(ConfirmOrderActivity.this,"clear.ordering.list");
                        finish();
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

    @Override
    public void showLoading() {
        showProgressBar(false);
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSubmitOrder(AddOrderCallbackBean bean) {
        // On status 0000 the stored remark is wiped and isSaveRemark is cleared, the broadcasts
        // are sent, CheckOutActivity opens with the new ORDER_ID, and the cart is emptied last.
        // This page does not finish itself here. Any other status shows the server message.
        if(bean.getStatus().equals("0000")){
            isSaveRemark = false;
            S.put("orderremark", "");
            Utils.sendBroadcast(this,"clear.ordering.list");
            T.show(this,"下单成功");
            Intent intent = new Intent(this,CheckOutActivity.class);
            intent.putExtra("orderid",bean.getDataset().getORDER_ID());
            startActivity(intent);
            Utils.sendBroadcast(this,"finish.order.this.page");

            ShoppingCartUtils.getInstance().clear();
        }else{
            T.show(this,bean.getMsg());
        }
    }


    /**
     * Closes the page when the finish.this.page broadcast arrives.
     */
    class FinishThisActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private FinishThisActivity finishThisActivity;

    private void registerBroadCast() {
        // The null check keeps a second call from registering another receiver.
        if (finishThisActivity == null) {
            finishThisActivity = new FinishThisActivity();
            IntentFilter filter = new IntentFilter();
            filter.addAction("finish.this.page");
            registerReceiver(finishThisActivity, filter);
        }
    }

    @Override
    public void returnAddFoodToOrder(CommonCallBackBean bean) {
        // Same cleanup as returnSubmitOrder, but without opening checkout; the page finishes
        // itself instead.
        if(bean.getStatus().equals("0000")){
            isSaveRemark = false;
            S.put("orderremark", "");
            Utils.sendBroadcast(this,"clear.ordering.list");
            T.show(this,"下单成功");
            Utils.sendBroadcast(this,"finish.order.this.page");
            finish();
        }else{
            T.show(this,bean.getMsg());
        }
    }

    /**
     * Tables from the last successful lookup; the dialog's click callback indexes into this list.
     */
    private List<TableListBean.DatasetLineBean> lists;

    private int tablePosition;
    @Override
    public void returnChoiceTable(TableListBean bean) {
        if(bean.getStatus().equals("0000")){
            lists = bean.getDataset_line();
            // A lookup that returns no tables opens no dialog and shows no message.
            if(lists!=null&&lists.size()>0){
                    /*选择可用桌台*/
                new ChoiceTableDialog.Builder(this)
                        .setDatas(lists).setOnItemClickListener(new ChoiceTableDialog.Builder.OnItemClickListener() {
                    @Override
                    public void setOnItemClickListener(Dialog dialog, int position) {
                        // A pick updates both the shown name and tabNum, which requestSubmitOrder
                        // sends as RAMADHIN.
                        tvInputTablenum.setText(lists.get(position).getNAME());
                        tablePosition = position;
                        tabNum = lists.get(position).getRAMADHIN();
                        tabName = lists.get(position).getNAME();
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }else{
            T.show(getApplicationContext(),bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishThisActivity);
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_confirm_order_layout;
    }
}
