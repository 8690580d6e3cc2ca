package elnoren.studio.collectball;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import elnoren.studio.collectball.gpu.GLStandIn;
import elnoren.studio.collectball.menu.GameScreen;
import elnoren.studio.collectball.menu.GameScreen2;
import elnoren.studio.collectball.menu.GameScreen3;
import elnoren.studio.collectball.menu.LoadingScreen;
import elnoren.studio.collectball.util.DebugFlags;
import elnoren.studio.collectball.util.DevMode;
import elnoren.studio.collectball.util.FontManager;
import elnoren.studio.collectball.util.SoundManager;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the Android host's part for tests: builds CollectMainActivity, runs the renderer callbacks
 * on the GL stand-in and feeds frames, touches, keys and tilts. Stage coordinates are 480x800,
 * y up. Never pause the activity once frames ran: libGDX then waits 4 s and kills the process.
 */
public class GameHost {
	public final GL10 gl = GLStandIn.gl10();
	public final ActivityController<CollectMainActivity> controller;
	public final CollectMainActivity activity;
	public final AndroidGraphics graphics;
	public final View gameView;
	private Sensor accelerometer;

	public GameHost() {
		this(false);
	}

	/** Starts the app; with an accelerometer when tilting is to be tested. */
	public GameHost(boolean withAccelerometer) {
		reset();
		// an hour: a short looping medium floods the main looper with messages on long runs
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(CollectMainActivity.class).create();
		activity = controller.get();
		if (withAccelerometer) {
			accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
			shadowOf(sensorManager()).addSensor(accelerometer);
		}
		// The sensor is added before resume(), which is when libGDX registers its sensor
		// listeners.
		controller.start().postCreate(null).resume().visible();
		graphics = (AndroidGraphics) activity.getGraphics();
		gameView = activity.gameView;
		// These are the callbacks GLSurfaceView would make; libGDX runs create in the first
		// onSurfaceChanged, so without them no CollectGame exists.
		graphics.onSurfaceCreated(gl, null);
		// A 480x800 surface maps taps one to one; touch still scales by the real size, so a later
		// resize keeps stage coordinates.
		graphics.onSurfaceChanged(gl, 480, 800);
	}

	/** Clears the statics a previous test's game left: the singletons and the debug flag. */
	public static void reset() {
		for (Class<?> c : new Class<?>[] {CollectGame.class, GameScreen.class, GameScreen2.class,
				GameScreen3.class, SoundManager.class, FontManager.class, DevMode.class}) {
			// Each singleton keeps a static instance; left set, the next test would reuse a game
			// built on the last test's activity.
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		DebugFlags.enabled = false;
	}

	public Screen screen() {
		return CollectGame.instance.getScreen();
	}

	public GameHost frame() {
		// Advances the main looper by one 60 Hz frame first, so messages due by then run before
		// the draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(gl);
		return this;
	}

	public GameHost frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
		return this;
	}

	/** Runs frames until LoadingScreen hands over; the AssetManager loads on its own thread. */
	public GameHost load() throws InterruptedException {
		// At most 3000 rounds of 5 ms sleep plus a frame, about 15 s or more, before the test
		// fails.
		for (int i = 0; i < 3000 && screen() instanceof LoadingScreen; i++) {
			Thread.sleep(5);
			frame();
		}
		if (screen() instanceof LoadingScreen) {
			throw new AssertionError("assets did not finish loading");
		}
		return this;
	}

	public GameHost tap(float x, float y) {
		// Down and up arrive in separate frames, so a button sees the press before the release.
		return touchDown(x, y).touchUp(x, y);
	}

	public GameHost touchDown(float x, float y) {
		return touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public GameHost touchUp(float x, float y) {
		return touch(MotionEvent.ACTION_UP, x, y);
	}

	private GameHost touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Stage y points up and view y points down: stage (100, 600) becomes view (100, 200) on a
		// 480x800 surface.
		float sx = x * graphics.getWidth() / 480f, sy = (800 - y) * graphics.getHeight() / 800f;
		gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, sx, sy, 0));
		return frame();
	}

	public GameHost key(int keycode) {
		gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
		// A frame follows each event, so the game handles the key down and the key up in separate
		// frames.
		frame();
		gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
		return frame();
	}

	/** Needs new GameHost(true). */
	public GameHost tilt(float x, float y, float z) {
		// The timestamp comes from elapsedRealtimeNanos, the clock Android sensor events use.
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		return frame();
	}

	private SensorManager sensorManager() {
		return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}
}
