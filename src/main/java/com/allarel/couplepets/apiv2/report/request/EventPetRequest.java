/*
 * Request body carrying an event id and a pet id, both set together by its one constructor.
 */
package com.allarel.couplepets.apiv2.report.request;

import com.allarel.couplepets.apiv2.request.BaseRequest;

public class EventPetRequest extends BaseRequest {
    public String eventID;
    public long pid;

    public EventPetRequest(String eventID, long pid) {
        this.eventID = eventID;
        this.pid = pid;
    }
}
