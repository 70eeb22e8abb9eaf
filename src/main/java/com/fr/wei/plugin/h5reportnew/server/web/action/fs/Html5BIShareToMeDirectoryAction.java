/*
 * Answers the h5_bi_share_to_me command with a JSON object whose "directory" array holds the BI
 * reports shared to the requesting user, as VT4FBI.getSharedReports gives them for the user ID
 * from ServiceUtils.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.bi.conf.VT4FBI;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 其他用户分享给当前登录用户的 BI 报表
 */
public class Html5BIShareToMeDirectoryAction extends ActionNoSessionCMD {

	@Override
	public String getCMD() {
		return "h5_bi_share_to_me";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		JSONObject reportsJson = JSONObject.create();
		JSONArray directory = JSONArray.create();
		// 没有 BI 时返回空目录
		if (Html5FSJSONAction.isBI()) {
			directory = VT4FBI.getSharedReports(ServiceUtils.getCurrentUserID(req));
		}
		reportsJson.put("directory", directory);

		// The object is printed as text, and the writer is flushed and closed, which ends the
		// response.
		PrintWriter writer = WebUtils.createPrintWriter(res);
		writer.print(reportsJson);
		writer.flush();
		writer.close();
	}

}
