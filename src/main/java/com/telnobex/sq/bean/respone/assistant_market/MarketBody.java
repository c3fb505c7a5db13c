/*
 * Envelope with an int status code, an info string and a single MarketData payload, all read-only.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class MarketBody {
    private int code;
    private MarketData data;
    private String info;

    public int getCode() {
        return code;
    }

    public MarketData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
