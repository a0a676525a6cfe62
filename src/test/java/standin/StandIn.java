package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the billing/ad stand-in with the test data on the port the app's settings
 * name, and waits for background work while running the main looper.
 */
public final class StandIn {

	public static final int PORT = 18765;

	private StandIn() {
	}

	public static BillingAdServer start() throws Exception {
		File data = new File(StandIn.class.getResource("/standin/billing-ad.properties").toURI());
		BillingAdServer server = new BillingAdServer(data, PORT);
		server.start();
		return server;
	}

	/**
	 * Runs the main looper (and its clock) until the condition holds (or fails after the timeout).
	 */
	public static void await(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// The main looper's clock moves with real time, so delayed posts run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}
}
