/*
 * Groups a list of SystemList items with a list of ToolsList items. Each list is independent and
 * stays null until its setter runs.
 */
package com.telnobex.sq.bean.respone.pushset;

import java.util.List;

public class PushSetData {
    private List<SystemList> systemList;
    private List<ToolsList> toolsList;

    public List<SystemList> getSystemList() {
        return systemList;
    }

    public void setSystemList(List<SystemList> systemList) {
        this.systemList = systemList;
    }

    public List<ToolsList> getToolsList() {
        return toolsList;
    }

    public void setToolsList(List<ToolsList> toolsList) {
        this.toolsList = toolsList;
    }
}
