/*
 * Loads the user's partner relationship data from the love load endpoint and parses it into
 * LoverRelationData with the inherited FastJson parser. The parameter type declares no fields of
 * its own, so load sends only what BasePostParameter and the base request add.
 */
package com.allarel.couplepets.api.request;

import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.LoverRelationData;

public class LoverRelationRequest extends HoroscopeRequest<LoverRelationRequest.LoverRelationParamters, LoverRelationData> {


  public static class LoverRelationParamters extends BasePostParameter {

    public LoverRelationParamters(String url) {
      super(url);
    }
  }

  public static String URL = PrisaviaConstants.host +  "/pet/v1/pet/love/load";
  public LoverRelationRequest() {
    super(URL);
  }

  public void load(HttpDefaultListener<LoverRelationData> httpListener) {

    excute(httpListener);
  }
}
