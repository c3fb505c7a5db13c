/*
 * Holds only a read-only int code, with no info string and no data.
 */
package com.telnobex.sq.bean.respone.updateuserinfo;

public class UpdateUserInfoBody {
    private int code;

    public int getCode() {
        return code;
    }
}
