/*
 * Checks the h5_entry and h5 entry commands: reportlet entries open report or form pages, file
 * entries redirect to their result, and result and task pages ask for a sign-in code and, for
 * files, privilege. Each test starts a fresh server and reads the expected result page from
 * results/daily.html in its env.
 */
package com.fr.wei.plugin.h5reportnew.server;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Html5EntryTest {
    private String result;

    @Before
    public void startServer() throws Exception {
        start();
        result = FileUtils.readFileToString(new File(env, "results/daily.html"), StandardCharsets.UTF_8);
    }

    @Test
    public void reportletEntryOpensReportOrFormPage() throws Exception {
        // Entry ids join the kind and the stored id: 21 is reportlet 1 and 11 is file 1; entryWay
        // 2 marks a report page and 3 a form page.
        String page = get("op=h5_entry&cmd=entry_report&id=21", PHONE);
        assertTrue(page.contains("<title>Daily sales</title>"));
        assertTrue(page.contains("entryWay: 2\nsessionID: \nentryID: 21\nshowType: 4\n"));
        assertTrue(page.contains("customJSBridge: {\"scan\":\"app.scanQRCode\"}"));
        page = get("op=h5_entry&cmd=entry_report&id=23", PHONE);
        assertTrue(page.contains("<title>Order form</title>"));
        assertTrue(page.contains("entryWay: 3\n"));
    }

    @Test
    public void fileEntryRedirectsToResultFile() throws Exception {
        get("op=h5_entry&cmd=entry_report&id=11", PHONE);
        assertEquals(302, status);
        assertTrue(location.endsWith("/WebReport/ReportServer?op=h5&cmd=entry_report&id=11"));
    }

    @Test
    public void resultFileNeedsLogInAndPrivilege() throws Exception {
        // With no code or an unknown one the log-in page (entryWay 4) is served; bob signs in but
        // lacks the privilege.
        assertTrue(get("op=h5&cmd=entry_report&id=11", PHONE).contains("entryWay: 4\n"));
        assertTrue(get("op=h5&cmd=entry_report&id=11&code=wrong", PHONE).contains("entryWay: 4\n"));
        assertTrue(get("op=h5&cmd=entry_report&id=11&code=code-bob", PHONE).contains("<h1>No privilege</h1>"));
        // Clearing cookies ends bob's session; once alice signs in, her session cookie alone
        // serves the next request.
        logout();
        assertEquals(result, get("op=h5&cmd=entry_report&id=11&code=code-alice", PHONE));
        assertEquals(result, get("op=h5&cmd=entry_report&id=11", PHONE));
    }

    @Test
    public void taskResultNeedsLogIn() throws Exception {
        assertTrue(get("op=h5&cmd=entry_cprurl&taskName=daily", PHONE).contains("entryWay: 4\n"));
        // bob, refused the file above, gets this task's result; an unknown task name gives 404.
        assertEquals(result, get("op=h5&cmd=entry_cprurl&taskName=daily&code=code-bob", PHONE));
        get("op=h5&cmd=entry_cprurl&taskName=nosuch", PHONE);
        assertEquals(404, status);
    }
}
