/*
 * Loads the data for one house, identified by hid, and parses it into HouseData with the inherited
 * FastJson parser.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.HouseData;

public class PetHouseLoadRequest extends HoroscopeRequest<PetHouseLoadRequest.HouseLoadParamter, HouseData> {
  public static class HouseLoadParamter extends BasePostParameter {

    public HouseLoadParamter(String url) {
      super(url);
    }

    @HttpReq(httpParams = "hid", httpType = HttpReq.HttpType.PostJson)
    public long hid;
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/house/load";

  public PetHouseLoadRequest() {
    super(URL);
  }

  public void load(long hid, HttpDefaultListener<HouseData> httpListener) {
    // A hid of 0 is not written, so the field keeps its previous value. On a fresh parameter that
    // value is the Java default 0.
    if (hid != 0) {
      parameter.hid = hid;
    }
    excute(httpListener);
  }
}
