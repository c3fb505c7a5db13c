/*
 * Holds a single value string passed in at construction.
 */
package com.telnobex.sq.sh.event;

public class ValueItem
{
    public String value;
    public ValueItem(String value)
    {
        this.value=value;
    }
}
