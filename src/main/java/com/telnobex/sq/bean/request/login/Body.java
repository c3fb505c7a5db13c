/*
 * Collects the details one login request carries: names, password, two device identifiers, OS and
 * app versions, a user head value and three int flags. Each setter stores its argument unchanged.
 */
package com.telnobex.sq.bean.request.login;

public class Body {

    /**
     * deviceId and umDeviceId are separate fields, so a caller that wants both identifiers sent
     * must set each one.
     */
    private String deviceId;
    private String loginName;
    private String name;
    private String nickName;
    private String os;
    /**
     * platform, signFlag and type are primitive ints, so any of them left unset reads as 0, and an
     * unset value cannot be told apart from an explicit 0.
     */
    private int platform;
    private int signFlag;
    private String sysVersion;
    private int type;
    private String umDeviceId;
    private String userHead;
    private String userName;
    /**
     * The password is held as a plain String exactly as the caller passes it; no hashing or
     * trimming happens in this class.
     */
    private String userPwd;
    private String version;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUmDeviceId(String umDeviceId) {
        this.umDeviceId = umDeviceId;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
