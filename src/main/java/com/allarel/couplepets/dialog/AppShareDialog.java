/*
 * Builds a bottom-anchored dialog for sharing an invitation link to one of four QQ or WeChat
 * targets. Each share button sends a clicked event to onClick, which picks a random title and
 * content pair and builds a fresh link with getUrl. getUrl takes the app key from the manifest
 * through getAppKey. onClick then passes the pair and the link to ClientShareUtils, reports an
 * event and closes the dialog. onStart lays the window out as a full-width sheet at the bottom of
 * the screen.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.api.request.WebPetRequest;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.utils.ClientShareUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogAppShareBinding;

/**
 * 选择分享的渠道弹窗
 */
public class AppShareDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = AppShareDialog.class.getSimpleName();
    public final DialogAppShareBinding binding;

    /**
     * Titles and contents are used in pairs by a single random index, so both arrays must stay the
     * same length and in matching order.
     */
    public final String[] titles = new String[]{
            "快来和我一起免费领宠物；",
            "快来领养你的专属萌宠；",
            "帮我点一下吧~我的好友就差你啦！",
            "来和我一起玩桌面宠物吧"};
    public final String[] contents = new String[]{
            "送你一份新人礼，海量宠物免费领。",
            "领养属于自己的宠物，还可以领取永久会员。",
            "受邀加入引力星球，超多宠物等你领养",
            "宝藏00后桌面宠物get！"};

    public AppShareDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        // The binding is inflated in the constructor so its views exist before initEvent attaches
        // the listeners.
        binding = DialogAppShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initEvent();
    }

    /**
     * Reads the key from the application's manifest meta-data. A NameNotFoundException is only
     * printed. A key that is missing or empty falls back to the fixed literal below.
     */
    private String getAppKey() {
        String key = null;
        try {
            PackageManager packageManager = getContext().getPackageManager();
            ApplicationInfo ai = packageManager
                .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            key = bundle.getString("com.sharetrace.APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(key)) {
            // 获取失败时的默认值
            return "YOUR_SHARETRACE_APP_KEY";
        }
        return key;
    }

    /**
     * Builds "<share url>?appkey=<key>&k=<base64>". For example, uid 7 at time 1000 encodes
     * "uid=7&t=1000". Because the timestamp is read on every call, each share gets a different k
     * value.
     */
    private String getUrl(){
        String url = WebPetRequest.getAppShareUrl();
        long time = System.currentTimeMillis();
        String params = "uid=" + GlobalData.getInstance().currentUser.user.uid + "&t=" + time;
        // getBytes uses the platform default charset. NO_WRAP keeps the Base64 text on one line,
        // so no newline ends up inside the query string.
        byte[] bytes = params.getBytes();
        LogUtils.d(TAG, "getUrl: params ==> " + params);
        return url + "?appkey=" + getAppKey() + "&k=" + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private void initEvent() {
        // Cancel only dismisses. The four share buttons are routed through onClick.
        binding.cancel.setOnClickListener((v) -> dismiss());
        binding.QQ.setOnClickListener(this);
        binding.WeChat.setOnClickListener(this);
        binding.QQZone.setOnClickListener(this);
        binding.WeChatMoments.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        double randomVal = Math.random();
        Context context = getContext();
        // Math.random() is in [0, 1), so multiplying by 4 and truncating gives 0 to 3. For
        // example, 0.62 * 4 = 2.48 gives index 2, which always stays inside both arrays.
        final int index = (int) (randomVal * titles.length);
        switch (id) {
            case R.id.QQ:
                ClientShareUtils.share(context, ClientShareUtils.TYPE_SHARE_QQ, titles[index], contents[index], getUrl(), null);
                EventReportManager.getInstance().reportEvent("200596");
                break;
            case R.id.WeChat:
                ClientShareUtils.share(context, ClientShareUtils.TYPE_SHARE_WX, titles[index], contents[index], getUrl(), null);
                EventReportManager.getInstance().reportEvent("200594");
                break;
            case R.id.QQZone:
                ClientShareUtils.share(context, ClientShareUtils.TYPE_SHARE_ZONE, titles[index], contents[index], getUrl(), null);
                EventReportManager.getInstance().reportEvent("200597");
                break;
            case R.id.WeChatMoments:
                ClientShareUtils.share(context, ClientShareUtils.TYPE_SHARE_FRIENDS, titles[index], contents[index], getUrl(), null);
                EventReportManager.getInstance().reportEvent("200595");
                break;
            default:
        }
        // The dialog closes after any click that reaches here, including an id that matches no
        // case.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window can be null, so attributes are only changed when both the window and its
        // attributes exist.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // A transparent window background means only the layout's own drawing shows around the
            // sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }
}
