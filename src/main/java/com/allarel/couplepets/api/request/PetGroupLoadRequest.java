/*
 * Loads a group of pets of a given petType, optionally with a pet id, and parses the reply into
 * PetData with the default FastJson parser. The two-argument load delegates with pid 0, which the
 * three-argument load treats as unset.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

public class PetGroupLoadRequest extends HoroscopeRequest<PetGroupLoadRequest.GroupLoadPatamters, PetData> {


  public static class GroupLoadPatamters extends BasePostParameter {
    public GroupLoadPatamters(String url) {
      super(url);
    }

    @HttpReq(httpParams = "petType", httpType = HttpReq.HttpType.PostJson)
    public int petType;
    /**
     * pid is flagged needAddEmptyValue = false; petType has no such flag.
     */
    @HttpReq(httpParams = "pid", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public long pid;
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/pets/more/load";

  public PetGroupLoadRequest() {
    super(URL);
  }

  public void load(int petType, HttpDefaultListener<PetData> httpListener) {
    load(petType, 0, httpListener);
  }

  public void load(int petType, long pid, HttpDefaultListener<PetData> httpListener) {
    // A zero pid leaves the field untouched rather than overwriting it. If the parameter object is
    // reused, a load(type, 42, l) followed by load(type, l) still carries pid 42.
    if (pid != 0) {
      parameter.pid = pid;
    }
    parameter.petType=petType;
    excute(httpListener);
  }
}
