/*
 * Wraps the server's list of forbidden entries, read from the JSON field forbiddens.
 */
package com.allarel.couplepets.apiv2.response;

import com.allarel.couplepets.model.ForbiddenBean;

import java.util.List;

public class ForbiddenResponse {
    public List<ForbiddenBean> forbiddens;

    public List<ForbiddenBean> getForbiddens() {
        return forbiddens;
    }
}
