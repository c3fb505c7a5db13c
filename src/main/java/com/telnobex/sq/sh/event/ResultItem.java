/*
 * Carries one display result whose filled fields depend on the constructor used. level is the only
 * field that every constructor sets, and fields a constructor skips stay null.
 */
package com.telnobex.sq.sh.event;

import java.util.List;

public class ResultItem
{
    public List<String> options;
    public List<String> choices;
    public String title;
    public String subtitle;
    public String summary;
    public String image;
    public String link;
    public int level;

    /**
     * subtitle is not a parameter here, so it stays null with this constructor.
     */
    public ResultItem(List<String> options,List<String> choices,String title,String summary,String image,String link, int level)
    {
        this.title=title;
        this.summary=summary;
        this.image=image;
        this.link=link;
        this.options=options;
        this.choices=choices;
        this.level=level;
    }

    /**
     * Sets only level and leaves every text and list field null.
     */
    public ResultItem(int level)
    {
        this.level=level;
    }

    public ResultItem(String title,String subtitle, int level)
    {
        this.title=title;
        this.subtitle=subtitle;
        this.level=level;
    }
}
