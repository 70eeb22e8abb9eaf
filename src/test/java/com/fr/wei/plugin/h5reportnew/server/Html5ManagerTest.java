/*
 * Starts one server for the whole class with a custom html5.json and checks how those settings
 * reach the setting_get answer, the entry and form pages and the directory JSON. The tests share
 * that server and its settings, so state one test changes, such as the closed product plan, stays
 * for the others.
 */
package com.fr.wei.plugin.h5reportnew.server;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Html5ManagerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        start("resources/html5.json", "{\"customJSBridge\":{\"pay\":\"app.pay\"},\"theme\":\"grid9\",\"joinProductPlan\":true,\"closeProductPlan\":true}");
    }

    @Test
    public void settingsAnswerAndCloseProductPlanOnce() throws Exception {
        // Cookies may remain from an earlier test on the shared server, so they are cleared to ask
        // as a guest, whose username is empty.
        logout();
        JSONObject settings = new JSONObject(get("cmd=setting_get", PHONE));
        assertTrue(settings.getBoolean("isJoinProductPlan"));
        assertTrue(settings.getBoolean("isCloseProductPlan"));
        assertEquals("Html5_10.4.12", settings.getString("h5Version"));
        assertEquals("", settings.getString("username"));
        get("op=fs&code=code-alice", PHONE);
        settings = new JSONObject(get("cmd=setting_get", PHONE));
        // The first answer reported the plan as closed and then switched it off, so this second
        // answer is false.
        assertFalse(settings.getBoolean("isCloseProductPlan"));
        assertEquals("alice", settings.getString("username"));
        // 文件在第一次应答之后写回
        String file = FileUtils.readFileToString(new File(env, "resources/html5.json"), StandardCharsets.UTF_8);
        assertFalse(new JSONObject(file).getBoolean("closeProductPlan"));
    }

    @Test
    public void bridgeShowsInEntryAndFormPages() throws Exception {
        assertTrue(get("op=h5_entry&cmd=entry_report&id=21", PHONE).contains("customJSBridge: {\"pay\":\"app.pay\"}\n"));
        assertTrue(get("formlet=order.frm&op=h5", PHONE).contains("customJSBridge: {\"pay\":\"app.pay\"}\n"));
    }

    @Test
    public void grid9ThemeDropsChildNodes() throws Exception {
        get("op=fs&code=code-alice", PHONE);
        // The grid9 theme from html5.json makes the directory JSON leave out the ChildNodes that
        // the default theme keeps.
        JSONObject sales = new JSONObject(get("op=fs&cmd=h5_fs_json&id=0", PHONE)).getJSONArray("rootReports").getJSONObject(0);
        assertEquals("Sales", sales.getString("text"));
        assertFalse(sales.has("ChildNodes"));
    }
}
