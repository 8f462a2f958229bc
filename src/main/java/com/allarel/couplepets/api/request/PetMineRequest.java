/*
 * Fetches the pets owned by the user with the given ouid and parses them into PetMineData with the
 * inherited FastJson parser. getPet sets ouid on the inherited parameter and then calls excute,
 * without checking the id.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetMineData;

/**
 * Description： 查询用户的宠物信息
 */
public class PetMineRequest extends HoroscopeRequest<PetMineRequest.PetMineParameter, PetMineData> {

  public static class PetMineParameter extends BasePostParameter {
    /**
     * This is the same key that FollowRequest posts for its target user.
     */
    @HttpReq(httpParams = "ouid", httpType = HttpReq.HttpType.PostJson)
    public long ouid;

    public PetMineParameter(String url) {
      super(url);
    }
  }

  public static final String URL = PrisaviaConstants.host + "/pet/v1/user/pets";

  public PetMineRequest() {
    super(URL);
  }

  public void getPet(long ouid, HttpDefaultListener<PetMineData> httpListener) {
    parameter.ouid = ouid;
    excute(httpListener);
  }
}
