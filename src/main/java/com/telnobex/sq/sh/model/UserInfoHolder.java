/*
 * Holds the user info Data and a list of ComFixItem entries.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.config.AppConstants;

import java.util.LinkedList;
import java.util.List;

public class UserInfoHolder {
    private Data userInfo;
    private List<ComFixItem> belongList = new LinkedList<>();
    public void setUserInfo(Data userInfo) {
        // Publishes the id to the static AppConstants.mobile first, so a null argument throws
        // before anything is stored.
        AppConstants.mobile = userInfo.getId();
        this.userInfo = userInfo;
    }
    public List<ComFixItem> getBelongList() {

        return belongList;
    }

}
