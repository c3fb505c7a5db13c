/*
 * Holds a tag, a label and an untyped payload that readers must cast.
 */
package com.telnobex.sq.sh.model;

public class TaggedValue{
    public String tag;
    public String label;
    public Object payload;
}
