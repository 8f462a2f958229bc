/*
 * Bottom-anchored dialog for editing one pet-show action: a move between two border points, a talk
 * bubble holding typed text or a recorded audio clip, or a stop at one point. Taps on border,
 * percent and move-type buttons store list positions in the current*Index fields, where -1 means
 * nothing is chosen. The seek bar sets duration in 500 ms steps. On confirm, the current type
 * picks a create method that turns those indices into values from borderTypes, percents and
 * moveEditActionTypes and hands the action to MoveEditListener. setData, setMoveInitData and
 * setPreStatus fill the same fields and highlights from an existing action before the dialog is
 * shown.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.couplepets.widget.AudioRecordingView;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.StopEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogPetShowMoveEditBinding;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own seek bar listener, so onProgressChanged keeps the duration field in step
 * with the bar, whether the user drags it or setProgress moves it.
 */
public class PetShowMoveEditDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {
    public static String TAG = "PetShowMoveEditDialog";
    public DialogPetShowMoveEditBinding binding;
    /**
     * Holds the move, start-point and end-point controller layouts at positions 0, 1 and 2. These
     * are the values of currentLayoutsIndex and the argument of setClControllerViewStatus.
     */
    public List<View> layouts;
    public List<TextView> petShowMoveTypeList;//移动类型

    /**
     * The position of each button in the border lists must match borderTypes (top, bottom, left
     * wall, right wall), and each percent list must match percents, because a tapped button's
     * position is used directly as the array index.
     */
    public List<TextView> petShowStartBorderList;//开始边界
    public List<ImageView> petShowStartBorderRectangleList;//开始边界红色矩形，类型有底部上下左右
    public List<TextView> petShowStartBorderPercentList;//开始百分比

    public List<TextView> petShowEndBorderList;//结束边界
    public List<ImageView> petShowEndBorderRectangleList;//结束边界红色矩形，类型有底部上下左右
    public List<TextView> petShowEndBorderPercentList;//结束百分比

    /**
     * The constructor overwrites this, and the seek bar never goes past 5000 ms even when this
     * value is larger.
     */
    public int maxDuration = 3000;//移动时长最大值
    public int currentMoveTypeIndex = 0;//选择移动类型,默认选择第一个(WALL_WALK) 0
    /**
     * -1 means no choice; the create methods turn -1 into a null border or percent on the built
     * action.
     */
    public int currentStartIndex = -1;//选择开始边界
    public int currentStartPercentIndex = -1;//选择开始百分比
    public int currentEndIndex = -1;//选择结束边界
    public int currentEndPercentIndex = -1;//选择结束百分比
    /**
     * Milliseconds. onProgressChanged sets it to 500 + progress * 500; setProgress sets it
     * directly.
     */
    public int duration = 3000;//动作使用
    public MoveEditListener moveEditListener;
    /**
     * Holds one of the LayoutType constants. It decides which create method the confirm button
     * calls and whether a talk action takes text or audio.
     */
    @LayoutType
    public int type;
    public int currentLayoutsIndex = 0;//当前选中的布局索引(移动，起始，结束布局)
    /**
     * Both stay -1 for a new action. setData fills them, and they are passed back unchanged in
     * onRemove and onConfirm.
     */
    public int layoutIndex = -1;
    public int dataIndex = -1;

    /**
     * Applied both as the input length filter on etBubble and as the denominator of the character
     * counter.
     */
    public int maxTextSize = 20;//气泡最大值
    public float dimAmount = 0.5f;


    //移动边界
    public BorderType[] borderTypes = new BorderType[]{BorderType.TOP, BorderType.BOTTOM, BorderType.WALLLEFT, BorderType.WALLRIGHT};
    //移动百分比
    public int[] percents = new int[]{0, 25, 50, 75, 100};
    //移动类型
    public int[] moveEditActionTypes = new int[]{MoveEditAction.MoveEditActionType.WALL_WALK.ordinal(), MoveEditAction.MoveEditActionType.JUMP.ordinal()};
    /**
     * Filled by onRecordFinish and read by createTalkAction when type is BUBBLE_AUDIO. The
     * duration is in milliseconds.
     */
    public String audioPath;
    public int audioDuration;

    /**
     * maxDuration is assigned before initView because setListener and the audio recorder read it
     * during view setup. setMaxDuration then recomputes the seek bar maximum. The starting
     * progress is 3000 ms or the limit, whichever is smaller. For example, duration 2000 gives a
     * bar maximum of 3 and progress 3, shown as "2.0秒".
     */
    public PetShowMoveEditDialog(@NonNull Context context, int duration) {
        super(context, R.style.PetShowEditDialogStyle);
        this.maxDuration = duration;
        initView();
        setCanceledOnTouchOutside(true);
        setMaxDuration(duration);
        setProgress(Math.min(this.duration, duration));
    }


    /**
     * Inflates the binding and fills the view lists in the fixed order the index arrays rely on.
     * It then wires listeners and opens in MOVE mode with the move controller visible and the
     * button labelled "取消".
     */
    private void initView() {
        binding = DialogPetShowMoveEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //移动类型容器
        petShowMoveTypeList = new ArrayList<>();
        petShowMoveTypeList.add(binding.wallWalkTv);
        petShowMoveTypeList.add(binding.jumpTv);

        //开始点控件容器
        petShowStartBorderList = new ArrayList<>();
        petShowStartBorderList.add(binding.petShowTopTv);
        petShowStartBorderList.add(binding.petShowBottomTv);
        petShowStartBorderList.add(binding.petShowLeftWallTv);
        petShowStartBorderList.add(binding.petShowRightWallTv);

        //开始点红色矩形容器
        petShowStartBorderRectangleList = new ArrayList<>();
        petShowStartBorderRectangleList.add(binding.petShowTopTvRectangle);
        petShowStartBorderRectangleList.add(binding.petShowBottomTvRectangle);
        petShowStartBorderRectangleList.add(binding.petShowLeftWallTvRectangle);
        petShowStartBorderRectangleList.add(binding.petShowRightWallTvRectangle);

        //开始点百分比容器
        petShowStartBorderPercentList = new ArrayList<>();
        petShowStartBorderPercentList.add(binding.petShowRange1Tv);
        petShowStartBorderPercentList.add(binding.petShowRange2Tv);
        petShowStartBorderPercentList.add(binding.petShowRange3Tv);
        petShowStartBorderPercentList.add(binding.petShowRange4Tv);
        petShowStartBorderPercentList.add(binding.petShowRange5Tv);

        //结束点控件容器
        petShowEndBorderList = new ArrayList<>();
        petShowEndBorderList.add(binding.petShowEndPointTopTv);
        petShowEndBorderList.add(binding.petShowEndPointBottomTv);
        petShowEndBorderList.add(binding.petShowEndPointLeftWallTv);
        petShowEndBorderList.add(binding.petShowEndPointRightWallTv);

        //结束点红色矩形容器
        petShowEndBorderRectangleList = new ArrayList<>();
        petShowEndBorderRectangleList.add(binding.petShowEndPointTopTvRectangle);
        petShowEndBorderRectangleList.add(binding.petShowEndPointBottomTvRectangle);
        petShowEndBorderRectangleList.add(binding.petShowEndPointLeftWallTvRectangle);
        petShowEndBorderRectangleList.add(binding.petShowEndPointRightWallTvRectangle);

        //结束点百分比容器
        petShowEndBorderPercentList = new ArrayList<>();
        petShowEndBorderPercentList.add(binding.petShowEndPointRange1Tv);
        petShowEndBorderPercentList.add(binding.petShowEndPointRange2Tv);
        petShowEndBorderPercentList.add(binding.petShowEndPointRange3Tv);
        petShowEndBorderPercentList.add(binding.petShowEndPointRange4Tv);
        petShowEndBorderPercentList.add(binding.petShowEndPointRange5Tv);

        //布局容器
        layouts = new ArrayList<>();
        layouts.add(binding.moveControllerCl);
        layouts.add(binding.startPointControllerCl);
        layouts.add(binding.endPointControllerCl);

        // The bubble controls stay hidden until initTalk shows them.
        binding.bubbleControllerCl.setVisibility(View.GONE);

        InputFilter[] filters = {new InputFilter.LengthFilter(this.maxTextSize)};
        binding.etBubble.setFilters(filters);
        binding.etNumSize.setText("0/" + maxTextSize);
        setListener();
        // type must be MOVE here so that confirming without touching the tabs builds a
        // MoveEditAction.
        type = PetShowMoveEditDialog.LayoutType.MOVE;
        binding.removeOrCancelTv.setText("取消");
        setClControllerViewStatus(0);
        binding.audioRecorder.setMaxDuration(this.maxDuration);
    }

    /**
     * Wires every click, text and record handler once. Handlers read and write the shared index
     * fields, so their effects depend on which tab set type last.
     */
    private void setListener() {
        //设置默认移动时长
        if (maxDuration == 500) {
            binding.sbRv.setEnabled(false);
        }
        // Example: maxDuration 3000 gives (6000 - 500) / 1000 = 5 in integer division. The
        // constructor then calls setMaxDuration, which sets the maximum again.
        binding.sbRv.setMax((Math.min(maxDuration, 5000) * 2 - 500) / 1000);
        binding.sbRv.setOnSeekBarChangeListener(this);
        binding.etBubble.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gravity moves to top-start once text is entered and is not restored when the
                // text is cleared.
                if (!TextUtils.isEmpty(s)) {
                    binding.etBubble.setGravity(Gravity.TOP | Gravity.START);
                }
                int length = s.length();
                binding.etNumSize.setText(length + "/" + maxTextSize);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        //确认
        binding.enterTv.setOnClickListener(v -> {
            if (moveEditListener != null) {
                EditAction editAction = null;
                try {
                    if (type == LayoutType.MOVE) {
                        editAction = createMoveAction();
                    } else if (type == LayoutType.BUBBLE || type == LayoutType.BUBBLE_AUDIO) {
                        editAction = createTalkAction();
                    } else if (type == LayoutType.STOP) {
                        editAction = createStopAction();
                    }
                    if (moveEditListener != null && editAction != null) {
                        moveEditListener.onConfirm(editAction, dataIndex);
                    }
                } catch (Exception e) {
                    if (moveEditListener != null) {
                        moveEditListener.onEditError(e.getMessage());
                    }
                }
            }
        });
        binding.moveTv.setOnClickListener(v -> initMove());//移动动作
        binding.bubbleTv.setOnClickListener(v -> initTalk());//气泡动作
        binding.stopTv.setOnClickListener(v -> initStop());//驻足动作

        // The button's label decides the action. setData sets "移除", which triggers onRemove with
        // the stored indices without dismissing the dialog; any other label only dismisses the
        // dialog.
        binding.removeOrCancelTv.setOnClickListener(v -> {
            String text = binding.removeOrCancelTv.getText().toString();
            if (text.equals("移除")) {
                if (moveEditListener != null) {
                    moveEditListener.onRemove(layoutIndex, dataIndex);
                }
            } else {
                dismiss();
            }
        });

        //移动类型 ：走墙面，跳跃移动
        for (int i = 0; i < petShowMoveTypeList.size(); i++) {
            TextView textView = petShowMoveTypeList.get(i);
            textView.setTag(i);
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                if (currentMoveTypeIndex != tag) {
                    currentMoveTypeIndex = tag;
                }
                setBorderPointStyle(tag, petShowMoveTypeList);
            });
        }

        //边框位置 :气泡开始位置，移动开始位置
        for (int i = 0; i < petShowStartBorderList.size(); i++) {
            TextView textView = petShowStartBorderList.get(i);
            textView.setTag(i);
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                if (currentStartIndex != tag) {
                    currentStartIndex = tag;
                    currentStartPercentIndex = -1;
                    setPercentPointStyle(-1, petShowStartBorderPercentList);//开始百分比文字重置
                }
                setRectangleStyle(tag, petShowStartBorderRectangleList);
                setBorderPointStyle(tag, petShowStartBorderList);
                setClControllerViewStatus(1);
            });
        }

        //边框位置结束位置
        for (int i = 0; i < petShowEndBorderList.size(); i++) {
            TextView textView = petShowEndBorderList.get(i);
            textView.setTag(i);
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                if (currentEndIndex != tag) {
                    currentEndIndex = tag;
                    currentEndPercentIndex = -1;
                    setPercentPointStyle(-1, petShowEndBorderPercentList);//文字重置
                }
                setRectangleStyle(tag, petShowEndBorderRectangleList);
                setBorderPointStyle(tag, petShowEndBorderList);
                setClControllerViewStatus(2);
            });
        }

        //起始点位百分比
        for (int i = 0; i < petShowStartBorderPercentList.size(); i++) {
            TextView textView = petShowStartBorderPercentList.get(i);
            textView.setTag(i);
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                if (currentStartPercentIndex != tag) {
                    currentStartPercentIndex = tag;
                }
                setPercentPointStyle(tag, petShowStartBorderPercentList);
            });
        }
        //结束百分比
        for (int i = 0; i < petShowEndBorderPercentList.size(); i++) {
            TextView textView = petShowEndBorderPercentList.get(i);
            textView.setTag(i);
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                if (currentEndPercentIndex != tag) {
                    currentEndPercentIndex = tag;
                }
                setPercentPointStyle(tag, petShowEndBorderPercentList);
            });
        }
        //气泡类型文字
        binding.textBubble.setOnClickListener(v -> {
            if (type == LayoutType.BUBBLE) {
                return;
            }
            type = LayoutType.BUBBLE;
            binding.textBubble.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
            binding.audioBubble.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
            binding.textBubble.setTextColor(getColor(R.color.white));
            binding.audioBubble.setTextColor(getColor(R.color.black));
            binding.clBubble.setVisibility(View.VISIBLE);
            binding.llAudio.setVisibility(View.GONE);
            binding.clStop.setVisibility(View.VISIBLE);
        });
        //音频录制
        binding.audioBubble.setOnClickListener(v -> {
            if (type == LayoutType.BUBBLE_AUDIO) {
                return;
            }
            selectAudio();
        });

        // Times arrive in milliseconds. The remainder modulo 1000 is spliced into the pattern as
        // literal digits, so 3250 ms shows as "03:250". "ss" is seconds within a minute.
        binding.audioRecorder.setOnRecordListener(new AudioRecordingView.OnRecordListener() {
            @Override
            public void onRecording(long second) {
                long time = second % 1000;
                binding.recorderTime.setText(DateFormat.format("ss:" + time, second));
            }

            @Override    //时间ms
            public void onRecordFinish(String path, long second) {
                // Shows the recorded file path as a toast.
                ToastUtils.show(path);

                binding.recorderTime.setText("00:000");
                binding.recordAgain.setVisibility(View.VISIBLE);
                // These two values are what createTalkAction uses for an audio bubble.
                audioPath = path;
                audioDuration = (int) second;
            }

            @Override
            public void onPlayFinish() {
                // After playback ends, the label shows the full recorded length again instead of
                // the last playback position.
                long time = audioDuration % 1000;
                binding.recorderTime.setText(DateFormat.format("ss:" + time, audioDuration));
            }

            @Override
            public void onPlaying(long second) {
                long time = second % 1000;
                binding.recorderTime.setText(DateFormat.format("ss:" + time, second));
            }
        });

        // Deletes the previous recording file if it exists, then resets the recorder, the time
        // label and this button.
        binding.recordAgain.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(audioPath)) {
                File file = new File(audioPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            binding.audioRecorder.recordAgain();
            binding.recorderTime.setText("00:000");
            binding.recordAgain.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Switches to audio mode: type becomes BUBBLE_AUDIO, the recorder panel is shown, and the text
     * input and clStop are hidden.
     */
    private void selectAudio() {
        type = LayoutType.BUBBLE_AUDIO;
        binding.audioBubble.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
        binding.textBubble.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.audioBubble.setTextColor(getColor(R.color.white));
        binding.textBubble.setTextColor(getColor(R.color.black));
        binding.llAudio.setVisibility(View.VISIBLE);
        binding.clBubble.setVisibility(View.GONE);
        binding.clStop.setVisibility(View.GONE);
    }

    /**
     * 初始化气泡
     */
    private void initTalk() {
        binding.bubbleTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
        binding.bubbleTv.setTextColor(getColor(R.color.white));
        binding.moveTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.stopTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.moveTv.setTextColor(getColor(R.color.color_404040));
        binding.stopTv.setTextColor(getColor(R.color.color_404040));
        setMoveStatus(false);
        binding.moveTvRectangle.setVisibility(View.GONE);
        binding.clBubble.setVisibility(View.VISIBLE);
        binding.bubbleControllerCl.setVisibility(View.VISIBLE);

        //气泡文字默认选中
        binding.textBubble.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
        binding.audioBubble.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.textBubble.setTextColor(getColor(R.color.white));
        binding.audioBubble.setTextColor(getColor(R.color.black));
        binding.llAudio.setVisibility(View.GONE);


        type = LayoutType.BUBBLE;
        binding.clStop.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化移动
     */
    private void initMove() {
        binding.moveTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
        binding.moveTv.setTextColor(getColor(R.color.white));
        binding.bubbleTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.stopTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.bubbleTv.setTextColor(getColor(R.color.color_404040));
        binding.stopTv.setTextColor(getColor(R.color.color_404040));
        binding.moveTvRectangle.setVisibility(View.VISIBLE);
        setMoveStatus(true);
        if (binding.clStop.getVisibility() == View.GONE) {
            binding.clStop.setVisibility(View.VISIBLE);
        }
        //气泡隐藏
        if (binding.bubbleControllerCl.getVisibility() == View.VISIBLE) {
            binding.bubbleControllerCl.setVisibility(View.GONE);
            binding.llAudio.setVisibility(View.GONE);
            binding.clBubble.setVisibility(View.GONE);
        }
        setClControllerViewStatus(0);
        type = LayoutType.MOVE;
        binding.clStop.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化停顿
     */
    private void initStop() {
        setMoveStatus(false);
        binding.stopTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
        binding.stopTv.setTextColor(getColor(R.color.white));

        binding.moveTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.bubbleTv.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
        binding.moveTv.setTextColor(getColor(R.color.color_404040));
        binding.bubbleTv.setTextColor(getColor(R.color.color_404040));
        setMoveStatus(false);
        binding.moveTvRectangle.setVisibility(View.GONE);
        //气泡隐藏
        if (binding.bubbleControllerCl.getVisibility() == View.VISIBLE) {
            binding.bubbleControllerCl.setVisibility(View.GONE);
            binding.llAudio.setVisibility(View.GONE);
            binding.clBubble.setVisibility(View.GONE);
        }
        binding.removeOrCancelTv.setText("取消");
        type = LayoutType.STOP;
        binding.clStop.setVisibility(View.VISIBLE);
    }

    /**
     * 设置选中的控制器布局(移动，起始开始，结束)
     */
    private void setClControllerViewStatus(int index) {
        this.currentLayoutsIndex = index;
        //先重置信息
        resetOtherLayoutsStatus();
        binding.moveTvRectangle.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < layouts.size(); i++) {
            //为选中的控制器布局，则显示
            layouts.get(i).setVisibility(index == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 重置其他布局信息
     */
    private void resetOtherLayoutsStatus() {
        //如果选中的前置条件有问题，就重置当前对象状态
        if (currentMoveTypeIndex == -1 && currentLayoutsIndex != 0) {
            binding.moveTvRectangle.setVisibility(View.GONE);
            setBorderPointStyle(-1, petShowMoveTypeList);
        }
        //开始边界
        if (currentStartPercentIndex == -1 && currentLayoutsIndex != 1) {
            setRectangleStyle(-1, petShowStartBorderRectangleList);
            setBorderPointStyle(-1, petShowStartBorderList);
        }

        if (currentEndPercentIndex == -1 && currentLayoutsIndex != 2) {
            setRectangleStyle(-1, petShowEndBorderRectangleList);
            setBorderPointStyle(-1, petShowEndBorderList);
        }
    }

    /**
     * 矩形视图显示处理
     */
    private void setRectangleStyle(int index, List<ImageView> imageViews) {
        for (int i = 0; i < imageViews.size(); i++) {
            View imageView = imageViews.get(i);
            int viewState = (index == i) ? View.VISIBLE : View.GONE;
            imageView.setVisibility(viewState);
        }
    }

    /**
     * 边界样式处理
     */
    private void setBorderPointStyle(int index, List<TextView> textViews) {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (index == i) {
                textView.setTextColor(getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_choose);
            } else {
                textView.setTextColor(getColor(R.color.color_202020));
                textView.setBackgroundResource(R.drawable.shape_pet_show_edit_corner_no_choose);
            }
        }
    }


    /**
     * 百分比样式处理
     */
    private void setPercentPointStyle(int index, List<TextView> textViews) {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (index == i) {
                textView.setTextColor(getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_pet_show_edit_oval_choose);
            } else {
                textView.setTextColor(getColor(R.color.color_202020));
                textView.setBackgroundResource(R.drawable.shape_pet_show_edit_oval_no_choose);
            }
        }
    }

    /**
     * 移动状态更改
     *
     * @param isShowEndPoint 是否显示结束点配置
     */
    private void setMoveStatus(boolean isShowEndPoint) {
        binding.endPointCl.setVisibility(isShowEndPoint ? View.VISIBLE : View.GONE);
        binding.endPointTipsCl.setVisibility(isShowEndPoint ? View.VISIBLE : View.GONE);
        binding.endPointControllerCl.setVisibility(isShowEndPoint ? View.VISIBLE : View.GONE);
        binding.moveControllerCl.setVisibility(isShowEndPoint ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: start index 1 with percent index 2 gives BOTTOM at 50. Move-type index 1 matches
     * the JUMP ordinal; anything else becomes WALL_WALK.
     */
    private MoveEditAction createMoveAction() throws Exception {
        return new MoveEditAction.Buidler()
                .type(moveEditActionTypes[currentMoveTypeIndex] == MoveEditAction.MoveEditActionType.JUMP.ordinal() ? MoveEditAction.MoveEditActionType.JUMP : MoveEditAction.MoveEditActionType.WALL_WALK)
                .startBorder(currentStartIndex == -1 ? null : borderTypes[currentStartIndex])
                .startPercent(currentStartPercentIndex == -1 ? null : percents[currentStartPercentIndex])
                .endBorder(currentEndIndex == -1 ? null : borderTypes[currentEndIndex])
                .endPercent(currentEndPercentIndex == -1 ? null : percents[currentEndPercentIndex])
                .duration(duration)
                .build();
    }

    /**
     * A stop uses the start border and percent as its position, and the seek bar duration as its
     * length.
     */
    private StopEditAction createStopAction() throws Exception {
        return new StopEditAction.Buidler()
                .duration(duration)
                .percent(currentStartPercentIndex == -1 ? null : percents[currentStartPercentIndex])
                .borderType(currentStartIndex != -1 ? borderTypes[currentStartIndex] : null)
                .build();
    }

    /**
     * Text mode sends the trimmed input with the seek bar duration. Audio mode wraps audioPath as
     * "[audio]" + path + "[/audio]" and uses the recording length instead. The local duration
     * shadows the field.
     */
    private TalkEditAction createTalkAction() throws Exception {
        String content;
        int duration;
        if (type == LayoutType.BUBBLE) {
            content = binding.etBubble.getText().toString().trim();
            duration = this.duration;
        } else {
            duration = audioDuration;
            content = "[audio]" + audioPath + "[/audio]";
        }
        return new TalkEditAction.Builder()
                .content(content)
                .percent(currentStartPercentIndex == -1 ? null : percents[currentStartPercentIndex])
                .borderType(currentStartIndex != -1 ? borderTypes[currentStartIndex] : null)
                .duration(duration)
                .build();
    }

    /**
     * Step n covers (n + 1) * 500 ms. For example, progress 5 gives duration 3000 and the label
     * "3.0秒".
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        duration = (500 + (progress * 500));
        String progressStr = (progress + 1) * 0.5 + "秒";
        binding.petShowSecondsTv.setText(progressStr);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Window attributes are set on every show, so a dim amount passed to setDimAmount before show
     * is applied. The dialog spans the full width at the bottom with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams para = window.getAttributes();
            para.gravity = Gravity.BOTTOM;
            para.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(para);
            window.setDimAmount(dimAmount);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    public void setMoveEditListener(MoveEditListener moveEditListener) {
        this.moveEditListener = moveEditListener;
    }

    /**
     * onConfirm receives dataIndex as -1 for a new action. onEditError receives the exception
     * message, which may be null.
     */
    public interface MoveEditListener {
        void onConfirm(EditAction editAction, int dataIndex);

        void onRemove(int layoutIndex, int dataIndex);

        void onEditError(String error);
    }

    /**
     * 设置播放时间
     */
    @SuppressLint("SetTextI18n")
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        int tempMaxTime = Math.min(maxDuration, 5000);
        binding.sbRv.setMax((tempMaxTime * 2 / 1000) - 1);
        BigDecimal bigDecimal = new BigDecimal("" + tempMaxTime);
        BigDecimal divide = bigDecimal.divide(new BigDecimal("1000"), 1, BigDecimal.ROUND_HALF_UP);
        binding.endTimeTv.setText(divide.toString());
    }

    /**
     * The inverse of the onProgressChanged mapping. Example: 1500 ms gives progress 3000 / 1000 -
     * 1 = 2 and the label "1.5秒". The field is written directly, so the label shows the exact
     * value even between steps.
     */
    public void setProgress(int duration) {
        this.duration = duration;
        binding.sbRv.setProgress((duration * 2 / 1000) - 1);
        String progressStr = (duration / 1000.0) + "秒";
        binding.petShowSecondsTv.setText(progressStr);
    }

    /**
     * 设置数据
     *
     * @param layoutIndex 编辑的布局索引
     * @param dataIndex   编辑的动作数据索引
     */
    public void setData(EditAction editAction, int duration, int layoutIndex, int dataIndex) {
        if (editAction instanceof MoveEditAction) {
            setMoveData((MoveEditAction) editAction, duration);
        } else if (editAction instanceof TalkEditAction) {
            setTalkData((TalkEditAction) editAction, duration);
        } else {
            setStopData((StopEditAction) editAction, duration);
        }
        this.layoutIndex = layoutIndex;
        this.dataIndex = dataIndex;
        binding.removeOrCancelTv.setText("移除");
    }

    /**
     * Prefills a wall walk from bottom 0% to bottom 100% over 3000 ms. The limit is min(3000 +
     * 12000, 5000) = 5000. Build failures are only printed, and the remove/cancel button is
     * hidden.
     */
    public void setMoveInitData() {
        try {
            MoveEditAction moveEditAction = new MoveEditAction.Buidler()
                    .startBorder(BorderType.BOTTOM)
                    .startPercent(0)
                    .endBorder(BorderType.BOTTOM)
                    .endPercent(100)
                    .duration(3000).type(MoveEditAction.MoveEditActionType.WALL_WALK)
                    .build();
            setMoveData(moveEditAction, 12000);
            binding.removeOrCancelTv.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置移动数据
     */
    private void setMoveData(MoveEditAction moveAction, int totalDuration) {
        initMove();
        currentMoveTypeIndex = getIndexInIntArray(moveAction.getType().ordinal(), moveEditActionTypes);
        currentStartIndex = getIndexInBordersArray(moveAction.getStartBorder(), borderTypes);
        currentStartPercentIndex = getIndexInIntArray(moveAction.getStartPercent(), percents);
        currentEndIndex = getIndexInBordersArray(moveAction.getEndBorder(), borderTypes);
        currentEndPercentIndex = getIndexInIntArray(moveAction.getEndPercent(), percents);

        setMaxDuration(Math.min(moveAction.getDuration() + totalDuration, 5000));
        setProgress(moveAction.getDuration());
        setClControllerViewStatus(0);
        setBorderPointStyle(currentMoveTypeIndex, petShowMoveTypeList);

        setBorderPointStyle(currentStartIndex, petShowStartBorderList);
        setPercentPointStyle(currentStartPercentIndex, petShowStartBorderPercentList);
        setRectangleStyle(currentStartIndex, petShowStartBorderRectangleList);

        setBorderPointStyle(currentEndIndex, petShowEndBorderList);
        setPercentPointStyle(currentEndPercentIndex, petShowEndBorderPercentList);
        setRectangleStyle(currentEndIndex, petShowEndBorderRectangleList);
    }

    /**
     * 设置气泡动作数据
     */
    private void setTalkData(TalkEditAction talkAction,int totalDuration) {
        initTalk();
        setClControllerViewStatus(1);
        setMaxDuration(Math.min(talkAction.getDuration() + totalDuration, 5000));
        String content = talkAction.getContent();
        if(RegexUtil.isAudioContent(content)){
            selectAudio();//选择音频单选
            binding.audioRecorder.setMaxDuration(totalDuration);
            binding.audioRecorder.setLastOutputPath(RegexUtil.getAudioPath(content));
            binding.recordAgain.setVisibility(View.VISIBLE);
        }else {
            setProgress(talkAction.getDuration());
            binding.etBubble.setText(talkAction.getContent());
        }

        currentStartIndex = getIndexInBordersArray(talkAction.getStartBorder(), borderTypes);
        currentStartPercentIndex = getIndexInIntArray(talkAction.getStartPercent(), percents);

        setBorderPointStyle(currentStartIndex, petShowStartBorderList);
        setPercentPointStyle(currentStartPercentIndex, petShowStartBorderPercentList);
        setRectangleStyle(currentStartIndex, petShowStartBorderRectangleList);
    }

    /**
     * 设置停顿动作
     */
    private void setStopData(StopEditAction stopAction, int totalDuration) {
        initStop();
        setClControllerViewStatus(1);
        setMaxDuration(Math.min(stopAction.getDuration() + totalDuration, 5000));
        setProgress(stopAction.getDuration());

        currentStartIndex = getIndexInBordersArray(stopAction.getStartBorder(), borderTypes);
        currentStartPercentIndex = getIndexInIntArray(stopAction.getStartPercent(), percents);

        setBorderPointStyle(currentStartIndex, petShowStartBorderList);
        setPercentPointStyle(currentStartPercentIndex, petShowStartBorderPercentList);
        setRectangleStyle(currentStartIndex, petShowStartBorderRectangleList);
    }

    /**
     * Linear search returning the first match. A null or unlisted border gives -1, which the style
     * setters treat as no selection.
     */
    public int getIndexInBordersArray(BorderType dst, BorderType[] borderTypes) {
        for (int i = 0; i < borderTypes.length; i++) {
            if (dst == borderTypes[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear search returning the first matching position, or -1 when the value is not in the
     * array.
     */
    public int getIndexInIntArray(int dst, int[] ints) {
        for (int i = 0; i < ints.length; i++) {
            if (dst == ints[i]) {
                return i;
            }
        }
        return -1;
    }

    @ColorInt
    private int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Copies the previous action's end border and percent into the start selection, so a new
     * action begins where the last one ended. An end value not found in the arrays leaves -1.
     */
    public void setPreStatus(EditAction editAction) {
        if (editAction != null) {
            int endIndex = -1;
            int endPercentIndex = -1;
            for (int i = 0; i < borderTypes.length; i++) {
                BorderType borderType = borderTypes[i];
                if (editAction.getEndBorder().equals(borderType)) {
                    endIndex = i;
                }
            }
            for (int i = 0; i < percents.length; i++) {
                int percent = percents[i];
                if (editAction.getEndPercent().equals(percent)) {
                    endPercentIndex = i;
                }
            }
            currentStartIndex = endIndex;
            currentStartPercentIndex = endPercentIndex;
            setBorderPointStyle(currentStartIndex, petShowStartBorderList);
            setPercentPointStyle(currentStartPercentIndex, petShowStartBorderPercentList);
            setRectangleStyle(currentStartIndex, petShowStartBorderRectangleList);
        }

    }

    /**
     * Plain int constants stored in type and compared with ==.
     */
    public @interface LayoutType {
        int MOVE = 0;
        int BUBBLE = 1;
        int STOP = 2;
        int BUBBLE_AUDIO = 3;
    }

    /**
     * Read only in show(), so it must be set before the dialog is shown.
     */
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }
}
