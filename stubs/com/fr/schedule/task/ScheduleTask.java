// Stand-in for the report server's API: a schedule task, its reportlet and the result file it stored.
package com.fr.schedule.task;

import org.json.JSONObject;

public class ScheduleTask {
    private final JSONObject data;

    public ScheduleTask(JSONObject data) {
        this.data = data;
    }

    public String getReportletPath() {
        return data.optString("reportlet");
    }

    public String getResultPath() {
        return data.optString("file");
    }
}
