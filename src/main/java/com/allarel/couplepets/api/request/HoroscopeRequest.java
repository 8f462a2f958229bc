/*
 * Base class for the app's API requests. It adds a timestamp header and a derived signature header
 * to the headers from the superclass, defaults to a FastJson parser for the request's bean class,
 * and logs the request URL whenever a request is executed. Subclasses supply a URL and a parameter
 * type, fill the inherited parameter, and then call excute. Those that return plain text override
 * createParser.
 */
package com.allarel.couplepets.api.request;

import android.util.Base64;

import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.network.request.annotation.AnnotationRequest;
import com.prisavia.library.base.network.request.annotation.BaseHttpParameter;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.allarel.couplepets.api.parse.FastJsonParse;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class HoroscopeRequest<P extends BaseHttpParameter, T> extends AnnotationRequest<P, T> {

  public HoroscopeRequest(String url) {
    super(url);
  }

  // 添加时间戳和签名请求头
  public HashMap<String, String> createHead() {
    HashMap<String, String> head = super.createHead();
    try {
      // Both headers come from this one clock reading, so prisavia_s always matches prisavia_t.
      // The signature is built from the time plus a fixed suffix, encoded to UTF-8 bytes and then
      // to Base64 with DEFAULT flags, which adds a trailing newline. String.hashCode is applied to
      // that text and the result is sent as a signed decimal int.
      long time = System.currentTimeMillis();
      byte[] ids = ("" + time + "_SIGN_SALT_PLACEHOLDER").getBytes("utf-8");
      int src = new String(Base64.encode(ids, Base64.DEFAULT), "utf-8").hashCode();

      head.put("prisavia_t", "" + time);
      head.put("prisavia_s", "" + src);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return head;
  }

  /**
   * Builds T from the bean class given by getClazzBean. The anonymous subclass's parseJson passes
   * straight to FastJsonParse.
   */
  public HttpParameterApi<P, T> createParser(P parameter) {
    return new FastJsonParse<P, T>(parameter, getClazzBean(), true){
      public T parseJson(String json, JSONObject jsonObject) throws HttpResultErrorException {
        return super.parseJson(json, jsonObject);
      }
    };
  }

  @Override
  public void excute(HttpListener<T> listener) {
    // The URL is logged at info level only after super.excute returns.
    super.excute(listener);
    Logger.i(getReuqestURL().toString());
  }
}
