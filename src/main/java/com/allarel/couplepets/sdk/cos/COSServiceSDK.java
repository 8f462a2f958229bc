package com.allarel.couplepets.sdk.cos;

import android.content.Context;
import android.text.TextUtils;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.CosSigData;
import com.orhanobut.logger.Logger;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferManager;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;

public class COSServiceSDK {

    /**
     * path must not be null. Images go under /pet/img. Each failure branch here calls onFail once
     * with a message; after that, the listener hears only from startCOSUploadTask.
     */
    public static void upload(Context context, String path, UploadStatusListener listener) {
        if(path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {

            if (GlobalData.getInstance().hasCOSAuth()) {

                startCOSUploadTask(context, "/pet/img", file, listener);
            } else {

                // The data passed to onSuccess is not handed on; startCOSUploadTask reads the
                // signature from GlobalData.getInstance().cosSigData.
                GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                    @Override
                    public void onSuccess(CosSigData data) {
                        super.onSuccess(data);

                        startCOSUploadTask(context, "/pet/img", file, listener);
                    }

                    @Override
                    public void onFailure(HttpErrorObject errorObject) {
                        super.onFailure(errorObject);

                        listener.onFail(errorObject.getError());
                    }
                });
            }
        } else {
            // As in uploadScriptCover and uploadAudio, this branch also calls the listener.
            Logger.e("upload file is not exists");
            listener.onFail("upload file is not exists");
        }
    }

    /**
     * Only the video file is checked for existence; the cover path is prefix-stripped and passed
     * along unchecked.
     */
    public static void uploadVideo(Context context, String videoPath, String coverPath,
                                   UploadVideoStatusListener listener) {
        if(videoPath.startsWith("file://")) {
            videoPath = videoPath.substring("file://".length());
        }
        if(coverPath.startsWith("file://")) {
            coverPath = coverPath.substring("file://".length());
        }
        File videoFile = new File(videoPath);
        File coverFile = new File(coverPath);
        if (videoFile.exists() && videoFile.isFile()) {

            if (GlobalData.getInstance().hasCOSAuth()) {

                startCOSUploadTaskVideo(context, videoFile, coverFile, listener);
            } else {

                GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                    @Override
                    public void onSuccess(CosSigData data) {
                        super.onSuccess(data);

                        startCOSUploadTaskVideo(context, videoFile, coverFile, listener);
                    }

                    @Override
                    public void onFailure(HttpErrorObject errorObject) {
                        super.onFailure(errorObject);

                        listener.onFail(errorObject.getError());
                    }
                });
            }
        } else {
            Logger.e("upload file is not exists");
            listener.onFail("upload file is not exists");
        }
    }

    /**
     * Same flow as upload, but the object key goes under /pet/script.
     */
    public static void uploadScriptCover(Context context, String path, UploadStatusListener listener) {
        if(path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {

            if (GlobalData.getInstance().hasCOSAuth()) {

                startCOSUploadTask(context, "/pet/script", file, listener);
            } else {

                GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                    @Override
                    public void onSuccess(CosSigData data) {
                        super.onSuccess(data);

                        startCOSUploadTask(context, "/pet/script", file, listener);
                    }

                    @Override
                    public void onFailure(HttpErrorObject errorObject) {
                        super.onFailure(errorObject);

                        listener.onFail(errorObject.getError());
                    }
                });
            }
        } else {
            Logger.e("upload file is not exists");
            listener.onFail("upload file is not exists");
        }
    }


    /**
     * preUrl is the directory prefix of the object key. If getCosXmlService returns null, for
     * example when GlobalData holds no signature data, no upload starts and no listener method is
     * called.
     */
    public static void startCOSUploadTask(Context context, String preUrl, File file, UploadStatusListener listener) {
        CosXmlSimpleService cosXmlService;
        String cosPath;
        cosXmlService = COSServiceFactory.getCosXmlService(context,
                "YOUR_COS_APP_ID",
                COSServiceFactory.defaultRegion,
                GlobalData.getInstance().cosSigData);
        if (cosXmlService != null) {
            TransferManager transferManager = COSServiceFactory.getTransferManager(cosXmlService);

            // The key is unique per user and millisecond. Example: uid 42, time 1000 and file
            // cat.png give /pet/img/42/1000_cat.png.
            cosPath = createCosPath(preUrl, file);

            // 上传文件
            COSXMLTask cosxmlTask = transferManager
                    .upload("YOUR_COS_BUCKET", cosPath, file.getAbsolutePath(), null);

            // On success the listener gets a CDN URL built from the object key, not a value read
            // from the COS result.
            cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    String cdnPath = createCDNPath("YOUR_COS_BUCKET", cosPath);

                    Logger.i("onSuccess,cdnPath:" + cdnPath);

                    listener.onSuccess(cdnPath);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    Logger.i("onFail");
                    listener.onFail(failMessage(exception, serviceException));
                }
            });

            cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    listener.onProgress(progress, max);
                }
            });
        }
    }

    /**
     * Both objects go under /pet/ugc. Only the video task reports progress, so the listener's
     * progress covers the video file alone.
     */
    public static void startCOSUploadTaskVideo(Context context, File videoFile, File coverFile,
                                               UploadVideoStatusListener listener) {
        CosXmlSimpleService cosXmlService;
        String coverPath;
        String cosPath;
        cosXmlService = COSServiceFactory.getCosXmlService(context,
                "YOUR_COS_APP_ID",
                COSServiceFactory.defaultRegion,
                GlobalData.getInstance().cosSigData);
        if (cosXmlService != null) {

            // The listeners share this holder: the video's CDN path, then the cover's.
            final String[] cdnPaths = {"", ""};

            TransferManager transferManager = COSServiceFactory.getTransferManager(cosXmlService);

            coverPath = createCosPath("/pet/ugc", coverFile);

            // Whichever of the cover and video uploads finishes last reports success. A cover
            // failure still calls listener.onFail.
            transferManager.upload("YOUR_COS_BUCKET", coverPath, coverFile.getAbsolutePath(), null)
                    .setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                    // Index 1 holds the cover URL; reportWhenBothUploaded decides when the pair is
                    // complete.
                    reportWhenBothUploaded(cdnPaths, 1, createCDNPath("YOUR_COS_BUCKET", coverPath), listener);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    Logger.i("onFail");
                    listener.onFail(failMessage(exception, serviceException));
                }
            });

            cosPath = createCosPath("/pet/ugc", videoFile);

            // 上传文件
            COSXMLTask cosxmlTask = transferManager
                    .upload("YOUR_COS_BUCKET", cosPath, videoFile.getAbsolutePath(), null);

            cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    String cdnVideoPath = createCDNPath("YOUR_COS_BUCKET", cosPath);

                    Logger.i("onSuccess,cdnPath:" + cdnVideoPath);

                    // Index 0 holds the video URL. Example: if the video finishes first, the
                    // holder is [video, ""] and nothing is reported. When the cover then finishes,
                    // the holder becomes [video, cover] and onSuccess fires.
                    reportWhenBothUploaded(cdnPaths, 0, cdnVideoPath, listener);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    Logger.i("onFail");
                    listener.onFail(failMessage(exception, serviceException));
                }
            });

            cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    listener.onProgress(progress, max);
                }
            });
        }
    }

    /**
     * Same as upload, except that the key goes under /pet/ugc through startCOSUploadTaskV2.
     */
    public static void uploadV2(Context context, String path, UploadStatusListener listener) {
        if(path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {

            if (GlobalData.getInstance().hasCOSAuth()) {

                startCOSUploadTaskV2(context, file, listener);
            } else {

                GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                    @Override
                    public void onSuccess(CosSigData data) {
                        super.onSuccess(data);

                        startCOSUploadTaskV2(context, file, listener);
                    }

                    @Override
                    public void onFailure(HttpErrorObject errorObject) {
                        super.onFailure(errorObject);

                        listener.onFail(errorObject.getError());
                    }
                });
            }
        } else {
            Logger.e("upload file is not exists");
            listener.onFail("upload file is not exists");
        }
    }

    /**
     * Same steps as startCOSUploadTask with the directory fixed to /pet/ugc.
     */
    public static void startCOSUploadTaskV2(Context context, File file, UploadStatusListener listener) {
        CosXmlSimpleService cosXmlService;
        String cosPath;
        cosXmlService = COSServiceFactory.getCosXmlService(context,
                "YOUR_COS_APP_ID",
                COSServiceFactory.defaultRegion,
                GlobalData.getInstance().cosSigData);
        if (cosXmlService != null) {
            TransferManager transferManager = COSServiceFactory.getTransferManager(cosXmlService);

            cosPath = createCosPath("/pet/ugc", file);

            // 上传文件
            COSXMLTask cosxmlTask = transferManager
                    .upload("YOUR_COS_BUCKET", cosPath, file.getAbsolutePath(), null);

            cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    String cdnPath = createCDNPath("YOUR_COS_BUCKET", cosPath);

                    Logger.i("onSuccess,cdnPath:" + cdnPath);

                    listener.onSuccess(cdnPath);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    Logger.i("onFail");
                    listener.onFail(failMessage(exception, serviceException));
                }
            });

            cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    listener.onProgress(progress, max);
                }
            });
        }
    }

    /**
     * Same flow as upload, with objects under /pet/audio.
     */
    public static void uploadAudio(Context context, String path, UploadStatusListener listener) {
        if(path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {

            if (GlobalData.getInstance().hasCOSAuth()) {

                startCOSUploadTask(context, "/pet/audio", file, listener);
            } else {

                GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                    @Override
                    public void onSuccess(CosSigData data) {
                        super.onSuccess(data);

                        startCOSUploadTask(context, "/pet/audio", file, listener);
                    }

                    @Override
                    public void onFailure(HttpErrorObject errorObject) {
                        super.onFailure(errorObject);

                        listener.onFail(errorObject.getError());
                    }
                });
            }
        } else {
            Logger.e("upload file is not exists");
            listener.onFail("upload file is not exists");
        }
    }


    /**
     * Callback for single-file uploads. onSuccess receives the URL from createCDNPath, onFail
     * receives a readable message, and onProgress receives the COS progress values unchanged.
     */
    public interface UploadStatusListener {

        void onSuccess(String path);

        void onFail(String msg);

        void onProgress(long progress, long max);
    }

    /**
     * onSuccess gets both CDN URLs after both uploads finish. onFail can be called once for each
     * failed upload, including after the other upload has succeeded.
     */
    public interface UploadVideoStatusListener {

        void onSuccess(String videoPath, String coverPath);

        void onFail(String msg);

        void onProgress(long progress, long max);
    }


    /**
     * The bucket argument is not used. The URL is PrisaviaConstants.cdnhost followed directly by
     * the key, so host H and key /pet/img/42/1000_a.png give H/pet/img/42/1000_a.png.
     */
    public static String createCDNPath(String bucket, String path) {
        String host = PrisaviaConstants.cdnhost;
        return host + path;
    }

    /**
     * GlobalData.getInstance().currentUser.user must be non-null here, because the key embeds its
     * uid.
     */
    public static String createCosPath(String dir, File file) {
        return dir + "/" +
                GlobalData.getInstance().currentUser.user.uid + "/" +
                System.currentTimeMillis() + "_" + file.getName();
    }

    /**
     * Stores one upload's CDN path; the call that completes the pair reports success.
     */
    private static void reportWhenBothUploaded(String[] cdnPaths, int index, String cdnPath,
                                               UploadVideoStatusListener listener) {
        String cdnVideo;
        String cdnCover;
        // cdnPaths starts as two empty strings, and createCDNPath never returns an empty one. Both
        // entries are read inside the same lock as the write, so only the second call can see both
        // filled, and success is reported once. The listener call runs outside the lock.
        synchronized (cdnPaths) {
            cdnPaths[index] = cdnPath;
            cdnVideo = cdnPaths[0];
            cdnCover = cdnPaths[1];
        }
        if (!TextUtils.isEmpty(cdnVideo) && !TextUtils.isEmpty(cdnCover)) {
            listener.onSuccess(cdnVideo, cdnCover);
        }
    }

    /**
     * Either exception may be null and then prints as "null", e.g. "ClientException :
     * timeout---ServiceException : null".
     */
    private static String failMessage(CosXmlClientException exception, CosXmlServiceException serviceException) {
        return "ClientException : " + (exception == null ? null : exception.getMessage())
                + "---ServiceException : " + (serviceException == null ? null : serviceException.getMessage());
    }

    /**
     * Maps the UploadType to a directory: PET_PATCH_IMG goes to /pet/img and PET_PATCH_ZIP to
     * /pet/zip. A missing file is logged and reported through onFail.
     */
    public static void uploadPetRes(Context context, String path, @UploadType int uploadRoot,
                                    UploadStatusListener listener) {
        if(path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);

        // Any other value leaves preUrl empty, so the key starts directly with "/" and the uid,
        // e.g. /42/1000_a.zip.
        String preUrl = "";
        switch (uploadRoot) {
            case UploadType.PET_PATCH_IMG:
                preUrl = "/pet/img";
                break;
            case UploadType.PET_PATCH_ZIP:
                preUrl = "/pet/zip";
                break;
            default:
                break;
        }

        // The copy is needed because preUrl is reassigned, and the anonymous listener can capture
        // only an effectively final variable.
        String finalPreUrl = preUrl;
        if (file.exists() && file.isFile()) {

            if (GlobalData.getInstance().hasCOSAuth()) {

                startCOSUploadTask(context, finalPreUrl, file, listener);
            } else {

                GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                    @Override
                    public void onSuccess(CosSigData data) {
                        super.onSuccess(data);

                        startCOSUploadTask(context, finalPreUrl, file, listener);
                    }

                    @Override
                    public void onFailure(HttpErrorObject errorObject) {
                        super.onFailure(errorObject);

                        listener.onFail(errorObject.getError());
                    }
                });
            }
        } else {
            Logger.e("upload file is not exists");
            listener.onFail("upload file is not exists");
        }
    }

    /**
     * Observable.create runs the lambda on each subscription, so each subscriber starts its own
     * upload. Each outcome is emitted as one UploadResult: ok true with the URL and msg "success",
     * or ok false with an empty URL and the failure message. onComplete and onError are not
     * called, and progress is dropped.
     */
    public static Observable<UploadResult> uploadObservable(Context context, String path, @UploadType int uploadRoot) {
        return Observable.create(emitter -> uploadPetRes(context, path, uploadRoot, new UploadStatusListener() {
            @Override
            public void onFail(String msg) {
                UploadResult uploadResult = new UploadResult();
                uploadResult.setOk(false);
                uploadResult.setUrl("");
                uploadResult.setMsg(msg);
                emitter.onNext(uploadResult);

            }

            @Override
            public void onSuccess(String url) {
                UploadResult uploadResult = new UploadResult();
                uploadResult.setOk(true);
                uploadResult.setUrl(url);
                uploadResult.setMsg("success");
                emitter.onNext(uploadResult);
            }

            @Override
            public void onProgress(long progress, long max) {

            }
        }));
    }
}
