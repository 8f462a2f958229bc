// Replaces TUIKit's ConversationListAdapter: rows of title, last message, and time with unread count, for a ConversationProvider.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IConversationAdapter {
    private ConversationProvider provider;
    int topTextSize = 16;
    int bottomTextSize = 12;
    int dateTextSize = 10;
    ConversationListLayout.OnItemClickListener onItemClickListener;
    ConversationListLayout.OnItemLongClickListener onItemLongClickListener;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        this.provider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return provider == null ? 0 : provider.getDataSource().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        row.setPadding(ScreenUtil.dip2px(16), ScreenUtil.dip2px(10), ScreenUtil.dip2px(16), ScreenUtil.dip2px(10));
        // Each row is three plain TextViews (title, last message, time) with no avatar, unlike
        // TUIKit's rows.
        for (int i = 0; i < 3; i++) {
            row.addView(new TextView(context));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = provider.getDataSource().get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        TextView lastMessage = (TextView) row.getChildAt(1);
        TextView date = (TextView) row.getChildAt(2);
        title.setTextSize(topTextSize);
        title.setText(info.getTitle());
        lastMessage.setTextSize(bottomTextSize);
        FaceManager.handlerEmojiText(lastMessage, info.getLastMessage(), false);
        date.setTextSize(dateTextSize);
        // The time is in seconds and is scaled to milliseconds for DateFormat. An unread count of
        // 2 appends "  (2)" to the time text instead of showing TUIKit's badge.
        String time = DateFormat.format("MM-dd HH:mm", info.getLastMessageTime() * 1000).toString();
        date.setText(info.getUnRead() > 0 ? time + "  (" + info.getUnRead() + ")" : time);
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            }
        });
        row.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition(), info);
            }
            return true;
        });
    }
}
