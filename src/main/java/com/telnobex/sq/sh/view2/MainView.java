/*
 * Callback contract for the main flows: login and code login, bar codes, phone codes and binding,
 * app URLs, quick report heads, the report tree, card items, stores, avatar and user info updates,
 * passwords, user management and version. Results arrive as response beans with matching list or
 * Data methods, failures as ApiException, and plain text through showError, showMessage and
 * showToast. The on...Finished methods take no arguments.
 */
package com.telnobex.sq.sh.view2;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

/**
 * An implementer must supply every method here, including startView, showLoginEmpty and onCodeLoginFinished,
 * unless the class is declared abstract.
 */
public interface MainView {

    void showPasswordUpdated();

    void showPasswordEmpty();

    void showError(String text);

    /**
     * The boolean isShow travels with the message, as it does with showFailure and showVersion.
     */
    void showMessage(String msg, boolean isShow);

    /**
     * showFailure is overloaded: this form adds isShow, and the other, near the end, takes only
     * the ApiException.
     */
    void showFailure(ApiException e, boolean isShow);

    void showApiError(ApiException e);

    void showBarCode(BarCodeResponeBean respone);

    void showBarCodeData(Data data);

    void showCode(CodeBody body);

    /**
     * showCode and checkCode both take CodeBody and differ only by name; showPhone and updatePhone
     * do the same with PhoneBody.
     */
    void checkCode(CodeBody body);

    void showPhone(PhoneBody body);

    void updatePhone(PhoneBody body);

    void showAppUrl(SelectAppGetUrl respone);

    /**
     * Takes the loginurl Data list, fully qualified since Data here means the barcode class.
     */
    void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> list);

    void showLogin(LoginResponeBean respone);

    /**
     * Login failure is reported with a LoginResponeBean, not an ApiException, unlike
     * showCodeLoginFailure.
     */
    void showLoginFailure(LoginResponeBean bean);

    void showQuickReportHead(QuickReportHeadResponeBean respone);

    void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list);

    void showToast(String text);

    void showCodeLoginFailure(ApiException e);

    void showReportTreeFailure(ApiException e);

    void showReportTree(ReportTreeResponeBean respone);

    void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data);

    void showCardItems(CardItemDataResponeBean respone);

    void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list);

    void showStores(StoreResponeBean respone);

    void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list);

    /**
     * showAvatarUploadResult and showUserHeadUpdateResult share the TaskpeopleResponList type.
     */
    void showAvatarUploadResult(TaskpeopleResponList taskpeopleResponList);

    void showUserHeadUpdateResult(TaskpeopleResponList taskpeopleResponList);

    void showUpdatePwd(UpdatePwdResponeBean respone);

    void showAppUrlFailure(ApiException e);

    void showQuickReportHeadsFailure(ApiException e);

    void showUserInfo(UserInfoResponeBean respone);

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    /**
     * Data here is the version package's class, fully qualified because barcode Data is the one
     * imported.
     */
    void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isShow);

    void showCardItemsFailure(ApiException e);

    void showUserManage(UserManageBean respone);

    void showUpdateUserInfo(UpdateUserInfoRes respone);

    void showStoreListFailure(ApiException e);

    void showPasswordUpdateFailure(ApiException e);

    /**
     * getDialog returns the android.app.Dialog, and dismissDialog is a separate no-argument call.
     */
    Dialog getDialog();

    void dismissDialog();

    void showUserInfoFailure(ApiException e);

    void onLoginFinished();

    void onUserInfoFinished();

    void onPasswordUpdateFinished();

    void onStoreListFinished();

    void onReportTreeFinished();

    void showFailure(ApiException e);

    void onCardItemsFinished();

    void onQuickReportHeadsFinished();

    void onCodeLoginFinished();

    void startView();

    void showLoginEmpty();
}
