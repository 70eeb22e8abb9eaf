/*
 * Handles "h5_fs_json", which builds one JSON object for the client and sends it with
 * flushSuccessMessageAutoClose. The object holds the reports under the folder named by "id", a
 * flag telling whether the BI class can be loaded, and every entry of the platform parameter map
 * for the current user. getRootReports and isBI are static so they can be called without an action
 * instance.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.fs.FSConfig;
import com.fr.fs.control.EntryControl;
import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Device;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5Manager;
import com.fr.wei.plugin.h5reportnew.server.util.Html5FSUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSJSONAction extends ActionNoSessionCMD {

	@Override
	public String getCMD() {
		return "h5_fs_json";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		JSONObject reportsJson = JSONObject.create();
		reportsJson.put("rootReports", getRootReports(req));
		//增加一个参数，标示是否存在BI
		boolean isBIExisted = isBI();
		reportsJson.put("isBI", isBIExisted);
		// These entries are copied after rootReports and isBI, so a map key with either name
		// overwrites that value.
		for (Map.Entry<String, Object> entry : FSConfig.getProviderInstance().getFSParaMap(AbstractFSAuthService.getUserShowName(req), ServiceUtils.getCurrentUserID(req)).entrySet()) {
			reportsJson.put(entry.getKey().toString(), entry.getValue());
		}

		WebUtils.flushSuccessMessageAutoClose(req, res, reportsJson);
	}

	public static JSONArray getRootReports(HttpServletRequest req) throws Exception {
		long userId = ServiceUtils.getCurrentUserID(req);// 登录用户
		Device device = WebUtils.getDevice(req);
		String parentID = WebUtils.getHTTPRequestParameter(req, "id");
		// Icons are small for every theme except "grid9", which is compared ignoring case, so
		// "GRID9" also gives large icons.
		boolean isSmallIcon = !ComparatorUtils.equalsIgnoreCase(Html5Manager.getInstance().getTheme(), "grid9");
		JSONArray directoryJsonArray = JSONArray.create();


        // Without a usable id the method returns the empty array created above. A non-numeric id
        // throws NumberFormatException.
        if (StringUtils.isNotEmpty(parentID) && !ComparatorUtils.equals("null", parentID)) {
            long fileEntryId = Long.valueOf(parentID);
            directoryJsonArray = Html5FSUtils.getDirectoryReports(EntryControl.getInstance().getFolderNode(fileEntryId), userId, device, isSmallIcon);
        }

		return directoryJsonArray;
	}

	//判断是否存在BI
	static boolean isBI(){
		try {
			// The result is true only when the class loads. ClassNotFoundException gives false,
			// and any other loading error propagates to the caller.
			Class<?> biClass = Class.forName("com.fr.bi.conf.VT4FBI");
			if(biClass != null){
				return true;
			}
		} catch (ClassNotFoundException e) {
			return false;
		}
		return false;
	}

}
