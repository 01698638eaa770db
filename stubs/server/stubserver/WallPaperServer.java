// Stand-in for the app's server (the real one can't be had here). Every answer is computed from a data folder:
// wallpapers/<category>/<image> for the categories and their wallpapers, apps.tsv for the app lists, and the files
// themselves under /files/. It listens on 127.0.0.1.
// Start: java stubs/server/stubserver/WallPaperServer.java [dataFolder (stubs/server/data)] [port (8080)]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class WallPaperServer {
    private final HttpServer server;
    private final File data;

    private WallPaperServer(File data, int port) throws IOException {
        this.data = data.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static WallPaperServer start(File data, int port) throws IOException {
        return new WallPaperServer(data, port);
    }

    public static void main(String[] args) throws IOException {
        WallPaperServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Wallpaper server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        try {
            if (path.equals("/categories")) {
                json(exchange, list(sorted(new File(data, "wallpapers").listFiles(File::isDirectory)).stream()
                        .map(dir -> "{\"name\":" + quote(dir.getName()) + "}").collect(Collectors.toList())));
            } else if (path.equals("/wallpapers")) {
                String category = new File(param(query, "category")).getName();
                json(exchange, list(sorted(new File(data, "wallpapers/" + category).listFiles(File::isFile)).stream()
                        .map(f -> "{\"image_path\":" + quote(base + "wallpapers/" + category + "/" + f.getName()) + "}")
                        .collect(Collectors.toList())));
            } else if (path.equals("/apps/popular") || path.equals("/apps/newest")) {
                json(exchange, list(apps(param(query, "package"), path.endsWith("popular"), base)));
            } else if (path.startsWith("/files/")) {
                File file = new File(data, path.substring("/files/".length())).getCanonicalFile();
                if (!file.isFile() || !file.getPath().startsWith(data.getPath() + File.separator)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The apps of apps.tsv other than the asking package: by downloads (popular) or by release date (newest).
     */
    private List<String> apps(String packageName, boolean popular, String base) throws IOException {
        List<String[]> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(new File(data, "apps.tsv").toPath(), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split("\t");
            if (row.length == 6 && !row[1].equals(packageName)) rows.add(row);
        }
        rows.sort(popular ? Comparator.comparingLong((String[] row) -> -Long.parseLong(row[2]))
                : Comparator.comparing((String[] row) -> row[4]).reversed());
        return rows.stream().map(row -> "{\"name\":" + quote(row[0]) + ",\"image_path\":" + quote(base + "icons/" + row[5])
                + ",\"downloads\":" + quote(row[2]) + ",\"rating\":" + quote(row[3])
                + ",\"url\":" + quote("https://play.google.com/store/apps/details?id=" + row[1]) + "}")
                .collect(Collectors.toList());
    }

    private static List<File> sorted(File[] files) {
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparing(File::getName));
        return list;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("missing parameter " + name);
    }

    private static String list(List<String> items) {
        return "{\"data\":[" + String.join(",", items) + "]}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
