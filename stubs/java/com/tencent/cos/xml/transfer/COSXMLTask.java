// Replaces Tencent COS's COSXMLTask: a running upload; its progress and result reach the listeners on the main thread.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLTask {
    /**
     * Results are posted to the main thread, whereas COS calls its listeners on worker threads;
     * the task also cannot be paused or cancelled.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    void progress(long complete, long target) {
        mainHandler.post(() -> {
            if (progressListener != null) {
                progressListener.onProgress(complete, target);
            }
        });
    }

    void success(CosXmlRequest request, CosXmlResult result) {
        mainHandler.post(() -> {
            if (resultListener != null) {
                resultListener.onSuccess(request, result);
            }
        });
    }

    /** Both exceptions are given, the one not at fault with a null message. */
    void fail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        mainHandler.post(() -> {
            if (resultListener != null) {
                resultListener.onFail(request, clientException, serviceException);
            }
        });
    }
}
