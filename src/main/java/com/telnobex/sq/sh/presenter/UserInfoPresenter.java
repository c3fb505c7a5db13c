package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;

import java.io.File;

/**
 * Requests of the login, start, personal centre, scan and report screens; each names the call it
 * sends and reports its answer to the screen's MainView or VersionView.
 */
public interface UserInfoPresenter extends Releasable {

    /**
     * The avatar is passed as a File. Reading and sending it are left to the implementation.
     */
    void uploadAvatar(File f);

    void updateUserHead(final String imgUrl);

    void loadAppUrlList(String userName, final String userPwd);

    void updatePassword(String accessToken, final String userPwd, String oldPwd);

    void login(String userName, final String userPwd, String deviceId, String umDeviceId);

    /**
     * The platform is an int, while the version is a String. The two are separate arguments and
     * are not derived from each other here.
     */
    void insertLoginLog(String loginName, String name, String nickName, final int platform, String version, String os, String sysVersion);

    void loadSecretUrl();

    void deleteUserDevice(String userId, String deviceId, String accessToken, String key);

    void bindPhone(String phoneNum, final String code);

    void loginByCode(String phoneNum, String code, String deviceId);

    void loadCardItems(String askKey, final int pageNum);

    void loadReportTree(final String accessToken);

    void loadGoodsByIdOrBarCode(String goodsId, final String barCode);

    void requestCode(final String phoneNum);

    void relieveBindUmDevice(String userId, final String url);

    void loadQuickReportHeads(String askKey);

    void loadGoodsByBarCode(String barCode);

    void updateWechatPush(String isWechatPush);

    void loadUserBelongStores(final String accessToken);

    void loadUserInfo(String accessToken, int mode);

    void loadNewVersion(String orgId, int versionCode, String userNameDefined);

    void checkAppVersion(String orgId, int versionCode, boolean initMode, String userNameDefined);

    /**
     * The whole update is passed in one UpdateUserInfoBody.
     */
    void updateUserInfo(UpdateUserInfoBody updateUserInfoBody);
}
