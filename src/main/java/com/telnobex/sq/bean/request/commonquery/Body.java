/*
 * An empty payload class with no fields or methods to fill.
 */
package com.telnobex.sq.bean.request.commonquery;

public class Body {
}
