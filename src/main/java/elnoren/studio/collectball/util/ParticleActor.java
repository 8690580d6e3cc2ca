package elnoren.studio.collectball.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Puts a ParticleEffect on a stage: the stage's act updates it and its draw draws it.
 */
public class ParticleActor extends Actor {
	ParticleEffect effect;

	public void setEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// setEffect must be called first: act and draw use the effect without a null check.
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// parentAlpha and the actor's position are ignored; the effect draws where it was placed.
		effect.draw(batch);
	}
}
