/*
 * Shows a dialog with a single delete action that reports the conversation and list index stored
 * through setCurrentConversation. It then closes, but only when a listener is present.
 * setCurrentConversation must be called before the tap, otherwise index 0 and a null conversation
 * are reported.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogDeleteConversationBinding;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class DeleteConversationDialog extends BaseDialog {

  public int index;
  public ConversationInfo conversationInfo;

  public DialogDeleteConversationBinding binding;
  public OnDeleteBtnClickListener listener;

  public interface OnDeleteBtnClickListener {
    void onClick(int index, ConversationInfo conversationInfo);
  }

  public void setCurrentConversation(int index, ConversationInfo conversationInfo) {
    this.index = index;
    this.conversationInfo = conversationInfo;
  }

  public DeleteConversationDialog(
      @NonNull Context context, OnDeleteBtnClickListener onDeleteBtnClickListener) {
    super(context, R.style.DeleteConversationDialogStyle);
    binding = DialogDeleteConversationBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setCancelable(false);
    // Touching outside the dialog cancels it.
    setCanceledOnTouchOutside(true);
    listener = onDeleteBtnClickListener;
    initEvent();
  }

  private void initEvent() {
    binding.deleteConversation.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onClick(index, conversationInfo);
            // Dismissal happens only after the listener runs, and not at all when the listener is
            // null.
            dismiss();
          }
        });
  }
}
