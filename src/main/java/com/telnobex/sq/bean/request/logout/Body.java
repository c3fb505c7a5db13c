/*
 * Holds no fields or methods; an instance carries no request data.
 */
package com.telnobex.sq.bean.request.logout;

public class Body {
}
