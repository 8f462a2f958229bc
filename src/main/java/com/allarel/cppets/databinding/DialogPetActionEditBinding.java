/*
 * Gives typed access to the views of the dialog_pet_action_edit layout so callers skip their own
 * lookups. inflate builds the layout and passes its root to bind; a caller holding an already
 * inflated root can call bind directly. bind looks up every required child by ID in a fixed order
 * and calls the constructor only when all are found. The first ID it cannot find aborts with a
 * NullPointerException that names that ID.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.AudioRecordingView;
import com.allarel.couplepets.widget.PetActionSlideMenu;
import com.allarel.cppets.R;

/**
 * Every reference is set once in the constructor and never reassigned, so one instance always
 * points at the same view tree.
 */
public final class DialogPetActionEditBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup actionType;

  @NonNull
  public final RadioButton audio;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chooseActionTips;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final SeekBar duration;

  @NonNull
  public final TextView durationTips;

  @NonNull
  public final PetActionSlideMenu endPoint;

  @NonNull
  public final TextView endPointTips;

  @NonNull
  public final RadioButton jump;

  @NonNull
  public final TextView maxDuration;

  @NonNull
  public final TextView minDuration;

  @NonNull
  public final RadioButton move;

  @NonNull
  public final RadioGroup moveType;

  @NonNull
  public final TextView recordAgain;

  @NonNull
  public final AudioRecordingView recorder;

  @NonNull
  public final TextView recorderTime;

  @NonNull
  public final PetActionSlideMenu startPoint;

  @NonNull
  public final TextView startPointTips;

  @NonNull
  public final RadioButton stop;

  @NonNull
  public final RadioButton text;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final RadioButton walk;

  public DialogPetActionEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup actionType, @NonNull RadioButton audio, @NonNull TextView cancel,
      @NonNull TextView chooseActionTips, @NonNull TextView confirm,
      @NonNull TextView currentDuration, @NonNull SeekBar duration, @NonNull TextView durationTips,
      @NonNull PetActionSlideMenu endPoint, @NonNull TextView endPointTips,
      @NonNull RadioButton jump, @NonNull TextView maxDuration, @NonNull TextView minDuration,
      @NonNull RadioButton move, @NonNull RadioGroup moveType, @NonNull TextView recordAgain,
      @NonNull AudioRecordingView recorder, @NonNull TextView recorderTime,
      @NonNull PetActionSlideMenu startPoint, @NonNull TextView startPointTips,
      @NonNull RadioButton stop, @NonNull RadioButton text, @NonNull EditText textInput,
      @NonNull TextView textNum, @NonNull RadioButton walk) {
    this.rootView = rootView;
    this.actionType = actionType;
    this.audio = audio;
    this.cancel = cancel;
    this.chooseActionTips = chooseActionTips;
    this.confirm = confirm;
    this.currentDuration = currentDuration;
    this.duration = duration;
    this.durationTips = durationTips;
    this.endPoint = endPoint;
    this.endPointTips = endPointTips;
    this.jump = jump;
    this.maxDuration = maxDuration;
    this.minDuration = minDuration;
    this.move = move;
    this.moveType = moveType;
    this.recordAgain = recordAgain;
    this.recorder = recorder;
    this.recorderTime = recorderTime;
    this.startPoint = startPoint;
    this.startPointTips = startPointTips;
    this.stop = stop;
    this.text = text;
    this.textInput = textInput;
    this.textNum = textNum;
    this.walk = walk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root layout_ attributes have nothing to build LayoutParams from,
   * so whoever adds the root later must supply them.
   */
  @NonNull
  public static DialogPetActionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetActionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflating with true would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_pet_action_edit, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so passing true needs a non-null parent, since
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so the views are found wherever
   * they sit under the root.
   */
  @NonNull
  public static DialogPetActionEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed;
    // the success path returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.action_type;
      // findViewById is generic, so its result is cast to RadioGroup here; a view with this ID but
      // of another class throws ClassCastException instead of the missing-view error.
      RadioGroup actionType = rootView.findViewById(id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.audio;
      RadioButton audio = rootView.findViewById(id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choose_action_tips;
      TextView chooseActionTips = rootView.findViewById(id);
      if (chooseActionTips == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = rootView.findViewById(id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.duration;
      // Example: if the layout lacks R.id.duration, the six lookups above succeed, id is left
      // holding R.id.duration, the break skips the remaining lookups, and the message names
      // duration.
      SeekBar duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_tips;
      TextView durationTips = rootView.findViewById(id);
      if (durationTips == null) {
        break missingId;
      }

      id = R.id.end_point;
      PetActionSlideMenu endPoint = rootView.findViewById(id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.end_point_tips;
      TextView endPointTips = rootView.findViewById(id);
      if (endPointTips == null) {
        break missingId;
      }

      id = R.id.jump;
      RadioButton jump = rootView.findViewById(id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.max_duration;
      TextView maxDuration = rootView.findViewById(id);
      if (maxDuration == null) {
        break missingId;
      }

      id = R.id.min_duration;
      TextView minDuration = rootView.findViewById(id);
      if (minDuration == null) {
        break missingId;
      }

      id = R.id.move;
      RadioButton move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.move_type;
      RadioGroup moveType = rootView.findViewById(id);
      if (moveType == null) {
        break missingId;
      }

      id = R.id.record_again;
      TextView recordAgain = rootView.findViewById(id);
      if (recordAgain == null) {
        break missingId;
      }

      id = R.id.recorder;
      AudioRecordingView recorder = rootView.findViewById(id);
      if (recorder == null) {
        break missingId;
      }

      id = R.id.recorder_time;
      TextView recorderTime = rootView.findViewById(id);
      if (recorderTime == null) {
        break missingId;
      }

      id = R.id.start_point;
      PetActionSlideMenu startPoint = rootView.findViewById(id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.start_point_tips;
      TextView startPointTips = rootView.findViewById(id);
      if (startPointTips == null) {
        break missingId;
      }

      id = R.id.stop;
      RadioButton stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.text;
      RadioButton text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = rootView.findViewById(id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.walk;
      RadioButton walk = rootView.findViewById(id);
      if (walk == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view; rootView is cast last, so a root of another
      // class throws ClassCastException even when every child exists.
      return new DialogPetActionEditBinding((ConstraintLayout) rootView, actionType, audio, cancel,
          chooseActionTips, confirm, currentDuration, duration, durationTips, endPoint,
          endPointTips, jump, maxDuration, minDuration, move, moveType, recordAgain, recorder,
          recorderTime, startPoint, startPointTips, stop, text, textInput, textNum, walk);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; only
    // the first missing ID in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
