/*
 * Lets a store adjust its settings on one screen: the online and offline checkout switches, the
 * call confirmation, the packaging fee, the takeaway platform links, the Wi-Fi name and password,
 * the call time and the WeChat and Alipay code images. initView takes each starting value from
 * S.get and sets the widgets, and only then attaches the switch listeners. Each listener or dialog
 * sends a request through mPresenter, and the matching return* callback writes the new value with
 * S.put and updates the views. onResume asks for the takeaway status; a "YES" reply leads to
 * setWaiMaiInfo, and that reply fills switchWaiMaiBean, which the bind clicks need. The fields
 * updateBeforeOrAfter, wxOrAli and the two photo lists carry state from a click or toggle to its
 * later result callback.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.my.bean.SwitchWaiMaiBean;
import com.beltevia.foodq.app.my.bean.UpdateWaiMaiBean;
import com.beltevia.foodq.app.my.contract.SettingContract;
import com.beltevia.foodq.app.my.model.SettingModel;
import com.beltevia.foodq.app.my.presenter.SettingPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.rey.material.widget.Switch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    //微信
    @BindView(R.id.iv_upload_wx)
    ImageView iv_upload_wx;
    //阿里
    @BindView(R.id.iv_upload_alipay)
    ImageView iv_upload_alipay;

    /**
     * Shows the Wi-Fi password from wifiPwd, not a network name. The name dialog reads this text
     * as the current password when it sends a new name.
     */
    @BindView(R.id.tv_wifi)
    TextView tvWifi;

    /**
     * Shows the call time with "秒" appended, for example "60秒". That form comes from both the
     * default in initView and returnEditTime.
     */
    @BindView(R.id.tv_time_call)
    TextView tvTimeCall;

    @BindView(R.id.tv_meituan)
    LinearLayout tvMeituan;
    /**
     * Each platform status label is set by updateBindStatus from the matching state in
     * switchWaiMaiBean.
     */
    @BindView(R.id.tv_meituan_status)
    TextView tvMeituanStatus;
    @BindView(R.id.tv_baidu)
    LinearLayout tvBaidu;
    @BindView(R.id.tv_baidu_status)
    TextView tvBaiduStatus;
    @BindView(R.id.tv_eleme_status)
    TextView tvElemeStatus;
    @BindView(R.id.tv_eleme)
    LinearLayout tvEleme;

    /**
     * Shows or hides layout_personage, and sends IS_ACCOUNT through requestUploadPhoto.
     */
    @BindView(R.id.switch_personage)
    Switch switch_personage;

    @BindView(R.id.linear_wifi)
    LinearLayout linearWifi;

    @BindView(R.id.linear_wifi_name)
    LinearLayout linear_wifi_name;
    @BindView(R.id.tv_wifi_name)
    TextView tv_wifi_name;

    @BindView(R.id.rl_time_call)
    RelativeLayout rlTimeCall;
    @BindView(R.id.switch_before_online)
    Switch switch_before_online;//开启线上挂单
    @BindView(R.id.switch_after_online)
    Switch switch_after_online;
    @BindView(R.id.switch_offline)
    Switch switch_offline;
    @BindView(R.id.switch_is_packge)
    Switch switch_is_packge;//开启打包费设置

    /*确认是否需要再次点击呼叫*/
    @BindView(R.id.switch_is_need_confirm)
    Switch switch_is_need_confirm;//需要呼叫
    /**
     * Shown only while switch_offline is checked; switchTiShi sets this.
     */
    @BindView(R.id.layout_isneed_confirm)
    LinearLayout layout_isneed_confirm;//需要呼叫
    /**
     * Visible only when offline is on and confirmation is off. In every other combination
     * switchTiShi hides it.
     */
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;

    /*个人账户*/
    @BindView(R.id.layout_personage)
    LinearLayout layout_personage;

    /**
     * Sends "YES" or "NO" rather than "1"/"0". The saved flag under "isopenwaimai" changes only
     * when the reply comes back.
     */
    @BindView(R.id.switch_is_waimai)
    Switch switchIsWaimai;


    /**
     * Holds the three platform bind rows. Every place that sets the takeaway state also sets this
     * row's visibility, visible only when the state is on.
     */
    @BindView(R.id.linear_bind_waimai)
    LinearLayout linearBindWaimai;
    /**
     * Local file paths from the picker or preview. The picker is limited to one photo, and only
     * index 0 is ever used, for display and for upload.
     */
    private ArrayList<String> weChatPhotos = new ArrayList<>();
    private ArrayList<String> alipayphotos = new ArrayList<>();
    /**
     * Holds the last password typed in the dialog. returnSetWifi reads it, so it must be set
     * before that reply arrives.
     */
    private String wifiPwd = "";
    private String wifiName = "";
    /**
     * Set only after the time input passes the checks in the dialog. returnEditTime reads it to
     * build the "N秒" label.
     */
    private String defultTime;
    /**
     * Both online switches call the same presenter method, so this flag records which one sent the
     * latest request; returnSwitchOnLineStatus reads it to decide whether an after-online reply
     * also turns offline on.
     */
    private boolean updateBeforeOrAfter=true;

    /**
     * Gives the presenter this view and mModel, so its replies come back to the return* methods
     * below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * wifiName has to be read before setPhoto runs, because setPhoto puts it on tv_wifi_name.
     */
    @Override
    public void initView() {
        tvTitle.setText("设置");
        wifiPwd = (String) S.get("wifipwd", "");
        tvWifi.setText(wifiPwd);
        wifiName = (String) S.get("wifiname", "");
        // With no value under "defult_time" the label shows "60秒", which is the same form
        // returnEditTime writes.
        tvTimeCall.setText((String) S.get("defult_time", "60秒"));
        setPhoto();
    }

    /**
     * Paths relative to R.string.oss_base_url. An empty string means no image has been uploaded
     * for that side, and the click, result and toggle code all branch on that.
     */
    private String wxUrl;
    private String aliUrl;

    /**
     * Despite its name, this also fills the Wi-Fi name and runs setSwitchCallStatus, so every
     * switch is set and given its listener here.
     */
    private void setPhoto() {
        wxUrl = (String) S.get("wxpayphoto", "");
        aliUrl = (String) S.get("ALIpayphoto", "");
        // A null or empty name shows the placeholder "暂无" instead.
        if (wifiName != null && !wifiName.equals("")) {
            tv_wifi_name.setText(wifiName);
        } else {
            tv_wifi_name.setText("暂无");
        }
        setSwitchCallStatus();
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // With no uploaded path, the add-picture icon is shown, and clicking it opens the picker.
        if (wxUrl.equals("")) {
            Glide.with(this).load(R.mipmap.icon_pic_add).apply(options).thumbnail(0.1f).into(iv_upload_wx);
        } else {
            Glide.with(this).load(getString(R.string.oss_base_url) + wxUrl).apply(options).thumbnail(0.1f).into(iv_upload_wx);
        }
        if (aliUrl.equals("")) {
            Glide.with(this).load(R.mipmap.icon_pic_add).apply(options).thumbnail(0.1f).into(iv_upload_alipay);
        } else {
            Glide.with(this).load(getString(R.string.oss_base_url) + aliUrl).apply(options).thumbnail(0.1f).into(iv_upload_alipay);
        }
    }

    /**
     * Runs on every resume, including coming back from the web page opened by startBindWaiMai. The
     * switch is first set from the "isopenwaimai" value, and the status reply can then change the
     * saved value and the row visibility.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getWaiMaiStatus(token, stoken, business_id);
        if(((String) S.get("isopenwaimai", "0")).equals("1")){
            switchIsWaimai.setChecked(true);
            linearBindWaimai.setVisibility(View.VISIBLE);
        }else{
            switchIsWaimai.setChecked(false);
            linearBindWaimai.setVisibility(View.GONE);
        }
    }

    /**
     * Only the string "1" checks a switch; any other value leaves it unchecked. All checked states
     * are set before any listener is attached, so this first setup sends no requests.
     */
    private void setSwitchCallStatus() {
        String hasOnline = (String) S.get("isbeforeonline", "0");
        String hasAfterOnline = (String) S.get("isafteronline", "0");
        String isOffline = (String) S.get("isoffline", "0");
        String isPackage = (String) S.get("ispackege", "0");
        String isNeedConfirm = (String) S.get("isneedconfirm", "0");
        String is_open_waimai = (String) S.get("isopenwaimai", "0");
        String account_set = (String) S.get("isaccount", "0");

        if (hasOnline.equals("1")) {
            switch_before_online.setChecked(true);
        } else {
            switch_before_online.setChecked(false);
        }

        if (hasAfterOnline.equals("1")) {
            switch_after_online.setChecked(true);
        } else {
            switch_after_online.setChecked(false);
        }

        // switchTiShi runs after the offline state and again after the confirm state. The second
        // call is the one that sees both final values.
        if (isOffline.equals("1")) {
            switch_offline.setChecked(true);
            switchTiShi();
        } else {
            switch_offline.setChecked(false);
            switchTiShi();
        }

        if (isNeedConfirm.equals("1")) {
            switch_is_need_confirm.setChecked(true);
            switchTiShi();
        } else {
            switch_is_need_confirm.setChecked(false);
            switchTiShi();
        }

        if (isPackage.equals("1")) {
            switch_is_packge.setChecked(true);
        } else {
            switch_is_packge.setChecked(false);
        }
        if (is_open_waimai.equals("1")) {
            switchIsWaimai.setChecked(true);
            linearBindWaimai.setVisibility(View.VISIBLE);
        }else{
            switchIsWaimai.setChecked(false);
            linearBindWaimai.setVisibility(View.GONE);
        }
        // The account switch also decides whether the two code images (layout_personage) are
        // visible.
        if(account_set.equals("1")){
            switch_personage.setChecked(true);
            layout_personage.setVisibility(View.VISIBLE);
        }else{
            switch_personage.setChecked(false);
            layout_personage.setVisibility(View.GONE);
        }


        // Each listener sends its request at once, but the value under S is written only in the
        // matching return* callback, after a "0000" status.
        switch_before_online.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                L.i("onCheckedChanged");
                // Set before the request to mark this switch as the latest sender. The other
                // flag is taken from the other switch, so the server always receives both flags
                // as the screen shows them.
                updateBeforeOrAfter = true;
                String after_status = switch_after_online.isChecked() ? "1" : "0";
                if (checked) {
                    mPresenter.setSwitchOnLineStatus(token, stoken, phone, business_id, "1",after_status);
                } else {
                    // At least one of the three checkout switches must stay on. Turning this one
                    // off while both others are off sends nothing, shows a message and checks the
                    // switch again.
                    if(switch_offline.isChecked()||switch_after_online.isChecked()){
                        mPresenter.setSwitchOnLineStatus(token, stoken, phone, business_id, "0",after_status);
                    }else{
                        T.show(SettingActivity.this, "线上和线下结账不能同时关闭");
                        switch_before_online.setChecked(true);
                    }
                }

            }
        });

        switch_after_online.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                // Mirrors the before-online listener: this switch is marked as the latest sender,
                // and the before-online switch's state goes with the request.
                updateBeforeOrAfter = false;
                String before_online = switch_before_online.isChecked() ? "1" : "0";
                if (checked) {
                    mPresenter.setSwitchOnLineStatus(token, stoken, phone, business_id, before_online, "1");
                } else {
                    // Same rule as in the before-online listener: switching after-online off is
                    // allowed only if offline or before-online is still on.
                    if(switch_offline.isChecked()||switch_before_online.isChecked()){
                        mPresenter.setSwitchOnLineStatus(token, stoken, phone, business_id, before_online,"0");
                    }else{
                        T.show(SettingActivity.this, "线上和线下结账不能同时关闭");
                        switch_after_online.setChecked(true);
                    }
                }

            }
        });

        // The offline switch follows the same rule. It can go off only while at least one online
        // switch is on; otherwise it is checked again and no request is sent.
        switch_offline.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mPresenter.setSwitchOffLineStatus(token, stoken, phone, business_id, "1");
                } else {
                    if(switch_before_online.isChecked()||switch_after_online.isChecked()){
                        mPresenter.setSwitchOffLineStatus(token, stoken, phone, business_id, "0");
                    }else{
                        T.show(SettingActivity.this, "线上和线下结账不能同时关闭");
                        switch_offline.setChecked(true);
                    }
                }
            }
        });
        // The switchTiShi hint is not changed here. returnSwitchConfirm does that after a "0000"
        // reply.
        switch_is_need_confirm.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mPresenter.setSwitchConfirm(token, stoken, phone, business_id, "1");
                } else {
                    mPresenter.setSwitchConfirm(token, stoken, phone, business_id, "0");
                }
            }
        });

        // Sends "1" or "0". "ispackege" is written only by returnSwitchPackge after a "0000"
        // reply.
        switch_is_packge.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mPresenter.setSwitchPackge(token, stoken, phone, business_id, "1");
                } else {
                    mPresenter.setSwitchPackge(token, stoken, phone, business_id, "0");
                }
            }
        });

        // The platform rows appear or hide only after returnUpdateWaimaiStatus reads STATE from
        // the reply, not from this toggle.
        switchIsWaimai.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mPresenter.setUpdateWaimaiStatus(token, stoken, business_id, "YES");
                } else {
                    mPresenter.setUpdateWaimaiStatus(token, stoken, business_id, "NO");
                }
            }
        });


        // Turning the switch on with no uploaded WeChat path sends nothing and only shows the
        // image area. The request then happens when an image is picked in onActivityResult.
        switch_personage.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    layout_personage.setVisibility(View.VISIBLE);
                    if(!wxUrl.equals("")){
                        requestUploadPhoto("1");
                    }

                } else {
                    layout_personage.setVisibility(View.GONE);
                    // Turning it off always sends IS_ACCOUNT "0". Because the lists start empty,
                    // this sends no files unless both images were picked on this screen.
                    requestUploadPhoto("0");
                }
            }
        });
    }

    /**
     * 更新绑定信息
     */
    private void updateBindStatus() {
        // The switch and the rows are first set from the "isopenwaimai" value, so they match what
        // the status replies last wrote.
        if(((String) S.get("isopenwaimai", "0")).equals("1")){
            switchIsWaimai.setChecked(true);
            linearBindWaimai.setVisibility(View.VISIBLE);
        }else{
            switchIsWaimai.setChecked(false);
            linearBindWaimai.setVisibility(View.GONE);
        }
        // Skipped while no info reply has succeeded. Each label reads "解绑" when the platform's
        // state is "YES" and "绑定" otherwise, for example BAI_STATE "NO" gives "绑定".
        if (switchWaiMaiBean != null) {
            if (switchWaiMaiBean.getDataset().getBAI_STATE().equals("YES")) {
                tvBaiduStatus.setText("解绑");
            } else {
                tvBaiduStatus.setText("绑定");
            }
            if (switchWaiMaiBean.getDataset().getMEI_STATE().equals("YES")) {
                tvMeituanStatus.setText("解绑");
            } else {
                tvMeituanStatus.setText("绑定");
            }
            if (switchWaiMaiBean.getDataset().getE_STATE().equals("YES")) {
                tvElemeStatus.setText("解绑");
            } else {
                tvElemeStatus.setText("绑定");
            }
        }

    }

    /**
     * Set on every image click and read in onActivityResult, which uses it to decide which image
     * and list the picker or preview result belongs to.
     */
    private boolean wxOrAli=false;//true:微信 false:阿里
    private File wxBitmapFile;
    private File aliBitmapFile;
    /**
     * Handles the plain clicks; the switches are handled by their own listeners set up in
     * setSwitchCallStatus.
     */
    @OnClick({R.id.btn_back, R.id.tv_meituan,R.id.tv_eleme, R.id.tv_baidu, R.id.iv_upload_wx, R.id.iv_upload_alipay, R.id.linear_wifi,R.id.linear_wifi_name,R.id.rl_time_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.btn_back:
                finish();
                break;
            // Three cases. With an uploaded path, the remote image is previewed without a delete
            // button. With a local pick but no upload, the pick is previewed and can be deleted.
            // With neither, the picker opens for one photo.
            case R.id.iv_upload_wx:
                wxOrAli = true;
                if(wxUrl.equals("")){
                    if(weChatPhotos.size()>0){
                        PhotoPreview.builder()
                                .setPhotos(weChatPhotos)
                                .setCurrentItem(0)
                                .start(this);
                    }else{
                        //打开图片选择器
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setSelected(weChatPhotos)
                                .start(this);
                    }
                }else{
                    // The full remote address is wrapped in a one-item list, because the preview
                    // only accepts a list.
                    ArrayList<String> netPic = new ArrayList<>();
                    netPic.add(getString(R.string.oss_base_url)+ wxUrl);
                    PhotoPreview.builder()
                            .setPhotos(netPic)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(this);

                }
                break;
            // Same three cases as the WeChat image, but for aliUrl and alipayphotos, and wxOrAli
            // is set to false.
            case R.id.iv_upload_alipay:
                wxOrAli = false;
                if(aliUrl.equals("")){
                    if(alipayphotos.size()>0){
                        PhotoPreview.builder()
                                .setPhotos(alipayphotos)
                                .setCurrentItem(0)
                                .start(this);
                    }else{
                        //打开图片选择器
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setSelected(alipayphotos)
                                .start(this);
                    }
                }else{
                    ArrayList<String> netPic = new ArrayList<>();
                    netPic.add(getString(R.string.oss_base_url)+ aliUrl);
                    PhotoPreview.builder()
                            .setPhotos(netPic)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(this);
                }

                break;
            // The new password is sent together with the name currently shown in tv_wifi_name, so
            // the name is sent again unchanged.
            case R.id.linear_wifi:
                new MaterialDialog.Builder(this)
                        .content("设置wifi密码")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("请输入wifi密码", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                wifiPwd = input.toString();
                                mPresenter.setBusinessWifi(token, stoken, phone, business_id, wifiPwd, tv_wifi_name.getText().toString());
                            }
                        }).show();
                break;
            // Sends the new name with the password text from tvWifi. Both dialogs update wifiPwd
            // or wifiName before the request, and returnSetWifi then shows them.
            case R.id.linear_wifi_name:
                new MaterialDialog.Builder(this)
                        .content("设置wifi名称")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("请输入wifi名", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                wifiName = input.toString();
                                mPresenter.setBusinessWifi(token, stoken, phone, business_id, tvWifi.getText().toString(), wifiName);
                            }
                        }).show();
                break;
            // Empty input is ignored. Input that does not parse, including a number too large for
            // an int such as "99999999999", is also ignored silently. Values under 5 only show a
            // message: "3" is refused, while "10" is sent as "10".
            case R.id.rl_time_call:
                new MaterialDialog.Builder(this)
                        .content("请设置时间，最小5秒")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请设置时间，最小5秒", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (TextUtils.isEmpty(input.toString())) return;
                                int time;
                                try {
                                    time = Integer.parseInt(input.toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                if (time < 5) {
                                    T.showShort(SettingActivity.this, "最少输入5秒");
                                } else {
                                    // The typed text is kept as-is, so leading zeros stay: "05"
                                    // passes the check and is later shown as "05秒".
                                    defultTime = input.toString();
                                    mPresenter.setEditTime(token, stoken, phone, business_id, defultTime);
                                }
                            }
                        }).show();
                break;
            //美团
            case R.id.tv_meituan:
                startBindWaiMai("MT");
                break;
            //百度
            case R.id.tv_baidu:
                //百度外卖
                startBindWaiMai("BD");

                break;
            case R.id.tv_eleme:
                //饿了么
                startBindWaiMai("ELM");

                break;
            default:
                break;
        }
    }

    /**
     * Handles results from both the picker and the preview. The chosen paths are read from the
     * same extra in both cases, so deleting the only photo in the preview returns an empty list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("onActivityResult");
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE||requestCode==PhotoPreview.REQUEST_CODE ) {
                List<String> pathsPic = null;
                if (data != null) {
                    pathsPic = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                // If the chosen side already has an uploaded path, the remote preview was shown,
                // and its result is ignored.
                if(wxOrAli && !wxUrl.equals("")){
                    return;
                }
                if(!wxOrAli && !aliUrl.equals("")){
                    return;
                }
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                if(wxOrAli){//微信收款码
                    // The list is replaced, not added to. A missing intent or an empty result
                    // leaves it empty, which puts the add icon back.
                    weChatPhotos.clear();
                    if (pathsPic != null) {
                        weChatPhotos.addAll(pathsPic);
                    }
                    if(weChatPhotos.size()>0){
                        Uri PicPath = Uri.fromFile(new File(weChatPhotos.get(0)));
                        Glide.with(this).load(PicPath).apply(options).thumbnail(0.1f).into(iv_upload_wx);
                    }else{
                        Glide.with(this).load(R.mipmap.icon_pic_add).apply(options).thumbnail(0.1f).into(iv_upload_wx);
                    }
                    // IS_ACCOUNT "1" is sent after each pick. The files go with it only when both
                    // lists hold a path (see requestUploadPhoto).
                    requestUploadPhoto("1");

                }else{//支付宝收款码
                    alipayphotos.clear();
                    if (pathsPic != null) {
                        alipayphotos.addAll(pathsPic);
                    }
                    if(alipayphotos.size()>0){
                        Uri PicPath = Uri.fromFile(new File(alipayphotos.get(0)));
                        Glide.with(this).load(PicPath).apply(options).thumbnail(0.1f).into(iv_upload_alipay);
                    }else{
                        Glide.with(this).load(R.mipmap.icon_pic_add).apply(options).thumbnail(0.1f).into(iv_upload_alipay);
                    }
                    requestUploadPhoto("1");
                }
            }
        }
    }

    /**
     * 请求上传收款码
     */
    private void requestUploadPhoto(String isaccount) {
        // The presenter receives the form parts, not a built body.
        List<MultipartBody.Part> parts;
        // Both images are attached only when both lists are non-empty. For example, with a WeChat
        // pick and no Alipay pick, only the five text fields are sent.
        if (weChatPhotos.size() > 0&&alipayphotos.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)//表单类型
                    .addFormDataPart("TOKEN", token)
                    .addFormDataPart("STOKEN", stoken)
                    .addFormDataPart("USERID", phone)
                    .addFormDataPart("BUSINESS_ID", business_id)
                    .addFormDataPart("IS_ACCOUNT", isaccount);
            // Only the first path of each list is uploaded, matching the one-photo limit of the
            // picker.
            File wxfile = new File(weChatPhotos.get(0));
            File alifile = new File(alipayphotos.get(0));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), wxfile);
            builder.addFormDataPart("WX_QCODE", wxfile.getName(), body);
            RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), alifile);
            builder.addFormDataPart("ALI_QCODE", alifile.getName(), body2);
            // The builder is built only so that its parts can be taken for
            // mPresenter.setSwitchAccount.
            parts = builder.build().parts();
            mPresenter.setSwitchAccount(parts);
        } else {
            parts = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)//表单类型
                    .addFormDataPart("TOKEN", token)
                    .addFormDataPart("STOKEN", stoken)
                    .addFormDataPart("USERID", phone)
                    .addFormDataPart("BUSINESS_ID", business_id)
                    .addFormDataPart("IS_ACCOUNT", isaccount)
                    .build()
                    .parts();
            mPresenter.setSwitchAccount(parts);
        }

    }

    /**
     * Stays null until returnWaiMaiInfo gets a "0000" reply. startBindWaiMai refuses to open
     * anything until then.
     */
    SwitchWaiMaiBean switchWaiMaiBean;

    /**
     * 开始绑定外卖
     */
    private void startBindWaiMai(String WAIMAI) {
        // Shows an error message instead of opening a page when the platform links have not been
        // loaded yet.
        if (switchWaiMaiBean == null || switchWaiMaiBean.getDataset() == null) {
            T.show(this, "地址获取出错，请重试");
            return;
        }
        // Each code opens CustomWebActivity with flag "waimai" and that platform's link under
        // "url_flag". Only "MT", "BD" and "ELM" are passed from onViewClicked.
        switch (WAIMAI) {
            case "MT":
                Intent intent = new Intent(SettingActivity.this, CustomWebActivity.class);
                intent.putExtra("flag", "waimai");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url_flag", switchWaiMaiBean.getDataset().getMeiTuanUrl());
                startActivity(intent);
                break;
            case "BD":
                Intent intentbd = new Intent(SettingActivity.this, CustomWebActivity.class);
                intentbd.putExtra("flag", "waimai");
                intentbd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentbd.putExtra("url_flag", switchWaiMaiBean.getDataset().getBaiduUrl());
                startActivity(intentbd);
                break;
            case "ELM":
                Intent intentelm = new Intent(SettingActivity.this, CustomWebActivity.class);
                intentelm.putExtra("flag", "waimai");
                intentelm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentelm.putExtra("url_flag", switchWaiMaiBean.getDataset().getElemeUrl());
                startActivity(intentelm);
                break;
            default:
                T.show(this, "获取信息异常，请重试");
                break;
        }
    }

    /**
     * Maps the presenter's loading calls onto the base activity's progress bar.
     */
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

    }


    /**
     * 挂单提示框
     */
    private void switchTiShi() {
        // Three outcomes. Offline off hides both views. Offline on with confirmation on shows the
        // layout and hides the hint. Offline on with confirmation off shows both.
        if (switch_offline.isChecked()) {
            layout_isneed_confirm.setVisibility(View.VISIBLE);
            if (switch_is_need_confirm.isChecked()) {
                tv_tishi.setVisibility(View.GONE);
            } else {
                tv_tishi.setVisibility(View.VISIBLE);
            }
        } else {
            layout_isneed_confirm.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLaouytId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void returnSetWifi(CommonCallBackBean data) {
        if (wifiPwd.equals("")) {
            S.put("wifipwd", wifiPwd);
            tvWifi.setText(tvWifi.getText().toString());
        } else {
            S.put("wifipwd", wifiPwd);
            tvWifi.setText(wifiPwd);
        }

        // An empty wifiName leaves the label as it is and writes nothing under "wifiname".
        if (wifiName.equals("")) {
            tv_wifi_name.setText(tv_wifi_name.getText().toString());

        } else {
            S.put("wifiname", wifiName);
            tv_wifi_name.setText(wifiName);
        }
    }

    /**
     * Writes the confirmation flag and only then refreshes the hint, so the hint follows the
     * confirmed state. Any other status only shows the server message.
     */
    @Override
    public void returnSwitchConfirm(CommonCallBackBean commonCallBackBean) {
        if (commonCallBackBean.getStatus().equals("0000")) {
            T.show(this, "更新状态成功");
            if (switch_is_need_confirm.isChecked()) {
                S.put("isneedconfirm", "1");
                switchTiShi();
            } else {
                S.put("isneedconfirm", "0");
                switchTiShi();
            }
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    /**
     * On "0000" it shows a message and deletes either file field that is not null; any other
     * status shows getMsg.
     */
    @Override
    public void returnSwitchAccount(CommonCallBackBean commonCallBackBean) {
        if (commonCallBackBean.getStatus().equals("0000")) {
            T.show(this, "更新状态成功");
            if(wxBitmapFile!=null){
                wxBitmapFile.delete();
            }
            if(aliBitmapFile!=null){
                aliBitmapFile.delete();
            }
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    /**
     * TextUtils.equals is used so that a null status falls to the failure message. On success the
     * label and the "defult_time" value both get the "N秒" form, for example "10秒".
     */
    @Override
    public void returnEditTime(CommonCallBackBean commonCallBackBean) {
        if (TextUtils.equals("0000", commonCallBackBean.getStatus())) {
            T.showShort(this, "设置成功");
            S.put("defult_time", defultTime + "秒");
            tvTimeCall.setText(defultTime + "秒");
        } else {
            T.showShort(this, "设置失败请重试");
        }
    }

    /**
     * Keeps the reply only on "0000", so a failed refresh leaves any earlier switchWaiMaiBean in
     * place before the labels are rebuilt.
     */
    @Override
    public void returnWaiMaiInfo(SwitchWaiMaiBean data) {
        if (data.getStatus().equals("0000")) {
            switchWaiMaiBean = data;
            updateBindStatus();
        } else {
            T.show(this, data.getMsg());
        }
    }

    /**
     * STATE in the reply decides the outcome, not the switch. "YES" writes "1", shows the rows and
     * requests the platform links; anything else writes "0" and hides them.
     */
    @Override
    public void returnUpdateWaimaiStatus(UpdateWaiMaiBean updateWaiMaiBean) {
        if (updateWaiMaiBean.getStatus().equals("0000")) {
            if (updateWaiMaiBean.getDataset().getSTATE().equals("YES")) {
                S.put("isopenwaimai", "1");
                linearBindWaimai.setVisibility(View.VISIBLE);
                mPresenter.setWaiMaiInfo(token,business_id);
            } else {
                S.put("isopenwaimai", "0");
                linearBindWaimai.setVisibility(View.GONE);

            }
        } else {
            T.show(this, updateWaiMaiBean.getMsg());
        }
    }

    /**
     * Saves both online keys from the current switch states. Nothing is saved when the
     * status is not "0000".
     */
    @Override
    public void returnSwitchOnLineStatus(CommonCallBackBean commonCallBackBean) {
        if (commonCallBackBean.getStatus().equals("0000")) {
            if (switch_before_online.isChecked()) {
                S.put("isbeforeonline", "1");
            } else {
                S.put("isbeforeonline", "0");
            }
            if (switch_after_online.isChecked()) {
                // Offline is turned on only when after-online was the latest sender
                // (updateBeforeOrAfter false). For example, turning after-online on also checks
                // offline, while a before-online reply leaves offline as it is.
                if (!updateBeforeOrAfter) {
                    switch_offline.setChecked(true);
                }
                S.put("isafteronline", "1");
            } else {
                S.put("isafteronline", "0");
            }
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    /**
     * Writes the offline flag and refreshes the hint for either state.
     */
    @Override
    public void returnSwitchOffLineStatus(CommonCallBackBean commonCallBackBean) {
        if (commonCallBackBean.getStatus().equals("0000")) {
            if (switch_offline.isChecked()) {
                S.put("isoffline", "1");
                switchTiShi();
            } else {
                S.put("isoffline", "0");
                switchTiShi();
                // Checks the checkout rule again after offline goes off. If both online switches
                // are off, before-online is turned back on.
                if(!switch_before_online.isChecked()&&!switch_after_online.isChecked()){
                    T.show(SettingActivity.this, "线上和线下结账不能同时关闭");
                    switch_before_online.setChecked(true);
                }
            }
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    /**
     * On "0000" it writes "1" or "0" from the packaging switch as it is when the reply comes;
     * otherwise it shows getMsg.
     */
    @Override
    public void returnSwitchPackge(CommonCallBackBean commonCallBackBean) {
        if (commonCallBackBean.getStatus().equals("0000")) {
            T.show(this, "更新状态成功");
            if (switch_is_packge.isChecked()) {
                S.put("ispackege", "1");
            } else {
                S.put("ispackege", "0");
            }
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    /**
     * The reply from onResume. Nothing happens when the dataset or STATE is missing. "YES" writes
     * "1" and requests the platform links. The switch itself was already set in onResume.
     */
    @Override
    public void returnWaiMaiStatus(UpdateWaiMaiBean updateWaiMaiBean) {
        if(updateWaiMaiBean!=null&&updateWaiMaiBean.getStatus().equals("0000")){
            if(updateWaiMaiBean.getDataset()!=null&&updateWaiMaiBean.getDataset().getSTATE()!=null){
                if (updateWaiMaiBean.getDataset().getSTATE().equals("YES")) {
                    S.put("isopenwaimai", "1");
                    linearBindWaimai.setVisibility(View.VISIBLE);
                    mPresenter.setWaiMaiInfo(token,business_id);//发送请求获取地址
                } else {
                    linearBindWaimai.setVisibility(View.GONE);
                    S.put("isopenwaimai", "0");
                }
            }
        }else{
            T.show(this, updateWaiMaiBean.getMsg());
        }
    }


}
