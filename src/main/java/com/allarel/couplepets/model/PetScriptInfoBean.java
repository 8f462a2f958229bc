/*
 * Serializable holder of a script count and two PetShowBean lists, scripts and addedScripts.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.List;

public class PetScriptInfoBean implements Serializable {
    public int scriptCount;
    public List<PetShowBean> scripts;
    public List<PetShowBean> addedScripts;
}
