/*
 * Bundles two lists, toolList and thinkList, which start null and are stored and returned as the
 * same references, with no copy, null check or other logic.
 */
package com.telnobex.sq.bean.respone.findst;

import java.util.List;

public class Data {

    private List<ToolList> toolList;
    private List<ThinkList> thinkList;

    public void setToolList(List<ToolList> toolList) {
        this.toolList = toolList;
    }

    public List<ToolList> getToolList(){
        return toolList;
    }

    public void setThinkList(List<ThinkList> thinkList) {
        this.thinkList = thinkList;
    }

    public List<ThinkList> getThinkList(){
        return thinkList;
    }

}
