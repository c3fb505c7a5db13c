/*
 * Enum with two constants, CMCD_COMMONDITY_ADD and CMCD_COMMONDITY_MOVE, and no other members.
 */
package com.telnobex.sq.sh.model;

public enum CommodityAction
{
    CMCD_COMMONDITY_ADD,
    CMCD_COMMONDITY_MOVE
}
