/*
 * Checks how report and form pages keep request parameters for the session's first data request. A
 * report page goes through Html5PageActor.flushHtml directly with mock objects, since over HTTP it
 * is refused without a licence, while the form page is requested over HTTP. The kept parameters
 * are handed out once, so a second firstdata request no longer has them.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.plugin.ExtraClassManager;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Constants;
import com.fr.wei.plugin.h5reportnew.server.report.Html5PageActor;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import java.util.HashMap;

import static com.fr.wei.plugin.h5reportnew.server.Html5TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Html5ReportFormTest {
    /**
     * One report session for daily.cpt per test instance; the page and the firstdata request must
     * agree on its id.
     */
    private final ReportSessionIDInfor session = new ReportSessionIDInfor("daily.cpt", new HashMap<String, String[]>());

    @Before
    public void startServer() throws Exception {
        start();
    }

    private static JSONObject firstData(String sessionID) throws Exception {
        return new JSONObject(get("cmd=firstdata&sessionID=" + sessionID, PHONE));
    }

    /** 许可检查之后的报表页面：请求串为 query，表单字段为 amount */
    private String flushReport(String query) throws Exception {
        // Each pair of the query and the added amount=12 is split on '&' and '='; a value holding
        // '=' is cut there, and a pair with nothing after '=' throws
        // ArrayIndexOutOfBoundsException.
        MockHttpServletRequest req = new MockHttpServletRequest("POST", "/WebReport/ReportServer");
        req.setQueryString(query);
        for (String param : (query + "&amount=12").split("&")) {
            req.addParameter(param.split("=")[0], param.split("=")[1]);
        }
        MockHttpServletResponse res = new MockHttpServletResponse();
        new Html5PageActor().flushHtml(req, res, new HashMap<String, Object>(), session);
        return res.getContentAsString();
    }

    @Test
    public void reportPageIsRefusedWithoutLicence() throws Exception {
        // Over HTTP the report page is refused with 403 and this text.
        assertEquals("No licence supports the mobile show", get("reportlet=daily.cpt&op=h5", PHONE));
        assertEquals(403, status);
    }

    @Test
    public void reportPageKeepsPostedFormForFirstData() throws Exception {
        String page = flushReport("reportlet=daily.cpt&op=h5&state=s1");
        assertTrue(page.contains("<title>daily</title>"));
        assertTrue(page.contains("entryWay: 2\nsessionID: " + session.getSessionID() + "\n"));
        // The state parameter becomes the page's pushState and is left out of the kept parameters,
        // while the posted amount stays.
        assertTrue(page.contains("pushState: s1\n"));
        JSONObject data = firstData(session.getSessionID());
        assertEquals("report", data.getString("type"));
        assertEquals("12", data.getJSONObject("parameters").getString("amount"));
        assertFalse(data.getJSONObject("parameters").has("state"));
        // A second firstdata for the same session no longer has amount.
        assertFalse(firstData(session.getSessionID()).getJSONObject("parameters").has("amount"));
    }

    @Test
    public void needJSONAnswersSessionID() throws Exception {
        // With needJSON the answer is only the session id as JSON instead of the page.
        assertEquals("{\"sessionID\":\"" + session.getSessionID() + "\"}", flushReport("reportlet=daily.cpt&op=h5&needJSON=true"));
    }

    @Test
    public void formPageKeepsPostedFormForFirstData() throws Exception {
        // The form is posted over HTTP with amount in the body and region in the query; both reach
        // the first data.
        String page = request("formlet=order.frm&op=h5&region=north", PHONE, "amount=12");
        assertTrue(page.contains("<title>order</title>"));
        assertTrue(page.contains("entryWay: 3\n"));
        // Serving the form records a use of Html5Constants.FUNCTION_RECORD.
        assertTrue(ExtraClassManager.getInstance().getRecorded().contains(Html5Constants.FUNCTION_RECORD.getId()));
        // The session id is the digits after "sessionID: " on the page; (?s) lets .* cross line
        // breaks.
        String sessionID = page.replaceAll("(?s).*sessionID: (\\d+).*", "$1");
        JSONObject data = firstData(sessionID);
        assertEquals("form", data.getString("type"));
        assertEquals("12", data.getJSONObject("parameters").getString("amount"));
        assertEquals("north", data.getJSONObject("parameters").getString("region"));
        assertFalse(firstData(sessionID).getJSONObject("parameters").has("amount"));
    }
}
