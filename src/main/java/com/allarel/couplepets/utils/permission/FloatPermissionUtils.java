package com.allarel.couplepets.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.allarel.couplepets.dialog.PermissionDialog;
import com.allarel.couplepets.utils.permission.callback.IHadAuthorizeListener;
import com.allarel.couplepets.utils.permission.rom.RomUtils;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

/**
 * The overlay ("draw over other apps") permission the floating pets need.
 */
public class FloatPermissionUtils {
    public PermissionDialog mPermissionDialog;

    public static final class Holder {
        public static final FloatPermissionUtils instance = new FloatPermissionUtils();
    }

    public static FloatPermissionUtils getInstance() {
        return Holder.instance;
    }

    /**
     * vivo phones below Android M may refuse an overlay window even when the check passes.
     */
    public static boolean isViVoRomAndVersionBelowM() {
        return RomUtils.checkIsVivoRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user grants the permission to this app.
     */
    public void applyPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when the permission is granted. Otherwise shows the permission dialog and returns
     * false; with a listener the dialog also has "I have granted it", which calls the listener
     * once the permission really is granted.
     */
    public boolean checkPermissionWithShowDialog(Context context, IHadAuthorizeListener listener) {
        if (checkPermission(context)) {
            return true;
        }
        dismissDialog();
        mPermissionDialog = new PermissionDialog(context, listener == null ? PermissionDialog.TYPE_DEFAULT : PermissionDialog.TYPE_I_HAD_AUTHORIZE);
        mPermissionDialog.setOperateListener(new PermissionDialog.OperateListener() {
            @Override
            public void onOpenClick(View view) {
                applyPermission(context);
            }

            @Override
            public void onIHadAuthorize(View view) {
                if (checkPermission(context)) {
                    listener.onIHadAuthorize();
                } else {
                    ToastUtils.show(R.string.dialog_permission_2);
                }
            }
        });
        mPermissionDialog.show();
        return false;
    }

    public void dismissDialog() {
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
        mPermissionDialog = null;
    }
}
