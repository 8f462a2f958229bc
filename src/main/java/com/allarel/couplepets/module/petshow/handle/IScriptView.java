/*
 * Callbacks for a show info request: success gives the missing-pet result, the position and the
 * data, and failure gives only the position.
 */
package com.allarel.couplepets.module.petshow.handle;

import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetShowInfoData;

public interface IScriptView extends IView {
    void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult resCheckResult, int position, PetShowInfoData data);

    void getPetShowInfoFailed(int position);
}
