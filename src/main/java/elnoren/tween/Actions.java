package elnoren.tween;

import com.badlogic.gdx.scenes.scene2d.Actor;

import elnoren.easing.Quad;

/**
 * One tween of an Actor's value of type 3 scale (x, y), 4 rotation or 5 alpha: it reads the value
 * when it starts and eases it to the target over its duration.
 */
public class Actions extends BaseTween<Actions> {
    private final Actor actor;
    private final int type;
    private final float duration;
    private final float[] from = new float[2], dest = new float[2];
    private Interpolation equation = Quad.INOUT;
    private float elapsed;

    private Actions (Actor actor, int type, float duration) {
        this.actor = actor;
        this.type = type;
        this.duration = duration;
    }

    public static Actions to (Actor actor, int type, float duration) {
        return new Actions(actor, type, duration);
    }

    public static Actions animate (Actor actor, int type, float duration) {
        return to(actor, type, duration);
    }

    public static Actions tween (Actor actor, int type, float duration) {
        return to(actor, type, duration);
    }

    /** A tween without duration: applies its target at once when it starts. */
    public static Actions set (Actor actor, int type) {
        return to(actor, type, 0);
    }

    /** One value for a scale scales both x and y. */
    public Actions target (float... values) {
        dest[0] = values[0];
        dest[1] = values[values.length - 1];
        return this;
    }

    public Actions range (float... values) {
        return target(values);
    }

    public Actions ease (Interpolation equation) {
        this.equation = equation;
        return this;
    }

    @Override
    protected void initialize () {
        from[0] = type == 3 ? actor.getScaleX() : type == 4 ? actor.getRotation() : actor.getColor().a;
        from[1] = actor.getScaleY();
    }

    @Override
    protected float advance (float delta) {
        elapsed += delta;
        float a = elapsed < duration ? equation.apply(elapsed / duration) : 1;
        float value = from[0] * (1 - a) + dest[0] * a;
        if (type == 3) actor.setScale(value, from[1] * (1 - a) + dest[1] * a);
        else if (type == 4) actor.setRotation(value);
        else actor.getColor().a = value;
        return elapsed < duration ? -1 : elapsed - duration;
    }
}
