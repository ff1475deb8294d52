// Stand-in for the game's server, on 127.0.0.1.
package gameserver;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;

/**
 * Answers every request with code 1, except autoLogin with a non-empty token or createOrder with a
 * positive productPrice, which get code 0 and sequential order numbers.
 */
public class GameServer implements HttpHandler {
	public static int versionCode = 1;
	public static boolean versionForce;
	private static int orders;

	public static void start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new GameServer());
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Uri form = Uri.parse("?" + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
		String path = exchange.getRequestURI().getPath();
		String answer = "{\"code\":1,\"msg\":\"refused\"}";
		if (path.endsWith("/autoLogin") && !form.getQueryParameter("token").isEmpty()) {
			answer = String.format("{\"code\":0,\"userId\":\"u%s\",\"token\":\"%d\",\"site\":{},\"version\":{\"code\":%d,\"force\":%b,\"url\":\"http://127.0.0.1/a.apk\"}}",
					form.getQueryParameter("uid"), System.nanoTime(), versionCode, versionForce);
		} else if (path.endsWith("/createOrder") && Integer.parseInt(form.getQueryParameter("productPrice")) > 0) {
			answer = "{\"code\":0,\"orderNO\":\"" + ++orders + "\"}";
		}
		byte[] bytes = answer.getBytes();
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
