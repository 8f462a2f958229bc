/*
 * Buys a house by posting its hid to the house purchase endpoint and returns the raw response text
 * as a String. load writes hid into the inherited parameter before dispatching. createParser
 * replaces HoroscopeRequest's JSON bean parser with NotJsonParse.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class HouseBuyRequest extends HoroscopeRequest<HouseBuyRequest.HouseBuyPatamater, String> {
  public static class HouseBuyPatamater extends BasePostParameter {

    public HouseBuyPatamater(String url) {
      super(url);
    }

    @HttpReq(httpParams = "hid", httpType = HttpReq.HttpType.PostJson)
    public long hid;
  }


  public static String URL = PrisaviaConstants.host + "/pet/v1/house/buy";

  public HouseBuyRequest() {
    super(URL);
  }

  /**
   * hid is sent as given, including 0, unlike PetHouseLoadRequest, which skips a zero hid.
   */
  public void load(long hid, HttpDefaultListener<String> listener) {
    parameter.hid = hid;
    excute(listener);
  }

  /**
   * The listener receives the response body as a String rather than a parsed bean.
   */
  @Override
  public HttpParameterApi<HouseBuyPatamater, String> createParser(final HouseBuyPatamater patamater) {
    return new NotJsonParse<>(patamater);
  }
}
