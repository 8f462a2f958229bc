/*
 * Bottom-sheet dialog that edits one pet action: a move, a stop, a text bubble or an audio bubble.
 * The actionType radio group sets `type` and swaps view groups through changeVisibility. Callers
 * set it up with the chained setters (setActionEditData or setMoveInitData, setPreStatus,
 * setAllowMaxDuration, setDimAmount, setPetActionEditListener) and then call show(). Listeners
 * fill shared fields: the seek bar sets currDefaultActionDuration, and the recorder sets
 * audioPath, currAudioDuration and isRecording. On confirm, these fields and the start/end point
 * views are built into an EditAction for the listener. The cancel button either reports a removal
 * or just dismisses.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.couplepets.widget.AudioRecordingView;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.StopEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogPetActionEditBinding;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;

public class PetActionEditDialog extends BaseDialog {

    public static final String TAG = PetActionEditDialog.class.getSimpleName();
    public final DialogPetActionEditBinding binding;
    /**
     * Used both as the LengthFilter on the text input and as the denominator of the "n/20"
     * counter.
     */
    public final int maxTextSize = 20;
    /**
     * Upper bound in ms for any seek-bar-driven duration, whatever the remaining budget.
     */
    public static final int DEFAULT_ACTION_MAX_DURATION = 5000;
    /**
     * Upper bound in ms handed to the recorder, capped further by allowMaxDuration.
     */
    public static final int AUDIO_ACTION_MAX_DURATION = 10_000;
    /**
     * Holds a LayoutType value; the default 0 equals MOVE, so confirm builds a move action if no
     * radio button has fired the checked listener yet.
     */
    public int type;
    /**
     * Remaining time budget in ms for this action; initViewDuration takes its minimum with the
     * caps above.
     */
    public int allowMaxDuration = DEFAULT_ACTION_MAX_DURATION;
    public String audioPath;
    public PetActionEditListener petActionEditListener;
    public float dimAmount = 0.5f;
    /**
     * -1 marks an action that is not yet in any list; both values are only passed back to the
     * listener unchanged.
     */
    public int dataIndex = -1, layoutIndex = -1;
    /**
     * Starts at 3000 to match initView's setProgress(3000), which runs before the seek bar
     * listener exists and so cannot set this field itself.
     */
    public int currDefaultActionDuration = 3000;
    /**
     * Created lazily on the first "record again" click and reused afterwards.
     */
    public ConfirmDialog confirmDialog;
    public int currAudioDuration;
    //标记当前是否正在录音，正在录音时点击确定会提示先停止录音
    public boolean isRecording = false;

    /**
     * MOVE, BUBBLE, BUBBLE_AUDIO and STOP are stored in `type`; DURATION and END_POINT only name
     * view groups for changeVisibility, and STOP has no group of its own.
     */
    public @interface LayoutType {
        int MOVE = 0;
        int BUBBLE = 1;
        int BUBBLE_AUDIO = 3;
        int DURATION = 4;
        int END_POINT = 5;
        int STOP = 2;
    }

    public interface PetActionEditListener {
        /**
         * 编辑完毕后的响应
         *
         * @param editAction editAction
         * @param dataIndex  dataIndex
         */
        void onConfirm(EditAction editAction, int dataIndex);

        /**
         * 删除当前编辑的动作
         *
         * @param layoutIndex layoutIndex
         * @param dataIndex   dataIndex
         */
        void onRemove(int layoutIndex, int dataIndex);

        /**
         * Receives the exception message when building the action fails on confirm.
         */
        void onEditError(String msg);
    }

    public PetActionEditDialog(@NonNull Context context) {
        super(context, R.style.PetShowEditDialogStyle);
        binding = DialogPetActionEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init runs initView before setListener, so the initial progress set in initView reaches
        // no listener.
        init();
    }

    private void changeVisibility(@LayoutType int type, int visibility) {
        switch (type) {
            case LayoutType.MOVE:
                binding.moveType.setVisibility(visibility);
                break;
            case LayoutType.DURATION:
                binding.duration.setVisibility(visibility);
                binding.maxDuration.setVisibility(visibility);
                binding.minDuration.setVisibility(visibility);
                binding.currentDuration.setVisibility(visibility);
                binding.durationTips.setVisibility(visibility);
                break;
            case LayoutType.BUBBLE:
                binding.textInput.setVisibility(visibility);
                binding.textNum.setVisibility(visibility);
                break;
            case LayoutType.BUBBLE_AUDIO:
                binding.recorder.setVisibility(visibility);
                binding.recordAgain.setVisibility(visibility);
                binding.recorderTime.setVisibility(visibility);
                break;
            // Falls through into default, which only breaks, so no other group is touched.
            case LayoutType.END_POINT:
                binding.endPoint.setVisibility(visibility);
                binding.endPointTips.setVisibility(visibility);
            default:
                break;
        }
    }

    /**
     * Any checked id other than jump, including none, gives WALL_WALK; builder exceptions
     * propagate to the confirm handler, which reports them through onEditError.
     */
    private MoveEditAction createMoveAction() throws Exception {
        return new MoveEditAction.Buidler()
                .type(binding.moveType.getCheckedRadioButtonId() == R.id.jump ? MoveEditAction.MoveEditActionType.JUMP
                        : MoveEditAction.MoveEditActionType.WALL_WALK)
                .startBorder(getBorder(true))
                .startPercent(getPointPercent(true))
                .endBorder(getBorder(false))
                .endPercent(getPointPercent(false))
                .duration(currDefaultActionDuration)
                .build();
    }

    private StopEditAction createStopAction() throws Exception {
        return new StopEditAction.Buidler()
                .duration(currDefaultActionDuration)
                .borderType(getBorder(true))
                .percent(getPointPercent(true))
                .build();
    }

    /**
     * Text bubbles use the trimmed input and the seek bar duration; audio bubbles wrap audioPath
     * in [audio] markers and use the recorded length instead.
     */
    private TalkEditAction createTalkAction() throws Exception {
        String content;
        int duration;
        if (type == LayoutType.BUBBLE) {
            content = binding.textInput.getText().toString().trim();
            duration = currDefaultActionDuration;
        } else {
            content = "[audio]" + audioPath + "[/audio]";
            duration = currAudioDuration;
        }
        return new TalkEditAction.Builder()
                .content(content)
                .borderType(getBorder(true))
                .percent(getPointPercent(true))
                .duration(duration)
                .build();
    }

    private BorderType getBorder(boolean isStart) {
        return isStart ? binding.startPoint.getBorder() : binding.endPoint.getBorder();
    }

    private Integer getPointPercent(boolean isStart) {
        return isStart ? binding.startPoint.getPointPercent() : binding.endPoint.getPointPercent();
    }

    private void init() {
        initView();
        setListener();
    }

    /**
     * The duration seek bar is hidden because an audio action's length comes from the recording.
     */
    private void initAudioAction() {
        changeVisibility(LayoutType.MOVE, View.GONE);
        changeVisibility(LayoutType.BUBBLE, View.GONE);
        changeVisibility(LayoutType.BUBBLE_AUDIO, View.VISIBLE);
        changeVisibility(LayoutType.DURATION, View.GONE);
        changeVisibility(LayoutType.END_POINT, View.GONE);
        // Must follow the BUBBLE_AUDIO call above, which would otherwise leave recordAgain visible
        // with nothing to re-record; INVISIBLE keeps its space in the layout.
        binding.recordAgain.setVisibility(TextUtils.isEmpty(audioPath) ? View.INVISIBLE : View.VISIBLE);
    }

    private void initMoveAction() {
        changeVisibility(LayoutType.MOVE, View.VISIBLE);
        changeVisibility(LayoutType.BUBBLE, View.GONE);
        changeVisibility(LayoutType.BUBBLE_AUDIO, View.GONE);
        changeVisibility(LayoutType.DURATION, View.VISIBLE);
        changeVisibility(LayoutType.END_POINT, View.VISIBLE);
    }

    private void initStopAction() {
        changeVisibility(LayoutType.MOVE, View.GONE);
        changeVisibility(LayoutType.BUBBLE, View.GONE);
        changeVisibility(LayoutType.BUBBLE_AUDIO, View.GONE);
        changeVisibility(LayoutType.DURATION, View.VISIBLE);
        changeVisibility(LayoutType.END_POINT, View.GONE);
    }

    private void initTextAction() {
        changeVisibility(LayoutType.MOVE, View.GONE);
        changeVisibility(LayoutType.BUBBLE, View.VISIBLE);
        changeVisibility(LayoutType.BUBBLE_AUDIO, View.GONE);
        changeVisibility(LayoutType.DURATION, View.VISIBLE);
        changeVisibility(LayoutType.END_POINT, View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxTextSize)};
        binding.textInput.setFilters(inputFilters);
        binding.textNum.setText("0/" + maxTextSize);
        // 3000 ms maps to progress 5 and the label "3.0秒".
        setProgress(3000);
    }

    /**
     * 根据当前编辑单元剩余的执行时间来设置当前可以配置的最大时间
     */
    @SuppressLint("SetTextI18n")
    private void initViewDuration() {
        //配置当前这个动作所用的时间不能大于最大可分配时长
        int configMaxDuration = Math.min(allowMaxDuration, DEFAULT_ACTION_MAX_DURATION);
        // Progress p means 500 + 500·p ms, so max progress is (cap − 500) / 500; e.g.
        // allowMaxDuration 12000 gives cap 5000 and max 9, while 2200 gives max 3, i.e. 2000 ms.
        binding.duration.setMax((configMaxDuration - 500) / 500);
        binding.recorder.setMaxDuration(Math.min(allowMaxDuration, AUDIO_ACTION_MAX_DURATION));
        // Label rounded half-up to one decimal, e.g. 2250 ms shows "2.3s".
        binding.maxDuration.setText(new BigDecimal(configMaxDuration).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).toString() + "s");
    }

    @SuppressLint("NonConstantResourceId")
    private void setListener() {
        binding.actionType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.audio:
                    type = LayoutType.BUBBLE_AUDIO;
                    initAudioAction();
                    break;
                case R.id.move:
                    type = LayoutType.MOVE;
                    initMoveAction();
                    break;
                case R.id.stop:
                    type = LayoutType.STOP;
                    initStopAction();
                    break;
                case R.id.text:
                    type = LayoutType.BUBBLE;
                    initTextAction();
                    break;
                default:
                    break;
            }
        });
        binding.recordAgain.setOnClickListener(v -> {
            if (confirmDialog == null) {
                // On confirming, the previous recording file is deleted, the recorder is reset and
                // the time label and re-record button go back to their empty state.
                confirmDialog = new ConfirmDialog(getContext(), "请确定是否重新录音", "确定", v2 -> {
                    confirmDialog.dismiss();
                    if (!TextUtils.isEmpty(audioPath)) {
                        File tempFile = new File(audioPath);
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                    binding.recorder.recordAgain();
                    binding.recorderTime.setText("00:00");
                    binding.recordAgain.setVisibility(View.INVISIBLE);
                });
            }
            confirmDialog.show();

        });

        binding.recorder.setOnRecordListener(new AudioRecordingView.OnRecordListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onRecording(long time) {
                // Set on every progress tick so the confirm button can refuse while recording;
                // only onRecordFinish clears it.
                isRecording = true;
                // "00:" is literal and ss is the seconds field of the millisecond value, e.g. 7500
                // → "00:07"; the 10 s audio cap keeps it under a minute.
                binding.recorderTime.setText(DateFormat.format("00:ss", time));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onRecordFinish(String savedFile, long totalTime) {
                isRecording = false;
                binding.recorderTime.setText(DateFormat.format("00:ss", totalTime));
                binding.recordAgain.setVisibility(View.VISIBLE);
                audioPath = savedFile;
                // The recorded total is kept as the audio action's duration; createTalkAction
                // reads it along with audioPath.
                currAudioDuration = (int) totalTime;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPlaying(long time) {
                binding.recorderTime.setText(DateFormat.format("00:ss", time));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPlayFinish() {
                // After playback the label returns to the full recorded length rather than the
                // last playback position.
                binding.recorderTime.setText(DateFormat.format("00:ss", currAudioDuration));
            }
        });
        binding.textInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Gravity switches to top-start once text is entered and is not switched back
                    // when the text is cleared.
                    binding.textInput.setGravity(Gravity.TOP | Gravity.START);
                }
                binding.textNum.setText(s.length() + "/" + maxTextSize);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.duration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of setProgress: progress 0 → 500 ms, progress 9 → 5000 ms.
                currDefaultActionDuration = 500 + progress * 500;
                // Same value in seconds, e.g. progress 5 → "3.0秒".
                String tips = ((progress + 1) * 0.5) + "秒";
                binding.currentDuration.setText(tips);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.confirm.setOnClickListener(v -> {
            if (isRecording) {
                ToastUtils.show("先停止录音噢~");
                return;
            }
            if (petActionEditListener != null) {
                EditAction editAction = null;
                try {
                    // STOP gets no end point, and talk actions cover both bubble kinds; the dialog
                    // stays open, leaving dismissal to the listener.
                    if (type == LayoutType.MOVE) {
                        editAction = createMoveAction();
                    } else if (type == LayoutType.BUBBLE || type == LayoutType.BUBBLE_AUDIO) {
                        editAction = createTalkAction();
                    } else if (type == LayoutType.STOP) {
                        editAction = createStopAction();
                    }
                    if (petActionEditListener != null && editAction != null) {
                        petActionEditListener.onConfirm(editAction, dataIndex);
                    }
                } catch (Exception e) {
                    if (null != petActionEditListener) {
                        petActionEditListener.onEditError(e.getMessage());
                    }
                }
            }
        });
        binding.cancel.setOnClickListener(v -> {
            // The "移除" text is set only by setActionEditData, so it marks an existing action being
            // edited; otherwise the button just closes.
            if (binding.cancel.getText().toString().equals("移除")) {
                if (petActionEditListener != null) {
                    petActionEditListener.onRemove(layoutIndex, dataIndex);
                }
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Releases the recorder on every dismissal path, including the cancel button.
        binding.recorder.release();
        super.dismiss();
    }

    /**
     * 设置编辑的数据
     *
     * @param preDuration 上一个时间点剩余执行时间
     */
    public PetActionEditDialog setActionEditData(EditAction editAction, int preDuration, int layoutIndex, int dataIndex) {
        this.layoutIndex = layoutIndex;
        this.dataIndex = dataIndex;
        binding.cancel.setText("移除");
        // Budget is this action's own duration plus the time left after the previous point, e.g.
        // 3000 + 2000 → 5000 ms; it must be set before the setters below so setProgress fits the
        // new seek bar max.
        setAllowMaxDuration(editAction.getDuration() + preDuration);
        if (editAction instanceof MoveEditAction) {
            setMoveData((MoveEditAction) editAction);
        } else if (editAction instanceof TalkEditAction) {
            setTalkData((TalkEditAction) editAction);
        } else {
            // Any action that is neither a move nor a talk is cast to StopEditAction, so only
            // these three kinds may be passed in.
            setStopData((StopEditAction) editAction);
        }
        return this;
    }

    private void setMoveData(MoveEditAction editAction) {
        // Checking the radio button fires the actionType listener, which sets `type` and the
        // visible groups.
        binding.actionType.check(R.id.move);
        binding.moveType.check(editAction.getType() == MoveEditAction.MoveEditActionType.JUMP ? R.id.jump : R.id.walk);
        binding.startPoint.setData(editAction.getStartBorder(), editAction.getStartPercent());
        binding.endPoint.setData(editAction.getEndBorder(), editAction.getEndPercent());
        setProgress(editAction.getDuration());
    }

    private void setProgress(int duration) {
        // Integer division maps ms to progress, e.g. 3000 → 5; a value not divisible by 500 rounds
        // down, e.g. 3200 → 5. If the progress changes, the seek bar listener also updates
        // currDefaultActionDuration before the label below is overwritten.
        binding.duration.setProgress((duration / 500) - 1);
        // Label shows the duration as given, e.g. 3200 → "3.2秒".
        String tips = ((double) duration / 1000) + "秒";
        binding.currentDuration.setText(tips);
    }

    private void setStopData(StopEditAction editAction) {
        binding.actionType.check(R.id.stop);
        binding.startPoint.setData(editAction.getStartBorder(), editAction.getStartPercent());
        setProgress(editAction.getDuration());
    }

    private void setTalkData(TalkEditAction editAction) {
        String content = editAction.getContent();
        // The content decides between the audio and text radio buttons, which in turn set `type`
        // through the checked listener.
        boolean isAudioContent = RegexUtil.isAudioContent(content);
        binding.actionType.check(isAudioContent ? R.id.audio : R.id.text);
        binding.startPoint.setData(editAction.getStartBorder(), editAction.getStartPercent());
        if (isAudioContent) {
            binding.recorder.setLastOutputPath(RegexUtil.getAudioPath(content));
            binding.recorder.setMaxDuration(Math.min(allowMaxDuration, AUDIO_ACTION_MAX_DURATION));
        } else {
            binding.textInput.setText(content);
            setProgress(editAction.getDuration());
        }
    }


    public PetActionEditDialog setAllowMaxDuration(int allowMaxDuration) {
        this.allowMaxDuration = allowMaxDuration;
        // Re-derives the seek bar max, recorder cap and max label from the new budget.
        initViewDuration();
        return this;
    }

    public PetActionEditDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show().
        super.show();
        Window window = getWindow();
        if (window != null) {
            // 获取和设置窗口配置项并修改之
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // 设置对话框的背景遮盖层透明度
            window.setDimAmount(dimAmount);
            View decorView = window.getDecorView();
            // Padding is cleared so the full-width bottom sheet reaches the screen edges.
            decorView.setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    /**
     * 第一个移动组件的默认初始化数据
     */
    public void setMoveInitData() {
        try {
            // Default first move: walk along the bottom border from 0 to 100 percent in 3000 ms,
            // with a 3000 + 12000 budget that the caps reduce to 5000 ms for the seek bar and
            // 10000 ms for audio.
            setActionEditData(new MoveEditAction.Buidler().startBorder(BorderType.BOTTOM)
                    .startPercent(0).endBorder(BorderType.BOTTOM).endPercent(100)
                    .duration(3000).type(MoveEditAction.MoveEditActionType.WALL_WALK)
                    .build(), 12000, -1, -1);
            // Hidden after setActionEditData has labelled it "移除", so the first move offers
            // neither remove nor cancel.
            binding.cancel.setVisibility(View.GONE);
        } catch (Exception e) {
            // A builder failure is only printed, leaving the dialog in its initial state.
            e.printStackTrace();
        }
    }

    public PetActionEditDialog setPetActionEditListener(PetActionEditListener listener) {
        this.petActionEditListener = listener;
        return this;
    }

    /**
     * 上一个配置的移动拿到的数据需要结合默认的配置
     */
    public void setPreStatus(EditAction lastAction) {
        binding.actionType.check(R.id.move);
        binding.moveType.check(R.id.walk);
        if (null != lastAction) {
            // The start point continues from the previous action's end; a null action leaves the
            // start point as it is.
            binding.startPoint.setData(lastAction.getEndBorder(), lastAction.getEndPercent());
        }
    }
}
