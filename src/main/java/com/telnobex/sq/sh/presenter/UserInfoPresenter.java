package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;

import java.io.File;

/**
 * Contract for the user info screen: uploading an avatar, refreshing, updating the profile, and
 * the view-facing show methods.
 */
public interface UserInfoPresenter extends Releasable {

    /**
     * The avatar is passed as a File. Reading and sending it are left to the implementation.
     */
    void uploadAvatar(File f);

    void showNickname(final String nickname);

    void showUserPhone(String userId, final String phone);

    void showUserAddress(String userId, final String address, String city);

    void showUserCompany(String userId, final String company, String registration, String bank);

    /**
     * The age is an int, while the date of birth is a String. The two are separate arguments and
     * are not derived from each other here.
     */
    void showUserProfile(String userId, String role, String title, final int age, String gender, String note, String dob);

    void refreshUserInfo();

    void showUserRegion(String userId, String region, String city, String zone);

    void showUserCity(String userId, final String city);

    void showUserZone(String userId, String zone, String rank);

    void showUserAge(String userId, final int age);

    void showUserTitle(final String title);

    void showUserRole(String userId, final String role);

    void showUserNote(final String note);

    void showUserTag(String userId, final String tag);

    void showUserTheme(String theme);

    void showUserLanguage(String language);

    void showUserTimezone(String timezone);

    void showUserEmail(final String email);

    void showUserStatus(String userId, int level);

    void showUserLevel(String userId, int level, String id);

    void showUserBadge(String userId, int level, boolean isOfficial, String source);

    /**
     * The whole update is passed in one UpdateUserInfoBody. The single-field show methods above do
     * not send it.
     */
    void updateUserInfo(UpdateUserInfoBody updateUserInfoBody);
}
