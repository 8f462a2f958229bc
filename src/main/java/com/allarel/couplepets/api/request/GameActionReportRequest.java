/*
 * Reports a mini-game event to the game action endpoint, together with a game id and play time,
 * and returns the raw response text as a String. load copies its three arguments into the
 * inherited parameter and then dispatches. createParser swaps the JSON bean parser for
 * NotJsonParse.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class GameActionReportRequest extends HoroscopeRequest<GameActionReportRequest.GameActionParamters, String> {


  public static int EVENT_OPEN_PAGE = 1; // 打开小游戏页面
  public static int EVENT_CLOSE_PAGE = 2;    // 退出小游戏页面
  public static int EVENT_CLOSE_GAME = 3;    // 退出小游戏界面点击退出游戏

  /**
   * gameId and gameTime are flagged needAddEmptyValue = false, while gameEventId carries no such
   * flag.
   */
  public static class GameActionParamters extends BasePostParameter {
    @HttpReq(httpParams = "gameEventId", httpType = HttpReq.HttpType.PostJson)
    public int gameEventId;
    @HttpReq(httpParams = "gameId", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public int gameId;
    @HttpReq(httpParams = "gameTime", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public int gameTime;

    public GameActionParamters(String url) {
      super(url);
    }
  }

  public static String URL = PrisaviaConstants.host + "/pet/v1/game/action/report";

  public GameActionReportRequest() {
    super(URL);
  }

  /**
   * The EVENT_ constants hold 1, 2 and 3 for gameEventId, but load does not check the value. All
   * three fields are assigned every time, zeros included, and only then does excute send the
   * request.
   */
  public void load(int gameEventId, int gameId, int gameTime, HttpDefaultListener<String> listener) {
    parameter.gameEventId = gameEventId;
    parameter.gameId = gameId;
    parameter.gameTime = gameTime;

    excute(listener);
  }


  /**
   * Overrides the FastJson bean parser so the listener gets the response as plain text.
   */
  @Override
  public HttpParameterApi<GameActionParamters, String> createParser(final GameActionParamters paramters) {
    return new NotJsonParse<>(paramters);
  }
}
