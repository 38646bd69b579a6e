/*
 * Builds a form-encoded body from a list of name/value pairs, sends it with the given method,
 * reads the whole reply and parses it as a JSON object. Every failure, whether in encoding,
 * connecting, the HTTP status or parsing, ends in the single catch, which logs and returns null,
 * and the connection is always closed in finally.
 */
package us.zoom.goodhorse;

import android.util.Log;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends name/value pairs form-encoded to a server and reads its JSON reply.
 */
public class JSONParser {

    private static final String TAG = "JSONParser";

    /**
     * Returns the reply parsed as a JSONObject, or null when the server can't be reached or the
     * reply isn't JSON.
     */
    public JSONObject makeHttpRequest(String url, String method, List params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // The list is raw, so each element is cast; an element that is not a NameValuePair
            // throws ClassCastException, and a null name or value makes URLEncoder throw. Either
            // one yields null.
            for (Object param : params) {
                NameValuePair pair = (NameValuePair) param;
                // The ampersand goes only between pairs, so a, b gives a=1&b=2 and an empty list
                // sends an empty body.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Output is turned on so the body can be written whatever the method.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // HttpURLConnection throws here on an error status such as 404, so those replies also
            // give null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, count);
                }
            }
            // The reply must be one JSON object; an array or plain text makes JSONObject throw,
            // which gives null.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "Request to " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
