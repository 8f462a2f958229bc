/*
 * Keeps its parameters in a string map instead of fields: the constructor presets type to
 * foreground, and setImage adds the image entry. It does not extend BaseRequest, so no uid is
 * included.
 */
package com.allarel.couplepets.apiv2.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BodySegRequest {

    public static final String PARAM_KEY_IMAGE = "image";
    public static final String PARAM_KEY_TYPE = "type";

    /**
     * The reference is final but the contents can change, and getParams returns this same map.
     */
    public final Map<String, String> params = new HashMap<>();

    public BodySegRequest() {
        params.put(PARAM_KEY_TYPE, "foreground");
    }

    @Nullable
    public String getImage() {
        return params.get(PARAM_KEY_IMAGE);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @NonNull
    public String getType() {
        // Throws only if the type entry has been removed through getParams, because the
        // constructor always sets it.
        return Objects.requireNonNull(params.get(PARAM_KEY_TYPE));
    }

    public void setImage(String image) {
        params.put(PARAM_KEY_IMAGE, image);
    }
}
