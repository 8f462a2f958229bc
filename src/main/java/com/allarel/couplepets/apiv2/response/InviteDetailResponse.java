package com.allarel.couplepets.apiv2.response;

import java.util.List;

/**
 * Invite page data: deadline of the event in ms, VIP days given today, friends invited and their
 * names, and the rules text.
 */
public class InviteDetailResponse {
    public long deadline;
    public int freeVpNum;
    public int invitedNum;
    public List<String> names;
    public String rules;

    public long getDeadline() {
        return deadline;
    }

    public int getFreeVpNum() {
        return freeVpNum;
    }

    public int getInvitedNum() {
        return invitedNum;
    }

    public List<String> getNames() {
        return names;
    }

    public String getRules() {
        return rules;
    }
}
