// Stand-in for the report server's API: an entry's type (1 file, 2 reportlet) and number.
package com.fr.fs.cache;

public class EntryTypeAndID {
    private final int type;
    private final long id;

    public EntryTypeAndID(int type, long id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }
}
