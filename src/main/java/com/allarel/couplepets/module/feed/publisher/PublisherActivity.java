/*
 * Screen for composing and publishing a feed post: text, topics, images or a single video, and an
 * optional pet-show card. Picked media come back through onActivityResult into a three-column grid
 * adapter that starts with one empty placeholder slot. currentList mirrors the adapter's media
 * without that slot. The adapter asks for each item to be uploaded. Each upload runs an RxJava
 * chain that compresses the file locally, uploads it through COSServiceSDK and writes the
 * resulting URLs back onto the media object. Publishing takes the image URLs from currentList (via
 * the presenter) and the video URLs from mCurrentVideo, disables the publish button, and then
 * waits for the presenter to call publishSuccess, publishOvertime or publishError.
 */
package com.allarel.couplepets.module.feed.publisher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.glide.ImageLoader;
import com.prisavia.universalimageloader.core.download.ImageDownloader;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.BindPhoneDialog;
import com.allarel.couplepets.dialog.NoUploadDialog;
import com.allarel.couplepets.dialog.TopicDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.TaskBean;
import com.allarel.couplepets.module.feed.ActivityResultManager;
import com.allarel.couplepets.module.feed.publisher.adapter.UploadFeedAdapter;
import com.allarel.couplepets.module.feed.publisher.view.UploadProgressView;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.main.feed.FeedListFragment;
import com.allarel.couplepets.module.photo.PhotoDetailActivity;
import com.allarel.couplepets.module.photoalbum.AlbumActivity;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.module.video.VideoActivity;
import com.allarel.couplepets.sdk.cos.COSServiceSDK;
import com.allarel.couplepets.utils.ActivitySwitchUtils;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.CommonUtils;
import com.allarel.couplepets.utils.FileNameCreateUtils;
import com.allarel.couplepets.utils.FileSizeUtils;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.ImageUtil;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityFeedPublisherBinding;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublisherActivity extends BaseActivity<PublisherBusiness.IPublisherPresenter> implements PublisherBusiness.IPublisherView {	public static final String TAG = PublisherActivity.class.getSimpleName();

    public ActivityFeedPublisherBinding mPublisherBinding;
    public OnEmojiBtnClickListener onEmojiClickListener;
    /**
     * The grid's data holds the picked media plus a trailing placeholder of type 0 whose show path
     * is null; that placeholder acts as the add button.
     */
    public UploadFeedAdapter mUploadFeedAdapter;
    public TopicDialog.TopicAdapter2 mTopicAdapter;
    public TopicDialog mTopicDialog;
    /**
     * Set only when the compress, cover upload and video upload chain completes, and cleared when
     * the video is deleted; publishing with a video depends on it being non-null.
     */
    public BucketInfo.VideoInfo mCurrentVideo;

    /**
     * The selected media in grid order, without the placeholder slot; it is rebuilt after every
     * add, delete and successful image upload.
     */
    public List<BucketInfo.MediaInfo> currentList = new ArrayList<>();
    public NoUploadDialog mNoUploadDialog;

    public static final String BD_INDEX = "BD_INDEX";
    public static final String BD_RES = "BD_RES";
    public static final String BD_TOPIC = "BD_TOPIC";
    public static final String BD_PET_SHOW = "BD_PET_SHOW";

    public PetShowBean mPetShowBean;
    public BindPhoneDialog bindPhoneDialog;

    /**
     * Holds every upload subscription so onDestroy can cancel uploads that are still in flight.
     */
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 表情
     */
    public static class EmojiEditClickListener implements FaceFragment.OnEmojiClickListener {
        public final EditText mEtBlogWrite;

        public EmojiEditClickListener(EditText mEtBlogWrite) {
            this.mEtBlogWrite = mEtBlogWrite;
        }

        /**
         * Inserts the emoji's filter text at the cursor, then passes the whole text to FaceManager
         * so the inserted token can be shown as an emoji.
         */
        @Override
        public void onEmojiClick(Emoji emoji) {
            int index = mEtBlogWrite.getSelectionStart();
            Editable editable = mEtBlogWrite.getText();
            editable.insert(index, emoji.getFilter());

            // Lets see if this Emoji needs to be handled as a real emoji
            FaceManager.handlerEmojiText(mEtBlogWrite, editable.toString());
        }

        @Override
        public void onEmojiDelete() {
            int index = mEtBlogWrite.getSelectionStart();
            Editable editable = mEtBlogWrite.getText();
            if (index <= 0) {
                return;
            }
            boolean isFace = false;
            // When the character before the cursor is ']', the loop scans back to the nearest '['.
            // If FaceManager accepts the bracketed substring, the whole range [i, index) is
            // removed; if it does not, only the last character is removed. The scan stops at the
            // first '[' it meets, whether or not that bracket is a face.
            if (editable.toString()
                    .charAt(index - 1) == ']') {
                for (int i = index - 2; i >= 0; i--) {
                    if (editable.toString()
                            .charAt(i) == '[') {
                        String expression = editable.toString()
                                .substring(i, index);
                        if (FaceManager.isFaceChar(expression)) {
                            editable.delete(i, index);
                            isFace = true;
                        }
                        break;
                    }
                }
            }
            if (!isFace) {
                editable.delete(index - 1, index);
            }
        }

        @Override
        public void onCustomFaceClick(int index, Emoji emoji) {

        }
    }

    /*
        表情板
     */
    public class OnEmojiBtnClickListener implements View.OnClickListener {
        private OnEmojiBtnClickListener() {
        }

        @Override
        public void onClick(View v) {
            mPublisherBinding.toolbarPanel.onEmojiClicked();
        }
    }

    /**
     * Each open overload starts this screen with the transition animation. BD_INDEX, BD_TOPIC and
     * BD_PET_SHOW set how initByView and initTopics prefill the screen; without BD_INDEX the index
     * defaults to 0.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, PublisherActivity.class));
        ActivitySwitchUtils.translateInAnimation(activity);
    }

    public static void open(Activity activity, int index) {
        Intent mIntent = new Intent(activity, PublisherActivity.class);
        mIntent.putExtra(BD_INDEX, index);
        activity.startActivity(mIntent);
        ActivitySwitchUtils.translateInAnimation(activity);
    }

    public static void open(Activity activity, int index, String topic) {
        Intent mIntent = new Intent(activity, PublisherActivity.class);
        mIntent.putExtra(BD_INDEX, index);
        mIntent.putExtra(BD_TOPIC, topic);
        activity.startActivity(mIntent);
        ActivitySwitchUtils.translateInAnimation(activity);
    }

    public static void open(Activity activity, int index, PetShowBean petShowBean) {
        Intent mIntent = new Intent(activity, PublisherActivity.class);
        mIntent.putExtra(BD_INDEX, index);
        mIntent.putExtra(BD_PET_SHOW, petShowBean);
        activity.startActivity(mIntent);
        ActivitySwitchUtils.translateInAnimation(activity);
    }

    /**
     * Runs the matching exit animation after every finish, including the calls made from the
     * publish callbacks.
     */
    @Override
    public void finish() {
        super.finish();
        ActivitySwitchUtils.translateOutAnimation(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        mPublisherBinding = ActivityFeedPublisherBinding.inflate(getLayoutInflater());
        setContentView(mPublisherBinding.getRoot());
        return 0;
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The order matters: initByView builds the topic adapter and may add pet-name topics to it,
     * and initRvList then creates the upload adapter that the click handlers use.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initByView();
        initRvList();
        initBindPhone();
        initClick();
        initListener();
    }

    private void initByView() {
        onEmojiClickListener = new OnEmojiBtnClickListener();
        // Pads the top by the status bar height so the layout does not sit under the status bar.
        mPublisherBinding.layoutComposer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        mPublisherBinding.toolbarPanel.setFocusView(mPublisherBinding.etBlogwrite);//设置系统键盘关闭时触发该视图失去焦点
        mPublisherBinding.toolbarPanel.setFaceButtonClickListener(onEmojiClickListener);
        mPublisherBinding.toolbarPanel.setFragmentManager(getSupportFragmentManager());
        mPublisherBinding.toolbarPanel.hideSystemWindow(this);

        EmojiEditClickListener clickListener = new EmojiEditClickListener(mPublisherBinding.etBlogwrite);
        mPublisherBinding.toolbarPanel.setEmojiClickListener(clickListener);
        initTopics();
        // Index 1 opens the album at once for a single selection. Index 3 hides the media grid and
        // shows the pet-show card from the BD_PET_SHOW extra. Every other value just hides the
        // card.
        int index = getIntent().getIntExtra(BD_INDEX, 0);
        if (index == 1) {
            AlbumActivity.startForResult(this, ActivityResultManager.REQUEST_CODE, 1);
            mPublisherBinding.includeShow.itemPetShow.setVisibility(View.GONE);
        } else if (index == 3) {
            mPublisherBinding.rvList.setVisibility(View.GONE);
            mPublisherBinding.includeShow.itemPetShow.setVisibility(View.VISIBLE);
            mPetShowBean = (PetShowBean) getIntent().getSerializableExtra(BD_PET_SHOW);
            ImageLoader.with(this)
                    .circle(5)
                    .load(mPetShowBean.cover)
                    .into(mPublisherBinding.includeShow.ivPetShow);
            mPublisherBinding.includeShow.tvPetShowName.setText(mPetShowBean.name);

            // 主动弹出当前记录的所有宠物名字
            List<String> petNames = mPetShowBean.petNames;
            // Each pet name is added as a selected topic. Only a name equal to the one right
            // before it is skipped, so [A, A, B, A] adds A, B, A.
            if (petNames != null && petNames.size() > 0) {
                for (int i = 0; i < mPetShowBean.petNames.size(); i++) {
                    if (i > 0) {
                        // 排除重复的名字
                        if (!mPetShowBean.petNames.get(i)
                                .equals(mPetShowBean.petNames.get(i - 1))) {
                            showTopics(i);
                        }
                    } else {
                        showTopics(i);
                    }
                }
            }
        } else {
            mPublisherBinding.includeShow.itemPetShow.setVisibility(View.GONE);
        }
    }

    private void initRvList() {
        // The placeholder item's show path is null, which the delete and result code use to tell
        // it apart from real media.
        mPublisherBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        BucketInfo.MediaInfo info = new BucketInfo.MediaInfo() {
            @Override
            public String getShowImagePath() {
                return null;
            }
        };
        info.type = 0;

        mUploadFeedAdapter = new UploadFeedAdapter(null);
        mUploadFeedAdapter.addData(info);

        //删除图片
        mUploadFeedAdapter.addChildClickViewIds(R.id.iv_delete);
        // Deleting an image removes its cell. If the grid was full, the last item now has a
        // non-empty path, so the placeholder is added back. currentList then takes every item
        // except the last, which is the placeholder. Deleting a video puts the placeholder back at
        // position 0 and clears mCurrentVideo, so publish falls back to the text and image path.
        mUploadFeedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BucketInfo.MediaInfo mediaInfo = (BucketInfo.MediaInfo) adapter.getData()
                    .get(position);
            if (view.getId() == R.id.iv_delete) {
                if (mediaInfo instanceof BucketInfo.ImageInfo) {
                    mUploadFeedAdapter.removeAt(position);
                    List<BucketInfo.MediaInfo> mediaInfoList = mUploadFeedAdapter.getData();
                    if (!TextUtils.isEmpty(mediaInfoList.get(mediaInfoList.size() - 1)
                            .getShowImagePath())) {
                        mUploadFeedAdapter.addData(info);
                        mediaInfoList = mUploadFeedAdapter.getData();
                    }
                    currentList = mediaInfoList.subList(0, mediaInfoList.size() - 1);
                } else {
                    mUploadFeedAdapter.setData(0, info);
                    mCurrentVideo = null;
                }
            }
        });

        //图片点击
        mUploadFeedAdapter.setOnItemClickListener((adapter, view, position) -> {
            BucketInfo.MediaInfo mediaInfo = (BucketInfo.MediaInfo) adapter.getData()
                    .get(position);
            if (mediaInfo.type == 0) {
                ArrayList<BucketInfo.MediaInfo> mediaInfoList = new ArrayList<>();
                AlbumActivity.startForResult(this, ActivityResultManager.REQUEST_CODE, createSelectedList(), mediaInfoList);
            } else {
                if (mediaInfo instanceof BucketInfo.ImageInfo) {
                    PhotoDetailActivity.open(PublisherActivity.this, PhotoDetailActivity.createImageDetailInfo(view.findViewById(R.id.iv_album), mediaInfo.getShowImagePath()));
                } else {
                    VideoActivity.open(PublisherActivity.this, CommonUtils.videoInfo2videoBean((BucketInfo.VideoInfo) mediaInfo));
                }
            }
        });

        //图片上传
        mUploadFeedAdapter.setUploadListener((mediaInfo, uploadProgressView) -> {
            if (mediaInfo instanceof BucketInfo.VideoInfo) {
                //视频上传
                requestUploadVideo((BucketInfo.VideoInfo) mediaInfo, uploadProgressView);
            } else if (mediaInfo instanceof BucketInfo.ImageInfo) {
                requestUploadImage((BucketInfo.ImageInfo) mediaInfo, uploadProgressView);
            }
        });
        mPublisherBinding.rvList.setAdapter(mUploadFeedAdapter);
    }

    private void initTopics() {
        mPublisherBinding.rvTopics.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ArrayList<TopicDialog.TopicBean> topicList = new ArrayList<>();
        mTopicAdapter = new TopicDialog.TopicAdapter2();
        mTopicAdapter.setList(topicList);
        mPublisherBinding.rvTopics.setAdapter(mTopicAdapter);

        // A topic passed in through open is added as already selected.
        String topicStr = getIntent().getStringExtra(BD_TOPIC);
        if (!TextUtils.isEmpty(topicStr)) {
            //添加当前话题
            TopicDialog.TopicBean topicBean = new TopicDialog.TopicBean();
            topicBean.isSelected = true;
            topicBean.topic = topicStr;
            if (mTopicAdapter != null) {
                mTopicAdapter.addData(topicBean);
            }
        }
        mPublisherBinding.rvTopics.setAdapter(mTopicAdapter);
    }

    private void initBindPhone() {
        // The dialog's action opens BindPhoneActivity tagged as coming from feed publishing. It is
        // shown at once when the phone is not bound, and publishing shows it again.
        bindPhoneDialog = new BindPhoneDialog(this, () -> BindPhoneActivity.start(PublisherActivity.this, BindPhoneActivity.BD_FROM_FEED_PUBLISH));
        if (!GlobalData.getInstance().getIsBindPhone()) {
            bindPhoneDialog.show();
        }
    }

    private void initClick() {
        mPublisherBinding.ivClose.setOnClickListener(view -> {
            // A non-zero panel type means the emoji or picture panel is open; closing the panel
            // takes priority over leaving the screen.
            if (mPublisherBinding.toolbarPanel.getPanelType() != 0) {
                mPublisherBinding.toolbarPanel.dismissAll();
                return;
            }
            finish();
        });

        mPublisherBinding.tvPublish.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                EventReporter.report("100166", "200185");
                if (!GlobalData.getInstance().getIsBindPhone()) {
                    bindPhoneDialog.show();
                    return;
                }
                String blogWriteStr = mPublisherBinding.etBlogwrite.getText()
                        .toString();
                if (null == mUploadFeedAdapter) {
                    return;
                }

                BucketInfo.MediaInfo info = mUploadFeedAdapter.getData()
                        .get(0);

                // Item 0 is a video only when a video has replaced the placeholder. In that case
                // publishing needs mCurrentVideo, which is set after the upload finishes, with
                // both the uploaded video and cover URLs. The video's frame values are sent along
                // with any image URLs and topics.
                if (info instanceof BucketInfo.VideoInfo) {
                    if (mCurrentVideo != null) {
                        if (TextUtils.isEmpty(mCurrentVideo.uploadVideo) || TextUtils.isEmpty(mCurrentVideo.cover)) {
                            ToastUtils.show("哎呀~视频出错了!请重新上传");
                            return;
                        }
                        mPresenter.publishV2(blogWriteStr,
                                             mCurrentVideo.uploadVideo,
                                             mCurrentVideo.cover,
                                             info.getFrame()[0],
                                             mCurrentVideo.getFrame()[1],
                                             mPresenter.getUploadImgPaths(false, currentList),
                                             mPresenter.getUploadImgPaths(true, currentList),
                                             mPresenter.getTopics(mTopicAdapter.getData()),
                                             mPetShowBean);
                        // Stays disabled until publishError re-enables it, so the post cannot be
                        // sent twice while a request is pending.
                        mPublisherBinding.tvPublish.setEnabled(false);
                    } else {
                        // The video is still uploading or has failed. Confirming the dialog
                        // publishes only the text and images through initPublish.
                        mNoUploadDialog = new NoUploadDialog("主人,有视频未上传",
                                                             "直接发布将导致上传中或上传失败的视频丢失",
                                                             () -> initPublish(blogWriteStr));
                        mNoUploadDialog.show(getSupportFragmentManager(), TAG);
                        return;
                    }
                } else {
                    // If any selected image lacks a finished upload, the user must confirm before
                    // publishing, because those images are dropped.
                    if (!currentList.isEmpty() && !mPresenter.isAllUploadImgSuccess(currentList)) {
                        mNoUploadDialog = new NoUploadDialog("主人,有图片未上传",
                                                             "直接发布将导致上传中或上传失败的图片丢失",
                                                             () -> initPublish(blogWriteStr));
                        mNoUploadDialog.show(getSupportFragmentManager(), TAG);
                        return;
                    }
                    initPublish(blogWriteStr);
                }
            }
        });

        mPublisherBinding.etBlogwrite.setOnClickListener(view -> mPublisherBinding.toolbarPanel.showSoftKeyBoard());
        mPublisherBinding.tvTopicAdd.setOnClickListener(view -> {
            EventReporter.report("100198", "200220");
            if (mTopicDialog == null) {
                // The dialog is built once and reused. Its callback replaces the topic list with
                // the user's selection, and creates the adapter first if it is missing.
                mTopicDialog = new TopicDialog(list -> {
                    if (mTopicAdapter == null) {
                        mTopicAdapter = new TopicDialog.TopicAdapter2();
                        mPublisherBinding.rvTopics.setLayoutManager(new LinearLayoutManager(PublisherActivity.this, RecyclerView.HORIZONTAL, false));
                        mPublisherBinding.rvTopics.setAdapter(mTopicAdapter);
                    }
                    mTopicAdapter.setList(list);
                });
            }
            // Passes the topics already shown so the dialog opens with them selected.
            if (mTopicAdapter != null && mTopicAdapter.getData()
                    .size() > 0) {
                mTopicDialog.setSelectedTopic(mTopicAdapter.getData());
            }
            mTopicDialog.show(getSupportFragmentManager(), "");
        });
    }

    private void initListener() {
        mPublisherBinding.etBlogwrite.addTextChangedListener(new TextWatcher() {
            public CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length captured in beforeTextChanged against the 500 limit in the form
                // "n/500".
                mPublisherBinding.tvWordsNum.setText(temp.length() + "/500");
            }
        });
    }

    @Override
    public PublisherBusiness.IPublisherPresenter obtainPresenter() {
        return new PublisherPresenter(this);
    }

    /**
     * Publishes text and images without a video, so the video URLs are empty and both frame values
     * are 0. If there is no text, no uploaded thumbnail and nothing selected, the post is rejected
     * as empty. If there is no text and images are selected but none has a thumbnail URL yet, the
     * post is rejected as not uploaded. Example: empty text with two images still uploading gives
     * an empty thumbnail string, passes the first check and fails the second.
     */
    private void initPublish(String blogWriteStr) {
        String upImgThumbUrls = mPresenter.getUploadImgPaths(false, currentList);
        String upImgUrls = mPresenter.getUploadImgPaths(true, currentList);
        if (TextUtils.isEmpty(blogWriteStr) && TextUtils.isEmpty("") && TextUtils.isEmpty(upImgThumbUrls)) {
            //写的内容，没有图片，没有视频的封面
            if (currentList.isEmpty()) {
                ToastUtils.show("发布内容不能空哦！");
                return;
            }
        }
        if (TextUtils.isEmpty(blogWriteStr) && !currentList.isEmpty()) {
            //写的内容为空，已选图片没有上传成功
            if (TextUtils.isEmpty(upImgThumbUrls)) {
                ToastUtils.show("图片未上传成功");
                return;
            }
        }
        mPresenter.publishV2(blogWriteStr, "", "", 0, 0, upImgThumbUrls, upImgUrls, mPresenter.getTopics(mTopicAdapter.getData()), mPetShowBean);
        mPublisherBinding.tvPublish.setEnabled(false);
    }

    @Override
    public void publishOvertime(FeedListData.Feed result) {
        FeedListFragment.sendPublishFeedMsg(PublisherActivity.this, result);
        finish();
    }

    /**
     * Sends the new feed to the feed list, then shows the gold reward toast only when the result
     * has a feed and a task whose rewardGold is non-zero.
     */
    @Override
    public void publishSuccess(FeedListData.Feed result) {
        FeedListFragment.sendPublishFeedMsg(PublisherActivity.this, result);
        ToastUtils.show("发布成功");
        if (result.feed != null) {
            TaskBean task = result.task;
            if (task != null) {
                if (task.rewardGold != 0) {
                    GotSugarToast.show(task.rewardGold);
                }
            }
        }
        finish();
    }

    /**
     * The only callback that re-enables the publish button; the other two close the screen.
     */
    @Override
    public void publishError() {
        ToastUtils.show("发布失败");
        mPublisherBinding.tvPublish.setEnabled(true);
    }

    @SuppressLint ("CheckResult")
    public void requestUploadVideo(BucketInfo.VideoInfo mediaInfo, UploadProgressView uploadProgressView) {
        mediaInfo.cover = "file://" + mediaInfo.getShowImagePath();
        // A one-element holder, because the lambdas cannot reassign a local variable. The video's
        // final upload callback stores the finished item here for the completion handler.
        BucketInfo.VideoInfo[] videoInfo = new BucketInfo.VideoInfo[1];
        Disposable disposable = Observable.just(mediaInfo)
                .flatMap(item -> Observable.<BucketInfo.VideoInfo>create(emitter -> {
                    try {
                        String inputPath = mediaInfo.getVideoPath();
                        String outputPath = FileNameCreateUtils.generateVideoPath();
                        File file = new File(outputPath);
                        // Deletes any existing file at the generated output path before FFmpeg
                        // writes to it.
                        if (file.exists()) {
                            file.delete();
                        }
                        LogUtils.e(TAG, "onStartCompress：" + inputPath);
                        RxFFmpegInvoke.IFFmpegListener listener = new RxFFmpegInvoke.IFFmpegListener() {

                            @Override
                            public void onFinish() {
                                LogUtils.e(TAG, "onFinishCompress：" + outputPath);
                                item.isCompress = true;
                                item.fileVideoPath = outputPath;
                                // Marks the item as compressed and points it at the processed
                                // file. The last stage checks isCompress before uploading that
                                // file.
                                emitter.onNext(item);
                                emitter.onComplete();
                            }

                            @Override
                            public void onProgress(int progress, long progressTime) {
                                LogUtils.e(TAG, "onProgressCompress：" + progress);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError(String message) {
                                LogUtils.e(TAG, "onError：" + message);
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                                emitter.onError(new Exception(message));
                            }
                        };
                        RxFFmpegInvoke.getInstance()
                                .runCommand(mPresenter.getBoxblur(inputPath, outputPath),
                                            listener);
                    } catch (Exception e) {
                        emitter.onError(new Exception(e));
                    }
                }))
                .map(item -> {
                    try {
                        if (item.cover.contains("file://")) {
                            String coverPath = ImageDownloader.Scheme.FILE.crop(item.cover);
                            if (new File(coverPath).exists()) {
                                item.cover = mPresenter.compressImageFile(PublisherActivity.this, item.cover, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return item;
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(item -> Observable.<BucketInfo.VideoInfo>create(emitter -> COSServiceSDK.uploadV2(PublisherActivity.this,
                        item.cover,
                        new COSServiceSDK.UploadStatusListener() {
                            @Override
                            public void onProgress(long progress, long max) {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // From here the cover holds the uploaded URL, with the domain
                                // removed by filterDomain, instead of a local path.
                                item.cover = mPresenter.filterDomain(result);
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_SUCCESS;
                                emitter.onNext(item);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                                emitter.onError(new Exception(errorMessage));
                            }
                        })))
                .flatMap(item -> {
                    if (item.isCompress) {
                        LogUtils.e(TAG, "after compress size is " + FileSizeUtils.getFileOrFilesSize(item.fileVideoPath, 3));
                        return Observable.<BucketInfo.VideoInfo>create(emitter -> COSServiceSDK.uploadV2(PublisherActivity.this,
                                item.fileVideoPath,
                                new COSServiceSDK.UploadStatusListener() {
                                    @Override
                                    public void onProgress(long progress, long max) {
                                        // Progress is a fraction of max; for example 30 of 120
                                        // bytes gives 0.25. Every callback emits the item so the
                                        // progress view can update.
                                        item.progress = 1.0f * progress / max;
                                        emitter.onNext(item);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        item.uploadVideo = mPresenter.filterDomain(result);
                                        item.uploadState = BucketInfo.MediaInfo.UPLOAD_SUCCESS;
                                        // Stores the finished item for the completion handler,
                                        // then deletes the processed temporary file once the
                                        // upload has succeeded.
                                        videoInfo[0] = item;
                                        File tempFile = new File(item.fileVideoPath);
                                        if (tempFile.exists()) {
                                            boolean delete = tempFile.delete();
                                            if (delete) {
                                                LogUtils.e(TAG, item.fileVideoPath + " delete success");
                                            }
                                        }
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onFail(String errorMessage) {
                                        item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                                        emitter.onError(new Exception(errorMessage));
                                    }
                                }));
                    } else {
                        item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                        return Observable.error(new Throwable("压缩失败"));
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(info -> {
                    Logger.d(TAG, "next: " + info.progress + "==");
                    // Redraws only when progress has moved more than 0.05 past oldProgress or has
                    // reached exactly 1.0. For example, 0.32 against 0.25 redraws, while 0.28
                    // against 0.25 does not.
                    if (info.progress - info.oldProgress > 0.05 || info.progress == 1.0f) {
                        uploadProgressView.setProgress(info.progress);
                    }
                }, e -> {
                    uploadProgressView.setError();
                }, () -> {
                    // Completion comes only from the video upload's onSuccess, so the holder is
                    // filled by now. Assigning mCurrentVideo is what lets publish use this video.
                    BucketInfo.VideoInfo info = videoInfo[0];
                    Logger.d(TAG, "onComplete: " + info.uploadVideo);
                    uploadProgressView.setVisibility(View.GONE);
                    mCurrentVideo = videoInfo[0];
                });
        mCompositeDisposable.add(disposable);
    }

    @SuppressLint ("CheckResult")
    public void requestUploadImage(BucketInfo.ImageInfo mediaInfo, UploadProgressView uploadProgressView) {
        mediaInfo.setFileImagePath("file://" + mediaInfo.getShowImagePath());
        BucketInfo.ImageInfo[] imageInfo = new BucketInfo.ImageInfo[1];
        Disposable disposable = Observable.just(mediaInfo)
                .map(item -> {
                    try {
                        if (!TextUtils.isEmpty(item.getFileImagePath()) && item.getFileImagePath()
                                .contains("file://")) {
                            String cachePath;
                            // Generated thumbnails are written to the app data directory on API 24
                            // and up, and to the cache directory below that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cachePath = PublisherActivity.this.getDataDir()
                                        .getPath();
                            } else {
                                cachePath = PublisherActivity.this.getCacheDir()
                                        .getPath();
                            }
                            // 生成缩略图
                            if (CommonUtils.isBigSize(item.getImageWidth(), item.getImageHeight()) == 1) {
                                //使用宽高比为4：3规范本地压缩
                                int widthRatio = 4;
                                int heightRatio = 3;
                                item.setThumbImages("file://" + ImageUtil.saveBitmapToJPG(item.getShowImagePath(),
                                                                                           item.getImageHeight() * widthRatio / heightRatio,
                                                                                           item.getImageHeight(),
                                                                                           cachePath,
                                                                                           System.currentTimeMillis() + (item.getShowImagePath()
                                                                                                   .endsWith(".png") ? ".png" : ".jpg")));
                            } else if (CommonUtils.isBigSize(item.getImageWidth(), item.getImageHeight()) == 2) {
                                //使用宽高比为2：3规范本地压缩
                                int widthRatio = 2;
                                int heightRatio = 3;
                                item.setThumbImages("file://" + ImageUtil.saveBitmapToJPG(item.getShowImagePath(),
                                                                                           item.getImageWidth(),
                                                                                           item.getImageWidth() * heightRatio / widthRatio,
                                                                                           cachePath,
                                                                                           System.currentTimeMillis() + (item.getShowImagePath()
                                                                                                   .endsWith(".png") ? ".png" : ".jpg")));
                            } else {
                                item.setThumbImages(item.getFileImagePath());
                            }
                            LogUtils.e(TAG, "requestUploadImage: 缩略图路径" + item.getThumbImages());
                            String coverPath = ImageDownloader.Scheme.FILE.crop(item.getFileImagePath());
                            if (new File(coverPath).exists()) {
                                // compressPath is set only when the local source file exists. It
                                // is the file sent in the full-image upload stage.
                                item.compressPath = mPresenter.compressImageFile(PublisherActivity.this, item.getFileImagePath(), false);
                            }
                        }
                        if (!TextUtils.isEmpty(item.getThumbImages()) && item.getThumbImages()
                                .contains("file://")) {
                            String coverPath = ImageDownloader.Scheme.FILE.crop(item.getThumbImages());
                            if (new File(coverPath).exists()) {
                                item.setThumbImages(mPresenter.compressImageFile(PublisherActivity.this,
                                        item.getThumbImages(),
                                        true));
                            }
                        }
                        // The flag is set on the original mediaInfo, which is the same object as
                        // item here. On an exception it stays false, so the full-image stage emits
                        // an error instead of uploading.
                        mediaInfo.isCompress = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaInfo.isCompress = false;
                        mediaInfo.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                        uploadProgressView.setError();
                        showMessage("压缩失败");
                    }
                    return mediaInfo;
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(item -> Observable.<BucketInfo.ImageInfo>create(emitter -> COSServiceSDK.uploadV2(PublisherActivity.this,
                        item.getThumbImages(),
                        new COSServiceSDK.UploadStatusListener() {
                            @Override
                            public void onProgress(long progress, long max) {

                            }

                            @Override
                            public void onSuccess(String result) {
                                item.uploadThumbUrl = mPresenter.filterDomain(result);
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_SUCCESS;
                                emitter.onNext(item);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                LogUtils.e(TAG, "onFail:ThumbImages= " + errorMessage);
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                                emitter.onError(new Exception(errorMessage));
                            }
                        })))
                .flatMap(item -> {
                    if (item.isCompress) {
                        return Observable.<BucketInfo.ImageInfo>create(emitter -> COSServiceSDK.uploadV2(PublisherActivity.this, item.compressPath, new COSServiceSDK.UploadStatusListener() {
                            @Override
                            public void onProgress(long progress, long max) {
                                item.progress = (1f * progress) / max;
                                emitter.onNext(item);
                            }

                            @Override
                            public void onSuccess(String result) {
                                item.uploadImgUrl = mPresenter.filterDomain(result);
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_SUCCESS;
                                // Stores the finished item for the completion handler, the same
                                // way the video chain does.
                                imageInfo[0] = item;
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                LogUtils.e(TAG, "onFail:uploadImgUrl " + errorMessage);
                                item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                                emitter.onError(new Exception(errorMessage));
                            }
                        })).doOnNext(progressInfo -> Logger.d(TAG, "next: " + item.progress));
                    } else {
                        item.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                        return Observable.error(new Throwable("压缩失败"));
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(info -> {
                    Logger.d(TAG, "a next: " + info.progress);
                    // Uses the same redraw threshold as the video chain: more than 0.05 past
                    // oldProgress, or exactly 1.0.
                    if (info.progress - info.oldProgress > 0.05 || info.progress == 1.0f) {
                        uploadProgressView.setProgress(info.progress);
                    }
                }, e -> {
                    uploadProgressView.setError();
                }, () -> {
                    BucketInfo.ImageInfo info = imageInfo[0];
                    Logger.d(TAG, "onComplete: " + info);
                    // Both the thumbnail URL and the full-image URL are required. If either is
                    // empty the item is marked as failed and currentList is left unchanged.
                    if (TextUtils.isEmpty(info.uploadImgUrl) || TextUtils.isEmpty(info.uploadThumbUrl)) {
                        info.uploadState = BucketInfo.MediaInfo.UPLOAD_ERROR;
                        uploadProgressView.setError();
                        return;
                    }
                    uploadProgressView.setVisibility(View.GONE);
                    setUploadImageResult(info.getShowImagePath(), info.uploadImgUrl, info.uploadThumbUrl);
                });
        mCompositeDisposable.add(disposable);
    }

    //通过地址来设置上传结果
    private void setUploadImageResult(String showImagePath, String imgUrl, String thumbUrl) {
        List<BucketInfo.MediaInfo> newList = new ArrayList<>();
        for (BucketInfo.MediaInfo mediaInfo : currentList) {
            if (mediaInfo.getShowImagePath()
                    .equals(showImagePath)) {
                mediaInfo.uploadImgUrl = imgUrl;
                mediaInfo.uploadThumbUrl = thumbUrl;
            }
            newList.add(mediaInfo);
        }
        if (!newList.isEmpty()) {
            currentList = newList;
        }
    }

    /**
     * Adds the pet name at this index as a selected topic. It does nothing when there is no topic
     * adapter.
     */
    private void showTopics(int index) {
        TopicDialog.TopicBean topicBean = new TopicDialog.TopicBean();
        topicBean.topic = mPetShowBean.petNames.get(index);
        topicBean.isSelected = true;
        if (mTopicAdapter != null) {
            mTopicAdapter.addData(topicBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the album request, the returned selection is compared with currentList by show path.
        // New paths are added to the grid and paths that are no longer selected are removed from
        // it. Example: grid [A, B, +] with the album returning [B, C] removes A, inserts C before
        // the placeholder to give [B, C, +], and sets currentList to [B, C]. The picture panel is
        // shown again whatever the result code.
        if (ActivityResultManager.REQUEST_CODE == requestCode) {
            // 选择成功后，回调当前选取的所有图片对象
            ArrayList<BucketInfo.MediaInfo> mediaInfoList;
            ArrayList<BucketInfo.MediaInfo> mMediaList = new ArrayList<>();//过滤多图片的结果，添加到当前选取的所有图片对象
            ArrayList<BucketInfo.MediaInfo> multiList = new ArrayList<>();//之前已选、本次取消的图片，需要移除
            if (resultCode == ActivityResultManager.ALBUM_OK) {//多图片
                mediaInfoList = (ArrayList<BucketInfo.MediaInfo>) data.getSerializableExtra(BD_RES);
                if (!currentList.isEmpty()) {
                    for (int i = 0; i < mediaInfoList.size(); i++) {
                        String path = mediaInfoList.get(i)
                                .getShowImagePath();
                        if (!mPresenter.isExistMediaInfo(currentList, path)) {
                            mMediaList.add(mediaInfoList.get(i));
                        }
                    }
                    for (int i = 0; i < currentList.size(); i++) {
                        String path = currentList.get(i)
                                .getShowImagePath();
                        if (!mPresenter.isExistMediaInfo(mediaInfoList, path)) {
                            multiList.add(currentList.get(i));
                        }
                    }
                } else {
                    // Nothing was selected before, so everything returned counts as new.
                    mMediaList = mediaInfoList;
                }
                for (int i = 0; i < multiList.size(); i++) {//过滤多图片的结果，移除取消的图片
                    mUploadFeedAdapter.remove(multiList.get(i));
                }
                for (int i = 0; i < mMediaList.size(); i++) {
                    BucketInfo.MediaInfo mediaInfo = mMediaList.get(i);
                    if (mediaInfo instanceof BucketInfo.ImageInfo) {
                        mediaInfo.type = 1;
                        // Images go just before the placeholder. When eight items precede it, the
                        // ninth image replaces the placeholder, which leaves no add slot.
                        int addIndex = mUploadFeedAdapter.getData()
                                .size() - 1;
                        if (addIndex == 8) {
                            mUploadFeedAdapter.setData(8, mediaInfo);
                        } else {
                            mUploadFeedAdapter.addData(addIndex, mediaInfo);
                        }
                    } else if (mediaInfo instanceof BucketInfo.VideoInfo) {
                        mediaInfo.type = 2;
                        // A video takes position 0, which is the placeholder when nothing else is
                        // selected.
                        mUploadFeedAdapter.setData(0, mediaInfo);
                    }
                }
                List<BucketInfo.MediaInfo> itemList = mUploadFeedAdapter.getData();
                // currentList leaves out a trailing item with an empty path, which is the
                // placeholder. A full grid has no placeholder, so it takes the whole list.
                if (TextUtils.isEmpty(itemList.get(itemList.size() - 1)
                        .getShowImagePath())) {
                    currentList = itemList.subList(0, itemList.size() - 1);
                } else {
                    currentList = itemList;
                }
            }
            mPublisherBinding.toolbarPanel.initAndShowPicPanal();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignores rapid repeated back presses. Otherwise the back key behaves like the close
        // button: it first dismisses an open panel, then finishes.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (mPublisherBinding.toolbarPanel.getPanelType() != 0) {
            mPublisherBinding.toolbarPanel.dismissAll();
            return;
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPublisherBinding.toolbarPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPublisherBinding.toolbarPanel.onResume();
    }

    /**
     * Releases the panel and dialogs, then clears the disposables so pending upload callbacks
     * stop, and releases the FFmpeg instance. The binding is nulled before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        mPublisherBinding.toolbarPanel.onDestroy();
        mPublisherBinding.toolbarPanel.setFaceButtonClickListener(null);
        onEmojiClickListener = null;
        if (mNoUploadDialog != null) {
            mNoUploadDialog = null;
        }
        if (mTopicDialog != null) {
            mTopicDialog = null;
        }
        if (bindPhoneDialog != null) {
            if (bindPhoneDialog.isShowing()) {
                bindPhoneDialog.dismiss();
            }
            bindPhoneDialog = null;
        }
        mCompositeDisposable.clear();
        if (mTopicDialog != null) {
            mTopicDialog = null;
        }
        RxFFmpegInvoke.getInstance()
                .onDestroy();
        mPublisherBinding = null;
        super.onDestroy();
    }

    /**
     * 创建选择临时列表，用于临时选择
     *
     * @return 返回临时选取的图片路径
     */
    public ArrayList<String> createSelectedList() {
        // Lists the show paths of currentList in order; AlbumActivity receives this list when the
        // placeholder cell is tapped.
        ArrayList<String> selectedTempList = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) { //遍历已选择的图片存入临时列表中
            selectedTempList.add(currentList.get(i)
                                         .getShowImagePath());
        }
        return selectedTempList;
    }
}
