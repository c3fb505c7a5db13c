/*
 * Holds a single text string passed in at construction.
 */
package com.telnobex.sq.sh.event;

public class TextItem
{
    public String text;
    public TextItem(String text)
    {
        this.text=text;
    }
}
