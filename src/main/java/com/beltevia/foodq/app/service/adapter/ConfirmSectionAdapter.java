/*
 * Feeds a pinned-section ListView with ItemBean rows of two kinds. Type 0 headers show a text and
 * a count with the 份 unit. Type 1 food lines show name, tags, line total and a count control.
 * Pressing plus or minus on a food line changes the shared ShoppingCartUtils cart and asks
 * OrderingActivity.instance, if set, to refresh. It then reports the food id and the new count
 * through OnClickItemListener. setDatas swaps the whole list and redraws.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.bean.ItemBean;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.widgets.MyPinnedSectionList;
import com.beltevia.foodq.widgets.ShoppingCountView;

import java.util.ArrayList;

public class ConfirmSectionAdapter extends BaseAdapter implements MyPinnedSectionList.PinnedSectionListAdapter {
    private ArrayList<ItemBean> datas;
    private Context context;
    /**
     * ListView sizes its view-recycling pools from this count, so every ItemBean type must be 0 or
     * 1.
     */
    private final int VIEW_TYPE_COUNT = 2;
    /**
     * Applied only when a food row is first inflated, and recycled rows keep that visibility. This
     * holds because the flag is fixed at construction.
     */
    private boolean isShowCountView = true;
    private OnClickItemListener onClickItemListener;

    public ConfirmSectionAdapter(Context context, ArrayList<ItemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public ConfirmSectionAdapter(Context context, ArrayList<ItemBean> datas, boolean isShowCountView) {
        this.context = context;
        this.datas = datas;
        this.isShowCountView = isShowCountView;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ItemBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only the first row is pinnable, whatever its type.
        return position == 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            ViewHolderHeader holderHeader;
            if (convertView == null) {
                holderHeader = new ViewHolderHeader();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_title_layout, parent, false);
                holderHeader.tv_food_name = ((TextView) convertView.findViewById(R.id.tv_food_name));
                convertView.setTag(holderHeader);
            } else {
                // ListView only passes back a recycled view for a row of the same type, so this
                // tag is a ViewHolderHeader.
                holderHeader = (ViewHolderHeader) convertView.getTag();
            }
            // Example: a text of Rice with a num of 3 shows "Rice 3 份".
            holderHeader.tv_food_name.setText(datas.get(position).text + " " + String.valueOf(datas.get(position).num) + " 份");
        }

        if (getItemViewType(position) == 1) {
            ViewHolderChild holderChild;
            if (convertView == null) {
                holderChild = new ViewHolderChild();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order_layout, parent, false);
                holderChild.tv_confirm_product_name = ((TextView) convertView.findViewById(R.id.tv_confirm_product_name));
                holderChild.tv_confirm_product_price = ((TextView) convertView.findViewById(R.id.tv_confirm_product_price));
                holderChild.shopping_count_confirm = ((ShoppingCountView) convertView.findViewById(R.id.shopping_count_confirm));
                holderChild.tv_food_type = ((TextView) convertView.findViewById(R.id.tv_food_type));

                if (isShowCountView)
                    holderChild.shopping_count_confirm.setVisibility(View.VISIBLE);
                else
                    holderChild.shopping_count_confirm.setVisibility(View.GONE);

                convertView.setTag(holderChild);
            } else {
                holderChild = (ViewHolderChild) convertView.getTag();
            }

            final MenuAllListBean item = datas.get(position).bean;
            holderChild.tv_confirm_product_name.setText(item.getNAME());
            holderChild.tv_food_type.setText(item.getTAGS_NAME());
            // The line total is unit price times quantity: PRICE 12.5 with QUANTITY 2 gives 25,
            // which formatDouble4 then formats.
            holderChild.tv_confirm_product_price.setText("￥" + FormatUtils.formatDouble4(item.getPRICE() * item.getQUANTITY()));
            holderChild.shopping_count_confirm.setShoppingCount(item.getQUANTITY());
            // The listener is replaced on every bind so that a recycled row acts on its current
            // item, not the item it first showed.
            holderChild.shopping_count_confirm.setOnShoppingClickListener(new ShoppingCountView.ShoppingClickListener() {
                @Override
                public void onAddClick(int count) {
                    // The cart change and the screen updates share one try block. An exception
                    // there is printed and skipped, and the listener below is still told the new
                    // count.
                    try {
                        ShoppingCartUtils.getInstance().add(item);
                        // When the static instance is null, the cart still changes but no screen
                        // is refreshed.
                        if (OrderingActivity.instance != null) {
                            OrderingActivity.instance.update();
                            OrderingActivity.instance.refreshRight();
                            OrderingActivity.instance.dismissShoppingCartMenu();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (onClickItemListener != null) {
                        // count is the value ShoppingCountView passes to the callback; it is not
                        // read back from the cart.
                        onClickItemListener.update(item.getFOOD_ID(), count);
                    }
                }

                @Override
                public void onMinusClick(int count) {
                    try {
                        ShoppingCartUtils.getInstance().delete(item);
                        if (OrderingActivity.instance != null) {
                            OrderingActivity.instance.update();
                            OrderingActivity.instance.refreshRight();
                            OrderingActivity.instance.dismissShoppingCartMenu();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (onClickItemListener != null) {
                        onClickItemListener.update(item.getFOOD_ID(), count);
                    }
                }
            });
        }
        return convertView;
    }

    public void setDatas(ArrayList<ItemBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    class ViewHolderHeader {
        TextView tv_food_name;
    }

    class ViewHolderChild {
        TextView tv_confirm_product_name;
        TextView tv_confirm_product_price;
        TextView tv_food_type;
        ShoppingCountView shopping_count_confirm;
    }

    /**
     * Callers implement this to receive the food id and count after each plus or minus press.
     */
    public interface OnClickItemListener {
        void update(String id, int count);
    }
}
