// Replaces TUIKit's ConversationLayout: a frame holding the logged-in user's conversation list, loaded when it is built.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class ConversationLayout extends FrameLayout {

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ConversationListLayout listLayout = new ConversationListLayout(context);
        ConversationListAdapter adapter = new ConversationListAdapter();
        listLayout.setAdapter(adapter);
        addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // An error from loadConversation, such as no logged-in user, is ignored, so the list
        // simply stays empty.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                adapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
