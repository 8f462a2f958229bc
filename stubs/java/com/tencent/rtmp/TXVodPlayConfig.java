// Stands in for the Tencent LiteAV VOD player settings; the stand-in player plays nothing, so it caches nothing.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
