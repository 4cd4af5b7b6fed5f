/*
 * Searches for people by posting a JSON query to a fixed server address. toJsonString builds the
 * request body and sendNet posts it tagged with the calling activity, then receives the result
 * parsed into a BnPerson bean.
 */
package com.ralrizo.immessage.other;

import android.app.Activity;

import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.bean.BnPerson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPerson {
    private String searchPerUrl = "http://192.168.5.17:19762/user/getUser";

    public SearchPerson() {
    }

    /**
     * Builds a body such as {"condition":"abc","page":0,"pageSize":50}, always asking for the
     * first page of at most 50 results. It returns null if JSON building throws.
     */
    public String toJsonString(String pra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("condition", pra);
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 50);

            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public void sendNet(final Activity activity, String demo) {
        OkHttpUtils.post(searchPerUrl)
                .tag(activity)
                .headers("Content-Type", "application/json")
                .postJson(toJsonString(demo))
                .execute(new BeanCallBack<BnPerson>() {
                    @Override
                    public void onResponse(BnPerson bean) {
                        // Walks each returned entry and reads its employee name.
                        List<BnPerson.DataBean> dataBeanList = bean.getData();
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            dataBeanList.get(i).getEmpName();
                        }
                    }
                });
    }
}
