/*
 * Orders forum replies by creation time, oldest first, when sorting SqForumReplyDtoList objects.
 */
package com.telnobex.sq.sh.adapter;

import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;

import java.util.Comparator;

public class ForumReplyTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2){
            // Both arguments are cast, so any other element type throws ClassCastException; equal
            // times return 0, which keeps their order under a stable sort.
            if(((SqForumReplyDtoList) o1).getCrttime() > ((SqForumReplyDtoList) o2).getCrttime())
                return 1;
            else if(((SqForumReplyDtoList) o1).getCrttime() < ((SqForumReplyDtoList) o2).getCrttime())
                return -1;
            else
                return 0;
        }
}
