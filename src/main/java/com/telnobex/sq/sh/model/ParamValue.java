/*
 * Serializable value and text pair, stored as the paramMap entries in BaseParam.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class ParamValue implements Serializable {
    public String value = "";
    public String text = "";
}
