/*
 * Passes the download callbacks for pet show resources, keyed by item index, to the screen that
 * owns the items. For each event it asks the adapter for that item's loading image and data bean,
 * and updates whichever of them is non-null. So an item with no image on screen still has its
 * progress kept in its bean. A successful download also hands the script id back to start the
 * show.
 */
package com.allarel.couplepets.module.petshow.handle;

import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.widget.LoadingImage;

public class DownloadListener implements PetResDownloadManager.DownloadListener {
    public static final String TAG = DownloadListener.class.getSimpleName();
    public IDownloadListenerAdapter downloadListenerAdapter;

    public DownloadListener(IDownloadListenerAdapter adapter) {
        downloadListenerAdapter = adapter;
    }

    /**
     * Puts the item's loading image back into its retry state. Only the exception's message is
     * logged.
     */
    @Override
    public void onError(int index, Exception e) {
        LoadingImage loadingImage = downloadListenerAdapter.getLoadingImage(index);
        if (loadingImage != null)
            loadingImage.retry();
        LogUtils.d(TAG, e.getMessage());
    }

    /**
     * The image and the bean are marked finished before startPetShow, so anything it starts
     * already sees the item as complete.
     */
    @Override
    public void onSuccess(int index, long scriptId) {
        LoadingImage loadingImage = downloadListenerAdapter.getLoadingImage(index);
        if (loadingImage != null)
            loadingImage.finish();
        PetShowBean data = downloadListenerAdapter.getData(index);
        if (data != null)
            data.isFinish = true;
        downloadListenerAdapter.startPetShow(scriptId);
    }

    /**
     * progressIndex picks the item, and currentIndex is the file being fetched out of
     * totalCountFiles.
     */
    @Override
    public void progress(int progressIndex, int currentIndex, int totalCountFiles, long duration, long progress) {
        LoadingImage loadingImage = downloadListenerAdapter.getLoadingImage(progressIndex);
        if (loadingImage != null) {
            loadingImage.setDownloadCount(totalCountFiles);
            loadingImage.setDownloadDuration(duration);
            loadingImage.setDownloadProgress(progress, currentIndex,true);
        }
        PetShowBean data = downloadListenerAdapter.getData(progressIndex);
        if (data != null) {
            data.currentIndex = currentIndex;
            data.downloadDuration = duration;
            data.currentProgress = progress;
            data.totalCount = totalCountFiles;
        }
    }

    public interface IDownloadListenerAdapter {
        void startPetShow(long scriptId);

        LoadingImage getLoadingImage(int index);

        PetShowBean getData(int index);
    }
}
