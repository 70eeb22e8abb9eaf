// Stand-in for the report server's API: a reportlet entry (a .cpt report or a .frm form).
package com.fr.fs.schedule.entry;

import org.json.JSONObject;

public class ReportletEntry {
    private final JSONObject data;

    public ReportletEntry(JSONObject data) {
        this.data = data;
    }

    public long getShowType() {
        return data.optLong("showType", 7);
    }

    public boolean isForm() {
        return data.getString("path").endsWith(".frm");
    }

    public String getDisplayName() {
        return data.getString("name");
    }
}
