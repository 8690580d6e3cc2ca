package elnoren.tween;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import elnoren.easing.Linear;

public class ActionBuilderTest {
    @Test
    public void stepsRunInTurnAndTheCallbackFiresOnceAtTheEnd () {
        Actor actor = new Actor();
        TweenManager manager = new TweenManager();
        int[] fired = {0};
        ActionBuilder.create().beginParallel()
                .push(Actions.set(actor, 4).target(30f))
                .begin()
                .push(Actions.to(actor, 3, 0.25f).target(0f, 1f).ease(Linear.INOUT))
                .push(Actions.to(actor, 3, 0.25f).target(-1f, 1f).ease(Linear.INOUT))
                .end()
                .push(Actions.to(actor, 5, 0.3f).target(0f).ease(Linear.INOUT))
                .end().setCallback((type, source) -> fired[0]++).start(manager);
        manager.update(0.01f);
        assertEquals(30f, actor.getRotation(), 0);
        manager.update(0.115f);
        assertEquals(0.5f, actor.getScaleX(), 1e-4f);
        // 0.375 s: the second step is half way from where the first one ended (0) to -1.
        manager.update(0.25f);
        assertEquals(-0.5f, actor.getScaleX(), 1e-4f);
        assertEquals(0f, actor.getColor().a, 0);
        manager.update(0.1f);
        assertEquals(0, fired[0]);
        manager.update(0.05f);
        manager.update(0.05f);
        assertEquals(1, fired[0]);
        assertEquals(-1f, actor.getScaleX(), 0);
        assertEquals(1f, actor.getScaleY(), 0);
    }
}
