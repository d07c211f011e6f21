/*
 * Drives a number-calling screen. A three-column keypad builds an order number in tvNumCall.
 * call() pads that number to four digits and sends it through the presenter, while a horizontal
 * list of earlier numbers can be tapped to send one again with getCall. The auto-call switch and
 * its time field follow the server: onResume queries with type "CHECK", and user taps set type
 * "EDIT" before asking for a change. The presenter answers through the return* callbacks, and each
 * one acts only on status "0000".
 */
package com.beltevia.foodq.app.service.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.adapter.CallNumberAdapter;
import com.beltevia.foodq.app.service.adapter.ReCallAdapter;
import com.beltevia.foodq.app.service.bean.AutoCallBean;
import com.beltevia.foodq.app.service.bean.ReCallBean;
import com.beltevia.foodq.app.service.contract.CallContract;
import com.beltevia.foodq.app.service.model.CallModel;
import com.beltevia.foodq.app.service.presenter.CallPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.interfaces.ItemViewListener;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.List;

public class CallActivity extends BaseActivity<CallPresenter, CallModel> implements
        CallContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_num_call)
    TextView tvNumCall;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.rv_call)
    RecyclerView rvCall;
    @BindView(R.id.rv_recall_call)
    RecyclerView rvRecallCall;
    @BindView(R.id.et_time_call)
    EditText etTimeCall;
    @BindView(R.id.iv_calltime_call)
    ImageView ivCalltimeCall;
    @BindView(R.id.tv_calltime_call)
    TextView tvCalltimeCall;
    @BindView(R.id.tv_edit_call)
    TextView tvEditCall;

    /**
     * Created in initRv and filled by returnReCallList. reCallList is the single list it is given,
     * cleared and refilled on each successful reply.
     */
    private ReCallAdapter reCallAdapter;
    private List<String> reCallList = new ArrayList<>();
    /**
     * The twelve keypad labels from initCallNum. The keypad listener treats indexes 9 and 11 as
     * clear and backspace.
     */
    private List<String> callNumList;
    /**
     * The padded number last built by call(). It is reset to "" after a successful call or edit
     * reply.
     */
    private String unId = "";
    /**
     * Built by finishCall in the same padded form as unId.
     */
    private String finishId = "";
    private Context context;
    //自动叫号默认不开启
    private boolean isAutoCall = false;
    /**
     * "CHECK" marks the quiet query from onResume and "EDIT" marks a user change. It must be set
     * before getAutoCall, because returnAutoCall reads it to decide whether to toast.
     */
    private String type = "";
    @Override
    public int getLaouytId() {
        return R.layout.activity_call;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model before initView issues any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitleText.setText("叫号");

        // Order matters here. context must be set before initRv builds adapters with it.
        // initCallNum must fill callNumList before initRv hands it to the keypad adapter. initRv
        // also creates reCallAdapter before the recall-list request whose reply fills it.
        context = this;
        initCallNum();
        initRv();
        initReCallList();
        initEt();
    }

    private void initEt() {
        // The watcher only logs. The time text is read when a button is tapped, not as it changes.
        etTimeCall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("这里是结束编辑 ++ " + s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen so the icon and time field match the server. "CHECK"
        // keeps returnAutoCall from toasting.
        type = "CHECK";
        mPresenter.getAutoCall(token, stoken, phone, "1", "",type, business_id);
    }

    private void initReCallList() {
        mPresenter.getReCallList(token, stoken, phone,  business_id, "");
    }

    private void initRv() {
        // Three columns turn the twelve labels into four rows: 7 8 9 / 4 5 6 / 1 2 3 / clear 0
        // backspace.
        GridLayoutManager mManager = new GridLayoutManager(context, 3);
        rvCall.setLayoutManager(mManager);
        CallNumberAdapter callNumberAdapter = new CallNumberAdapter(context);
        rvCall.setAdapter(callNumberAdapter);
        callNumberAdapter.setDatas(callNumList);
        callNumberAdapter.setItemViewListener(new ItemViewListener<String>() {
            @Override
            public void onItemViewClick(int type, String data, int postion, View view) {
                String current = tvNumCall.getText().toString().trim();
                // The action depends on position, not label. Index 9 clears and index 11 drops the
                // last character (nothing happens on empty text). Any other key appends its label,
                // so "12" followed by "5" gives "125".
                switch (postion) {
                    case 9:
                        tvNumCall.setText("");
                        break;
                    case 11:
                        //退格
                        if (current.length() > 0)
                            tvNumCall.setText(current.substring(0, current.length() - 1));
                        break;
                    default:
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(current).append(data);
                        tvNumCall.setText(stringBuffer.toString());
                        break;
                }
            }
        });
        // Horizontal orientation with two spans lays the recall items in two rows that scroll
        // sideways.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The numbers called before; a tap calls one again.
        rvRecallCall.setLayoutManager(linearLayoutManager);
        reCallAdapter = new ReCallAdapter(context);
        reCallAdapter.setItemViewListener(new ItemViewListener<String>() {
            @Override
            public void onItemViewClick(int type, String data, int postion, View view) {
                // Sends the item text exactly as listed, without the four-digit padding that
                // call() applies.
                mPresenter.getCall(token, stoken, phone, business_id, data);
            }
        });
        rvRecallCall.setAdapter(reCallAdapter);
    }

    private void initCallNum() {
        // The order must match the grid. The listener switches on position, so the clear and
        // backspace labels must stay at indexes 9 and 11.
        callNumList = new ArrayList<>();
        callNumList.add("7");
        callNumList.add("8");
        callNumList.add("9");
        callNumList.add("4");
        callNumList.add("5");
        callNumList.add("6");
        callNumList.add("1");
        callNumList.add("2");
        callNumList.add("3");
        callNumList.add("清空");
        callNumList.add("0");
        callNumList.add("退格");


    }


    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // An empty message falls back to a generic network-error toast.
        if (TextUtils.isEmpty(msg)){
            T.show(context,"网络错误，稍后重试");
        }else {
            T.show(context,msg);
        }
    }

    @Override
    public void returnCall(CommonCallBackBean bean) {
        // Only "0000" counts as success. The entry and unId are then cleared and the recall list
        // is requested again.
        if (TextUtils.equals("0000",bean.getStatus())){
            T.show(context,"呼叫成功");
            tvNumCall.setText("");
            unId = "";
            initReCallList();
        }else {
            T.show(context,"失败，请重试");
        }
    }

    @Override
    public void returnReCallList(ReCallBean bean) {
        // Any other status leaves the list that is already shown.
        if (TextUtils.equals("0000", bean.getStatus())) {
            reCallList.clear();
            reCallList.addAll(bean.getDataset_line());
            reCallAdapter.setDatas(reCallList);
        }
    }

    @Override
    public void returnEditCall(CommonCallBackBean bean) {
        if (TextUtils.equals("0000",bean.getStatus())){
            T.show(context,"取餐成功");
            tvNumCall.setText("");
            unId="";
            initReCallList();
        }else {
            T.show(context,"失败，请重试");
        }
    }

    @Override
    public void returnAutoCall(AutoCallBean bean) {
        if (TextUtils.equals("0000",bean.getStatus())){
            Drawable drawable_guan = context.getResources().getDrawable(R.mipmap.float_guan);
            Drawable drawable_kai = context.getResources().getDrawable(R.mipmap.float_kai);
            // "1" is handled as off and "0" as on, and both write AUTO_CALL_TIME into the time
            // field. Any other value leaves the icon, field and isAutoCall unchanged.
            switch (bean.getDataset().getIF_AUTO_CALL()){
                case "1":
                    //不开启
                    isAutoCall = false;
                    ivCalltimeCall.setImageDrawable(drawable_guan);
                    etTimeCall.setText(bean.getDataset().getAUTO_CALL_TIME());
                    // The toast appears only after a user change, not after the onResume check.
                    if (TextUtils.equals("EDIT",type)){
                        T.showShort(context, "自动叫号已关闭");
                    }

                    break;
                case "0":
                    isAutoCall = true;
                    if (TextUtils.equals("EDIT",type)){
                        T.showShort(context, "自动叫号开启成功");
                    }

                    ivCalltimeCall.setImageDrawable(drawable_kai);
                    etTimeCall.setText(bean.getDataset().getAUTO_CALL_TIME());
                    break;
            }

        }else {
            T.show(context,"失败，请重试");
        }

    }

    @OnClick({R.id.btn_back, R.id.tv_call, R.id.tv_calltime_call, R.id.iv_calltime_call,R.id.tv_edit_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_call:
                call(1);
                break;
            case R.id.tv_edit_call:
                // This button always requests "0" with the typed time, whatever isAutoCall holds.
                // An empty time stops the request and shows a prompt.
                type = "EDIT";
                String edit_call_time = etTimeCall.getText().toString().trim();
                //这里是自动叫号
                if (TextUtils.isEmpty(edit_call_time)) {
                    T.show(context, "请输入自动叫号的时间");
                } else {
                    mPresenter.getAutoCall(token, stoken, phone, "0", edit_call_time,type, business_id);
                }
                break;
            case R.id.tv_calltime_call:
                setAutoCall();
                break;
            case R.id.iv_calltime_call:
                setAutoCall();
                break;
        }
    }

    /**
     * 开启或关闭自动叫号
     */
    private void setAutoCall() {
        L.e("这里点击了 == "+isAutoCall);
        type = "EDIT";
        // Acts as a toggle. When the switch is on it sends "1" with an empty time. When off it
        // needs a time, so with the field at "5" it calls getAutoCall(..., "0", "5", "EDIT", ...).
        if (isAutoCall) {
            mPresenter.getAutoCall(token,stoken,phone,"1","",type,business_id);
        } else {
            String _edit_call_time =  etTimeCall.getText().toString().trim();
            if (TextUtils.isEmpty(_edit_call_time)) {
                T.show(context, "请输入自动叫号的时间");
            } else {
                mPresenter.getAutoCall(token, stoken, phone, "0", _edit_call_time,type, business_id);
            }
        }

    }


    /**
     * @param j 取餐
     */
    private void finishCall(int j) {
        // With j = 0 the entry is padded like in call(), so "42" becomes "0042", and an empty
        // entry returns after a prompt. With j = 1 an empty finishId is sent. Any other j sends
        // the finishId left from before.
        switch (j) {
            case 0:
                String current = tvNumCall.getText().toString().trim();
                if (TextUtils.isEmpty(current)) {
                    T.showShort(context, "请输入要关闭的订单号");
                    return;
                } else {
                    switch (current.length()) {
                        case 1:
                            finishId = "000" + current;
                            break;
                        case 2:
                            finishId = "00" + current;
                            break;
                        case 3:
                            finishId = "0" + current;
                            break;
                        case 4:
                        default:
                            finishId = current;
                            break;
                    }
                }
                break;
            case 1:
                finishId = "";
                break;
        }
        mPresenter.getEditCall(token,stoken,phone, business_id, finishId);
    }

    /**
     *
     * @param i 叫号
     */
    private void call(int i) {
        // An empty entry shows a prompt and sends nothing.
        String call = tvNumCall.getText().toString().trim();
        if (TextUtils.isEmpty(call)) {
            T.showShort(context, "请输入要呼叫的订单号");
        } else {
            switch (i) {
                case 1:
                    //不足四位时前面补零
                    switch (call.length()) {
                        case 1:
                            unId = "000" + call;
                            break;
                        case 2:
                            unId = "00" + call;
                            break;
                        case 3:
                            unId = "0" + call;
                            break;
                        case 4:
                        default:
                            unId = call;
                            break;
                    }
                    break;
            }
            L.e("呼叫的桌号 == " + unId);

            // Only i == 1 builds a fresh unId. Any other i would send whatever unId already holds,
            // and the only caller passes 1.
            mPresenter.getEditCall( token, stoken, phone, business_id,unId);
        }
    }
}
