/*
 * Handles the "entry_report" command without a report session. The "id" parameter is decoded into
 * an entry type and ID, and no-cache headers are set. For a reportlet entry, its display name,
 * show type, locale and the JS bridge info go to the form router or the report router, depending
 * on isForm. The other handled type redirects the browser back to this same command with the same
 * id.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.entry;

import com.fr.fs.cache.EntryTypeAndID;
import com.fr.fs.dao.ReportletEntryDAO;
import com.fr.fs.schedule.entry.ReportletEntry;
import com.fr.fs.web.service.FSEntryService;
import com.fr.general.ComparatorUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5Manager;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5EntryReportAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "entry_report";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse resp) throws Exception {

        // The raw id is both decoded below and forwarded unchanged as entryID.
        String entryValue = WebUtils.getHTTPRequestParameter(req, "id");

        EntryTypeAndID typeAndID = FSEntryService.dealWithEntryInfo(entryValue);

        // These are the same no-cache headers that Html5PageActor sets, so entry pages are always
        // fetched fresh.
        resp.setHeader("Cache-Control", "no-cache,no-store,must-revalidate");
        resp.setHeader("Expires", "0");
        resp.setHeader("Pragma", "no-cache");

        if (ComparatorUtils.equals(Integer.valueOf(typeAndID.getType()), "2")) {
            ReportletEntry reportletEntry = ReportletEntryDAO.getInstance().findByID(typeAndID.getId());
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("entryID", entryValue);
            param.put("language", WebUtils.getLocale(req));
            param.put("customJSBridge", Html5Manager.getInstance().getCustomJSBridgeInfo());
            param.put("showType", reportletEntry.getShowType());
            // isForm picks the form router; every other reportlet goes through the report router,
            // with its display name used as the title.
            if (reportletEntry.isForm()) {
                Html5RouterManager.route2Form(req, resp, param, reportletEntry.getDisplayName());
            } else {
                Html5RouterManager.route2Report(req, resp, param, reportletEntry.getDisplayName());
            }
        } else if (ComparatorUtils.equals(Integer.valueOf(typeAndID.getType()), "1")) {
            // The redirect URL is rebuilt from the request URI plus op=h5, the command and the id
            // as received; no other query parameters from the original request are carried over.
            resp.sendRedirect(req.getRequestURI() + "?op=h5&cmd=entry_report&id=" + entryValue);
        }
    }
}
