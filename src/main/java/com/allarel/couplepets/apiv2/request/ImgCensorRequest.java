/*
 * Keeps image and imgType in an object-valued parameter map instead of fields: the constructor
 * stores imgType as Integer 0, and setImage adds the image string. It does not extend BaseRequest,
 * so no uid is included.
 */
package com.allarel.couplepets.apiv2.request;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ImgCensorRequest {
    public static final String PARAM_KEY_IMAGE = "image";
    public static final String PARAM_KEY_IMG_TYPE = "imgType";

    public final Map<String, Object> params = new HashMap<>();

    public ImgCensorRequest() {
        params.put(PARAM_KEY_IMG_TYPE, 0);
    }

    @Nullable
    public String getImage() {
        // Casts on read, so a value that is not a String, put under image through getParams, makes
        // this throw ClassCastException.
        return (String) params.get(PARAM_KEY_IMAGE);
    }

    @Nullable
    public Integer getImgType() {
        return (Integer) params.get(PARAM_KEY_IMG_TYPE);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setImage(String image) {
        params.put(PARAM_KEY_IMAGE, image);
    }
}
