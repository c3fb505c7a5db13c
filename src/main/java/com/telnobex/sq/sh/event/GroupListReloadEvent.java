package com.telnobex.sq.sh.event;

/**
 * Posted when a combination has been added, so the goods page reloads its group list.
 */
public class GroupListReloadEvent
{
}
