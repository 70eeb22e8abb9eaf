/*
 * Handles "h5_fs_sub". It resolves the display name of the folder named by "id" and passes the
 * locale, the raw id and that name to Html5RouterManager.route2SubDirectoryTree, which produces
 * the response.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.fs.control.EntryControl;
import com.fr.general.ComparatorUtils;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSSubDirectoryAction extends ActionNoSessionCMD {
	@Override
	public String getCMD() {
		return "h5_fs_sub";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		String parentID = WebUtils.getHTTPRequestParameter(req, "id");
		String parentName = "";

		// With no usable id the name stays "", but parentID is still put in the map as received,
		// including null or "null".
		if (StringUtils.isNotEmpty(parentID) && !ComparatorUtils.equals("null", parentID)) {
			long fileEntryId = Long.valueOf(parentID);
            // The folder node and its folder are dereferenced directly, so the id must refer to an
            // existing folder.
            parentName = EntryControl.getInstance().getFolderNode(fileEntryId).getFolder().getDisplayName();
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("language", WebUtils.getLocale(req));
		map.put("parentID", parentID);

		Html5RouterManager.route2SubDirectoryTree(res, map, parentName);
	}
}
