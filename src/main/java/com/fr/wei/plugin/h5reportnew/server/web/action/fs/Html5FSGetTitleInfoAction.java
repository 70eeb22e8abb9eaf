/*
 * Answers the h5_get_title_info command with the platform's login title under "title", added to
 * the JSON object Html5PublicUtil builds for a successful answer.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.fs.FSConfig;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5PublicUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSGetTitleInfoAction extends ActionNoSessionCMD {
	@Override
	public String getCMD() {
		return "h5_get_title_info";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		JSONObject js = Html5PublicUtil.createSuccessResponseJSONObject();
		// The title is looked up on every request rather than kept here, so a changed platform
		// title shows on the next call.
		js.put("title", FSConfig.getProviderInstance().getSystemAttr().getLoginTitle4FS());

		WebUtils.flushSuccessMessageAutoClose(req, res, js);
	}

}
