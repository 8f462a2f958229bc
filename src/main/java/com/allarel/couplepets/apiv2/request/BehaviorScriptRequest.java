/*
 * Request naming one pid, with equals and hashCode based only on pid. The inherited uid is
 * ignored, so two requests with the same pid compare equal whatever their uid.
 */
package com.allarel.couplepets.apiv2.request;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BehaviorScriptRequest extends BaseRequest {
    public long pid;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check rather than instanceof, so an instance of a subclass never equals a
        // BehaviorScriptRequest.
        if (o == null || BehaviorScriptRequest.class != o.getClass()) return false;
        BehaviorScriptRequest that = (BehaviorScriptRequest) o;
        return pid == that.pid;
    }

    public long getPid() {
        return pid;
    }

    /**
     * Objects.hash on a single long gives 31 plus that long's hash; for example, pid 5 yields 36.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(pid);
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    @NotNull
    @Override
    public String toString() {
        return "BehaviorScriptRequest{" +
                "pid=" + pid +
                '}';
    }
}
