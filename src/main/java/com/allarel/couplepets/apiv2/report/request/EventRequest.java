/*
 * Request body carrying only an event id, set once by its constructor.
 */
package com.allarel.couplepets.apiv2.report.request;

import com.allarel.couplepets.apiv2.request.BaseRequest;

public class EventRequest extends BaseRequest {
    public String eventID;

    public EventRequest(String eventID) {
        this.eventID = eventID;
    }
}
