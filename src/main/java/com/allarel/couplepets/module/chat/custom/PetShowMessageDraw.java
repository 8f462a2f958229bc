/*
 * Draws chat messages whose custom element carries a pet show as JSON. onDraw reads the element's
 * bytes and parses them with fastjson into PetShowInfoData, then hands the result to
 * PetShowTIMUIController to build the bubble. Tapping that bubble calls the listener given in the
 * constructor with the script id, the creator id and whether the current user sent the message.
 * Messages of other element types are ignored, and data that cannot be parsed is only logged.
 */
package com.allarel.couplepets.module.chat.custom;

import com.alibaba.fastjson.JSON;
import com.allarel.couplepets.model.PetShowInfoData;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class PetShowMessageDraw implements IOnCustomMessageDrawListener {

    public static final String TAG = "PetShowMessageDraw";

    public PetShowMessageDraw(OnCustomMessageClickListener onCustomMessageClickListener) {
        mOnCustomMessageClickListener = onCustomMessageClickListener;
    }

    public final OnCustomMessageClickListener mOnCustomMessageClickListener;

    @Override
    public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo) {
        // Returns without adding any view for element types other than custom.
        if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem timCustomElem = messageInfo.getTimMessage().getCustomElem();
        PetShowInfoData data = null;
        try {
            // The bytes are turned into a String with the platform default charset; a parse
            // exception is logged as a warning and leaves data null.
            data = JSON.parseObject(new String(timCustomElem.getData()), PetShowInfoData.class);
        } catch (Exception e) {
            Logger.w(TAG, "invalid json: " + new String(timCustomElem.getData()) + " " + e.getMessage());
        }

        // When data is null, nothing is added to the view group and only an error is logged.
        if (null == data) {
            Logger.e(TAG, "No Custom Data: " + new String(timCustomElem.getData()));
        }else {
            // The ids are copied into finals when the bubble is drawn, so a later tap reports the
            // values from this message.
            final long sid = data.scriptId;
            final long suid = data.suid;
            PetShowTIMUIController.onDraw(viewGroup, data, () -> {
                // The listener can be null; a tap then does nothing.
                if (mOnCustomMessageClickListener != null) {
                    mOnCustomMessageClickListener.onScriptClick(sid, suid, messageInfo.isSelf());
                }
            });
        }
    }


    /**
     * 剧本点击回调监听器
     */
    public interface OnCustomMessageClickListener {

        /**
         * 剧本被点击
         *
         * @param scriptId 剧本Id
         * @param suid     创建人Id
         * @param isSelf   是否是自己发出的
         */
        void onScriptClick(long scriptId, long suid, boolean isSelf);
    }

}
