// Stand-in for the report server's API: locale texts from the LocaleFile bundles that plugins register.
package com.fr.general;

import com.fr.fs.plugin.ExtraPlatformClassManager;

import java.util.ResourceBundle;

public class Inter {
    public static String getLocText(String key) {
        for (Object bundleName : ExtraPlatformClassManager.getInstance().getArray("LocaleFile")) {
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName.toString());
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        return key;
    }
}
