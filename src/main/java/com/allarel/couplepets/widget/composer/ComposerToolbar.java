/*
 * Inflates the composer's row of action buttons and keeps references to them, so callers can wire
 * click listeners and change their state. The pics and voice buttons show an active mode through
 * their selected flag, and the face button through swapping its image. Enabled flags decide which
 * media actions can be used. setCommentInvisible rearranges the row into a reduced form with only
 * pics and face visible.
 */
package com.allarel.couplepets.widget.composer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.allarel.cppets.R;

public class ComposerToolbar extends LinearLayout {
    public ViewGroup rootViewGroup;

    public ImageButton mFaceButton;

    public ImageButton mPicsButton;

    public ImageButton mVoiceButton;

    public ImageButton mCameraButton;
    //占位键
    public ImageButton mSpaceButton;

    public ComposerToolbar(Context context) {
        super(context);
        initView();
    }

    public ComposerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_composer_toolbar, this);
        // Each lookup expects the id in widget_composer_toolbar; a missing id leaves the field
        // null, and the matching setter then throws NullPointerException.
        rootViewGroup = findViewById(R.id.viewgroup_root);
        mVoiceButton = findViewById(R.id.ib_insert_voice);
        mPicsButton = findViewById(R.id.ib_insert_pics);
        mCameraButton = findViewById(R.id.ib_insert_camera);
        mFaceButton = findViewById(R.id.ib_insert_face);
        mSpaceButton = findViewById(R.id.ib_space);

    }

    public void resetPicState() {
        mPicsButton.setSelected(false);
    }

    public void resetVoiceState() {
        mVoiceButton.setSelected(false);
    }

    /**
     * Disables only the camera button; setCameraEnable reverses it.
     */
    public void seCameraUnable(){
        mCameraButton.setEnabled(false);
    }

    public void setCameraButtonClickListener(OnClickListener onClickListener) {
        mCameraButton.setOnClickListener(onClickListener);
    }

    public void setCameraEnable(){
        mCameraButton.setEnabled(true);
    }

    public void setCommentInvisible() {
        //重新排列控件位置
        rootViewGroup.removeAllViews();
        // removeAllViews detaches the buttons first, because addView throws IllegalStateException
        // for a view that still has a parent. So all five must be direct children of
        // rootViewGroup, and any other child is dropped.
        rootViewGroup.addView(mVoiceButton);
        rootViewGroup.addView(mCameraButton);
        rootViewGroup.addView(mSpaceButton);
        rootViewGroup.addView(mPicsButton);
        rootViewGroup.addView(mFaceButton);
        //隐藏icon
        mVoiceButton.setVisibility(INVISIBLE);
        // INVISIBLE, unlike GONE, keeps the space of the three hidden buttons, so pics and face
        // stay in the last two slots of the row.
        mCameraButton.setVisibility(INVISIBLE);
        mSpaceButton.setVisibility(INVISIBLE);
        mPicsButton.setVisibility(VISIBLE);
        mFaceButton.setVisibility(VISIBLE);

    }

    public void setFaceButtonClickListener(OnClickListener onClickListener) {
        mFaceButton.setOnClickListener(onClickListener);

    }

    /**
     * The face button stays enabled, so emoji input remains available while media input is off.
     */
    public void setMediaUnable(){
        mVoiceButton.setEnabled(false);
        mPicsButton.setEnabled(false);
        mCameraButton.setEnabled(false);
    }

    public void setPicsButtonClickListener(OnClickListener onClickListener) {
        mPicsButton.setOnClickListener(onClickListener);

    }

    public void setShowFaceState() {
        // The expression icon is shown while the emoji panel is closed; setShowKeyboardState swaps
        // in the keyboard icon while it is open, as ComposerToolbarLayout does.
        mFaceButton.setImageResource(R.drawable.icon_feed_expression);

    }

    public void setShowKeyboardState() {
        mFaceButton.setImageResource(R.drawable.btn_insert_keyboard);
    }

    public void setShowPicState() {
        mPicsButton.setSelected(true);

    }

    public void setVoiceButtonClickListener(OnClickListener onClickListener) {
        mVoiceButton.setOnClickListener(onClickListener);

    }

    public void setVoiceEnable(){
        mVoiceButton.setEnabled(true);
    }

    public void setVoiceUnable(){
        mVoiceButton.setEnabled(false);
    }

}
