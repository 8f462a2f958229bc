/*
 * Loads the home index data and parses it into IndexData with the default FastJson parser
 * inherited from HoroscopeRequest. The only parameter it posts is bannerType, and load sets it
 * before dispatching.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.IndexData;

public class IndexLoadRequest extends HoroscopeRequest<IndexLoadRequest.IndexLoadParameter, IndexData> {


  public static class IndexLoadParameter extends BasePostParameter {

    public IndexLoadParameter(String url) {
      super(url);
    }

    @HttpReq(httpParams = "bannerType", httpType = HttpReq.HttpType.PostJson)
    public int bannerType;
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/index/load";

  public IndexLoadRequest() {
    super(URL);
  }

  /**
   * bannerType is always 1 when sent from here, so callers cannot ask for another banner type
   * through this method.
   */
  public void load(HttpDefaultListener<IndexData> httpListener) {
    parameter.bannerType = 1;
    excute(httpListener);
  }
}
