/*
 * Prepares a feed post and submits it. Local images are decoded, turned upright by their EXIF flip
 * and rotation, and written again as compressed files. Upload URLs and topics are joined into
 * '|'-separated strings. publishV2 sends the post through Retrofit. When the server answers with a
 * feed id, publishV2 sets startTime and starts feedStatus, which queries the feed again until it
 * arrives or 3000 ms have passed. The outcome goes to the view as success, overtime or error.
 */
package com.allarel.couplepets.module.feed.publisher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.universalimageloader.core.assist.ImageSize;
import com.prisavia.universalimageloader.core.decode.BaseImageDecoder;
import com.prisavia.universalimageloader.core.download.BaseImageDownloader;
import com.prisavia.universalimageloader.utils.ImageCompressUtils;
import com.prisavia.universalimageloader.utils.IoUtils;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.FeedStatusRequest;
import com.allarel.couplepets.apiv2.request.PublishRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.dialog.TopicDialog;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.utils.FileNameCreateUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class PublisherPresenter extends BasePresenter<PublisherModel> implements PublisherBusiness.IPublisherPresenter {

    /**
     * The model is created here and handed to BasePresenter; the Retrofit instance comes from the
     * shared RetrofitClient singleton.
     */
    public PublisherPresenter(PublisherBusiness.IPublisherView publisherView) {
        super(new PublisherModel());
        mPublisherView = publisherView;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    public static final String TAG = "PublisherPresenter";
    public PublisherBusiness.IPublisherView mPublisherView;
    public final Retrofit mRetrofit;
    /**
     * Set in publishV2 just before the first feedStatus call; each later feedStatus poll measures
     * its 3000 ms limit from here.
     */
    public long startTime;

    /**
     * Builds one matrix that mirrors first and then rotates. It recycles the input only when
     * createBitmap produced a new bitmap, so the bitmap returned is never recycled here.
     */
    private Bitmap considerExif(Bitmap bitmap, BaseImageDecoder.ExifInfo exif) {
        Matrix m = new Matrix();
        if (exif.flipHorizontal) {
            m.postScale(-1, 1);
        }
        if (exif.rotation != 0) {
            m.postRotate(exif.rotation);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * With inJustDecodeBounds only the size and MIME type are read, with no pixels. The stream is
     * used up by this, which is why compressImageFile opens a second stream for the real decode.
     */
    public static final BaseImageDecoder.ImageFileInfo defineImageSizeAndRotation(InputStream imageStream, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, options);
        BaseImageDecoder.ExifInfo exif;
        // EXIF is read from the file path only when the decoder supports it for this MIME type;
        // otherwise an empty ExifInfo is used.
        if (BaseImageDecoder.canDefineExifParams(filePath, options.outMimeType)) {
            exif = BaseImageDecoder.defineExifOrientation(filePath);
        } else {
            exif = new BaseImageDecoder.ExifInfo();
        }
        return new BaseImageDecoder.ImageFileInfo(new ImageSize(options.outWidth, options.outHeight, exif.rotation), exif);
    }

    private BitmapFactory.Options prepareDecodingOptions(ImageSize imageSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution; the imageSize argument does not change
        // the options.
        options.inSampleSize = 1;
        return options;
    }

    /**
     * Returns the path of a new compressed file, or imageUri itself for a GIF, a stream that can't
     * be opened, a failed decode or an IOException. The caller can therefore always use the result
     * as an upload path.
     */
    @Override
    public String compressImageFile(Context context, String imageUri, boolean isThumb) {
        if (imageUri.endsWith(".gif")) return imageUri;

        BaseImageDownloader downloader = new BaseImageDownloader(context);
        InputStream imageStream = null;

        try {
            imageStream = downloader.getStream(imageUri, null);
            if (imageStream == null) {
                return imageUri;
            }
            // The first stream is closed right after the bounds pass; the finally block then
            // closes only the second stream.
            final BaseImageDecoder.ImageFileInfo imageInfo = defineImageSizeAndRotation(imageStream, imageUri);
            IoUtils.closeSilently(imageStream);

            imageStream = downloader.getStream(imageUri, null);
            Bitmap decodedBitmap = null;
            try {
                // Throwable is caught so an out-of-memory error on a large image falls through to
                // returning the original path.
                decodedBitmap = BitmapFactory.decodeStream(imageStream, null, prepareDecodingOptions(imageInfo.imageSize));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (decodedBitmap == null) {
                return imageUri;
            }
            // Rotation and mirroring are applied to the pixels before compressing, so the written
            // file is upright.
            decodedBitmap = considerExif(decodedBitmap, imageInfo.exif);
            String compressImgPath = FileNameCreateUtils.compressImgPath(imageUri, decodedBitmap, isThumb);
            // Thumbnails use the compressBitmap overload with the extra limits 100 * 1024 and 480;
            // full images use the plain overload.
            if(isThumb) {
                ImageCompressUtils.compressBitmap(decodedBitmap, compressImgPath, 100 * 1024, 480);
            } else {
                ImageCompressUtils.compressBitmap(decodedBitmap, compressImgPath);
            }
            if (decodedBitmap != null && !decodedBitmap.isRecycled()) decodedBitmap.recycle();
            return compressImgPath;
        } catch (IOException e) {
            e.printStackTrace();
            return imageUri;
        } finally {
            IoUtils.closeSilently(imageStream);
        }
    }

    /**
     * Polls the server for the feed by fid. A non-null feed ends polling as success. A null feed
     * within 3000 ms of startTime triggers an immediate new request; after that the result is
     * overtime. For example, a null at +1200 ms polls again, and a null at +3100 ms reports
     * overtime with a null feed. A failure ends polling with a message and publishError.
     */
    @Override
    public void feedStatus(long fid) {
        FeedStatusRequest request = new FeedStatusRequest();
        request.fid = fid;
        mRetrofit.create(ApiInterface.class)
                .feedStatus(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<FeedListData.Feed>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        mPublisherView.hideLoading();
                        mPublisherView.showMessage(msg);
                        mPublisherView.publishError();
                    }

                    @Override
                    public void onSuccess(FeedListData.Feed feed) {
                        if (feed != null) {
                            mPublisherView.hideLoading();
                            mPublisherView.publishSuccess(feed);
                        } else {
                            if (System.currentTimeMillis() - startTime > 3000) {
                                mPublisherView.hideLoading();
                                mPublisherView.publishOvertime(feed);
                            } else {
                                // Recursion through a new request, not a loop; there is no delay
                                // between polls.
                                feedStatus(fid);
                            }
                        }
                    }
                });
    }

    @Override
    public String filterDomain(String imgPath) {
        if(imgPath != null && imgPath.startsWith("http://")) {
            String str = imgPath.substring(7);
            return str.indexOf("/") == -1 ? "" : str.substring(str.indexOf("/"));
        } else {
            return imgPath;
        }
    }


    /**
     * 视频转码，降低码率
     */
    @Override
    public String[] getBoxblur(String inputPath, String outputPath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(inputPath);
        cmdlist.append("-b:v");
        cmdlist.append("2000k");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(outputPath);
        return cmdlist.build();
    }

    /**
     * Joins the topic texts with '|' and no trailing separator: topics "a" and "b" give "a|b", and
     * an empty list gives "".
     */
    @Override
    public String getTopics(List<TopicDialog.TopicBean> topicBeans) {
        StringBuilder topicString = new StringBuilder();
        for (int i = 0; i < topicBeans.size(); i++) {
            TopicDialog.TopicBean topicBean = topicBeans.get(i);
            topicString.append(topicBean.topic);
            if (i != topicBeans.size() - 1) {
                topicString.append("|");
            }
        }
        return topicString.toString();
    }

    /**
     * Example in thumbnail mode: item one has both URLs, item two has none, item three has only a
     * thumb URL. With both thumb uploads successful this gives "t1|t3"; item two adds nothing.
     */
    @Override
    public String getUploadImgPaths(boolean isThumbImg, List<BucketInfo.MediaInfo> refreshDatas) {
        StringBuilder uploadImgPaths = new StringBuilder();
        BucketInfo.MediaInfo mediaInfo;
        int slots = 0;
        for (int i = 0; i < refreshDatas.size(); i++) {
            mediaInfo = refreshDatas.get(i);

            // The separator depends on either URL being set, whichever mode was chosen, so images
            // and thumbnails stay paired by index; it goes before a slot, never after the last.
            if (!TextUtils.isEmpty(mediaInfo.uploadThumbUrl) ||
                    !TextUtils.isEmpty(mediaInfo.uploadImgUrl)) {
                if (slots++ > 0) {
                    uploadImgPaths.append("|");
                }
            }

            if (isThumbImg) {
                if (mediaInfo.isUploadThumbImgSuccess() && !TextUtils.isEmpty(mediaInfo.uploadThumbUrl)) {
                    uploadImgPaths.append(mediaInfo.uploadThumbUrl);
                }
            } else {
                if (mediaInfo.isUploadImgSuccess() && !TextUtils.isEmpty(mediaInfo.uploadImgUrl)) {
                    uploadImgPaths.append(mediaInfo.uploadImgUrl);
                }
            }
        }
        return uploadImgPaths.toString();
    }

    /**
     * Checks only the full-image upload flag, not thumbnails; an empty list returns true.
     */
    @Override
    public boolean isAllUploadImgSuccess(List<BucketInfo.MediaInfo> refreshDatas) {
        for (BucketInfo.MediaInfo mediaInfo : refreshDatas) {
            if (!mediaInfo.isUploadImgSuccess()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches by equals on getShowImagePath, so duplicates are counted once and a null path
     * matches an item whose show path is null.
     */
    @Override
    public boolean isExistMediaInfo(List<BucketInfo.MediaInfo> refreshDatas, String showImagePath) {
        List<String> showImagePaths = new ArrayList<>();
        for (BucketInfo.MediaInfo mediaInfo : refreshDatas) {
            showImagePaths.add(mediaInfo.getShowImagePath());
        }
        return showImagePaths.contains(showImagePath);
    }

    /**
     * Copies the arguments into a PublishRequest; scriptId and suid are set only when a
     * petShowBean is given.
     */
    @Override
    public void publishV2(String content, String videoUrl, String videoCover, int videoWidth, int videoHeight, String images, String thumbImages, String topics, PetShowBean petShowBean) {
        PublishRequest playLoad = new PublishRequest();

        playLoad.content = content;
        playLoad.videoUrl = videoUrl;
        playLoad.videoCover = videoCover;
        playLoad.videoWidth = videoWidth;
        playLoad.videoHeight = videoHeight;
        playLoad.images = images;
        playLoad.thumbImages = thumbImages;
        playLoad.topics = topics;

        if (petShowBean != null) {
            playLoad.scriptId = petShowBean.scriptId;
            playLoad.suid = petShowBean.suid;
        }

        if (mRetrofit != null) {
            mRetrofit.create(ApiInterface.class).publishV2(playLoad)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .subscribe(new BaseIoObserver<FeedListData.Feed>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            // Failure here does not call hideLoading, since loading is shown only
                            // once the polling phase begins.
                            mPublisherView.showMessage(msg);
                            mPublisherView.publishError();
                        }

                        @Override
                        public void onSuccess(FeedListData.Feed feed) {
                            // Only a response carrying a non-zero fid moves on to polling; a null
                            // feed or fid 0 leaves the view with no callback.
                            if (feed != null) {
                                if (feed.feed != null && feed.feed.fid != 0) {
                                    // startTime must be set before feedStatus runs, because the
                                    // first poll already compares against it.
                                    startTime = System.currentTimeMillis();
                                    mPublisherView.showLoading();
                                    feedStatus(feed.feed.fid);
                                }
                            }
                        }
                    });
        }

    }
}
