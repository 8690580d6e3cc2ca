package elnoren.tween;

import java.util.ArrayList;

/**
 * Advances every started tween and timeline each frame and drops the finished ones.
 */
public class TweenManager {
    private final ArrayList<BaseTween<?>> tweens = new ArrayList<BaseTween<?>>();

    void add (BaseTween<?> tween) {
        tweens.add(tween);
    }

    public void update (float delta) {
        // Tweens that callbacks start during this update run from the next one.
        int count = tweens.size();
        for (int i = 0; i < count; i++) tweens.get(i).update(delta);
        for (int i = count - 1; i >= 0; i--) if (tweens.get(i).isFinished()) tweens.remove(i);
    }
}
