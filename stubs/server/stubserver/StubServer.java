// Stand-in for the app's PHP server (it can't be had here): the four endpoints that the app
// calls, doing their work on this machine. The diets come from diets.tsv beside this file; what
// the app sends is kept in memory. Run alone: java stubs/server/stubserver/StubServer.java PORT
// The app reaches it through the JVM's proxy settings (http.proxyHost / http.proxyPort).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String[] FIELDS = {"diyetno", "khvlt", "ara1", "oglymg", "ara2", "aksmymg", "ara3", "not1"};

    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    private final List<String[]> diets = new ArrayList<>();
    private final HttpServer http;

    public StubServer(int port, Path dietFile) throws IOException {
        for (String line : Files.readAllLines(dietFile, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isBlank()) {
                diets.add(line.split("\t", -1));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/server/diets.tsv"));
        System.out.println("Stub server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        int status = 200;
        switch (path) {
            case "/CRUDENG/addEmp.php":
                registrations.add(form(exchange));
                reply = "Registration completed";
                break;
            case "/CRUD/yorumgonder.php":
                feedback.add(form(exchange));
                reply = "Your feedback has been received";
                break;
            case "/pushnotif/addEmptokendiyet.php":
                tokens.add(form(exchange).get("fcm_token"));
                reply = "Token saved";
                break;
            case "/CRUDENG/getDiyettum.php":
                reply = diet(decode(exchange.getRequestURI().getRawQuery()).get("diyetno"));
                break;
            default:
                status = 404;
                reply = "Not found";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** {"result1":[...]}: every row of the diet, the rows whose key is KEY-day. */
    private String diet(String key) {
        StringBuilder json = new StringBuilder("{\"result1\":[");
        for (String[] row : diets) {
            if (key != null && row[0].startsWith(key + "-") && row[0].substring(key.length() + 1).matches("\\d+")) {
                json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                for (int i = 0; i < FIELDS.length; i++) {
                    json.append(i == 0 ? "" : ",").append('"').append(FIELDS[i]).append("\":\"")
                            .append(row[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                json.append('}');
            }
        }
        return json.append("]}").toString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> decode(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
