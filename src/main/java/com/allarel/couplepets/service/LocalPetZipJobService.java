/*
 * Installs the bundled pets in the background. onHandleWork prepares the cache directory and the
 * default pet data, copies two numbered asset archives into the cache, and extracts each into its
 * own folder under the pet directory. It then posts LocalPetZipUnzipEvent. Each copy catches its
 * own IOException, so a failed first archive does not stop the second, and the event is posted
 * even when a copy fails. enqueueWork is the entry point that schedules this job.
 */
package com.allarel.couplepets.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.prisavia.lib_data.utils.Zip4jUtils;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.apiv2.repostiory.PetInfoRepository;
import com.allarel.couplepets.event.LocalPetZipUnzipEvent;
import com.allarel.couplepets.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class LocalPetZipJobService extends JobIntentService {

    public final String TAG = LocalPetZipJobService.class.getSimpleName();

    public static final int UNCOMPRESS_ZIP = 1;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        PrisaviaDirManager.getDir(PrisaviaDir.AD_CACHE);
        PetInfoRepository.getInstance().initDefaultPetData();
        copyAssetAndWriteToCache(576321946695368704L, 576321958930153472L, "小聪");
        copyAssetAndWriteToCache(576321959186006016L, 576321963795546112L, "小爱");
        EventBus.getDefault().post(new LocalPetZipUnzipEvent());

    }

    private void copyAssetAndWriteToCache(long assetName, long writeName, String tips) {

        try {
            LogUtils.i(TAG, "正在解压" + tips);
            File adCacheDir = PrisaviaDirManager.getDir(PrisaviaDir.AD_CACHE);
            File cacheFile = new File(adCacheDir, writeName + "");
            if (!cacheFile.exists()) {
                if (cacheFile.createNewFile()) {
                    LogUtils.i(TAG, "createNewFile");
                }
            }
            // Try-with-resources closes both streams before extraction begins, so the archive on
            // disk is complete when Zip4j opens it. FileOutputStream also truncates any earlier
            // copy, so each run rewrites the cache file from the start.
            try (InputStream inputStream = getAssets().open(assetName + "");
                 FileOutputStream fileOutputStream = new FileOutputStream(cacheFile)) {
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // Writes only the bytes actually read on each pass until read returns -1; for
                // example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
                while ((byteCount = inputStream.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                    fileOutputStream.write(buffer, 0, byteCount);              //将读取的输入流写入到输出流
                }
                fileOutputStream.flush();
            }

            //解压本地宠物
            File zipFile = new File(adCacheDir, writeName + "");
            File petDir = PrisaviaDirManager.getDir(PrisaviaDir.PET);
            // The archive password is the MD5 of the asset name's decimal string, and the
            // extracted files land in a folder named after writeName under the pet directory.
            String password = MD5Utils.getMD5String(String.valueOf(assetName), true);
            Zip4jUtils.INSTANCE.uncompressZip4j(zipFile.getPath(), petDir.getPath() + File.separator + writeName, password);

        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void enqueueWork(Context context) {
        // JobIntentService expects one job id per service class, so every enqueue uses
        // UNCOMPRESS_ZIP. The intent carries no data because onHandleWork does not read it.
        JobIntentService.enqueueWork(context, LocalPetZipJobService.class, UNCOMPRESS_ZIP, new Intent());

    }

}
