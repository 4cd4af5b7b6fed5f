/*
 * Sends one user's log text to the server in the background as a single HTTP GET to the billLog
 * voice action under Constant.SERVER_URL. The constructor stores the user and the text,
 * doInBackground ignores its arguments and runs uploadLog, and onPostExecute writes the returned
 * status to the debug log.
 */
package com.pelrolio.palmtop.utils.http;

import android.os.AsyncTask;
import android.util.Log;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.EncrypAES;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LogUploadAsyncTask extends AsyncTask<String, Integer, String> {


    private User user;
    private String content;
    public LogUploadAsyncTask(User user,String content){
        this.user = user;
        this.content=content;
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadLog(content);
    }

    @Override
    protected void onPostExecute(String s) {
        Log.d("LogUploadAsyncTask",s);
    }


    private String uploadLog(String content) {
        String result="upload log error.";
        try {
            long aesTime=System.currentTimeMillis()/1000;
            String aesTimeStr=String.valueOf(aesTime);
            // The same seconds timestamp goes into the EncrypAES constructor and the aestime
            // parameter; the content is URL-encoded twice, so a space first becomes + and then
            // %2B.
            String userAES=new EncrypAES(aesTimeStr).encrytor(user.getImId().toString());
            //接口路径
            String urlPath = Constant.SERVER_URL + "billLog!billLogForVoice.action?"
                            +"imid=" + user.getImId()
                            +"&aestime="+aesTimeStr
                            +"&aes=" +userAES
                            +"&billLogStr=" + URLEncoder.encode(URLEncoder
                            .encode(content));
            Log.i("日志上传：", "uploadLog: "+urlPath);
            HttpURLConnection connection = (HttpURLConnection) new URL(urlPath).openConnection();
            // Opening the input stream sends the request, and the body is never read. Any
            // exception returns the error text; success returns an empty string.
            connection.getInputStream().close();
            connection.disconnect();


        } catch (Exception ex) {
            return result;
        }
        return "";

    }
}
