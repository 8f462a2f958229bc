/*
 * Reads the length of an audio or video file by preparing a MediaPlayer on it.
 */
package com.allarel.couplepets.utils;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

public class MediaUtils {
    //获取多媒体时长
    public static long getAudioDuring(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // prepare() is synchronous, and the player is released in finally on every path. The
        // duration is in milliseconds, and 0 is returned for a missing file or an IOException.
        MediaPlayer player = new MediaPlayer();
        try {
            //设置媒体文件路径，这里设置文件路径
            player.setDataSource(file.getAbsolutePath());
            //准备播放器
            player.prepare();
            //获取时长
            return player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return 0;
    }
}
