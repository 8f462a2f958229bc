/*
 * Requests a random pet as PetData from the random pets endpoint. It uses BasePostParameter as it
 * is, because no fields of its own are posted. load only dispatches.
 */
package com.allarel.couplepets.api.request;

import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

public class PetRandomRequest extends HoroscopeRequest<BasePostParameter, PetData> {

  public static String URL = PrisaviaConstants.host + "/pet/v1/pets/random";

  public PetRandomRequest() {
    super(URL);
  }

  public void load(HttpDefaultListener<PetData> httpListener) {

    excute(httpListener);
  }

}
