/*
 * A round button view that moves through four states on each click: idle, recording, recorded and
 * playing. A click when idle checks the microphone permission, starts a CountDownTimer that drives
 * the progress arc and starts the shared MediaRecorder writing a new AAC file. A second click, the
 * timer's end or the recorder's own duration limit stops recording and reports the path and length
 * through OnRecordListener. When recorded, a click plays the file through AsyncPlayer with its own
 * timer, and a click during playback stops it. onDraw picks one drawing routine per currentState,
 * using the sizes computed in onMeasure.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.utils.AudioUtil;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.cppets.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.UUID;

/**
 * @ClassName AudioRecordingView
 * @Description 录音控件
 */
public class AudioRecordingView extends View {

    /**
     * 控件状态
     */
    public static final int STATE_DEFAULT = 0x01C0;
    /**
     * currentState is only compared for equality with these four codes, in the click handler and
     * in onDraw; any other value makes both do nothing.
     */
    public static final int STATE_RECORDING = 0x01DC;
    public static final int STATE_RECORD_FINISH = 0x00EE;
    public static final int STATE_PLAYING = 0x0355;

    /**
     * 默认大小
     */
    public static final int DEFAULT_SIZE = DensityUtils.dp2px(98);

    /**
     * 默认边框半径
     */
    public static final int DEFAULT_BORDER_RADIUS = DensityUtils.dp2px(10);

    /**
     * 默认进度条宽度
     */
    public static final int DEFAULT_PROCESS_WIDTH = DensityUtils.dp2px(3);

    /**
     * 默认停止按钮宽度
     */
    public static final int DEFAULT_STOP_BTN_WIDTH = DensityUtils.dp2px(20);

    /**
     * 默认录播放按钮宽度
     */
    public static final int DEFAULT_PLAYING_BTN_WIDTH = DensityUtils.dp2px(24);

    /**
     * 默认阴影宽度
     */
    public static final int DEFAULT_SHADOW_WIDTH = DensityUtils.dp2px(3);

    /**
     * 默认文件格式
     */
    public static final String DEFAULT_FILE_FORMAT = ".aac";

    /**
     * 默认颜色
     */
    public static final int COLOR_RED = Color.parseColor("#FF4840");
    public static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    public static final int COLOR_BLACK = Color.parseColor("#000000");
    public static final int COLOR_GRAY = Color.parseColor("#C5C5C5");
    /**
     * The leading 80 is the alpha byte, so the shadow drawn around the circles is about half
     * transparent.
     */
    public static final int COLOR_SHADOW = Color.parseColor("#80CED0D9");

    /**
     * 默认最大录音时长
     */
    public static final long DEFAULT_MAX_DURATION = 10 * 1000;
    /**
     * Every new recording is written into this directory; getOutputFile appends a random file name
     * to it.
     */
    public static final String DEFAULT_OUT_PUT_ROOT_PATH = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);

    /**
     * 控件状态
     */
    public int currentState = STATE_DEFAULT;

    /**
     * Sets only the recording timer's length and the arc's scale; the recorder's hard limit and
     * the cap on lastRecordDuration both use DEFAULT_MAX_DURATION instead.
     */
    public long maxDuration = DEFAULT_MAX_DURATION;
    /**
     * Length in ms of the current recording; it is the playing timer's length and the arc's scale
     * during playback.
     */
    public long lastRecordDuration = 0;
    /**
     * Elapsed ms while recording and remaining ms while playing, as written by each timer's
     * onTick.
     */
    public long currDuration = 0;

    /**
     * Set in onMeasure from the measured size; every drawing routine reads these three values.
     */
    public float size;
    public float centerRadius;
    public float processSize;

    /**
     * Wall-clock ms when recording began; finishRecord subtracts it to get lastRecordDuration.
     */
    public long startRecordTime;

    public Paint paint;

    /**
     * Replaced for each new recording by getOutputFile, or by setLastOutputPath for an existing
     * file.
     */
    public String outputPath;

    /**
     * A single recorder is created in init and reused: it is reset and reconfigured before each
     * recording and freed only by release().
     */
    public MediaRecorder mediaRecorder;
    public AsyncPlayer asyncPlayer;
    public CountDownTimer recordingTimer;
    public CountDownTimer playingTimer;

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * 录音监听
     */
    public interface OnRecordListener {

        /**
         * Called about every 40 ms while recording, with the elapsed ms.
         */
        void onRecording(long duration);

        /**
         * Called after a successful stop and also by setLastOutputPath; it is not called when
         * stop() fails.
         */
        void onRecordFinish(String outputPath, long duration);

        /**
         * Receives the remaining ms, so the value counts down during playback.
         */
        void onPlaying(long duration);

        /**
         * Called when playback ends, either by a click or when the playing timer runs out.
         */
        void onPlayFinish();
    }

    public OnRecordListener onRecordListener;

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /**
     * Each constructor calls init, so the click handler, recorder and player exist however the
     * view is created.
     */
    public AudioRecordingView(Context context) {
        super(context);
        init();
    }

    public AudioRecordingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioRecordingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        paint = new Paint();
        // Each click advances the state machine: idle starts recording, recording stops it,
        // recorded starts playback, and playing stops back to recorded.
        setOnClickListener(v -> {
            switch (currentState) {
                case STATE_DEFAULT:
                    startRecord();
                    break;
                case STATE_RECORDING:
                    finishRecord(true);
                    break;
                case STATE_RECORD_FINISH:
                    startPlay();
                    break;
                case STATE_PLAYING:
                    stopPlay();
                    break;
                default:
                    break;
            }
        });

        mediaRecorder = new MediaRecorder();
        // When the recorder's own max-duration limit fires, recording ends through the same path
        // as a manual stop.
        mediaRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                finishRecord(true);
            }
        });
        asyncPlayer = new AsyncPlayer(TAG);
    }

    /**
     * 初始化录音器
     */
    private void resetMediaRecorder() {
        try {
            // reset returns the recorder to its initial state so it can be configured again; the
            // setters then follow the order the recorder requires: source, format, encoder, file
            // and limit, then prepare.
            mediaRecorder.reset();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // getOutputFile also stores the new path in outputPath, which is what the listener
            // later receives.
            mediaRecorder.setOutputFile(getOutputFile());
            // This limit triggers MEDIA_RECORDER_INFO_MAX_DURATION_REACHED in the listener set in
            // init.
            mediaRecorder.setMaxDuration((int) DEFAULT_MAX_DURATION);

            mediaRecorder.prepare();
        } catch (Exception e) {
            // Failures are only logged, so the start() that follows in doRecord fails and doRecord
            // returns the view to idle.
            e.printStackTrace();
            LogUtils.e(TAG, "MediaRecorder initial failed!");
        }
    }

    /**
     * 获取输出文件路径
     */
    @NonNull
    private String getOutputFile() {
        // A random UUID with its dashes removed gives a 32-character hex name, so each recording
        // gets a new file in the root directory.
        String fileName = UUID.randomUUID().toString().replaceAll("-", "");
        outputPath = DEFAULT_OUT_PUT_ROOT_PATH + File.separator + fileName + DEFAULT_FILE_FORMAT;
        return outputPath;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dimension takes the exact size when the parent gives one; otherwise it is 98dp.
        final int w = getDefaultSize(widthMeasureSpec);
        final int h = getDefaultSize(heightMeasureSpec);
        setMeasuredDimension(w, h);

        // Drawing uses a square of side size anchored at the top-left corner. Example at 98dp:
        // size is 96dp, centerRadius is 48 - 10 - 3 = 35dp, and processSize is (35 + 3) * 2 - 3 =
        // 73dp.
        size = Math.min(getMeasuredWidth(), getMeasuredHeight()) - DensityUtils.dp2px(2);
        centerRadius = size / 2.0f - DEFAULT_BORDER_RADIUS - DEFAULT_SHADOW_WIDTH;

        // processSize is the side of the arc's bounding square; in the example its radius of
        // 36.5dp puts the arc just outside the 35dp disc.
        processSize = (centerRadius + DEFAULT_PROCESS_WIDTH) * 2 - DensityUtils.dp2px(3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (currentState) {
            case STATE_DEFAULT:
                drawDefault(canvas);
                break;
            case STATE_RECORDING:
                drawRecording(canvas);
                break;
            case STATE_RECORD_FINISH:
                drawRecordFinish(canvas);
                break;
            case STATE_PLAYING:
                drawPlaying(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * This one-argument helper is separate from View's two-argument getDefaultSize; AT_MOST and
     * UNSPECIFIED both yield DEFAULT_SIZE, even when that exceeds the AT_MOST limit.
     */
    private int getDefaultSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = DEFAULT_SIZE;
        }

        return result;
    }

    private void resetPaint() {
        // One Paint is shared by every drawing routine, so the color, style, stroke and shadow of
        // the previous shape are cleared first.
        paint.reset();
        paint.setAntiAlias(true);
    }

    /**
     * 绘制默认界面
     */
    private void drawDefault(Canvas canvas) {
        // The white shadowed circle is drawn first and the smaller red disc on top, which leaves a
        // 10dp white ring.
        drawBorder(canvas);
        drawBackground(canvas, COLOR_RED, false);
    }

    /**
     * 绘制正在录音界面
     */
    private void drawRecording(Canvas canvas) {
        // A white disc, a red stop square and a red arc that grows with the elapsed time.
        drawBackground(canvas, COLOR_WHITE, true);
        drawRoundRect(canvas, COLOR_RED);
        drawProcess(canvas, COLOR_RED, true);
    }

    /**
     * 绘制录音结束界面
     */
    private void drawRecordFinish(Canvas canvas) {
        drawBackground(canvas, COLOR_WHITE, true);
        drawPlayingBtn(canvas);
    }

    /**
     * 绘制播放录音界面
     */
    private void drawPlaying(Canvas canvas) {
        // A black stop square and a gray arc that shrinks as the remaining time falls.
        drawBackground(canvas, COLOR_WHITE, true);
        drawRoundRect(canvas, COLOR_BLACK);
        drawProcess(canvas, COLOR_GRAY, false);
    }

    /**
     * 绘制背景边框
     */
    private void drawBorder(Canvas canvas) {
        resetPaint();
        paint.setColor(COLOR_WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The shadow has a 3dp blur and no offset; the border radius is centerRadius + 10dp, which
        // is 45dp in the 96dp example and leaves 3dp for the shadow.
        paint.setShadowLayer(DEFAULT_SHADOW_WIDTH, 0, 0, COLOR_SHADOW);
        canvas.drawCircle(size / 2.0f, size / 2.0f, centerRadius + DEFAULT_BORDER_RADIUS, paint);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas, @ColorInt int bgColor, boolean hasShadow) {
        resetPaint();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        if (hasShadow) {
            paint.setShadowLayer(DEFAULT_SHADOW_WIDTH, 0, 0, COLOR_SHADOW);
        }
        canvas.drawCircle(size / 2.0f, size / 2.0f, centerRadius, paint);
    }

    /**
     * 绘制进度条
     */
    private void drawProcess(Canvas canvas, @ColorInt int processColor, boolean isRecording) {
        resetPaint();
        paint.setColor(processColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DEFAULT_PROCESS_WIDTH);

        // A square of side processSize centered on (size/2, size/2).
        RectF rectF = new RectF((size - processSize) / 2.0f, (size - processSize) / 2.0f,
                (size - processSize) / 2.0f + processSize, (size - processSize) / 2.0f + processSize);
        // The sweep starts at 12 o'clock and runs clockwise by currDuration / scale * 360 degrees.
        // Example: 2500 ms elapsed of a 10000 ms maximum gives 90 degrees.
        canvas.drawArc(rectF, -90, currDuration * 1.0f / (isRecording ? maxDuration : lastRecordDuration) * 360, false, paint);
    }

    /**
     * 绘制圆角矩形
     */
    private void drawRoundRect(Canvas canvas, @ColorInt int bgColor) {
        resetPaint();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);

        // A 20dp square centered in the view, with corners rounded by 3dp.
        RectF rectF = new RectF((size - DEFAULT_STOP_BTN_WIDTH) / 2.0f, (size - DEFAULT_STOP_BTN_WIDTH) / 2.0f,
                size - (size - DEFAULT_STOP_BTN_WIDTH) / 2.0f, size - (size - DEFAULT_STOP_BTN_WIDTH) / 2.0f);
        canvas.drawRoundRect(rectF, DensityUtils.dp2px(3), DensityUtils.dp2px(3), paint);
    }

    /**
     * 绘制播放按钮
     */
    private void drawPlayingBtn(Canvas canvas) {
        resetPaint();

        // The icon is decoded on each draw and recycled right after, so no bitmap is kept between
        // frames.
        Bitmap playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_show_detail_editor_play);
        // The whole bitmap is scaled into a centered 24dp square, whatever its own pixel size.
        canvas.drawBitmap(playBitmap,
                new Rect(0, 0, playBitmap.getWidth(), playBitmap.getHeight()),
                new RectF((size - DEFAULT_PLAYING_BTN_WIDTH) / 2.0f, (size - DEFAULT_PLAYING_BTN_WIDTH) / 2.0f, size - (size - DEFAULT_PLAYING_BTN_WIDTH) / 2.0f, size - (size - DEFAULT_PLAYING_BTN_WIDTH) / 2.0f),
                paint);
        playBitmap.recycle();
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // When the permission is missing, checkPermission requests it and returns false; its grant
        // callback calls startRecord again.
        if (!checkPermission()) {
            return;
        }

        currentState = STATE_RECORDING;
        if (null != recordingTimer) {
            recordingTimer.cancel();
        }

        // Ticks every 40 ms for maxDuration ms; its onFinish and the recorder's limit both end the
        // recording.
        recordingTimer = new CountDownTimer(maxDuration, 40) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with a maxDuration of 10000 and 7500 ms left, currDuration becomes
                // 2500.
                currDuration = maxDuration - millisUntilFinished;
                if (null != onRecordListener) {
                    onRecordListener.onRecording(currDuration);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // When the timer runs out, the recorder is stopped here as well.
                finishRecord(true);
            }
        };
        recordingTimer.start();

        startRecordTime = System.currentTimeMillis();

        // The state and the timer are set before the recorder starts, so a failed start has to
        // undo both in doRecord.
        doRecord();
    }

    /**
     * 结束录音，自动停止录音或主动停止录音
     *
     * @param needStopRecord 是否需要停止录音
     */
    private void finishRecord(boolean needStopRecord) {
        // Cancelling the timer stops further ticks and keeps its onFinish from running this method
        // a second time.
        currentState = STATE_RECORD_FINISH;
        if (null != recordingTimer) {
            recordingTimer.cancel();
        }
        // The value is capped at the hard limit. Example: stopping 10200 ms after the start gives
        // 10000.
        lastRecordDuration = Math.min(System.currentTimeMillis() - startRecordTime, DEFAULT_MAX_DURATION);
        if (needStopRecord) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid data was captured, such
                // as a stop right after start; the view then goes back to idle and the listener is
                // not called.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "MediaRecorder stop failed!");
                currentState = STATE_DEFAULT;
                invalidate();
                return;
            }
        }
        if (null != onRecordListener) {
            onRecordListener.onRecordFinish(outputPath, lastRecordDuration);
        }
        invalidate();
    }

    /**
     * 进行录音
     */
    private void doRecord() {
        // Each call also sets a fresh outputPath.
        resetMediaRecorder();
        try {
            mediaRecorder.start();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "MediaRecorder start failed!");
            currentState = STATE_DEFAULT;
            if (null != recordingTimer) {
                recordingTimer.cancel();
            }
            invalidate();
        }
    }

    /**
     * 开启播放
     */
    private void startPlay() {
        currentState = STATE_PLAYING;
        if (null != playingTimer) {
            playingTimer.cancel();
        }
        // The timer runs for the recorded length, and each tick stores the remaining ms for the
        // shrinking arc.
        playingTimer = new CountDownTimer(lastRecordDuration, 40) {

            @Override
            public void onTick(long millisUntilFinished) {
                currDuration = millisUntilFinished;
                if (null != onRecordListener) {
                    onRecordListener.onPlaying(currDuration);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                stopPlay();
            }
        };
        playingTimer.start();

        Uri uri;
        try {
            // A remote path set by setLastOutputPath parses as a URL; a plain file path throws
            // here and becomes a file Uri instead.
            uri = Uri.parse((new URL(outputPath)).toURI().toString());
        } catch (Exception e) {
            uri = Uri.fromFile(new File(outputPath));
        }
        AudioUtil.setSpeakerphoneOn(getContext());
        // AsyncPlayer plays the file once, without looping, on the music stream; the timer's
        // onFinish calls stopPlay, which stops the player and sets the state.
        asyncPlayer.play(getContext(), uri, false, AudioManager.STREAM_MUSIC);

        invalidate();
    }

    /**
     * 结束播放
     */
    private void stopPlay() {
        // Returning to recorded means the next click plays the same file again.
        currentState = STATE_RECORD_FINISH;
        if (null != playingTimer) {
            playingTimer.cancel();
        }
        asyncPlayer.stop();
        if (null != onRecordListener) {
            onRecordListener.onPlayFinish();
        }
        invalidate();
    }

    /**
     * 设置最大录音时长
     */
    public void setMaxDuration(long maxDuration) {
        // The new value takes effect on the next recording's timer; the redraw rescales the arc
        // right away if recording is under way.
        this.maxDuration = maxDuration;
        invalidate();
    }

    /**
     * 重新录制
     */
    public void recordAgain() {
        if (currentState == STATE_RECORDING) {
            // During recording, reset discards the session without calling stop(), so
            // onRecordFinish is not sent; no listener callback is made here.
            mediaRecorder.reset();
        }
        currentState = STATE_DEFAULT;
        if (null != playingTimer) {
            playingTimer.cancel();
        }
        if (null != recordingTimer) {
            recordingTimer.cancel();
        }
        if (null != asyncPlayer) {
            asyncPlayer.stop();
        }
        invalidate();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Call this when the view is discarded; the recorder is released but the field still holds
        // it, and init does not run again to create a new one.
        if (null != playingTimer) {
            playingTimer.cancel();
        }
        if (null != recordingTimer) {
            recordingTimer.cancel();
        }
        mediaRecorder.release();
        asyncPlayer.stop();
    }

    public void setLastOutputPath(final String path) {
        this.outputPath = path;

        // Paths accepted by RegexUtil.isRemoteAudioPath are prefixed with the CDN host, and that
        // full string is what is later played and reported.
        if (RegexUtil.isRemoteAudioPath(outputPath)) {
            outputPath = PrisaviaConstants.cdnhost + this.outputPath;
        }

        currentState = STATE_RECORD_FINISH;
        // prepare() runs on the calling thread and, for a remote URL, waits for the network. On
        // IOException lastRecordDuration is set to 0.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(outputPath);
            mediaPlayer.prepare();
            // getDuration is in ms, the same unit as the timers.
            lastRecordDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            lastRecordDuration = 0;
        }
        invalidate();

        // The listener receives the final path and duration, just as it does after a recording.
        if (null != onRecordListener) {
            onRecordListener.onRecordFinish(outputPath, lastRecordDuration);
        }
    }

    /**
     * 判断是否有录音权限
     */
    private boolean checkPermission() {
        // Returns true at once when the permission is already granted, so recording starts in the
        // same click.
        if (XXPermissions.isGrantedPermission(getContext(), Permission.RECORD_AUDIO)) {
            return true;
        }
        XXPermissions.with(getContext())
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Runs startRecord again; its permission check now passes.
                        startRecord();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the permission was denied permanently, so the toast points
                        // the user to the app's permission settings.
                        if (never) {
                            ToastUtils.show("获取权限失败,请前往应用权限管理页面授权");
                        } else {
                            ToastUtils.show("授予权限才能开始录制哦~");
                        }
                    }
                });
        return false;
    }

    /**
     * Used as the log tag and as the AsyncPlayer's name.
     */
    public static final String TAG = AudioRecordingView.class.getSimpleName();
}
