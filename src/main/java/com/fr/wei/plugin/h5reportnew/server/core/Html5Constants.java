/*
 * Holds shared plugin identifiers, entry-way codes, page status codes and JSON keys, plus a usage
 * recorder keyed on this plugin's id.
 */
package com.fr.wei.plugin.h5reportnew.server.core;

import com.fr.stable.fun.FunctionHelper;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;

public class Html5Constants {
    public static final String PLUGIN_ID = "com.fr.wei.plugin.h5reportnew";

    public static final String PLUGIN_WEIXIN_ID = "com.fr.wei.plugin.weixinManager";

    public static final String PLUGIN_2x_DINGTALK_ID = "com.fr.slynero.plugin.dingtalkManager";

    /**
     * h5 env recorder . We just check plugin id to tell if is htm5 is used.
     */
    public final static FunctionProcessor FUNCTION_RECORD = new AbstractFunctionProcessor() {
        @Override
        public int getId() {
            // The recorder's id is generated from PLUGIN_ID, so every use recorded with it counts
            // under this plugin.
            return FunctionHelper.generateFunctionID(PLUGIN_ID);
        }


        @Override
        public String toString() {
            return "h5";
        }

    };

    // 页面入口方式
    public static final int ENTRY_WAY_LOGIN = 0;
    /**
     * Routes in Html5RouterManager put one of these into the template parameters as entryWay. The
     * page tells the cases apart only by value, so the numbers must stay distinct.
     */
    public static final int ENTRY_WAY_FS = 1;
    public static final int ENTRY_WAY_REPORT = 2;
    public static final int ENTRY_WAY_FORM = 3;
    public static final int ENTRY_WAY_CPR = 4;

    // 页面返回状态码
    public static final int ERROR_CODE_OK = 0;

    public static final int ERROR_CODE_H5_NEED_LOGIN = 11300007;

    public static final int ERROR_CODE_PLUGIN_EXPIRE = 11100016;




    public static final String VALUE_SUCCESS = "success";
    public static final String KEY_PLUGIN_ERROR_CODE = "errorCode";
    public static final String KEY_PLUGIN_ERROR_MSG = "errorMsg";

    public static final String HTML5_MONITOR_IDENTIFIER = "Html5_";
}
