/*
 * Version update callbacks: messages and URLs as Strings, download and install failures as
 * ApiException, and version Data for the update.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.error.ApiException;

public interface VersionView {
    void showMessage(String msg);

    void showDownloadFailure(ApiException e);

    void showInstallFailure(ApiException e);

    void showUrl(String url);

    void showUpdateVersion(Data respone);

    void showUserInfo(Data data);
}
