/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.telnobex.sq.bean.respone.logindelete;

public class DeleteUserDeviceRespon {
}
