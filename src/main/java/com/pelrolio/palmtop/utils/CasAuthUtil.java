/*
 * Posts a username and password as a UTF-8 form to Constant.CAS_URL_STR and returns the response
 * body as a string; login is a thin wrapper over that one request.
 */
package com.pelrolio.palmtop.utils;

import com.pelrolio.palmtop.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Cas auth util.
 */
public class CasAuthUtil {
    private static String getTicketGrantingTicket(String userName, String password,
                                                  String service) {
        String mTicket = "";
        try {
            // A new DefaultHttpClient is made per call, and the blocking execute below runs on the
            // calling thread.
            HttpClient client = new DefaultHttpClient();
            URI uri = new URI(Constant.CAS_URL_STR);
            HttpPost post = new HttpPost(uri);

            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            params.add(new BasicNameValuePair("username", userName));
            params.add(new BasicNameValuePair("password", password));

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            int status = response.getStatusLine().getStatusCode();
            // Any status outside 200 to 299 returns null, and so does any exception, so callers
            // see null for every failure and a string only on success.
            if (status < 200 || status >= 300) {
                return null;
            }
            mTicket = "";
            InputStreamReader isr = new InputStreamReader(response
                    .getEntity().getContent(), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String t = null;
            // Lines are joined without separators, so a multi-line body comes back as one line.
            while ((t = br.readLine()) != null) {
                mTicket += t;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTicket = null;
        }
        return mTicket;
    }

    /**
     * 登录，需要在子线程中调用此函数.
     *
     * @param userName the user name
     * @param password the password
     * @param service  the service
     * @return the string
     */
    public static String login(String userName, String password, String service) {

        // Returns whatever getTicketGrantingTicket produced, either the body text or null.
        String ticket = getTicketGrantingTicket(userName, password, service);
        return ticket;
    }
}
