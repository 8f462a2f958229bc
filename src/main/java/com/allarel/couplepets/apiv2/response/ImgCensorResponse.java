package com.allarel.couplepets.apiv2.response;

/**
 * Baidu image censor reply: conclusionType 1 means the image passed.
 */
public class ImgCensorResponse extends BaiduApiBaseResponse {
    public int conclusionType;

    public int getConclusionType() {
        return conclusionType;
    }
}
