/*
 * Supplies the starting search state: empty texts, index 0 selected and a default hint asking the
 * user to choose a solution.
 */
package com.telnobex.sq.sh.event;

public class SearchDefaults
{
    public int selectedIndex;
    public String searchText;
    public String queryText;
    public String hintText;

    public SearchDefaults()
    {
        searchText="";
        queryText="";
        selectedIndex=0;
        hintText="选择解决方案 >";
    }
}
