/*
 * Shows a full-screen overlay window with three panels, of which the code shows one at a time: an
 * input panel for sending a short text message, a reader panel that pages through unread messages,
 * and a one-time tip panel. The constructor inflates the layout, adds the window to the given
 * WindowManager at once and wires the click handlers. showInputView and showReadView choose a
 * panel and re-add the window if dismissView has removed it, with isShow tracking whether the view
 * is attached. A stored preference flag makes the first request for the input panel show the tip
 * instead.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.global.data.IMMessageData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.sdk.im.model.MessageInfo;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.CharLengthFilter;
import com.allarel.couplepets.utils.CommonUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class PetMessageView extends FrameLayout {

    public ImageView ivInputBg;
    public EditText editInputMessage;
    public RelativeLayout layoutInputBg;
    public ImageView ivInputClose;
    public RelativeLayout layoutInput;
    public ImageView ivReadBg;
    public TextView tvReadMessage;
    public TextView tvReadNum;
    public RelativeLayout layoutReadBg;
    public ImageView ivReadLast;
    public ImageView ivReadNext;
    public ImageView ivReadReply;
    public ImageView ivReadClose;
    public RelativeLayout layoutRead;
    public ImageView ivTipBg;
    public TextView tvTipTitle;
    public TextView tvTipMessage;
    public ImageView ivTipClose;
    public RelativeLayout layoutTip;
    public WindowManager.LayoutParams windowLayoutParams;
    public WindowManager windowManager;
    public OnMessageViewListener onMessageViewListener;
    /**
     * True while the view is attached to the window manager; set by the constructor and both show
     * methods, cleared by dismissView, and it keeps addView from being called on an already
     * attached view.
     */
    public boolean isShow = false;
    /**
     * List the reader panel pages through, as handed to showReadView; setUnreadMessage removes
     * each entry it displays from IMMessageData.
     */
    public List<MessageInfo> unreadTextMessageInfo;
    /**
     * Zero-based index into unreadTextMessageInfo; the previous and next buttons move it without
     * bounds and setUnreadMessage clamps it before reading.
     */
    public int currentMessagePosition = 0;

    /**
     * The window is added inside initView, so the view is on screen as soon as it is constructed,
     * and windowManager must be non-null here.
     */
    public PetMessageView(@NonNull Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        initView();
    }


    /**
     * Runs at the end of initView, after inflation, so every findViewById here finds a child of
     * the inflated layout.
     */
    private void initClick() {
        findViewById(R.id.iv_input_close).setOnClickListener(v -> {
            if (onMessageViewListener != null) {
                onMessageViewListener.onViewClose(v);
            }
            dismissView();
        });

        findViewById(R.id.iv_read_close).setOnClickListener(v -> {
            if (onMessageViewListener != null) {
                onMessageViewListener.onViewClose(v);
            }
            dismissView();
        });

        findViewById(R.id.iv_tip_close).setOnClickListener(v -> {
            if (onMessageViewListener != null) {
                onMessageViewListener.onViewClose(v);
            }
            dismissView();
        });

        // Once the tip is showing, the preference flag is already false, so this check passes and
        // the input panel replaces the tip.
        findViewById(R.id.iv_tip_write).setOnClickListener(v -> {
            if (!isFirstShowView()) return;
            layoutInput.setVisibility(VISIBLE);
            layoutRead.setVisibility(GONE);
            layoutTip.setVisibility(GONE);
            if (v.getId() == R.id.iv_read_reply) {
                UmengClient.event(UmengClient.EVENT_INTERACT_REPLY);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_REPLY);
            }
        });

        // On the very first open this shows the tip instead of the input panel; later presses
        // switch to the input panel and report the reply event.
        findViewById(R.id.iv_read_reply).setOnClickListener(v -> {
            if (!isFirstShowView()) return;
            layoutInput.setVisibility(VISIBLE);
            layoutRead.setVisibility(GONE);
            layoutTip.setVisibility(GONE);
            if (v.getId() == R.id.iv_read_reply) {
                UmengClient.event(UmengClient.EVENT_INTERACT_REPLY);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_REPLY);
            }
        });

        findViewById(R.id.iv_input_send).setOnClickListener(v -> {
            // Rapid repeat taps are dropped, and empty or whitespace-only text leaves the panel
            // open without sending anything.
            if (CommonUtils.isFastClick()) return;
            String message = editInputMessage.getText().toString().trim();
            if (TextUtils.isEmpty(message)) return;
            // Sending is asynchronous: the callbacks only show a toast and, on success, report
            // events, while the field is cleared and the window removed right away without waiting
            // for the result.
            IMMessageData.getInstance().sendIMMessage(0, 0, message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtils.show(R.string.nest_love_message_send_failed);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    ToastUtils.show(R.string.nest_love_message_send_success);
                    UmengClient.event(UmengClient.EVENT_LIAO_SEND);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_LIAO_SEND);
                }
            });
            //隐藏自己，通知父view，处理清楚相关信息
            editInputMessage.setText("");
            if (onMessageViewListener != null) {
                onMessageViewListener.onViewClose(v);
            }
            dismissView();
        });

        //获取上一条数据
        findViewById(R.id.iv_read_last).setOnClickListener(v -> {
            // The index may reach -1 here; setUnreadMessage clamps it back to 0, so pressing
            // previous on the first message shows it again.
            currentMessagePosition--;
            //显示当前未读信息
            setUnreadMessage();
            UmengClient.event(UmengClient.EVENT_INTERACT_MESSAGE_LAST);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_MESSAGE_LAST);
        });

        //获取下一条数据
        findViewById(R.id.iv_read_next).setOnClickListener(v -> {
            // With 3 messages at index 2 this makes 3, which setUnreadMessage clamps back to 2, so
            // the counter stays at "3/3".
            currentMessagePosition++;
            //显示当前未读信息
            setUnreadMessage();
            UmengClient.event(UmengClient.EVENT_INTERACT_MESSAGE_NEST);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_MESSAGE_NEST);
        });
    }

    /**
     * Builds the view tree, caches the child views, sets up the overlay window parameters and adds
     * the window before wiring the clicks.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet_message, this);
        ivInputBg = findViewById(R.id.iv_input_bg);
        editInputMessage = findViewById(R.id.edit_input_message);
        layoutInputBg = findViewById(R.id.layout_input_bg);
        ivInputClose = findViewById(R.id.iv_input_close);
        layoutInput = findViewById(R.id.layout_input);
        ivReadBg = findViewById(R.id.iv_read_bg);
        tvReadMessage = findViewById(R.id.tv_read_message);
        tvReadNum = findViewById(R.id.tv_read_num);
        layoutReadBg = findViewById(R.id.layout_read_bg);
        ivReadLast = findViewById(R.id.iv_read_last);
        ivReadNext = findViewById(R.id.iv_read_next);
        ivReadReply = findViewById(R.id.iv_read_reply);
        ivReadClose = findViewById(R.id.iv_read_close);
        layoutRead = findViewById(R.id.layout_read);
        ivTipBg = findViewById(R.id.iv_tip_bg);
        tvTipTitle = findViewById(R.id.tv_tip_title);
        tvTipMessage = findViewById(R.id.tv_tip_message);
        ivTipClose = findViewById(R.id.iv_tip_close);
        layoutTip = findViewById(R.id.layout_tip);
        editInputMessage.setFilters(new InputFilter[]{new CharLengthFilter(30)});
        windowLayoutParams = new WindowManager.LayoutParams();
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlay windows, and
        // earlier releases use TYPE_PHONE.
        windowLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // 设置flag
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window's bounds to the windows behind it,
        // and the window is sized to fill the screen.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.x = 0;
        windowLayoutParams.y = 0;
        windowManager.addView(this, windowLayoutParams); // 添加自身悬浮窗口到WindowManager中
        isShow = true;
        initClick();
    }

    /**
     * Reads the flag, which defaults to true when unset. On the first call it shows only the tip,
     * clears the flag and returns false so the caller stops. Each later call returns true and
     * leaves the panels alone.
     */
    private boolean isFirstShowView() {
        boolean isFirstShowView = SharePrefManager.getDefaultSystemInstance(getContext()).getBoolean("is_first_open_float_message", true);
        if (isFirstShowView) {
            layoutInput.setVisibility(View.GONE);
            layoutRead.setVisibility(View.GONE);
            layoutTip.setVisibility(View.VISIBLE);
            SharePrefManager.getDefaultSystemInstance(getContext()).putBoolean("is_first_open_float_message", false);
        }
        return !isFirstShowView;
    }

    /**
     * Does nothing for a null or empty list. Otherwise it clamps the index into range, shows the
     * entry's extra text and writes the counter as position+1 over the size, e.g. index 1 of 4
     * gives "2/4".
     */
    private void setUnreadMessage() {
        if (unreadTextMessageInfo != null && unreadTextMessageInfo.size() > 0) {
            if (currentMessagePosition < 0) {
                currentMessagePosition = 0;
            } else if (currentMessagePosition > unreadTextMessageInfo.size() - 1) {
                currentMessagePosition = unreadTextMessageInfo.size() - 1;
            }

            MessageInfo messageInfo = unreadTextMessageInfo.get(currentMessagePosition);
            if (messageInfo != null) {
                // getExtra() must be non-null, because toString() is called on it.
                tvReadMessage.setText(messageInfo.getExtra().toString());
            }

            tvReadNum.setText((currentMessagePosition + 1) + "/" + unreadTextMessageInfo.size());
            // The shown message is removed from IMMessageData each time it is displayed, including
            // when it is shown again after a clamp.
            IMMessageData.getInstance().removeMessageInfo(messageInfo);
        }
    }

    /**
     * Removes the view only while it has a parent, so a second call does not call removeView on a
     * detached view. It does not notify the listener.
     */
    public void dismissView() {
        isShow = false;
        if (windowManager != null && getParent() != null) {
            windowManager.removeView(this);
        }
    }

    public void setOnMessageViewListener(OnMessageViewListener listener) {
        this.onMessageViewListener = listener;
    }

    /**
     * Re-attaches the window if it was dismissed, then shows the tip on the first open or the
     * input panel on any later one.
     */
    public void showInputView() {
        if (!isShow) {
            windowManager.addView(this, windowLayoutParams); // 显示窗口
            isShow = true;
        }
        // On the first call ever this shows the tip and returns after the window is re-added.
        if (!isFirstShowView()) return;
        layoutInput.setVisibility(View.VISIBLE);
        layoutRead.setVisibility(View.GONE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * currentMessagePosition is not reset here, so the new list opens at the old index, clamped to
     * the new size. The window is added after the content is set.
     */
    public void showReadView(List<MessageInfo> textMessageInfo) {
        layoutInput.setVisibility(View.GONE);
        layoutRead.setVisibility(View.VISIBLE);
        layoutTip.setVisibility(View.GONE);
        unreadTextMessageInfo = textMessageInfo;
        //显示当前未读信息
        setUnreadMessage();
        if (!isShow) {
            windowManager.addView(this, windowLayoutParams); // 显示窗口
            isShow = true;
        }
    }

    /**
     * Called with the clicked close or send view before the window is removed.
     */
    public interface OnMessageViewListener {
        void onViewClose(View view);
    }
}
