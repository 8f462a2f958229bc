/*
 * Shows the user's instant-messaging conversations with a header, shortcuts to official messages,
 * contacts and user search, and an empty state. initView inflates the binding, installs the custom
 * adapter, styles the list and wires all listeners. initData then starts a refresh, whose listener
 * loads conversations and switches between the empty layout and the list through showEmpty.
 * Long-pressing a row opens one delete dialog, created on first use and reused, which is placed at
 * the pressed row. Deleting the last conversation also switches to the empty layout.
 */
package com.allarel.couplepets.module.main.chat;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.dialog.DeleteConversationDialog;
import com.allarel.couplepets.module.chat.ChatDetailsActivity;
import com.allarel.couplepets.module.chat.FindFriendsActivity;
import com.allarel.couplepets.module.follow.FollowActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.official.OfficialMessageActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.cppets.databinding.FragmentChatListBinding;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatListFragment extends BaseFragment {
    /**
     * Created on the first long press and reused afterwards; onDestroy dismisses it and clears it.
     */
    public DeleteConversationDialog dialog;
    public FragmentChatListBinding binding;
    /**
     * Holds the same adapter that is installed in the list, so refresh can give it data and
     * deletion can read its item count.
     */
    public IConversationAdapter adapter;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // There is no presenter; loading goes straight through ConversationManagerKit.
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Uses the binding from initView, and starts the refresh handled by the listener
        // registered in initEvent, which does the first load.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatListBinding.inflate(inflater, container, false);
        setHeaderTopPadding();
        adapter = new CustomConversationListAdapter();
        // The field has the interface type, so it is cast back to the concrete adapter for the
        // list.
        binding.conversationList.setAdapter((CustomConversationListAdapter) adapter);
        // A radius far larger than any avatar makes every avatar fully round.
        binding.conversationList.setItemAvatarRadius(10000);
        binding.conversationList.setItemTopTextSize(16);
        binding.conversationList.setItemBottomTextSize(12);
        binding.conversationList.setItemDateTextSize(10);
        // Only pull-to-refresh is used; each refresh reloads the whole conversation list.
        binding.refreshLayout.setEnableLoadMore(false);
        // setFlags replaces all paint flags, so anti-aliasing has to be switched on again
        // afterwards.
        binding.goPublish.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.goPublish.getPaint().setAntiAlias(true);
        initEvent();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the reference is dropped, so its window does not outlive
        // the fragment.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    private void initEvent() {
        binding.clOfficial.setOnClickListener(v -> OfficialMessageActivity.open(requireActivity()));
        binding.conversationList.setOnItemClickListener((view, position, message) -> {
            ChatDetailsActivity.start(getActivity(), message);
        });
        binding.conversationList.setOnItemLongClickListener((view, position, message) -> {
            int[] location = new int[2];
            // Gives the pressed row's position in window coordinates, and the dialog is placed
            // from these values.
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            if (dialog == null) {
                dialog = new DeleteConversationDialog(getContext(), (pos, messageInfo) -> {
                    ConversationManagerKit.getInstance().deleteConversation(pos, messageInfo);
                    // Only an empty list changes visibility here; a non-empty list stays as it is.
                    if (adapter.getItemCount() == 0) {
                        showEmpty(View.VISIBLE, View.GONE);
                    }
                });
            }
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.x = x;
            // The dialog is lifted by a third of the row height, so a row at y = 600 with height
            // 150 gives y = 550.
            layoutParams.y = y - view.getHeight() / 3;
            dialog.getWindow().setAttributes(layoutParams);
            // With top gravity, y is measured down from the top of the window.
            dialog.getWindow().setGravity(Gravity.TOP);
            // The reused dialog is bound again on each press to the row that was pressed.
            dialog.setCurrentConversation(position, message);
            dialog.show();
        });
        binding.contacts.setOnClickListener(v -> {
            openContacts();
        });
        binding.searchUser.setOnClickListener(v -> {
            openSearchUser();
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // The refresh indicator is stopped on the error path as well as on success.
                    binding.refreshLayout.finishRefresh();
                    ToastUtil.toastLongMessage("加载消息失败");
                }

                @Override
                public void onSuccess(Object data) {
                    binding.refreshLayout.finishRefresh();
                    ConversationProvider provider = (ConversationProvider) data;
                    // On a null or empty source the adapter keeps its previous provider and only
                    // the empty layout is shown.
                    if (null == provider.getDataSource() || provider.getDataSource().size() == 0) {
                        showEmpty(View.VISIBLE, View.GONE);
                        return;
                    }
                    showEmpty(View.GONE, View.VISIBLE);
                    adapter.setDataProvider(provider);
                }
            });
        });
        // Asks the main tab activity to switch to the tab at index 1.
        binding.goPublish.setOnClickListener(view -> MainTabActivity.sendChangeTabMsg(getContext(), 1));
    }

    private void setHeaderTopPadding() {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) binding.layoutHead.getLayoutParams();
        // Moves the header down by the status bar height.
        layoutParams.topMargin = (BarUtils.getStatusBarHeight());
        binding.layoutHead.setLayoutParams(layoutParams);
    }

    private void openSearchUser() {
        FindFriendsActivity.start(getActivity());
    }

    private void openContacts() {
        FollowActivity.start(getActivity());
    }

    /**
     * 设置页面空视图visibility
     */
    final void showEmpty(int emptyViewVisibility, int listViewVisibility) {
        // For example, showEmpty(View.VISIBLE, View.GONE) shows the empty layout and hides the
        // list.
        binding.emptyLayout.setVisibility(emptyViewVisibility);
        binding.conversationList.setVisibility(listViewVisibility);
    }


}
