// Stand-in for the report server's API: its JSON object, handed on to org.json.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String source) {
        super(source);
    }

    public static JSONObject create() {
        return new JSONObject();
    }
}
