package com.telnobex.sq.sh.event;

/**
 * A college tag chosen on a list screen: type 1 carries the tag's id and name, type 2 only the
 * text to search for.
 */
public class ChooseTagEvent
{
    public String tagId;
    public String tagName;
    public int type;
    public ChooseTagEvent(String tagName, String tagId, int type)
    {
        this.tagName=tagName;
        this.tagId=tagId;
        this.type=type;
    }
}
