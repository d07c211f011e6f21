/*
 * Form for creating a member or editing an existing one. On start, the screen always asks the
 * presenter for the member level list. When the intent's "viptype" is "1", it switches to edit
 * mode and prefills name, phone, birthday, sex and level from intent extras. Sex is tracked as "1"
 * or "2" through the radio group, the birthday through a date picker dialog, and the level id
 * through a popup list built from the fetched levels. save checks name and phone, then sends an
 * edit or a create request depending on isEdit. The matching return callback closes the screen on
 * status "0000".
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.AssLevelAdapter;
import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.contract.VipManagerContract;
import com.beltevia.foodq.app.my.model.VipManagerModel;
import com.beltevia.foodq.app.my.presenter.VipManagerPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.interfaces.ItemViewListener;
import com.beltevia.foodq.utils.T;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddVipActivity extends BaseActivity<VipManagerPresenter, VipManagerModel> implements VipManagerContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.linear_right_text)
    LinearLayout linearRightText;
    @BindView(R.id.et_vip_phone)
    EditText etVipPhone;
    @BindView(R.id.et_vip_name)
    EditText etVipName;
    @BindView(R.id.tv_vip_birthday)
    TextView tvVipBirthday;
    @BindView(R.id.tv_ass_level)
    TextView tvAssLevel;
    @BindView(R.id.et_vip_remark)
    EditText etVipRemark;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    /**
     * "1" stands for the man button and "2" for the woman button. New members default to "1".
     */
    private String sex = "1";

    private Context context;
    private CustomPopWindow assPopWindow;
    /**
     * Chooses between the edit request and the create request in save.
     */
    private boolean isEdit = false;
    private String assLevel = "";
    /**
     * Level id sent with both requests. It stays empty until a level is picked from the popup or
     * passed in for editing.
     */
    private String assLevelID ="";
    /**
     * Filled by returnAssLevelList and read by the popup each time it opens. A popup opened before
     * the response arrives shows no entries.
     */
    private List<AssLevelBean.DatasetLineBean> assList = new ArrayList<>();
    /**
     * Set only in edit mode, and used only by the edit request.
     */
    private String persionId;

    private String name = "";
    private String vipPhone = "";
    /**
     * Birthday as text. It comes from the intent when editing or from the date picker, and stays
     * "" if neither sets it.
     */
    private String date = "";
    private String remark = "";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        context = this;
        Intent intent = getIntent();
        String vipType = intent.getStringExtra("viptype");
        tvTitleText.setText("添加会员");
        tvTitleRight.setText("充值优惠");
        linearRightText.setVisibility(View.GONE);
        // Requested before the edit prefill. The answer arrives later in returnAssLevelList.
        mPresenter.getAssLevelList(token, stoken, phone, business_id);

        // Only the exact value "1" turns on edit mode. A missing or different value keeps the add
        // layout.
        if (!TextUtils.isEmpty(vipType) && TextUtils.equals("1", vipType)) {
            tvTitleText.setText("修改会员");
            isEdit = true;
            persionId = intent.getStringExtra("persionId");
            name = intent.getStringExtra("name");
            vipPhone = intent.getStringExtra("phone");
            date = intent.getStringExtra("birthday");
            sex = intent.getStringExtra("sex");
            assLevel = intent.getStringExtra("asslev");
            assLevelID = intent.getStringExtra("asslevod");
            sex = intent.getStringExtra("sex");
            // Switching on a null String throws a NullPointerException, so a missing or empty sex
            // extra falls back to "1" first.
            if (sex == null || TextUtils.isEmpty(sex)) {
                sex = "1";
            }
            // A value other than "1" or "2" leaves both buttons unchecked, while sex keeps that
            // value and it is still sent on save.
            switch (sex) {
                case "1":
                    rbMan.setChecked(true);
                    break;
                case "2":
                    rbWoman.setChecked(true);
                    break;
            }
            etVipName.setText(name);
            etVipPhone.setText(vipPhone);
            tvVipBirthday.setText(date);
            // The note area is hidden when editing, and the edit request does not send a remark.
            llNote.setVisibility(View.GONE);
            // The level text is replaced only when a name was passed. The level id is taken from
            // the extra as it is.
            if (!TextUtils.isEmpty(assLevel)) {
                tvAssLevel.setText(assLevel);
            }
        }
        // The listener is attached after the prefill, so the setChecked calls above do not pass
        // through it. sex already holds the value from the extra.
        initRadioButton();
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_vip_add_layout;
    }

    private void initRadioButton() {
        radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_man:
                        sex = "1";
                        break;
                    case R.id.rb_woman:
                        sex = "2";
                        break;
                }
            }
        });
    }


    @OnClick({R.id.btn_back, R.id.linear_right_text, R.id.tv_ass_level, R.id.btn_save, R.id.tv_vip_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right_text:
                startActivity(new Intent(this, VipRechargeDiscountsActivity.class));
                break;
            case R.id.tv_vip_birthday: {
                Calendar calendar = Calendar.getInstance();
                int currentTheme = ThemeManager.getInstance().getCurrentTheme();
                // The current theme value is flipped to pick the dialog style. A value of 0
                // becomes 1 and selects the light style, and any other value becomes 0 and selects
                // the default style.
                currentTheme = currentTheme == 0 ? 1 : 0;
                int theme = currentTheme != 0 ? R.style.Material_App_Dialog_DatePicker_Light
                        : R.style.Material_App_Dialog_DatePicker;
                // The selectable range starts at today's day and month sixty years back and ends
                // at the same day and month twenty years ahead. For a current year Y, that runs
                // from year Y-60 to year Y+20.
                Dialog.Builder builder = new DatePickerDialog.Builder(theme) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // The chosen day is stored as yyyy-MM-dd text in date, so save sends the
                        // same text that is shown.
                        date = dialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                        tvVipBirthday.setText(date);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                }.dateRange(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH),
                        calendar.get(calendar.YEAR) - 60, calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(calendar.MONTH), calendar.get(calendar.YEAR) + 20);
                builder.positiveAction("确定")
                        .negativeAction("取消");
                // If creating or showing the dialog throws, the error is only printed and no
                // picker appears.
                DialogFragment newInstance = null;
                try {
                    newInstance = DialogFragment.newInstance(builder);
                    newInstance.show(getSupportFragmentManager(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.tv_ass_level:
                showLevel();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Builds a new popup on each tap, so it always lists the current contents of assList, anchored
     * below the level text.
     */
    private void showLevel() {
        View contentView = View.inflate(context, R.layout.pop_ass_level, null);
        handListView(contentView);
        assPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置显示的大小
                .create()//创建PopupWindow
                .showAsDropDown(tvAssLevel);
    }

    private void handListView(View view) {
        RecyclerView rv = view.findViewById(R.id.rv_ass_level);
        rv.setLayoutManager(new LinearLayoutManager(context));
        AssLevelAdapter mAdapter = new AssLevelAdapter(context);
        rv.setAdapter(mAdapter);
        mAdapter.setDatas(assList);
        mAdapter.setItemViewListener(new ItemViewListener<AssLevelBean.DatasetLineBean>() {
            @Override
            public void onItemViewClick(int cellType, AssLevelBean.DatasetLineBean assLevelBean, int position, View view) {
                // Stores the chosen id for the next request and shows the level's name. The popup
                // is dismissed before the text updates.
                assLevelID = assLevelBean.getASS_LEVEL_ID();
                assPopWindow.dissmiss();
                tvAssLevel.setText(assLevelBean.getASS_LEVEL());
            }
        });
    }

    /**
     * Name and phone are required, and an empty value of either shows a message and stops.
     * Birthday, level and remark are sent as they are, even if empty.
     */
    private void save() {
        name = etVipName.getText().toString();
        vipPhone = etVipPhone.getText().toString();
        remark = etVipRemark.getText().toString();
        if (TextUtils.isEmpty(name)) {
            T.show(this, "请输入会员姓名");
            return;
        }
        if (TextUtils.isEmpty(vipPhone)) {
            T.show(this, "请输入会员电话");
            return;
        }
        // The edit request identifies the member by persionId and omits business_id and remark.
        // The create request includes both.
        if (isEdit) {
            mPresenter.getEditVip(token,stoken,phone,persionId,vipPhone,sex,name,date,assLevelID);
        } else {
            mPresenter.saveVip(token, stoken, phone, business_id, vipPhone, name, sex, date, remark, assLevelID);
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
    public void returnVipList(VipListBean bean) {

    }

    @Override
    public void returnSaveVip(CommonCallBackBean bean) {
        // The status is read only when a response exists. A failure shows the server's message, or
        // a fixed fallback when there is no response.
        if (bean != null && bean.getStatus().equals("0000")) {
            T.show(this, "添加会员成功");
            finish();
        } else {
            T.show(this, bean != null ? bean.getMsg() : "添加会员失败");
        }
    }

    @Override
    public void returnEditVip(CommonCallBackBean bean) {
        if (bean != null && bean.getStatus().equals("0000")) {
            T.show(this, "修改成功");
            finish();
        } else {
            T.show(this, bean != null ? bean.getMsg() : "修改失败");
        }
    }

    @Override
    public void returnVipRechargeList(VipRechargeListBean bean) {

    }

    @Override
    public void returnRecordList(VipRecordListBean bean) {

    }

    @Override
    public void returnRecharge(CommonCallBackBean bean) {

    }

    @Override
    public void returnSaveVipRecharge(CommonCallBackBean bean) {

    }

    @Override
    public void returnVipRechargeDelete(CommonCallBackBean bean) {

    }

    @Override
    public void returnAssLevelList(AssLevelBean bean) {
        // TextUtils.equals accepts a null status. The list is replaced only on "0000", so any
        // other status keeps the previous contents, which start out empty.
        if(TextUtils.equals("0000",bean.getStatus())){
            assList.clear();
            assList.addAll(bean.getDataset_line());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links the @BindView fields and the @OnClick handler of this class to the content view
        // once super.onCreate has run.
        ButterKnife.bind(this);
    }

}
