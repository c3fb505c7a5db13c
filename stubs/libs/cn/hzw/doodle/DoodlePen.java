// Stand-in for Doodle's DoodlePen: BRUSH and COPY draw, ERASER brings the picture back, TEXT and BITMAP place items on a tap.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, COPY, ERASER, TEXT, BITMAP
}
