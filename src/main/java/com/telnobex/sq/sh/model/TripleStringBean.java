/*
 * Serializable holder of three Strings, each empty by default.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class TripleStringBean implements Serializable {
    public String first = "";
    public String second = "";
    public String third = "";
}
