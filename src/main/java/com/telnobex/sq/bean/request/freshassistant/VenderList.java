/*
 * Carries one venderId string and one venderName string, each null until its setter is called; the
 * class holds no collection itself.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class VenderList {
    private String venderId ;

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getVenderId() {
        return venderId;
    }

    private String venderName ;

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getVenderName() {
        return venderName;
    }
}
