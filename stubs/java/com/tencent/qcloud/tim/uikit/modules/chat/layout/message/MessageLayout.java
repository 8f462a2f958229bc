// Replaces TUIKit's MessageLayout: a vertical list of a chat's messages, own ones on the right, custom ones drawn by the app's drawer.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private int avatar;
    private int avatarRadius;
    private int[] avatarSize = {40, 40};
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int leftFontColor = Color.BLACK;
    private int rightFontColor = Color.BLACK;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    /** The default avatar drawable of every row. */
    public void setAvatar(int resId) {
        avatar = resId;
    }

    /** Above 0 the avatars are round. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    /** Width and height in dp. */
    public void setAvatarSize(int[] size) {
        avatarSize = size;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
    }

    public void setLeftChatContentFontColor(int color) {
        leftFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        rightFontColor = color;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private static Drawable copy(Drawable drawable) {
        return drawable == null || drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable();
    }

    private class MessageAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(0, ScreenUtil.dip2px(6), 0, ScreenUtil.dip2px(6));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MessageInfo info = messages.get(position);
            Context context = holder.itemView.getContext();
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);

            // Any radius above 0 gives a full circle here, not corners of that radius as in
            // TUIKit.
            ImageView icon = avatarRadius > 0 ? new CircleImageView(context) : new ImageView(context);
            // Every row shows the same resource avatar; this stub never loads the sender's face
            // URL, unlike TUIKit.
            icon.setImageResource(avatar);
            icon.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            });
            FrameLayout content = new FrameLayout(context);
            content.setBackground(copy(info.isSelf() ? rightBubble : leftBubble));
            content.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
            int type = info.getTimMessage().getElemType();
            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                if (onCustomMessageDrawListener != null) {
                    onCustomMessageDrawListener.onDraw(content::addView, info);
                }
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setMaxWidth(ScreenUtil.dip2px(160));
                image.setMaxHeight(ScreenUtil.dip2px(160));
                TIMImageElem elem = (TIMImageElem) info.getTimMessage().getTIMMessage().getElement(0);
                // Only an image stored at a local path is shown; BitmapFactory.decodeFile gives
                // null for a missing file, so the image view is then left empty.
                image.setImageBitmap(BitmapFactory.decodeFile(elem.getPath()));
                content.addView(image);
            } else {
                TextView text = new TextView(context);
                text.setTextColor(info.isSelf() ? rightFontColor : leftFontColor);
                // Every message type other than custom and image, such as sound, video or file, is
                // shown here as the text of getExtra rather than with its own view as in TUIKit.
                FaceManager.handlerEmojiText(text, info.getExtra(), false);
                content.addView(text);
            }

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    ScreenUtil.dip2px(avatarSize[0]), ScreenUtil.dip2px(avatarSize[1]));
            iconParams.setMargins(ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8), 0);
            if (info.isSelf()) {
                row.addView(content);
                row.addView(icon, iconParams);
            } else {
                row.addView(icon, iconParams);
                row.addView(content);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
