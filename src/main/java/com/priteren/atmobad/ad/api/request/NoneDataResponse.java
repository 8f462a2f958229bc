package com.priteren.atmobad.ad.api.request;

/**
 * 没有数据的相应
 */
public class NoneDataResponse {
}
