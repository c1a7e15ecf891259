/*
 * Turns a key-value map into a JSONObject and sends it as a module call's success result, with one
 * field per map entry.
 */
package com.dorrobex.sms;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ModuleUtil {

    /**
     * 以JSON对象回调页面，保留回调以便多次返回
     */
    public static void successResult(UZModuleContext moduleContext, LinkedHashMap<String, Object> map) {

        moduleContext.success(new JSONObject(map), false);
    }
}
