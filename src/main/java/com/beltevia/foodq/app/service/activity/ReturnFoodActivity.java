/*
 * Shows the dishes of one order that can still be returned and sends a return request for one
 * chosen dish. The order id from the intent starts a presenter call, and returnOrderItem receives
 * the items. It stores the order total and the checkout status in fields, drops dishes with
 * nothing left to return, and fills the list. Tapping a row opens ReturnFoodDialog with those
 * field values; confirming builds a one-item JSON array for doReturnFoodOpt, and returnReturnFood
 * closes the screen on success. The adapter must exist before the item list arrives, which the
 * order of calls in initView ensures.
 */
package com.beltevia.foodq.app.service.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.adapter.OrderItemReturnAdapter;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.contract.OrderOptContract;
import com.beltevia.foodq.app.service.model.OrderOptModel;
import com.beltevia.foodq.app.service.presenter.OrderOptPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.views.ReturnFoodDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnFoodActivity extends BaseActivity<OrderOptPresenter, OrderOptModel> implements OrderOptContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    private OrderItemReturnAdapter orderItemReturnAdapter;
    private ReturnFoodHeaderLayout returnFoodHeaderLayout;
    @BindView(R.id.lv_food_back)
    ListView lv_food_back;
    /**
     * Children list of the latest order response; returnOrderItem filters it in place before
     * handing it to the adapter.
     */
    List<OrderItemBean.DatasetBean.ChildrenBean> item;
    /**
     * Order total from the latest response, in yuan, passed to the return dialog; it stays 0.00
     * until the first response.
     */
    private double totalPrice = 0.00;
    /**
     * Set from STATUS in returnOrderItem; the default true is only seen before the first response
     * arrives.
     */
    private boolean orderStatus = true;//是否结账
    private String orderId;
    /**
     * Empty list that the adapter starts with; setDatas later supplies the filtered rows.
     */
    List<OrderItemBean.DatasetBean.ChildrenBean> returnList;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("退菜");
        // The adapter is created before the request is sent, so it is ready when returnOrderItem
        // attaches it to the list view.
        initRecyclerAdapter();
        getIntentData();
    }

    private void getIntentData() {
        orderId = getIntent().getStringExtra("orderid");
        // A missing or empty id only shows a toast; no request is made and the list stays empty.
        if (orderId == null || orderId.equals("")) {
            T.show(ReturnFoodActivity.this, "订单号异常");
        } else {
            mPresenter.getOrderItemList(token, stoken, phone, business_id, orderId);
        }
    }

    /*
    * @number 可退的数量
    *
    * */
    public void showDialogReback(OrderItemBean.DatasetBean.ChildrenBean childrenBean, double totalPrice, boolean orderStatus) {
        // Remaining count is QUANTITY minus RETREAT_QUANTITY, both parsed from strings; for
        // example "5" and "2" give 3. A non-numeric value throws NumberFormatException.
        int number = Integer.valueOf(childrenBean.getQUANTITY()) - Integer.valueOf(childrenBean.getRETREAT_QUANTITY());
        if (number > 0) {
            // A negative total is shown as 0, and the remaining count is given to the dialog as
            // the number of units that can be returned.
            new ReturnFoodDialog.Builder(this)
                    .setContent(childrenBean.getNAME())
                    .setPrice(childrenBean.getPRICE())
                    .setOrderStatus(orderStatus)
                    .setTotalPrice(totalPrice <= 0 ? 0 : totalPrice)
                    .setFoodCount(number)
                    .setOnclickListener(new ReturnFoodDialog.Builder.OnclickListener() {
                        @Override
                        public void cancelListener(ReturnFoodDialog dialog) {
                            dialog.dismiss();
                        }

                        //@count 返回的计数 要退菜的数量
                        //back（退菜金额） 单位（元）----》需求：最终要转化为分
                        @Override
                        public void confirmListener(ReturnFoodDialog dialog, int count, double back) {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            // Each confirm builds exactly one object, so the request covers a
                            // single dish. The refund is multiplied by 100 as a double, so 12.5
                            // becomes 1250.0.
                            try {
                                jsonObject.put("QUANTITY", String.valueOf(count));
                                jsonObject.put("ORDER_FOOD_ID", childrenBean.getORDER_FOOD_ID());
                                jsonObject.put("REFUND_AMOUNT", back * 100);
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // If a put threw, the array is empty: nothing is sent and the dialog
                            // stays open.
                            if (jsonArray.length() > 0) {
                                mPresenter.doReturnFoodOpt(ReturnFoodActivity.this.token, ReturnFoodActivity.this.stoken, phone, business_id, orderId, jsonArray.toString(), user_business_id);
                                dialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            T.show(ReturnFoodActivity.this, "当前菜不可退");
        }
    }

    /*
    * 动态创建退菜列表center
    *
    * */
    private void initRecyclerAdapter() {

        // The null checks let repeated calls reuse the same list and adapter instead of replacing
        // them.
        if (returnList == null) {
            returnList = new ArrayList<>();
        }
        if (orderItemReturnAdapter == null) {
            orderItemReturnAdapter = new OrderItemReturnAdapter(this, returnList);
            orderItemReturnAdapter.setOnclickListenerReback(new OrderItemReturnAdapter.OnclickListenerReback() {
                @Override
                public void onClickListenerBack(OrderItemBean.DatasetBean.ChildrenBean childrenBean) {
                    // The fields are read when the row is clicked, so the dialog gets the values
                    // from the latest response.
                    showDialogReback(childrenBean, totalPrice, orderStatus);
                }
            });
        }


    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_return_food_layout;
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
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
        T.show(this, msg);
    }

    @Override
    public void returnOrderItem(OrderItemBean s) {
        // The header and adapter are attached only once, with the header added before setAdapter,
        // as older ListView versions require. Later responses update the fields and rows, but the
        // header keeps the first values.
        if (returnFoodHeaderLayout == null) {
            returnFoodHeaderLayout = new ReturnFoodHeaderLayout(ReturnFoodActivity.this, s.getDataset().getRAMADHIN_NAME(), FormatUtils.formatDouble4(s.getDataset().getTOTAL_AMOUNT()), s.getDataset().getCREATEDATE());
            if (lv_food_back != null) {
                lv_food_back.addHeaderView(returnFoodHeaderLayout);
                lv_food_back.setAdapter(orderItemReturnAdapter);
            }
        }
        totalPrice = s.getDataset().getTOTAL_AMOUNT();
        // Only the exact string "CHECKEDOUT" counts as checked out; any other status, including
        // null, sets false.
        if (TextUtils.equals(s.getDataset().getSTATUS(), "CHECKEDOUT")) {//已结账
            orderStatus = true;
        } else {
            orderStatus = false;//未结账
        }
        item = s.getDataset().getChildren();
        if (item != null && item.size() > 0) {
            // Removing through the iterator avoids ConcurrentModificationException. For example,
            // quantity 3 with 3 returned is removed, while 3 with 1 returned stays with 2 left. A
            // null or empty list skips setDatas, so the adapter keeps its previous rows.
            for (Iterator<OrderItemBean.DatasetBean.ChildrenBean> it = item.iterator(); it.hasNext(); ) {
                OrderItemBean.DatasetBean.ChildrenBean childrenBean = it.next();
                int number = Integer.valueOf(childrenBean.getQUANTITY()) - Integer.valueOf(childrenBean.getRETREAT_QUANTITY());
                if (number <= 0) {//退的数量为零
                    it.remove();
                }
            }
            orderItemReturnAdapter.setDatas(item);
        }
    }

    @Override
    public void returnReturnFood(CommonCallBackBean s) {
        // Only "0000" counts as success. The server message is shown either way, and only success
        // closes the screen.
        if (s.getStatus().equals("0000")) {
            T.show(ReturnFoodActivity.this, s.getMsg());
            finish();
        } else {
            T.show(ReturnFoodActivity.this, s.getMsg());
        }
    }

}
