/*
 * Mutable result record emitted by COSServiceSDK.uploadObservable. ok marks success, url holds the
 * CDN URL or an empty string, and msg holds "success" or the failure message; progress stays 0
 * there.
 */
package com.allarel.couplepets.sdk.cos;

public class UploadResult {
    public int progress;
    public  String url;
    public boolean ok ;
    public String msg;

    public String getMsg() {
        return msg;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOk() {
        return ok;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
