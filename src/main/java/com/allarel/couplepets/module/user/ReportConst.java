/*
 * Chinese labels for reporting: the report target types, the report reasons and the chat menu
 * entries. The single-string constants repeat entries of those arrays as standalone values.
 */
package com.allarel.couplepets.module.user;

public class ReportConst {

    public static String[] REPORT_TYPE = {"昵称" ,"签名" , "聊天"};

    public static String[] REPORT_CONTENT = {"含有色情低俗信息" ,"涉嫌广告宣传" ,"辱骂/人身攻击" , "含有违法内容"};

    public static String[] REPORT_CHAT = {"查看主页" , "举报"};

    public static final String CHAT_REPORT = "举报";

    public static final String CHAT_REPORT_SEXY = "含有色情低俗信息";

    public static final String CHAT_REPORT_AD = "涉嫌广告宣传";

    public static final String CHAT_REPORT_ATTACK =  "辱骂/人身攻击";

    public static final String CHAT_REPORT_ILLEGAL = "含有违法内容";

    public static final String CHAT_SEE_USER_HOME = "查看主页";


}
