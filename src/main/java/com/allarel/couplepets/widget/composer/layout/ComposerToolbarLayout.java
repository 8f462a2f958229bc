/*
 * Switches the composer between the soft keyboard, the emoji panel and a picture mode. The current
 * mode is kept in mPanelType and mirrored on the toolbar buttons. A switch updates the toolbar,
 * hides or shows the input method through mFocusView, and reports the new mode to the
 * PanelSwitchListener. The emoji panel sits in a ViewStub that is inflated on first use and shown
 * after a short delay. The focus view, fragment manager and emoji listener must be set before the
 * first switch. onPause and onResume keep an open emoji panel across a pause.
 */
package com.allarel.couplepets.widget.composer.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.allarel.couplepets.module.photoalbum.AlbumGridViewAdapter;
import com.allarel.couplepets.widget.composer.ComposerEmojiPanel;
import com.allarel.couplepets.widget.composer.ComposerToolbar;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;

public class ComposerToolbarLayout extends LinearLayout {
    /**
     * Mode codes are stored in mPanelType and passed to PanelSwitchListener; PANEL_NONE means
     * nothing is open.
     */
    public static final byte PANEL_EMOJI = 2;

    public static final byte PANEL_NONE = 0;

    public static final byte PANEL_PIC = 3;

    public static final byte PANEL_VOICE = 1;

    public static final byte PANEL_SOFTKEYBOARD = 4;

    /**
     * Milliseconds between the keyboard hide request and showing the emoji panel.
     */
    public final static int DELAY_TIME = 200;

    public AlbumGridViewAdapter.OnItemSelectListener onItemSelectListener;
    public ComposerToolbar mComposerToolbar;
    public ComposerEmojiPanel mEmojiPannel;
    public ViewStub mEmojiStub;
    public byte mPanelType = PANEL_NONE;

    public InputMethodManager mInputMethodManager;

    public PanelSwitchListener mPanelSwitchListener;

    /**
     * Target for showing and hiding the input method; it must be set before any mode switch, or
     * those calls throw NullPointerException.
     */
    public View mFocusView;

    public Handler mHandler;

    public FaceFragment.OnEmojiClickListener onEmojiClickListener;

    public FragmentManager fragmentManager;


    public ComposerToolbarLayout(Context context) {
        super(context);
        initView();
    }

    public ComposerToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.layout_composer_toolbar, this);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mComposerToolbar = findViewById(R.id.toolbar_tools);
        mEmojiStub = findViewById(R.id.stub_emoji_panel);
    }

    private void setEmojiPanelVisible() {
        // ViewStub.inflate works only once, so the panel is inflated and wired up on its first
        // show only. Later changes to fragmentManager or onEmojiClickListener do not reach it.
        if (mEmojiPannel == null) {
            mEmojiPannel = mEmojiStub.inflate().findViewById(R.id.id_emoji);

            mEmojiPannel.setFragmentManager(fragmentManager);
            mEmojiPannel.setEmojiClickListener(onEmojiClickListener);
            mEmojiPannel.showFace();

        }
        mEmojiPannel.setVisibility(VISIBLE);
    }

    private void showEmojiPanel() {
        // The guard makes a repeat call do nothing, which is why onResume resets the mode before
        // calling this.
        if (mPanelType != PANEL_EMOJI) {
            mPanelType = PANEL_EMOJI;
            mComposerToolbar.setShowKeyboardState();
            mComposerToolbar.resetPicState();
            mComposerToolbar.resetVoiceState();
            hideSoftInputMethod();
            if (mPanelSwitchListener != null) {
                mPanelSwitchListener.onPanelSwtch(mPanelType);
            }
            // The panel appears DELAY_TIME ms later, and only if no other switch happened
            // meanwhile. For example, emoji then keyboard within 200 ms leaves mPanelType at
            // PANEL_SOFTKEYBOARD, so the posted check fails and the panel stays hidden.
            getHandler().postDelayed(() -> {
                if (mPanelType == PANEL_EMOJI) {
                    setEmojiPanelVisible();
                }
            }, DELAY_TIME);
        }
    }

    /**
     * Records the mode, updates the toolbar and listener, and hides the emoji panel; no picture
     * view is shown here.
     */
    private void showPicPanel() {
        if (mPanelType != PANEL_PIC) {
            mPanelType = PANEL_PIC;
            mComposerToolbar.setShowFaceState();
            mComposerToolbar.setShowPicState();
            mComposerToolbar.resetVoiceState();
            hideSoftInputMethod();
            if (mPanelSwitchListener != null) {
                mPanelSwitchListener.onPanelSwtch(mPanelType);
            }
            //重置mEmojiPanel面板的状态
            if (mEmojiPannel != null && mEmojiPannel.getVisibility() == VISIBLE) {
                mEmojiPannel.setVisibility(GONE);
            }
        }
    }

    /**
     * Resets to PANEL_NONE and hides both the keyboard and the emoji panel, even when the mode is
     * already none.
     */
    public void dismissAll() {
        mPanelType = PANEL_NONE;
        mComposerToolbar.setShowFaceState();
        mComposerToolbar.resetPicState();
        mComposerToolbar.resetVoiceState();
        if (mPanelSwitchListener != null) {
            mPanelSwitchListener.onPanelSwtch(mPanelType);
        }
        hideSoftInputMethod();
        if (mEmojiPannel != null) {
            mEmojiPannel.setVisibility(GONE);
        }
    }

    @Override
    public Handler getHandler() {
        // Never returns null, unlike View.getHandler on a detached view. The Handler is made
        // lazily on the looper of the thread that first calls this.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    public byte getPanelType() {
        return mPanelType;
    }

    public void hideSoftInputMethod() {
        // The window token of mFocusView selects the window whose keyboard is hidden.
        mInputMethodManager.hideSoftInputFromWindow(mFocusView.getWindowToken(), 0);
    }

    public void hideSystemWindow(Activity activity) {
        if (activity != null) {
            // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus; ADJUST_RESIZE
            // shrinks the window so the composer stays above the keyboard.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Same effect as showPicPanel, but with no already-in-pic guard and no call to the switch
     * listener.
     */
    public void initAndShowPicPanal() {
        mPanelType = PANEL_PIC;
        hideSoftInputMethod();
        mComposerToolbar.setShowFaceState();
        mComposerToolbar.setShowPicState();
        mComposerToolbar.resetVoiceState();
        //重置mEmojiPanel面板的状态
        if (mEmojiPannel != null && mEmojiPannel.getVisibility() == VISIBLE) {
            mEmojiPannel.setVisibility(GONE);
        }
    }

    public void onAudioEnable() {
        mComposerToolbar.setVoiceEnable();
    }

    public void onAudioUnable() {
        mComposerToolbar.setVoiceUnable();
    }

    public void onDestroy() {
        // Drops the camera, face and pics click listeners and the panel switch listener; the emoji
        // click listener stays set.
        setCameraButtonClickListener(null);
        setFaceButtonClickListener(null);
        setPanelSwitchListener(null);
        setPicsButtonClickListener(null);
    }

    public void onEmojiClicked() {
        // Toggles the emoji panel: NONE, PIC or SOFTKEYBOARD go to EMOJI, and EMOJI goes to
        // SOFTKEYBOARD.
        if (mPanelType != PANEL_EMOJI) {
            showEmojiPanel();
        } else {
            showSoftKeyBoard();
        }
    }
    public void onPause() {
        // Resets the toolbar and hides the keyboard but keeps mPanelType, which onResume reads.
        mComposerToolbar.setShowFaceState();
        mComposerToolbar.resetPicState();
        mComposerToolbar.resetVoiceState();
        hideSoftInputMethod();
    }

    public void onPicClicked() {
        if (mPanelType != PANEL_PIC) {
            showPicPanel();
        }
    }

    public void onResume() {
        // Example: paused with emoji open, mPanelType stays 2. Here it becomes 0, so
        // showEmojiPanel passes its guard and reopens the panel.
        if (mPanelType == PANEL_EMOJI) {
            mPanelType = PANEL_NONE;
            showEmojiPanel();
        }
    }

    public void setCameraButtonClickListener(OnClickListener onClickListener) {
        mComposerToolbar.setCameraButtonClickListener(onClickListener);
    }

    public void setCameraEnable(){
        mComposerToolbar.setCameraEnable();
    }

    public void setCameraUnable(){
        mComposerToolbar.seCameraUnable();
    }


    public void setEmojiClickListener(FaceFragment.OnEmojiClickListener onEmojiClickListener){
        this.onEmojiClickListener = onEmojiClickListener;
    }


    public void setFaceButtonClickListener(OnClickListener onClickListener) {
        mComposerToolbar.setFaceButtonClickListener(onClickListener);
    }

    public void setFocusView(View focusView) {
        mFocusView = focusView;
    }

    public void setFragmentManager(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    public void setPanelOnItemSelectListener(AlbumGridViewAdapter.OnItemSelectListener listier){
        this.onItemSelectListener = listier;
    }

    public void setPanelSwitchListener(PanelSwitchListener panelSwitchListener) {
        mPanelSwitchListener = panelSwitchListener;
    }


    public void setPicsButtonClickListener(OnClickListener onClickListener) {
        mComposerToolbar.setPicsButtonClickListener(onClickListener);
    }

    public void showSoftInputMethod() {
        // Sets the mode without touching the toolbar or the listener; showSoftKeyBoard does both.
        mInputMethodManager.showSoftInput(mFocusView, 0);
        mPanelType = PANEL_SOFTKEYBOARD;
    }

    public void showSoftKeyBoard() {
        mPanelType = PANEL_SOFTKEYBOARD;
        mComposerToolbar.setShowFaceState();
        mComposerToolbar.resetPicState();
        mComposerToolbar.resetVoiceState();
        if (mPanelSwitchListener != null) {
            // The listener hears about the keyboard before the show request is made and before the
            // emoji panel is hidden.
            mPanelSwitchListener.onPanelSwtch(mPanelType);
        }
        showSoftInputMethod();
        if (mEmojiPannel != null) {
            mEmojiPannel.setVisibility(GONE);
        }
    }

    public void showSystemWindow(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public interface PanelSwitchListener {
        /**
         * panelIndex is one of the PANEL_ byte codes widened to int, so it ranges from 0 to 4.
         */
        void onPanelSwtch(int panelIndex);
    }
}
