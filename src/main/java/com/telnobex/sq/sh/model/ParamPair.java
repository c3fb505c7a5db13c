/*
 * Serializable String name-value pair, both empty by default.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class ParamPair implements Serializable {
    public String value = "";
    public String name = "";
}
