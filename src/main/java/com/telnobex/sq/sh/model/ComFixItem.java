/*
 * Pairs a comfixlist Data with a commonditysummary Data; the second is written with its full name
 * because both types are called Data.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.comfixlist.Data;

public class ComFixItem {
    Data comFix;
    public Data getComFix() {
        return comFix;
    }
    public void setComFix(Data comFix) {
        this.comFix = comFix;
    }
    public void setCommodySummary(com.telnobex.sq.bean.respone.commonditysummary.Data commodySummary) {
        this.commodySummary = commodySummary;
    }
    com.telnobex.sq.bean.respone.commonditysummary.Data commodySummary;
}
