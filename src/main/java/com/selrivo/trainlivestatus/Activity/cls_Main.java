package com.selrivo.trainlivestatus.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Talks to railenquiry.in.
public class cls_Main {
    private volatile HttpURLConnection connection;

    // GET url with source as its Referer: the body, or null when the request fails.
    public String funSendGETHTTPS(String url, String source) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Referer", source);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeConnect();
        }
    }

    // Ends the connection in progress.
    public void closeConnect() {
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }
}
