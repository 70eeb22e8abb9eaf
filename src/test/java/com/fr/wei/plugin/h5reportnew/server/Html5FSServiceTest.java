/*
 * Exercises the platform (op=fs) commands over HTTP as phone, tablet and PC browsers: sign-in by
 * code, the title, folder pages, the directories each device may see, BI shares and the per-device
 * homepage. Each test starts a fresh server, so a session exists only after a code request in that
 * test, and its cookie is sent with later requests until logout().
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;
import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Html5FSServiceTest {
    @Before
    public void startServer() throws Exception {
        start();
    }

    /**
     * Parses the body as JSON and returns its "directory" array; a body without that key makes
     * getJSONArray throw.
     */
    private static JSONArray directory(String query, String agent) throws Exception {
        return new JSONObject(get("op=fs&cmd=" + query, agent)).getJSONArray("directory");
    }

    @Test
    public void phoneEntryLogsInBySignInCode() throws Exception {
        // A valid code signs the user in and serves the platform page with entryWay 1; the cookie
        // then makes h5_get_auth report a log-in and later pages carry the user's display name.
        String page = get("op=fs&code=code-alice", PHONE);
        assertTrue(page.contains("<title>Demo Report Platform</title>"));
        assertTrue(page.contains("entryWay: 1\n"));
        assertTrue(page.contains("jsApiPath: /signin/api.js\n"));
        assertTrue(page.contains("language: en"));
        assertTrue(get("op=fs&cmd=h5_get_auth", PHONE).contains("\"isLogin\":true"));
        assertTrue(get("op=fs", PHONE).contains("fr_username: Alice Sales\n"));
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        // The error shows on the page and no session is made, so the auth check still reports no
        // log-in.
        assertTrue(get("op=fs&code=wrong", PHONE).contains("<p class=\"error\">Unknown sign-in code</p>"));
        assertTrue(get("op=fs&cmd=h5_get_auth", PHONE).contains("\"isLogin\":false"));
    }

    @Test
    public void titleComesFromPlatformData() throws Exception {
        assertEquals("Demo Report Platform", new JSONObject(get("op=fs&cmd=h5_get_title_info", PHONE)).getString("title"));
        File data = new File(env, "platform.json");
        // start() copies the env again and then overwrites platform.json, so only the title
        // differs from the first answer.
        start("platform.json", FileUtils.readFileToString(data, StandardCharsets.UTF_8).replace("Demo Report Platform", "Renamed"));
        assertEquals("Renamed", new JSONObject(get("op=fs&cmd=h5_get_title_info", PHONE)).getString("title"));
    }

    @Test
    public void subFolderPageIsTitledWithFolder() throws Exception {
        String page = get("op=fs&cmd=h5_fs_sub&id=1", PHONE);
        assertTrue(page.contains("<title>Sales</title>"));
        assertTrue(page.contains("parentID: 1\n"));
    }

    @Test
    public void subDirectoryHoldsWhatUserMayOpenOnDevice() throws Exception {
        get("op=fs&code=code-alice", PHONE);
        // For the phone, folder 1 yields sub-folder 2 without ChildNodes, reportlet 1 as "21" and
        // file 1 as "11"; the PC list holds reportlet 2 ("22") while reportlet 1 is filtered out.
        assertEquals("[{\"isParent\":true,\"id\":2,\"text\":\"Orders\"},{\"showType\":4,\"id\":\"21\",\"text\":\"Daily sales\"},"
                + "{\"showType\":7,\"id\":\"11\",\"text\":\"Daily sales result\"}]", directory("h5_fs_sub_dir&id=1", PHONE).toString());
        assertTrue(directory("h5_fs_sub_dir&id=1", PC).toString().contains("\"22\""));
        assertFalse(directory("h5_fs_sub_dir&id=1", PC).toString().contains("\"21\""));
        // Without an id the answer is an empty object rather than a directory.
        assertEquals("{}", get("op=fs&cmd=h5_fs_sub_dir", PHONE));
        logout();
        get("op=fs&code=code-bob", PAD);
        // bob on a tablet sees nothing in folder 1 but reportlet 4 ("24") in folder 3.
        assertEquals(0, directory("h5_fs_sub_dir&id=1", PAD).length());
        assertEquals("24", directory("h5_fs_sub_dir&id=3", PAD).getJSONObject(0).getString("id"));
    }

    @Test
    public void directoryJSONKeepsChildNodes() throws Exception {
        get("op=fs&code=code-alice", PHONE);
        // With id 0 the tree starts at the root and nests ChildNodes two levels deep: Sales, then
        // its sub-folder, then entry 23.
        JSONObject json = new JSONObject(get("op=fs&cmd=h5_fs_json&id=0", PHONE));
        JSONObject sales = json.getJSONArray("rootReports").getJSONObject(0);
        assertEquals("Sales", sales.getString("text"));
        assertEquals("23", sales.getJSONArray("ChildNodes").getJSONObject(0).getJSONArray("ChildNodes").getJSONObject(0).getString("id"));
        assertTrue(json.getBoolean("isBI"));
        // fr_username holds the display name, not the login name alice.
        assertEquals("Alice Sales", json.getString("fr_username"));
    }

    @Test
    public void biSharedToMeIsPerUser() throws Exception {
        // Before any sign-in the list is empty; alice then sees bob's share, bob sees his own list
        // and carol has none.
        assertEquals("[]", directory("h5_bi_share_to_me", PHONE).toString());
        get("op=fs&code=code-alice", PHONE);
        assertEquals("[{\"createBy\":\"bob\",\"id\":1,\"text\":\"Sales cube\"}]", directory("h5_bi_share_to_me", PHONE).toString());
        logout();
        get("op=fs&code=code-bob", PHONE);
        assertEquals("Staff cube", directory("h5_bi_share_to_me", PHONE).getJSONObject(0).getString("text"));
        logout();
        get("op=fs&code=code-carol", PHONE);
        assertEquals("[]", directory("h5_bi_share_to_me", PHONE).toString());
    }

    @Test
    public void homepageIsPerDevice() throws Exception {
        get("op=fs&code=code-alice", PHONE);
        // The same session gets a different homepage by user agent: an H5 entry on the phone, a
        // reportlet URL on the PC.
        assertTrue(get("op=fs&cmd=h5_homepage", PHONE).contains("entry_report&id=21"));
        assertTrue(get("op=fs&cmd=h5_homepage", PC).contains("reportlet=overview.cpt"));
    }

    @Test
    public void loginPageUsesLocaleTitle() throws Exception {
        // route2Login is called directly with a mock response; the log-in page it writes has
        // entryWay 0.
        MockHttpServletResponse res = new MockHttpServletResponse();
        Html5RouterManager.route2Login(res);
        assertTrue(res.getContentAsString().contains("<title>Log in</title>"));
        assertTrue(res.getContentAsString().contains("entryWay: 0\n"));
    }
}
