/*
 * Shows a FaceFragment of emoji inside the inflated layout_emojiroot container. Callers set the
 * fragment manager and click listener first; showFace then creates the fragment, hands it the
 * listener and swaps it into the container.
 */
package com.allarel.couplepets.widget.composer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;

public class ComposerEmojiPanel extends LinearLayout{

    public FaceFragment.OnEmojiClickListener listener;
    public FragmentManager fragmentManager;
    public FaceFragment faceFragment;

    public ComposerEmojiPanel(Context context) {
        super(context);
        initView();
    }

    public ComposerEmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_emoji_panel, this);
    }

    public void setEmojiClickListener(FaceFragment.OnEmojiClickListener onEmojiClickListener) {
        listener = onEmojiClickListener;
    }



    public void setFragmentManager(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }


    /**
     *  显示表情轮盘
     */
    public void showFace() {
        // The fragment is created once and reused, so repeated calls put the same instance back
        // into the container.
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        // The listener is read only here, so a listener set after showFace reaches the fragment
        // only on the next showFace call.
        faceFragment.setListener(listener);

        // setFragmentManager must come first or this throws NullPointerException;
        // commitAllowingStateLoss lets the change run after the host state is saved, at the cost
        // of it possibly being lost on restore.
        fragmentManager.beginTransaction().replace(R.id.layout_emojiroot, faceFragment).commitAllowingStateLoss();

    }

}
