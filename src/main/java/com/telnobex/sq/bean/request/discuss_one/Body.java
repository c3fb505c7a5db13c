/*
 * Holds a single topic id string, null until setTopicId is called.
 */
package com.telnobex.sq.bean.request.discuss_one;

public class Body {
    private String topicId;

    public void setTopicId(String topicId){
        this.topicId = topicId;
    }
    public String getTopicId(){
        return this.topicId;
    }
}
