/*
 * Drives password-free login for the H5 front end. Providers registered under
 * "CodeToFsUserProvider" are tried in descending priority. The first one that accepts the request
 * produces a result and possibly a user name, and that name is signed in through
 * Html5FSUtils.login2Fs. autoLoginToFS runs this only for unauthenticated requests, then routes to
 * the FS page unless the result asks for a redirect.
 */
package com.fr.wei.plugin.h5reportnew.server.util;

import com.fr.fs.plugin.ExtraPlatformClassManager;
import com.fr.json.JSONObject;
import com.fr.mobile.fun.CodeToFsUserProvider;
import com.fr.stable.StringUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5LoginUtil {
    /**
     * An errorCode copies errorMsg into param as expireMsg and returns false, so the page still
     * renders with the message. Otherwise a true needRedirect returns true, and a present
     * pushState is copied into param. Example: {"needRedirect":true,"pushState":"x"} returns true
     * without copying pushState.
     */
    public static boolean isLoginNeedRedirect(JSONObject autoLoginResult, Map<String, Object> param) throws Exception {
        //错误的情况下不能登陆并且会直接显示错误信息
        if (autoLoginResult.has("errorCode")) {
            param.put("expireMsg", autoLoginResult.optString("errorMsg"));
        } else {
            if (autoLoginResult.has("needRedirect") && autoLoginResult.optBoolean("needRedirect")) {
                return true;
            }
            if (autoLoginResult.has("pushState")) {
                param.put("pushState", autoLoginResult.optString("pushState"));
            }
        }
        return false;
    }

    public static void autoLoginToFS(HttpServletRequest req, HttpServletResponse res, Map<String, Object> param) throws Exception {
        //免登陆
        if (Html5FSUtils.isUserNoAuthenticate(req)) {
            JSONObject result = Html5LoginUtil.autoLogin(req, res);
            // On a redirect result the method returns without routing; requests that are already
            // authenticated skip the attempt and go straight to route2FS.
            if (Html5LoginUtil.isLoginNeedRedirect(result, param)) {
                return;
            }
        }
        Html5RouterManager.route2FS(req, res, param);
    }

    public static JSONObject autoLogin(HttpServletRequest req, HttpServletResponse res) throws Exception {
        JSONObject jsonObject = JSONObject.create();
        // The registry's array comes back as a raw set and is cast without a check.
        Set<CodeToFsUserProvider> userProviders = (Set<CodeToFsUserProvider>) (Set) ExtraPlatformClassManager.getInstance().getArray("CodeToFsUserProvider");
        // If no provider accepts the request, the name stays empty, no login happens, and the
        // empty JSON object is returned.
        String userName = StringUtils.EMPTY;
        for (CodeToFsUserProvider fsUserProvider : sortByPriority(userProviders)) {
            // 由第一个能处理该请求的provider完成免登陆
            if (fsUserProvider.canHandleRequest(req)){
                jsonObject = fsUserProvider.dealWithAutoLoginRequest(req, res);
                // Only a non-empty "fs_userName" in the provider's result leads to a sign-in
                // below.
                userName = jsonObject.optString("fs_userName");
                break;
            }
        }
        if (StringUtils.isNotEmpty(userName)) {
            Html5FSUtils.login2Fs(userName, req, res);
        }
        return jsonObject;
    }

    /**
     * 按优先级降序排序
     */
    private static Set<CodeToFsUserProvider> sortByPriority(Set<CodeToFsUserProvider> array) {
        List<CodeToFsUserProvider> sortList = new LinkedList<CodeToFsUserProvider>(array);

        // 按优先级降序排序
        Collections.sort(sortList, new Comparator<CodeToFsUserProvider>() {
            @Override
            public int compare(CodeToFsUserProvider o1, CodeToFsUserProvider o2) {
                if (o1.getPriorityLevel() > o2.getPriorityLevel()) {
                    return -1;
                } else if (o1.getPriorityLevel() < o2.getPriorityLevel()) {
                    return 1;
                }
                return 0;
            }
        });
        // LinkedHashSet保持排序后的顺序
        return new LinkedHashSet<CodeToFsUserProvider>(sortList);
    }

}
