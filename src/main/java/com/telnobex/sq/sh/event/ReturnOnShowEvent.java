package com.telnobex.sq.sh.event;

/**
 * Posted when a screen opened from the combination list closes with FLAG_CLEARCALLER_CLOSE; the list
 * then closes itself the next time it is shown.
 */
public class ReturnOnShowEvent
{
}
