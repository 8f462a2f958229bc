/*
 * Makes sure each pet's frame-animation resources are on disk before its behavior script is
 * fetched. startCheck asks PetDetailModel for pet info by id, and the shared listener passes every
 * returned PetBean to checkSourceExist. That method uses an existing directory under the PET dir,
 * tries to unzip the cached archive in the AD_CACHE dir when the pet path is a plain file, and
 * downloads the archive otherwise. Each path that ends with an unpacked directory hands a PetInfo
 * to the ServerBehaviorLoader given at construction. mHostPetName is set by the set-based
 * startCheck and copied into every later PetInfo.
 */
package com.allarel.couplepets.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.module.pet.detail.PetDetailModel;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ZipUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 检查帧动画资源，不存在就下载，存在就解压、解析
 */
public class ResourceChecker {

    public static final String TAG = "ResourceChecker";

    public final PetDetailModel mPetDetailModel;
    public final ServerBehaviorLoader mBehaviorLoader;

    /** 资源下载重试次数 */
    public final int RETRY_COUNT_DOWNLOAD_PET_RESOURCES = 10;

    /** 当前下载重试次数 */
    public int mDownloadPetResourcesCount;

    /**
     * One listener is shared by every loadPetInfo call. A failed info load is only logged and is
     * not retried; a successful one with non-null data sends its whole pet list to
     * checkSourceExist.
     */
    public HttpDefaultListener<PetData> mLoadPetInfoListener = new HttpDefaultListener<PetData>() {
        @Override
        public void onStart() {
            super.onStart();
            LogUtils.i(TAG, "onStart");
        }

        @Override
        public void onFailure(HttpErrorObject error) {
            super.onFailure(error);
            LogUtils.i(TAG, "onFailure");
        }

        @Override
        public void onSuccess(PetData petData) {
            super.onSuccess(petData);
            LogUtils.i(TAG, "onSuccess, tName:" + Thread.currentThread().getName() + ", petData:" + petData);
            if(petData != null) {
                checkSourceExist(petData.pets);
            }
        }
    };

    @Nullable
    public String mHostPetName;

    /**
     * The PetDetailModel is created here and owned by this checker; only the behavior loader comes
     * from outside.
     */
    public ResourceChecker(@NonNull ServerBehaviorLoader behaviorLoader) {
        mPetDetailModel = new PetDetailModel();
        mBehaviorLoader = behaviorLoader;
    }

    /**
     * mHostPetName is stored before the empty check, so a null or empty set still replaces the
     * host name used by later checks. Each id gets its own loadPetInfo request, and each response
     * is handled on its own.
     */
    public void startCheck(@Nullable String hostPetName, @Nullable Set<Long> cpPidSet) {
        LogUtils.i(TAG, "startCheck");
        mHostPetName = hostPetName;
        if (cpPidSet == null || cpPidSet.size() <= 0) {
            LogUtils.i(TAG, "startCheck, cpPidSet is empty.");
            return;
        }
        Iterator<Long> iterator = cpPidSet.iterator();
        while (iterator.hasNext()) {
            Long cpPid = iterator.next();
            LogUtils.i(TAG, "startCheck, pid:" + cpPid);
            mPetDetailModel.loadPetInfo(cpPid, mLoadPetInfoListener);
        }
    }

    /**
     * This overload leaves mHostPetName untouched, so the PetInfo it leads to carries whatever
     * host name the set-based call last stored. A null id is passed straight through to
     * loadPetInfo.
     */
    public void startCheck(@Nullable Long cpPid) {
        LogUtils.i(TAG, "startCheck");
        LogUtils.i(TAG, "startCheck, pid:" + cpPid);
        mPetDetailModel.loadPetInfo(cpPid, mLoadPetInfoListener);
    }
    /**
     * A null or empty list does nothing.
     */
    private void checkSourceExist(List<PetBean> pets) {
        if (pets != null && pets.size() > 0) {
            int petCount = pets.size();
            for (int i = 0; i < petCount; i++) {
                checkSourceExist(pets.get(i));
            }
        }
    }

    /**
     * Example for pid 42: if <PET dir>/42 is a directory, the script is fetched at once. If it is
     * a file, the archive at <AD_CACHE dir>/42 is unzipped and the script fetched on success. If
     * it is missing, or the unzip failed, the archive is downloaded.
     */
    private void checkSourceExist(PetBean petBean) {
        LogUtils.i(TAG, "checkSourceExist, petBean:" + petBean);
        String petPath = getPetPath(petBean);
        File petFile = new File(petPath);
        if (petFile.exists()) {
            if (petFile.isDirectory()) {
                fetchBehaviorScript(petBean);
                return;
            } else if (unZipFileOrDelete(petBean)) {
                fetchBehaviorScript(petBean);
                return;
            }
        }

        //不存在，就下载资源
        startDownloadPetResources(petBean);
    }

    /**
     * Returns true only when unzipping succeeded. On failure the cached archive is deleted, so the
     * next download starts with no file at that path.
     */
    private boolean unZipFileOrDelete(PetBean petBean) {
        boolean unzip = unZipFile(petBean);
        if (!unzip) {
            //解压失败，删除压缩包
            String petZipPath = getPetZipPath(petBean);
            new File(petZipPath).delete();
            LogUtils.e(TAG, "解压失败，petBean:" + petBean);
            return false;
        }

        return true;
    }

    private boolean unZipFile(PetBean petBean) {
        // Builds the same path as getPetZipPath, because the separator on Android is "/". The
        // archive is extracted into the pet's directory under the PET dir.
        String zipPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + "/" + petBean.pid;
        return ZipUtils.unzip(zipPath, getPetPath(petBean));
    }

    private String getPetZipPath(PetBean petBean) {
        return PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + File.separator + petBean.pid;
    }

    private void fetchBehaviorScript(PetBean petBean) {
        // petPath points at the unpacked directory, which ServerBehaviorLoader checks for
        // emptiness and passes to AtomDataParser.
        ServerBehaviorLoader.PetInfo petInfo = new ServerBehaviorLoader.PetInfo();
        petInfo.pid = petBean.pid;
        petInfo.petName = petBean.petName;
        petInfo.petPath = getPetPath(petBean);
        petInfo.hostPetName = mHostPetName;
        mBehaviorLoader.fetchBehavior(petInfo);
    }

    private String getPetPath(PetBean petBean) {
        // Each pet's directory is named by its pid; for example, pid 42 gives <PET dir>/42.
        String dirPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET);
        return dirPath + "/" + petBean.pid;
    }

    private void startDownloadPetResources(final PetBean petBean) {
        // Each pet carries its own count through its retries, so downloads for several pets
        // running at once do not share a total.
        downloadPetResources(petBean);
    }

    private void downloadPetResources(final PetBean petBean) {
        downloadPetResources(petBean, 0);
    }

    /**
     * hadRetryCount starts at 0 from the one-argument overload, so attempt k has downloadCount k.
     * After a failed attempt k, a retry happens only while k <= 10, so the 11th attempt is the
     * last: at most 11 attempts in all.
     */
    private void downloadPetResources(final PetBean petBean, final int hadRetryCount) {
        LogUtils.i(TAG, "downloadPetResources, had retry count:" + hadRetryCount);
        final int downloadCount = hadRetryCount + 1;

        String dirPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);
        // The archive is saved in the AD_CACHE dir under the pid as its file name, which is the
        // path that getPetZipPath and unZipFile read.
        DownloadTask petResourcesDownloadTask = new DownloadTask.Builder(petBean.petZip, dirPath, "" + petBean.pid)
                .setFilename(petBean.pid + "")
                .setPassIfAlreadyCompleted(true)
                .build();
        petResourcesDownloadTask.enqueue(new DownloadListener2() {

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                LogUtils.i(TAG, "taskStart");

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                LogUtils.i(TAG, "taskEnd, cause:" + cause.name() + ", realCause:" + realCause);
                // Any end cause other than COMPLETED counts as a failure. Once the retry limit is
                // passed, the pet is dropped without any callback.
                if (cause == EndCause.COMPLETED) {
                    downloadComplete(petBean);
                } else {
                    if(downloadCount <= RETRY_COUNT_DOWNLOAD_PET_RESOURCES) {
                        LogUtils.i(TAG, "downloadPetResources, 重试");
                        downloadPetResources(petBean, downloadCount);
                    }
                }
            }
        });
    }

    private void downloadComplete(PetBean petBean) {
        // A failed unzip deletes the archive and stops here; no new download is started for this
        // pet.
        if (unZipFileOrDelete(petBean)) {
            fetchBehaviorScript(petBean);
        }
    }
}
