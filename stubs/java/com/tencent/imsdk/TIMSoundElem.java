// Replaces Tencent IM's TIMSoundElem: a voice element pointing at a local sound file.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
