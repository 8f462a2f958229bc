/*
 * Uploads the local recordings referenced by a script's talk actions and rewrites their content to
 * point at the uploaded copies. On a pool thread, upload scans every behavior's action refs and
 * collects talk contents that are audio markup whose path is an existing file. It then uploads
 * them one at a time, each upload started from the previous one's callback. When the index passes
 * the end, uploadFinish swaps each uploaded path for its CDN path and posts onFinish to the main
 * thread. A one-permit semaphore keeps one run active, from the scan until the last callback or
 * the no-audio exit.
 */
package com.allarel.couplepets.module.petshow.edit.utils;

import android.os.Handler;
import android.os.Looper;

import com.prisavia.library.base.pools.ThreadPoolFactory;
import com.allarel.couplepets.apiv2.request.EditScriptRequest;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.sdk.cos.COSServiceSDK;
import com.allarel.couplepets.utils.RegexUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * 语音上传的工具类
 */
public class AudioUploadUtil {

    /**
     * These are static and shared by all calls. Runs take turns: each waits until the previous
     * run has written back, then clears them on the pool thread before refilling.
     */
    public final static Map<String, String> cdnPaths = new Hashtable<>();       /*<本地地址, CDN 地址>*/
    public final static List<String> localPaths = new ArrayList<>();            /*本地地址*/
    /**
     * One permit: taken at the start of a run's pool task, given back only by the no-audio exit or
     * when the chained uploads run past the last path.
     */
    private final static Semaphore runLock = new Semaphore(1);



    /**
     * Both callbacks are posted to the main looper. noAudio means nothing was uploaded and the
     * content was left untouched.
     */
    public interface OnAudioUploadListener {
        void onFinish();

        void noAudio();
    }

    /**
     * synchronized only covers handing the task to the pool; runs wait for each other on runLock
     * inside the task.
     */
    public static synchronized void upload(List<EditScriptRequest.BehaviorsRequest> behaviors, OnAudioUploadListener onAudioUploadListener) {
        ThreadPoolFactory.defaultInstance().execute(() -> {
            // Blocks this pool thread until any earlier run, including its asynchronous uploads,
            // releases the permit.
            runLock.acquireUninterruptibly();
            // 清空以前的数据record
            cdnPaths.clear();
            localPaths.clear();

            for (EditScriptRequest.BehaviorsRequest behavior : behaviors) {
                List<EditScriptRequest.BaseActionRef> actionRefs = behavior.actionRefs;
                for (EditScriptRequest.BaseActionRef actionRef : actionRefs) {
                    // Refs of any other action type become null and are skipped.
                    EditScriptRequest.TalkActionRef talkActionRef = actionRef instanceof EditScriptRequest.TalkActionRef ? (EditScriptRequest.TalkActionRef) actionRef : null;
                    if (talkActionRef != null && RegexUtil.isAudioContent(talkActionRef.content)) {
                        String audioPath = RegexUtil.getAudioPath(talkActionRef.content);
                        // 只上传本地录音，已上传的语音保留原地址
                        if (new File(audioPath).isFile()) {
                            // A path used by two talk actions is added twice and uploaded twice;
                            // the later URL wins in cdnPaths.
                            localPaths.add(audioPath);
                        }
                    }
                }
            }

            if (localPaths.size() == 0) {
                if (onAudioUploadListener != null) {
                    new Handler(Looper.getMainLooper()).post(onAudioUploadListener::noAudio);
                }
                runLock.release();
                return;
            }

            upload(0, behaviors, onAudioUploadListener);
        });
    }

    /**
     * index counts into localPaths. Each call uploads one file and the SDK callback makes the next
     * call, so the chain is not a loop and the permit is freed only at the end.
     */
    public static void upload(int index, List<EditScriptRequest.BehaviorsRequest> behaviors, OnAudioUploadListener onAudioUploadListener) {
        if (index >= localPaths.size()) {
            uploadFinish(behaviors, onAudioUploadListener);
            runLock.release();
            return;
        }
        String localPath = localPaths.get(index);
        COSServiceSDK.uploadAudio(ContextProvider.get().getContext(), localPath, new COSServiceSDK.UploadStatusListener() {

            // Per-file counter: each index gets a new listener, and the retry passes this same
            // listener so the count survives. Example: a first onFail sets it to 1 and uploads
            // again; a second onFail moves to index + 1.
            public int retryTimes = 0;

            @Override
            public void onProgress(long progress, long max) {

            }

            @Override
            public void onSuccess(String url) {
                doNextUpload(url, localPath, index, behaviors, onAudioUploadListener);
            }

            @Override
            public void onFail(String reason) {
                // 失败重试一次，仍失败则跳过
                if (retryTimes == 0) {
                    retryTimes++;
                    COSServiceSDK.uploadAudio(ContextProvider.get().getContext(), localPath, this);
                } else {
                    // After the retry fails, no URL is stored, so this clip's content keeps its
                    // local path and a later save uploads it again.
                    upload(index + 1, behaviors, onAudioUploadListener);
                }
            }
        });
    }

    public static void doNextUpload(String url, String localPath, int index, List<EditScriptRequest.BehaviorsRequest> behaviors, OnAudioUploadListener onAudioUploadListener) {
        // Hashtable rejects a null key or value with a NullPointerException, so url must not be
        // null here.
        cdnPaths.put(localPath, url);
        upload(index + 1, behaviors, onAudioUploadListener);
    }


    public static void uploadFinish(List<EditScriptRequest.BehaviorsRequest> behaviors, OnAudioUploadListener onAudioUploadListener) {
        // 替换成 cdn 地址
        for (EditScriptRequest.BehaviorsRequest behavior : behaviors) {
            List<EditScriptRequest.BaseActionRef> actionRefs = behavior.actionRefs;
            for (EditScriptRequest.BaseActionRef actionRef : actionRefs) {
                EditScriptRequest.TalkActionRef talkActionRef = actionRef instanceof EditScriptRequest.TalkActionRef ? (EditScriptRequest.TalkActionRef) actionRef : null;
                if (talkActionRef != null && RegexUtil.isAudioContent(talkActionRef.content)) {
                    String audioPath = RegexUtil.getAudioPath(talkActionRef.content);

                    // Only the local files collected before uploading have an entry in cdnPaths.
                    if (cdnPaths.containsKey(audioPath)) {
                        // getPath strips cdnhost so the stored path is host-relative. For example,
                        // a URL of cdnhost followed by voice/a.aac becomes
                        // [audio]voice/a.aac[/audio].
                        talkActionRef.content = "[audio]" + getPath(cdnPaths.get(audioPath)) + "[/audio]";
                    }
                }
            }
        }

        if (onAudioUploadListener != null) {
            new Handler(Looper.getMainLooper()).post(onAudioUploadListener::onFinish);
        }
    }

    public static String getPath(String cdnUrl) {
        // String.replace removes every occurrence of cdnhost, not only a leading one; a URL
        // without it comes back unchanged.
        return cdnUrl.replace(PrisaviaConstants.cdnhost, "");
    }

}
