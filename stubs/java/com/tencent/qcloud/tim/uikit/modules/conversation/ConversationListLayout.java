// Replaces TUIKit's ConversationListLayout: a vertical list of conversations shown by a ConversationListAdapter, with row click and long-press callbacks.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {
    private ConversationListAdapter adapter;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new CustomLinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    /** The rows show no avatar, so there is nothing to round. */
    public void setItemAvatarRadius(int radius) {
    }

    /** Title size in sp. */
    public void setItemTopTextSize(int size) {
        adapter.topTextSize = size;
    }

    /** Last-message size in sp. */
    public void setItemBottomTextSize(int size) {
        adapter.bottomTextSize = size;
    }

    /** Time size in sp. */
    public void setItemDateTextSize(int size) {
        adapter.dateTextSize = size;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        adapter.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }
}
