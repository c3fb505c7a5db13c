/*
 * Carries a single public int count, which is zero until assigned.
 */
package com.telnobex.sq.sh.event;

public class CountHolder {
    public int count;
}
