/*
 * Acts only on the release of the Back or Delete key, choosing what to do from the shared
 * GameScreen3's state. From the menu it quits only on a second press within two seconds, and it
 * keeps the time of the first press in the screen's elapsedTime field. Every method returns false,
 * so no event is reported as consumed and any later input processor still receives it.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import elnoren.studio.collectball.CollectGame;

class BackKeyHandler implements InputProcessor {

	
	final GameScreen3 menu;
	
	BackKeyHandler(GameScreen3 m){
		menu = m;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Playing goes to pauseGame; paused and game over both start a new run.
		if(keycode == Keys.BACK || keycode == Keys.DEL){
			
			System.out.println("STATO :"+menu.state);
			if(menu.state==GameScreen3.STATE_PLAYING){
				menu.pauseGame();
			}
			else if(menu.state==GameScreen3.STATE_PAUSED){
				menu.startNewRun();
			}
			else if(menu.state==GameScreen3.STATE_GAME_OVER){
				menu.startNewRun();
			}
			else if(menu.state==GameScreen3.STATE_MENU){
				// a second press within two seconds quits
				if(System.currentTimeMillis() - menu.elapsedTime >= 2000){
					// This stores the time of the first press. A press at 10000 ms followed by one
					// at 11500 ms gives 1500 < 2000 and exits. A second press at 12500 ms instead
					// rearms the timer and shows the toast again.
					menu.elapsedTime = System.currentTimeMillis();
					// With no platform callbacks no toast appears, but the timer is still armed.
					if(CollectGame.platformCallbacks!=null){
						CollectGame.platformCallbacks.showToast("Press again to quit");
				
					}
				}else{
					// With no platform callbacks the process is ended directly with System.exit;
					// otherwise leaving is handed to the libGDX application.
					if(CollectGame.platformCallbacks==null){
						System.exit(0);
						Gdx.app.exit();
					}else{
						Gdx.app.exit();
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

}
