// Stand-in for Doodle's DoodleShape: a free-hand line or a straight arrow.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE, ARROW
}
