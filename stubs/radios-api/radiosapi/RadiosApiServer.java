/*
 * Stand-in for the radios API server (RadiosApi), which can't be reached from here: a small local
 * HTTP server on 127.0.0.1. GET applications/25 answers with its radios data file (the shape of
 * src/main/assets/radios.json). POST radios/{id}/sendEmail answers {"code":200} and appends the
 * posted form to its outbox file when the data file holds that radio, and {"code":404} otherwise.
 */
package radiosapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RadiosApiServer {

    public static final String DEFAULT_DATA = "stubs/radios-api/radios.json";
    public static final String DEFAULT_OUTBOX = "target/radios-api-outbox.txt";

    private static final Pattern SEND_EMAIL = Pattern.compile("/radios/(\\d+)/sendEmail");

    private final HttpServer server;
    private final Path data;
    private final Path outbox;

    public RadiosApiServer(Path data, Path outbox, int port) throws IOException {
        this.data = data;
        this.outbox = outbox;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app as radios.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Matcher sendEmail = SEND_EMAIL.matcher(path);
        if (method.equals("GET") && path.equals("/applications/25")) {
            answer(exchange, 200, Files.readAllBytes(data));
        } else if (method.equals("POST") && sendEmail.matches()) {
            long radioId = Long.parseLong(sendEmail.group(1));
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code = 404;
            if (holdsRadio(radioId)) {
                Files.createDirectories(outbox.toAbsolutePath().getParent());
                Files.writeString(outbox, radioId + " " + form + "\n",
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                code = 200;
            }
            answer(exchange, 200, ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, "{\"code\":404}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean holdsRadio(long radioId) throws IOException {
        String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        for (JsonElement radio : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("radios")) {
            if (radio.getAsJsonObject().get("id").getAsLong() == radioId) {
                return true;
            }
        }
        return false;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Settings: radios.api.data, radios.api.outbox, radios.api.port (0, the default, takes a free one). */
    public static void main(String[] args) throws IOException {
        RadiosApiServer server = new RadiosApiServer(
                Paths.get(System.getProperty("radios.api.data", DEFAULT_DATA)),
                Paths.get(System.getProperty("radios.api.outbox", DEFAULT_OUTBOX)),
                Integer.parseInt(System.getProperty("radios.api.port", "0")));
        server.start();
        System.out.println("Radios API stand-in at " + server.url());
    }
}
