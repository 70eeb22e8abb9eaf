/*
 * Handles "h5_homepage". It asks UserControl for the current user's home page URL for the
 * request's device and writes {"homeUrl": ...} straight to the response writer, without the
 * success wrapper that flushSuccessMessageAutoClose adds elsewhere.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.fs;

import com.fr.fs.control.UserControl;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSHomepageAction extends ActionNoSessionCMD {

  @Override
  public String getCMD() {
    return "h5_homepage";
  }

  @Override
  public void actionCMD(HttpServletRequest req, HttpServletResponse res)
      throws Exception {
    JSONObject reportsJson = JSONObject.create();

    long userID = ServiceUtils.getCurrentUserID(req);
    // An empty string is passed as the second argument.
    reportsJson.put("homeUrl", UserControl.getInstance().getHomePageURL(userID, "", WebUtils.getDevice(req)));

    PrintWriter writer = WebUtils.createPrintWriter(res);
    writer.print(reportsJson);
    writer.flush();
    writer.close();
  }

}
