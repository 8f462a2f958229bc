package com.allarel.couplepets.apiv2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Baidu body segmentation reply: foreground is the cut-out person as a base64 PNG.
 */
public class BodySegResponse extends BaiduApiBaseResponse {
    public String foreground;
    public List<PersonInfoBean> person_info;

    public String getForeground() {
        return foreground;
    }

    public List<PersonInfoBean> getPerson_info() {
        return person_info;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PersonInfoBean {
        public float score;

        public float getScore() {
            return score;
        }
    }
}
