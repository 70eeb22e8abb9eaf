/*
 * Answers the "h5_get_auth" command with a success JSON object whose isLogin flag tells the caller
 * whether the request belongs to an authenticated user.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5FSUtils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5PublicUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSGetAuthAction extends ActionNoSessionCMD {
	@Override
	public String getCMD() {
		return "h5_get_auth";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		JSONObject js = Html5PublicUtil.createSuccessResponseJSONObject();
		// isLogin is the negation of isUserNoAuthenticate, so true means the request is
		// authenticated.
		js.put("isLogin", !Html5FSUtils.isUserNoAuthenticate(req));

		WebUtils.flushSuccessMessageAutoClose(req, res, js);
	}

}
