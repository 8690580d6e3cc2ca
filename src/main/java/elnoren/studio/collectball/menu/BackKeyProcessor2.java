/*
 * Decides what the Android back key or desktop Backspace does on GameScreen2, based on the
 * screen's state when the key is released. While playing it pauses the game. While paused or after
 * game over it restarts. While idle it exits only on a second press within two seconds, timed from
 * screen.elapsedTime. Every handler, keyUp included, returns false, so in an InputMultiplexer the
 * event still reaches later processors.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import elnoren.studio.collectball.CollectGame;

class BackKeyProcessor2 implements InputProcessor {

    /**
     * Screen whose state and elapsedTime this processor reads and writes, and whose pause and
     * restart actions it calls.
     */
    final GameScreen2 screen;

    BackKeyProcessor2(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
            if (screen.state == GameScreen2.STATE_PLAYING) {
                screen.pauseGame();
            } else if (screen.state == GameScreen2.STATE_PAUSED) {
                screen.restartGame();
            } else if (screen.state == GameScreen2.STATE_GAME_OVER) {
                screen.restartGame();
            } else if (screen.state == GameScreen2.STATE_IDLE) {
                // Example: a press at time T stores T, and a second press 1500 ms later gives 1500
                // < 2000, so the game exits. A second press at 2500 ms instead stores a new time
                // and opens a fresh window.
                if ((System.currentTimeMillis() - screen.elapsedTime) < 2000) {
                    if (CollectGame.platformCallbacks == null) {
                        System.exit(0);
                        Gdx.app.exit();
                    } else Gdx.app.exit();
                } else {
                    screen.elapsedTime = System.currentTimeMillis();
                    // The toast appears only when platform callbacks exist; without them the
                    // double-press rule still applies, with no message.
                    if (CollectGame.platformCallbacks != null)
                        CollectGame.platformCallbacks.showToast("Press again to quit");
                }
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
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
}
