/*
 * Opens the leaderboard through CollectGame.platformCallbacks once the lead button's flip, started
 * by RankButtonListener, has finished.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

class RankTweenCallback implements TweenCallback
{
final RankButtonListener owner;

RankTweenCallback(final RankButtonListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{
	CollectGame.platformCallbacks.showLeaderboard();

}
}
