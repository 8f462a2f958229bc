// Stands in for RxFFmpeg (native ffmpeg is not built here): commands end in onError("not supported"), media info only says whether the file can be opened.
package io.microshow.rxffmpeg;

import java.io.File;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public int runCommand(String[] command, IFFmpegListener listener) {
        listener.onError("not supported");
        return 1;
    }

    public String getMediaInfo(String path) {
        return new File(path).canRead() ? "" : "Could not open file " + path;
    }

    public void onDestroy() {
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
