/*
 * Pairs a sid with an int eventID on top of BaseRequest, which supplies the uid read when the
 * object is built.
 */
package com.allarel.couplepets.apiv2.report.request;

import com.allarel.couplepets.apiv2.request.BaseRequest;

public class EventScriptRequest extends BaseRequest {
    public long sid;
    public int eventID;

    /**
     * There is no empty constructor, so both values must be given here; the setters can change
     * them later.
     */
    public EventScriptRequest(long sid, int eventID) {
        this.sid = sid;
        this.eventID = eventID;
    }

    public int getEventID() {
        return eventID;
    }

    public long getSid() {
        return sid;
    }


    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }
}
