/*
 * Full-screen player screen for one feed video. open passes the video bean as a serializable
 * extra, and initData reads it back. When the bean has a URL, initData hands it to
 * StandardVideoController for the cover, playback and display. The lifecycle overrides forward
 * pause, resume and destroy to that same controller.
 */
package com.allarel.couplepets.module.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.utils.ActivitySwitchUtils;
import com.allarel.couplepets.widget.videoplayer.StandardVideoController;
import com.allarel.cppets.R;

public class VideoActivity extends BaseActivity<BasePresenter> {

    public StandardVideoController controller;

    public static final String BD_VIDEO = "BD_VIDEO";

    public FeedListData.Feed.FeedInfo.VideoBean videoBean;

    /**
     * The fade-in/fade-out transition is applied right after startActivity so that it affects this
     * screen switch.
     */
    public static void open(Activity activity, FeedListData.Feed.FeedInfo.VideoBean videoBean) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra(BD_VIDEO, videoBean);
        activity.startActivity(intent);
        ActivitySwitchUtils.startActivityAnimation(activity, R.anim.public_fading_in,
                R.anim.public_fading_out);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video;
    }


    @Override
    public void finish() {
        // The exit animation runs after super.finish, so it covers every close, including the
        // early finish from initData.
        super.finish();
        ActivitySwitchUtils.translateFadingOutAnimation(this);
    }


    @Override
    public void initData(Bundle bundle) {
        // The controller is assigned before the bean check, so onDestroy can still reach it when
        // the screen closes at once.
        controller = (StandardVideoController) findViewById(R.id.standardvideo_playcontroller);

        videoBean =
                (FeedListData.Feed.FeedInfo.VideoBean) getIntent().getSerializableExtra(BD_VIDEO);

        // A missing bean or an empty URL shows a short error toast and closes the screen without
        // touching the player.
        if (videoBean == null || TextUtils.isEmpty(videoBean.url)) {
            Toast.makeText(this.getApplicationContext(), R.string.video_error, Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {
            controller.initFullScreen(videoBean);
            controller.loadFullScreenCover(videoBean.url);
            controller.play(videoBean.url);
            controller.show();
        }

        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public BasePresenter obtainPresenter() {
        return new BasePresenter();
    }

    @Override
    public void onDestroy() {
        // The controller is torn down and its views removed before super.onDestroy runs.
        controller.onDestory();
        controller.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        controller.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        controller.onResume();
        super.onResume();
    }
}
