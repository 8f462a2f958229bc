/*
 * Loads the resources for one pet, keyed by pid, from the pet resources endpoint. The reply is
 * parsed into PetWallPageAvatarData with HoroscopeRequest's default FastJson parser. load writes
 * pid into the inherited parameter without checking it and then dispatches.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetWallPageAvatarData;

public class PetWallPageAvatarRequest extends HoroscopeRequest<PetWallPageAvatarRequest.WallPageAndAvatarParameter, PetWallPageAvatarData> {
  public static class WallPageAndAvatarParameter extends BasePostParameter{

    public WallPageAndAvatarParameter(String url) {
      super(url);
    }

    @HttpReq(httpParams = "pid",httpType = HttpReq.HttpType.PostJson)
    public long pid;
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/pets/res";

  public PetWallPageAvatarRequest() {
    super(URL);
  }

  /**
   * Any pid, including 0 or a negative id, is assigned and sent.
   */
  public void load(long pid, HttpDefaultListener<PetWallPageAvatarData> httpListener) {
    parameter.pid=pid;
    excute(httpListener);
  }
}
