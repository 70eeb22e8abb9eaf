// Stand-in for the report server's API: the server's own (PC) platform page.
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSOpenEntryService {
    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        String title = FSConfig.getProviderInstance().getSystemAttr().getLoginTitle4FS();
        res.setContentType("text/html;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        // In this stub, only a fixed page with the login title is written, not the server's
        // platform page.
        writer.print("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Platform page for PC browsers</p></body></html>");
        writer.flush();
    }
}
