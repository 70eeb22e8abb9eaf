/*
 * Request helpers for the HTML5 pages: a user-agent check for mobile clients, and an HTTP client
 * that returns parsed JSON, which the monitor reporter posts through. They also split request
 * parameters into those sent in the query string and those sent only in the form body.
 * getFormDataFromRequest parses the raw query string into names, then keeps every request
 * parameter whose name is not among them, taking only its first value.
 */
package com.fr.wei.plugin.h5reportnew.server.core;

import com.fr.general.FRLogger;
import com.fr.general.IOUtils;
import com.fr.json.JSONObject;
import com.fr.stable.ArrayUtils;
import com.fr.third.guava.collect.Maps;
import com.fr.third.guava.collect.Sets;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class Html5Utils {



    public static boolean isMobile(HttpServletRequest request) {

        // Matching is case-insensitive because both sides are upper-cased, so a user agent
        // containing ANDROID matches. A missing header counts as not mobile.
        String[] mobileAgents = {"iPhone", "iPad", "android", "windows phone", "xiaomi"};

        String ua = request.getHeader("user-agent");

        for (String mobileAgent : mobileAgents) {
            if (ua != null && ua.toUpperCase().contains(mobileAgent.toUpperCase())) {
                return true;
            }
        }

        return false;
    }

    public static JSONObject httpRequest(String requestUrl, String requestMethod, String json) {
        // Returns null when the URL is malformed, the connection fails or the reply is not valid
        // JSON. In each of these cases the exception message is logged instead of thrown.
        JSONObject jsonObject = null;
        StringBuffer buffer = new StringBuffer();
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(requestMethod);
            // A null body sends no payload. Otherwise the body is written as UTF-8 before the
            // response is read.
            if (null != json) {
                OutputStream outputStream = conn.getOutputStream();
                outputStream.write(json.getBytes("UTF-8"));
                outputStream.close();
            }
            InputStream inputStream = conn.getInputStream();
            String res = IOUtils.inputStream2String(inputStream);

            conn.disconnect();

            jsonObject = new JSONObject(res);

        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
        }
        return jsonObject;
    }

    /**
     * 发消息给监控 server
     * @param name              插件名字
     * @param data              监控数据字符串
     * @param server            服务类型
     * @param platform          操作系统
     * @param appVersion        应用版本
     * @param macAddress        mac 地址
     * @param type              类型
     */
    public static void sendMessageToMonitorServer(String name, String data, String server, String platform, String appVersion, String macAddress, String type,
                                                  String companyId, String licMac) {
        try {
            // The target can be overridden with the html5.monitor.url system property. Values are
            // formatted into the body as given, with no URL encoding, and a null argument becomes
            // the text null. The parsed reply is discarded.
            String url = System.getProperty("html5.monitor.url", "http://feedback.monitor.example:3000/monitor");
            httpRequest(url, "POST", String.format("__name__=%s&__data__=%s&__server__=%s&__platform__=%s&__appVersion__=%s&__macaddress__=%s&__type__=%s&__companyname__=%s&__licmac__=%s", name, data, server, platform, appVersion, macAddress, type, companyId, licMac));
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
        }
    }


    public static Map<String, String> getFormDataFromRequest(HttpServletRequest req) {
        // A parameter name that appears in the query string is excluded even if the body also
        // sends it.
        return getDifferenceSet(req.getParameterMap(), queryString2Map(req.getQueryString()));
    }


    private static Map<String, String[]> queryString2Map(String queryString) {
        Map<String, String[]> map = new HashMap<String, String[]>();
        // 没有查询串时，所有参数都来自表单
        if (queryString == null) {
            // An empty map here means no name is excluded, so every request parameter is returned.
            return map;
        }
        // Values are not URL-decoded, and only the names matter to the caller. For example, a=1&b
        // gives a→[1] and b→[""], and k=x=y keeps the value x.
        String[] params = queryString.split("&");
        for (String param : params) {
            String key = param.split("=")[0];
            String value;
            try {
                value = param.split("=")[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                value = "";
            }
            String[] vals = map.get(key);
            vals = (String[]) ArrayUtils.add(vals, value);
            map.put(key, vals);
        }
        return map;
    }


    private static Map<String, String> getDifferenceSet(Map<String, String[]> requestMap, Map<String, String[]> queryMap) {
        Set<String> differenceKeys = Sets.difference(requestMap.keySet(), queryMap.keySet());
        Map<String, String> result = Maps.newHashMap();
        Iterator<String> difference = differenceKeys.iterator();
        while (difference.hasNext()) {
            String key = difference.next();
            // Example: with parameters a, b and c and the query string a=1&b=2, the result is c
            // mapped to the first value of c.
            result.put(key, requestMap.get(key)[0]);
        }
        return result;
    }
}
