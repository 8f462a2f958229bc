/*
 * Request for a post holding text, image and video fields. scriptId and suid start at 0, and the
 * strings stay null unless set.
 */
package com.allarel.couplepets.apiv2.request;

public class PublishRequest extends BaseRequest {

    public String content;
    public String images;
    public String thumbImages; //小图地址
    public String topics;
    public String videoCover;
    public String videoUrl;
    public int videoHeight;
    public int videoWidth;
    public long scriptId = 0L;
    public long suid = 0L;

    public PublishRequest() {
    }


}
