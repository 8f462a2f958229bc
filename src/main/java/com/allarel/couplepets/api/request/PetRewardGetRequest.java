/*
 * Posts an isGet flag to the pet reward endpoint and parses the reply into RewardData with the
 * default parser from HoroscopeRequest. load writes the flag into the inherited parameter and then
 * dispatches, passing true and false through unchanged.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.RewardData;

public class PetRewardGetRequest extends HoroscopeRequest<PetRewardGetRequest.PetRewardGetParamter, RewardData> {
  public static class PetRewardGetParamter extends BasePostParameter{

    public PetRewardGetParamter(String url) {
      super(url);
    }

    /**
     * Being a primitive boolean, the field has no unset state: it is either true or false.
     */
    @HttpReq(httpParams="isGet",httpType=HttpReq.HttpType.PostJson)
    public boolean isGet;
  }
  public static String URL = PrisaviaConstants.host + "/pet/v1/reward/pet/get";

  public PetRewardGetRequest() {
    super(URL);
  }

  public void load(boolean isGet, HttpDefaultListener<RewardData> httpListener) {
    parameter.isGet = isGet;
    excute(httpListener);
  }
}
