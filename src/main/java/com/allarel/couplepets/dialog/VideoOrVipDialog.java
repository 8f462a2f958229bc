/*
 * Dialog fragment offering two ways forward: open the membership screen or watch a video, each
 * reporting an analytics event before closing. The view binding is created in onCreateView, where
 * init wires the buttons, and it is cleared in onDestroyView; onStart then sizes and centres the
 * dialog window. Callers set a type, which picks the event code reported by the video button, and
 * a listener that is told when that button is tapped.
 */
package com.allarel.couplepets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.vip.VipActivity;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.databinding.DialogVideoVipBinding;

import java.util.Objects;

public class VideoOrVipDialog extends BaseDialogFragment {

    public static final String TAG = VideoOrVipDialog.class.getSimpleName();
    public DialogVideoVipBinding videoVipBinding;
    /**
     * Values 0 to 3 each map to one event code in the video click handler; any other value reports
     * no event but still notifies the listener and dismisses.
     */
    public int mType = 0;//对应不同的埋点 200303 200310 200313 200316

    public OnVideoVipListener listener;

    /**
     * Must run after the binding is inflated, since every line dereferences it.
     */
    private void init() {
        videoVipBinding.ivClose.setOnClickListener((view) -> dismiss());

        videoVipBinding.tvBecomeVip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                EventReportManager.getInstance().reportEvent("200304");
                VipActivity.start(VideoOrVipDialog.this.requireActivity());
                dismiss();
            }
        });
        videoVipBinding.tvBecomeVip.setOnClickListener(view -> {
            EventReportManager.getInstance().reportEvent("200304");
            VipActivity.start(requireActivity());
            dismiss();
        });

        videoVipBinding.tvSeeVideo.setOnClickListener(v -> {
            if (mType == 0) {
                EventReportManager.getInstance().reportEvent("200303");
            } else if (mType == 1) {
                EventReportManager.getInstance().reportEvent("200310");
            } else if (mType == 2) {
                EventReportManager.getInstance().reportEvent("200313");
            } else if (mType == 3) {
                EventReportManager.getInstance().reportEvent("200316");
            }
            // The listener is optional; without one the tap only reports and closes.
            if (listener != null) {
                listener.onSeeVideo();
            }
            dismiss();
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        videoVipBinding = DialogVideoVipBinding.inflate(inflater, container, false);
        init();
        return videoVipBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Dropping the binding before super lets the old view hierarchy be collected while the
        // fragment lives on; it is rebuilt on the next onCreateView.
        videoVipBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws here if the fragment has no dialog, instead of failing later on a
        // null window.
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
            // Width is the value from ScreenUtils.getScreenWidth minus 60, since layout params
            // take pixels; for example 1080 gives 1020, leaving a margin at the sides, while the
            // height follows the content.
            lp.width = ScreenUtils.getScreenWidth() - 60;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    public void setListener(OnVideoVipListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public interface OnVideoVipListener {
        void onSeeVideo();
    }
}
