/*
 * Flips the sound-on preference in Preferences2 after the sound button's animation and shows the
 * matching icon: soundIcons[0] when sound has just been turned off, soundIcons[1] when it has been
 * turned on.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.util.Preferences2;

class MusicToggleCallback implements TweenCallback
{
final MusicToggleListener owner;

MusicToggleCallback(final MusicToggleListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{
    // Each call inverts the stored value read here.
    if(Preferences2.isSoundOn())
    {   Preferences2.setSoundOn(false);
        owner.screen.soundButton.setDrawable(new TextureRegionDrawable(owner.screen.soundIcons[0]));
    }
    else
    {   Preferences2.setSoundOn(true);
        owner.screen.soundButton.setDrawable(new TextureRegionDrawable(owner.screen.soundIcons[1])); 
    }    
}
}
