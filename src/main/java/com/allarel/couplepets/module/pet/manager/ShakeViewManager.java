/*
 * Keeps the PetShakeView instances it shows in two lists, one for views shown as floating and one
 * for the rest, so closeAll can dismiss a whole group and forget it. Each view is built and filled
 * in before the list check. Floating views are capped at maxSize, while local views have no limit.
 * Nothing synchronizes the lists; the methods are annotated @MainThread instead.
 */
package com.allarel.couplepets.module.pet.manager;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.MainThread;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.widget.pet.PetShakeView;

import java.util.ArrayList;
import java.util.List;

public class ShakeViewManager {
    public static volatile ShakeViewManager instance;

    /**
     * Caps only the floating list; views stay counted until closeAll(true) clears them.
     */
    public final int maxSize = 10;

    public List<PetShakeView> petFloatShakeViews = new ArrayList<>();
    public List<PetShakeView> petLocalShakeViews = new ArrayList<>();

    public Context context;
    public WindowManager windowManager;

    public ShakeViewManager() {
        context = ContextProvider.get().getContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Same double-checked locking as PetFloatManagerNew, relying on the volatile field.
     */
    public static ShakeViewManager getInstance() {
        if (instance == null) {
            synchronized (ShakeViewManager.class) {
                if (instance == null) {
                    instance = new ShakeViewManager();
                }
            }
        }
        return instance;
    }

    @MainThread
    public void closeAll(boolean isFloat) {
        if (isFloat) {
            // An empty list is skipped, so closing again right away does nothing.
            if (petFloatShakeViews.size() != 0) {
                for (PetShakeView petShakeView : petFloatShakeViews) {
                    petShakeView.dismissView();
                }
                petFloatShakeViews.clear();
            }
        } else {
            if (petLocalShakeViews.size() != 0) {
                for (PetShakeView petShakeView : petLocalShakeViews) {
                    petShakeView.dismissView();
                }
                petLocalShakeViews.clear();
            }
        }
    }

    /**
     * @param isFloat    是否是悬浮窗
     * @param type       类型
     */
    @MainThread
    public void showShakeView(boolean isFloat, int type, String senderName, String content) {
        PetShakeView petShakeView = new PetShakeView(context, windowManager);
        petShakeView.setText(senderName, content);
        petShakeView.setType(type);
        if (isFloat) {
            // Example: after ten floating views, an eleventh call builds a view but neither stores
            // nor shows it, until closeAll(true) empties the list.
            if (petFloatShakeViews.size() < maxSize) {
                petFloatShakeViews.add(petShakeView);
                petShakeView.showView(isFloat);
            }
        } else {
            petLocalShakeViews.add(petShakeView);
            petShakeView.showView(isFloat);
        }
    }


}
