/*
 * Downloads a pet's resource images, draws a head image onto each one using per-image configs,
 * writes the results into a new folder named by a millisecond timestamp, and reports the outcome
 * as a PatchPetEvent on the default EventBus. enqueueWork packs the arguments into an Intent,
 * turning the config list into JSON, and onHandleWork reads them back and calls patchPet. patchPet
 * only registers a download listener and starts the download; all drawing happens later in that
 * listener's onSuccess. Outcomes go out through sendError (code -1) or sendSuccess (code 0). In
 * non-preview mode the output folder is zipped into the ad cache directory, and sendSuccess
 * derives a cover image path from the zip path.
 */
package com.allarel.couplepets.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.prisavia.lib_data.utils.Zip4jUtils;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.event.PatchPetEvent;
import com.allarel.couplepets.model.PetCnfBean;
import com.allarel.couplepets.model.PicInfoBean;
import com.allarel.couplepets.module.pet.patch.PatchFileUtils;
import com.allarel.couplepets.module.pet.patch.PatchPetImageParams;
import com.allarel.couplepets.utils.JacksonUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  description : 宠物合成服务，下载宠物资源后叠加头像生成宠物图片，存到指定目录，非预览时再压缩输出
 */
public class PetPatchJobService extends JobIntentService {

    public static final String TAG = "PetPatchJobService";
    /**
     * Intent extra keys written by enqueueWork and read by onHandleWork, so a key renamed in one
     * place must be renamed in the other.
     */
    public static final String HEAD_URL = "headUrl";
    public static final String PID = "pid";
    public static final String RES_URL = "resUrl";
    public static final String PET_CNFS = "petCnfs";
    public static final String GUIDE_TYPE = "guideType";
    public static final String NEED_GUIDE = "needGuide";
    public static final String IS_PRE = "isPre";   //是否是预览
    public static final String PET_NAME = "petName";   //宠物名称


    /**
     * Every call is queued under the same job id 999, so all patch work for this service shares
     * one queue.
     */
    public static void enqueueWork(Context context,
                                   String headUrl, long pid,
                                   String resUrl, List<PetCnfBean> petCnfBeanList,
                                   boolean isPre,String petName) {
        Intent intent = new Intent();
        intent.putExtra(HEAD_URL, headUrl);
        intent.putExtra(PID, pid);
        intent.putExtra(RES_URL, resUrl);
        // The config list travels as a JSON string and is turned back into beans by
        // JacksonUtils.json2List in onHandleWork.
        intent.putExtra(PET_CNFS, JacksonUtils.bean2Json(petCnfBeanList));
        intent.putExtra(IS_PRE, isPre);
        intent.putExtra(PET_NAME, petName);
        enqueueWork(context, PetPatchJobService.class, 999, intent);
    }


    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String headUrl = intent.getStringExtra(HEAD_URL);
        long pid = intent.getLongExtra(PID, 0);
        String resUrl = intent.getStringExtra(RES_URL);
        String cnfsJson = intent.getStringExtra(PET_CNFS);
        boolean isPre = intent.getBooleanExtra(IS_PRE, false);
        String petName = intent.getStringExtra(PET_NAME);
        List<PetCnfBean> cnfs = JacksonUtils.json2List(cnfsJson, PetCnfBean.class);
        patchPet(headUrl, pid, resUrl, cnfs, isPre,petName);
    }


    /**
     * Returns as soon as the download has started; the images are built later in the listener's
     * onSuccess, and every result is reported only through events.
     */
    private void patchPet(final String headUrl, final long pid, String resUrl,
                          final List<PetCnfBean> cnfs, final boolean isPre,final String petName) {

        // A missing or empty config list stops the run before any download, with an error event
        // that carries the pid.
        if (cnfs == null || cnfs.isEmpty()) {
            LogUtils.e(TAG, "配置参数为空");
            sendError(pid + "配置参数为空,请联系管理员");

            return;
        }
        LogUtils.e(TAG, "开始diy");
        // The listener is registered first so its id can be set on the params before download is
        // called.
        PetResDownloadManager.Params params = new PetResDownloadManager.Params();
        params.setPetId(pid)
                .setUrl(resUrl)
                .setIsChangePath2PatchPet(true)
                .setDownloadListenerId(
                        PetResDownloadManager.getInstance().setDownloadListener(
                                new PetResDownloadManager.DownloadListener() {

                                    @Override
                                    public void onError(int position, Exception e) {
                                        // A download failure sends one error event and no images
                                        // are drawn.
                                        LogUtils.e(TAG, "下载失败");
                                        sendError("下载失败");

                                    }

                                    @Override
                                    public void progress(int position, int currentTaskIndex, int totalTaskCount, long totalLength, long currentOffset) {
                                    }

                                    @Override
                                    public void onSuccess(int position, long scriptId) {

                                        LogUtils.e(TAG, "下载完成");

                                        //原图集合
                                        List<String> srcList = PatchFileUtils.getPatchData(
                                                PrisaviaDirManager.getDirPath(PrisaviaDir.PATCH_PET)
                                        ).get(pid + "");
                                        LogUtils.e(TAG, headUrl);
                                        //做个配置文件和原图的映射 然后分别叠加图片
                                        Map<String, PetCnfBean> srcConfigMap = new HashMap<>(10);
                                        if (srcList != null && srcList.size() > 0) {
                                            // Each source path is paired with the first config
                                            // whose picPath equals the path's last two segments,
                                            // e.g. ".../goleft/1.png" pairs with a config whose
                                            // picPath is "goleft/1.png". Sources with no match
                                            // stay out of the map and are never drawn.
                                            for (String s : srcList) {
                                                String[] srcSlits = s.split(File.separator);
                                                if (srcSlits != null && srcSlits.length > 1) {
                                                    for (PetCnfBean bean : cnfs) {
                                                        //用最后两位，去匹配对应关系
                                                        String picPath = bean.getPicPath();
                                                        if ((srcSlits[srcSlits.length - 2] + File.separator + srcSlits[srcSlits.length - 1]).equals(picPath)) {
                                                            srcConfigMap.put(s, bean);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        //执行合成之前，先将过时数据删除
                                        String rootPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET);
                                        // Every entry in the PET directory whose name is shorter
                                        // than 18 characters is deleted, which takes in folders
                                        // named by earlier runs' startTime values; longer names
                                        // are kept.
                                        File parentFiles = new File(rootPath);
                                        File[] allFiles = parentFiles.listFiles();
                                        if (allFiles != null) {
                                            for (File f : allFiles) {
                                                //用名称长度筛选出临时时间目录
                                                if (f.getName().length() < 18) {
                                                    deleteDir(f);
                                                }
                                            }
                                        }

                                        // startTime names this run's output folder and is later
                                        // sent as the event pid, so the receiver can find
                                        // PET/startTime.
                                        long startTime = System.currentTimeMillis();
                                        //对应原图遍历 生成bitmap
                                        int result = 0;
                                        for (Map.Entry<String, PetCnfBean> entry : srcConfigMap.entrySet()) {
                                            PatchPetImageParams imageParams = new PatchPetImageParams();
                                            PetCnfBean bean = entry.getValue();
                                            // Entries skipped here or by the angle check are not
                                            // counted in result, so the success check after the
                                            // loop will not pass.
                                            if (bean == null) {
                                                continue;
                                            }
                                            String srcPath = entry.getKey();
                                            PicInfoBean picinfoBean = bean.getPicInfo();
                                            if (picinfoBean == null) {
                                                continue;
                                            }
                                            imageParams.setHeadImgW(picinfoBean.getImgWidth());
                                            imageParams.setHeadImgH(picinfoBean.getImgHeight());

                                            // The output keeps the source's last two segments
                                            // under PET/startTime, e.g. source ".../goleft/1.png"
                                            // becomes "<PET>/<startTime>/goleft/1.png".
                                            String[] srcSlits = srcPath.split(File.separator);
                                            if (srcSlits.length > 1)
                                                imageParams.setFilePath(
                                                        PrisaviaDirManager.getDirPath(PrisaviaDir.PET) +
                                                                File.separator + startTime +
                                                                File.separator +
                                                                srcSlits[srcSlits.length - 2] +
                                                                File.separator +
                                                                srcSlits[srcSlits.length - 1]
                                                );

                                            PicInfoBean.Point iPoint = picinfoBean.getPointF();

                                            // Without a point in the config, the target position
                                            // is left unset on imageParams.
                                            if (iPoint != null) {
                                                //目标点
                                                imageParams.setRealTargetX(iPoint.getX());
                                                imageParams.setRealTargetY(iPoint.getY());
                                            }
                                            int angel = 0;
                                            // A non-numeric angle sends an error event and skips
                                            // only this image; the loop goes on with the rest.
                                            try {
                                                angel = Integer.parseInt(picinfoBean.getAngel());

                                            } catch (Exception e) {
                                                LogUtils.e(TAG, pid + "角度参数设置有误");
                                                sendError(pid + "角度参数设置有误");
                                                e.printStackTrace();
                                                continue;
                                            }
                                            //旋转角度
                                            imageParams.setRotate(angel);

                                            LogUtils.e(TAG, "bitMap 绘制参数:" + bean.toString());
                                            // Draws the head image onto the source image with the
                                            // size, target point and rotation set on imageParams.
                                            Bitmap bitmap = PatchFileUtils.overly(srcPath, headUrl, picinfoBean.getImgHeight(), imageParams);
                                            LogUtils.e(TAG, "bitMap 绘制完成: h:" + bitmap.getHeight() + " w:" + bitmap.getWidth());
                                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                                            // PNG is lossless, so the quality argument 0 has no
                                            // effect on the output.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
                                            byte[] bytes = out.toByteArray();

                                            // Splits the output path at its last separator into
                                            // the folder to create and the file name.
                                            int lastIndex = imageParams.getFilePath().lastIndexOf(File.separator);

                                            String dirPath = imageParams.getFilePath().substring(0, lastIndex);

                                            File file = new File(dirPath);
                                            LogUtils.e(TAG, "文件夹生成中:" + dirPath);
                                            try {

                                                // Creates PET/startTime and its subfolder on the
                                                // first image written into them.
                                                if (!file.exists())
                                                    file.mkdirs();

                                                String fileName = imageParams.getFilePath().substring(lastIndex + 1);
                                                LogUtils.e(TAG, "文件生成中:" + fileName);
                                                try (FileOutputStream fos =
                                                        new FileOutputStream(file + File.separator + fileName)) {
                                                    fos.write(bytes);
                                                }
                                                result++;
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                LogUtils.e(TAG, "bitMap 生成失败:" + e.getMessage());
                                                sendError("bitMap 生成失败:" + e.getMessage());
                                                //生成文件失败了 暂时没有实现回退机制
                                            }
                                        }

                                        // Success needs every mapped image written and at least
                                        // one mapping. An empty map ends the run with an error
                                        // event.
                                        if (result == srcConfigMap.size() && !srcConfigMap.isEmpty()) {
                                            // Preview mode reports success with no zip and no
                                            // cover; the images stay in PET/startTime.
                                            if (isPre) {
                                                sendSuccess(startTime, true,null,null);
                                            } else {
                                                //压缩输出
                                                String compressPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);
                                                File cacheFile = new File(compressPath);
                                                File[] cacheFIles = cacheFile.listFiles();
                                                for (File ft : cacheFIles) {

                                                    //将原来的zip删除
                                                    if (ft.getName().endsWith(".zip")) {
                                                        ft.delete();
                                                    }
                                                }
                                                String petResUrl = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + File.separator + startTime;
                                                // Compresses the whole PET/startTime folder into the
                                                // ad cache directory; a null return is treated as
                                                // failure.
                                                String resultZipPath = Zip4jUtils.INSTANCE.compressZip4j(
                                                        petResUrl, compressPath+ File.separator);
                                                if (resultZipPath != null) {
                                                    sendSuccess(startTime, false, resultZipPath,petName);
                                                } else {
                                                    // A failed compression is logged and reported
                                                    // as an error event.
                                                    LogUtils.e(TAG, "压缩失败");
                                                    sendError("压缩失败");
                                                }
                                            }
                                        } else if (srcConfigMap.isEmpty()) {
                                            sendError(pid + "资源与配置不匹配,请联系管理员");
                                        }
                                    }


                                }
                        )

                );
        LogUtils.e(TAG, "开始下载");
        PetResDownloadManager.getInstance().download(params);
    }

    /**
     * Error events always carry code -1 and preview false, whatever the run's mode, and carry no
     * pid.
     */
    private void sendError(String error) {
        PatchPetEvent event = new PatchPetEvent();
        event.setCode(-1);
        event.setErrorMsg(error);
        event.setPre(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Success events carry code 0 and use startTime as their pid, so the receiver gets the output
     * folder name, not the pet id.
     */
    private void sendSuccess(long startTime, boolean isPre, String zipPath,String petName) {
        PatchPetEvent event = new PatchPetEvent();
        event.setCode(0);
        event.setPid(startTime);
        event.setPre(isPre);
        event.setZipPath(zipPath);
        event.setPetName(petName);
        //预览模式不设置封面
        if (!isPre) {
            // Removes ".zip" and swaps the ad cache directory for the PET directory, so a zip at
            // "<AD_CACHE>/X.zip" leads to the cover folder "<PET>/X/goleft".
            String coverPath = zipPath.replace(".zip", "");
            String newPath = coverPath.replace(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE),
                    PrisaviaDirManager.getDirPath(PrisaviaDir.PET));

            File coverDirs = new File(newPath + File.separator +
                    "goleft");
            File[] coverFiles = coverDirs.listFiles();
            // The cover is the first entry listFiles returns, and File.listFiles guarantees no
            // order. With no folder or no files, coverPath stays unset.
            if (coverFiles != null && coverFiles.length > 0) {
                File coverPic = coverFiles[0];
                event.setCoverPath(coverPic.getAbsolutePath());
            }
        }

        EventBus.getDefault().post(event);
    }

    /**
     * Deletes the directory's contents depth-first, then the directory itself. Returns false for
     * null or for a path that is not a directory; returns true if it does not exist. It stops at
     * the first entry that cannot be deleted and returns false, leaving the remaining entries in
     * place.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        // 目录不存在返回true
        if (!dir.exists()) {
            return true;
        } else {
            // 不是目录返回false
            if (!dir.isDirectory()) {
                return false;
            }
        }
        // 现在文件存在且是文件夹
        // 删除目录下的所有内容
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

}
