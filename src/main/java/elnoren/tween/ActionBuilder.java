package elnoren.tween;

import java.util.ArrayList;

/**
 * A timeline: a sequence (children one after another) or a parallel group (children together),
 * built with nested begin/end; it finishes with its last child.
 */
public class ActionBuilder extends BaseTween<ActionBuilder> {
    private final ArrayList<BaseTween<?>> children = new ArrayList<BaseTween<?>>();
    private final boolean parallel;
    private ActionBuilder parent, open = this;
    private int current;

    private ActionBuilder (boolean parallel) {
        this.parallel = parallel;
    }

    public static ActionBuilder create () {
        return new ActionBuilder(false);
    }

    public static ActionBuilder createSequence () {
        return create();
    }

    public static ActionBuilder obtain () {
        return create();
    }

    public ActionBuilder begin () {
        return nest(new ActionBuilder(false));
    }

    public ActionBuilder beginSequence () {
        return begin();
    }

    public ActionBuilder beginParallel () {
        return nest(new ActionBuilder(true));
    }

    public ActionBuilder beginGroup () {
        return beginParallel();
    }

    private ActionBuilder nest (ActionBuilder child) {
        push(child);
        child.parent = open;
        open = child;
        return this;
    }

    /** Adds to the innermost timeline not yet ended. */
    public ActionBuilder push (BaseTween<?> tween) {
        open.children.add(tween);
        return this;
    }

    public ActionBuilder add (BaseTween<?> tween) {
        return push(tween);
    }

    public ActionBuilder end () {
        open = open.parent;
        return this;
    }

    public ActionBuilder endGroup () {
        return end();
    }

    public ActionBuilder finish () {
        return end();
    }

    @Override
    protected float advance (float delta) {
        if (parallel) {
            // Finished children give back all of delta, so the least left is the longest child's.
            float left = delta;
            boolean running = false;
            for (BaseTween<?> child : children) {
                left = Math.min(left, child.update(delta));
                running |= !child.isFinished();
            }
            return running ? -1 : left;
        }
        // A child that finishes hands the rest of delta to the next one.
        for (; current < children.size(); current++) {
            delta = children.get(current).update(delta);
            if (!children.get(current).isFinished()) return -1;
        }
        return delta;
    }
}
