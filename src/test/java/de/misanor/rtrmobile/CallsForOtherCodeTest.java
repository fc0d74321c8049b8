/*
 * Checks helpers that other classes call. WebService.webGet is run against a local HttpServer that
 * echoes back the request it got, and DataCollector's md5, serverDecodeReply and readStream are
 * run on fixed inputs.
 */
package de.misanor.rtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallsForOtherCodeTest {
	@Test
	public void webGetSendsEncodedParametersAndReturnsTheBody() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reports when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/service/", exchange -> {
			// Echoing the raw path and query lets the assertion see exactly how webGet joined and
			// encoded them.
			byte[] body = ("got " + exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
		// A LinkedHashMap keeps insertion order, so the query is expected as a first, then b.
		Map<String, String> params = new LinkedHashMap<>();
		params.put("a", "x y&z");
		params.put("b", "2");
		try {
			// "x y&z" must arrive as x+y%26z, and the method name is appended to the base URL.
			assertEquals("got /service/status?a=x+y%26z&b=2", new WebService(url).webGet("status", params));
		} finally {
			server.stop(0);
		}
		// With the server gone, webGet is expected to return null instead of throwing.
		assertNull(new WebService(url).webGet("status", params));
	}

	@Test
	public void md5GivesLowercaseHex() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", DataCollector.md5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", DataCollector.md5(""));
	}

	@Test
	public void serverDecodeReplySplitsPairsAndAlwaysHasStatus() {
		// Pairs split on ";" and then at the first ":", so the redirect keeps its own colon and
		// "?", and a bare key like flag maps to YES.
		Map<String, String> reply = DataCollector.serverDecodeReply("status:ok;redirect:http://h/q?x=1;flag");
		assertEquals("ok", reply.get("status"));
		assertEquals("http://h/q?x=1", reply.get("redirect"));
		assertEquals("YES", reply.get("flag"));
		// A reply without status gets status undefined, and so does a null reply.
		assertEquals(Map.of("package", "R3", "status", "undefined"), DataCollector.serverDecodeReply("package:R3"));
		assertEquals(Map.of("status", "undefined"), DataCollector.serverDecodeReply(null));
	}

	@Test
	public void readStreamJoinsLines() {
		// Both "\n" and "\r\n" are dropped, so the lines are joined with nothing between them.
		assertEquals("abc", DataCollector.readStream(new ByteArrayInputStream("a\nb\r\nc\n".getBytes())));
	}
}
