// Stand-in for iFlytek MSC's SpeechError: an error code and its description.
package com.iflytek.cloud;

public class SpeechError {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public String getErrorDescription() {
        return description + "（错误码：" + errorCode + "）";
    }
}
