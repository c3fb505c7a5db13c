package com.telnobex.sq.sh.event;

/**
 * Sent to the goods detail screen; it carries nothing.
 */
public class CommondityDetailEvent
{
}
