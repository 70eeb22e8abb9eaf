/*
 * Handles "firstdata". It looks up the session for the given id, lets
 * Html5RouterManager.addFormData work on the request, and then produces the first data through the
 * mobile reportlet path for report sessions or through DefaultFormActor for form sessions.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.template;

import com.fr.form.stable.DefaultFormActor;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.core.reserve.ReportletDealWith;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5TemplateFirstDataAction extends ActionNoSessionCMD {

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
		SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionID);
		// This runs before the type check, so both branches see its effect on the request.
		Html5RouterManager.addFormData(req);

		// A session of neither type, or a null lookup result, falls through both checks and writes
		// nothing.
		if (sessionIDInfor instanceof ReportSessionIDInfor) {
			ReportletDealWith.dealWithMobile(req, res, (ReportSessionIDInfor) sessionIDInfor, null);
		} else if (sessionIDInfor instanceof FormSessionIDInfor) { // 表单
			DefaultFormActor.getInstance().dealWithFormData(req, res, sessionID);
		}
	}

	@Override
	public String getCMD() {
		return "firstdata";
	}

}
