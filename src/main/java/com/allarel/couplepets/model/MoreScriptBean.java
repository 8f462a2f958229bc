/*
 * Wraps a list of pet show scripts, null when absent.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class MoreScriptBean {
    public List<PetShowBean> scripts;

}
