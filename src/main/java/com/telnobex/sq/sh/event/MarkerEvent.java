/*
 * Empty class with no fields, so only its type tells its instances apart.
 */
package com.telnobex.sq.sh.event;

public class MarkerEvent {
}
