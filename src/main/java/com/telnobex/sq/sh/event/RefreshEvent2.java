package com.telnobex.sq.sh.event;

/**
 * Posted on EventBus so that a screen reloads; type says what changed.
 */
public class RefreshEvent2 {
    public int type;
    public String id;
    public String name;

    public RefreshEvent2(int type) {
        this.type = type;
    }

    public RefreshEvent2(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public RefreshEvent2(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
