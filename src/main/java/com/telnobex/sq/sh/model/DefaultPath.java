/*
 * Static path holder, null until assigned, read by each new BaseParam as its reportPath.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class DefaultPath implements Serializable {
    public static String path;
}
