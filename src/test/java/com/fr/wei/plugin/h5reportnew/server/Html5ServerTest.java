/*
 * Checks server-wide answers on one server started for the class: the versions of loaded plugins,
 * the PC platform page and the answer to an unknown op.
 */
package com.fr.wei.plugin.h5reportnew.server;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Html5ServerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Test
    public void versionsComeFromLoadedPlugins() throws Exception {
        assertEquals("{\"h5\":\"10.4.12\",\"vanCharts\":\"0\"}", get("op=h5_file_version", PC));
    }

    @Test
    public void pcOpensServerPlatformPage() throws Exception {
        String page = get("op=fs", PC);
        assertTrue(page.contains("Platform page for PC browsers"));
        assertTrue(page.contains("<title>Demo Report Platform</title>"));
    }

    @Test
    public void unknownOpIsNotFound() throws Exception {
        // An op that nothing serves gives 404 with a message naming the op.
        assertTrue(get("op=nothing", PHONE).startsWith("Nothing serves op=nothing"));
        assertEquals(404, status);
    }
}
