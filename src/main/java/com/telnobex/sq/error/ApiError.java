package com.telnobex.sq.error;

/**
 * A failed request as the user-manage tree shows it: it shows its message.
 */
public class ApiError extends Exception {
}
