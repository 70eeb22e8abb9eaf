// Stand-in for the report server's API: the actor that serves a form session for its op.
package com.fr.form.stable.fun;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractFormActor {
    public abstract String panelType();

    public abstract void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception;
}
