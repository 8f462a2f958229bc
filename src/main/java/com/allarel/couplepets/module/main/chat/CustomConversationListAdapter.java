/*
 * Adapts the UI kit's conversation adapter so that each bound row is clickable and uses the app's
 * list item background.
 */
package com.allarel.couplepets.module.main.chat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;

import java.util.List;

public class CustomConversationListAdapter extends ConversationListAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Set after the base binding, so these values are the ones that remain.
        holder.itemView.setClickable(true);
        holder.itemView.setBackgroundResource(R.drawable.chat_list_item_bg);

    }
}
