// Stand-in for Doodle's DoodleColor: a plain colour.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleColor;

public class DoodleColor implements IDoodleColor {

    final int color;

    public DoodleColor(int color) {
        this.color = color;
    }
}
