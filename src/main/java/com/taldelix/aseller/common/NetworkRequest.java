/*
 * Sends form and multipart POSTs to the app's server, and form POSTs to a translation service,
 * each on a pooled daemon thread. Every request builds a requestMap for the NetworkLog, encodes
 * its body, and gets the raw text back from post. For server calls, handleServerResponse then
 * parses the JSON, logs it and chooses the listener callback from the "code" field. Addresses and
 * keys come from getSetting, which reads system properties before string resources. Instances hold
 * no state; the executor and its thread counter are shared by all of them.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP client of the app's server (a single endpoint, the operation is the "action" form field).
 * Requests run on a background thread; the listener is called on that thread:
 * code 200 -> returnSuccess, other codes -> returnError (305 also asks for a new login),
 * I/O or parse failure -> requestFailure. Every request is written to the NetworkLog.
 *
 * Server addresses are the string resources in res/values/settings.xml, each overridable by the
 * system property "aseller." + its name.
 */
public class NetworkRequest {
    private static final String TAG = "NetworkRequest";
    /**
     * Milliseconds: 15 s to open the connection, and 60 s that a single read may block before it
     * throws an IOException.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 60000;
    private static final String UPLOAD_FIELD_NAME = "file";

    /**
     * Numbers the worker threads for their names: NetworkRequest-1, NetworkRequest-2 and so on.
     */
    private static final AtomicInteger threadCount = new AtomicInteger();
    /**
     * A cached pool makes threads as needed and reuses idle ones, so requests run in parallel and
     * their callbacks can arrive in any order. Daemon threads do not keep the JVM alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "NetworkRequest-" + threadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    public NetworkRequest() {
    }

    //region Settings
    /**
     * server address (scheme + host, no trailing slash) of the interface type chosen in UserInfo
     */
    public String getInterfaceAddr() {
        // Only the two exact strings select beta or production; any other value, null included,
        // falls through to the default address.
        String interfaceType = UserInfo.getInterfaceType();
        String address;
        if (".beta.".equals(interfaceType)) {
            address = getSetting("interface_addr_beta", R.string.interface_addr_beta);
        } else if (".production.".equals(interfaceType)) {
            address = getSetting("interface_addr_production", R.string.interface_addr_production);
        } else {
            address = getSetting("interface_addr", R.string.interface_addr);
        }
        // Trailing slashes are removed so that callers can append "/path" without doubling the
        // slash.
        return trimSlash(address);
    }

    private static String getSetting(String name, int resId) {
        // A non-blank property wins and is trimmed; for example, the property
        // aseller.translate_key overrides R.string.translate_key.
        String value = System.getProperty("aseller." + name);
        if (value != null && value.trim().length() != 0) {
            return value.trim();
        }
        Context context = MainApplication.getContext();
        // When MainApplication.getContext() is null, the setting is the empty string rather than
        // an exception.
        return context != null ? context.getString(resId) : "";
    }

    private static String trimSlash(String address) {
        // The loop strips every trailing slash, so "a//" becomes "a" and "/" becomes "".
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        return address;
    }
    //endregion

    //region Requests
    /**
     * form POST (application/x-www-form-urlencoded, UTF-8)
     */
    public void requestPost(CallbackListener listener, String requestName, String url, Map params) {
        // Everything inside the lambda runs on a pool thread, and the method returns at once.
        executor.execute(() -> {
            // The log's RequestTime is taken when the task starts, before the body is sent.
            Map<String, Object> requestMap = newRequestMap(url, params);
            String response;
            try {
                // formEncode follows the map's iteration order, and a null map sends an empty
                // body.
                byte[] body = formEncode(params).getBytes(StandardCharsets.UTF_8);
                response = post(url, "application/x-www-form-urlencoded; charset=UTF-8", body);
            } catch (IOException e) {
                // Connection failures and non-JSON HTTP errors end here and never reach
                // handleServerResponse.
                fail(listener, requestName, requestMap, e);
                return;
            }
            handleServerResponse(listener, requestName, requestMap, response);
        });
    }

    /**
     * Does the same as the other overload, with the arguments in a different order and a typed
     * map.
     */
    public void requestPost(String requestName, String url, Map<String, String> params, CallbackListener listener) {
        requestPost(listener, requestName, url, params);
    }

    /**
     * multipart/form-data POST: the form fields of params and one file part named "file"
     * (data: ByteArrayOutputStream, byte[], InputStream, File or Bitmap)
     */
    public void requestPostUploadFile(CallbackListener listener, String requestName, String url, Map params,
                                      String fileName, Object data) {
        executor.execute(() -> {
            Map<String, Object> requestMap = newRequestMap(url, params);
            // Replaces the Params entry from newRequestMap with the params' toString plus "file="
            // and the name, so the log shows which file was sent but not its bytes.
            requestMap.put("Params", params + " " + UPLOAD_FIELD_NAME + "=" + fileName);
            String response;
            try {
                // The same boundary string must appear in the Content-Type header and in every
                // part of the body, so both are built from this variable.
                String boundary = "----aSellerBoundary" + System.currentTimeMillis();
                // The whole body, file included, is built in memory before sending, which lets
                // post use fixed-length streaming.
                byte[] body = multipartBody(boundary, params, fileName, data);
                response = post(url, "multipart/form-data; boundary=" + boundary, body);
            } catch (IOException e) {
                fail(listener, requestName, requestMap, e);
                return;
            }
            handleServerResponse(listener, requestName, requestMap, response);
        });
    }

    /**
     * Baidu general translation API: the answer (trans_result[].dst, or error_code / error_msg)
     * goes to returnSuccess when it has no error_code, else to returnError
     */
    public void requestTranslate(CallbackListener listener, String requestName, String text, String from, String to) {
        // These settings are read on the caller's thread, before the task is queued.
        String address = trimSlash(getSetting("translate_addr", R.string.translate_addr));
        String appid = getSetting("translate_appid", R.string.translate_appid);
        String key = getSetting("translate_key", R.string.translate_key);
        // A null text is sent as an empty q, and the signature below must use this same string.
        String query = text != null ? text : "";
        String salt = String.valueOf(System.currentTimeMillis());

        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", appid);
        params.put("salt", salt);
        // The signature is the MD5 of appid, query, salt and key joined in that order, and the key
        // itself is never sent. For example, appid "a", q "hi", salt "1" and key "k" give
        // md5("ahi1k").
        params.put("sign", md5(appid + query + salt + key));
        String url = address + "/api/trans/vip/translate";

        executor.execute(() -> {
            Map<String, Object> requestMap = newRequestMap(url, params);
            String response;
            Map<String, Object> result;
            try {
                byte[] body = formEncode(params).getBytes(StandardCharsets.UTF_8);
                response = post(url, "application/x-www-form-urlencoded; charset=UTF-8", body);
                // Parsing happens inside the try, so invalid JSON also ends in fail.
                result = parseJson(response);
            } catch (IOException e) {
                fail(listener, requestName, requestMap, e);
                return;
            }
            log(requestMap, response, null);

            // getString turns a Gson number such as 52003.0 into "52003", so the test works
            // whether the service sends the code as a number or a string.
            String errorCode = ObjectUtil.getString(result, "error_code");
            // 52000 is Baidu's "success" code
            if (errorCode.length() == 0 || errorCode.equals("52000")) {
                listener.returnSuccess(requestName, result);
            } else {
                String msg = ObjectUtil.getString(result, "error_msg");
                // The message falls back to the code when error_msg is missing or empty.
                listener.returnError(requestName, msg.length() != 0 ? msg : errorCode, result);
            }
        });
    }
    //endregion

    //region Response
    private void handleServerResponse(CallbackListener listener, String requestName, Map<String, Object> requestMap,
                                      String response) {
        Map<String, Object> result;
        try {
            // An unparseable or empty body becomes requestFailure, not returnError.
            result = parseJson(response);
        } catch (IOException e) {
            fail(listener, requestName, requestMap, e);
            return;
        }
        log(requestMap, response, null);

        // The code reads as "200" whether the JSON has the number 200 (200.0 from Gson) or the
        // string "200".
        String code = ObjectUtil.getString(result, "code");
        if (code.equals("200")) {
            listener.returnSuccess(requestName, result);
            return;
        }
        String msg = ObjectUtil.getString(result, "msg");
        // The event is posted before returnError, and the listener still receives the error.
        if (code.equals("305")) {
            // token invalid or expired: MainApplication sends the user to the login
            EventBus.getDefault().post(new MessageEvent("305", msg, result));
        }
        // For example, {"code":500,"msg":""} calls returnError(name, "500", result).
        listener.returnError(requestName, msg.length() != 0 ? msg : code, result);
    }

    private void fail(CallbackListener listener, String requestName, Map<String, Object> requestMap, Exception e) {
        // The log entry gets a null response together with the exception.
        Log.e(TAG, requestName + " failed: " + e);
        log(requestMap, null, e);
        listener.requestFailure(requestName, e);
    }

    private static Map<String, Object> parseJson(String response) throws IOException {
        Map<String, Object> result;
        try {
            // With Object as the value type, Gson gives nested objects as maps, arrays as lists
            // and numbers as Double. A top-level array or bare string throws a RuntimeException,
            // which becomes an IOException here.
            result = new Gson().fromJson(response, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (RuntimeException e) {
            throw new IOException("Invalid response: " + abbreviate(response), e);
        }
        // Gson returns null for an empty or blank body, as when readText read nothing.
        if (result == null) {
            throw new IOException("Empty response");
        }
        return result;
    }
    //endregion

    //region HTTP
    private static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Accept", "application/json");
            // Fixed-length mode sends a Content-Length header and streams without buffering, so
            // exactly body.length bytes must be written.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }

            // This call waits for the status line, and the read timeout applies while it waits.
            int status = connection.getResponseCode();
            // For status 400 and above, getInputStream would throw, so the error stream is read
            // instead; it can be null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in != null ? readText(in) : "";
            // An error status whose body starts with "{" is returned as a normal response, so the
            // server's code and msg still reach the listener. An HTML 500 page instead throws an
            // IOException such as "HTTP 500 Internal Server Error".
            if (status >= 400 && !text.trim().startsWith("{")) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            return text;
        } finally {
            // Runs on success and on every exception.
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The body is decoded as UTF-8, whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    private static String formEncode(Map params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Object obj : params.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                if (sb.length() != 0) {
                    sb.append('&');
                }
                // ObjectUtil.getString writes 3.0 as "3" and a null value as "", and URLEncoder
                // turns spaces into "+". So {"a b": 1.0, "c": null} gives "a+b=1&c=".
                sb.append(URLEncoder.encode(ObjectUtil.getString(entry.getKey()), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(ObjectUtil.getString(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] multipartBody(String boundary, Map params, String fileName, Object data) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params != null) {
            for (Object obj : params.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                // Each field part is a boundary line, a header, a blank line, then the value and
                // CRLF. Values are written raw in UTF-8, without encoding.
                writeText(body, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + quote(ObjectUtil.getString(entry.getKey())) + "\"\r\n"
                        + "\r\n"
                        + ObjectUtil.getString(entry.getValue()) + "\r\n");
            }
        }

        // A null or empty name is sent as "file"; a name whose type cannot be guessed gets
        // application/octet-stream.
        String name = fileName != null && fileName.length() != 0 ? fileName : "file";
        String mimeType = URLConnection.guessContentTypeFromName(name);
        writeText(body, "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + UPLOAD_FIELD_NAME + "\"; filename=\"" + quote(name) + "\"\r\n"
                + "Content-Type: " + (mimeType != null ? mimeType : "application/octet-stream") + "\r\n"
                + "\r\n");
        writeFileData(body, data);
        // CRLF ends the file data, then the closing boundary follows with its two trailing
        // hyphens.
        writeText(body, "\r\n--" + boundary + "--\r\n");
        return body.toByteArray();
    }

    private static void writeFileData(ByteArrayOutputStream body, Object data) throws IOException {
        // The data's runtime type picks the copy path. A Bitmap is re-encoded as JPEG at quality
        // 100, whatever the file name says.
        if (data instanceof ByteArrayOutputStream) {
            ((ByteArrayOutputStream) data).writeTo(body);
        } else if (data instanceof byte[]) {
            body.write((byte[]) data);
        } else if (data instanceof InputStream) {
            // The given InputStream is closed here after copying, so the caller must not use it
            // afterwards.
            try (InputStream in = (InputStream) data) {
                copy(in, body);
            }
        } else if (data instanceof File) {
            try (InputStream in = new FileInputStream((File) data)) {
                copy(in, body);
            }
        } else if (data instanceof Bitmap) {
            ((Bitmap) data).compress(Bitmap.CompressFormat.JPEG, 100, body);
        } else {
            // Any other type, null included, fails the upload through requestFailure before
            // anything is sent.
            throw new IOException("No file data to upload: " + (data == null ? "null" : data.getClass().getName()));
        }
    }

    private static void writeText(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String value) {
        // Quotes become %22 and CR/LF are removed, so a name cannot break the header line; a"b.txt
        // becomes a%22b.txt.
        return value.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }
    //endregion

    //region Log
    private static Map<String, Object> newRequestMap(String url, Map params) {
        // A HashMap, so the log entry's keys have no fixed order.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("RequestTime", new Date());
        requestMap.put("Url", url);
        requestMap.put("Params", params);
        return requestMap;
    }

    private static void log(Map<String, Object> requestMap, Object responseData, Exception error) {
        try {
            // A RuntimeException from the log is only logged to the system log, so logging never
            // stops the listener call that follows.
            NetworkLog.getInstance().logRequest(requestMap, new Date(), responseData, error);
        } catch (RuntimeException e) {
            Log.w(TAG, "request log failed: " + e);
        }
    }

    private static String abbreviate(String text) {
        if (text == null) {
            return "null";
        }
        // Keeps the first 200 characters for the exception message; a 5000-character HTML page
        // becomes 200 characters plus "...".
        return text.length() > 200 ? text.substring(0, 200) + "..." : text;
    }
    //endregion

    /**
     * lowercase hex MD5 of the UTF-8 bytes of str
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null str is hashed as the empty string.
            byte[] bytes = digest.digest((str != null ? str : "").getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints "ff" and 10 prints
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on the Java platform, so this branch is
            // not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
