/*
 * Serves a two-line promo file and an image from a local HTTP server. It then checks that Start
 * downloads both, builds the exit screen's picture and opens the file's second line on a tap.
 */
package com.fentalix.games.zombiekiller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

// The maker's promo server is not rebuilt: this loopback server stands in for it.
public class PromoTest extends GameTest {
	private HttpServer server;
	private String base;

	@Override
	void beforeLaunch() throws Exception {
		// Port 0 lets the system pick a free port. EXIT_URL is set here, before the launch, so
		// Start reads the promo from this server.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		serve("/exit.txt", (base + "/promo.jpg\n" + base + "/play\n").getBytes("UTF-8"));
		serve("/promo.jpg", Files.readAllBytes(Paths.get("src/main/assets/logo.jpg")));
		server.start();
		Constant.EXIT_URL = base + "/exit.txt";
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void theExitScreenShowsTheDownloadedPromoAndATapOpensItsLink() throws Exception {
		// Polls up to 500 times, 10 ms apart, and lets the main looper deliver the tasks' results,
		// until the picture's width reaches 2.
		for (int i = 0; i < 500 && mGR.mTex_ExitAd.width() != 2.0f; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(base + "/promo.jpg", Constant.link.get(0));
		assertEquals(2.0f, mGR.mTex_ExitAd.width(), 1e-6);
		M.GameScreen = 12;
		frames(1);
		tap(0.0f, 0.0f);
		assertEquals(base + "/play", shadowOf(start).getNextStartedActivity().getDataString());
	}
}
