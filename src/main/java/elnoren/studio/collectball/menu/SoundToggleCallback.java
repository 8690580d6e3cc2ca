/*
 * Flips the music-on preference after the music button's animation, then swaps the button icon and
 * starts or stops the music to match. Turning music off uses musicIcons[0] and stopMusic();
 * turning it on uses musicIcons[1] and playMusic().
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;

class SoundToggleCallback implements TweenCallback
{
final SoundToggleListener owner;

SoundToggleCallback(final SoundToggleListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{
    // The stored value read here picks the direction, so the preference, icon and playback change
    // together.
    if(Preferences2.isMusicOn())
    {  Preferences2.setMusicOn(false);
       owner.screen.musicButton.setDrawable(new TextureRegionDrawable(owner.screen.musicIcons[0]));
       SoundManager.getInstance().stopMusic();     
    }
    else
    {  Preferences2.setMusicOn(true);
       owner.screen.musicButton.setDrawable(new TextureRegionDrawable(owner.screen.musicIcons[1])); 
       SoundManager.getInstance().playMusic();     
    }           
}
}
