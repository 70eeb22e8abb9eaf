// Stand-in for the report server's API: the schedule's data session over the env's "files" and "tasks".
package com.fr.fs.schedule;

import com.fr.base.FRContext;
import com.fr.fs.web.platform.entry.FileEntry;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ScheduleContext {
    public static ScheduleContext createDAOSession() {
        return new ScheduleContext();
    }

    public Object load(Class<?> type, long id) throws Exception {
        List<Object> found = listByFieldValue(type, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Object> listByFieldValue(Class<?> type, String field, Object value) throws Exception {
        List<Object> found = new ArrayList<Object>();
        for (JSONObject data : FRContext.getCurrentEnv().list(type == FileEntry.class ? "files" : "tasks", field, value)) {
            found.add(type.getConstructor(JSONObject.class).newInstance(data));
        }
        return found;
    }
}
