/*
 * Helpers that link the H5 front end to the platform's sign-in and directory tree. They detect an
 * unauthenticated request, sign a user in by name, build the per-user parameter map, and build
 * entry-tree JSON filtered by device type. The URL constants are page paths inside the bundled
 * front end, and several of them point at the same index page. isUserNoAuthenticate is what gates
 * createParaMap.
 */
package com.fr.wei.plugin.h5reportnew.server.util;

import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.User;
import com.fr.fs.base.entity.UserInfo;
import com.fr.fs.cache.EntryTreeFolderNode;
import com.fr.fs.control.UserControl;
import com.fr.fs.privilege.base.FServicePrivilegeLoader;
import com.fr.fs.privilege.entity.DaoFSAuthentication;
import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.privilege.session.PrivilegeInfoSessionMananger;
import com.fr.stable.web.Device;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Html5FSUtils {

    public static final String URL_LOGIN = "/com/fr/wei/plugin/h5reportnew/dist/index.html";                   //登陆界面
    public static final String URL_NOPRIVILEGE = "/com/fr/wei/plugin/h5reportnew/dist/noprivilege.html";        //无权限
    public static final String URL_FS = "/com/fr/wei/plugin/h5reportnew/dist/index.html";                      //fs或者cpt打开fs界面
    public static final String URL_REPORT = "/com/fr/wei/plugin/h5reportnew/dist/index.html";                  //cpt报表
    public static final String URL_FORM = "/com/fr/wei/plugin/h5reportnew/dist/index.html";                    //form报表
    public static final String URL_CPR = "/com/fr/wei/plugin/h5reportnew/dist/index.html";                     //cpr报表
    public static final String URL_SUB_DIRECTORY = "/com/fr/wei/plugin/h5reportnew/dist/fssubdirectory.html";  // 子文件夹

    /**
     * 判断是否无权限
     *
     * @param req req请求
     * @return true表示无权限
     */
    public static boolean isUserNoAuthenticate(HttpServletRequest req) {
        // True when the current user ID for the request equals the platform's
        // no-authenticated-user value.
        return ServiceUtils.getCurrentUserID(req) == ServiceUtils.NO_AUTHENTICATED_USER;
    }

    /**
     * 生成用于创建左侧树的json
     *
     * @param pFolder        目录信息
     * @param currentUserID  用户id
     * @param device         当前设备类型
     * @param treeNextLevels 子目录是否需要加载子节点信息
     * @return 树json
     * @throws Exception 异常
     */
    public static JSONArray getDirectoryReports(EntryTreeFolderNode pFolder, long currentUserID, Device device,
                                                boolean treeNextLevels) throws Exception {
        // A null folder gives an empty array rather than an exception.
        if (ComparatorUtils.equals(pFolder, null)) {
            return JSONArray.create();
        }
        // 按设备类型选择展示类型：手机4，平板2，PC1，其余0
        long showTypes = 0L;
        if (ComparatorUtils.equals(device, Device.iPhone)
                || ComparatorUtils.equals(device, Device.android)) {
            showTypes = 4L;
        } else if (ComparatorUtils.equals(device, Device.androidPad)
                || ComparatorUtils.equals(device, Device.iPad)) {
            showTypes = 2L;
        } else if( ComparatorUtils.equals(device, Device.PC)) {
            // Example: an iPad request gets 2; any device not listed here, including null, keeps
            // 0.
            showTypes = 1L;
        }
        // The show type picked above is passed as the third argument, so the entries returned
        // depend on the device.
        JSONArray jsonArray = pFolder.createAllDeviceEntryJSONArray(currentUserID, true, showTypes);
        if (!treeNextLevels) {
            //过滤掉多层级树中含有的json
            int len = jsonArray.length();
            // Only the top-level entries lose "ChildNodes", so the client gets a single level of
            // the tree.
            for (int i = 0; i < len; i++) {
                jsonArray.optJSONObject(i).remove("ChildNodes");
            }
        }

        return jsonArray;
    }

    /**
     * 通过用户名主动登陆到fs
     *
     * @param userName 用户名
     * @param req      req请求
     * @param res      res返回
     * @throws Exception
     */
    public static void login2Fs(String userName, HttpServletRequest req, HttpServletResponse res) throws Exception {
        // The name is first resolved to an ID and then to a user record; when no user comes back
        // the method returns without signing in and without an error.
        Long userID = UserControl.getInstance().getUser(userName);

        User user = UserControl.getInstance().getUser(userID);
        if (user != null) {
            DaoFSAuthentication authentication = new DaoFSAuthentication(new UserInfo(user.getId(), user.getUsername(), user.getPassword()));
            // getSession(true) creates a session if none exists, so the privilege login and the
            // attribute below have a session to attach to.
            HttpSession session = req.getSession(true);
            UserControl userControl = UserControl.getInstance();
            // The steps run in this order: privilege info is registered on the session and
            // response, the authentication object is stored under "fr_fs_auth_key", the user
            // control marks the login, and finally the sign-in is recorded for the request.
            PrivilegeInfoSessionMananger.login(new FServicePrivilegeLoader(userName, userControl.getAllSRoleNames(userID),
                    userControl.getUserDP(userID)), session, res);
            session.setAttribute("fr_fs_auth_key", authentication);
            userControl.login(userID);
            ServiceUtils.recordSignIn(req);
        }
    }

    /**
     * An unauthenticated request gets an empty mutable map; otherwise that map is replaced by the
     * one the FS config provider builds from the user's display name and ID.
     */
    public static Map<String, Object> createParaMap(HttpServletRequest req) throws Exception {
        long userID = ServiceUtils.getCurrentUserID(req);
        Map<String, Object> fsParaMap = new HashMap<String, Object>();
        if (!Html5FSUtils.isUserNoAuthenticate(req)) {
            String userName = AbstractFSAuthService.getUserShowName(req);
            fsParaMap = FSConfig.getProviderInstance().getFSParaMap(userName, userID);
        }
        return fsParaMap;
    }
}
