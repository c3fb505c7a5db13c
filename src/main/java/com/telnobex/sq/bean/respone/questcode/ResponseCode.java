package com.telnobex.sq.bean.respone.questcode;

public class ResponseCode {
    private CodeBody body;

    public void setBody(CodeBody body) {
        this.body = body;
    }

    public CodeBody getBody() {
        return body;
    }
}
