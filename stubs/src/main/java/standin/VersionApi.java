// Stand-in for the version API of the plug-in site, written for this plug-in's update check. It
// answers POST /api/general.php with the version of the resource named in the form body, from a
// file of resource=version lines; 404 for a resource it does not know.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

public class VersionApi {

	/** Arguments: PORT FILE. */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Path.of(args[1]));
	}

	/** Serves on 127.0.0.1 at the port (0 for a free one) until stopped. */
	public static HttpServer start(int port, Path file) throws IOException {
		Properties versions = new Properties();
		try (Reader reader = Files.newBufferedReader(file)) {
			versions.load(reader);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/general.php", exchange -> {
			String version = null;
			for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				if (field.startsWith("resource=")) {
					version = versions.getProperty(field.substring("resource=".length()));
				}
			}
			boolean found = version != null && exchange.getRequestMethod().equals("POST");
			byte[] body = (found ? version : "unknown resource").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
