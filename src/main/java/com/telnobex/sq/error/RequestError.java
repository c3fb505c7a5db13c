package com.telnobex.sq.error;

/**
 * A failed request as the goal screens show it: they show its message.
 */
public class RequestError extends Exception {
}
