// Stand-in for the app's backend server (the one reached through common.NetworkRequest) and for the
// Baidu-style translate endpoint NetworkRequest.requestTranslate calls. Built on the JDK's
// com.sun.net.httpserver only; binds 127.0.0.1.
//
// - POST <address>/.../main/index (v2 or v3), form-urlencoded or multipart/form-data: answers the content of
//   <folder>/<action>.json (action "account/login" -> account/login.json); an action with no file gets
//   {"code":404,"msg":"No answer for action <action>","data":{}} (HTTP 200: the app reads the code field).
// - GET or POST <address>/api/trans/vip/translate (fields q, from, to, appid, salt, sign): answers in the
//   Baidu Fanyi form. It does not translate: dst of each line of q is the line tagged with the target
//   language ("[en] " + line); "from" is the given language, or a plain guess from the script when "auto".
//   A missing q gets {"error_code":"54000",...}.
// Every request is recorded (path, action, form fields, uploaded file parts) for tests to read.
//
// Run by hand: java backend.BackendServer <folder> [port]   (prints the address)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request runs on the cached thread pool, is parsed into fields and files, is recorded under
 * the object's lock and is then answered from the folder or by translate. Unlike the real Baidu
 * translate endpoint, which rejects a request whose appid or sign does not check out, this stub
 * reads only q, from and to, so any appid, salt and sign pass.
 */
public class BackendServer {
    public static final String TRANSLATE_PATH = "/api/trans/vip/translate";

    // one uploaded file part of a multipart request
    public static class FilePart {
        public final String fileName;
        public final int byteCount;

        FilePart(String fileName, int byteCount) {
            this.fileName = fileName;
            this.byteCount = byteCount;
        }

        @Override
        public String toString() {
            return fileName + " (" + byteCount + " bytes)";
        }
    }

    // one request as the server received it
    public static class Recorded {
        public final String path;
        public final String action;
        public final Map<String, String> fields;
        public final Map<String, FilePart> files;

        Recorded(String path, String action, Map<String, String> fields, Map<String, FilePart> files) {
            this.path = path;
            this.action = action;
            this.fields = Collections.unmodifiableMap(fields);
            this.files = Collections.unmodifiableMap(files);
        }

        @Override
        public String toString() {
            return path + " " + action + " " + fields + (files.isEmpty() ? "" : " " + files);
        }
    }

    private volatile File folder;
    private HttpServer server;
    private ExecutorService executor;
    private final List<Recorded> recorded = new ArrayList<>();

    public BackendServer(File folder) {
        this.folder = folder;
    }

    // answer from another folder from now on (e.g. one per test)
    public void setFolder(File folder) {
        this.folder = folder;
    }

    // port 0 = any free port
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    // all requests so far, oldest first
    public synchronized List<Recorded> requests() {
        return new ArrayList<>(recorded);
    }

    // the fields of the last request with this action, or null
    public synchronized Map<String, String> lastRequest(String action) {
        for (int i = recorded.size() - 1; i >= 0; i--) {
            if (action.equals(recorded.get(i).action)) {
                return recorded.get(i).fields;
            }
        }
        return null;
    }

    public synchronized void clearRequests() {
        recorded.clear();
    }

    private synchronized void record(Recorded request) {
        recorded.add(request);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, FilePart> files = new LinkedHashMap<>();

            if (path.equals(TRANSLATE_PATH)) {
                parseUrlEncoded(exchange.getRequestURI().getRawQuery(), fields);
                if (method.equals("POST")) {
                    parseBody(exchange, fields, files);
                }
                record(new Recorded(path, "translate", fields, files));
                send(exchange, 200, translate(fields));
            } else if (path.endsWith("/main/index") && method.equals("POST")) {
                parseBody(exchange, fields, files);
                String action = fields.getOrDefault("action", "");
                record(new Recorded(path, action, fields, files));
                send(exchange, 200, answer(action));
            } else {
                record(new Recorded(path, "", fields, files));
                send(exchange, 404, "{\"code\":404,\"msg\":\"No such path " + escape(method + " " + path)
                        + "\",\"data\":{}}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"code\":500,\"msg\":\"" + escape(e.toString()) + "\",\"data\":{}}");
        } finally {
            exchange.close();
        }
    }

    private String answer(String action) throws IOException {
        File base = folder.getCanonicalFile();
        File file = new File(base, action + ".json").getCanonicalFile();
        if (action.length() > 0 && file.toPath().startsWith(base.toPath()) && file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        return "{\"code\":404,\"msg\":\"No answer for action " + escape(action) + "\",\"data\":{}}";
    }

    private static String translate(Map<String, String> fields) {
        String q = fields.getOrDefault("q", "");
        if (q.isEmpty()) {
            return "{\"error_code\":\"54000\",\"error_msg\":\"PARAM_FROM_TO_OR_Q_EMPTY\"}";
        }
        String from = fields.getOrDefault("from", "auto");
        if (from.isEmpty() || from.equals("auto")) {
            from = guessLanguage(q);
        }
        // Baidu answers 54000 when to is empty, as the error message above names; here only an
        // empty q does, and an empty to gives a dst such as "[] hello".
        String to = fields.getOrDefault("to", "");
        StringBuilder json = new StringBuilder();
        json.append("{\"from\":\"").append(escape(from)).append("\",\"to\":\"").append(escape(to))
                .append("\",\"trans_result\":[");
        String[] lines = q.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) json.append(',');
            json.append("{\"src\":\"").append(escape(lines[i])).append("\",\"dst\":\"")
                    .append(escape("[" + to + "] " + lines[i])).append("\"}");
        }
        return json.append("]}").toString();
    }

    // Baidu codes, by the script of the first letter that tells them apart
    private static String guessLanguage(String text) {
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                return "jp";
            } else if (script == Character.UnicodeScript.HANGUL) {
                return "kor";
            } else if (script == Character.UnicodeScript.HAN) {
                return "zh";
            }
        }
        return "en";
    }

    private static void parseBody(HttpExchange exchange, Map<String, String> fields, Map<String, FilePart> files)
            throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(contentType), fields, files);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                String value = param.substring("boundary=".length());
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        throw new IllegalArgumentException("multipart request without boundary");
    }

    // Parts: "--boundary CRLF headers CRLF CRLF content CRLF", closed by "--boundary--". The body is read as
    // ISO-8859-1 (one char per byte) to find the delimiters; text fields are decoded as UTF-8.
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, FilePart> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int partStart = pos + delimiter.length();
            if (text.startsWith("--", partStart)) break;
            int headersStart = text.indexOf("\r\n", partStart);
            if (headersStart < 0) break;
            headersStart += 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (headersEnd < 0) break;
            int contentStart = headersEnd + 4;
            int next = text.indexOf("\r\n" + delimiter, contentStart);
            if (next < 0) break;

            String name = null, fileName = null;
            for (String header : text.substring(headersStart, headersEnd).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    name = dispositionParam(header, "name");
                    fileName = dispositionParam(header, "filename");
                }
            }
            if (name != null) {
                name = utf8(name);
                if (fileName != null) {
                    files.put(name, new FilePart(utf8(fileName), next - contentStart));
                } else {
                    fields.put(name, utf8(text.substring(contentStart, next)));
                }
            }
            pos = next + 2;
        }
    }

    private static String dispositionParam(String header, String param) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(param + "=")) {
                String value = part.substring(param.length() + 1);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c == '\n') {
                out.append("\\n");
            } else if (c == '\r') {
                out.append("\\r");
            } else if (c == '\t') {
                out.append("\\t");
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java backend.BackendServer <answers folder> [port]");
            System.exit(2);
        }
        BackendServer backend = new BackendServer(new File(args[0]));
        backend.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(backend.getAddress());
    }
}
