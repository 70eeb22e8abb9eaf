// Stand-in for the report server's API: writes the result file that a schedule task stored to the response.
package com.fr.fs.web;

import com.fr.fs.schedule.ScheduleContext;
import com.fr.schedule.task.ScheduleTask;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DirectOutputFileProcessor {
    public void flush(String taskName, HttpServletRequest req, HttpServletResponse res) throws Exception {
        ScheduleTask task = (ScheduleTask) ScheduleContext.createDAOSession().listByFieldValue(ScheduleTask.class, "name", taskName).get(0);
        OutputFileProcessor.write(task.getResultPath(), res);
    }
}
