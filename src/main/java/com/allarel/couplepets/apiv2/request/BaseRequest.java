/*
 * Base for most request types here: each instance captures the current user's uid from GlobalData
 * when it is constructed, so built requests keep that value.
 */
package com.allarel.couplepets.apiv2.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;
import com.allarel.couplepets.global.data.GlobalData;

import org.jetbrains.annotations.NotNull;

public class BaseRequest extends CommonBaseRequest {
    /**
     * If currentUser or its user is null, constructing any subclass throws a NullPointerException.
     */
    public long uid = GlobalData.getInstance().currentUser.user.uid;

    @NotNull
    @Override
    public String toString() {
        return "BaseRequest{" +
                "uid=" + uid +
                '}';
    }
}
