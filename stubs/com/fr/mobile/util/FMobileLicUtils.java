// Stand-in for the report server's API: the mobile licence, of which there is none here, so every check refuses.
package com.fr.mobile.util;

import com.fr.json.JSONObject;

public class FMobileLicUtils {
    public static void checkMobileShowSupport() {
        throw new SecurityException("No licence supports the mobile show");
    }

    public static JSONObject getJsonFromLic() {
        return null;
    }
}
