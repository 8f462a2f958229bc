// Replaces Tencent COS's CosXmlProgressListener: bytes sent so far of the whole file.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
