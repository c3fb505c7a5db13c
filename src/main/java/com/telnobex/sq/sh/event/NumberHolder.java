/*
 * Holds one public int number given when the object is built.
 */
package com.telnobex.sq.sh.event;

public class NumberHolder
{
    public int number;
    public NumberHolder(int number)
    {
        this.number=number;
    }
}
