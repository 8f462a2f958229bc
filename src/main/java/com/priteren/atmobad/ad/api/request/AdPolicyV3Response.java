/*
 * Payload of the v3 policy call, combining a list of policies with a list of position results so
 * that one request returns both. Either list stays null until it is set or decoded.
 */
package com.priteren.atmobad.ad.api.request;

import java.util.List;

public class AdPolicyV3Response {

    public List<AdPolicyResponse> adPolicies;

    public List<AdPositionDyV2Response> positions;

    public List<AdPolicyResponse> getAdPolicies() {
        return adPolicies;
    }

    public List<AdPositionDyV2Response> getPositions() {
        return positions;
    }

    public void setAdPolicies(List<AdPolicyResponse> adPolicies) {
        this.adPolicies = adPolicies;
    }

    public void setPositions(List<AdPositionDyV2Response> positions) {
        this.positions = positions;
    }
}
