/*
 * Loads keyword data into KeyWordData from the keyword endpoint. It uses BasePostParameter
 * directly because no request fields of its own are set. load simply dispatches with the inherited
 * parser and signed headers.
 */
package com.allarel.couplepets.api.request;

import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.KeyWordData;

public class PetKeywordRequest extends HoroscopeRequest<BasePostParameter, KeyWordData> {


  public static final String URL = PrisaviaConstants.host + "/pet/v1/keyword/load";

  public PetKeywordRequest() {
    super(URL);
  }

  public void load(HttpDefaultListener<KeyWordData> httpListener) {

    excute(httpListener);
  }
}
