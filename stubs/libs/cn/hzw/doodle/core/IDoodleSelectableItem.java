// Stand-in for Doodle's IDoodleSelectableItem: a placed item (the stand-in places none; the type names the listener's parameter).
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem {
}
