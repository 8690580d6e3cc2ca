/*
 * Starts a new game from a click on screen.newButton. It sets the ready state at once, plays a
 * click, and runs a 0.75-second flip whose completion calls restart(). On some clicks it also
 * shows an interstitial ad.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.CollectMainActivity;
import elnoren.studio.collectball.util.SoundManager;

class NextLevelListener extends ClickListener
{
final GameScreen screen;
NextLevelListener(final GameScreen screen)
{ this.screen = screen; }

@Override
public void clicked(final InputEvent event, final float x, final float y) 
{                               
    screen.state = GameScreen.stateReady;
    SoundManager.getInstance().playClick();
    Timeline.createSequence().beginSequence().
        push(Tween.to(screen.newButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
        push(Tween.to(screen.newButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
        push(Tween.to(screen.newButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
        end().setCallback(new NextLevelCallback(this)).start(screen.tweenManager);
    
    // every third new game
    if(CollectMainActivity.interstitialCounter%3==0)
    {CollectGame.platformCallbacks.loadInterstitialAd();
     CollectGame.platformCallbacks.showInterstitialAd();}
    
    // The counter is checked before it is incremented, so values 0, 3, 6 and so on show the ad
    // while 1, 2, 4 and 5 skip it. The ad calls run immediately, not after the flip.
    CollectMainActivity.interstitialCounter++;
}

}
