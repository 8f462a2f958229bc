/*
 * Request holding formUid, zero until setFormUid is called, next to the uid that BaseRequest reads
 * from GlobalData.
 */
package com.allarel.couplepets.apiv2.request;

public class FormUidRequest extends BaseRequest {
    public long formUid;

    public FormUidRequest() {
    }


    public long getFormUid() {
        return formUid;
    }

    public void setFormUid(long formUid) {
        this.formUid = formUid;
    }
}
