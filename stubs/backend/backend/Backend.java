// Stand-in for the dealer's backend: serves the dealer, the vehicle list, their pictures and the imprint from the data files in stubs/backend/data.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class Backend {

	/**
	 * Binds the port and starts serving; files are read on every request. Stop with stop(0).
	 */
	public static HttpServer start(int port, File dataDir) throws IOException {
		final File root = dataDir.getCanonicalFile();
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", ex -> {
			try {
				handle(ex, root);
			} finally {
				ex.close();
			}
		});
		server.start();
		return server;
	}

	static void handle(HttpExchange ex, File root) throws IOException {
		String path = ex.getRequestURI().getPath();
		File file = null;
		String type;
		if (path.equals("/dealer") || path.equals("/vehicles")) {
			// Only a plain id is taken, so the query cannot point outside the data dir.
			String query = ex.getRequestURI().getRawQuery();
			for (String param : query == null ? new String[0] : query.split("&"))
				if (param.matches("id=[A-Za-z0-9_-]+"))
					file = new File(root, param.substring(3) + path + ".json");
			type = "application/json; charset=utf-8";
		} else {
			file = new File(root, path).getCanonicalFile();
			if (!file.toPath().startsWith(root.toPath()))
				file = null;
			String name = path.toLowerCase();
			type = name.endsWith(".html") ? "text/html; charset=utf-8"
					: name.endsWith(".png") ? "image/png" : "application/octet-stream";
		}
		if (file == null || !file.isFile()) {
			ex.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
		start(port, dataDir);
		System.out.println("Backend listening on http://localhost:" + port + "/ with data from " + dataDir.getAbsolutePath());
	}
}
