/*
 * Shows a list of business users as RecyclerView rows with name, phone and a role label. Taps on a
 * row's delete button and on the row itself go to one registered ButtonInterface. Each click
 * handler reads that listener field only when the tap happens, so the listener can be registered
 * any time before a tap. setDatas swaps the whole list and redraws every row.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.utils.L;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    /**
     * Held by reference, not copied; every count and bind reads this list, so it must not be null.
     */
    private List<BusinessUserListBean.DatasetLineBean> datas;
    private Context mContext;
    private ButtonInterface buttonInterface;

    public PersonAdapter(Context mContext, List<BusinessUserListBean.DatasetLineBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        // This dereferences datas, so a null list throws here, in the constructor.
        L.i("personList size==" + String.valueOf(datas.size()));
    }

    /**
     * Keeps a single listener, and a later call replaces it; passing null turns off both click
     * callbacks, because each handler checks for null first.
     */
    public void buttonSetOnclick(final ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View personView = LayoutInflater.from(mContext).inflate(R.layout.item_person, parent, false);
        PersonViewHolder personViewHolder = new PersonViewHolder(personView);
        return personViewHolder;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        final BusinessUserListBean.DatasetLineBean person = datas.get(position);
        holder.tvName.setText(person.getNAME());
        holder.tvPhone.setText(person.getPHONE());
        // A Java string switch throws NullPointerException on a null ROLE_ID; any code other than
        // these three leaves tvRole's text as it was.
        switch (person.getROLE_ID()) {
            case "BOSS":
                holder.tvRole.setText("老板");
                break;
            case "CASHIER":
                holder.tvRole.setText("收银员");
                break;
            case "EMPLOYEES":
                holder.tvRole.setText("员工");
                break;
        }

        // A new listener is set on every bind, so a recycled holder reports the position and
        // person it was last bound to, not the ones from its first use.
        holder.btn_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, person);
                }
            }
        });

        holder.linearlayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onItemClick(position, person);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces the reference and redraws every row without diffing; the new list must be non-null
     * for getItemCount.
     */
    public void setDatas(List<BusinessUserListBean.DatasetLineBean> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * The id is the position, so a user's id changes when rows above it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's child views once per inflated row, so a bind does not search the view
     * tree again.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvRole;
        LinearLayout linearlayout_item;
        Button btn_delect;

        public PersonViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_person_name);
            tvPhone = itemView.findViewById(R.id.tv_person_phone);
            tvRole = itemView.findViewById(R.id.tv_person_role);
            linearlayout_item = itemView.findViewById(R.id.linearlayout_item);
            btn_delect = itemView.findViewById(R.id.btn_delect);
        }
    }

    /**
     * 自定义按钮的点击事件回调接口。
     *
     */
    public interface ButtonInterface {
        /**
         * Called from the delete button with the clicked view; onItemClick is called from a tap on
         * the whole row.
         */
        public void onclick(View view, int position, BusinessUserListBean.DatasetLineBean person);

        public void onItemClick(int position, BusinessUserListBean.DatasetLineBean person);
    }
}
