/*
 * Runs a pickup-call screen where staff type an order number on a three-column keypad. Pressing
 * call pads the number to four digits and queues a spoken announcement. A second grid shows
 * numbers fetched through CallPresenter, and tapping one calls it again. Presenter results come
 * back through the CallContract.View methods, and each checks for status "0000" before updating
 * the screen. Announcements wait in callMap and are spoken in batches by reCall. isVoice stays
 * true while speech runs, so numbers entered during playback join the next batch instead of
 * starting a second stream.
 */
package com.beltevia.foodq.app.service.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.beltevia.foodq.interfaces.VoiceInterface;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.WordToTalkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br> ClassName:   TempCallActivity
 * <br> Description: 叫号
 * <br>
 * <br>
 */

public class TempCallActivity extends BaseActivity<CallPresenter, CallModel> implements CallContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_num_call)
    TextView tvNumCall;
    @BindView(R.id.rv_call)
    RecyclerView rvCall;
    @BindView(R.id.rv_recall_call)
    RecyclerView rvRecallCall;
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * Set to this activity in initView and passed to the adapters, toasts and the speech helper.
     */
    private Context context;
    /**
     * 键盘号数据
     */
    private List<String> callNumList;
    /**
     * 以前叫过的号
     */
    private List<String> reCallList = new ArrayList<>();
    /**
     * 补齐之后的待呼号
     */
    private String unId = "";
    /**
     * The numbers called before, made in initRv; returnReCallList fills it.
     */
    private ReCallAdapter reCallAdapter;
    /**
     * 补齐之后的完成取餐的订单
     */
    private String finishId = "";
    /**
     * Maps a padded order number to its announcement text until reCall takes it. Queuing the same
     * number again before it is spoken replaces the text, so one number is never held twice.
     */
    private Map<String, String> callMap = new HashMap<>();

    /**
     * Scratch list of keys to remove after iterating callMap, since removing inside the entrySet
     * loop would throw ConcurrentModificationException.
     */
    private List<String> delCallLise = new ArrayList<>();
    /**
     * 当前是否正在播放语音
     */
    private boolean isVoice = false;
    TextView tvFinishAll;
    /**
     * Counts reCall runs, used only in the log.
     */
    private int nummm = 0;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_call;
    }

    @Override
    public void initView() {
        tvTitleText.setText("叫号");
        context = this;
        // Order matters here. The keypad list must exist before initRv hands it to the adapter,
        // and reCallAdapter must exist before the recall list reply reaches returnReCallList.
        initCallNum();
        initRv();
        initReCallList();
    }

    private void initRv() {
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvCall.setLayoutManager(layoutManager);
        final CallNumberAdapter callNumberAdapter = new CallNumberAdapter(context);
        rvCall.setAdapter(callNumberAdapter);
        callNumberAdapter.setDatas(callNumList);
        callNumberAdapter.setItemViewListener(new ItemViewListener<String>() {
            @Override
            public void onItemViewClick(int i, String o, int i1, View view) {
                // i1 is the tapped position in the twelve-item keypad list. Positions 9 and 11 are
                // the clear and backspace keys, and every other position appends its label, so
                // position 10 appends "0".
                String beforeNum = tvNumCall.getText().toString().trim();
                switch (i1) {
                    case 9:
                        //清空
                        tvNumCall.setText("");
                        break;
                    case 11:
                        //退格
                        if (beforeNum.length() > 0) {
                            // For example "123" becomes "12", and an empty display is left as it
                            // is.
                            tvNumCall.setText(beforeNum.substring(0, beforeNum.length() - 1));
                        }
                        break;
                    default:
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(beforeNum).append(o);
                        tvNumCall.setText(stringBuffer.toString());
                        break;
                }
            }
        });
        /**
         * 创建一个两列的横向 GridLayoutManager，给以前叫过的号；点一个再叫一次
         */
        final GridLayoutManager layoutManager2 = new GridLayoutManager(context, 2);
        layoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
        rvRecallCall.setLayoutManager(layoutManager2);
        reCallAdapter = new ReCallAdapter(context);
        reCallAdapter.setItemViewListener(new ItemViewListener<String>() {
            @Override
            public void onItemViewClick(int type, String data, int postion, View view) {
                // The tapped number is sent to the presenter as stored, with no padding and
                // without going through the local speech queue.
                mPresenter.getCall(token, stoken, phone, business_id, data);
            }
        });
        rvRecallCall.setAdapter(reCallAdapter);
    }

    private void initCallNum() {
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

    /**
     * Reads the typed number, queues its announcement and clears the display. An empty entry only
     * shows a toast.
     */
    private void tempCall() {
        String s = tvNumCall.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            // This left-pads to four digits, for example "7" becomes "0007". Longer input is
            // called as typed.
            switch (s.length()) {
                case 1:
                    finishId = "000" + s;
                    break;
                case 2:
                    finishId = "00" + s;
                    break;
                case 3:
                    finishId = "0" + s;
                    break;
                case 4:
                default:
                    finishId = s;
                    break;
            }
            tvNumCall.setText("");
            StringBuffer stringBuffer = new StringBuffer();
            // For input "12" the text is "请，0012号顾客取餐。" written twice, so one queue item announces
            // the number two times.
            String ss = "请，" + finishId + "号顾客取餐。";
            stringBuffer.append(ss).append(ss);
            L.e("isvoice ===== " + isVoice);
            callMap.put(finishId, stringBuffer.toString());
            // When speech is already running, the isFinished callback of the current batch calls
            // reCall and picks this entry up.
            if (!isVoice) {
                reCall();
            }
        } else {
            T.showShort(context, "请输入要呼叫的订单号");
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_call:
                tempCall();
                break;
        }
    }

    /**
     * 调用语音
     */
    private void callVoice(String s) {
        L.e("voice == " + s);
        isVoice = true;
        // Speaks the given text. When it ends, any announcements queued meanwhile are drained by
        // reCall; otherwise the busy flag is cleared.
        WordToTalkUtils.getInstance().toTalk(context, s, new VoiceInterface() {
            @Override
            public void isFinished() {
                if (callMap.size() > 0) {
                    reCall();
                } else {
                    isVoice = false;
                }
            }
        });
    }

    /**
     * 自动循环获取map中的值
     */
    private void reCall() {
        nummm++;
        L.e("nummmmmm == " + nummm);
        isVoice = true;
        /**添加要播放的位置*/
        StringBuffer stringBuffer = new StringBuffer();
        // Joins every queued announcement into one string and records each key. HashMap iteration
        // order is not insertion order, so several numbers in one batch may be spoken in any
        // order.
        for (Map.Entry<String, String> entry : callMap.entrySet()) {
            delCallLise.add(entry.getKey());
            stringBuffer.append(entry.getValue());
        }
        for (String key : delCallLise) {
            callMap.remove(key);
        }
        // Clearing the scratch list keeps this batch's keys out of the next removal pass.
        delCallLise.clear();
        String s = stringBuffer.toString();
        L.e("再次获取到到语音  ===== " + s);
        WordToTalkUtils.getInstance().toTalk(context, s, new VoiceInterface() {
            @Override
            public void isFinished() {
                // Numbers queued while this batch was speaking start another batch. Only an empty
                // map ends the loop, which lets tempCall start a fresh one.
                if (callMap.size() > 0) {
                    reCall();
                } else {
                    L.e("这里是语音结束的else");
                    isVoice = false;
                }
            }
        });
    }

    /**
     * 销单
     */
    private void finishCall(int isAll) {
        // isAll 0 sends the typed number, padded the same way as in tempCall, and empty input only
        // shows a toast and returns. isAll 1 sends an empty id.
        switch (isAll) {
            case 0:
                String s = tvNumCall.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    switch (s.length()) {
                        case 1:
                            finishId = "000" + s;
                            break;
                        case 2:
                            finishId = "00" + s;
                            break;
                        case 3:
                            finishId = "0" + s;
                            break;
                        case 4:
                            finishId = s;
                            break;
                        default:
                            break;
                    }
                } else {
                    T.showShort(context, "请输入要关闭的订单号");
                    return;
                }
                break;
            case 1:
                finishId = "";
                break;
            default:
                break;
        }
        mPresenter.getEditCall(token, stoken, phone, business_id, finishId);
    }


    /**
     * 叫号，flag 为 1 时补齐号码
     */
    private void call(int flag) {
        String s = tvNumCall.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            switch (flag) {
                case 1:
                    // For example "5" becomes "0005" before it is sent with getCall.
                    switch (s.length()) {
                        case 1:
                            unId = "000" + s;
                            break;
                        case 2:
                            unId = "00" + s;
                            break;
                        case 3:
                            unId = "0" + s;
                            break;
                        case 4:
                            unId = s;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            L.e("呼叫的桌号 == " + unId);
            mPresenter.getCall(token, stoken, phone, business_id, unId);
        } else {
            T.showShort(context, "请输入要呼叫的订单号");
        }
    }

    @Override
    public void returnAutoCall(AutoCallBean autoCallBean) {

    }

    @Override
    public void returnReCallList(ReCallBean reCallBean) {
        // The list is emptied before the status check, and the adapter gets the list only when the
        // status is "0000".
        reCallList.clear();
        if (TextUtils.equals("0000", reCallBean.getStatus())) {
            if (reCallBean.getDataset_line().size() > 0) {
                reCallList.addAll(reCallBean.getDataset_line());
            }
            reCallAdapter.setDatas(reCallList);
        }
    }

    @Override
    public void returnCall(CommonCallBackBean commonCallBackBean) {
        // On success the display and unId are cleared and the recall list is requested again, so
        // the second grid is reloaded from the presenter.
        if (TextUtils.equals("0000", commonCallBackBean.getStatus())) {
            T.show(context, "呼叫成功");
            tvNumCall.setText("");
            unId = "";
            initReCallList();
        } else {
            T.show(context, "失败，请重试");
        }
    }

    @Override
    public void returnEditCall(CommonCallBackBean commonCallBackBean) {
        // Same reset and reload as returnCall, shown with the pickup-done message.
        if (TextUtils.equals("0000", commonCallBackBean.getStatus())) {
            T.show(context, "取餐成功");
            tvNumCall.setText("");
            unId = "";
            initReCallList();
        } else {
            T.show(context, "失败，请重试");
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }


    private void initReCallList() {
        // Requests the recently called numbers for this business, passing an empty string as the
        // last argument.
        mPresenter.getReCallList(token, stoken, phone, business_id, "");
    }

}
