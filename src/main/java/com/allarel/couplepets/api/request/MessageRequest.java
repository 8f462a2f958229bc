/*
 * Fetches one page of the user's message list and parses it into MessageListData with the default
 * parser inherited from HoroscopeRequest.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.MessageListData;

public class MessageRequest extends HoroscopeRequest<MessageRequest.MessageListParameter, MessageListData> {

  public static class MessageListParameter extends BasePostParameter {
    /**
     * page is posted as a String even though callers pass an int. getMessageList converts it with
     * String.valueOf, so page 2 goes out as "2".
     */
    @HttpReq(httpParams = "page", httpType = HttpReq.HttpType.PostJson)
    public String page;

    public MessageListParameter(String url) {
      super(url);
    }
  }

  public static final String URL = PrisaviaConstants.host + "/pet/v1/msg/load";

  public MessageRequest() {
    super(URL);
  }

  /**
   * There is no range check, so a page of 0 or a negative page is sent as given.
   */
  public void getMessageList(int page, HttpDefaultListener<MessageListData> httpListener) {
    parameter.page = String.valueOf(page);
    excute(httpListener);
  }
}
