/*
 * Serializable bean of three strings and two ints, empty or zero by default.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class StringIntBean implements Serializable {
    public String name = "";
    public String value = "";
    public int count = 0;
    public String rowId = "";
    public int type = 0;

}
