/*
 * Builds an HTTP connection with 15-second connect and read timeouts, sends the request and reads
 * the whole reply as UTF-8 text through one shared reader. The POST path first form-encodes the
 * map into a request body, while the GET path appends the id to the URL as given. Any IOException
 * or non-200 status becomes an empty string, so an empty 200 reply and a failed request look the
 * same to the caller.
 */
package com.pelnelin.murat.sqlcrud;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the PHP server: form-encoded POSTs and plain GETs. Both return the reply body, or ""
 * when the request fails, which the callers take as "no connection".
 */
public class RequestHandler {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                // The '&' goes only between pairs: {a=1, b=x y} becomes a=1&b=x+y. Pair order
                // follows the HashMap's iteration order, not the order the entries were added.
                if (body.length() > 0) {
                    body.append('&');
                }
                // Key and value are both encoded as UTF-8 form data, and a null value is sent as
                // key= with nothing after it.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body has to be written and the stream closed before readReply, because reading
            // the response code completes the request.
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return readReply(conn);
        } catch (IOException e) {
            return "";
        }
    }

    public String sendGetRequestParam(String requestURL, String id) {
        try {
            // The id is added without encoding, so the caller must pass it already in a form that
            // is valid in a URL.
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL + id).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            return readReply(conn);
        } catch (IOException e) {
            return "";
        }
    }

    private String readReply(HttpURLConnection conn) throws IOException {
        // Any status other than 200, including other 2xx codes, returns "" without reading the
        // body.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a reply of several lines comes back joined into
                // one.
                sb.append(line);
            }
        }
        return sb.toString();
    }
}
