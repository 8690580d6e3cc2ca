package elnoren.studio.collectball.util;

/**
 * Developer keys (P, S, A) in the game screens; off in the game as shipped.
 */
public class DevMode {
	private static DevMode instance;
	/**
	 * GameHost.reset drops the instance, so each test starts from a new one with this false.
	 */
	boolean enabled = false;

	public static DevMode getInstance() {
		if (instance == null) {
			instance = new DevMode();
		}
		return instance;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
