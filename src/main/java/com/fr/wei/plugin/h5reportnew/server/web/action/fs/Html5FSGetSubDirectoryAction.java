/*
 * Handles "h5_fs_sub_dir". It reads a folder id from the "id" parameter, lists that folder's
 * reports for the current user and device through Html5FSUtils.getDirectoryReports, and writes the
 * result as a bare JSON object under the "directory" key.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.fs.control.EntryControl;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Device;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5FSUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSGetSubDirectoryAction extends ActionNoSessionCMD {
	
	@Override
	public String getCMD() {
		return "h5_fs_sub_dir";
	}
	
	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		long userId = ServiceUtils.getCurrentUserID(req);// 登录用户
		Device device = WebUtils.getDevice(req);
		String parentID = WebUtils.getHTTPRequestParameter(req, "id");

		JSONObject reportsJson = JSONObject.create();

		// A missing or empty id, or the literal text "null", skips the lookup, so the reply is
		// just {}. A non-numeric id makes Long.valueOf throw NumberFormatException.
		if (StringUtils.isNotEmpty(parentID) && !ComparatorUtils.equals("null", parentID)) {
			long fileEntryId = Long.valueOf(parentID);
			// The last flag is always false here, whereas Html5FSJSONAction derives it from the
			// theme.
			reportsJson.put("directory", Html5FSUtils.getDirectoryReports(EntryControl.getInstance().getFolderNode(fileEntryId), userId, device, false));
		}

		PrintWriter writer = WebUtils.createPrintWriter(res);
		writer.print(reportsJson);
		writer.flush();
		writer.close();
	}

}
