/*
 * All nine public operations go through send. It builds one URL-encoded form from the operation
 * name, the session, the username, the password and name/value argument pairs, posts it with
 * HttpURLConnection, and reads the whole answer as UTF-8 text. An HTTP status of 400 or more still
 * returns the server's body, read from the error stream. An IOException is turned into a JSON
 * error string with code NETWORK_ERROR, so callers parse one format. The static collections are
 * shared across the process and keep their contents until some code clears them.
 */
package com.zalsavel.institutescrm.Utils;

import com.zalsavel.institutescrm.bean.InventeryAddItemBean;
import com.zalsavel.institutescrm.bean.InventryAddnewitemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The older screens' way to the CRM server: each operation posts its name (_operation), the
 * session and its arguments as a form to the server address it is given, and returns the body of
 * the answer, JSON with "success" and "result", or "success" false with an "error" of code and
 * message. Runs on the caller's (background) thread. Also holds the intent extra keys and the
 * cart the inventory screens share.
 */
public class ServerUtils {
    /**
     * Keys that the screens put intent extras under; a sender and its receiver must use the same
     * constant.
     */
    public static final String RecordId = "RecordId";
    public static final String Label = "Label";
    public static final String Module_Name = "ModuleName";
    public static final String Module_Id = "ModuleId";
    public static final String related_to = "related_to";

    /**
     * Process-wide mutable state with no locking. Contents carry over from screen to screen until
     * some code clears them.
     */
    public static ArrayList<String> addItem = new ArrayList<>();
    public static ArrayList<String> addNewCustomer = new ArrayList<>();
    public static HashMap<String, String> hashMapItemCount = new HashMap<>();
    public static ArrayList<HashMap<String, String>> listMap = new ArrayList<>();
    public static ArrayList<InventryAddnewitemBean> statcAddNewItemarraylist = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
    public static HashMap<String, String> commonHashmapForSend = new HashMap<>();
    public static ArrayList<HashMap<String, String>> SendarrayList = new ArrayList<>();
    public static ArrayList<InventeryAddItemBean> countbeanArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> location = new ArrayList<>();

    public static String getDashbord(String sessionId, String username, String password, String url, String module) {
        return send(url, "getDashbord", sessionId, username, password, "module", module);
    }

    public static String getDashbordItems(String sessionId, String username, String password, String url, String module) {
        return send(url, "getDashbordItems", sessionId, username, password, "module", module);
    }

    public static String mapinstance(String sessionId, String username, String password, String url, String companyName, String module, String userId) {
        return send(url, "mapinstance", sessionId, username, password, "company_name", companyName, "module", module, "userid", userId);
    }

    /**
     * The page number is sent as decimal text, so page 2 becomes "page=2".
     */
    public static String fetchModuleRecord(String sessionId, String username, String password, String url, String module, int page, String search) {
        return send(url, "fetchModuleRecord", sessionId, username, password, "module", module, "page", String.valueOf(page), "search", search);
    }

    public static String describeCreate(String sessionId, String username, String password, String url, String module) {
        return send(url, "describeCreate", sessionId, username, password, "module", module);
    }

    public static String describeEdit(String sessionId, String username, String password, String url, String module, String record, String mode) {
        return send(url, "describeEdit", sessionId, username, password, "module", module, "record", record, "mode", mode);
    }

    /**
     * Unlike the other operations, the server address is the last parameter here. values is sent
     * as its JSON text in a single form field.
     */
    public static String createSaveRecord(String sessionId, String username, String password, String module, JSONArray values, String url) {
        return send(url, "createSaveRecord", sessionId, username, password, "module", module, "values", values.toString());
    }

    public static String saveRecord(String sessionId, String username, String password, String url, String record, String screen, String module, String mode, JSONArray values) {
        return send(url, "saveRecord", sessionId, username, password, "record", record, "screen", screen, "module", module, "mode", mode, "values", values.toString());
    }

    public static String Ajax(String sessionId, String username, String password, String url, String module, String record) {
        return send(url, "Ajax", sessionId, username, password, "module", module, "record", record);
    }

    /**
     * arguments must come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * when the last name has no value.
     */
    private static String send(String url, String operation, String sessionId, String username, String password, String... arguments) {
        StringBuilder form = new StringBuilder();
        try {
            append(form, "_operation", operation);
            append(form, "_session", sessionId);
            append(form, "username", username);
            append(form, "password", password);
            for (int i = 0; i < arguments.length; i += 2) {
                append(form, arguments[i], arguments[i + 1]);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body must be written before getResponseCode, because reading the code completes
            // the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Below 400 the normal stream is read; from 400 up the error stream is read, so the
            // server's own error JSON still reaches the caller.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. The bytes are
            // collected first and decoded once at the end, so a multi-byte character split across
            // two reads still decodes correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            // getMessage may be null; String.valueOf turns that into the text "null" rather than
            // failing.
            return error("NETWORK_ERROR", String.valueOf(e.getMessage()));
        }
    }

    /**
     * A null value is sent as an empty string, so a null search gives "search=". URLEncoder turns
     * spaces into "+" and "&" into "%26", so a value cannot break the form.
     */
    private static void append(StringBuilder form, String name, String value) throws IOException {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /**
     * Builds the same shape as a server error, with code and message under "error". The literal
     * fallback is returned only if building the JSON fails.
     */
    private static String error(String code, String message) {
        try {
            return new JSONObject().put("success", false)
                    .put("error", new JSONObject().put("code", code).put("message", message)).toString();
        } catch (JSONException e) {
            return "{\"success\":false,\"error\":{}}";
        }
    }
}
