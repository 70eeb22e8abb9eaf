// Stand-in for the monitor server that Html5Utils.sendMessageToMonitorServer posts to: keeps and logs the fields sent.
package monitor;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MonitorServlet extends HttpServlet {
    public static final Map<String, String> RECEIVED = new ConcurrentHashMap<String, String>();

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        req.getParameterMap().forEach((name, values) -> RECEIVED.put(name, values[0]));
        System.out.println("monitor message: " + RECEIVED);
        res.setContentType("application/json;charset=UTF-8");
        res.getWriter().print(new JSONObject(RECEIVED));
    }
}
