package elnoren.studio.collectball.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * One ball: its Box2D body and the image the screens lay over it each frame.
 */
public class Ball {
	public Body body;
	public BodyDef bodyDef;
	public Image image;
	/**
	 * Offset from the body position to the image corner, also the image's rotation pivot.
	 */
	public Vector2 origin;
	/**
	 * Index into the screen's colour table; it also multiplies the points a catch scores.
	 */
	public int colorIndex;
	/**
	 * 0 falling, 1 hit a cup, 2 lost, 3 to be dropped in again, 4 gone (GameScreen, GameScreen3).
	 */
	public int state;
	/**
	 * 0 free, 1 in a cup since hitTime, 2 counted by cup cupId (GameScreen2).
	 */
	public int hitState;
	/**
	 * Set when hitState becomes 1; GameScreen2Test sees the catch score only after the ball stayed
	 * in the cup about half a second.
	 */
	public long hitTime;
	public int cupId;
}
