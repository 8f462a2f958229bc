// Replaces TUIKit's FaceFragment: a grid of the faces of FaceManager plus a delete key, reporting taps to its listener.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub never calls onCustomFaceClick; TUIKit's face panel calls it when a face from a custom
 * face group is tapped.
 */
public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Emoji> emojis = FaceManager.getEmojiList();
        List<CharSequence> items = new ArrayList<>();
        for (Emoji emoji : emojis) {
            items.add(FaceManager.handlerEmojiText(emoji.getFilter()));
        }
        items.add("\u232B");
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position == emojis.size()) {
                listener.onEmojiDelete();
            } else {
                listener.onEmojiClick(emojis.get(position));
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }
}
