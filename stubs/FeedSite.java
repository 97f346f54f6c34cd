// Stand-in for the feed's web site (test and start scope only): serves the files of stubs/feed
// over HTTP on 127.0.0.1 at a port chosen at run time. `python3 -m http.server -d stubs/feed`
// serves the same files by hand.
package com.mivorio.dev133664.app336185;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedSite {
    private final HttpServer server;

    private FeedSite(HttpServer server) {
        this.server = server;
    }

    /** Serves the files of the given folder; a missing file answers 404. */
    public static FeedSite start(String folder) throws IOException {
        final Path root = Paths.get(folder).toAbsolutePath();
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            final Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            final boolean found = file.startsWith(root) && Files.isRegularFile(file);
            final byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new FeedSite(server);
    }

    /** Serves stubs/feed. */
    public static FeedSite start() throws IOException {
        return start("stubs/feed");
    }

    /** The address of a file on this site. */
    public String url(String file) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
    }

    public void stop() {
        server.stop(0);
    }
}
