// Stand-in for the servers the app talks to (none can be had here): see the class comment.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the servers the app talks to, none of which can be had here: one JDK-only program
 * that answers, by host name, the app-key server, the three portals, the line server (login,
 * change password, session check, schedule page, update download), the channel server and the
 * meeting cloud's meeting service that the meeting SDK stand-in joins through. A proxy setting
 * (http.proxyHost/http.proxyPort) points every host name at it. What it knows (users, the line,
 * the meetings) is a properties file, data.properties beside this folder.
 *
 * Run: java stubs/backend/standin/Backend.java [port] [data file]
 */
public class Backend implements HttpHandler {
    /**
     * Names under the reserved .example domain never resolve in DNS, so a client reaches this host
     * and the next one here only by way of the proxy setting rather than by looking the name up.
     */
    static final String CHANNEL_HOST = "channel-server.example";
    static final String MEETING_HOST = "meeting-service.example";

    /** What the servers know; tests may change it. */
    public final Properties data = new Properties();
    private File dataFile;
    /** Per user, the uuid of the device that holds the session. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1000);
    private HttpServer server;

    public static Backend start(int port, String dataFile) throws IOException {
        Backend backend = new Backend();
        backend.load(dataFile);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend);
        backend.server.setExecutor(Executors.newCachedThreadPool());
        backend.server.start();
        return backend;
    }

    /** Loads the data afresh and forgets the sessions. */
    public void load(String file) throws IOException {
        dataFile = new File(file);
        data.clear();
        try (InputStream in = new FileInputStream(dataFile)) {
            data.load(in);
        }
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port, args.length > 1 ? args[1] : "stubs/backend/data.properties");
        System.out.println("Backend stand-in on 127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestURI().getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            }
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> form = parseForm(body + "&" + (query == null ? "" : query));
            String lineHost = data.getProperty("line.url").replaceFirst("^http://", "");
            if (Arrays.asList(data.getProperty("down.hosts", "").split(" ")).contains(host)) {
                reply(exchange, 200, "Service unavailable");
            } else if (host.equals(data.getProperty("appkey.host"))) {
                reply(exchange, 200, appKey(form));
            } else if (Arrays.asList(data.getProperty("portal.hosts").split(" ")).contains(host)) {
                reply(exchange, 200, json("success", 1, "url", data.getProperty("line.url")));
            } else if (host.equals(lineHost) && path.endsWith("/schedule")) {
                reply(exchange, 200, "<html><body><h1>Schedule</h1><p>" + data.getProperty("line.schedule") + "</p></body></html>");
            } else if (host.equals(lineHost) && path.endsWith("/update.apk")) {
                byte[] apk = Files.readAllBytes(new File(dataFile.getParentFile(), data.getProperty("line.apk")).toPath());
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
            } else if (host.equals(lineHost)) {
                reply(exchange, 200, lineServer(form));
            } else if (host.equals(CHANNEL_HOST)) {
                reply(exchange, 200, channel(path.substring(1)));
            } else if (host.equals(MEETING_HOST)) {
                reply(exchange, 200, joinMeeting(form));
            } else {
                reply(exchange, 404, "No such host: " + host);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, e.toString());
        }
    }

    private String appKey(Map<String, String> form) throws IOException {
        if (!data.getProperty("appkey.token").equals(form.get("token"))) {
            return json("success", 0);
        }
        String sessid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis() / 1000;
        String header = base64Url(json("alg", "HS256", "typ", "JWT"));
        String payload = base64Url(json("appKey", sessid, "iat", now, "exp", now + 3600, "tokenExp", now + 3600));
        String jwt = header + "." + payload + "." + sign(header + "." + payload);
        return json("success", 1, "sessid", sessid, "sesssec", UUID.randomUUID().toString(), "sessjt", jwt);
    }

    private String sign(String content) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.getProperty("appkey.secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Login, change password and session check, told apart by their fields. */
    private String lineServer(Map<String, String> form) {
        String username = form.get("username");
        String password = data.getProperty("user." + username + ".password");
        if (form.containsKey("newpass")) {
            if (password == null || !password.equals(form.get("oldpass"))) {
                return json("success", 0, "message", "Old password is incorrect.");
            }
            data.setProperty("user." + username + ".password", form.get("newpass"));
            return json("success", 1, "message", "Password changed.");
        }
        if (!form.containsKey("password")) {
            return json("success", form.get("uuid").equals(sessions.get(username)) ? 1 : 0);
        }
        if (password == null || !password.equals(form.get("password"))) {
            return json("success", 0, "message", "Wrong username or password.");
        }
        sessions.put(username, form.get("uuid"));
        String meeting = data.getProperty("line.meeting");
        String[] line = {"svrnum", data.getProperty("line.svrnum"), "message", data.getProperty("line.message"),
                "username", username, "accmanager", data.getProperty("user." + username + ".accmanager"),
                "match1", encodePassword(data.getProperty("meeting." + meeting + ".password")),
                "match2", encodeNumber(meeting), "per_msg", data.getProperty("line.per_msg"),
                "matchactive", data.getProperty("line.active"), "schedUrl", data.getProperty("line.url") + "/schedule"};
        int version = Integer.parseInt(form.get("version_no"));
        if (version >= Integer.parseInt(data.getProperty("line.version"))) {
            return json("success", 2, line);
        }
        int sflag = version >= Integer.parseInt(data.getProperty("line.skipFrom")) ? 1 : 0;
        return json("success", 3, "sflag", sflag, "url", data.getProperty("line.url") + "/update.apk", line);
    }

    /** The inverse of the app's getdetails: the first digit, then the rest times that digit. */
    static String encodeNumber(String number) {
        int first = number.charAt(0) - '0';
        return first + Long.toString(Long.parseLong(number.substring(1)) * first);
    }

    /** The inverse of the app's getdetails_market. */
    static String encodePassword(String password) {
        return Long.toString(Long.parseLong(encodeNumber(password)) * 88888);
    }

    /** The user id of the current line's participant whose name starts "N.". */
    private String channel(String number) {
        for (String participant : participants(data.getProperty("line.meeting"))) {
            String[] idAndName = participant.split(":", 2);
            if (idAndName[1].startsWith(number + ".")) {
                return json("id", Long.parseLong(idAndName[0]));
            }
        }
        return json("message", "No such channel: " + number);
    }

    private String[] participants(String meeting) {
        return data.getProperty("meeting." + meeting + ".participants", "").split(",");
    }

    /** Error 1: no such meeting or a wrong password; 4: the client is older than the meeting needs. */
    private String joinMeeting(Map<String, String> form) {
        String meeting = "meeting." + form.get("number");
        if (!form.get("password").equals(data.getProperty(meeting + ".password"))) {
            return json("error", 1);
        }
        if (Integer.parseInt(form.get("version")) < Integer.parseInt(data.getProperty(meeting + ".minVersion"))) {
            return json("error", 4);
        }
        StringBuilder users = new StringBuilder();
        for (String participant : participants(form.get("number"))) {
            String[] idAndName = participant.split(":", 2);
            users.append(users.length() == 0 ? "" : ",").append(json("id", Long.parseLong(idAndName[0]), "name", idAndName[1]));
        }
        return json("error", 0, "userId", nextUserId.incrementAndGet(),
                "started", "1".equals(data.getProperty(meeting + ".started")),
                "webinarNeedsNameAndEmail", "1".equals(data.getProperty(meeting + ".webinar")))
                .replaceFirst("}$", ",\"participants\":[" + users + "]}");
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A JSON object of the names and values; a String[] among them adds its pairs of strings. */
    static String json(Object... namesAndValues) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < namesAndValues.length; i++) {
            if (namesAndValues[i] instanceof String[]) {
                String[] pairs = (String[]) namesAndValues[i];
                String inner = json((Object[]) pairs);
                out.append(out.length() > 1 ? "," : "").append(inner, 1, inner.length() - 1);
                continue;
            }
            Object value = namesAndValues[++i];
            out.append(out.length() > 1 ? "," : "").append(quote(namesAndValues[i - 1].toString())).append(':')
                    .append(value instanceof String ? quote((String) value) : String.valueOf(value));
        }
        return out.append('}').toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/html");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
