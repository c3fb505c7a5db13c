package com.telnobex.sq.sh.event;

/**
 * A task label or category picked on another screen: type 1 chooses the label text, 2 clears it,
 * 3 chooses a category by id and name.
 */
public class LabelSelectEvent
{
    public String text;
    public String id;
    public int type;
    public LabelSelectEvent(String text, String id, int type)
    {
        this.text=text;
        this.id=id;
        this.type=type;
    }
    public LabelSelectEvent(String text, int type)
    {
        this(text, null, type);
    }
}
