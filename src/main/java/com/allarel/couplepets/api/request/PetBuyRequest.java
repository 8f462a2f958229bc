/*
 * Buys a pet by posting its pid to the pet purchase endpoint and hands back the raw response text.
 * load stores pid in the inherited parameter before excute. createParser swaps HoroscopeRequest's
 * JSON bean parser for NotJsonParse, so the listener gets a String.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class PetBuyRequest extends HoroscopeRequest<PetBuyRequest.PetBuyPatamater, String> {
  public static class PetBuyPatamater extends BasePostParameter{

    public PetBuyPatamater(String url) {
      super(url);
    }

    @HttpReq(httpParams="pid",httpType = HttpReq.HttpType.PostJson)
    public long pid;
  }


  public static String URL = PrisaviaConstants.host + "/pet/v1/pets/buy";

  public PetBuyRequest() {
    super(URL);
  }

  /**
   * pid is sent unchecked, including 0.
   */
  public void load(long pid, HttpDefaultListener<String> httpListener) {
    parameter.pid = pid;
    excute(httpListener);
  }

  @Override
  public HttpParameterApi<PetBuyPatamater, String> createParser(final PetBuyPatamater patamater) {
    return new NotJsonParse<>(patamater);
  }
}
