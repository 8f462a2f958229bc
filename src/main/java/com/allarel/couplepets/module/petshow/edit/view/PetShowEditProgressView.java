/*
 * Draws a horizontally scrolling timeline editor for up to two pets' action sequences, with a
 * ruler of second labels, a cover slot and play controls. The constructor inflates the layout,
 * binds the views, wires the listeners and sizes the ruler from the screen width. Callers then
 * fill the two tracks through addAction, addAction2, changeAction and removeItem, and receive user
 * intents through OnProgressViewClickListener. Each track is a LinearLayout of PetActionView bars
 * whose widths come from getViewWidth, and a type-2 bar at the end serves as the add slot.
 * Selection lives in each bar's type, while canAdd and scrollWidth are shared between the scroll
 * listener and the track methods.
 */
package com.allarel.couplepets.module.petshow.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisavia.glide.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds both pet tracks inside the scroll view hs. Bar type 0 means unselected, 1 means selected
 * and 2 means an add slot, which every selection reset skips.
 */
public class PetShowEditProgressView extends RelativeLayout {

    public static final String TAG = "PetShowEditProgressView";
    public View centerLine;
    public View endView;
    public ConstraintLayout controllerCl;
    public TextView timeTv;
    public TextView endTimeTv;
    public ImageView playImg;
    public ImageView pauseImg;
    public HsView hs;
    public View timeReplaceView;
    public LinearLayout timeLL;
    public LinearLayout pet1ActionLayout;
    public LinearLayout pet2ActionLayout;
    public CircleImageView petImg1;
    public CircleImageView petImg2;
    public ImageView petImg1Switch;
    public ImageView petImg2Switch;
    public ImageView addView1;
    public ImageView addView2;
    public ConstraintLayout coverLayout;
    public TextView setCoverTv;
    public ImageView coverIv;
    public ImageView petImg1Close;
    public ImageView petImg2Close;


    /**
     * Receives every user intent from this view. Most handlers check it for null, but the cover
     * handlers call it directly, so it must be set before the cover can be tapped.
     */
    public OnProgressViewClickListener mOnProgressViewClickListener;

    /**
     * Read by the touch listener on hs. While false, touches are consumed so the user cannot drag
     * the timeline; setPlayStatus clears it during playback.
     */
    public boolean isEnableScroll = true;

    /**
     * The image address last passed to setPetImg2, kept for callers to read.
     */
    public String imgUrl;

    /**
     * Appended to the timestamp in bar tags so that two bars created in the same millisecond still
     * get distinct tags.
     */
    private int actionTagSeq = 0;

    /**
     * Index 0 is the first track and index 1 the second. While an entry is false the scroll
     * listener keeps that track's floating add button hidden; hideAdd clears it and showAdd and
     * removeItem set it again.
     */
    public boolean[] canAdd = {true, true};

    public PetShowEditProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 视图导入
        LayoutInflater.from(context).inflate(R.layout.layout_pet_show_progress, this);

        // Views must be bound before the listeners are attached and before setLayout resizes them.
        // initView also inserts the add-pet placeholder, which needs pet2ActionLayout to be bound
        // first.
        initView();

        initListener();

        setLayout();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Forwards taps on the play button as onPlay; the host decides whether to start or stop
        // and reports back through setPlayStatus.
        this.playImg.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.onPlay();
            }
        });

        // Switch buttons report the pet index, 0 for the first pet and 1 for the second.
        this.petImg1Switch.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.switchPet(0);
            }
        });

        this.petImg2Switch.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.switchPet(1);
            }
        });

        // Returning true consumes the touch, so scrolling is blocked exactly while isEnableScroll
        // is false.
        this.hs.setOnTouchListener((v, event) -> !isEnableScroll);
        this.setCoverTv.setOnClickListener(v -> mOnProgressViewClickListener.setCoverClick());
        this.coverIv.setOnClickListener(v -> mOnProgressViewClickListener.setCoverClick());

        // Half the screen width, which is also the padding before and after the tracks set in
        // setLayout.
        final int offset = ScreenUtil.getScreenWidth(getContext()) / 2;
        hs.setHsViewScrollerListener(scrollX -> {
            // Resetting to 0 first means any scrollX of 0 or less leaves scrollWidth at 0, so
            // long-press positions are not shifted.
            setScrollWidth(0);

            if (scrollX > 0) {
                setScrollWidth(scrollX);
                // Adding half a screen turns the left scroll edge into the centre-line position on
                // the track. For example, on a 1080 px screen with scrollX 300 the position is
                // 840.
                scrollX += offset;

                // The position is capped at a full screen width, so 1080 on a 1080 px screen, even
                // when scrolled further.
                if (scrollX > 2 * offset) {
                    scrollX = offset * 2;
                }

                // The floating add button shows only while adding is allowed and the position is
                // still inside the track's measured width. With position 840 and a track 900 px
                // wide it shows; with a track 800 px wide it hides.
                if (canAdd[0] && scrollX < pet1ActionLayout.getMeasuredWidth()) {
                    addView1.setVisibility(View.VISIBLE);
                } else {
                    addView1.setVisibility(View.GONE);
                }

                if (canAdd[1] && scrollX < pet2ActionLayout.getMeasuredWidth()) {
                    addView2.setVisibility(View.VISIBLE);
                } else {
                    addView2.setVisibility(View.GONE);
                }
            }
        });

        // The floating add buttons pass -1 as the action index, which the listener receives as a
        // request for a new action rather than an edit.
        addView1.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.viewOnEditClick(-1);
            }
        });

        addView2.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.viewOnEdit2Click(-1);
            }
        });

        // Close buttons ask the host to remove a pet; the view itself changes only when the host
        // calls clearPet1 or clearPet2.
        petImg1Close.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.removePet(0);
            }
        });

        petImg2Close.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.removePet(1);
            }
        });
    }

    /**
     * Binds every child view from the inflated layout, then adds the add-pet placeholder to the
     * second track.
     */
    private void initView() {


        //start刻度尺
        coverLayout = findViewById(R.id.cover_layout);
        setCoverTv = findViewById(R.id.set_cover_tv);
        coverIv = findViewById(R.id.cover_iv);

        petImg1 = findViewById(R.id.pet_img_1);
        petImg2 = findViewById(R.id.pet_img_2);

        centerLine = findViewById(R.id.center_line);
        pet1ActionLayout = findViewById(R.id.pet_1_action_layout);
        pet2ActionLayout = findViewById(R.id.pet_2_action_layout);
        endView = findViewById(R.id.end_view);


        //controller
        controllerCl = findViewById(R.id.controller_cl);

        timeTv = findViewById(R.id.time_tv);
        endTimeTv = findViewById(R.id.end_time_tv);


        //播放控制
        playImg = findViewById(R.id.play_img);
        pauseImg = findViewById(R.id.pause_img);

        //刻度
        hs = findViewById(R.id.hs);
        // Spacer in the ruler row whose width setLayout sets to three and a half seconds' width.
        timeReplaceView = findViewById(R.id.time_replace_view);

        timeLL = findViewById(R.id.time_ll);

        petImg1Switch = findViewById(R.id.pet_img_1_switch);
        petImg2Switch = findViewById(R.id.pet_img_2_switch);

        addView1 = findViewById(R.id.addView1);
        addView2 = findViewById(R.id.addView2);

        petImg1Close = findViewById(R.id.pet_img_1_close);
        petImg2Close = findViewById(R.id.pet_img_2_close);




        //第二个宠物添加
        setAddPetView();

    }

    /**
     * Sizes the padding and the ruler so that ruler labels line up with the bar widths from
     * getViewWidth.
     */
    private void setLayout() {
        final int offset = ScreenUtil.getScreenWidth(getContext()) / 2;

        ViewGroup.LayoutParams coverLayoutLayoutParams = coverLayout.getLayoutParams();
        coverLayoutLayoutParams.width = offset;
        coverLayout.setLayoutParams(coverLayoutLayoutParams);

        ViewGroup.LayoutParams endViewParams = endView.getLayoutParams();
        endViewParams.width = offset;
        endView.setLayoutParams(endViewParams);

        ViewGroup.LayoutParams timeReplaceViewParams = timeReplaceView.getLayoutParams();
        // The quarter of half the screen is rounded half-up to whole pixels before multiplying by
        // 3.5. On a 1080 px screen, 540 / 4 = 135 and 135 × 3.5 = 472.5, which intValue truncates
        // to 472.
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(offset));
        BigDecimal bigDecimal2 = new BigDecimal("4");
        BigDecimal divide = bigDecimal1.divide(bigDecimal2, 0, BigDecimal.ROUND_HALF_UP);
        timeReplaceViewParams.width = divide.multiply(new BigDecimal("3.5")).intValue();
        timeReplaceView.setLayoutParams(timeReplaceViewParams);

        // Builds 16 labels, one per second from 0 to 15. Because i / 60 is always 0 here, the
        // minutes are always "00", so i = 7 gives "00:07" and i = 12 gives "00:12".
        for (int i = 0; i < 16; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#FBB7B4"));
            textView.setTextSize(10);
            // An eighth of the screen equals one second in getViewWidth; on a 1080 px screen both
            // are 135 px.
            int width = ScreenUtil.getScreenWidth(getContext()) / 8;
            String minute = "";
            if ((i / 60) == 0) {
                minute = "00";
            } else if ((i / 60) < 10) {
                minute = "0" + i / 60;
            } else {
                minute = i / 60 + "";
            }
            String second = "";
            if (i % 60 == 0) {
                second = "00";
            } else if (i % 60 < 10) {
                second = "0" + i % 60;
            } else {
                second = i % 60 + "";
            }
            textView.setText(String.format("%s:%s", minute, second));
            LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);//尺子的刻度文字
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            timeLL.addView(textView);
        }
    }

    /**
     * 添加操作条
     */
    @SuppressLint("SetTextI18n")
    public void addAction(String actionName, int duration) {
        // Creates one bar on the first track whose width is the duration's share of the ruler.
        PetActionView petActionView = new PetActionView(getContext());
        LayoutParams params = new LayoutParams(getViewWidth(duration), LayoutParams.MATCH_PARENT);//刻度的宽度
        petActionView.setLayoutParams(params);

        petActionView.setActionName(actionName, duration);
        // The tag lets the click handler find this bar's current position in its track, since
        // indices shift as bars are inserted and removed.
        String tag = "" + System.currentTimeMillis() + "_" + (actionTagSeq++);
        petActionView.setTag(tag);
        //事件
        petActionView.setOnLongClickListener(v -> {
            // The long-press x is the bar's centre minus the current scroll, so it is relative to
            // the visible area; y is 0 for the first track.
            if (mOnProgressViewClickListener != null) {
                int index = pet1ActionLayout.indexOfChild(petActionView);
                mOnProgressViewClickListener.viewOnLongClick(pet1ActionLayout, 0, index, petActionView.getLeft() + getViewWidth(duration) / 2 - scrollWidth, 0);
            }
            return true;
        });
        petActionView.setOnClickListener(v -> {
            // The first tap on an unselected bar selects it and unselects every other non-slot bar
            // in the track.
            if (petActionView.getType() == 0) {
                for (int i = 0; i < pet1ActionLayout.getChildCount(); i++) {
                    View c = pet1ActionLayout.getChildAt(i);
                    if (c instanceof PetActionView) {
                        PetActionView p = (PetActionView) c;
                        if (p.getType() != 2) {
                            if (tag.equals(c.getTag())) {
                                //选中逻辑
                                p.setType(1);
                            } else {
                                //未选中
                                p.setType(0);
                            }
                        }
                    }
                }
                // Clears any selection on the second track, so at most one bar across both tracks
                // is selected after a tap here.
                resetPetActionViewStatus(1);
            } else {
                if (mOnProgressViewClickListener != null) {
                    //跳入编辑
                    int index = -1;
                    // The second tap on a selected bar finds its current child index by tag and
                    // opens it for editing.
                    for (int i = 0; i < pet1ActionLayout.getChildCount(); i++) {
                        View c = pet1ActionLayout.getChildAt(i);
                        if (c instanceof PetActionView) {
                            if (tag.equals(c.getTag())) {
                                index = i;
                            }
                        }
                    }
                    // The selection is cleared before the editor opens.
                    resetPetActionViewStatus(0);
                    mOnProgressViewClickListener.viewOnEditClick(index);
                }
            }
        });

        // Inserting at childCount - 1 keeps the existing last child, normally the add slot, at the
        // end; on an empty track the index is -1, which appends. The scroll target adds the new
        // bar's width because the track's width has not yet been re-measured.
        pet1ActionLayout.addView(petActionView, pet1ActionLayout.getChildCount() - 1);
        //移动到新增条目
        hs.smoothScrollTo(pet1ActionLayout.getWidth() + getViewWidth(duration), 0);
    }

    /**
     * Returns the first-track child with id initPetOne, the add slot made by setPetImg1,
     * showAddView or clearPet1, or null if there is none.
     */
    public View getAddView() {
        for (int i = 0; i < pet1ActionLayout.getChildCount(); i++) {
            View child = pet1ActionLayout.getChildAt(i);
            if (child.getId() == R.id.initPetOne) {
                return child;
            }
        }
        return null;
    }

    /**
     * 添加副操作字符
     */
    @SuppressLint("SetTextI18n")
    public void addAction2(String actionName, int duration) {

        // Builds a second-track bar; layout, tagging and insertion match addAction.
        PetActionView petActionView = new PetActionView(getContext());
        LayoutParams params = new LayoutParams(getViewWidth(duration), LayoutParams.MATCH_PARENT);//刻度的宽度
        petActionView.setLayoutParams(params);
        String tag = "" + System.currentTimeMillis() + "_" + (actionTagSeq++);
        petActionView.setTag(tag);
        petActionView.setActionName(actionName, duration);
        //长按
        petActionView.setOnLongClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                int index = pet2ActionLayout.indexOfChild(petActionView);
                // y is offset by the bar height plus 10 px so the host can place its popup
                // relative to the lower track.
                mOnProgressViewClickListener.viewOnLongClick(pet2ActionLayout, 1, index, petActionView.getLeft() + getViewWidth(duration) / 2 - scrollWidth, petActionView.getHeight() + 10);
            }
            return true;
        });

        // Unlike addAction, selecting here does not reset the first track, and opening the editor
        // does not clear this track's selection first.
        petActionView.setOnClickListener(v -> {
            if (petActionView.getType() == 0) {
                for (int i = 0; i < pet2ActionLayout.getChildCount(); i++) {
                    View c = pet2ActionLayout.getChildAt(i);
                    if (c instanceof PetActionView) {
                        PetActionView p = (PetActionView) c;
                        if (p.getType() != 2) {
                            if (tag.equals(c.getTag())) {
                                //选中逻辑
                                p.setType(1);
                            } else {
                                //未选中
                                p.setType(0);
                            }
                        }
                    }
                }
            } else {
                if (mOnProgressViewClickListener != null) {
                    //跳入编辑
                    int index = -1;
                    for (int i = 0; i < pet2ActionLayout.getChildCount(); i++) {
                        View c = pet2ActionLayout.getChildAt(i);
                        if (c instanceof PetActionView) {
                            if (tag.equals(c.getTag())) {
                                index = i;
                            }
                        }
                    }
                    mOnProgressViewClickListener.viewOnEdit2Click(index);
                }
            }
        });

        // Inserted before the last child, which is the add slot or add-pet placeholder, then
        // scrolled by the bar's width as in addAction.
        pet2ActionLayout.addView(petActionView, pet2ActionLayout.getChildCount() - 1);


        //移动到尾部
        hs.smoothScrollTo(pet2ActionLayout.getWidth() + getViewWidth(duration), 0);
    }

    @SuppressLint("ResourceType")
    public PetActionView addAddView() {
        PetActionView petActionView = new PetActionView(getContext());
        // An add slot is one second wide; on a 1080 px screen that is 135 px.
        LayoutParams params = new LayoutParams(getViewWidth(1000), LayoutParams.MATCH_PARENT);//刻度的宽度
        petActionView.setLayoutParams(params);
        // Type 2 marks the bar as an add slot, so selection resets skip it and hideAddView can
        // find it.
        petActionView.setType(2);
        return petActionView;
    }

    /**
     * Callbacks from this view to its host. Indices are child positions in the track, and -1 asks
     * for a new action.
     */
    public interface OnProgressViewClickListener {

        void viewOnEditClick(int actionIndex);

        void setCoverClick();

        void viewPetTwoClick();

        void viewOnEdit2Click(int actionIndex);

        void onPlay();

        /**
         * Receives the track layout, the pet index (0 or 1), the bar's child index and a popup
         * anchor in view coordinates.
         */
        void viewOnLongClick(LinearLayout linear1, int currentPet, int actionIndex, int x, int y);

        void switchPet(int pet);

        /**
         * Pet index 0 or 1, sent from the close buttons.
         */
        void removePet(int pet);
    }

    /**
     * The last positive scrollX reported by hs, or 0. The long-press handlers subtract it to turn
     * a bar's left edge into an on-screen x.
     */
    public int scrollWidth = 0;

    public void scrollProgress(final int scrollWidth) {
        // Scrolls by the given amount, then highlights the bar that contains the scroll position
        // and returns the previous bar to the normal colour. The loops stop before the last child,
        // so every earlier child is cast to PetActionView.
        hs.smoothScrollBy(scrollWidth, 0);

        //滚动的时候判断当前的选中状态
        for (int i = 0; i < pet1ActionLayout.getChildCount() - 1; i++) {
            PetActionView p = (PetActionView) pet1ActionLayout.getChildAt(i);
            // Strict bounds: a scroll position exactly on a bar's edge highlights neither
            // neighbour.
            if (hs.getScrollX() > p.getLeft() && hs.getScrollX() < p.getRight()) {
                p.setClBg("#C2322C");
                //取消前一个
                if (i > 0) {
                    PetActionView p2 = (PetActionView) pet1ActionLayout.getChildAt(i - 1);
                    p2.setClBg("#FB8782");
                }
            }
        }

        for (int i = 0; i < pet2ActionLayout.getChildCount() - 1; i++) {
            PetActionView p = (PetActionView) pet2ActionLayout.getChildAt(i);
            if (hs.getScrollX() > p.getLeft() && hs.getScrollX() < p.getRight()) {
                p.setClBg("#C2322C");
                //取消前一个
                if (i > 0) {
                    PetActionView p2 = (PetActionView) pet2ActionLayout.getChildAt(i - 1);
                    p2.setClBg("#FB8782");
                }
            }
        }


    }

    /**
     * Jumps to the position at once, without smooth animation.
     */
    public void resetProgressPosition(final int position) {
        if (hs != null) {
            hs.scrollTo(position, 0);
        }
    }

    public void setOnProgressViewClickListener(OnProgressViewClickListener onProgressViewClickListener) {
        mOnProgressViewClickListener = onProgressViewClickListener;
    }

    /**
     * 第二个宠物添加框
     */
    public void setAddPetView() {
        // Inflated with the track as parent but not attached, so it gets the track's layout
        // params, and then added explicitly.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_pet_add, pet2ActionLayout, false);
        // setPetImg2 finds and removes this placeholder by this tag once a second pet is set.
        inflate.setTag("addPetView");

        inflate.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.viewPetTwoClick();
            }
        });
        pet2ActionLayout.addView(inflate);
    }

    /**
     * 设置封面
     */
    public void setCoverImg(Uri uri) {
        // Swaps the "set cover" text for the image view, then loads the image with 5 px rounded
        // corners.
        setCoverTv.setVisibility(GONE);
        coverIv.setVisibility(VISIBLE);
        Glide.with(getContext()).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(coverIv);
    }

    /**
     * Duration is in milliseconds and is shown as "00:" plus two digits: tens is the tens digit of
     * whole seconds and units the units digit. For 12345 ms that is tens = 1, units = 2, giving
     * "00:12"; for 4000 ms it is "00:04".
     */
    public void setCurrentDuration(int duration) {
        int tens = 0;
        int units = 0;
        if (duration >= 10000) {
            tens = duration / 10000;
            units = duration / 1000 % 10;
        } else {
            units = duration / 1000;
        }
        String time = "00:" + tens + units;
        timeTv.setText(time);
    }

    /**
     * Uses the same "00:" format as setCurrentDuration. For 7000 ms it shows "00:07", and 0 also
     * resets the current time to "00:00".
     */
    @SuppressLint("SetTextI18n")
    public void setMaxDuration(int duration) {
        //设置总时间
        int tens = 0;
        int units = 0;
        if (duration >= 10000) {
            tens = duration / 10000;
            units = duration / 1000 % 10;
        } else {
            units = duration / 1000;
        }
        String countDuration = "00:" + tens + units;
        endTimeTv.setText(countDuration);
        if (duration == 0) {
            timeTv.setText("00:00");
        }
    }

    /**
     * Loads the first pet's avatar and makes sure the first track holds an add slot with id
     * initPetOne, adding one only when none exists.
     */
    public void setPetImg1(String imgUrl1) {
        ImageLoader.with(getContext()).circle(50).load(imgUrl1).into(petImg1);

        boolean needAdd = true;
        for (int i = 0; i < pet1ActionLayout.getChildCount(); i++) {
            View c = pet1ActionLayout.getChildAt(i);
            if (c.getId() == R.id.initPetOne) {
                needAdd = false;
            }
        }

        if (needAdd) {
            PetActionView petActionView2 = addAddView();
            petActionView2.setId(R.id.initPetOne);
            petActionView2.setOnClickListener(v -> {
                if (mOnProgressViewClickListener != null) {
                    mOnProgressViewClickListener.viewOnEditClick(-1);
                }
            });
            pet1ActionLayout.addView(petActionView2);
        }
    }

    /**
     * Shows the second pet's avatar and switch, removes the add-pet placeholder and adds an
     * initPetTwo add slot if none exists.
     */
    public void setPetImg2(String imgUrl) {
        this.imgUrl = imgUrl;
        petImg2.setVisibility(VISIBLE);
        petImg2Switch.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).circle(50).load(imgUrl).into(petImg2);


        boolean needAdd = true;

        for (int i = 0; i < pet2ActionLayout.getChildCount(); i++) {
            View c = pet2ActionLayout.getChildAt(i);
            if ("addPetView".equals(c.getTag())) {
                pet2ActionLayout.removeViewAt(i);
            }
            if (c.getId() == R.id.initPetTwo) {
                needAdd = false;
            }
        }
        // Close buttons appear together, only once both pets are present.
        if (petImg1Close.getVisibility() == GONE && petImg2Close.getVisibility() == GONE) {
            petImg1Close.setVisibility(VISIBLE);
            petImg2Close.setVisibility(VISIBLE);
        }


        if (needAdd) {
            PetActionView petActionView2 = addAddView();
            petActionView2.setId(R.id.initPetTwo);
            petActionView2.setOnClickListener(v -> {
                if (mOnProgressViewClickListener != null) {
                    mOnProgressViewClickListener.viewOnEdit2Click(-1);
                }
            });
            pet2ActionLayout.addView(petActionView2);
        }
    }

    /**
     * When playback starts the timeline jumps to the start and locks; when it stops both tracks'
     * selections are cleared and dragging is allowed again. The play icon changes to match.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType"})
    public void setPlayStatus(boolean isPlay) {
        //重置状态
        if (isPlay) {
            resetProgressPosition(0);
            isEnableScroll = false;
        } else {
            resetPetActionViewStatus(0);
            resetPetActionViewStatus(1);
            isEnableScroll = true;
        }
        playImg.setImageDrawable(getContext().getResources().getDrawable(isPlay ? R.drawable.icon_show_detail_creation_pause : R.drawable.icon_show_detail_creation_play));
    }

    /**
     * pet 0 resets the first track and any other value the second. Each non-slot bar returns to
     * the normal colour and type 0.
     */
    @SuppressLint("ResourceType")
    public void resetPetActionViewStatus(int pet) {
        if (pet == 0) {
            int childCount = pet1ActionLayout.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View c = pet1ActionLayout.getChildAt(i);
                if (c instanceof PetActionView) {
                    PetActionView p = (PetActionView) c;
                    if (p.getType() != 2) {
                        p.setClBg("#FB8782");
                        p.setType(0);
                    }
                }
            }
        } else {
            int childCount = pet2ActionLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View c = pet2ActionLayout.getChildAt(i);
                if (c instanceof PetActionView) {
                    PetActionView p = (PetActionView) c;
                    if (p.getType() != 2) {
                        p.setClBg("#FB8782");
                        p.setType(0);
                    }
                }
            }
        }


    }

    // 每秒对应半屏宽度的四分之一
    public int getViewWidth(int duration) {
        // One second is a quarter of half the screen. On a 1080 px screen, 2500 ms gives 540 / 4 ×
        // 2.5 = 337.5, truncated to 337; a duration of 0 gives 0.
        return (int) (((double) (ScreenUtil.getScreenWidth(getContext()) / 2)) / 4.0 * ((double) duration / 1000));
    }

    /**
     * index is a child index in the track. pet 1 picks the second track and any other value picks
     * the first. remainingDuration is unboxed, so it must not be null. A positive value appends an
     * add slot when the last child is not one. Zero or less removes the first add slot and
     * disables adding.
     */
    public void changeAction(int pet, String title, int duration, int index, Integer remainingDuration) {
        //先修改名称
        View c = pet1ActionLayout.getChildAt(index);
        if (pet == 1) {
            c = pet2ActionLayout.getChildAt(index);
        }
        // The bar's new width is set through its layout params and takes effect at the next layout
        // pass.
        if (c != null && c instanceof PetActionView) {
            PetActionView p = (PetActionView) c;
            p.setActionName(title, duration);
            ViewGroup.LayoutParams layoutParams = c.getLayoutParams();
            layoutParams.width = getViewWidth(duration);
            layoutParams.height = LayoutParams.MATCH_PARENT;
            c.setLayoutParams(layoutParams);
        }

        //移动到新增位置的末端
        if (c != null) {
            // getWidth still returns the size from before that layout pass, so the difference is
            // the growth. For example, 2000 → 3000 ms on a 1080 px screen is 270 → 405, and the
            // scroll goes 135 px past the track's current width.
            int oldWidth = c.getWidth();
            int newWidth = getViewWidth(duration);
            if (pet == 1) {
                hs.smoothScrollTo(pet2ActionLayout.getWidth() + (newWidth - oldWidth), 0);
            } else {
                hs.smoothScrollTo(pet1ActionLayout.getWidth() + (newWidth - oldWidth), 0);
            }
        }
        ViewGroup container = pet1ActionLayout;
        if (pet == 1) {
            container = pet2ActionLayout;
        }
        // A positive remaining duration re-adds an add slot only if the last child is not already
        // one; an empty track is left as it is.
        if (remainingDuration > 0) {//加号
            //判断最后的加号显示与隐藏
            int count = container.getChildCount();
            if (count > 0) {
                View lastView = container.getChildAt(count - 1);
                if (!(lastView instanceof PetActionView) || ((PetActionView) lastView).getType() != 2) {
                    //最后一个不是加号 显示
                    showAddView(pet);

                    //允许加号添加
                    showAdd(pet);
                }
            }
        } else {
            //移除加号
            hideAddView(pet);
            hideAdd(pet);

        }
    }

    /**
     * pet 0 means the first track and any other value the second. A position with no child removes
     * nothing, but the add-slot check and the canAdd update still run, so pet must be 0 or 1.
     */
    public void removeItem(int pet, int position) {
        ViewGroup container = pet2ActionLayout;
        if (pet == 0) {
            container = pet1ActionLayout;
        }

        View c = container.getChildAt(position);
        if (c != null) {
            int oldWidth = c.getWidth();
            container.removeViewAt(position);
            container.requestLayout();

            // Scrolls back by the removed bar's width so the view stays near the end of the
            // shortened track.
            hs.smoothScrollBy(-oldWidth, 0);
        }

        // Removing the last bar can leave the track without an add slot, so one is appended when
        // the last child is not type 2.
        int count2 = container.getChildCount();
        if (count2 > 0) {
            View lastView = container.getChildAt(count2 - 1);
            if (!(lastView instanceof PetActionView) || ((PetActionView) lastView).getType() != 2) {
                //最后一个不是加号 显示
                showAddView(pet);
            }
        }

        //允许加号添加
        canAdd[pet] = true;
    }

    /**
     * Hides the floating add button for the track and blocks the scroll listener from showing it
     * again.
     */
    public void hideAdd(int pet) {
        if (pet == 0) {
            addView1.setVisibility(GONE);
        } else {
            addView2.setVisibility(GONE);
        }
        canAdd[pet] = false;
    }

    /**
     * Sets canAdd again so the scroll listener can show the floating add button on the next
     * scroll; the button itself is left hidden here.
     */
    public void showAdd(int pet) {
        if (pet == 0) {
            addView1.setVisibility(GONE);
        } else {
            addView2.setVisibility(GONE);
        }
        canAdd[pet] = true;

    }

    /**
     * Appends a fresh add slot to the end of the track, with the same id that setPetImg1 and
     * setPetImg2 use, so later presence checks find it.
     */
    public void showAddView(int pet) {
        ViewGroup container = pet1ActionLayout;
        if (pet == 1) {
            container = pet2ActionLayout;
        }
        PetActionView petActionView2 = addAddView();
        petActionView2.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                if (pet == 0) {

                    mOnProgressViewClickListener.viewOnEditClick(-1);
                } else {
                    mOnProgressViewClickListener.viewOnEdit2Click(-1);
                }
            }
        });
        if (pet == 0) {
            petActionView2.setId(R.id.initPetOne);
        } else {
            petActionView2.setId(R.id.initPetTwo);
        }
        container.addView(petActionView2);
    }

    /**
     * Removes only the first type-2 bar in the track. The loop stops after one removal because the
     * removal shifts the following indices.
     */
    public void hideAddView(int pet) {
        ViewGroup container = pet1ActionLayout;
        if (pet == 1) {
            container = pet2ActionLayout;
        }
        //移除第一个加号
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View c = container.getChildAt(i);
            if (c instanceof PetActionView) {
                if (((PetActionView) c).getType() == 2) {
                    container.removeViewAt(i);
                    break;
                }
            }
        }

    }

    /**
     * Nothing happens when either list is null or the sizes differ. index picks the track (0 or
     * 1). remainingDuration 0 removes the add slot afterwards and disables adding on that track.
     */
    public void addAction(List<String> actionNames, List<Integer> durations, int index, int remainingDuration) {
        // Each name is paired with the duration at the same index, and the bars are inserted in
        // list order before the add slot.
        if (actionNames == null || durations == null || actionNames.size() != durations.size()) {
            return;
        }
        if (index == 0) {
            for (int i = 0; i < actionNames.size(); i++) {
                addAction(actionNames.get(i), durations.get(i));
            }
            // Only exactly 0 removes the slot; a negative remaining duration leaves it in place.
            if (remainingDuration == 0) {
                hideAddView(0);
                //取消加号加入
                hideAdd(0);
            }
        }

        // An index other than 0 or 1 adds nothing.
        if (index == 1) {
            for (int i = 0; i < actionNames.size(); i++) {
                addAction2(actionNames.get(i), durations.get(i));
            }
            if (remainingDuration == 0) {
                hideAddView(1);
                //取消加号加入
                hideAdd(1);
            }
        }
    }

    /**
     * Empties the ruler and both tracks, including add slots and the add-pet placeholder.
     */
    public void destroy() {
        if (this.timeLL != null && this.timeLL.getChildCount() != 0) {
            this.timeLL.removeAllViews();
        }
        if (this.pet1ActionLayout != null && pet1ActionLayout.getChildCount() != 0) {
            pet1ActionLayout.removeAllViews();
        }
        if (this.pet2ActionLayout != null && pet2ActionLayout.getChildCount() != 0) {
            pet2ActionLayout.removeAllViews();
        }
    }

    /**
     * This rebuilds the first track with a fresh add slot. If a second pet is shown, its
     * action bars (any type but 2) are then moved here. Each duration is read back from the bar's text
     * with "秒" stripped, so "2.5秒" gives 2500 ms. Add slots are not moved.
     */
    public void clearPet1() {
        // All first-track children go, so a fresh add slot is created before any bars are moved
        // in, letting addAction insert them in front of it.
        pet1ActionLayout.removeAllViews();
        //添加第一个
        PetActionView petActionView2 = addAddView();
        petActionView2.setOnClickListener(v -> {
            if (mOnProgressViewClickListener != null) {
                mOnProgressViewClickListener.viewOnEditClick(-1);
            }
        });
        petActionView2.setId(R.id.initPetOne);
        pet1ActionLayout.addView(petActionView2);

        //把第二个宠物的动作移到第一个
        if (petImg2.getVisibility() == VISIBLE) {
            for (int i = 0; i < pet2ActionLayout.getChildCount(); i++) {
                View c = pet2ActionLayout.getChildAt(i);
                if (c instanceof PetActionView) {
                    PetActionView petActionView = (PetActionView) c;
                    if (petActionView.getType() != 2) {
                        // A duration text that is not a number after removing "秒" makes
                        // parseDouble throw a NumberFormatException.
                        String s = petActionView.getDurationTxt().getText().toString().replace("秒", "");
                        double v = Double.parseDouble(s);
                        int v2 = (int) (v * 1000);
                        addAction(petActionView.getActionName().getText().toString(), v2);
                    }
                }
            }

            // After the move the second track is reset to its empty state.
            clearPet2();
        }
    }

    /**
     * Empties the second track and restores the add-pet placeholder. INVISIBLE keeps the avatar's
     * space in the layout, while the switch and both close buttons are removed from it.
     */
    public void clearPet2() {
        pet2ActionLayout.removeAllViews();
        petImg2.setVisibility(INVISIBLE);
        petImg2Switch.setVisibility(GONE);
        petImg1Close.setVisibility(GONE);
        petImg2Close.setVisibility(GONE);
        setAddPetView();
    }

    /**
     * Called from the scroll listener with 0, then with scrollX when it is positive.
     */
    public void setScrollWidth(int scrollWidth) {
        this.scrollWidth = scrollWidth;
    }
}
