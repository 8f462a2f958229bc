/*
 * Posts a follow operation on another user to the follow endpoint and hands back the raw response
 * text as a String. follow writes ouid and operate into the inherited parameter and then calls
 * excute. createParser replaces the JSON bean parser from HoroscopeRequest with NotJsonParse, so
 * no model object is built.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class FollowRequest extends HoroscopeRequest<FollowRequest.FollowParameter, String> {

  public static class FollowParameter extends BasePostParameter {
    public FollowParameter(String url) {
      super(url);
    }

    @HttpReq(httpParams = "ouid", httpType = HttpReq.HttpType.PostJson)
    public long ouid;
    @HttpReq(httpParams = "operate", httpType = HttpReq.HttpType.PostJson)
    public int operate;
  }

  public static final String URL = PrisaviaConstants.host + "/pet/v1/user/follow";

  public FollowRequest() {
    super(URL);
  }

  /**
   * Both values are copied into the parameter before excute runs, since the request is built from
   * that object. operate is passed through unchecked.
   */
  public void follow(long ouid, int operate, HttpDefaultListener<String> listener) {
    parameter.ouid = ouid;
    parameter.operate = operate;
    excute(listener);
  }

  /**
   * Overrides the FastJson default in HoroscopeRequest, so the listener receives the response body
   * as a String.
   */
  @Override
  public HttpParameterApi<FollowParameter, String> createParser(final FollowParameter parameter) {
    return new NotJsonParse<>(parameter);
  }

}
