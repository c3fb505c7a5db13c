/*
 * Exception that carries a cause plus an error message, an int code and an int status for callers
 * to read.
 */
package com.telnobex.sq.error;

public class ApiException extends Exception {
    private String message;

    private int code;

    private int status;

    public ApiException(Throwable e) {
        super(e);
        // Copied from the cause, so getErrorMessage can differ from getMessage, which Exception
        // derives from the cause's toString. A null cause throws here.
        message = e.getMessage();
    }

    public ApiException(Throwable e, int code) {
        super(e);
        this.code = code;
        this.message = e.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
