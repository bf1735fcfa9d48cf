package com.norrevex.qxz.game.base;

/**
 * App-wide values. OAID_VALUE is filled by StartActivity, QQ_NUM and WX_NUM by the user data
 * reply ("qq", "wx"), so all three are empty until then.
 */
public class Constants {

    public static String OAID_VALUE = "";

    public static String QQ_NUM = "";

    public static String WX_NUM = "";

    //邀请码的存储key
    public static final String INVITE_CODE_KEY = "invite_code";
}
