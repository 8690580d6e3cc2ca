/*
 * Runs when the leadImage animation completes and forwards to platformCallbacks.showLeaderboard,
 * so the leaderboard opens only after the button's flip has finished.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

class SecondButtonAnimListener implements TweenCallback {
    final SecondButtonClickListener parent;

    SecondButtonAnimListener(SecondButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        CollectGame.platformCallbacks.showLeaderboard();
    }
}
