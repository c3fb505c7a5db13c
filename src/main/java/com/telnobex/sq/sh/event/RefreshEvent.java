package com.telnobex.sq.sh.event;

/**
 * Posted on EventBus so that a screen reloads; type says what changed.
 */
public class RefreshEvent {
    public int type;
    public String id;
    public String name;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public RefreshEvent(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
