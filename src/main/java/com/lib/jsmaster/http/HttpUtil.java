/*
 * Sends one form POST to SERVER_URL plus a path on a fresh background thread, then hands the
 * outcome to the main looper. post retries only requests that throw: no connection, a timeout, an
 * HTTP error status or an unparsable body. A parsed JSON answer ends the loop whatever its code.
 * request encodes the params, sends them and parses the whole reply as one JSONObject. Because
 * results arrive through the main looper, callers see them only once that looper runs.
 */
package com.lib.jsmaster.http;

import android.os.Handler;
import android.os.Looper;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.lib.jsmaster.utils.Constant;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form to the master server off the main thread and hands its JSON answer to the callback on
 * the main thread: code 0 to onSuccess, any other code with its msg to onFailed.
 */
public class HttpUtil {
    /**
     * Used as the error code both when no answer was parsed and when an answer has no code field.
     */
    public static final int ERROR_NETWORK = -1;

    /**
     * A request that fails to get through is tried up to tries times. callBack may be null.
     */
    public static void post(final String path, final Map<String, ?> params, final int tries,
                            final JSMasterCallBack<JSONObject> callBack) {
        // A new thread per call; nothing bounds how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                String error = "";
                // Stops at the first parsed answer. With tries at 3, a timeout followed by a
                // parsed reply makes two requests. With tries at 0 or less, no request is made and
                // the callback gets ERROR_NETWORK with an empty message.
                for (int i = 0; i < tries && result == null; i++) {
                    try {
                        result = request(path, params);
                    } catch (Exception e) {
                        // Only the last failure's text reaches the callback.
                        error = e.toString();
                    }
                }
                final JSONObject answer = result;
                final String failure = error;
                // Without a callback nothing is posted to the main thread, so fire-and-forget
                // calls never touch the looper.
                if (callBack == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Examples: {"code":5,"msg":"bad"} gives onFailed(5, "bad"), {"msg":"x"}
                        // gives onFailed(-1, "x"), and {"code":0} reaches onSuccess with the whole
                        // object, code included.
                        if (answer == null) {
                            callBack.onFailed(new JSMasterErrorInfo(ERROR_NETWORK, failure));
                        } else if (answer.optInt("code", ERROR_NETWORK) != 0) {
                            callBack.onFailed(new JSMasterErrorInfo(answer.optInt("code", ERROR_NETWORK),
                                    answer.optString("msg")));
                        } else {
                            callBack.onSuccess(answer);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a form body in the map's iteration order, which for a HashMap is unspecified.
     */
    private static JSONObject request(String path, Map<String, ?> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as an empty field, such as zone_id=, rather than the text null.
            Object value = entry.getValue() == null ? "" : entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "utf-8"));
        }
        // path is appended as it is, so it must start with a slash, as every caller's does.
        HttpURLConnection connection = (HttpURLConnection) new URL(Constant.SERVER_URL + path).openConnection();
        try {
            // Ten seconds each for connecting and for reading; a timeout throws and counts as a
            // failed try.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("utf-8"));
            out.close();
            // For HTTP error statuses HttpURLConnection throws here, so those replies are retried
            // like network failures instead of being parsed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            StringBuilder answer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, which JSON tolerates; an empty or non-JSON
                // body throws in the constructor below.
                answer.append(line);
            }
            reader.close();
            return new JSONObject(answer.toString());
        } finally {
            // Runs on success and on every exception, releasing the connection before post's loop
            // tries again.
            connection.disconnect();
        }
    }
}
