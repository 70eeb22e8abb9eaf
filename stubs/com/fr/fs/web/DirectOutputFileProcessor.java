// Stand-in for the report server's API: writes the result file that a schedule task stored to the response.
package com.fr.fs.web;

import com.fr.fs.schedule.ScheduleContext;
import com.fr.schedule.task.ScheduleTask;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DirectOutputFileProcessor {
    public void flush(String taskName, HttpServletRequest req, HttpServletResponse res) throws Exception {
        List<Object> tasks = ScheduleContext.createDAOSession().listByFieldValue(ScheduleTask.class, "name", taskName);
        if (tasks.isEmpty()) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, "No schedule task named " + taskName);
            return;
        }
        OutputFileProcessor.write(((ScheduleTask) tasks.get(0)).getResultPath(), res);
    }
}
