/*
 * Sends one JSON POST to the service, by default at Constants.SERVICE_URL, and parses the whole
 * reply body as a single JSON object.
 */
package com.solvifen.mmlivelite.utilities;

import com.solvifen.mmlivelite.model.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls an operation of the app's web service with a JSON body.
 */
public class JSONHelper {
    /** A system property that points the app at another service base URL. */
    public static final String SERVICE_URL_PROPERTY = "mmlive.service.url";

    /**
     * POSTs body to the service base URL + method. Returns the reply as a JSONObject, or null
     * when the service can't be reached; a reply that is not JSON throws JSONException.
     */
    public static JSONObject getJSONObjectGeneric(String method, String body)
            throws JSONException {
        String reply;
        try {
            // The system property overrides the built-in base URL, which lets tests point calls at
            // a local server; method is appended as is, with no separator added.
            URL url = new URL(System.getProperty(SERVICE_URL_PROPERTY, Constants.SERVICE_URL)
                    + method);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Each timeout is 15 seconds, and a timeout raises an IOException, so the call returns
            // null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200 is treated like an unreachable service and returns null
            // without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            InputStream in = connection.getInputStream();
            // The body is buffered in 4096-byte chunks and decoded as UTF-8 only after the stream
            // ends, so a multi-byte character split across chunks still decodes.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            in.close();
            connection.disconnect();
            reply = buffer.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Parsing sits outside the try, so a malformed body reaches the caller as JSONException
        // instead of null.
        return new JSONObject(reply);
    }
}
