package com.allarel.couplepets.apiv2.response;

/**
 * Baidu AI tokens handed out by the server: one for body segmentation, one for the image check.
 */
public class ApiTokenResponse {
    public String faceseg_access_token;
    public String photo_check_access_token;

    public String getFaceseg_access_token() {
        return faceseg_access_token;
    }

    public String getPhoto_check_access_token() {
        return photo_check_access_token;
    }
}
