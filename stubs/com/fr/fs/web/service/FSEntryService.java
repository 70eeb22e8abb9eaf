// Stand-in for the report server's API: reads an entry id (type character, then number).
package com.fr.fs.web.service;

import com.fr.fs.cache.EntryTypeAndID;

public class FSEntryService {
    public static EntryTypeAndID dealWithEntryInfo(String entryValue) {
        return new EntryTypeAndID(Integer.parseInt(entryValue.substring(0, 1)), Long.parseLong(entryValue.substring(1)));
    }
}
