// Stand-in for Doodle's IDoodleColor: the colour strokes are drawn in.
package cn.hzw.doodle.core;

public interface IDoodleColor {
}
