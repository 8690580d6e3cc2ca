/*
 * Completes ResumeListener's click: once the startButton3 flip finishes, the owning GameScreen
 * enters statePlaying and its startGame() runs.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The state is set to playing before startGame() runs.
 */
class ResumeCallback implements TweenCallback
{
final ResumeListener owner;

ResumeCallback(final ResumeListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{     
   owner.screen.state = GameScreen.statePlaying;
   owner.screen.startGame();            
}
}
