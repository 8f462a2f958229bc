/*
 * Request carrying a pid and a list of PetCnfBean entries. The list is stored by reference, so
 * later changes to it are visible through getPetCnf.
 */
package com.allarel.couplepets.apiv2.request;

import com.allarel.couplepets.model.PetCnfBean;

import java.util.List;

public class PatchPetPicConfigRequest extends BaseRequest{
    public List<PetCnfBean> petCnf;
    public long pid;

    public List<PetCnfBean> getPetCnf() {
        return petCnf;
    }

    public long getPid() {
        return pid;
    }

    public void setPetCnf(List<PetCnfBean> petCnf) {
        this.petCnf = petCnf;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
