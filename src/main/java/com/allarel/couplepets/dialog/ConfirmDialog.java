/*
 * Provides a confirmation dialog built on one layout with a title, a content text, an input field,
 * and cancel and sure buttons. Each constructor chooses which parts appear and which listener type
 * receives taps. The single-listener constructors report through OnDialogBtnClicked, passing the
 * typed text only in edit mode. The two-button constructors send cancel and sure to
 * OnDialogBtnV2Clicked and leave dismissing to it. Enter and D-pad center key events are
 * swallowed.
 */
package com.allarel.couplepets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogUnfollowBinding;

public class ConfirmDialog extends BaseDialog {

  public DialogUnfollowBinding viewBinding;
  public OnDialogBtnClicked onDialogBtnClicked;

  public OnDialogBtnV2Clicked mOnDialogBtnV2Clicked;

  /**
   * Read when sure is tapped, to decide whether the input text or null goes to the listener.
   */
  public boolean isEdit = false; // 是否为修改模式

  public interface OnDialogBtnClicked {
    void onClick(String content);
  }

  public interface OnDialogBtnV2Clicked {
    void onClick();
    void onCancel();
  }

  public interface OnDialogBtnV3Clicked {
    void onClick(Dialog dialog);
    void onCancel(Dialog dialog);
  }

  /**
   * Only valid after a constructor has inflated viewBinding.
   */
  public void setTitle(String content) {
    viewBinding.title.setText(content);
  }

  /**
   * 使用此方式可以开启文本编辑模式，提示文字为hint,将不会使用到content控件的显示
   *
   * @param context context
   * @param title title
   * @param hint hint
   * @param sure sure
   * @param onDialogBtnClicked onDialogBtnClicked 点击监听器
   */
  public ConfirmDialog(
      @NonNull Context context,
      String title,
      String hint,
      String sure,
      OnDialogBtnClicked onDialogBtnClicked, boolean isEdit) {
   // Inflation and the title and button text come from the shorter constructor. isEdit is set
   // afterwards, which works because the sure listener reads it only when tapped.
   this(context, title, sure, onDialogBtnClicked);
    this.isEdit = isEdit;
    // In edit mode the hint goes into the input field; otherwise the same text is shown as plain
    // content.
    if (isEdit) {
      viewBinding.input.setVisibility(View.VISIBLE);
      viewBinding.input.setHint(hint);
    } else {
      viewBinding.content.setVisibility(View.VISIBLE);
      viewBinding.content.setText(hint);
    }
    // Registers listeners that replace the identical ones already set by the chained constructor.
    initEvent();
  }

  /**
   * 这个不带编辑功能
   *
   * @param context context
   * @param title title
   * @param sure sure
   * @param onDialogBtnClicked onDialogBtnClicked
   */
  public ConfirmDialog(
      @NonNull Context context, String title, String sure, OnDialogBtnClicked onDialogBtnClicked) {
    super(context, R.style.PetSettingDialogStyle);
    this.onDialogBtnClicked = onDialogBtnClicked;
    viewBinding = DialogUnfollowBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    viewBinding.title.setText(title);
    viewBinding.sure.setText(sure);
    initEvent();
  }

  private String getInputResult() {
    return viewBinding.input.getText().toString();
  }

  /**
   * Cancel dismisses the dialog, but sure does not; the listener must close the dialog itself.
   */
  private void initEvent() {
    viewBinding.cancel.setOnClickListener(
        v -> {
          this.dismiss();
        });
    viewBinding.sure.setOnClickListener(
        v -> {
          if (onDialogBtnClicked != null) {
            if (isEdit) {
              onDialogBtnClicked.onClick(getInputResult());
            } else {
              onDialogBtnClicked.onClick(null);
            }
          }
        });
  }

  /**
   * Consuming Enter and D-pad center keeps hardware keys from firing the focused control; all
   * other keys get the default handling.
   */
  @Override
  public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
    int keyCode = event.getKeyCode();
    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * 带文本描述的默认样式的弹窗
   *
   * @param context context
   * @param title title
   * @param content content
   * @param leftBtn leftBtn
   * @param rightBtn rightBtn
   * @param onDialogBtnV2Clicked onDialogBtnV2Clicked
   */
  public ConfirmDialog(Context context, String title, String content, String leftBtn, String rightBtn, OnDialogBtnV2Clicked onDialogBtnV2Clicked) {
    super(context, R.style.PetSettingDialogStyle);
    this.mOnDialogBtnV2Clicked = onDialogBtnV2Clicked;
    viewBinding = DialogUnfollowBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    viewBinding.title.setText(title);
    viewBinding.content.setText(content);
    // Longer descriptive text reads left-aligned and centred vertically.
    viewBinding.content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    viewBinding.sure.setText(rightBtn);
    viewBinding.cancel.setText(leftBtn);
    viewBinding.input.setVisibility(View.GONE);
    viewBinding.content.setVisibility(View.VISIBLE);

    // Cancel does not dismiss by itself, unlike the single-listener constructors; both buttons
    // leave closing to the listener.
    viewBinding.cancel.setOnClickListener(
            v -> {
              if (mOnDialogBtnV2Clicked != null) {
                mOnDialogBtnV2Clicked.onCancel();
              }
            });
    viewBinding.sure.setOnClickListener(
            v -> {
              if (mOnDialogBtnV2Clicked != null) {
                mOnDialogBtnV2Clicked.onClick();
              }
            });
  }

  /**
   * 取消、确定按钮 样式弹窗
   *
   * @param context context
   * @param title title
   * @param left left 左按钮 文字
   * @param right right 右按钮 文字
   * @param onDialogBtnV2Clicked onDialogBtnV2Clicked
   */
  public ConfirmDialog(Context context, String title, String left, String right, OnDialogBtnV2Clicked onDialogBtnV2Clicked) {
    super(context, R.style.PetSettingDialogStyle);
    this.mOnDialogBtnV2Clicked = onDialogBtnV2Clicked;
    viewBinding = DialogUnfollowBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    viewBinding.title.setText(title);
    viewBinding.sure.setText(right);
    viewBinding.cancel.setText(left);
    viewBinding.input.setVisibility(View.GONE);
    // The content view is made visible, but this constructor sets no text on it.
    viewBinding.content.setVisibility(View.VISIBLE);

    viewBinding.cancel.setOnClickListener(
            v -> {
              if (mOnDialogBtnV2Clicked != null) {
                mOnDialogBtnV2Clicked.onCancel();
              }
            });
    viewBinding.sure.setOnClickListener(
            v -> {
              if (mOnDialogBtnV2Clicked != null) {
                mOnDialogBtnV2Clicked.onClick();
              }
            });
  }
}
