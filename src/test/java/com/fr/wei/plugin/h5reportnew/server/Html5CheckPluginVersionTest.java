/*
 * Checks that the plugin with id Html5Constants.PLUGIN_2x_DINGTALK_ID is forbidden at start when
 * older than 2.0.7 and allowed otherwise, and pins the sign convention of
 * Html5PublicUtil.compareVersion.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.plugin.PluginLoader;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Constants;
import com.fr.wei.plugin.h5reportnew.server.util.Html5PublicUtil;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Html5CheckPluginVersionTest {
    /**
     * Writes a plugin.xml with the given version into a fresh env, starts the server and returns
     * the loader's forbidden flag for that plugin.
     */
    private static boolean startWithDingTalk(String version) throws Exception {
        start("plugins/dingtalk/plugin.xml", "<plugin><id>" + Html5Constants.PLUGIN_2x_DINGTALK_ID + "</id><version>" + version + "</version></plugin>");
        return PluginLoader.getLoader().getPluginById(Html5Constants.PLUGIN_2x_DINGTALK_ID).isForbidden();
    }

    @Test
    public void dingTalkBefore207IsForbiddenAtStart() throws Exception {
        // System.err is swapped for a buffer because the disabling error is logged there; finally
        // restores it even when the assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertTrue(startWithDingTalk("2.0.5"));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("ERROR 钉钉版本小于 2.0.7，被禁用"));
        assertEquals(false, startWithDingTalk("2.0.7"));
        assertEquals(false, startWithDingTalk("2.1.0"));
    }

    @Test
    public void compareVersionIsPositiveWhenLastIsNewer() {
        // Positive when the first version is older; segments compare as numbers, so 2.0.10 is
        // newer than 2.0.7, and 2.0 counts as older than 2.0.7.
        assertTrue(Html5PublicUtil.compareVersion("2.0.5", "2.0.7") > 0);
        assertTrue(Html5PublicUtil.compareVersion("2.1.0", "2.0.7") < 0);
        assertTrue(Html5PublicUtil.compareVersion("2.0.10", "2.0.7") < 0);
        assertEquals(0, Html5PublicUtil.compareVersion("2.0.7", "2.0.7"));
        assertTrue(Html5PublicUtil.compareVersion("2.0", "2.0.7") > 0);
        assertTrue(Html5PublicUtil.compareVersion("2.0.7.1", "2.0.7") < 0);
    }
}
