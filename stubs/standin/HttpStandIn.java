/*
 * Stand-in for the product's HTTP servers, which can't be had here (not the product's code).
 * A small HTTP server on this machine that answers each request from a data folder given when it
 * starts. The app reaches it through a setting, not a code change: the JVM's hosts file
 * (-Djdk.net.hosts.file, written by build/prepare.sh from src/test/resources/standin/hosts.txt)
 * maps the .example hosts to this machine, where the stand-in listens on the ports the code builds.
 *
 * A request for http://HOST/PATH?QUERY is answered from the first file found of
 *   DATA/HOST/PATH@QUERY, DATA/HOST/PATH, DATA/PATH@QUERY, DATA/PATH
 * (for a POST, DATA/.../PATH@POST is tried before those; QUERY also matches without the ran= and
 * bigdata_version= stamps the app adds). Files are sent as they are, so they hold
 * what the app's own parser reads ('$$', '!', '^', '#' text, JSON or protobuf bytes). No file: 404.
 * Every request, with its body (form or multipart), is kept in requests() for tests to read.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpStandIn {

    /** One request the stand-in took. */
    public static final class Request {
        public final String method, host, path, query, body;
        public final int status;

        Request(String method, String host, String path, String query, String body, int status) {
            this.method = method; this.host = host; this.path = path; this.query = query;
            this.body = body; this.status = status;
        }

        @Override public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query) + " -> " + status;
        }
    }

    /** The ports the app builds: 80, and 77, 333, 70 when its port setting is on. */
    public static final int[] APP_PORTS = {80, 77, 333, 70};

    private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<Request>());
    private static final List<HttpServer> SERVERS = new ArrayList<HttpServer>();
    private static volatile File data;

    private HttpStandIn() {}

    /** Starts (or re-points) the stand-in on the app's ports, serving from dataDir. */
    public static synchronized void start(File dataDir) throws IOException {
        data = dataDir;
        REQUESTS.clear();
        if (!SERVERS.isEmpty()) return;
        InetAddress address = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        for (int port : APP_PORTS) {
            HttpServer server = bind(address, port);
            server.createContext("/", HttpStandIn::handle);
            server.start();
            SERVERS.add(server);
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : SERVERS) server.stop(0);
        SERVERS.clear();
    }

    public static List<Request> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<Request>(REQUESTS);
        }
    }

    /** Binds, waiting a while if another run on this machine holds the port. */
    private static HttpServer bind(InetAddress address, int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(new InetSocketAddress(address, port), 50);
            } catch (java.net.BindException e) {
                if (attempt >= 60) throw e;
                try { Thread.sleep(500); } catch (InterruptedException ie) { throw e; }
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        File file = find(host, path, query, "POST".equals(method));
        int status = file == null ? 404 : 200;
        byte[] reply = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        REQUESTS.add(new Request(method, host, path, query, body, status));
        exchange.getResponseHeaders().add("Content-Type",
                path.endsWith(".json") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static File find(String host, String path, String query, boolean post) {
        List<String> names = new ArrayList<String>();
        for (String base : new String[] {host + path, path}) {
            if (post) names.add(base + "@POST");
            if (query != null) names.add(base + "@" + query);
            // The app adds a time stamp and its version to every .aspx query (ran=..., bigdata_version=...):
            // a file named by the rest of the query answers whatever stamp the request carries.
            String steady = query == null ? null
                    : query.replaceAll("(^|&)(ran|bigdata_version)=[^&]*", "").replaceFirst("^&", "");
            if (steady != null && !steady.equals(query)) names.add(base + "@" + steady);
            names.add(base);
        }
        for (String name : names) {
            File f = new File(data, name);
            if (f.isFile() && f.getAbsolutePath().startsWith(data.getAbsolutePath())) return f;
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in alone: HttpStandIn DATA_DIR */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "src/test/resources/standin"));
        System.out.println("HTTP stand-in serving " + data + " on ports 80, 77, 333, 70");
        Thread.currentThread().join();
    }
}
