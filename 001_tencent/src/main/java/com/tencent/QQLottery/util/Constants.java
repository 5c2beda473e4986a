/*
 * String constants shared across the app, including the share screenshot's file name.
 */
package com.tencent.QQLottery.util;

public class Constants {

    public static final String MTA_APP_WIDGET = "app_widget";
    
    public static final String SIGN_ACTION = "signAction";
    
    public static final String SharePictureName = "share_shot_view.png";
}
