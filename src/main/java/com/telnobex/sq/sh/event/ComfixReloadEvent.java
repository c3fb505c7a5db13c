package com.telnobex.sq.sh.event;

/**
 * Asks the combination list to load its combinations again.
 */
public class ComfixReloadEvent
{
}
