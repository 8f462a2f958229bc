/*
 * Lists the pets currently running in the floating manager in a grid, with a close and a replace
 * action per item. Both actions are forwarded to the caller's listener together with this dialog,
 * so the caller can act and then call refreshData. refreshData reloads the running pets and closes
 * the dialog when none are left.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.dialog.adapter.ReplacePetDialogAdapter;
import com.allarel.couplepets.model.PetReplaceBean;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.cppets.R;

import java.util.List;

public class ReplacePetDialog extends BaseDialog {

    public final ReplacePetDialogAdapter adapter;

    public ReplacePetDialog(@NonNull Context context, RequestManager requestManager, OnItemClickListener onItemClickListener) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_replace_pet);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A snapshot taken at construction; later changes show up only through refreshData.
        List<PetReplaceBean>  dataList = PetFloatManagerNew.getInstance().getRunningPets();
        adapter = new ReplacePetDialogAdapter(requestManager);
        adapter.setOnItemClickListener(new ReplacePetDialogAdapter.OnItemClickListener() {
            @Override
            public void onClickClose(PetReplaceBean replacePetBean) {
                if (onItemClickListener != null) {
                    // Passing the dialog lets the handler call refreshData or dismiss on it.
                    onItemClickListener.onClickClose(replacePetBean, ReplacePetDialog.this);
                }
            }

            @Override
            public void onClickReplace(PetReplaceBean replacePetBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickReplace(replacePetBean, ReplacePetDialog.this);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.addData(dataList);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    public void refreshData() {

        if (adapter == null) {
            return;
        }

        // Empties the adapter's list in place before reloading. A null result leaves the grid
        // empty and the dialog open, and an empty result closes the dialog.
        adapter.getData().clear();

        List<PetReplaceBean> dataList = PetFloatManagerNew.getInstance().getRunningPets();
        if (dataList != null) {
            if (dataList.isEmpty()) {
                dismiss();
            } else {
                adapter.addData(dataList);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Dims whatever is behind the dialog to half.
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            View decor = window.getDecorView();
            // Zero decor padding makes the wrap-content window hug the layout with no extra inset.
            decor.setPadding(0, 0, 0, 0);
            // 添加弹出动画
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    public interface OnItemClickListener {
        void onClickClose(PetReplaceBean replacePetBean, ReplacePetDialog dialog);
        void onClickReplace(PetReplaceBean replacePetBean, ReplacePetDialog dialog);
    }
}
