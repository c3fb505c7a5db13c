/*
 * Empty class with no fields, so instances differ only by their type.
 */
package com.telnobex.sq.sh.event;

public class SignalEvent {
}
