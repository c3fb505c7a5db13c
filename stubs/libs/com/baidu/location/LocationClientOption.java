// Stand-in for Baidu location SDK's LocationClientOption: whether a fix should come with its address.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public LocationClientOption() {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
