// Stands in for a Roku device (the app's remote target): a small HTTP server on 127.0.0.1 that
// speaks the part of Roku's External Control Protocol the app uses. GET /query/device-info answers
// a device-info document; POST /keypress/KEY records KEY. Anything else is 404.
// Run by hand: java -cp target/test-classes standin.StandInRoku [port]   (default 8060)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInRoku implements AutoCloseable {

    private final HttpServer server;
    private final List<String> keys = new CopyOnWriteArrayList<>();

    public StandInRoku(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address a user types to reach this stand-in: 127.0.0.1:port. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The keys received, in order. */
    public List<String> keys() {
        return keys;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (method.equals("GET") && path.equals("/query/device-info")) {
            reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n"
                    + "  <vendor-name>Stand-in</vendor-name>\n  <model-name>Stand-in Roku</model-name>\n"
                    + "  <friendly-device-name>Stand-in Roku</friendly-device-name>\n</device-info>\n");
        } else if (method.equals("POST") && path.startsWith("/keypress/") && path.length() > "/keypress/".length()) {
            String key = path.substring("/keypress/".length());
            keys.add(key);
            System.out.println("StandInRoku keypress " + key);
            reply(exchange, 200, "");
        } else {
            reply(exchange, 404, "");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInRoku roku = new StandInRoku(args.length > 0 ? Integer.parseInt(args[0]) : 8060);
        System.out.println("StandInRoku listening on " + roku.address());
    }
}
