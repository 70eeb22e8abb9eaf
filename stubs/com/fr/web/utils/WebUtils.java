// Stand-in for the report server's API: request and response helpers, and the ${key} templates of the views.
package com.fr.web.utils;

import com.fr.json.JSONObject;
import com.fr.stable.web.Device;
import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {
    private static final Pattern KEY = Pattern.compile("\\$\\{([^}]+)}");

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
        return Boolean.parseBoolean(req.getParameter(name));
    }

    public static Locale getLocale(HttpServletRequest req) {
        return req.getLocale();
    }

    public static Device getDevice(HttpServletRequest req) {
        String agent = String.valueOf(req.getHeader("User-Agent"));
        if (agent.contains("iPad")) {
            return Device.iPad;
        } else if (agent.contains("iPhone")) {
            return Device.iPhone;
        } else if (agent.contains("Android")) {
            return agent.contains("Mobile") ? Device.android : Device.androidPad;
        }
        return Device.PC;
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setContentType("text/html;charset=UTF-8");
        return res.getWriter();
    }

    public static void flushSuccessMessageAutoClose(HttpServletRequest req, HttpServletResponse res, JSONObject jo) throws IOException {
        PrintWriter writer = createPrintWriter(res);
        writer.print(jo);
        writer.flush();
        writer.close();
    }

    /** Writes the classpath template with each ${key} replaced by the map's value (nothing for an absent key). */
    public static void writeOutTemplate(String path, HttpServletResponse res, Map<String, Object> map) throws IOException {
        Matcher matcher = KEY.matcher(IOUtils.toString(WebUtils.class.getResource(path), StandardCharsets.UTF_8));
        StringBuffer page = new StringBuffer();
        while (matcher.find()) {
            Object value = map.get(matcher.group(1));
            matcher.appendReplacement(page, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(page);
        PrintWriter writer = createPrintWriter(res);
        writer.print(page);
        writer.flush();
    }
}
