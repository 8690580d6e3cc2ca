/*
 * Turns releases of the Android back key or the delete key into GameScreen state changes. It reads
 * screen.state and calls pauseGame() or restart(), or in the ready state runs a
 * press-twice-to-quit check that uses screen.timer. Every callback returns false, so libGDX treats
 * no event as consumed.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import elnoren.studio.collectball.CollectGame;

class BackKeyProcessor implements InputProcessor 
{
    final GameScreen screen;
    BackKeyProcessor(GameScreen screen)
    { this.screen = screen; }
    
	@Override
	public boolean keyDown(int keycode)
	{ return false; }
	
	@Override
	public boolean keyTyped(char character)
	{ return false; }

	@Override
	public boolean keyUp(int keycode)
	{
		// Only the key release triggers an action, so holding the key down does nothing until it
		// is let go.
		if(keycode == Keys.BACK || keycode == Keys.DEL)
		{   
		    System.out.println("STATO :"+screen.state);
			// Playing opens the pause menu. Paused and game over both restart. Any other state does
			// nothing.
			if(screen.state == GameScreen.statePlaying)
			{  		
			    screen.pauseGame(); 
			}
			else if(screen.state == GameScreen.statePaused)
			{   screen.restart(); }
			else if(screen.state == GameScreen.stateOver)
			{		
			    screen.restart();
			}
			else if(screen.state == GameScreen.stateReady)
            {
			    // a second press within two seconds quits
			    if (System.currentTimeMillis() - screen.timer >= 2000)
		        {
			        // Stamping the time opens the quit window. For example, a press at T stores T;
			        // a press at T+1500 gives 1500 < 2000 and exits, while one at T+2500 only
			        // stamps the time again.
			        screen.timer = System.currentTimeMillis();
		        	if(CollectGame.platformCallbacks!=null)
		        	{CollectGame.platformCallbacks.showToast("Press again to quit");}
		        }
		        else 
		        {
		        	// With no platformCallbacks, System.exit ends the JVM, so the Gdx.app.exit()
		        	// after it is never reached.
		        	if (CollectGame.platformCallbacks == null) { System.exit(0); Gdx.app.exit(); }
			        else { Gdx.app.exit(); }
		        } 
            }			
		}	
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) 
	{ return false; }

	@Override
	public boolean scrolled(float amountX, float amountY)
	{ return false; }

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{ return false; }

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{ return false; }

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{ return false; }	
}
