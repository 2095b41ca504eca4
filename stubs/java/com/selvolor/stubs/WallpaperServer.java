// Stand-in for the wallpaper server: serves the manifest and images under a folder over HTTP on localhost.
package com.selvolor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class WallpaperServer {
	public static final int DEFAULT_PORT = 8765;

	private final HttpServer server;
	private final ExecutorService executor;
	private final File root;
	private final AtomicInteger requests = new AtomicInteger();

	private WallpaperServer(int port, File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newFixedThreadPool(4);
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
	}

	/** Starts serving GET /<path> from the files under root, on localhost:port. */
	public static WallpaperServer start(int port, File root) throws IOException {
		WallpaperServer wallpaperServer = new WallpaperServer(port, root);
		wallpaperServer.server.start();
		return wallpaperServer;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** How many requests have been served so far. */
	public int requests() {
		return requests.get();
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			File file = new File(root, path);
			if (!"GET".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
			} else if (path.contains("..") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", contentType(path));
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		} finally {
			exchange.close();
		}
	}

	private static String contentType(String path) {
		if (path.endsWith(".json")) {
			return "application/json";
		} else if (path.endsWith(".png")) {
			return "image/png";
		} else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		return "application/octet-stream";
	}

	/** Runs the server on port 8765 (or args[1]) with root stubs/server (or args[0]) until killed. */
	public static void main(String[] args) throws IOException {
		File root = new File(args.length > 0 ? args[0] : "stubs/server");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
		start(port, root);
		System.out.println("Serving " + root.getAbsolutePath() + " on http://localhost:" + port + "/");
	}
}
