/*
 * Panel that lists the shared shopping cart in a RecyclerView and offers a clear-all action. Rows
 * come from the ShoppingCartUtils singleton at construction and on each refreshPanel call, and the
 * adapter is given both this panel and OrderingActivity.instance. OrderingActivity.instance must
 * be set before the panel is built, since the layout manager, the divider and the adapter all use
 * it.
 */
package com.beltevia.foodq.app.service.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.adapter.ShoppingCartAdapter;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.widgets.RecycleViewDivider;

public class ShoppingCartPanelFrame extends FrameLayout {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private ShoppingCartAdapter mAdapter;

    public ShoppingCartPanelFrame(Context context) {
        this(context, null);
    }

    public ShoppingCartPanelFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_car_panel, this);
        // Binding comes first so that mRecyclerView is set before the next calls configure it.
        ButterKnife.bind(view);
        initRecyclerOpt();
        initViews();
        // refreshPanel must follow initViews because it calls mAdapter, which initViews creates.
        refreshPanel();
    }

    private void initViews() {
        mAdapter = new ShoppingCartAdapter(R.layout.item_shopping_cart_item, ShoppingCartUtils.getInstance().getShoppingList());
        mAdapter.setMainActivity(OrderingActivity.instance);
        mAdapter.setShoppingCartPanel(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRecyclerOpt() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderingActivity.instance);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(OrderingActivity.instance, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(OrderingActivity.instance, R.color.gray_light)));
    }

    /**
     * Public so callers can refresh after the cart changes; setNewData replaces all rows with the
     * singleton's current list.
     */
    public void refreshPanel() {
        //通知刷新adapter
        mAdapter.setNewData(ShoppingCartUtils.getInstance().getShoppingList());

    }

    @OnClick({R.id.tv_delete})
    public void onClick(View view) {
        switch ((view.getId())) {
            case R.id.tv_delete:
                // Clears the shared cart and then broadcasts the action "clear.ordering.list"; the
                // rows shown here change only when refreshPanel runs again.
                ShoppingCartUtils.getInstance().clear();
                Utils.sendBroadcast(getContext(), "clear.ordering.list");
                break;
        }
    }


}
