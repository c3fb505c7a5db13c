/*
 * Carries one public name string, null until a caller assigns it.
 */
package com.telnobex.sq.sh.event;

public class NameHolder
{
    public String name;
}
