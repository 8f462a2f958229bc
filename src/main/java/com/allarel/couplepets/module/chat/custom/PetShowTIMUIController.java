/*
 * Builds the chat bubble for a pet show message. onDraw inflates item_pet_show_im with the
 * application context and attaches it to the message's view group before filling it in. It then
 * sets the show name and loads the cover image, and forwards a tap on the whole bubble to the
 * given listener.
 */
package com.allarel.couplepets.module.chat.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class PetShowTIMUIController {

    public static final String TAG = "PetShowTIMUIController";

    /**
     * 点击时事件回调
     */
    public interface OnDrawClickListener {

        /**
         * 宠物秀被点击
         */
        void onDrawClickDate();
    }

    /**
     * 显示在聊天窗口
     * @param data 宠物秀
     * @param listener 点击宠物秀的回调
     */
    public static void onDraw(ICustomMessageViewGroup parent, PetShowInfoData data, OnDrawClickListener listener) {
        // Inflated with no parent and not attached, so layout attributes on the XML root are not
        // applied; the view is added to the message through addMessageContentView instead.
        View simpleView = LayoutInflater.from(ContextProvider.get().getApplication()).inflate(R.layout.item_pet_show_im, null, false);

        parent.addMessageContentView(simpleView);
        TextView name = simpleView.findViewById(R.id.tv_pet_show_name);
        ImageView imageView = simpleView.findViewById(R.id.iv_pet_show);
        // With null data the empty bubble is still added and still clickable.
        if (data != null) {
            // 剧本名
            name.setText(data.name);

            // 剧本封面
            ImageLoader.with(ContextProvider.get().getApplication())
                    .circle(5)
                    .load(data.cover)
                    .into(imageView);
        }
        simpleView.setClickable(true);

        // A null listener leaves the bubble clickable but makes a tap do nothing.
        simpleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDrawClickDate();
            }
        });
    }
}
