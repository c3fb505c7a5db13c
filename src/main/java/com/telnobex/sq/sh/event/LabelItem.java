/*
 * Holds a single label string supplied through the constructor.
 */
package com.telnobex.sq.sh.event;

public class LabelItem
{
    public String label;
    public LabelItem(String label)
    {
        this.label=label;
    }
}
