/*
 * Shows the details of one order. It reads the "orderid" intent extra and asks the presenter for
 * that order. When the returnOrderDetail callback gets a response with status "0000", it fills the
 * header texts and a pinned-section list grouped by menu name. The right title button asks the
 * presenter to reprint the receipt for the same order id, and returnAdainPrinterBill reports the
 * result as a toast. orderId is shared by both requests, and the token, stoken, phone and
 * business_id values used in them are inherited fields that this class never assigns.
 */
package com.beltevia.foodq.app.service.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.adapter.ConfirmSectionAdapter;
import com.beltevia.foodq.app.service.bean.ItemBean;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.contract.OrderDetailContract;
import com.beltevia.foodq.app.service.model.OrderDetailModel;
import com.beltevia.foodq.app.service.presenter.OrderDetailPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.widgets.MyPinnedSectionList;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.linear_right_text)
    LinearLayout linear_right_text;
    @BindView(R.id.tv_detail_orderid)
    TextView tvDetailOrderid;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.listview_order_detail)
    MyPinnedSectionList listviewOrderDetail;
    @BindView(R.id.tv_detail_price)
    TextView tv_detail_price;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * Set only in getIntentData; while it is empty, neither the detail request nor the reprint
     * request is sent.
     */
    private String orderId;

    private ConfirmSectionAdapter confirmSectionAdapter;
    /**
     * Holds one header entry per distinct menu name, reused across loads by being cleared rather
     * than reallocated in initListViewAdapter.
     */
    private ArrayList<ItemBean> itemBeanArrayList;

    @Override
    public int getLaouytId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // 设置软键盘不弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        tvTitle.setText("订单详情");
        tv_title_right.setText("补打小票");
        linear_right_text.setVisibility(View.VISIBLE);
        // Runs after the title views are set up, so the detail request is sent once the bound
        // views exist.
        getIntentData();
    }

    /**
     * The back button closes the screen; the right text button triggers the reprint request, but
     * only when an order id was received.
     */
    @OnClick({R.id.btn_back, R.id.linear_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right_text:
                if(!TextUtils.isEmpty(orderId)) {
                    //请求网络数据
                    Utils.showDialog(this);
                    mPresenter.getAgainPrinterBill(token, stoken, phone, orderId);
                }
                break;
        }
    }

    /**
     * Reads the order id passed by the caller and starts loading the order through the presenter,
     * whose response arrives in returnOrderDetail.
     */
    private void getIntentData() {
        //得到orderid
        orderId = getIntent().getStringExtra("orderid");
        //请求网络数据
        if(!TextUtils.isEmpty(orderId)) {
            mPresenter.getOrderDetail(token, stoken, phone, business_id, orderId);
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
    public void returnOrderDetail(OrderItemBean bean) {
        // A null response or any status other than "0000" shows a failure toast and leaves the
        // screen untouched.
        if(null == bean || !bean.getStatus().equals("0000")) {
            T.show(this, "请求数据失败");
            return;
        }

        OrderItemBean.DatasetBean item = bean.getDataset();
        if(null == item) {
            return;
        }
        //listview适配器
        initListViewAdapter(item);

        tvDetailOrderid.setText("订单："+item.getUNIQUE_ID());
        tvDetailTime.setText(item.getCREATED());
        tv_detail_price.setText("共" + item.getTOTAL_QUANTITY() + "份 共计" + item.getTOTAL_AMOUNT() + "元");
        if(!TextUtils.isEmpty(item.getORDER_TYPE())) {
            // Maps the order type to a label; for EATINSHOP an empty RAMADHIN shows "0桌". A type
            // not listed here leaves the status text unchanged.
            switch (item.getORDER_TYPE()) {
                case "EATINSHOP":
                    if(item.getRAMADHIN().equals("")) {
                        tvDetailStatus.setText("0" + "桌");
                    } else {
                        tvDetailStatus.setText(item.getRAMADHIN() + "桌");
                    }
                    break;
                case "EATINSHOP2":
                    tvDetailStatus.setText("堂食");
                    break;
                case "PACK":
                    tvDetailStatus.setText("打包");
                    break;
                case "TAKEOUT":
                    tvDetailStatus.setText("外卖");
                    break;
                case "ORDER_AUTO":
                    tvDetailStatus.setText("点菜机");
                    break;
                case "ORDER_WXCHAT":
                    tvDetailStatus.setText("小程序");
                    break;
                case "YDDC":
                    tvDetailStatus.setText("预定");
                    break;
            }
        }

    }

    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean bean) {
        // Success shows a fixed toast; any other status shows the server's own message.
        if(bean.getStatus().equals("0000")) {
            T.show(this, "打印成功");
        } else {
            T.show(this, bean.getMsg());
        }
    }

    /**
     * Builds a flat list with, for each distinct SHOP_MENU_NAME, a type 0 header followed by one
     * type 1 row per child with that name; the header's num is the sum of their QUANTITY. For
     * example, children A(2), B(1), A(3) give [A header num 5, A row 2, A row 3, B header num 1, B
     * row].
     */
    private void initListViewAdapter(OrderItemBean.DatasetBean item) {
        ArrayList<ItemBean> list = new ArrayList<>();
        if (null == itemBeanArrayList) {
            itemBeanArrayList = new ArrayList<>();
        } else {
            itemBeanArrayList.clear();
        }

        if(null != item && null != item.getChildren() && item.getChildren().size()>0) {
            for (int i = 0; i < item.getChildren().size(); i++) {
                OrderItemBean.DatasetBean.ChildrenBean cart = item.getChildren().get(i);
                ItemBean bean = new ItemBean();
                bean.type = 0;
                bean.bean = setShoppingCat(cart);
                bean.text = cart.getSHOP_MENU_NAME();
                itemBeanArrayList.add(bean);
            }
            // Leaves only the first child of each menu name as a header, in first-seen order.
            removeDuplicate(itemBeanArrayList);
            for (int i = 0; i < itemBeanArrayList.size(); i++) {
                ItemBean bean = itemBeanArrayList.get(i);
                list.add(bean);
                int num = 0;
                for (int j = 0; j < item.getChildren().size(); j++) {
                    OrderItemBean.DatasetBean.ChildrenBean cart = item.getChildren().get(j);
                    if (cart.getSHOP_MENU_NAME().equals(bean.text)) {
                        // QUANTITY is a string parsed here; a non-numeric value throws
                        // NumberFormatException.
                        num += Integer.valueOf(cart.getQUANTITY());
                        ItemBean item1 = new ItemBean();
                        item1.type = 1;
                        item1.bean = setShoppingCat(cart);
                        item1.text = cart.getSHOP_MENU_NAME();
                        list.add(item1);
                    }
                }
                bean.num = num;
                itemBeanArrayList.get(i).num = num;
            }
        }




        // The adapter is created, and the list height measured, only on the first load; later
        // loads only swap data through setDatas.
        if(null==confirmSectionAdapter) {
            confirmSectionAdapter = new ConfirmSectionAdapter(this, list, false);
            listviewOrderDetail.setAdapter(confirmSectionAdapter);
            ListViewUtils.setListViewHeightBasedOnChildren(listviewOrderDetail);
        }
        confirmSectionAdapter.setDatas(list);

    }
    /**
     * Works in place and returns the same list. For each i it scans from the end down to i+1,
     * removing entries with equal text; walking j downward keeps the indices of not-yet-visited
     * entries valid after each remove. For example, [A,B,A,C,B] becomes [A,B,C,B] at i=0 and
     * [A,B,C] at i=1.
     */
    public ArrayList<ItemBean> removeDuplicate(ArrayList<ItemBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).text.equals(list.get(i).text)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
    /**
     * Copies one order child into the MenuAllListBean form the adapter displays, converting
     * QUANTITY from a string to an int.
     */
    public MenuAllListBean setShoppingCat(OrderItemBean.DatasetBean.ChildrenBean cart) {
        MenuAllListBean bean = new MenuAllListBean();
        bean.setPRICE(cart.getPRICE());
        bean.setQUANTITY(Integer.valueOf(cart.getQUANTITY()));
        bean.setFOOD_ID(cart.getFOOD_ID());
        bean.setNAME(cart.getNAME());
        bean.setSHOP_MENU_ID(cart.getSHOP_MENU_ID());
        bean.setSHOP_MENU_NAME(cart.getSHOP_MENU_NAME());
        bean.setORIGINAL_PRICE(cart.getORIGINAL_PRICE());
        bean.setFOOD_TYPE(cart.getFOOD_TYPE());
        return bean;
    }
}
