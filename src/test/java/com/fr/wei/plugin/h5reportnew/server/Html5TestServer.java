/*
 * Gives tests one report server at a time and an HTTP client for it. start() stops the previous
 * server, copies stubs/env into a new temporary folder, writes the given files over it and starts
 * on a free port; get() and request() then send to base, and the last answer's status and Location
 * stay in static fields. Session cookies live in the JVM-wide default cookie handler, so they
 * carry from request to request until logout() replaces it.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.web.ReportServer;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 在演示 env 的副本上启动报表服务器替身，并通过 HTTP 请求它
 */
public class Html5TestServer {
    public static final String PHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) Mobile";
    public static final String PAD = "Mozilla/5.0 (iPad; CPU OS 17_0 like Mac OS X)";
    public static final String PC = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";

    public static File env;
    public static String base;
    /**
     * Set by the most recent request only; each request overwrites them.
     */
    public static int status;
    public static String location;
    private static Server server;

    /**
     * 启动服务器，files 为成对的 env 内路径和文件内容
     */
    public static void start(String... files) throws Exception {
        if (server != null) {
            server.stop();
        }
        env = Files.createTempDirectory("env").toFile();
        FileUtils.copyDirectory(new File("stubs/env"), env);
        // An odd count of arguments throws ArrayIndexOutOfBoundsException when reading the last
        // path's content.
        for (int i = 0; i < files.length; i += 2) {
            FileUtils.writeStringToFile(new File(env, files[i]), files[i + 1], StandardCharsets.UTF_8);
        }
        // Port 0 lets the system choose a free port; the real one is read back from the first
        // connector to build base.
        server = ReportServer.start(env, 0);
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/WebReport/";
        // A fresh cookie store per start, so no session carries over from the previous server.
        logout();
    }

    public static void logout() {
        // HttpURLConnection stores and sends cookies through the default CookieHandler, so
        // replacing it drops every session cookie.
        CookieHandler.setDefault(new CookieManager());
    }

    public static String get(String query, String agent) throws IOException {
        return request(query, agent, null);
    }

    /**
     * 请求 ReportServer?query，form 不为空时以 POST 表单提交
     */
    public static String request(String query, String agent, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "ReportServer?" + query).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setRequestProperty("User-Agent", agent);
        if (form != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        status = conn.getResponseCode();
        location = conn.getHeaderField("Location");
        // Codes of 400 and above carry their body on the error stream; a null stream gives an
        // empty string.
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        return in == null ? "" : IOUtils.toString(in, StandardCharsets.UTF_8);
    }
}
