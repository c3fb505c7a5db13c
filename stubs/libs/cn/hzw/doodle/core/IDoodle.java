// Stand-in for Doodle's IDoodle: the drawing surface's operations that the app calls.
package cn.hzw.doodle.core;

public interface IDoodle {
    float getUnitSize();

    void setSize(float size);

    float getSize();

    void setColor(IDoodleColor color);

    void setPen(IDoodlePen pen);

    void setShape(IDoodleShape shape);

    void setZoomerScale(float scale);

    boolean undo();

    void clear();

    void save();
}
