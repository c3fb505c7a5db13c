// Stand-in for Baidu location SDK's BDLocation: the address of a fix; a part that is unknown reads as "".
package com.baidu.location;

public class BDLocation {

    String addrStr = "", country = "", province = "", city = "", district = "", street = "";

    BDLocation() {
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
