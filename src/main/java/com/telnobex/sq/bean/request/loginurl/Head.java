/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.telnobex.sq.bean.request.loginurl;

public class Head {
}
