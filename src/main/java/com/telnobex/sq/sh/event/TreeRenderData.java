/*
 * Bundles a total with lists of user trees and render lists. The constructor replaces the empty
 * LinkedList defaults with the given lists, so passing null leaves that field null.
 */
package com.telnobex.sq.sh.event;

import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.UserTree;

import java.util.LinkedList;
import java.util.List;

public class TreeRenderData {
    public int total;
    public List<UserTree> userTrees = new LinkedList<>();
    public List<RenderList> renderLists = new LinkedList<>();

    public TreeRenderData(int total, List<UserTree> userTrees, List<RenderList> renderLists) {
        this.total = total;
        this.userTrees = userTrees;
        this.renderLists = renderLists;
    }
}
