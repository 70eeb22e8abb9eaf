// Stand-in for the report server's API: its JSON array, handed on to org.json.
package com.fr.json;

public class JSONArray extends org.json.JSONArray {
    public static JSONArray create() {
        return new JSONArray();
    }
}
