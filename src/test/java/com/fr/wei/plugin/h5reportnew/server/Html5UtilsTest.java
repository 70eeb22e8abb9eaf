/*
 * Sends one message to a monitor servlet on the test server and checks the fields it received,
 * then sends one to an address with no listener; the test passes only if that failed send does not
 * throw.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.wei.plugin.h5reportnew.server.core.Html5Utils;
import monitor.MonitorServlet;
import org.junit.Test;

import java.util.TreeMap;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.base;
import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.start;
import static org.junit.Assert.assertEquals;

public class Html5UtilsTest {
    @Test
    public void monitorMessageReachesMonitorServer() throws Exception {
        start();
        // sendMessageToMonitorServer takes the monitor URL from the html5.monitor.url system
        // property, read at send time.
        System.setProperty("html5.monitor.url", base + "monitor");
        Html5Utils.sendMessageToMonitorServer("h5", "open", "tomcat", "ios", "1.2", "mac1", "visit", "acme", "mac2");
        // The TreeMap sorts keys for a stable string; the arguments map in order to __name__,
        // __data__, __server__, __platform__, __appVersion__, __macaddress__, __type__,
        // __companyname__ and __licmac__.
        assertEquals("{__appVersion__=1.2, __companyname__=acme, __data__=open, __licmac__=mac2, __macaddress__=mac1, __name__=h5, "
                + "__platform__=ios, __server__=tomcat, __type__=visit}", new TreeMap<String, String>(MonitorServlet.RECEIVED).toString());
        System.setProperty("html5.monitor.url", "http://127.0.0.1:1/monitor");
        // Port 1 is not expected to accept connections, so this send fails.
        Html5Utils.sendMessageToMonitorServer("h5", "down", "", "", "", "", "", "", "");
    }
}
