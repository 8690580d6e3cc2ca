package elnoren.studio.collectball.model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A cup or glass that carries balls: its kinematic body, its image and the catch zone the balls
 * are tested against.
 */
public class CupActor {
	public Body body;
	public BodyDef bodyDef;
	public Image image;
	/**
	 * The body origin from the editor outline, scaled; image corner offset and rotation pivot.
	 */
	public Vector2 origin;
	/**
	 * Index into the screen's colour table; balls caught take it on.
	 */
	public int colorIndex;
	/**
	 * Catch zone in world units, moved onto the cup every frame.
	 */
	public Rectangle bounds;
	/**
	 * How many cups were made before this one.
	 */
	public int index;
	/**
	 * GameScreen2: the cup's id, its leg of the path and the laps it finished.
	 */
	public int id;
	/**
	 * GameScreen2Test walks the cup round the path and sees legs 0 to 5.
	 */
	public int phase;
	/**
	 * Counted per lap; GameScreen2Test expects 2 after walking the path once.
	 */
	public int rounds;
	/**
	 * 0 on screen, 1 past the right edge and waiting for removal, 2 removed.
	 */
	public int exitState;
	public int mode;
}
