// Stand-in for the report server's API: the platform's reportlet entries, from the env's platform data.
package com.fr.fs.dao;

import com.fr.base.FRContext;
import com.fr.fs.schedule.entry.ReportletEntry;

public class ReportletEntryDAO {
    private static final ReportletEntryDAO INSTANCE = new ReportletEntryDAO();

    public static ReportletEntryDAO getInstance() {
        return INSTANCE;
    }

    public ReportletEntry findByID(long id) {
        return new ReportletEntry(FRContext.getCurrentEnv().find("reportlets", "id", id));
    }
}
