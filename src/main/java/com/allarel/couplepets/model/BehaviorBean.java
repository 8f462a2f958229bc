/*
 * Serializable behavior record pairing a pet id and name with its action refs and its start and
 * end border types.
 */
package com.allarel.couplepets.model;

import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class BehaviorBean implements Serializable {
    public long pid;
    public String petName;
    public List<RemoteActionRef> actionRefs;
    public String borderType;
    public String endBorderType;
    /**
     * Jackson reads and writes this field under the JSON key lockBehavior, not lock.
     */
    @JsonProperty(value = "lockBehavior")
    public int lock;
    public long behaviorId;

}
