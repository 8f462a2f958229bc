/*
 * Fragment dialog pinned to the bottom of the screen that lists string actions in a RecyclerView
 * and can drill into a second level. The constructors store the top-level menus, an optional
 * second-level array indexed like menus, an optional header layout and the OnActionClickListener.
 * onCreateView builds the ActionAdapter, a footer that closes the dialog and the optional header,
 * and onStart places the window at the bottom at full width. Tapping a row either reports the
 * action or, when that row has a non-empty second-level array, replaces the list with that array.
 * setMenus refreshes the adapter only once it exists.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogMoreActionBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MoreActionDialog extends BaseDialogFragment {

    public DialogMoreActionBinding binding;

    public List<String> menus; //菜单

    /**
     * 二级菜单列表
     */
    public String[][] secondLvMenus;

    /**
     * 当前显示的菜单
     */
    public List<String> currentMenus;

    /**
     * The value -1 means no header; any other value is inflated as a layout in onCreateView.
     */
    public int headerResource = -1; //Dialog 顶部header

    public View headerView; //header View

    public OnActionClickListener onActionClickListener;

    public ActionAdapter actionAdapter;

    public List<String> getMenus() {
        return menus;
    }

    public void setMenus(List<String> menus) {
        this.menus = menus;
        // Before onCreateView the adapter is null, so the new list is only stored and is picked up
        // when the view is built.
        notifyMenuChange();
    }

    public String[][] getSecondLvMenus() {
        return secondLvMenus;
    }

    public void setSecondLvMenus(String[][] secondLvMenus) {
        this.secondLvMenus = secondLvMenus;
    }

    public MoreActionDialog() {
    }

    public MoreActionDialog(String[] menus, OnActionClickListener onActionClickListener) {
        // Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
        // from menus throws.
        this.menus = Arrays.asList(menus);
        this.onActionClickListener = onActionClickListener;
    }

    public MoreActionDialog(String[] menus, String[][] secondLvMenus, OnActionClickListener onActionClickListener) {
        this.menus = Arrays.asList(menus);
        this.secondLvMenus = secondLvMenus;
        this.onActionClickListener = onActionClickListener;
    }

    public MoreActionDialog(String[] menus, String[][] secondLvMenus, int headerResource, OnActionClickListener onActionClickListener) {
        this.menus = Arrays.asList(menus);
        this.secondLvMenus = secondLvMenus;
        this.onActionClickListener = onActionClickListener;
        this.headerResource = headerResource;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMoreActionBinding.inflate(inflater, container, false);
        // A dialog recreated by the system has no data, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding.actionList.setLayoutManager(new LinearLayoutManager(getContext()));
        actionAdapter = new ActionAdapter();
        binding.actionList.setAdapter(actionAdapter);
        // Starts with the top level. Later drills replace the adapter's list but never reassign
        // menus.
        actionAdapter.setList(menus);
        //底部按钮
        View footerView = inflater.inflate(R.layout.include_more_action_footer, null, false);
        //关闭事件
        footerView.setOnClickListener(v -> dismiss());
        // The footer is a separate view the adapter places after all rows. Tapping it goes through
        // the overridden dismiss.
        actionAdapter.setFooterView(footerView);
        //DialogTitle
        if (headerResource != -1) {
            // Inflated without a parent; the adapter adds it as its header.
            headerView = inflater.inflate(headerResource, null, false);
            actionAdapter.setHeaderView(headerView);
        }
        return binding.getRoot();
    }

    private void notifyMenuChange() {
        if (actionAdapter != null) {
            actionAdapter.setList(menus);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        //处理设置Dialog的位置信息
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        // requireNonNull throws here if the fragment has no dialog.
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
        }

        // Gravity BOTTOM with MATCH_PARENT width makes the dialog a full-width sheet along the
        // bottom edge. BottomAnimStyle supplies its enter and exit animations.
        if (lp != null) {
            //设置弹窗界面位置
            lp.gravity = Gravity.BOTTOM;
            //设置弹窗界面大小
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            dialogWindow.setAttributes(lp);

            //设置弹窗透明背景
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置窗口动画
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    /**
     * 关闭Dialog弹窗
     */
    @Override
    public void dismiss() {
        // Detaches headerView from the adapter before closing, so setHeader can attach the same
        // view again on a later show.
        if (actionAdapter.hasHeaderLayout()) {
            actionAdapter.removeHeaderView(headerView);
        }
        super.dismiss();
    }

    /**
     * 设置Header
     *
     * @param layout Header 布局id
     */
    public void setHeader(int layout) {
        // The layout argument is used only when no header view exists yet; after that the cached
        // view is reused and layout is ignored. This must run after onCreateView because it uses
        // actionAdapter.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(layout, null, false);
        }
        if (!actionAdapter.hasHeaderLayout()) {
            actionAdapter.setHeaderView(headerView);
        }
    }

    public interface OnActionClickListener {
        void onActionClick(String action);

        void onOpenSecondLvMenu(String secondLvMenu);
    }

    public class ActionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ActionAdapter() {
            super(R.layout.item_action);
        }

        /**
         * Rebinds the click on every bind, so each row's handler captures the string it currently
         * shows.
         */
        @Override
        public void convert(@NotNull BaseViewHolder holder, String s) {
            holder.setText(R.id.action_name, s);
            holder.itemView.setOnClickListener(v -> {
                // The checks run in order. The action is reported when there is no second-level
                // array, when the row is not in menus (that is, a second-level item), when the
                // row's index is past the end of the array, or when that row's array is empty.
                // Only a top-level row with a non-empty array is opened. For example, with menus
                // [A, B] and secondLvMenus {{}, {x, y}}: tapping A reports A, tapping B shows x
                // and y, and tapping x reports x.
                if (secondLvMenus == null) {
                    onActionClickListener.onActionClick(s);
                } else if (!menus.contains(s)) {
                    onActionClickListener.onActionClick(s);
                } else if ((menus.contains(s) && secondLvMenus.length - 1 < menus.indexOf(s))
                        || (menus.contains(s) && secondLvMenus[menus.indexOf(s)].length == 0)) {
                    onActionClickListener.onActionClick(s);
                } else if (menus.contains(s)) {
                    // The listener is told which top-level row was opened before the list changes.
                    if (onActionClickListener != null) {
                        onActionClickListener.onOpenSecondLvMenu(s);
                    }
                    // currentMenus is reused across drills and cleared first, so second-level
                    // lists do not accumulate.
                    if (currentMenus == null) {
                        currentMenus = new ArrayList<>();
                    }
                    currentMenus.clear();
                    // indexOf returns the first match, so duplicate names in menus all open the
                    // same second-level array.
                    currentMenus.addAll(Arrays.asList(secondLvMenus[menus.indexOf(s)]));
                    actionAdapter.setList(currentMenus);
                }
            });
        }
    }
}
