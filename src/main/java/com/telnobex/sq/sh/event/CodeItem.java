/*
 * Holds one code string, set at construction and publicly changeable afterwards.
 */
package com.telnobex.sq.sh.event;

public class CodeItem
{
    public String code;

    public CodeItem(String code)
    {
        this.code=code;
    }
}
