// Stand-in for Doodle's IDoodleShape: the shape a stroke draws.
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
