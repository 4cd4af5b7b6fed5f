/*
 * Turns stored preferences into a recognition parameter map. Subclasses fill the three key lists,
 * and fetch reads only keys that are present in the preferences, so an absent key stays out of the
 * map instead of getting a default.
 */
package com.ralrizo.robot.baidu;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Recognition parameters read from preferences: each listed key is copied with its type.
 */
public class CommonRecogParams {
    protected ArrayList<String> stringParams = new ArrayList<>();
    protected ArrayList<String> intParams = new ArrayList<>();
    protected ArrayList<String> boolParams = new ArrayList<>();

    public Map<String, Object> fetch(SharedPreferences sp) {
        Map<String, Object> map = new HashMap<>();
        for (String key : stringParams) {
            if (sp.contains(key)) {
                // A leading underscore is dropped from the map key, so a stored "_foo" is put as
                // "foo". Int and bool keys are used unchanged.
                map.put(key.startsWith("_") ? key.substring(1) : key, sp.getString(key, ""));
            }
        }
        for (String key : intParams) {
            if (sp.contains(key)) {
                try {
                    // Ints are stored as strings in the preferences. A value that doesn't parse,
                    // such as "abc", is logged and left out of the map.
                    map.put(key, Integer.parseInt(sp.getString(key, "")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        for (String key : boolParams) {
            if (sp.contains(key)) {
                map.put(key, sp.getBoolean(key, false));
            }
        }
        return map;
    }
}
