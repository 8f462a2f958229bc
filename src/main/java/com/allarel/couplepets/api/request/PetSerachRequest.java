/*
 * Searches pets by name and parses the matches into PetData with the inherited FastJson parser.
 * load sets petName on the inherited parameter and then calls excute.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

/**
 * Description： 搜索宠物
 */
public class PetSerachRequest extends HoroscopeRequest<PetSerachRequest.PetSerachParameter, PetData> {

  public static class PetSerachParameter extends BasePostParameter {

    public PetSerachParameter(String url) {
      super(url);
    }

    @HttpReq(httpParams = "petName", httpType = HttpReq.HttpType.PostJson)
    public String petName;
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/pets/search";

  public PetSerachRequest() {
    super(URL);
  }

  /**
   * petName is passed through as given, with no trimming or empty check, so null or "" reach the
   * parameter unchanged.
   */
  public void load(String petName, HttpDefaultListener<PetData> httpListener) {
    parameter.petName = petName;
    excute(httpListener);
  }
}
