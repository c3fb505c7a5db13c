/*
 * BaseParam variant adding shopName and shopType; copy() carries them and shopId after copyTo.
 */
package com.telnobex.sq.sh.model;

public class ShopParam extends BaseParam {
    public String shopName = "";
    public String shopType = "";

    @Override
    public BaseParam copy() {
        ShopParam param = new ShopParam();
        copyTo(param);
        param.shopId = shopId;
        param.shopName = shopName;
        param.shopType = shopType;
        return param;
    }
}
