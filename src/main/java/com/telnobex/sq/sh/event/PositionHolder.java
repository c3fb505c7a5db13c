/*
 * Holds one public int position supplied at construction.
 */
package com.telnobex.sq.sh.event;

public class PositionHolder
{
    public int position;
    public PositionHolder(int position)
    {
        this.position=position;
    }
}
