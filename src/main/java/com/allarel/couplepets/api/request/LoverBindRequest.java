/*
 * Binds or unbinds the user's partner by posting an action code to the love edit endpoint, plus a
 * code when binding. The reply is parsed into a UserBean. bind and unbind are thin public entry
 * points that both route through the private load, using ACTION_BIND or ACTION_UNBIND.
 */
package com.allarel.couplepets.api.request;

import android.text.TextUtils;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserBean;

public class LoverBindRequest extends HoroscopeRequest<LoverBindRequest.LoverBindParamters, UserBean> {

  public static class LoverBindParamters extends BasePostParameter {
    @HttpReq(httpParams = "action", httpType = HttpReq.HttpType.PostJson)
    public int action;
    /**
     * code is flagged needAddEmptyValue = false, and unbind never sets it.
     */
    @HttpReq(httpParams = "code", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public String code;

    public LoverBindParamters(String url) {
      super(url);
    }
  }

  public static final String URL = PrisaviaConstants.host + "/pet/v1/pet/love/edit";

  public static final int ACTION_BIND = 1; // 绑定TA的设备
  public static final int ACTION_UNBIND = 2; // 解绑TA的设备

  public LoverBindRequest() {
    super(URL);
  }

  /**
   * code is copied only when it is non-null and non-empty. A null or empty code leaves
   * parameter.code as it was, which on a reused instance can be the code from an earlier bind.
   */
  private void load(int action, String code, HttpDefaultListener<UserBean> httpListener) {
    parameter.action = action;
    if (!TextUtils.isEmpty(code)) {
      parameter.code = code;
    }
    excute(httpListener);
  }

  // 绑定情侣
  public void bind(String code, HttpDefaultListener<UserBean> httpListener) {
    load(ACTION_BIND, code, httpListener);
  }

  // 解绑情侣
  public void unbind(HttpDefaultListener<UserBean> httpListener) {
    // Passing null leaves the code field untouched for an unbind.
    load(ACTION_UNBIND, null, httpListener);
  }

}
