// Stand-in for the app's server, for README's start (JDK only):
// {@code java -cp target/classes standin.StandInServer <data folder> [port, 8080]} listens on
// 127.0.0.1 and answers each request with the file for its path in the folder, {@code <path>} itself
// or else {@code <path>.json} (the query is ignored); when there is none, with the JSON failure
// body {@code {"success":false,"message":...}} (status 200: the app's server tells failures in the
// body). Each request line is logged. Point the app at it with {@link AppServer}'s setting.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StandInServer {
    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java standin.StandInServer <data folder> [port]");
            System.exit(2);
        }
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(root, exchange));
        server.start();
        System.out.println("stand-in server: http://127.0.0.1:" + server.getAddress().getPort() + " serving " + root);
    }

    private static void answer(Path root, HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        // The path as sent: getPath() would read "//webapp/..." as a host.
        String sent = exchange.getRequestURI().toString().replaceAll("[?#].*$", "");
        String path = URLDecoder.decode(sent.replace("+", "%2B"), "UTF-8");
        Path file = find(root, path);
        byte[] data;
        String type = "application/json;charset=utf-8";
        if (file == null) {
            String message = "no stand-in data for " + path.replace("\\", "\\\\").replace("\"", "\\\"");
            data = ("{\"success\":false,\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            data = Files.readAllBytes(file);
            if (!file.toString().endsWith(".json")) {
                String probed = Files.probeContentType(file);
                type = probed == null ? "application/octet-stream" : probed;
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                + (file == null ? "no data" : root.relativize(file)));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** The file for the path inside root (empty and repeated slashes dropped), or null. */
    private static Path find(Path root, String path) {
        String clean = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        for (String name : new String[]{clean, clean + ".json"}) {
            Path file = root.resolve(name).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                return file;
            }
        }
        return null;
    }
}
