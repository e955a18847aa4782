// A stand-in for the app's remote ad-config server, used by runs and tests.
// Answers a POST to /app_services/<endpoint> with <dataDir>/<packagename>/<endpoint>.json.
package com.video.videoplayer2.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AdConfigServer {
    private static final String[] ENDPOINTS = {"add.php", "db.php", "get_localad.php"};

    private final HttpServer server;

    private AdConfigServer(HttpServer server) {
        this.server = server;
    }

    public static AdConfigServer start(Path dataDir, int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String endpoint : ENDPOINTS) {
            server.createContext("/app_services/" + endpoint, exchange -> answer(exchange, dataDir, endpoint));
        }
        server.start();
        return new AdConfigServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path dataDir, String endpoint) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = formField(body, "packagename");
        byte[] json = "{\"success\":0}".getBytes(StandardCharsets.UTF_8);
        if (packageName != null && Files.isRegularFile(dataDir.resolve(packageName).resolve(endpoint + ".json"))) {
            json = Files.readAllBytes(dataDir.resolve(packageName).resolve(endpoint + ".json"));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
