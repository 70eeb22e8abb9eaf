/*
 * Service for op "h5" that sends stored output files to mobile clients. "entry_report" finds a
 * file entry by id and flushes it after login and privilege checks, and "entry_cprurl" flushes a
 * scheduled task's output by task name after a login check. In both cases an unauthenticated
 * caller first gets an auto-login attempt, and is routed to route2Cpr if still unauthenticated.
 * Any other cmd writes nothing.
 */
package com.fr.wei.plugin.h5reportnew.server.web.service;

import com.fr.fs.cache.EntryTypeAndID;
import com.fr.fs.control.UserControl;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.fs.web.DirectOutputFileProcessor;
import com.fr.fs.web.OutputFileProcessor;
import com.fr.fs.web.platform.entry.FileEntry;
import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.fs.web.service.FSEntryService;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.general.ComparatorUtils;
import com.fr.schedule.task.ScheduleTask;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;
import com.fr.wei.plugin.h5reportnew.server.util.Html5FSUtils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5MobileCprService extends AbstractFSAuthService {

    public Html5MobileCprService() {

    }

    @Override
    public String actionOP() {
        return "h5";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID)
            throws Exception {
        if (checkDispatch(req, res, sessionID)) {
            return;
        }

        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");

        // cmd is matched exactly, so a missing cmd or different casing falls through both branches
        // and produces no response.
        if (ComparatorUtils.equals(cmd, "entry_report")) {
            entryCprWithEntryId(req, res);
        } else if (ComparatorUtils.equals(cmd, "entry_cprurl")) {
            entryCprWithTaskName(req, res);
        }
    }

    private void entryCprWithEntryId(HttpServletRequest req, HttpServletResponse res) throws Exception {
    	// The "id" parameter is turned into a type and an id. Only type "1" is handled below, and
    	// any other type returns without output.
    	EntryTypeAndID entryTypeAndID = FSEntryService.dealWithEntryInfo(WebUtils.getHTTPRequestParameter(req, "id"));
    	
    	Map<String, Object> map = new HashMap<String, Object>();
    	
        boolean isFileType = ComparatorUtils.equals(entryTypeAndID.getType(), "1");
        if (isFileType) {
        	FileEntry fileEntry = (FileEntry) ScheduleContext.createDAOSession().load(FileEntry.class, entryTypeAndID.getId());
        	// entryID is "1" followed by the file's id, for example id 42 gives "142".
        	map.put("entryID", "1" + fileEntry.getId());
        	// autoLogin runs only for an unauthenticated request because of the short-circuit &&.
        	// If isLoginNeedRedirect returns true for its result and the map, the method stops and
        	// leaves the response to that redirect.
        	if (Html5FSUtils.isUserNoAuthenticate(req) && Html5LoginUtil.isLoginNeedRedirect(Html5LoginUtil.autoLogin(req, res), map)) {
        		return;
        	}
        	
        	// The check is repeated because the auto-login above may have authenticated the
        	// request.
        	if (Html5FSUtils.isUserNoAuthenticate(req)) {
        		Html5RouterManager.route2Cpr(req, res);
        		return;
        	}
        	
            // The privilege check uses the parsed type and id, not the entryID string built above.
            if (!UserControl.getInstance().hasEntryPrivilege(ServiceUtils.getCurrentUserID(req), entryTypeAndID.getType(), entryTypeAndID.getId())) { // 如果没有该对象权限
                Html5RouterManager.route2NoPrivilegeHtml(res);
                return;
            }
           
            // A blank path, or no registered OutputFileProcessor, ends the request without writing
            // anything.
            if (StringUtils.isNotBlank(fileEntry.getPath())) {
                OutputFileProcessor frs = (OutputFileProcessor) StableFactory.getMarkedInstanceObjectFromClass("OutputFileProcessor", OutputFileProcessor.class);
                if (frs != null) {
                	 frs.flush(fileEntry, req, res);
                }
               
            }
        }
    }

    private void entryCprWithTaskName(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String taskName = WebUtils.getHTTPRequestParameter(req, "taskName");

        // Unlike entryCprWithEntryId, the autoLogin result is ignored. Only the re-check below
        // decides whether to continue.
        if (Html5FSUtils.isUserNoAuthenticate(req)) {
        	Html5LoginUtil.autoLogin(req, res);
        }
        
        if (Html5FSUtils.isUserNoAuthenticate(req)) {
            Html5RouterManager.route2Cpr(req, res);
            return;
        }
        
        // The task lookup runs even for an empty taskName. Only the first task with that name
        // supplies the reportlet path.
        List tasks = ScheduleContext.createDAOSession().listByFieldValue(ScheduleTask.class, "name", taskName);
        if (!tasks.isEmpty()) {
            // The path is set as request attribute "tempName" before the flush below, so the
            // processor runs with it already on the request.
            req.setAttribute("tempName", ((ScheduleTask) tasks.get(0)).getReportletPath());
        }
        // An empty taskName, or no registered DirectOutputFileProcessor, writes no output.
        if (StringUtils.isNotEmpty(taskName)) {
            DirectOutputFileProcessor frs = (DirectOutputFileProcessor) StableFactory.getMarkedInstanceObjectFromClass("DirectOutputFileProcessor", DirectOutputFileProcessor.class);
            if (frs != null) {
                frs.flush(taskName, req, res);
            }
        }
    }
}
