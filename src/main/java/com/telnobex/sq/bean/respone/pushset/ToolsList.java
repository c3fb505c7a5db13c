/*
 * Same four read-only fields as SystemList: modelId, modelName, an int status and url. status
 * reads 0 when never set.
 */
package com.telnobex.sq.bean.respone.pushset;

public class ToolsList {
    private String modelId;
    private String modelName;
    private int status;
    private String url;

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
