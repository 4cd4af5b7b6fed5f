/*
 * Parses a recognition event's JSON into a result type and an array of candidate strings.
 * parseJson never throws: for input it can't read, it returns an empty type and zero candidates.
 */
package com.ralrizo.robot.baidu;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Baidu "asr.partial" event: its result type and the recognised candidates.
 */
public class RecogResult {
    private String resultType = "";
    private String[] resultsRecognition = new String[0];

    public static RecogResult parseJson(String json) {
        RecogResult result = new RecogResult();
        try {
            JSONObject object = new JSONObject(json);
            result.resultType = object.optString("result_type");
            JSONArray array = object.optJSONArray("results_recognition");
            if (array != null) {
                // The array is sized to the JSON array, and each slot is filled with optString,
                // which gives "" for an entry it can't read.
                result.resultsRecognition = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    result.resultsRecognition[i] = array.optString(i);
                }
            }
        } catch (Exception e) {
            // Only the JSONObject constructor can fail here, so invalid JSON leaves the defaults
            // in place.
            e.printStackTrace();
        }
        return result;
    }

    public String getResultType() {
        return resultType;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }
}
