/*
 * Renders the plugin's page templates for each entry point. Each route fills a parameter map with
 * the script path, the title and an entryWay code, so the page can choose its view. The report and
 * form routes also capture the request's body-only parameters into a shared map keyed by
 * sessionID. A later request carrying that sessionID calls addFormData, which copies the values
 * into request attributes and removes the entry, so each capture is used once. Routes add a
 * customJSBridge placeholder only when the caller has not supplied one.
 */
package com.fr.wei.plugin.h5reportnew.server.fs;

import com.fr.fs.FSConfig;
import com.fr.general.Inter;
import com.fr.json.JSONObject;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Constants;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Utils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5PublicUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5RouterManager {

    /**
     * 存放表单请求的数据，key 为 url 中标识请求的 sessionID，value 为请求中的表单数据
     */
    private static Map<String, Map<String, String>> formDataMap = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

    /**
     * 路由到登录页面
     *
     * @param res 请求相应
     * @throws IOException 抛出异常
     */
    public static void route2Login(HttpServletResponse res) throws IOException {
        route2Login(res, new HashMap<String, Object>());
    }

    /**
     * 路由到登录页面，并携带指定数据，参数为map<key, value>方式存放
     *
     * @param res  请求响应
     * @param para 携带参数
     * @throws IOException 抛出异常
     */
    public static void route2Login(HttpServletResponse res, Map<String, Object> para) throws IOException {
        // The caller's map is changed in place, so any title or entryWay it already held is
        // overwritten.
        para.put("title", Inter.getLocText("FS-H5-Title_Login"));
        para.put("entryWay", Html5Constants.ENTRY_WAY_LOGIN);

        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/index.html", res, para);
    }

    /**
     * 路由到报表页面，并携带指定数据，参数为map<key, value>方式存放
     *
     * @param req   请求
     * @param res   请求响应
     * @param para  携带参数
     * @param title 标题
     * @throws IOException 抛出异常
     */
    public static void route2Report(HttpServletRequest req, HttpServletResponse res, Map<String, Object> para, String title) throws IOException {
        para.put("jsApiPath", Html5PublicUtil.getPluginApiJsPath(req));
        para.put("title", title);
        para.put("entryWay", Html5Constants.ENTRY_WAY_REPORT);
        para.put("__parameter__", WebUtils.getHTTPRequestParameter(req, "__parameter__"));
        // An empty JSON object keeps customJSBridge present for the template when the caller gives
        // none.
        if (!para.containsKey("customJSBridge")) {
            para.put("customJSBridge", JSONObject.create());
        }
        // The sessionID must already be in para; without it, the data is stored under a null key
        // that no request parameter will match.
        formDataMap.put((String) para.get("sessionID"), Html5Utils.getFormDataFromRequest(req));

        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/index.html", res, para);
    }

    /**
     * 路由到表单页面
     *
     * @param req   请求
     * @param res   请求响应
     * @param para  携带参数
     * @param title 标题
     * @throws IOException 抛出异常
     */
    public static void route2Form(HttpServletRequest req, HttpServletResponse res, Map<String, Object> para, String title) throws IOException {
        para.put("jsApiPath", Html5PublicUtil.getPluginApiJsPath(req));
        para.put("title", title);
        para.put("entryWay", Html5Constants.ENTRY_WAY_FORM);
        para.put("__parameter__", WebUtils.getHTTPRequestParameter(req, "__parameter__"));
        if (!para.containsKey("customJSBridge")) {
            para.put("customJSBridge", JSONObject.create());
        }
        // Same capture as the report route, so addFormData serves form sessions too.
        formDataMap.put((String) para.get("sessionID"), Html5Utils.getFormDataFromRequest(req));

        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/index.html", res, para);
    }

    /**
     * 路由到后台登录页面，并携带指定数据，参数为map<key, value>方式存放
     *
     * @param req  请求
     * @param res  请求响应
     * @param para 携带参数
     * @throws Exception 抛出异常
     */
    public static void route2FS(HttpServletRequest req, HttpServletResponse res, Map<String, Object> para) throws Exception {
        para.put("jsApiPath", Html5PublicUtil.getPluginApiJsPath(req));
        para.put("title", FSConfig.getProviderInstance().getSystemAttr().getLoginTitle4FS());
        para.put("language", WebUtils.getLocale(req));
        para.put("entryWay", Html5Constants.ENTRY_WAY_FS);
        if (!para.containsKey("customJSBridge")) {
            para.put("customJSBridge", JSONObject.create());
        }

        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/index.html", res, para);
    }

    /**
     * 路由到报表填报入口页面。
     */
    public static void route2Cpr(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Unlike the other page routes, this one builds its own map and sets no title.
        Map<String, Object> para = new HashMap<String, Object>();
        para.put("jsApiPath", Html5PublicUtil.getPluginApiJsPath(req));
        para.put("entryWay", Html5Constants.ENTRY_WAY_CPR);

        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/index.html", res, para);

    }

    /**
     * 路由到二级节点列表页面
     *
     * @param res   请求响应
     * @param para  携带参数
     * @param title 标题
     * @throws IOException 抛出异常
     */
    public static void route2SubDirectoryTree(HttpServletResponse res, Map<String, Object> para, String title) throws IOException {
        para.put("title", title);
        // Uses a separate template and sets no entryWay or script path.
        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/fssubdirectory.html", res, para);
    }

    /**
     * 路由到无权限页面
     *
     * @param res 请求响应
     * @throws Exception 抛出异常
     */
    public static void route2NoPrivilegeHtml (HttpServletResponse res) throws Exception {
        WebUtils.writeOutTemplate("/com/fr/wei/plugin/h5reportnew/dist/noprivilege.html", res, new HashMap<String, Object>());
    }

    /**
     * 将保存的表单数据设置到请求属性中
     *
     * @param req 请求
     */
    public static void addFormData(HttpServletRequest req) {
        String sessionID = WebUtils.getHTTPRequestParameter(req, "sessionID");
        // A sessionID with no stored entry, including one already consumed, leaves the request
        // unchanged.
        Map<String, String> formDataMap4Request = formDataMap.get(sessionID);
        if (formDataMap4Request != null) {
            for (String key : formDataMap4Request.keySet()) {
                // Each body-only value becomes a request attribute of the same name; for example,
                // a form field city=x becomes the attribute city with the value x.
                req.setAttribute(key, formDataMap4Request.get(key));
            }
            // Removing the entry after copying makes the data usable once and stops consumed
            // entries from staying in the shared map.
            formDataMap.remove(sessionID);
        }
    }
}
