/*
 * Holds a base URL and three optional parameter maps (query, form POST and JSON POST), and turns
 * them into a query string, a POST body string or an Apache HttpEntity. Each put method creates
 * its LinkedHashMap on first use, so parameters keep insertion order in the output. postEncode and
 * toString check the JSON map before the form map and accept either as soon as it exists, even
 * when empty. isPost and isPostJson, by contrast, need a non-empty map.
 */
package com.prisavia.library.base.network.request;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RequestURL implements ParamEncode {

    /**
     * Mutable static used by getEncode and postEncode; the two entity builders pass a fixed
     * "UTF-8" instead.
     */
    public static String Encoding = "UTF-8";

    public String baseURL;

    public Map<String, Object> getParameter = null;
    public Map<String, Object> postParameter = null;
    public Map<String, Object> postJsonParameter = null;

    public void putGetParams(String key, Object value) {
        if (getParameter == null) {
            getParameter = new LinkedHashMap<String, Object>();
        }
        this.getParameter.put(key, value);
    }

    public void putPostParams(String key, Object value) {
        if (postParameter == null) {
            postParameter = new LinkedHashMap<String, Object>();
        }
        this.postParameter.put(key, value);
    }

    public void putPostJsonParams(String key, Object value) {
        if (postJsonParameter == null) {
            postJsonParameter = new LinkedHashMap<String, Object>();
        }
        this.postJsonParameter.put(key, value);
    }


    /**
     * 是否Post方式
     */
    public boolean isPost() {
        return postParameter != null && postParameter.size() > 0;
    }

    public boolean isPostJson() {
        return postJsonParameter != null && postJsonParameter.size() > 0;
    }


    @Override
    public String getEncode() {
        if (getParameter == null || getParameter.size() == 0) {
            return baseURL;

        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(baseURL);
            sb.append("?");
            // With baseURL "base" and query {a=1, b="x y"}, this gives "base?a=1&b=x+y"; a map
            // holding only null values still adds a bare "?".
            sb.append(URLEncodedUtils.format(getParamsList(getParameter), Encoding));
            return sb.toString();
        }
    }


    @Override
    public String postEncode() {
        // If both POST maps exist, only the JSON one is encoded: one putPostJsonParams("a",1) plus
        // any form params yields {"a":1}.
        if (postJsonParameter != null) {
            JSONObject jsonObject = new JSONObject(postJsonParameter);
            return jsonObject.toString();
        } else if (postParameter != null) {
            return URLEncodedUtils.format(getParamsList(postParameter), Encoding);
        } else {
            // toString never reaches this empty result, because it calls postEncode only when one
            // of the POST maps exists.
            return "";
        }
    }

    public HttpEntity postEntiry() {
        HttpEntity ret = null;
        try {
            // postParameter must be non-null here, since getParamsList iterates it directly and a
            // null map throws NullPointerException.
            ret = new UrlEncodedFormEntity(getParamsList(postParameter), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public HttpEntity postJsonEntiry() {
        HttpEntity ret = null;
        try {
            // The JSON text of the whole map becomes the body, and the content type is set to
            // application/json.
            StringEntity s = new UrlJsonFormEntity(postJsonParameter, "UTF-8");
            s.setContentType("application/json");
            ret = s;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public List<BasicNameValuePair> getParamsList(Map<String, Object> parameter) {
        List<BasicNameValuePair> nvps = new LinkedList<BasicNameValuePair>();
        for (Map.Entry<String, Object> entry : parameter.entrySet()) {
            // Null values are dropped, so {a=null, b=2} encodes as just "b=2"; other values are
            // sent as their toString().
            if (entry.getValue() != null) {
                nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
            }
        }
        return nvps;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nextLine = "\n";
        sb.append(nextLine);
        sb.append("********************************************************");
        sb.append(nextLine);
        sb.append("request,http method:");
        // The label follows the same JSON-first order as postEncode; the GET URL is printed in
        // every mode, followed by the body in either POST mode.
        if (postJsonParameter != null) {
            sb.append("POSTJSON");
            sb.append(nextLine);
        } else if (postParameter != null) {
            sb.append("POST");
            sb.append(nextLine);
        } else {
            sb.append("GET");
            sb.append(nextLine);
        }

        sb.append(getEncode());

        if (postParameter != null || postJsonParameter != null) {
            sb.append(nextLine);
            sb.append("entry:");
            sb.append(nextLine);
            sb.append(postEncode());
        }
        sb.append(nextLine);
        sb.append(nextLine);
        sb.append("********************************************************");
        sb.append(nextLine);
        return sb.toString();
    }


}
