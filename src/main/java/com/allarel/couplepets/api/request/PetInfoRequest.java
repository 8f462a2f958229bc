/*
 * Fetches the details of one pet by pid from the pet info endpoint and parses them into PetData
 * with HoroscopeRequest's default FastJson parser. load writes pid into the inherited parameter
 * with no zero check and then dispatches.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

public class PetInfoRequest extends HoroscopeRequest<PetInfoRequest.PetInfoParameter, PetData> {
  public static class PetInfoParameter extends BasePostParameter {

    public PetInfoParameter(String url) {
      super(url);
    }

    @HttpReq(httpParams = "pid", httpType = HttpReq.HttpType.PostJson)
    public long pid;
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/pets/info";

  public PetInfoRequest() {
    super(URL);
  }

  public void load(long pid, HttpDefaultListener<PetData> httpListener) {
    parameter.pid = pid;
    excute(httpListener);
  }
}
