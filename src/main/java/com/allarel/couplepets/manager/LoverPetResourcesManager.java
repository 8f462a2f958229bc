/*
 * Fetches the list of lover pets and their actions, then downloads each zip and unpacks it into
 * the resources directory. initLoverPetResources sends the request. loadZoneBeanSuccess turns
 * every non-null pet and action into a download task, and one shared listener counts tasks down as
 * they end. mIsLoading blocks a new run until the request fails, no task is built, or the last
 * task ends.
 */
package com.allarel.couplepets.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.api.request.ResgtRequest;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetAction;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.ZoneBean;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ZipUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoverPetResourcesManager {
    public static final String TAG = "LoverPetResourcesManager";
    /**
     * Set at the start of a run and cleared only at its three exits, so it must be reset on every
     * path or later calls stay blocked.
     */
    public boolean mIsLoading;

    public static final LoverPetResourcesManager sInstance = new LoverPetResourcesManager();

    public static LoverPetResourcesManager getInstance() {
        return sInstance;
    }

    public void initLoverPetResources() {
        // A repeated call while a run is active returns at once, so requests and download batches
        // do not overlap.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        new ResgtRequest().load(new HttpDefaultListener<ZoneBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                LogUtils.e(TAG, "lover pet resources load error");
                // Clearing the flag here lets a later call retry after a failed request.
                mIsLoading = false;
            }

            @Override
            public void onSuccess(ZoneBean zoneBean) {
                super.onSuccess(zoneBean);
                loadZoneBeanSuccess(zoneBean);
            }
        });
    }

    /**
     * Tasks in the current batch that have not ended yet; taskEnd lowers it by one each time.
     */
    public int mTaskCounts;

    private void loadZoneBeanSuccess(ZoneBean zoneBean) {
        mTaskCounts = 0;
        List<DownloadTask> taskList = new ArrayList<>();
        List<PetBean> petBeanList = zoneBean.pets;
        if (null != petBeanList) {
            for (PetBean petBean : petBeanList) {
                if (petBean == null) {
                    continue;
                }
                // Each zip is saved in the AD_CACHE directory under petName followed by pid, so
                // entries with the same pair share one file name. setPassIfAlreadyCompleted lets a
                // fully downloaded file be reused instead of fetched again.
                taskList.add(new DownloadTask.Builder(petBean.petZip,
                        PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE),
                        petBean.petName + petBean.pid)
                        .setPassIfAlreadyCompleted(true)
                        .build());
            }
        }
        List<PetAction> petActionList = zoneBean.petActions;
        if (null != petActionList) {
            for (PetAction petAction : petActionList) {
                if (petAction == null) {
                    continue;
                }
                taskList.add(new DownloadTask.Builder(petAction.actionZip,
                        PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE),
                        petAction.actionName + petAction.actionId)
                        .setPassIfAlreadyCompleted(true)
                        .build());
            }
        }

        //下载
        DownloadTask[] array = taskList.toArray(new DownloadTask[0]);
        mTaskCounts = array.length;
        LogUtils.i(TAG, "mTaskCounts:" + mTaskCounts);
        // With no tasks, no taskEnd will ever arrive, so the flag must be cleared here.
        if (mTaskCounts == 0) {
            mIsLoading = false;
            return;
        }
        DownloadTask.enqueue(array, new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Logger.i("taskStart");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                LogUtils.i(TAG, "taskEnd");
                //求zip包名称 和 文件夹名称
                String bigName = task.getFilename();
                // The unzip target is the RESOURCES directory plus the task's file name, e.g. a
                // pet named X with pid 12 unpacks into RESOURCES/X12.
                String filename = PrisaviaDirManager.getDirPath(PrisaviaDir.RESOURCES) + File.separator + bigName;
                //解压
                File file = new File(filename);
                if (cause == EndCause.COMPLETED) {
                    // Only completed downloads are unpacked, and only when the target does not
                    // exist yet, so a folder unpacked earlier is kept as is.
                    if (!file.exists() && task.getFile() != null) {
                        ZipUtils.unzip(task.getFile().getAbsolutePath(), filename);
                    }
                }
                // The counter drops for every end cause, errors included, so a failed download
                // still lets the run finish. Example: two pets and one action give 3, and the flag
                // clears after the third taskEnd.
                mTaskCounts--;
                LogUtils.i(TAG, "mTaskCounts:" + mTaskCounts);
                if (mTaskCounts <= 0) {
                    //下载完成
                    mIsLoading = false;
                    LogUtils.i(TAG, "mTaskCounts <= 0, 下载任务结束");
                }
            }
        });
    }
}
