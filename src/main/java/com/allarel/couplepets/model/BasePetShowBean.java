/*
 * Summary of one pet show: name, cover, pet names and ids.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.List;

public class BasePetShowBean implements Serializable {
    public String name;
    public long suid;
    public String cover;
    public List<String> petNames;
    public long scriptId;
    /**
     * Starts at 0 when the data omits it.
     */
    public int have = 0;


}
