// Stand-in for the report server: embedded Jetty that loads the plugin.xml files and dispatches requests to what they register.
package com.fr.web;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.fs.plugin.ExtraPlatformClassManager;
import com.fr.fs.web.DirectOutputFileProcessor;
import com.fr.fs.web.OutputFileProcessor;
import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLoader;
import com.fr.plugin.PluginStartHook;
import com.fr.stable.PageActor;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Service;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import monitor.MonitorServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.MultiMap;
import org.eclipse.jetty.util.UrlEncoded;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

public class ReportServer extends HttpServlet {

    /** Usage: ReportServer ENV_FOLDER [PORT] */
    public static void main(String[] args) throws Exception {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8075).join();
    }

    public static Server start(File env, int port) throws Exception {
        FRContext.setCurrentEnv(new Env(env));
        ExtraPlatformClassManager.getInstance().clear();
        PluginLoader.getLoader().getPlugins().clear();
        load(ReportServer.class.getResourceAsStream("/plugin.xml"));
        File[] plugins = new File(env, "plugins").listFiles();
        for (int i = 0; plugins != null && i < plugins.length; i++) {
            load(new FileInputStream(new File(plugins[i], "plugin.xml")));
        }
        StableFactory.registerMarkedObject("OutputFileProcessor", new OutputFileProcessor());
        StableFactory.registerMarkedObject("DirectOutputFileProcessor", new DirectOutputFileProcessor());
        for (Object hook : ExtraPlatformClassManager.getInstance().getArray("PluginStartHook")) {
            ((PluginStartHook) hook).afterPluginsLoaded();
        }
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/WebReport");
        context.addServlet(ReportServer.class, "/ReportServer");
        context.addServlet(MonitorServlet.class, "/monitor");
        server.setHandler(context);
        server.start();
        return server;
    }

    /** Registers a plugin: each element with a class gets an instance, each with a path its path, under the element's tag. */
    private static void load(InputStream in) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        in.close();
        String id = root.getElementsByTagName("id").item(0).getTextContent().trim();
        PluginLoader.getLoader().getPlugins().put(id, new Plugin(id, root.getElementsByTagName("version").item(0).getTextContent().trim()));
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            Element element = node instanceof Element ? (Element) node : null;
            if (element != null && element.hasAttribute("class")) {
                register(element, Class.forName(element.getAttribute("class")).newInstance());
            } else if (element != null && element.hasAttribute("path")) {
                register(element, element.getAttribute("path"));
            }
        }
        System.out.println("loaded plugin " + id);
    }

    private static void register(Element element, Object object) {
        ExtraPlatformClassManager.getInstance().getArray(element.getTagName()).add(object);
    }

    private static Object find(String mark, String name) {
        for (Object o : ExtraPlatformClassManager.getInstance().getArray(mark)) {
            String key = o instanceof PageActor ? ((PageActor) o).panelType() : o instanceof AbstractFormActor ? ((AbstractFormActor) o).panelType()
                    : o instanceof Service ? ((Service) o).actionOP() : ((ActionNoSessionCMD) o).getCMD();
            if (key.equals(name)) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, String[]> queryParameters(HttpServletRequest req) {
        MultiMap<String> parameters = new MultiMap<String>();
        if (req.getQueryString() != null) {
            UrlEncoded.decodeUtf8To(req.getQueryString(), parameters);
        }
        return parameters.toStringArrayMap();
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
        req.setCharacterEncoding("UTF-8");
        String op = req.getParameter("op");
        String cmd = req.getParameter("cmd");
        String sessionID = req.getParameter("sessionID");
        Object o;
        try {
            if (req.getParameter("reportlet") != null && (o = find("PageActor", op)) != null) {
                ReportSessionIDInfor info = new ReportSessionIDInfor(req.getParameter("reportlet"), queryParameters(req));
                ((PageActor) o).flushHtml(req, res, ((PageActor) o).createContext4Tpl(req, info), info);
            } else if (req.getParameter("formlet") != null && (o = find("FormActor", op)) != null) {
                ((AbstractFormActor) o).dealWithFormData(req, res, new FormSessionIDInfor(req.getParameter("formlet"), queryParameters(req)).getSessionID());
            } else if ((o = find("Service", op)) != null) {
                ((Service) o).process(req, res, sessionID, sessionID);
            } else if ((o = find("ActionCMD", cmd)) != null) {
                ((ActionNoSessionCMD) o).actionCMD(req, res, sessionID);
            } else {
                plain(res, HttpServletResponse.SC_NOT_FOUND, "Nothing serves op=" + op + " cmd=" + cmd);
            }
        } catch (SecurityException e) {
            plain(res, HttpServletResponse.SC_FORBIDDEN, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            plain(res, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
        }
    }

    private static void plain(HttpServletResponse res, int status, String message) throws IOException {
        res.setStatus(status);
        res.setContentType("text/plain;charset=UTF-8");
        res.getWriter().print(message);
    }
}
