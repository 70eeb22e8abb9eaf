/*
 * Service for op "h5_file_version" that writes the installed versions of this plugin and of the
 * vancharts chart plugin as {"h5": ..., "vanCharts": ...}.
 */
package com.fr.wei.plugin.h5reportnew.server.web.service;

import com.fr.json.JSONObject;
import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLoader;
import com.fr.stable.fun.Service;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FileVersionControlService implements Service {
	/**
	 * Sent as the vanCharts value when that plugin is not loaded, so the key is always present.
	 */
	public static final String NONE_VERSION = "0";

	@Override
	public String actionOP() {
		return "h5_file_version";
	}

	@Override
	public void process(HttpServletRequest req, HttpServletResponse res, String sessionID,
			String originalSessionID) throws Exception {
		PrintWriter writer = WebUtils.createPrintWriter(res);
		JSONObject jo = JSONObject.create();
		jo.put("h5", getCurrentVersion());
		jo.put("vanCharts", getVanChartsVersion());
		writer.print(jo);
		writer.flush();
		writer.close();

	}

	private String getVanChartsVersion() {
		final Plugin plugin = PluginLoader.getLoader().getPluginById("com.fr.plugin.chart.vancharts");
		// A null lookup means the chart plugin is absent, and the method returns NONE_VERSION.
		if (plugin == null) {
			return NONE_VERSION;
		}
		return plugin.getVersion();
	}

	private String getCurrentVersion() throws Exception {
		// This looks up the plugin's own id, the same lookup Html5ManagementGetUserSettingAction
		// uses.
		final Plugin plugin = PluginLoader.getLoader().getPluginById("com.fr.wei.plugin.h5reportnew");
		return plugin.getVersion();
	}

}
