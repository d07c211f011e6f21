/*
 * Lists the menu entries of a category in a RecyclerView, mixing title rows and food rows.
 * getItemViewType gives type 0 to entries whose isTitle is true and type 1 to the rest.
 * getLayoutId picks the layout from that type, and ClassifyHolder looks up only that layout's
 * views. bindHolder fills title rows with name and description, and food rows with price text,
 * cart count and sold-out styling taken from ShoppingCartUtils. findPositionFood lets callers
 * redraw one food's rows after its cart quantity changes.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.Utils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ClassifyDetailAdapter extends RvAdapter<MenuAllListBean> {
    /**
     * The same list reference is handed to the superclass. getItemViewType and findPositionFood
     * read this field directly.
     */
    private List<MenuAllListBean> list;

    public ClassifyDetailAdapter(Context context, List<MenuAllListBean> list, RvListener RvListener) {
        super(context, list, RvListener);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with isTitle true yields 0 and gets item_title; any other entry yields
        // 1 and gets item_classify_detail.
        int type = 1;
        if (list.get(position).isTitle()) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    /**
     * Scans every entry and calls notifyItemChanged for each one whose FOOD_ID matches, so a food
     * listed twice is redrawn twice and each rebind rereads the cart quantity. No match means
     * nothing is refreshed. TextUtils.equals treats two nulls as equal.
     */
    public void findPositionFood(String foodId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getFOOD_ID(), foodId)) {
                notifyItemChanged(i);
            }
        }
    }

    public class ClassifyHolder extends RvHolder<MenuAllListBean> {
        TextView tvTitle;
        TextView tv_desc;
        AutofitTextView tv_name;
        ImageView iv_tjc;
        TextView tv_price;
        TextView tv_original_price;
        RelativeLayout content;
        ImageView iv_shouqing;
        AutofitTextView tv_foods_num;

        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            // Only the views of the holder's own type are looked up; the others stay null, so
            // binding must follow the same type. Type 0 rows get no click listeners here.
            switch (viewType) {
                case 0:
                    tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
                    break;
                case 1:
                    tv_name = (AutofitTextView) itemView.findViewById(R.id.tv_name);
                    iv_tjc = (ImageView) itemView.findViewById(R.id.iv_tjc);
                    tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                    tv_original_price = (TextView) itemView.findViewById(R.id.tv_original_price);
                    // setFlags sets the whole flag set, so strike-through becomes the only flag on
                    // this paint.
                    tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    content = (RelativeLayout) itemView.findViewById(R.id.content);
                    iv_shouqing = (ImageView) itemView.findViewById(R.id.iv_shouqing);
                    tv_foods_num = (AutofitTextView) itemView.findViewById(R.id.tv_foods_num);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getLayoutPosition is read at click time, so the reported position
                            // follows the row's current place, not the place it had when the
                            // holder was created.
                            mListener.onItemClick(v.getId(), getLayoutPosition(), v);
                        }
                    });
                    itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning true consumes the long press, so the plain click listener
                            // does not also fire for it.
                            mListener.onLongItemClick(v.getId(), getLayoutPosition(), v);
                            return true;
                        }
                    });
                    break;
            }
        }

        @Override
        public void bindHolder(MenuAllListBean menuAllListBean, int position) {
            // The type is read again from the list at this position rather than from the holder.
            // The two agree as long as the entry keeps its isTitle value.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)) {
                case 0:
                    tvTitle.setText(menuAllListBean.getNAME());
                    tv_desc.setText(menuAllListBean.getTITLEDESC());
                    break;
                case 1:
                    tv_name.setText(menuAllListBean.getNAME());
                    // An ISMULTI_TYPE of "0" means single spec and shows a plain price. Any other
                    // value, including null, takes the multi-spec branch, which shows a price with
                    // a small 起 suffix.
                    if (TextUtils.equals(menuAllListBean.getISMULTI_TYPE(), "0")) {//不是多规格
                        if (Utils.isOpenSpecial()) {//打开了特价
                            // For FOOD_TYPE 5 with specials on, tv_price shows getORIGINAL_PRICE,
                            // the struck-through tv_original_price shows getPRICE, and the iv_tjc
                            // badge is shown. Other foods clear the second price and hide the
                            // badge.
                            if (menuAllListBean.getFOOD_TYPE() == 5) {//是特价菜
                                tv_price.setText("￥"+FormatUtils.formatDouble4(menuAllListBean.getORIGINAL_PRICE()));
                                tv_original_price.setText("￥"+FormatUtils.formatDouble4(menuAllListBean.getPRICE()));
                                iv_tjc.setVisibility(View.VISIBLE);
                            } else {
                                tv_price.setText("￥"+FormatUtils.formatDouble4(menuAllListBean.getPRICE()));
                                tv_original_price.setText("");
                                iv_tjc.setVisibility(View.GONE);
                            }
                        } else {
                            tv_price.setText("￥"+FormatUtils.formatDouble4(menuAllListBean.getPRICE()));
                            tv_original_price.setText("");
                        }
                    } else {//是多规格
                        // The small tag renders the suffix smaller than the price. On N and later
                        // the markup is parsed with FROM_HTML_MODE_LEGACY because the one-argument
                        // fromHtml is deprecated there.
                        String priceHtml=" <font>￥"+FormatUtils.formatDouble4(menuAllListBean.getPRICE())+"</font><small>起</small>";
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            tv_price.setText(Html.fromHtml(priceHtml, Html.FROM_HTML_MODE_LEGACY));
                        }else{
                            tv_price.setText(Html.fromHtml(priceHtml));
                        }

                        tv_original_price.setText("");
                        iv_tjc.setVisibility(View.GONE);
                    }

                    // A DISABLED value of "0" means the food can be ordered. Any other value,
                    // including null, is styled as sold out.
                    if (TextUtils.equals(menuAllListBean.getDISABLED(), "0")) {//可以点菜
                        // 菜品已在购物车中时，修改字体及背景
                        int quantity;
                        if (TextUtils.equals(menuAllListBean.getISMULTI_TYPE(), "0")) {
                            // Single-spec foods are looked up with getQuantityItem and multi-spec
                            // foods with getQuantityForProductSpec, both keyed by FOOD_ID.
                            quantity = ShoppingCartUtils.getInstance().getQuantityItem(menuAllListBean.getFOOD_ID());
                        } else {
                            quantity = ShoppingCartUtils.getInstance().getQuantityForProductSpec(menuAllListBean.getFOOD_ID());
                        }
                        // Example: a quantity of 2 selects the highlighted background and white
                        // text and shows a count badge reading 2. A quantity of 0 restores the
                        // normal background, uses the main colour for the price and hides the
                        // badge. Every branch sets both the badge and the sold-out icon, so a
                        // reused holder carries no visibility over from its previous row.
                        if (quantity > 0) {
                            content.setBackgroundResource(R.drawable.selector_ordering_food_item_bg_on);
                            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tv_original_price.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            iv_shouqing.setVisibility(View.GONE);
                            tv_foods_num.setVisibility(View.VISIBLE);
                            tv_foods_num.setText(String.valueOf(quantity));
                        } else {
                            content.setBackgroundResource(R.drawable.selector_ordering_food_item_bg);
                            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tv_original_price.setTextColor(Color.parseColor("#FFCFCFCF"));
                            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                            iv_shouqing.setVisibility(View.GONE);
                            tv_foods_num.setVisibility(View.GONE);
                            tv_foods_num.setText("");
                        }
                    } else {//不能点菜,售罄
                        content.setBackgroundResource(R.color.shouqingbg);
                        tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.shouqingtext));
                        tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.shouqingtext));
                        iv_shouqing.setVisibility(View.VISIBLE);
                        tv_foods_num.setVisibility(View.GONE);
                        tv_original_price.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Type 0 gets the title layout; every other value falls through to the food layout.
        return viewType == 0 ? R.layout.item_title : R.layout.item_classify_detail;
    }
}
