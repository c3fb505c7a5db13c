// Stand-in for iFlytek MSC's Setting: the recognizer here sends no location, so the switch changes nothing.
package com.iflytek.cloud;

public class Setting {

    public static void setLocationEnable(boolean enable) {
    }
}
