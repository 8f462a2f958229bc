package com.allarel.couplepets.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

/**
 * Base for dialog fragments whose show() goes through a state-loss-tolerant commit.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // 通过反射重置父类的 mDismissed 和 mShownByMe 状态，再以 commitAllowingStateLoss 提交
        Class<?> aClass = BaseDialogFragment.class;
        Class<?> superclass = aClass.getSuperclass();

        // The flags are looked up on the direct superclass of this base class. Any reflection
        // failure is only printed, and the dialog is still added.
        try {
            if (superclass == null) {
                throw new NullPointerException("BaseDialogFragment 父类为空");
            }

            Field dismissedField = superclass.getDeclaredField("mDismissed");
            Field shownByMeField = superclass.getDeclaredField("mShownByMe");

            dismissedField.setAccessible(true);
            shownByMeField.setAccessible(true);

            dismissedField.set(this, false);
            shownByMeField.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Does not throw when called after the host saved its state. The add can then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
