/*
 * Bottom-sheet dialog fragment for sharing a pet show. It lists the user's recent chat
 * conversations for in-app sending, and it has buttons for the square publisher and four
 * third-party platforms. Picking chats fills mChoiceList and turns the cancel button into a send
 * button. Pressing send, like pressing the square button, first asks the server for a share bean
 * through getShareId, which routes the result by share type 0 (chat messages) or 1 (publisher).
 * The platform buttons skip the server and build a web link from mSuid and mScriptId, while
 * mBinding exists only between onCreateView and onDestroyView, so asynchronous callbacks check it
 * first.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.ScriptBindRequest;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.BasePetShowBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.ShareImBean;
import com.allarel.couplepets.module.feed.publisher.PublisherActivity;
import com.allarel.couplepets.module.petshow.adapter.ShareImAdapter;
import com.allarel.couplepets.sdk.mob.MobShare;
import com.allarel.couplepets.utils.ClientShareUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogPetShowShareBinding;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Retrofit;

public class PetShowShareDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = PetShowShareDialog.class.getSimpleName();
    /**
     * 剧本id
     */
    public final long mScriptId;
    /**
     * 宠物名称
     */
    public List<String> mPetNames;

    /**
     * Show id, sent as suid in the share-id request and in the web link; it is 0 when the no-arg
     * constructor builds the dialog.
     */
    public final long mSuid;
    public final String mScriptName;
    public final String mScriptCover;
    public Retrofit mRetrofit;
    public DialogPetShowShareBinding mBinding;
    public ShareImAdapter mShareIMAdapter;
    /**
     * Rows built from the fetched conversations and handed to the friend adapter.
     */
    public final List<ShareImBean> mIMBeans = new ArrayList<>();
    /**
     * Chats currently picked, in tap order. Its size decides whether the bottom button reads send
     * or cancel, and its entries are the recipients in sendShowMessage.
     */
    public final List<ShareImBean> mChoiceList = new ArrayList<>();

    /**
     * The fragment framework needs this public no-arg constructor to recreate the dialog; such an
     * instance carries zero ids and null names, which is why onCreateView closes it.
     */
    public PetShowShareDialog() {
        this(0, null, 0, null, null);
    }

    public PetShowShareDialog(long scriptId, List<String> petNames, long suid, String scriptName, String scriptCover) {
        mScriptId = scriptId;
        mPetNames = petNames;
        mSuid = suid;
        mScriptName = scriptName;
        mScriptCover = scriptCover;
    }


    /**
     * Fetches the shared client on first use and caches it; onDestroyView clears the cache, so a
     * later view fetches it again.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    /**
     * Builds the horizontal friend row from the IM conversation list, one ShareImBean per
     * conversation, and hides the title and row when there are none. The result arrives
     * asynchronously, so the callback checks mBinding in case the view is already destroyed.
     */
    private void initFriendsList() {
        mBinding.rvFriends.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        //此接口获取会话列表（前 20 条），返回结果将回调给 V2TIMValueCallback的onSuccess函数。
        V2TIMManager.getConversationManager().getConversationList(0, 20, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                if (conversationList != null && mBinding != null) {
                    if (conversationList.size() == 0) {
                        mBinding.tvDialogTitle.setVisibility(View.GONE);
                        mBinding.rvFriends.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < conversationList.size(); i++) {
                            ShareImBean shareImBean = new ShareImBean();
                            shareImBean.chatId = conversationList.get(i).getConversationID();
                            shareImBean.chatName = conversationList.get(i).getShowName();
                            shareImBean.faceUrl = conversationList.get(i).getFaceUrl();
                            mIMBeans.add(shareImBean);
                        }
                        // The click listener is attached only when the adapter is first created;
                        // later loads just replace its data.
                        if (mShareIMAdapter != null) {
                            mShareIMAdapter.setList(mIMBeans);
                        } else {
                            mShareIMAdapter = new ShareImAdapter(mIMBeans);
                            mShareIMAdapter.setOnItemClickListener((adapter, view, position) -> {

                                // The branch reads isChoice before it is flipped below, so tapping
                                // an unselected row adds it and tapping a selected row removes it.
                                // For example, tapping A then B gives two choices and the send
                                // label; tapping A and B again empties the list, hides the note
                                // box and restores the cancel label.
                                ShareImBean shareImBean1 = (ShareImBean) adapter.getData().get(position);
                                if (!shareImBean1.isChoice) {
                                    mChoiceList.add(shareImBean1);
                                } else {
                                    if (mChoiceList.size() > 0) {
                                        mChoiceList.remove(shareImBean1);
                                    }
                                    if (mChoiceList.size() == 0) {
                                        mBinding.etShareIm.setVisibility(View.GONE);
                                    }
                                }
                                // The scroll bar is revealed only on a tap, once the row holds
                                // more than 5 chats.
                                if (adapter.getData().size() > 5) {
                                    mBinding.sbRv.setVisibility(View.VISIBLE);
                                }
                                // While anything is chosen, the platform icons are hidden and the
                                // bottom button shows the send label that onClick compares
                                // against.
                                if (mChoiceList.size() > 0) {
                                    mBinding.etShareIm.setVisibility(View.VISIBLE);
                                    mBinding.includeShareList.clShareList.setVisibility(View.GONE);
                                    mBinding.tvShareCancel.setTextColor(Color.parseColor("#FFFFFF"));
                                    mBinding.tvShareCancel.setText("发送");

                                } else {
                                    mBinding.includeShareList.clShareList.setVisibility(View.VISIBLE);
                                    mBinding.tvShareCancel.setTextColor(Color.parseColor("#404040"));
                                    mBinding.tvShareCancel.setText("取消");
                                }

                                // Flipped after the list update, then written back so the adapter
                                // redraws that row.
                                shareImBean1.isChoice = !shareImBean1.isChoice;
                                mShareIMAdapter.setData(position, shareImBean1);
                            });

                            mBinding.rvFriends.setAdapter(mShareIMAdapter);
                        }

                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * Sends the server's pet show to each chosen chat as a custom message whose payload is the
     * JSON of a copy holding only cover, name, scriptId and suid. A text message with the typed
     * note follows when the note box is not empty. All sends share one offline push info whose ext
     * is the JSON of a container with the sender uid, nickname and face URL.
     */
    private void sendShowMessage(BasePetShowBean petShowBean) {
        BasePetShowBean basePetShowBean = new BasePetShowBean();
        basePetShowBean.cover = petShowBean.cover;
        basePetShowBean.name = petShowBean.name;
        basePetShowBean.scriptId = petShowBean.scriptId;
        basePetShowBean.suid = petShowBean.suid;
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = "[宠物秀]";
        entity.sender = String.valueOf(GlobalData.getInstance().currentUser.user.uid);
        entity.nickname = TUIKitConfigs.getConfigs().getGeneralConfig().getUserNickname();
        entity.faceUrl = TUIKitConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(JSON.toJSONString(containerBean).getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");


        // 发送自定义消息
        for (int i = 0; i < mChoiceList.size(); i++) {
            V2TIMMessage messageCustom = V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONString(basePetShowBean).getBytes());
            // finalI is this chat's 1-based position, so with 3 chats only the callback for the
            // third (finalI 3) shows the success toast, whatever happened to earlier sends.
            int finalI = i + 1;
            // Conversation ids carry a c2c_ prefix; stripping it leaves the receiver's user id.
            V2TIMManager.getMessageManager().sendMessage(messageCustom, mChoiceList.get(i).chatId.replace("c2c_", ""), null,
                    V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.e(TAG, "onError: " + code + "=====s=" + desc);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            Logger.e(TAG, "onSuccess");
                            if (finalI == mChoiceList.size()) {
                                ToastUtils.show("发送成功");
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });


            // The note is read again for every chat; once mBinding is cleared it counts as empty,
            // and only the custom message goes out.
            String sendContent = mBinding != null ? mBinding.etShareIm.getText().toString() : "";
            if (!TextUtils.isEmpty(sendContent)) {
                V2TIMMessage messageText = V2TIMManager.getMessageManager().createTextMessage(sendContent);
                V2TIMManager.getMessageManager().sendMessage(messageText, mChoiceList.get(i).chatId.replace("c2c_", ""), null,
                        V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo,
                        new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onError(int code, String desc) {
                                Logger.e(TAG, "文本 onError: " + code + "=====s=" + desc);
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                Logger.e(TAG, "文本 onSuccess");

                            }
                        });
            }
            dismiss();
        }
    }

    /**
     * Shares a link to this show's web page, built from mSuid and mScriptId, with a fixed title
     * containing mScriptName; the platform result comes back to onShareListener.
     */
    private void shareSdk(int shareType) {
        String content = "我发了一段超赞的萌宠秀《" + mScriptName + "》";
        String summary = "这么棒的秀秀一定要给你看~";
        String targetUrl = "http://cdn.petshare.example/pet/h5/pet-h5/index.html?suid=" + mSuid + "&sid=" + mScriptId;
        ClientShareUtils.share(getActivity(), shareType, content, summary, targetUrl, onShareListener);
    }

    /**
     * Only a completed share closes the dialog; errors and cancels are logged and leave it open
     * for another try.
     */
    public final MobShare.OnShareListener onShareListener = new MobShare.OnShareListener() {
        @Override
        public void onComplete(String result) {
            Logger.i(result + "授权成功");
            dismiss();
        }

        @Override
        public void onError(String result, Throwable t) {
            Logger.i(result + "授权失败 : " + t.getMessage());
        }

        @Override
        public void onCancel(String result) {
            Logger.i(result + "授权取消 ");
        }
    };

    /**
     * Unlike the chat copy, this one keeps petNames and drops suid; it opens the publisher with
     * the fixed value 3 and then closes the dialog.
     */
    private void shareSquare(BasePetShowBean petShowBean) {
        PetShowBean basePetShowBean = new PetShowBean();
        basePetShowBean.cover = petShowBean.cover;
        basePetShowBean.name = petShowBean.name;
        basePetShowBean.petNames = petShowBean.petNames;
        basePetShowBean.scriptId = petShowBean.scriptId;
        PublisherActivity.open(getActivity(), 3, basePetShowBean);
        dismiss();
    }

    /**
     * Asks the server for a share bean keyed by mSuid and mScriptId and handles it on the main
     * thread. Type 0 sends the bean to the chosen chats, type 1 opens the publisher if an activity
     * is still attached, and any other type is ignored. On failure the server's message is shown
     * as a toast.
     */
    public void getShareId(int shareType) {
        ScriptBindRequest request = new ScriptBindRequest();
        request.suid = mSuid;
        request.sid = mScriptId;
        getRetrofit().create(ApiInterface.class)
                .getShareId(request).compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<BasePetShowBean>() {
                    @Override
                    public void onSuccess(BasePetShowBean baseAppResponse) {
                        if (shareType == 0) {
                            sendShowMessage(baseAppResponse);
                        } else if (shareType == 1 && getActivity() != null) {
                            shareSquare(baseAppResponse);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "onFailure: " + msg);
                        ToastUtils.show(msg);
                    }
                });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Square and send go through the server round trip; the four platform icons share
        // directly.
        switch (v.getId()) {
            case R.id.iv_share_square:
                getShareId(1);
                break;
            case R.id.iv_share_qq:
                shareSdk(ClientShareUtils.TYPE_SHARE_QQ);
                break;
            case R.id.iv_share_wechat:
                shareSdk(ClientShareUtils.TYPE_SHARE_WX);
                break;
            case R.id.iv_share_qz:
                shareSdk(ClientShareUtils.TYPE_SHARE_ZONE);
                break;
            case R.id.iv_share_wechat_moments:
                shareSdk(ClientShareUtils.TYPE_SHARE_FRIENDS);
                break;
            case R.id.tv_share_cancel:
                Log.e(TAG, "onClick: " + mBinding.tvShareCancel.isSelected());
                // The bottom button's action depends on the label the friend-row listener set; any
                // label other than the send label closes the dialog.
                if (TextUtils.equals(mBinding.tvShareCancel.getText().toString().trim(), "发送")) {
                    getShareId(0);
                } else {
                    dismiss();
                }
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogPetShowShareBinding.inflate(inflater, container, false);
        // A dialog recreated by the system has no data, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        mBinding.includeShareList.ivShareSquare.setOnClickListener(this);
        mBinding.includeShareList.ivShareQq.setOnClickListener(this);
        mBinding.includeShareList.ivShareWechat.setOnClickListener(this);
        mBinding.includeShareList.ivShareQz.setOnClickListener(this);
        mBinding.includeShareList.ivShareWechatMoments.setOnClickListener(this);
        mBinding.tvShareCancel.setOnClickListener(this);
        // Runs after inflation, since the friend list and its callbacks use mBinding.
        initFriendsList();
        return mBinding.getRoot();
    }

    /**
     * Clearing mBinding lets late conversation and send callbacks see that the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRetrofit = null;
        mBinding = null;
    }

    /**
     * The dialog window exists by onStart, so the window is set up here: docked at the bottom at
     * full width, with a transparent background and the bottom animation style.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams attr = null;
        if (window != null) {
            attr = window.getAttributes();
        }
        if (attr != null) {
            attr.gravity = Gravity.BOTTOM;
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    /**
     * With no current list, this adopts the caller's list itself. Otherwise it replaces the
     * contents in place, so any holder of the old list sees the new names.
     */
    public void setmPetNames(List<String> petNames) {
        if (mPetNames == null) {
            mPetNames = petNames;
        } else {
            mPetNames.clear();
            mPetNames.addAll(petNames);
        }
    }
}
