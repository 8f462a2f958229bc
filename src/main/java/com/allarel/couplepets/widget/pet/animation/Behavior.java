/*
 * Runs a configured list of Actions one after another on a single ImageView. start resets the
 * flags and index, then calls nextAction; each Action reports back through mActionCallback, and
 * its onEnd moves on to the next Action. When the list runs out or a stop has been flagged, the
 * behavior marks itself finished and reports to the BehaviorCallback whether the stop was manual.
 * Talk actions with audio content also play sound through AsyncPlayer. View, params and position
 * executor must be set before start, and instances come only from Builder, which validates the
 * config.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.graphics.Point;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.AudioUtil;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.TalkAction;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.SpType;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.cooldown.CpBehaviorCoolDown;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 行为类，目前采用流式写法
 * （1）支持多个动作依次执行
 * （2）支持说话动作的语音播放
 * （3）支持主互动行为播放时通知冷却
 */
public class Behavior {

    public static final String TAG = Behavior.class.getSimpleName();
    public final BehaviorConfig mConfig;
    //动画中的视图
    public ImageView mView;
    //动画参数对象
    public AbsAnimationExtParams mViewParams;
    //当前项的位置
    public int mIndex;
    //结束行为接口
    public BehaviorCallback mBehaviorCallback;
    /**
     * A new player is created for each audio talk action, and the previous one is stopped first.
     */
    public AsyncPlayer asyncPlayer;


    //行为是否被中端，被中端了，就不要再回调了
    public AtomicBoolean mStopFlag = new AtomicBoolean(false);
    //是否结束了
    public AtomicBoolean mHadFinished = new AtomicBoolean(false);
    //是否是手动关闭
    public AtomicBoolean mBreakShow = new AtomicBoolean(false);
    /**
     * Stays null until start runs the first action. stop calls executeStop on it, so stop expects
     * start to have run.
     */
    public Action mNowAction;
    public BasePositionExecutor mPositionExecutor;

    public ActionCallback mActionCallback = new ActionCallback() {
        @Override
        public void onUpdate(View updateView, AbsAnimationExtParams extParams) {
            // Late ticks are dropped here as well as in the executor, which stop also deactivates.
            if (mStopFlag.get()) {
                //已经被停止了
                LogUtils.e(TAG, "onUpdate, mStoped is true.");
                return;
            }
            mPositionExecutor.updatePosition(updateView, extParams);
        }

        @Override
        public void onStart() {
            LogUtils.d(TAG, "hostPetName:" + mConfig.getHostPetName() + ", " + mConfig.getBehaviorName()
                + " onStart, " + "mViewParams:" + mViewParams.getClass().getSimpleName() + ", mNowAction:" + mNowAction
                .getClass().getSimpleName());
        }

        // Ending one action chains straight into the next, so the whole list is driven by these
        // callbacks rather than a loop.
        @Override
        public void onEnd() {
            LogUtils.d(TAG, "hostPetName:" + mConfig.getHostPetName() + ", " + mConfig.getBehaviorName()
                + " onEnd, " + "mViewParams:" + mViewParams.getClass().getSimpleName() + ", mNowAction:" + mNowAction
                .getClass().getSimpleName());
            //继续下一个行为
            nextAction();
        }

        // Ends the behavior without running the remaining actions and without calling nextAction.
        // On this path the BehaviorCallback gets onEndJumpRandom with the result unchanged, not
        // onEnd.
        @Override
        public void onEndJumpRandom(int result) {
            LogUtils.d(TAG, mConfig.getBehaviorName() + "onEndJumpRandom, result:"
                + result + ", mViewParams:" + mViewParams.getClass().getSimpleName() + ", mNowAction:" + mNowAction
                .getClass().getSimpleName());
            //停止动画
            mHadFinished.set(true);
            if (mBehaviorCallback != null) {
                mBehaviorCallback.onEndJumpRandom(result);
            }
        }

        // Guide-line calls are forwarded without the stop-flag check that onUpdate applies.
        @Override
        public void showLine(BorderType borderType, Point endPoint, String name, AbsAnimationExtParams extParams,
                             long elapsedTime) {
            mPositionExecutor.showLine(borderType, endPoint, name, extParams, elapsedTime);
        }

        @Override
        public void hideLine() {
            mPositionExecutor.hideLine();
        }
    };

    /**
     * Flags are reset and the executor is activated before the first action plays, because
     * nextAction and the executor both check them. Setting mIndex to 0 makes a restart replay from
     * the first action.
     */
    public void start() {
        mStopFlag.set(false);
        mHadFinished.set(false);
        mBreakShow.set(false);
        mPositionExecutor.setActive(true);
        mIndex = 0;
        nextAction();

        //如果是互动行为，通知其进入冷却
        notifyToCoolDown();
    }


    /**
     * 通知主宠互动行为，对应的副宠已唤出，需要对互动行为冷却
     */
    private void notifyToCoolDown() {
        // Only CP behaviors enter cooldown, keyed by the config's page type and the behavior name.
        if (mConfig.isCpBehavior()) {
            CpBehaviorCoolDown.getInstance(mConfig.getPageType()).exec(mConfig.getBehaviorName());
        }
    }

    /**
     * Only a TalkAction whose content matches the audio pattern plays. Its path is taken from the
     * content, and a remote path is prefixed before use.
     */
    private void playAudio(Action action) {
        //如果是动画中的聊天文字，并且有音频资源，则播放
        if (!(action instanceof TalkAction)) {
            return;
        }
        String content = ((TalkAction) action).getContent();
        if (!RegexUtil.isAudioContent(content)) {
            return;
        }
        String url = RegexUtil.getAudioPath(content);

        // Remote paths are relative and get the CDN host prefixed; other paths pass through
        // unchanged.
        if (RegexUtil.isRemoteAudioPath(url)) {
            //远程地址需要加上域名
            url = PrisaviaConstants.cdnhost + url;
        }

        // The empty check runs after prefixing, on the final string.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The old player is stopped so two clips never overlap.
        stopAudio();
        asyncPlayer = new AsyncPlayer(TAG);
        Uri uri;
        // For a string with a scheme, new URL parses it. A plain path such as /sdcard/a.mp3 has no
        // protocol, so new URL throws and the file branch builds a file Uri instead.
        try {
            uri = Uri.parse(new URL(url).toURI().toString());
        } catch (Exception e) {
            //不是合法的URL时按本地文件处理
            uri = Uri.fromFile(new File(url));
        }
        //解决播放的声音都从听筒里的问题
        AudioUtil.setSpeakerphoneOn(ContextProvider.get().getContext());
        // Plays once, with no looping, on the music stream.
        asyncPlayer.play(ContextProvider.get().getContext(), uri, false, AudioManager.STREAM_MUSIC);
    }

    private void stopAudio() {
        if (asyncPlayer != null) {
            asyncPlayer.stop();
        }
    }

    /**
     * A plain stop counts as manual, so BehaviorCallback.onEnd later receives true for isUserStop.
     */
    public void stop() {
        stop(true);
    }

    /**
     * The stop flag and mBreakShow are set before executeStop. If the action reports onEnd in
     * response, nextAction then sees the stop and reports the end with this breakShow value. Note
     * that this does not set mHadFinished itself.
     */
    public synchronized void stop(boolean breakShow) {
        LogUtils.d(TAG, "stop, breakShow:" + breakShow);
        mStopFlag.set(true);
        mBreakShow.set(breakShow);
        mPositionExecutor.setActive(false);
        mNowAction.executeStop();
        stopAudio();
    }

    private Behavior(BehaviorConfig config) {
        mConfig = config;
    }

    /**
     * mIndex is post-incremented. With 3 actions, calls at index 0, 1 and 2 play them; the fourth
     * call sees 3 >= 3, marks the behavior finished and reports onEnd. An empty list ends on the
     * first call.
     */
    private void nextAction() {
        LogUtils.d(TAG, "nextAction");
        if (mStopFlag.get() || mIndex >= mConfig.getActions().size()) {
            LogUtils.d(TAG,
                String.format("nextAction, mStopFlag: %s," + "mIndex : %s, mConfig.getActions().size() : %s",
                mStopFlag.get(),
                mIndex, mConfig.getActions().size()));
            //已结束
            mHadFinished.set(true);

            if (mBehaviorCallback != null) {
                mBehaviorCallback.onEnd(this, mBreakShow.get());
            } else {
                LogUtils.d(TAG, "nextAction, mBehaviorCallback is null.");
            }
            return;
        }
        mNowAction = mConfig.getActions().get(mIndex++);
        // The audio starts after the action is dispatched. The BehaviorCallback's onStart fires
        // once per action, not once per behavior.
        mNowAction.executePlay(mViewParams, mView, mActionCallback);
        //行为开始运行
        playAudio(mNowAction);

        if (mBehaviorCallback != null) {
            mBehaviorCallback.onStart();
        }
    }


    /**
     * 用于构建一个行为，采用构建者模式
     */
    public static class Builder {

        @Nullable
        public static Behavior buildBehavior(BehaviorConfig config) {
            // Returns null when BehaviorConfig's check fails, so callers must null-check the
            // result.
            if (BehaviorConfig.Builder.checkConfig(config)) {
                return new Behavior(config);
            } else {
                LogUtils.d(TAG, "checkConfig, false, config:" + config);
                return null;
            }
        }
    }

    //===============

    //获取当前该行为中的所有的action
    public List<Action> getActions() {
        return mConfig.getActions();
    }

    public BehaviorConfig getConfig() {
        return mConfig;
    }

    public String getName() {
        return mConfig.getBehaviorName();
    }

    public String getHostPetName() {
        return mConfig.getHostPetName();
    }

    public String getAttachPetName() {
        return mConfig.getAttachPetName();
    }

    public BorderType getEndBorderType() {
        return mConfig.getEndBorderType();
    }

    public boolean isCpBehavior() {
        return mConfig.isCpBehavior();
    }

    /**
     * Any spType other than NORMAL counts as an SP behavior.
     */
    public boolean isSpBehavior() {
        return mConfig.spType != SpType.NORMAL;
    }

    public boolean isSptBehavior() {
        return mConfig.isSptBehavior();
    }

    public long getHostPid() {
        return mConfig.getHostPid();
    }

    public long getCpPid() {
        return mConfig.getAttachPid();
    }

    public void setBehaviorCallback(BehaviorCallback behaviorCallback) {
        this.mBehaviorCallback = behaviorCallback;
    }

    public BehaviorCallback getBehaviorCallback() {
        return mBehaviorCallback;
    }

    /**
     * Reflects mHadFinished, not mStopFlag. After stop() alone this stays false until nextAction
     * or onEndJumpRandom marks the end.
     */
    public boolean isStopped() {
        return mHadFinished.get();
    }

    public void setViewParams(AbsAnimationExtParams viewParams) {
        this.mViewParams = viewParams;
    }

    public AbsAnimationExtParams getViewParams() {
        return mViewParams;
    }

    public void setView(ImageView view) {
        this.mView = view;
    }

    public ImageView getView() {
        return mView;
    }


    /**
     * 额外加一层执行，
     */
    public void setPositionExecutor(BasePositionExecutor positionExecutor) {
        // Must be set before start, which calls setActive on it; stop and every update use it as
        // well.
        this.mPositionExecutor = positionExecutor;
    }
}
