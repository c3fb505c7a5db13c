/*
 * Enum of two close flags, FLAG_CLOSE and FLAG_CLEARCALLER_CLOSE, with no other members.
 */
package com.telnobex.sq.sh.model;

public enum  CloseFlag {
    FLAG_CLOSE,
    FLAG_CLEARCALLER_CLOSE
}
