// Stand-in for the app's promo server (app lists and icons) and for the app store's details page, served on loopback from the files in stubs/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Loopback HTTP servers for tests. Both read their files afresh on every request, so a test may
 * change them while a server runs. Port 0 picks any free port; url() tells which.
 */
public final class StubServers {

    private StubServers() {
    }

    /**
     * The promo server. A GET whose path contains most_usefull_all_app_splash or
     * most_usefull_all_app_exit answers dataDir/&lt;id&gt;_splash.json or dataDir/&lt;id&gt;_exit.json,
     * id being the last non-empty path segment, with each "{server}" replaced by this server's
     * address; {"status":false} when there is no such file. GET /icon/&lt;name&gt; answers
     * dataDir/icons/&lt;name&gt;. Anything else is 404.
     */
    public static HttpServer startPromo(int port, final File dataDir) throws IOException {
        final HttpServer server = create(port);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String path = exchange.getRequestURI().getPath();
                    if (!"GET".equals(exchange.getRequestMethod())) {
                        send(exchange, 404, "text/plain", new byte[0]);
                    } else if (path.contains("most_usefull_all_app_splash")
                            || path.contains("most_usefull_all_app_exit")) {
                        String kind = path.contains("most_usefull_all_app_splash") ? "splash" : "exit";
                        File file = new File(dataDir, lastSegment(path) + "_" + kind + ".json");
                        String json = "{\"status\":false}";
                        if (file.isFile()) {
                            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                                    .replace("{server}", "http://127.0.0.1:" + server.getAddress().getPort());
                        }
                        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                    } else if (path.startsWith("/icon/") && path.indexOf('/', 6) < 0 && path.length() > 6) {
                        File icon = new File(new File(dataDir, "icons"), path.substring(6));
                        if (icon.isFile()) {
                            send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
                        } else {
                            send(exchange, 404, "text/plain", new byte[0]);
                        }
                    } else {
                        send(exchange, 404, "text/plain", new byte[0]);
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    /**
     * The store. GET /details?id=&lt;package&gt; answers the version that dataFile (a properties
     * file, package=version) lists for the package, or 404 when it lists none.
     */
    public static HttpServer startStore(int port, final File dataFile) throws IOException {
        HttpServer server = create(port);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String path = exchange.getRequestURI().getPath();
                    String id = queryParameter(exchange.getRequestURI().getRawQuery(), "id");
                    String version = null;
                    if ("GET".equals(exchange.getRequestMethod()) && "/details".equals(path) && id != null) {
                        Properties versions = new Properties();
                        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile),
                                StandardCharsets.UTF_8)) {
                            versions.load(reader);
                        }
                        version = versions.getProperty(id);
                    }
                    if (version == null) {
                        send(exchange, 404, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "text/plain; charset=utf-8",
                                version.getBytes(StandardCharsets.UTF_8));
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    /** The server's base address, e.g. "http://127.0.0.1:40123/". */
    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Binds to loopback; requests are handled on the server's own thread (default executor). */
    private static HttpServer create(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    private static String lastSegment(String path) {
        String last = "";
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                last = segment;
            }
        }
        return last;
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (key.equals(name)) {
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                return URLDecoder.decode(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
