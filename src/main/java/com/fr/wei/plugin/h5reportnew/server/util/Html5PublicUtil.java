/*
 * Small shared helpers. One finds the API script path from the first provider that accepts a
 * request, one builds the standard success JSON, and one compares dotted version strings.
 */
package com.fr.wei.plugin.h5reportnew.server.util;

import com.fr.fs.plugin.ExtraPlatformClassManager;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.mobile.fun.CodeToFsUserProvider;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Constants;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class Html5PublicUtil {
    /**
     * 获取扩展的api.js路径
     */
    public static String getPluginApiJsPath(HttpServletRequest req){
        // Null is returned when no provider accepts the request. Providers are tried in the set's
        // own iteration order, not sorted by priority as in Html5LoginUtil.
        String jsPath = null;
        Set<CodeToFsUserProvider> userProviders = (Set<CodeToFsUserProvider>) (Set) ExtraPlatformClassManager.getInstance().getArray("CodeToFsUserProvider");
        for (CodeToFsUserProvider fsUserProvider : userProviders) {
            // 取第一个能处理该请求的provider提供的路径
            if (fsUserProvider.canHandleRequest(req)) {
                jsPath = fsUserProvider.getApiJsPath(req);
                break;
            }
        }
        return jsPath;
    }

    public static JSONObject createSuccessResponseJSONObject() throws JSONException {
        JSONObject resultJSON = JSONObject.create();
        resultJSON.put("errorCode", Html5Constants.ERROR_CODE_OK);
        resultJSON.put("errorMsg", "success");

        return resultJSON;
    }

    /**
     * 比较版本号大小，相同返回0，lastVersion较大时返回正数，较小时返回负数
     */
    public static int compareVersion(String currentVersion, String lastVersion) {
        // Equal strings return 0 before any parsing.
        if (currentVersion.equals(lastVersion)) {
            return 0;
        }
        String[] currentV = currentVersion.split("\\.");
        String[] lastV = lastVersion.split("\\.");
        int miniLength = Math.min(currentV.length, lastV.length);
        for (int i = 0; i < miniLength; i++) {
            // Segments are compared as integers from left to right, and the first difference is
            // returned as it is, so "1.2.0" against "1.5" gives 3. A segment that is not a number
            // throws NumberFormatException.
            int diff = Integer.parseInt(lastV[i]) - Integer.parseInt(currentV[i]);
            if (diff != 0) {
                return diff;
            }
        }
        // With an equal shared prefix, a longer lastVersion gives 1 ("1.0" against "1.0.1");
        // otherwise the result is -1.
        if(lastV.length > currentV.length) {
            return 1;
        }
        return -1;
    }
}
