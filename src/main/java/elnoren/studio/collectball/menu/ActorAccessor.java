/*
 * Lets the tween engine read and write an Actor's scale, rotation or alpha, picked by the tween
 * type code. SCALE_XY moves two values and ROTATION one. Any other code, ALPHA included, moves the
 * colour's alpha.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets tweens read and set an actor's scale (x, y), rotation or alpha.
 */
public class ActorAccessor implements TweenAccessor<Actor> {
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int ALPHA = 5;

	@Override
	public int getValues(Actor actor, int type, float[] values) {
		switch (type) {
		case SCALE_XY:
			values[0] = actor.getScaleX();
			values[1] = actor.getScaleY();
			// The returned count tells the engine how many slots of values this type fills.
			return 2;
		case ROTATION:
			values[0] = actor.getRotation();
			return 1;
		default:
			values[0] = actor.getColor().a;
			return 1;
		}
	}

	@Override
	public void setValues(Actor actor, int type, float[] values) {
		switch (type) {
		case SCALE_XY:
			actor.setScale(values[0], values[1]);
			break;
		case ROTATION:
			actor.setRotation(values[0]);
			break;
		default:
			actor.getColor().a = values[0];
		}
	}
}
