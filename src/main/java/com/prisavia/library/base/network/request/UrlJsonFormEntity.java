/*
 * String entity whose body is the JSON text of a parameter map; the one-argument form uses
 * StringEntity's default charset instead of a given encoding.
 */
package com.prisavia.library.base.network.request;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class UrlJsonFormEntity extends StringEntity {

	public UrlJsonFormEntity(Map<String, Object> params, String encoding) throws UnsupportedEncodingException {
		super(new JSONObject(params).toString(),encoding);
	}

	public UrlJsonFormEntity(Map<String, Object> params) throws UnsupportedEncodingException {
		super(new JSONObject(params).toString());
	}

}
