// Stand-in for Doodle's IDoodlePen: what a touch does (draw, erase, place an item).
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
