package elnoren.studio.collectball.util;

/**
 * Debug switch: when on, the screens draw the Box2D bodies over the game.
 */
public class DebugFlags {
	/**
	 * Static and mutable: GameHost.reset sets it back to false between tests.
	 */
	public static boolean enabled = false;
}
