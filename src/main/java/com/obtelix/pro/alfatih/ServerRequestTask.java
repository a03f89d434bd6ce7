/*
 * Background task that sends each request as a form-encoded POST to the server address plus the
 * request path. Each request has its own connection, and a failure is logged and skipped. Only the
 * response code is logged. Nothing is returned to the caller.
 */
package com.obtelix.pro.alfatih;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts each request's params, form encoded, to the server named by the server_url setting.
 */
public class ServerRequestTask extends AsyncTask<ServerRequest, Void, Void> {

    private final String serverUrl;

    public ServerRequestTask(Context context) {
        // The address is read from resources when the task is constructed, on the caller's thread,
        // not in the background.
        serverUrl = context.getString(R.string.server_url);
    }

    @Override
    protected Void doInBackground(ServerRequest... requests) {
        // Each request is tried on its own, so one failing post does not stop the rest.
        for (ServerRequest request : requests) {
            try {
                StringBuilder body = new StringBuilder();
                // params is a LinkedHashMap, so fields are sent in the order they were put.
                for (Map.Entry<String, String> param : request.params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // URLEncoder does form encoding, so a space becomes '+'. A null key or value
                    // throws, and that request is skipped.
                    body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                // The path is appended to the address with no separator added. For example, "sync"
                // needs the address to end with '/'.
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + request.path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
                // getResponseCode finishes the exchange and waits for the reply, within the
                // 5-second read timeout.
                AppLog.log("antivirus", "server: " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                AppLog.log("antivirus", "server request", e);
            }
        }
        return null;
    }
}
