/*
 * Holds the request code, state flags, result codes and an extras key that pages share when
 * routing through the album and pet show screens.
 */
package com.allarel.couplepets.module.feed;

/**
 * 页面数据交换管理类
 */
public final class ActivityResultManager {


    public static final int REQUEST_CODE = 10001;   //跳转请求码
    public static final int OPEN_ALBUM = 1;     //标识加载宠物秀之前需要打开相册状态
    public static final int OPEN_PET_SHOW = 3;  //标识加载宠物秀之前经过相册
    public static final int ALBUM_OK = 102;     //打开相册的返回码
    public static final String BD_RES = "BD_RES";
    public static final int RESULT_FINISH = 103;

}
