/*
 * Downloads pet resource archives one at a time through a single okdownload serial queue, unzips
 * each finished archive into the pet or patch-pet directory, and reports progress, success and
 * failure to registered listeners. Callers build a Params (a Bundle plus a per-instance task index
 * and retry count) and pass it to download(). download() splits multi-resource Params into one
 * Params per resource and turns each into a DownloadTask tagged with its Params. The queue
 * listener reads that tag back to find the listener by UUID, retry failed non-script tasks and,
 * after the last resource of a script with no listener, post a notification.
 */
package com.allarel.couplepets.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * 宠物下载管理类
 */
public class PetResDownloadManager {

    public static final String TAG = "PetResDownloadManager";

    /**
     * The nested holder builds the single instance the first time getInstance() touches it.
     */
    public static class Holder {
        public static final PetResDownloadManager instance = new PetResDownloadManager();
    }

    /**
     * notification control
     */
    public static final int NOTIFY_ID = 5230;
    /**
     * Used and then incremented as the PendingIntent request code, so each notification gets its
     * own PendingIntent instead of updating the previous one.
     */
    public static int notificationFlag;

    /**
     * notification param
     */
    public static final String KEY_SCRIPT_ID = "key_script_id";
    public static final String KEY_SUID = "key_suid";

    /**
     * Key under which each DownloadTask carries its Params, read back in the queue listener.
     */
    public static final int TAG_KEY_PARAMS = 729;

    /**
     * download listeners.
     */
    public Map<UUID, DownloadListener> downloadListeners;

    /**
     * Bound to the main looper; every enqueue, including retries posted from queue callbacks, goes
     * through it so queue insertion happens on the main thread.
     */
    public Handler handler;

    public static PetResDownloadManager getInstance() {
        return Holder.instance;
    }

    /**
     * The queue field below is an instance initializer, so it already exists when this constructor
     * body runs.
     */
    private PetResDownloadManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 下载队列
     */
    public final DownloadSerialQueue downloadSerialQueue = new DownloadSerialQueue(new DownloadListener1() {

        // Returns null for tasks not created by createTask, and every callback then stops early.
        private Params getParams(@NonNull DownloadTask task) {
            Object tag = task.getTag(TAG_KEY_PARAMS);
            if (tag instanceof Params)
                return (Params) tag;
            return null;
        }

        // Resolves the UUID stored in the Params against downloadListeners; returns null when no
        // id was set or the listener was already released.
        private DownloadListener getDownloadListener(Params params) {
            UUID id = params.getDownloadListenerId();
            if (id == null) {
                return null;
            }
            return downloadListeners.get(id);
        }

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            Params params = getParams(task);
            if (params == null) {
                return;
            }
            LogUtils.d(TAG, "=================== " + params.getCurrentTaskPetName() + " resource download start ===================");
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        // Forwards byte progress together with this resource's index and the total count, e.g.
        // resource 2 of 3, so the UI can show overall progress.
        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            LogUtils.i(TAG, "progress: totalLength ==> " + totalLength + ", currentOffset ==> " + currentOffset);
            Params params = getParams(task);
            if (params == null) {
                return;
            }
            DownloadListener downloadListener = getDownloadListener(params);
            if (downloadListener != null) {
                downloadListener.progress(params.getPosition(), params.getCurrentTaskIndex(), params.getTotalTaskCount(), totalLength, currentOffset);
            }

        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }

        // Only COMPLETED and ERROR are handled; any other end cause passes through the switch
        // without a callback.
        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            Params params = getParams(task);
            if (params == null) {
                return;
            }
            LogUtils.d(TAG, "taskEnd: Tag ==> " + params.getCurrentTaskPetName() + ", cause ==> " + cause);
            LogUtils.d(TAG, "=================== " + params.getCurrentTaskPetName() + " resource download end ===================");
            /*
             * 拿到这条下载的唯一标记, 可以用它来区分不同的下载
             */
            long pid = 0;
            // A pet id is required to locate the downloaded file, since createTask names it after
            // the pid; without one nothing is reported.
            try {
                pid = params.getPetId();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
                return;
            }
            DownloadListener downloadListener = getDownloadListener(params);
            switch (cause) {
                case COMPLETED:
                    /*
                     * 只有完全完成的才解压
                     */
                    // 缓存路径
                    String tempPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + "/" + pid;
                    // Patch-pet Params unzip into the PATCH_PET directory, all others into PET,
                    // each into a subfolder named by the pid.
                    String outPutPath = (params.isChangePath2PatchPet() ? Objects.requireNonNull(PrisaviaDirManager.getDirPath(PrisaviaDir.PATCH_PET)) : PrisaviaDirManager.getDirPath(PrisaviaDir.PET)) + "/" + pid;
                    // The archive sits at AD_CACHE/pid because createTask used that directory and
                    // the pid as the file name.
                    boolean unzip = ZipUtils.unzip(tempPath, outPutPath);
                    if (!unzip) {
                        /*
                         * 如果解压失败也删除这个资源包
                         */
                        File file = new File(tempPath);
                        // Removing the broken archive matters because setPassIfAlreadyCompleted
                        // would otherwise treat the same file as done on the next download.
                        file.delete();
                        if (downloadListener != null) {
                            downloadListener.onError(params.getPosition(), new Exception(params.getCurrentTaskPetName() + " unzip error..."));
                        }
                        return;
                    }
                    /*
                     * 所有任务结束,说明全部下载成功,可以回调onSuccess了
                     */
                    if (downloadListener != null) {
                        // Only the last resource triggers onSuccess; for total 3 the tasks with
                        // index 1 and 2 unzip silently, and index 3 reports success.
                        if (params.getCurrentTaskIndex() == params.getTotalTaskCount()) {
                            downloadListener.onSuccess(params.getPosition(), params.getScriptId());
                            return;
                        }
                    }
                    // Reached for the last resource only when no listener is registered, because a
                    // present listener returns above, so the notification appears when nobody is
                    // watching.
                    if (params.getCurrentTaskIndex() == params.getTotalTaskCount() && params.isScript())
                        sendNotification(params);
                    break;
                // Non-script tasks go through reDownload first and report onError only after
                // retries run out; script task errors produce no callback.
                case ERROR:
                    /*
                     * 单资源下载失败
                     */
                    if (!params.isScript() && !reDownload(task, params)) {
                        if (downloadListener != null) {
                            downloadListener.onError(params.getPosition(), realCause);
                        }
                    }
                    break;
            }
        }
    });

    /**
     * 检查下载队列是否完成
     */
    public boolean isFinishDownload() {
        // A working task id of 0 together with no waiting tasks means the queue is idle.
        return downloadSerialQueue.getWorkingTaskId() == 0 && downloadSerialQueue.getWaitingTaskCount() == 0;
    }

    /**
     * 用于实际下载, 把需要下载的链接参数传过来即可, 传入一个 {@link Params} 对象用于存储参数.
     * 具体使用可参考 {@link Params#setMultitaskUrls(ArrayList)}、{@link Params#setPetNames(ArrayList)}、{@link Params#setPetIds(long[])}、
     * {@link Params#setScriptId(long)}、{@link Params#setScriptName(String)}、{@link Params#setUrl(String)}
     *
     * @param params 需要的参数
     */
    public void download(Params params) {
        // isMultitask is true only when setMultitaskUrls received a non-empty list.
        if (params.isMultitask()) {
            downloadMultiTask(params); // 批量资源
        } else {
            downloadSingleTask(params); // 单个资源
        }
    }

    /**
     * 把多资源参数拆成单个任务，再逐个交给 {@link #downloadSingleTask}
     *
     * @param params 传参
     */
    private void downloadMultiTask(Params params) {
        if (params.getMultitaskUrls() == null) {
            ToastUtils.show("宠物资源下载失败,请检查网络后重试");
            LogUtils.e(TAG, "download multitask res failed, urls is null");
            return;
        }
        // The returned Params share one Bundle and differ only in currentTaskIndex.
        List<Params> multitaskParams = params.getMultitaskParams();
        if (multitaskParams == null) {
            ToastUtils.show("宠物资源下载失败,请检查网络后重试");
            LogUtils.e(TAG, "download multitask res failed, get multitask params failed, unknown error...");
            return;
        }
        // Enqueued in index order, and the serial queue runs them in that order, so the last index
        // finishes last.
        for (Params param : multitaskParams) {
            downloadSingleTask(param);
        }
    }

    /**
     * 真正进行下载的地方，具体是靠 {@link DownloadSerialQueue} 进行调度
     *
     * @param params 传参
     */
    private void downloadSingleTask(Params params) {
        DownloadTask task = createTask(params);
        if (task == null) {
            ToastUtils.show("宠物资源下载失败,请检查网络后重试");
            LogUtils.e(TAG, "download res failed, please check params == > " + params);
            return;
        }
        // The task is built right away but enqueued later on the main thread.
        handler.post(() -> downloadSerialQueue.enqueue(task));
    }

    /**
     * 获得一个下载用的task
     */
    @Nullable
    private DownloadTask createTask(Params params) {
        String url = params.getUrl();
        /*
         * 如果这个链接为空，就尝试使用当前正在下载的链接
         */
        if (TextUtils.isEmpty(url)) {
            // Multi-resource Params usually have no EXTRA_URL, so this picks the URL for the
            // current index from the multitask list.
            url = params.getCurrentUrl();
        }
        long pid = 0L;
        try {
            pid = params.getPetId();
        } catch (Exception e) {
            LogUtils.e(TAG, "download cancel, err msg ==> " + e.getMessage());
            return null;
        }
        // The file name is the pid, which ties the download to the tempPath that taskEnd unzips.
        DownloadTask build = new DownloadTask.Builder(Objects.requireNonNull(url), Objects.requireNonNull(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE)), String.valueOf(pid))
                /*
                 * 如果已经下载过，再次下载直接判定成completed状态
                 */
                .setPassIfAlreadyCompleted(true)
                /*
                 * 设置回调间隔为10毫秒
                 */
                .setMinIntervalMillisCallbackProcess(10)
                .build();
        // Attaching Params lets taskEnd and progress recover index, position and listener id for
        // this task.
        build.addTag(TAG_KEY_PARAMS, params);
        return build;
    }

    /**
     * 重新去下载
     *
     * @param task   下载任务
     * @param params 传参
     * @return 还能重试时返回 true
     */
    private boolean reDownload(DownloadTask task, Params params) {
        int currentRetryTimes = params.getCurrentRetryTimes();
        // With MAX_RETRY_TIMES 2 a task is re-enqueued at most twice, giving three attempts in
        // total.
        if (currentRetryTimes < Params.MAX_RETRY_TIMES) {
            params.setCurrentRetryTimes(currentRetryTimes + 1);
            // The same DownloadTask object is re-enqueued, so it still carries its Params tag and
            // the updated retry count.
            handler.post(() -> downloadSerialQueue.enqueue(task));
            return true;
        }
        return false;
    }

    /**
     * 发送通知提示有人发送了心意
     */
    private void sendNotification(Params params) {
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(ContextProvider.get().getContext());
        // Opens the pet-show screen through an implicit action, carrying the script id and owner
        // uid for that screen.
        Intent launchIntent = new Intent("com.allarel.couplepets.PETSHOW");
        final long scriptId = params.getScriptId();
        final long suid = params.getScriptOwnerUid();
        launchIntent.putExtra(KEY_SCRIPT_ID, scriptId);
        launchIntent.putExtra(KEY_SUID, suid);

        // Content text joins the pet name list's string form with the script name, for example
        // "[A, B]准备为你表演" followed by the script name.
        Notification.Builder builder = new Notification.Builder(ContextProvider.get().getContext())
                .setContentIntent(PendingIntent.getActivity(ContextProvider.get().getContext(), notificationFlag++, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("萌宠秀")
                .setContentText(params.getPetNames() + "准备为你表演" + params.getScriptName())
                .setAutoCancel(true);
        // From Android O a channel is required; creating it again with the same id is harmless, so
        // it happens on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = PetResDownloadManager.class.getSimpleName();
            NotificationChannel channel = new NotificationChannel(channelId, "萌宠秀", NotificationManager.IMPORTANCE_DEFAULT);
            notificationCompat.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        // A fixed id means each new notification replaces the previous one.
        notificationCompat.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 设置下载监听器并返回对应的id
     *
     * @param listener 下载监听器
     * @return 监听器id
     */
    public UUID setDownloadListener(DownloadListener listener) {
        // The map is created lazily here, so it exists only after the first registration.
        if (downloadListeners == null) {
            downloadListeners = new HashMap<>();
        }
        // A random UUID is the key the caller stores in Params via setDownloadListenerId; the map
        // holds the listener until release() is called with it.
        UUID uuid = UUID.randomUUID();
        downloadListeners.put(uuid, listener);
        LogUtils.d(TAG, "setDownloadListener: setup download listener, id ==> " + uuid);
        return uuid;
    }

    /**
     * 释放下载监听器
     *
     * @param id 监听器id
     */
    public void release(UUID id) {
        downloadListeners.remove(id);
        LogUtils.d(TAG, "release: download listener release, id ==> " + id);
    }

    /**
     * 下载监听
     */
    public interface DownloadListener {

        /**
         * 下载进度
         *
         * @param position         在展示列表中的位置
         * @param currentTaskIndex 当前是第几个资源
         * @param totalTaskCount   总共多少个资源
         * @param totalLength      文件总长度
         * @param currentOffset    当前下载进度
         */
        void progress(int position, int currentTaskIndex, int totalTaskCount, long totalLength, long currentOffset);

        /**
         * 下载成功
         *
         * @param position 在展示列表中的位置
         * @param scriptId 剧本id
         */
        void onSuccess(int position, long scriptId);

        /**
         * 下载失败
         *
         * @param position 在展示列表中的位置
         * @param e        异常
         */
        void onError(int position, Exception e);
    }

    /**
     * Download parameters: most values live in a Bundle, while the task index and retry count are
     * plain fields so copies can differ in them.
     */
    public static class Params {

        /**
         * 重试次数
         */
        public static final int MAX_RETRY_TIMES = 2;

        /**
         * 当前任务索引，默认为1
         */
        public int currentTaskIndex = 1;
        /**
         * 当前任务重试次数
         */
        public int currentRetryTimes = 0;

        /**
         * Shared by reference between a Params and its copies, so setters on one are visible to
         * all of them.
         */
        public final Bundle params;

        /**
         * Shares the source's Bundle but starts with its own currentTaskIndex 1 and
         * currentRetryTimes 0.
         */
        public Params(Params params) {
            this.params = params.params;
        }

        public Params() {
            this.params = new Bundle();
        }

        public static final String EXTRA_PREFIX = "pet_res_download_";

        /**
         * 下载监听，由 {@link PetResDownloadManager#setDownloadListener(DownloadListener)} 设置，是个UUID用于区分内存地址
         */
        public static final String EXTRA_DOWNLOAD_LISTENER_ID = EXTRA_PREFIX + "download_listener_id";

        /**
         * 下载目标地址
         */
        public static final String EXTRA_URL = EXTRA_PREFIX + "url";

        /**
         * 下载目标地址（解析过的多资源），此字段不为空时，此次下载为多资源下载
         */
        public static final String EXTRA_MULTITASK_URLS = EXTRA_PREFIX + "multitask_urls";

        /**
         * 是否是多个资源一块下载
         */
        public static final String EXTRA_IS_MULTITASK = EXTRA_PREFIX + "is_multitask";

        /**
         * 多个资源的总任务数量
         */
        public static final String EXTRA_TOTAL_TASK_COUNT = EXTRA_PREFIX + "total_count";

        /**
         * 是否会把资源下载到补丁目录，默认=false
         */
        public static final String EXTRA_CHANGE_PATH_2_PATCH_PET = EXTRA_PREFIX + "change_path_2_patch_pet";

        /**
         * 在展示列表中的位置
         */
        public static final String EXTRA_POSITION_IN_PET_SHOW_LIST = EXTRA_PREFIX + "position_in_pet_show_list";

        /**
         * 宠物id
         */
        public static final String EXTRA_PET_IDS = EXTRA_PREFIX + "pet_ids";

        /**
         * 宠物名字
         */
        public static final String EXTRA_PET_NAMES = EXTRA_PREFIX + "pet_names";

        /**
         * 心意名称
         */
        public static final String EXTRA_SCRIPT_NAME = EXTRA_PREFIX + "script_name";

        /**
         * 心意id
         */
        public static final String EXTRA_SCRIPT_ID = EXTRA_PREFIX + "script_ids";

        public static final String EXTRA_SCRIPT_OWNER_UID = EXTRA_PREFIX + "script_owner_uid";

        public static final String EXTRA_IS_SCRIPT = EXTRA_PREFIX + "is_script";

        //========================================================================================================================

        private Params setCurrentTaskIndex(@IntRange(from = 1) int currentTaskIndex) {
            this.currentTaskIndex = currentTaskIndex;
            return this;
        }

        /**
         * Counts retries per Params instance, so each split resource has its own retry budget.
         */
        private Params setCurrentRetryTimes(@IntRange(from = 0, to = MAX_RETRY_TIMES) int currentRetryTimes) {
            this.currentRetryTimes = currentRetryTimes;
            return this;
        }

        //========================================================================================================================

        public String getCurrentTaskPetName() {
            // Falls back to the pet id as text when no names were set.
            ArrayList<String> petNames = getPetNames();
            if (petNames == null) {
                try {
                    return String.valueOf(getPetId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The task index is 1-based; returns an empty name when there are fewer names than
            // tasks.
            int index = getCurrentTaskIndex() - 1;
            if (index >= petNames.size()) {
                return "";
            }
            return petNames.get(index);
        }

        public int getCurrentTaskIndex() {
            return currentTaskIndex;
        }

        public long getScriptOwnerUid() {
            return params.getLong(EXTRA_SCRIPT_OWNER_UID, 0L);
        }

        public Params setScriptOwnerUid(long uid) {
            params.putLong(EXTRA_SCRIPT_OWNER_UID, uid);
            return this;
        }

        @IntRange(from = 0, to = MAX_RETRY_TIMES)
        public int getCurrentRetryTimes() {
            return currentRetryTimes;
        }

        public ArrayList<String> getPetNames() {
            return params.getStringArrayList(EXTRA_PET_NAMES);
        }

        public Params setPetNames(ArrayList<String> petNames) {
            params.putStringArrayList(EXTRA_PET_NAMES, petNames);
            return this;
        }

        public String getCurrentUrl() {
            if (getMultitaskUrls() == null) {
                return getUrl();
            }
            // Index 1 maps to the first URL in the list.
            return Objects.requireNonNull(getMultitaskUrls()).get(currentTaskIndex - 1);
        }

        public Params setUrl(String url) {
            params.putString(EXTRA_URL, url);
            // A single URL always means one task that is also the last, so taskEnd treats its
            // completion as full success.
            setTotalTaskCount(1);
            setCurrentTaskIndex(1);
            return this;
        }

        @Nullable
        public String getUrl() {
            return params.getString(EXTRA_URL, null);
        }

        public int getPosition() {
            // -1 means no position was set.
            return params.getInt(EXTRA_POSITION_IN_PET_SHOW_LIST, -1);
        }

        public Params setPosition(int position) {
            params.putInt(EXTRA_POSITION_IN_PET_SHOW_LIST, position);
            return this;
        }

        @Nullable
        public UUID getDownloadListenerId() {
            return (UUID) params.getSerializable(EXTRA_DOWNLOAD_LISTENER_ID);
        }

        /**
         * 根据 pid array 所在的 index 返回对应的 id ，
         * 放到当前任务中的 index 就是需要减1，
         * 取出来的时候如果 id 是 -1 说明取错了或没取到
         */
        public long getPetId() throws Exception {
            // Picks the id for the current task from the array, e.g. ids {11, 22} with index 2
            // gives 22; a missing array or a stored -1 throws.
            long[] pid = params.getLongArray(EXTRA_PET_IDS);
            long result = -1;
            if (pid != null) {
                result = pid[getCurrentTaskIndex() - 1];
            }

            if (result == -1) {
                throw new Exception("pid is illegal or pid is null");
            }
            return result;
        }

        public Params setPetId(long petId) {
            // Stored as a one-element array so getPetId works the same for single and multi
            // downloads.
            return setPetIds(new long[]{petId});
        }

        public Params setPetIds(long[] petIds) {
            params.putLongArray(EXTRA_PET_IDS, petIds);
            return this;
        }

        public Params setDownloadListenerId(UUID id) {
            params.putSerializable(EXTRA_DOWNLOAD_LISTENER_ID, id);
            return this;
        }

        /**
         * 设置多资源下载的链接.
         * 链接列表不为空时就是多资源下载
         */
        public Params setMultitaskUrls(ArrayList<String> urls) {
            params.putStringArrayList(EXTRA_MULTITASK_URLS, urls);
            // An empty or null list leaves the Params as a single download.
            params.putBoolean(EXTRA_IS_MULTITASK, urls != null && urls.size() > 0);
            if (urls != null) {
                setTotalTaskCount(urls.size());
            }
            return this;
        }

        @Nullable
        public ArrayList<String> getMultitaskUrls() {
            return params.getStringArrayList(EXTRA_MULTITASK_URLS);
        }

        public boolean isMultitask() {
            return params.getBoolean(EXTRA_IS_MULTITASK, false);
        }

        private Params setTotalTaskCount(@IntRange(from = 1) int totalTaskCount) {
            params.putInt(EXTRA_TOTAL_TASK_COUNT, totalTaskCount);
            return this;
        }

        public int getTotalTaskCount() {
            // -1 when neither setUrl nor setMultitaskUrls with a list was called.
            return params.getInt(EXTRA_TOTAL_TASK_COUNT, -1);
        }

        /**
         * Returns a Params over the same Bundle, not an independent copy.
         */
        private Params copy(Params params) {
            return new Params(params);
        }

        public List<Params> getMultitaskParams() {
            // For total 3 this yields two copies with index 1 and 2, then this object itself set
            // to index 3.
            if (isMultitask()) {
                ArrayList<Params> list = new ArrayList<>();
                int totalTaskCount = getTotalTaskCount();
                for (int i = 0; i < totalTaskCount; i++) {
                    if (i + 1 != totalTaskCount) {
                        Params temp = copy(this);
                        temp.setCurrentTaskIndex(i + 1);
                        list.add(temp);
                    } else {
                        this.setCurrentTaskIndex(i + 1);
                        list.add(this);
                    }
                }
                return list;
            }
            return null;
        }

        @Nullable
        public String getScriptName() {
            return params.getString(EXTRA_SCRIPT_NAME, null);
        }

        public Params setScriptName(String scriptName) {
            params.putString(EXTRA_SCRIPT_NAME, scriptName);
            return this;
        }

        public long getScriptId() {
            return params.getLong(EXTRA_SCRIPT_ID, -1L);
        }

        public Params setScriptId(long scriptId) {
            params.putLong(EXTRA_SCRIPT_ID, scriptId);
            return this;
        }

        public Params setCheckResult(PetResourceCheckUtils.ResCheckResult checkResult) {
            // Fills URLs, pet ids and names from one check result so their positions line up by
            // index.
            return setMultitaskUrls(checkResult.getUrls()).setPetIds(checkResult.getPetIds()).setPetNames(checkResult.getPetNames());
        }

        /**
         * Read in taskEnd to pick the PATCH_PET directory instead of PET.
         */
        private boolean isChangePath2PatchPet() {
            return params.getBoolean(EXTRA_CHANGE_PATH_2_PATCH_PET, false);
        }

        public Params setIsChangePath2PatchPet(boolean bool) {
            params.putBoolean(EXTRA_CHANGE_PATH_2_PATCH_PET, bool);
            return this;
        }

        public Params setIsScript(boolean bool) {
            params.putBoolean(EXTRA_IS_SCRIPT, bool);
            return this;
        }

        public boolean isScript() {
            return params.getBoolean(EXTRA_IS_SCRIPT, false);
        }


        @Override
        @NonNull
        public String toString() {
            return params.toString();
        }
    }

}
