/*
 * Runs a one-to-one chat screen on top of the IM UI kit's chat layout, hiding the kit's title bar
 * and input box and driving its own input row (text field, emoji panel, picture button) that
 * builds text and image messages and sends them through the layout. After each send the
 * presenter's chatPush is called with the other user's numeric id, which initFollow parses from
 * the chat info; the same id drives the follow button, the report menu and the homepage jumps.
 * Tapping a pet-show card asks the presenter for its data. previewPetShow then either opens the
 * preview at once or starts a resource download, and the inner listener opens the preview when the
 * download finishes. The listener is registered in initData under a UUID and released by that UUID
 * in onDestroy.
 */
package com.allarel.couplepets.module.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.BindPhoneDialog;
import com.allarel.couplepets.dialog.MoreActionDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.chat.custom.PetShowMessageDraw;
import com.allarel.couplepets.module.feed.ActivityResultManager;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.photoalbum.AlbumActivity;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.module.user.ReportConst;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.utils.AnimationUtils;
import com.allarel.couplepets.utils.KeyboardUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityChatDetailsBinding;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class ChatDetailsActivity extends BaseActivity<ChatDetailsPresenter> implements ChatDetailsBusiness.IChatDetailsView {

    public static final String TAG = ChatDetailsActivity.class.getSimpleName();


    /**
     * Read from the "chatInfo" intent extra that the static start methods put there; initFollow
     * reads it, so it must be set before that call.
     */
    public ChatInfo mChatInfo;
    /**
     * Other party's numeric id, parsed from mChatInfo's id; if parsing fails it stays 0, and 0 is
     * what the follow, report, push and homepage calls then receive.
     */
    public long mOuid;

    public ActivityChatDetailsBinding mBinding;

    public MoreActionDialog mDialog;
    public BindPhoneDialog mBindPhoneDialog;

    public PetResDownloadManager mDownloadManager;
    public DownloadListener mDownloadListener;
    /**
     * Key returned when mDownloadListener is registered; each download carries it so results reach
     * this listener, and onDestroy uses it to release the registration.
     */
    public UUID mUuid;
    /**
     * Number of pet resources still to fetch for the preview being prepared; 0 means it can open.
     */
    public int downloadCount = 0;

    /**
     * Copied from the tapped pet-show card before the info request is sent, then read when the
     * preview opens to choose mode 3 for one's own show or 2 otherwise.
     */
    public boolean isSelf = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The binding inflates the layout and the content view is set here directly; the 0
        // returned afterwards is what BaseActivity receives.
        mBinding = ActivityChatDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        KeyboardUtils.fixAndroidBug5497(this);

        // initChat must come before initFollow, because initFollow parses the id out of the
        // mChatInfo that initChat loads.
        initChat();
        initFollow();
        initClickExpression();
        initClick();

        mDownloadManager = PetResDownloadManager.getInstance();
        mDownloadListener = new DownloadListener();
        // Registered here and released in onDestroy; previewPetShow passes mUuid with each
        // download so callbacks come back to this listener.
        mUuid = mDownloadManager.setDownloadListener(mDownloadListener);
    }


    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void initChat() {
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        //传入进入会话时的基本信息
        mBinding.chatLayout.initDefault();
        if (mChatInfo != null) {
            if (!TextUtils.isEmpty(mChatInfo.getChatName())) {
                // Long names are cut down, e.g. a 9-character name shows its first 6 characters
                // followed by "...".
                if (mChatInfo.getChatName().length() > 6) {
                    mBinding.tvTitle.setText(mChatInfo.getChatName().substring(0, 6) + "...");
                } else {
                    mBinding.tvTitle.setText(mChatInfo.getChatName());
                }
            }
            mBinding.chatLayout.setChatInfo(mChatInfo);
        }
        mBinding.chatLayout.getTitleBar().setVisibility(View.GONE);
        MessageLayout messageLayout = mBinding.chatLayout.getMessageLayout();
        // The default avatar is used if either the chat_icon extra or the current user's icon is
        // empty; start(Context, ConversationInfo) never sets chat_icon, so that path always uses
        // it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("chat_icon"))
                || TextUtils.isEmpty(GlobalData.getInstance().currentUser.user.icon)) {
            messageLayout.setAvatar(R.drawable.chat_head_normal);
        }
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{45, 45});

        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.icon_chat_dialog_red));
        messageLayout.setRightChatContentFontColor(Color.parseColor("#FFFFFF"));
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.icon_chat_dialog_gray));
        messageLayout.setLeftChatContentFontColor(Color.parseColor("#404040"));
        messageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        //发送消息头像点击事件
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            //消息头像、名称点击事件，position为消息列表的下标位置
            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {
                // Always opens the other party's homepage by mOuid, whichever message's avatar was
                // tapped.
                UserHomepageActivity.start(ChatDetailsActivity.this, mOuid);
            }

            //消息内容长按事件，position为消息列表的下标位置
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }
        });
        // The card callback shows the loading dialog, records whether the show is the viewer's own
        // and requests the show info; the presenter answers through previewPetShow.
        messageLayout.setOnCustomMessageDrawListener(new PetShowMessageDraw((scriptId, suid, isSelf) -> {
            // 查看宠物秀
            showLoadingDialog();
            this.isSelf = isSelf;
            mPresenter.getPetShowInfo(scriptId, suid);

        }));

        //隐藏 输入框
        mBinding.chatLayout.getInputLayout().setVisibility(View.GONE);
    }


    private void initClick() {

        mBinding.ivBack.setOnClickListener(v -> finish());

        // A one-element array lets the lambda flip this flag, since a captured local must be
        // effectively final; it tracks whether the picture button is showing.
        boolean[] openExpression = {false};

        // ivChatAdd has two roles: when selected (the watcher below selects it whenever the field
        // has text) it sends; otherwise it toggles the picture button and rotates the icon 45
        // degrees.
        mBinding.ivChatAdd.setOnClickListener(v -> {
            if (mBinding.ivChatAdd.isSelected()) {

                // Without a bound phone, sending is blocked and the bind prompt is shown instead.
                if (!GlobalData.getInstance().getIsBindPhone()) {
                    showBindPhone();
                    return;
                }

                // Blank text sends nothing; clearing the field after a send fires the watcher,
                // which deselects the button and turns it back into the add toggle.
                if (!TextUtils.isEmpty(mBinding.etMsg.getText().toString())) {
                    MessageInfo info = MessageInfoUtil.buildTextMessage(mBinding.etMsg.getText().toString());
                    mBinding.chatLayout.sendMessage(info, false);
                    mBinding.etMsg.setText("");
                    mPresenter.chatPush(mOuid);
                }

            } else {
                // Closing clears the rotation so the icon returns to its resting angle.
                if (openExpression[0]) {
                    mBinding.ivChatAdd.clearAnimation();
                    mBinding.ivChatPicture.setVisibility(View.GONE);
                } else {
                    mBinding.ivChatAdd.startAnimation(AnimationUtils.rotateAnimation(45, 100));
                    mBinding.ivChatPicture.setVisibility(View.VISIBLE);
                }

                openExpression[0] = !(openExpression[0]);

            }
        });


        mBinding.ivChatPicture.setOnClickListener(v -> {

            if (!GlobalData.getInstance().getIsBindPhone()) {
                showBindPhone();
                return;
            }

            // Picks images from the album; the selection comes back through onActivityResult under
            // this request code.
            AlbumActivity.startForResult(ChatDetailsActivity.this, ActivityResultManager.REQUEST_CODE, 2);
        });


        mBinding.etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Selection state is what tells the ivChatAdd click handler to send rather than
                // toggle.
                mBinding.ivChatAdd.setSelected(s.toString().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //更多
        mBinding.ivMore.setOnClickListener(v -> {
            //举报dialog
            mDialog = new MoreActionDialog(ReportConst.REPORT_CHAT, new String[][]{new String[0], ReportConst.REPORT_CONTENT}, new MoreActionDialog.OnActionClickListener() {
                @Override
                public void onActionClick(String tag) {
                    // Each tag is compared with the dialog's action labels: one opens the
                    // homepage, four map to report types 1 to 4 for reportUser, and any other tag
                    // only closes the dialog.
                    switch (tag) {
                        case "\u67e5\u770b\u4e3b\u9875":
                            //查看主页
                            UserHomepageActivity.start(ChatDetailsActivity.this, mOuid);
                            break;
                        case "\u542b\u6709\u8272\u60c5\u4f4e\u4fd7\u4fe1\u606f":
                            //色情 1
                            mPresenter.reportUser(1, mOuid);
                            break;
                        case "\u6d89\u5acc\u5e7f\u544a\u5ba3\u4f20":
                            //广告 2
                            mPresenter.reportUser(2, mOuid);
                            break;
                        case "\u8fb1\u9a82/\u4eba\u8eab\u653b\u51fb":
                            // 攻击 3
                            mPresenter.reportUser(3, mOuid);
                            break;
                        case "\u542b\u6709\u8fdd\u6cd5\u5185\u5bb9":
                            // 违法 4
                            mPresenter.reportUser(4, mOuid);
                            break;
                    }
                    // Reached for every tag, so the dialog closes after any action.
                    mDialog.dismiss();
                }

                @Override
                public void onOpenSecondLvMenu(String action) {
                    // Opening the second-level menu swaps in the report header layout.
                    mDialog.setHeader(R.layout.include_report_dialog_header);
                }
            });
            mDialog.show(getSupportFragmentManager(), TAG);
        });


        //关注按钮
        mBinding.tvFollow.setOnClickListener(v -> {

            // Logs an analytics event before the follow request.
            EventReporter.report("100207", "200231");

            // Status 1 requests a follow; on success the presenter calls followSuccess, which
            // hides this button.
            mPresenter.follow(mOuid, 1);
        });
    }


    /**
     * Switches between the emoji panel and the soft keyboard, so only one of the two is open at a
     * time.
     */
    private void initClickExpression() {
        // 设置表情事件
        View expressionView = findViewById(R.id.iv_feed_expression);
        expressionView.setOnClickListener(v -> {
            // Selected means the emoji panel should be open; a second tap deselects it and brings
            // the keyboard back.
            mBinding.ivFeedExpression.setSelected(!mBinding.ivFeedExpression.isSelected());
            if (mBinding.ivFeedExpression.isSelected()) {
                KeyboardUtils.hideSoftInput(ChatDetailsActivity.this);
                // The emoji listener and fragment manager are set each time the hidden panel is
                // opened, before showFace.
                if (mBinding.viewEmoji.getVisibility() == View.GONE) {
                    mBinding.viewEmoji.setFragmentManager(getSupportFragmentManager());
                    mBinding.viewEmoji.setEmojiClickListener(new FaceFragment.OnEmojiClickListener() {
                        @Override
                        public void onEmojiDelete() {
                            // Deletes a whole emoji token before the cursor: with "hi[ab]" and the
                            // cursor at 6, the character at 5 is ']', the scan back finds '[' at
                            // 2, and if FaceManager accepts "[ab]" then positions 2 to 6 are
                            // removed, leaving "hi"; otherwise only the ']' goes.
                            int index = mBinding.etMsg.getSelectionStart();
                            Editable editable = mBinding.etMsg.getText();
                            // A cursor at the start, or -1 when the field has no selection, leaves
                            // nothing to delete.
                            if (index <= 0) {
                                return;
                            }

                            if (editable.charAt(index - 1) == ']') {
                                int i = index - 2;
                                for (; i >= 0; i--) {
                                    if (editable.charAt(i) == '[') {
                                        break;
                                    }
                                }
                                // If no '[' precedes the ']', the code falls through and deletes
                                // the single character.
                                if (i >= 0) {
                                    String faceChar = editable.subSequence(i, index).toString();
                                    if (FaceManager.isFaceChar(faceChar)) {
                                        editable.delete(i, index);
                                        return;
                                    }
                                }
                            }
                            editable.delete(index - 1, index);
                        }

                        @Override
                        public void onCustomFaceClick(int pkgIndex, Emoji emoji) {
                        }

                        @Override
                        public void onEmojiClick(Emoji emoji) {
                            int index = mBinding.etMsg.getSelectionStart();
                            Editable editable = mBinding.etMsg.getText();
                            // Inserts the emoji's text form at the cursor, then re-renders the
                            // whole field so tokens show as images.
                            editable.insert(index, emoji.getFilter());
                            FaceManager.handlerEmojiText(mBinding.etMsg, editable.toString());
                        }
                    });
                    mBinding.viewEmoji.showFace();
                    mBinding.viewEmoji.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBinding.viewEmoji.getVisibility() == View.VISIBLE) {
                    mBinding.viewEmoji.setVisibility(View.GONE);
                }
                KeyboardUtils.showSoftInput(ChatDetailsActivity.this);
            }
        });
    }

    /**
     * If mChatInfo is missing or its id is not numeric, the exception is caught, mOuid stays 0 and
     * the follow status is never requested.
     */
    private void initFollow() {
        try {
            mOuid = Long.parseLong(mChatInfo.getId());
            mPresenter.getFollowStatus(mOuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an album return with ALBUM_OK is handled; any other result is ignored.
        if (ActivityResultManager.REQUEST_CODE == requestCode && resultCode == ActivityResultManager.ALBUM_OK) {
            ArrayList<BucketInfo.MediaInfo> mResult = (ArrayList<BucketInfo.MediaInfo>) data.getSerializableExtra("BD_RES");
            if (mResult != null && mResult.size() > 0) {
                // Each chosen image is sent as its own image message, built from a file URI of its
                // path, and each send is followed by its own chatPush call.
                if (mResult.size() == 1) {
                    BucketInfo.MediaInfo mediaInfo = mResult.get(0);
                    // 创建图片消息的对象。
                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(mediaInfo.getShowImagePath())), true);
                    mBinding.chatLayout.sendMessage(info, false);
                    mPresenter.chatPush(mOuid);
                } else {
                    for (int i = 0; i < mResult.size(); i++) {
                        BucketInfo.MediaInfo mediaInfo = mResult.get(i);
                        // 创建图片消息的对象。
                        MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(mediaInfo.getShowImagePath())), true);
                        mBinding.chatLayout.sendMessage(info, false);
                        mPresenter.chatPush(mOuid);

                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here; the bind dialog below is also dismissed if it is
        // still showing.
        if (mDialog != null) {
            mDialog = null;
        }

        if (mBindPhoneDialog != null && mBindPhoneDialog.isShowing()) {
            mBindPhoneDialog.dismiss();
            mBindPhoneDialog = null;
        }
        //退出聊天界面
        mBinding.chatLayout.exitChat();
        // Unregisters the download listener so later download callbacks do not reach this
        // destroyed activity.
        mDownloadManager.release(mUuid);
    }

    @Override
    public void followSuccess() {
        // Hides the follow button once the follow succeeds.
        if (mBinding.tvFollow.getVisibility() == View.VISIBLE) {
            mBinding.tvFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showFollowStatus(boolean status) {
        // The follow button shows only when the user is not yet followed.
        if (status) {
            mBinding.tvFollow.setVisibility(View.GONE);
        } else {
            mBinding.tvFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void previewPetShow(PetShowInfoData data) {
        // A missing response or pet list ends the loading state with a network error toast.
        if (data == null || data.getPets() == null) {
            hideLoading();
            showMessage("网络不给力,请检查网络设置后重试");
            return;
        }

        // 检测本地资源是否已存在， 不存在则下载, 然后调预览窗口。
        PetResourceCheckUtils.ResCheckResult checkResult = PetResourceCheckUtils.checkPetResourceExist(data.getPets());
        // Number of pet resources not yet on disk; the preview opens when it is 0.
        downloadCount = checkResult.getUnExistCount();
        // The listener gets the data before any download starts, so its onSuccess can open the
        // same preview.
        mDownloadListener.setPetList(data);
        // With every resource already on disk, the preview opens only if the float-permission
        // check passes and PetShowPetUtils reports the show as up; otherwise the loading dialog
        // simply closes.
        if (downloadCount == 0) {
            hideLoadingDialog();
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(ChatDetailsActivity.this, null)) {
                if (isSelf) {
                    // 判断是否上架， 上架能查看
                    if (PetShowPetUtils.isPetUp(data)) {
                        // Mode 3 is used when the tapped card was the viewer's own show.
                        PreviewShowDialog dialog = new PreviewShowDialog(data, null, false, 3);
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } else {
                    // 判断是否上架， 上架能查看 下架不能查看
                    if (PetShowPetUtils.isPetUp(data)) {
                        // Mode 2 is used when the card was the other user's show.
                        PreviewShowDialog dialog = new PreviewShowDialog(data, null, false, 2);
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                }
            }
        } else {
            // Missing resources are fetched using the check result and script id, tagged with
            // mUuid so completion reaches mDownloadListener.
            PetResDownloadManager.Params params = new PetResDownloadManager.Params().setIsScript(true)
                    .setCheckResult(checkResult).setScriptId(data.scriptId).setDownloadListenerId(mUuid);
            mDownloadManager.download(params);
        }

    }

    @Override
    public ChatDetailsPresenter obtainPresenter() {
        return new ChatDetailsPresenter(this);
    }

    /**
     * The dialog is created once and reused; its confirm action opens BindPhoneActivity.
     */
    public void showBindPhone() {
        if (mBindPhoneDialog == null) {
            mBindPhoneDialog = new BindPhoneDialog(this, () ->
                    BindPhoneActivity.start(this, 2));
        }
        mBindPhoneDialog.show();
    }


    /**
     * Packs the id and title into a ChatInfo and passes it, along with the icon, as the extras
     * that initChat reads.
     */
    public static void start(Context context, String id, String title, String chatIcon) {
        ChatInfo chatInfo = new ChatInfo();
        // 单聊
        chatInfo.setType(1);
        chatInfo.setId(id);
        chatInfo.setChatName(title);
        Intent intent = new Intent(context, ChatDetailsActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("chat_icon", chatIcon);
        context.startActivity(intent);

    }

    /**
     * Same as start, plus FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not
     * an Activity.
     */
    public static void startPush(Context context, String id, String title, String chatIcon) {
        ChatInfo chatInfo = new ChatInfo();
        // 单聊
        chatInfo.setType(1);
        chatInfo.setId(id);
        chatInfo.setChatName(title);
        Intent intent = new Intent(context, ChatDetailsActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("chat_icon", chatIcon);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Used when opening from a conversation list entry; no chat_icon extra is set, so initChat
     * falls back to the default avatar.
     */
    public static void start(Context context, ConversationInfo conversation) {
        ChatInfo chatInfo = new ChatInfo();
        // 单聊
        chatInfo.setType(1);
        chatInfo.setChatName(conversation.getTitle());
        chatInfo.setId(conversation.getId());
        Intent intent = new Intent(context, ChatDetailsActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }


    /**
     * An inner class, so its callbacks can reach the activity's loading dialog, isSelf and
     * fragment manager directly.
     */
    public class DownloadListener implements PetResDownloadManager.DownloadListener {


        /**
         * Set by previewPetShow before a download starts, and read when the download succeeds.
         */
        public PetShowInfoData data;

        private void setPetList(PetShowInfoData data) {
            this.data = data;
        }


        public DownloadListener() {

        }

        /**
         * Progress is not shown; the loading dialog stays up until success or error.
         */
        @Override
        public void progress(int id, int count, int taskTotal, long current, long total) {

        }

        @Override
        public void onSuccess(int id, long total) {
            // The manager reports success once, when the whole batch is in; that opens the preview
            // under the same rules as previewPetShow.
            downloadCount = 0;
            if (downloadCount == 0) {
                hideLoadingDialog();

                if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(ChatDetailsActivity.this, null)) {
                    if (isSelf) {
                        // 判断是否上架， 上架能查看
                        if (PetShowPetUtils.isPetUp(data)) {
                            PreviewShowDialog dialog = new PreviewShowDialog(data, null, false, 3);
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        // 判断是否上架， 上架能查看 下架不能查看
                        if (PetShowPetUtils.isPetUp(data)) {
                            PreviewShowDialog dialog = new PreviewShowDialog(data, null, false, 2);
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int id, Exception e) {
            // The error is reported only once the manager says every download has finished, so a
            // single failed file does not end the loading state while others are still running.
            if (mDownloadManager.isFinishDownload()) {
                downloadCount = 0;

                hideLoadingDialog();
                showMessage(e.getMessage());
            }

        }

    }

}
