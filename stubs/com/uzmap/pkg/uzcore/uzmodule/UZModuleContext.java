/*
 * Stand-in for the hybrid-app engine's script call: the call's JSON arguments, read
 * through org.json, and the answers given to the page's callback, kept in order for the
 * host to read back.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject arguments;
    private final List<JSONObject> answers = new ArrayList<JSONObject>();

    public UZModuleContext(String arguments) throws JSONException {
        this.arguments = new JSONObject(arguments);
    }

    public Object opt(String name) {
        return arguments.opt(name);
    }

    public boolean optBoolean(String name) {
        return arguments.optBoolean(name);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return arguments.optBoolean(name, fallback);
    }

    public JSONArray optJSONArray(String name) {
        return arguments.optJSONArray(name);
    }

    public String optString(String name) {
        return arguments.optString(name);
    }

    public void success(JSONObject ret, boolean delete) {
        answers.add(ret);
    }

    public List<JSONObject> answers() {
        return answers;
    }
}
