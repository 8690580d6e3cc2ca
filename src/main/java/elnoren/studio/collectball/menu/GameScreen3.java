/*
 * Runs a ball-collecting game screen on libGDX and Box2D. show() rebuilds the physics world, 100
 * ball bodies, a static structure, a bar that opens while held, two moving cups and the menu
 * buttons. render() then copies each body's pose to its scene2d image, handles the bar, steps
 * physics and scores balls that touch a cup. World units are pixels divided by 30, so the 16 by
 * 26.67 world view frames the same area as the 480 by 800 UI stage. The fields waiting and state
 * carry the shared mode, and startGame, pauseGame and startNewRun switch between modes; show()
 * must run before render(), which uses the stages, labels and bodies that show() creates.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.model.Ball;
import elnoren.studio.collectball.model.CupActor;
import elnoren.studio.collectball.util.BodyEditorLoader;
import elnoren.studio.collectball.util.DebugFlags;
import elnoren.studio.collectball.util.DevMode;
import elnoren.studio.collectball.util.FontManager;
import elnoren.studio.collectball.util.ParticleActor;
import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;

import java.util.Random;

public class GameScreen3 extends BaseScreen {

	Image rateButton, start2Button, start3Button,
			pauseButton, continueButton, menuButton;
	/**
	 * Counts presses that opened the bar; every tenth press raises level.
	 */
	int tapCount = 0;
	Image newButton, start1Button, leadButton;
	/**
	 * Holds one of the STATE_ constants; reset and startNewRun set it back to STATE_MENU.
	 */
	int state = 0;
	float timer = 0;
	float dropDelay = 15;
	long elapsedTime = 0;
	static float dropLimit = 250;
	Vector2 structureOffset;
	/**
	 * Latches a press so render counts it once, not once for every frame the key or finger stays
	 * down.
	 */
	boolean touchHeld = false; // touchDown

	/**
	 * Both cups are reused in turn: recycleCup picks slot cupCounter % 2.
	 */
	CupActor[] glassCups = new CupActor[2];

	private Viewport worldViewport;
	private Viewport uiViewport;

	Image barImage;
	Image soundButton;
	Image musicButton;

	/*
	 * UI labels
	 */
	Label scoreLabel;
	Label levelLabel;
	Label gameOverLabel;
	Label ballCountLabel;

	Box2DDebugRenderer debugRenderer;

	OrthographicCamera worldCamera;
	OrthographicCamera uiCamera;
	Stage uiStage;
	World world;
	Body barBody, groundBody;

	BodyEditorLoader bodyLoader;
	Color colorRed = new Color(234f / 255f, 45f / 255f, 14f / 255f, 1f);
	Color colorBlue = new Color(19f / 255f, 76f / 255f, 211f / 255f, 1f);
	Color colorGreen = new Color(154f / 255f, 206f / 255f, 0f / 255f, 1f);

	/**
	 * A colorIndex on a ball or cup indexes this array, so valid indices run from 0 to 6.
	 */
	private Color[] ballColors = new Color[] { Color.GRAY, colorRed, colorBlue,
			Color.CYAN, colorGreen, Color.MAGENTA, Color.PINK };

	/**
	 * Total cups created so far; spawnCups leaves it at 2, and recycleCup uses it to alternate
	 * slots.
	 */
	int cupCounter = 0;
	int spareCounter = 0;
	// particelle
	ParticleEffect glassParticles;
	ParticleActor particleActor;

	int score = 0;
	TextureRegion[] soundFrames, musicFrames, barFrames;
	static int STATE_PLAYING = 2, STATE_GAME_OVER = 3, STATE_MENU = 0,
			STATE_PAUSED = 1;

	private static GameScreen3 instance;
	/**
	 * 50 px is 1.67 world units, while the ground's top edge sits at 15 px, so a ball resting on
	 * the ground is always below this line.
	 */
	float floorY = 50; // soglia in pixel sotto cui la pallina e' persa

	/**
	 * Cups move right at 4 units per second, which is 120 px per second.
	 */
	static float cupSpeed = 4f;
	static float spareSpeed = 3f;
	float startSpeed = 3f;
	/**
	 * Horizontal gap between the two cups' start positions; 13.33 units is 400 px.
	 */
	float cupSpacing = 13.333334f;

	/**
	 * With cupStart.x at -1.67, a cup leaves once its body x passes -1.67 + 17.33 = 15.67 units
	 * (470 px).
	 */
	float exitX = 13 * 4f / 3f;
	/**
	 * Body start of the first cup; the second cup and every recycled cup start at cupStart.x -
	 * cupSpacing = -15 units.
	 */
	Vector2 cupStart = new Vector2(-1.6666667f, 5.0000005f);
	// creo un array di bolle
	Ball[] balls = new Ball[100];
	int ballsLeft = balls.length; // 100 inizialmente
	/**
	 * While true, render neither steps the world nor runs scoring, loss, cup recycling or the game
	 * over check.
	 */
	boolean waiting = true; // false attiva movimento palline
	/**
	 * Only y is read here: 900 px puts new balls at 30 units, above the 26.67-unit top of the
	 * view.
	 */
	Vector2 dropOrigin = new Vector2(167, 900);
	Vector2 markerRight = new Vector2(310, 577);
	Vector2 markerLeft = new Vector2(272, 577);

	Vector2[] fwdPoints = { new Vector2(1.3333334f, 4.5f),
			new Vector2(14.666667f, 4.5f),
			new Vector2(14.666667f, 24.666668f),
			new Vector2(1.3333334f, 24.666668f) };
	int bonusCount = 0;
	Color levelColor = new Color(1f, 233f / 255f, 0f / 255f, 1f);

	int level = 0;

	Polygon funnelArea;

	/**
	 * Builds only the world and the counters; stages, bodies and widgets come from show().
	 */
	public GameScreen3() {
		reset();
	}

	/**
	 * Creates ball i with a new body and image. x is random in 90..390 px; nextFloat 0.5 gives 240
	 * px, which is 8 units. The radius is 8 px, or 0.27 units. The 18 px image (0.6 units) uses
	 * origin 0.3,0.3, its centre, so render can place it at body position minus origin; until then
	 * it waits off screen at 1000,1000.
	 */
	private void spawnBall(int i) {
		Ball ball = new Ball();
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;

		float maxX = 90f + new Random().nextFloat() * 300;
		bodyDef.position.set(maxX * (1f / 30f), dropOrigin.y * (1f / 30f));

		ball.bodyDef = bodyDef;

		Body body = world.createBody(ball.bodyDef);

		CircleShape shape = new CircleShape();
		shape.setRadius(8f * 1f / 30f);
		body.setUserData("palla");

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 0.1f;
		body.createFixture(fixtureDef);

		ball.body = body;

		// aggiungo una image per ogni palla
		Image image = new Image(CollectGame.instance.assetManager.get(
				"data/palla.png", Texture.class));
		image.setSize(18 * 1f / 30f, 18 * 1f / 30f);
		
		stage.addActor(image);
		image.setPosition(1000f, 1000f);
		
		// imposto il colore
		image.setColor(1f, 233f / 255f, 0f, 1f);
		ball.image = image;
		ball.origin = new Vector2(0.3f, 0.3f);

		ball.colorIndex = 0;
		balls[i] = ball;

		// Box2D copies the shape into the fixture, so the shape can be disposed once createFixture
		// has returned.
		shape.dispose();
		
	}

	/**
	 * Created lazily; the constructor runs reset, so a World exists before show().
	 */
	public static GameScreen3 getInstance() {
		if (instance == null) {
			instance = new GameScreen3();
		}
		return instance;
	}

	/**
	 * Gives ball i a new body at the top and keeps its Image, tint and colorIndex. render destroys
	 * the old body and sets state to 0 before calling this.
	 */
	private void respawnBall(int i) {
		Ball ball = balls[i];
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		float maxX = 90f + new Random().nextFloat() * 300;
		bodyDef.position.set(maxX * (1f / 30f), 900 * (1f / 30f));
		ball.bodyDef = bodyDef;

		Body body = world.createBody(bodyDef);

		CircleShape shape = new CircleShape();
		shape.setRadius(8f * 1f / 30f);
		body.setUserData("palla");

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 0.1f;
		body.createFixture(fixtureDef);
		ball.body = body;
		shape.dispose();
	}

	/**
	 * Creates both cups as kinematic bodies moving right at cupSpeed, so gravity and ball impacts
	 * never move them. Fixtures come from the bicchiere2 outline scaled to 2.53 units (76 px), and
	 * origin, copied from the loader, is what render subtracts to place the image. Slot 0 starts
	 * at cupStart and slot 1 one spacing to its left, so slot 0 leaves first.
	 */
	private void spawnCups() {
		for (int i = 0; i < glassCups.length; i++) {
			CupActor cup = new CupActor();

			bodyLoader = new BodyEditorLoader(Gdx.files.internal("data/bicchiere2.json"));
			BodyDef bodyDef = new BodyDef();
			if (i == 0) {
				bodyDef.position.set(cupStart.x, cupStart.y);
			} else {
				bodyDef.position.set(cupStart.x - cupSpacing, cupStart.y);
			}

			bodyDef.type = BodyDef.BodyType.KinematicBody;

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = 1f;
			fixtureDef.friction = 0.5f;
			fixtureDef.restitution = 0.3f;

			Body body = world.createBody(bodyDef);
			bodyLoader.attachFixtures(body, "bicchiere2",
					fixtureDef, 2.5333335f);

			Vector2 origin = bodyLoader.getOrigin("bicchiere2",
					2.5333335f).cpy();
			body.setLinearVelocity(cupSpeed, 0);
			body.setUserData("bicchiere");
			cup.body = body;
			cup.bodyDef = bodyDef;
			cup.origin = origin;
			cup.exitState = 0;
			cup.mode = 1;
			cup.colorIndex = 0;
			Texture spriteTex = CollectGame.instance.assetManager.get(
					"data/bicchiere2.png", Texture.class);

			Image image = new Image(spriteTex);

			image.setSize(spriteTex.getWidth() * (1f / 30f),
					spriteTex.getHeight() * (1f / 30f));
			stage.addActor(image);
			image.setPosition(-100f, -100f);
			cup.image = image;

			// Placeholder position only: render moves this box to the cup on every step, and its 2
			// by 1 unit size (60 by 30 px) is the scoring zone.
			cup.bounds = new Rectangle(-3.3333335f, -3.3333335f,
					2f, 1f);

			// set a counter
			cup.index = cupCounter;
			// aggiungo a glassCups
			glassCups[i] = cup;
			// aggiorno
			cupCounter++;
		}
	}

	/**
	 * Gives the leaving cup a new body at the left start and rolls a new tint. Slots alternate:
	 * after spawnCups cupCounter is 2, so the first call reuses slot 0 and the next slot 1, in the
	 * order cups leave. The caller must already have destroyed the old body.
	 */
	private void recycleCup() {

		int i = cupCounter % glassCups.length;
		cupCounter++;

		CupActor cup = glassCups[i]; // recupero bicchiere da recycle
		// ricreo body

		bodyLoader = new BodyEditorLoader(Gdx.files.internal("data/bicchiere2.json"));
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(cupStart.x - cupSpacing, cupStart.y);

		bodyDef.type = BodyDef.BodyType.KinematicBody;

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.3f;

		Body body = world.createBody(bodyDef);
		bodyLoader.attachFixtures(body, "bicchiere2", fixtureDef,
				2.5333335f);

		Vector2 origin = bodyLoader.getOrigin("bicchiere2", 2.5333335f).cpy();
		body.setLinearVelocity(cupSpeed, 0);
		body.setUserData("bicchiere");
		
		cup.body = body;
		cup.bodyDef = bodyDef;
		cup.origin = origin;
		cup.exitState = 0;
		cup.mode = 1;
		cup.colorIndex = 0;
		// White with colorIndex 0 means a plain cup never changes a ball's colour, since 0 is not
		// greater than any ball index.
		cup.image.setColor(Color.WHITE);

		// From level 1 on, one cup in four gets a colour. Below level 6 the index is drawn from
		// 0..level-1, so level 3 gives 0, 1 or 2 and level 1 only gives 0; from level 6 on, any of
		// the 7 colours can appear.
		if (level > 0) {
			if (new Random().nextInt(4) == 0) {
				int appearanceIndex = 0;
				if (level < ballColors.length - 1) {
					appearanceIndex = new Random().nextInt(level);
				} else {
					appearanceIndex = new Random()
							.nextInt(ballColors.length);
				}
				cup.colorIndex = appearanceIndex;
				cup.image.setColor(ballColors[appearanceIndex]);
			}
		}

	}

	/**
	 * Goes back to the menu by rebuilding the whole screen through show(), then, when platform
	 * callbacks exist, increments the run count stored in the balls3 preferences.
	 */
	final void startNewRun() {
		state = STATE_MENU;
		show();
		if (CollectGame.platformCallbacks != null) {
			Preferences pref = Gdx.app
					.getPreferences("balls3");
			int numRun = pref.getInteger("numRun", 0);
			pref.getBoolean("noShow", false);
			pref.putInteger("numRun", numRun + 1);
			pref.flush();
		}
	}

	/**
	 * Setting waiting stops physics and scoring in render until startGame clears it.
	 */
	final void pauseGame() {
		state = STATE_PAUSED;
		waiting = true;
		continueButton.setVisible(true);
		menuButton.setVisible(true);
		pauseButton.setVisible(false);		
	}

	/**
	 * Disposing the old World destroys all of its bodies, so every Body held by balls, cups and
	 * the bar is invalid until show() creates new ones. Gravity is -60 units per second squared,
	 * and the true flag lets resting bodies sleep.
	 */
	@Override
	public void reset() {
		super.reset();
		score = 0;
		timer = 0;
		dropDelay = 15;
		level = 0;
		spareCounter = 0;
		bonusCount = 0;
		startSpeed = 3f;
		waiting = true;
		if (world != null) {
		world.dispose(); // cleaning up all bodies
		}
		world = new World(new Vector2(0, -60), true); // gravita
		
		cupCounter = 0;
		ballsLeft = 100;
		touchHeld = false;
		tapCount = 0;
		state = STATE_MENU;

	}

	/**
	 * Hides the menu, shows pause and clears waiting, so the next render starts stepping physics.
	 */
	public void startGame() {
		state = STATE_PLAYING;
		start1Button.setVisible(false);
		start2Button.setVisible(false);
		start3Button.setVisible(false);
		leadButton.setVisible(false);
		soundButton.setVisible(false);
		musicButton.setVisible(false);
		rateButton.setVisible(false);
		pauseButton.setVisible(true);
		waiting = false;	
	}

	@Override
	public void pause() {
		
	}

	/**
	 * Each frame advances tweens and actors, copies body poses to images and handles the bar.
	 * Unless waiting, it then steps physics and runs scoring, ball loss, cup recycling and the
	 * game over check, and only after that draws.
	 */
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (tweenManager != null) {
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}
		
		// The actor time step is capped at 1/30 s, so a long frame does not make animations jump.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		uiStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		// allineo gli image
		for (Ball ball : balls) {
			if (ball.body != null) {
				// The image's lower-left corner is the body centre minus origin, and the rotation
				// turns it about that same origin.
				Vector2 position = ball.body.getPosition().sub(ball.origin);
				ball.image.setPosition(position.x, position.y);

				ball.image.setOrigin(ball.origin.x, ball.origin.y);
				ball.image.setRotation(ball.body.getAngle() * MathUtils.radDeg);
			}
		}
		for (CupActor cup : glassCups) {
			if (cup.body != null) {
				Vector2 position = cup.body.getPosition().sub(cup.origin);

				cup.image.setPosition(position.x, position.y);
				cup.image.setOrigin(cup.origin.x, cup.origin.y);
				cup.image.setRotation(cup.body.getAngle() * MathUtils.radDeg);
			}
		}
		
		// touchpad e debug

		if (Gdx.input.isKeyPressed(Keys.SPACE)
				|| Gdx.input.isTouched()) {
			// Only the first frame of a press counts, because touchHeld blocks repeats until
			// release. For example, the 10th press makes tapCount 10, level 1 and the label "Level
			// 2".
			if (!waiting && !touchHeld) {
				touchHeld = true;
				tapCount++;
				// ogni 10 volte cambio grado
				if (tapCount %  10 == 0)
				{
					
					SoundManager.getInstance().playLevelUp();
					level++;
					levelLabel.setText("Level " + (level + 1));
				}
				// A deactivated body leaves the simulation, so balls drop through the bar's place
				// while the press is held; frame 1 draws the bar open.
				barBody.setActive(false);
				barImage.setDrawable(new TextureRegionDrawable(
						new TextureRegion(barFrames[1])));
			}
		} else {
			// On release the bar collides again and shows its closed frame.
			if (touchHeld) {
				touchHeld = false;
				barBody.setActive(true);
				barImage.setDrawable(new TextureRegionDrawable(new TextureRegion(
						barFrames[0])));
			}
		}
		
		// stop / wait
		if (Gdx.input.isKeyPressed(Keys.P) && DevMode.getInstance().isEnabled()) {
			// In dev mode, P and S freeze and resume the simulation.
			waiting = true;
		}
		
		if (Gdx.input.isKeyPressed(Keys.S) && DevMode.getInstance().isEnabled()) {
			waiting = false; // attivazione palla
		}
		
		if (!waiting) {
			// Fixed 1/60 s step whatever the frame time, with 6 velocity and 2 position
			// iterations.
			world.step(1 / 60f, 6, 2);
			// handle collision
			for (CupActor cup : glassCups) {
				// The scoring box follows the cup's image corner, not its body centre.
				Vector2 pos = cup.body.getPosition().sub(cup.origin);

				// area di controllo
				cup.bounds.setPosition(pos.x, pos.y);
				
				/*
				 * Controllo collisioni bolle
				 */
				if (!waiting) {
					for (Ball ball : balls) {
						if (ball.body != null) {
							// The ball's test box is a 0.67-unit (20 px) square around the body
							// centre. A ball scores only when it enters state 1, so each drop
							// scores once: level + 1 points, and it takes the cup's colour when
							// that index is higher than its own.
							if (Intersector.overlaps(
									cup.bounds,
									new Rectangle(
											ball.body.getPosition().x - 0.33333334f,
											ball.body.getPosition().y - 0.33333334f,
											0.6666667f,
											0.6666667f))) {
								if (ball.state != 1) {
									SoundManager.getInstance().playBounce();
									ball.state = 1;
									if (cup.colorIndex > ball.colorIndex) {
										ball.colorIndex = cup.colorIndex;
										ball.image.setColor(ballColors[ball.colorIndex]);
									}
									score += level + 1;
									scoreLabel.setText(score + "");
									scoreLabel.setPosition(235f - scoreLabel.getPrefWidth() / 2,
											271f);
								}
							}
						}
					}
				}
			}
			// Counts balls that still have a body at the start of this pass, including ones
			// removed below, so game over fires on the frame after the last ball is lost.
			int ballsFallen = 0;
			for (int i = 0; i < balls.length; i++) {
				Ball ball = balls[i];
				/* check missed status
				 */
				if (ball.body != null) {
					ballsFallen++;
					// Below floorY, a ball that never touched a cup (state 0) becomes 2 and is
					// lost, while one that did (state 1) becomes 3 and goes back to the top. Balls
					// in state 4 have no body and are skipped.
					if (balls[i].body.getPosition().y * 30f < floorY) {
						if (ball.state == 0) {
							ball.state = 2;
						}
						if (ball.state == 1) {
							ball.state = 3;
						}
					}
					if (ball.state == 3) {
						// se reset, vai qui e set di nuovo la palla
						if (!world.isLocked()) {
							ball.state = 0;
							world.destroyBody(ball.body);
							balls[i].body = null;
							respawnBall(i);
						}
					} else if (ball.state == 2) {
						if (!world.isLocked()) {
							ball.state = 4;
							world.destroyBody(ball.body);
							ball.image.setVisible(false); // elimino l'immagine
							balls[i].body = null;
							ballsLeft--;
							ballCountLabel.setText(ballsLeft + " Balls");
						}
					}
				}
			}
			for (CupActor cup : glassCups) {
				// A cup past the exit line is marked 1, then destroyed and recycled once the world
				// is unlocked; recycleCup sets exitState back to 0.
				if (cup.body.getPosition().x > cupStart.x + exitX
						&& cup.exitState != 1) {
					cup.exitState = 1;
				}
				if (cup.exitState == 1) {
					if (!world.isLocked()) {
						cup.exitState = 2;
						world.destroyBody(cup.body);
						cup.body = null;
						recycleCup();
					}
				}
			}
			// No ball has a body left, so the run is over.
			if (ballsFallen == 0) {
				state = STATE_GAME_OVER;
				waiting = true;
				gameOverLabel.setVisible(true);
				newButton.setVisible(true);
			}
		}
		
 
		stage.draw();
		uiStage.draw();
		if (DebugFlags.enabled) {
			// Draws the Box2D fixtures over the scene in world units with the world camera.
			debugRenderer.render(world, worldCamera.combined);
		}
	}

	@Override
	public void resize(int width, int height) {
		// Updates both viewports without recentring their cameras; show() centres the world camera
		// itself.
		stage.getViewport().update(width, height, false);
		uiStage.getViewport().update(width, height, false);
	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

		// reset() makes a new World first, so every body below is created in it. Actors draw in
		// the order they are added: background, balls, then cups.
		reset();

		worldCamera = new OrthographicCamera();

		// 26.67 by 16 units is 800 by 480 px at 30 px per unit, the same frame as the UI stage.
		worldCamera.viewportHeight = 26.666668f;
		worldCamera.viewportWidth = 16f;

		worldCamera.position.set(worldCamera.viewportWidth * 0.5f,
				worldCamera.viewportHeight * 0.5f, 0f);
		worldCamera.update();
		worldViewport = new StretchViewport(16f, 26.666668f, worldCamera);
		if (stage != null) {
			// the last show()'s stages and their batches
			stage.dispose();
			uiStage.dispose();
		}
		stage = new Stage(worldViewport);

		uiCamera = new OrthographicCamera();
		uiCamera.viewportHeight = 800f;
		uiCamera.viewportWidth = 480f;
		uiCamera.update();
		uiViewport = new StretchViewport(480f,
				800f, uiCamera);
		uiStage = new Stage(uiViewport);

		Gdx.input.setInputProcessor(uiStage);

		// audio
		if (Preferences2.isMusicOn()) {
			SoundManager.getInstance().playMusic();
		}

		Texture bgTexture = CollectGame.instance.assetManager.get("data/bg2.jpg", Texture.class);
		Image bgImage = new Image(bgTexture);
		bgImage.setSize(bgTexture.getWidth() * (1f / 30f),
				bgTexture.getHeight() * (1f / 30f));
		stage.addActor(bgImage);
		
		BodyDef bd = new BodyDef();
		// The ground is centred at 10 px with a half-height of 5 px, so its top edge is at 15 px;
		// a half-width of 16 units makes it wider than the view.
		bd.position.set(new Vector2(0f, 10f * 1f / 30f)); // in basso
															
		Body wall;

		wall = world.createBody(bd);
		PolygonShape ps = new PolygonShape();
		ps.setAsBox(worldCamera.viewportWidth, 5f * 1f / 30f);
		wall.createFixture(ps, 0.0f);
		ps.dispose();
		wall.setUserData("ground");
		// sposto la barra
		BodyDef bodyDef = new BodyDef();
		// The bar's centre is at (242, 443) px and its box is 54 by 10 px; render toggles whether
		// it is active.
		bodyDef.position.set(new Vector2(8.066668f, 14.766667f));
		barBody = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.90000004f, 5f * 1f / 30f);
		barBody.createFixture(shape, 0.0f);
		shape.dispose();
		barBody.setUserData("barra");

		// create a body for each ball
		for (int i = 0; i < ballsLeft; i++) {
			spawnBall(i);
		}
		// structure
		bodyLoader = new BodyEditorLoader(Gdx.files.internal("data/struttura2.json"));
		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.position.set(0, 15.000001f);
		bodyDef2.type = BodyDef.BodyType.StaticBody;

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.density = 1f;
		fixtureDef2.friction = 1f;
		fixtureDef2.restitution = 0f;

		groundBody = world.createBody(bodyDef2);
		bodyLoader.attachFixtures(groundBody, "struttura2",
				fixtureDef2, 16f * 1f);
		structureOffset = bodyLoader.getOrigin("struttura2", 1f * 16f)
				.cpy();

		BitmapFont font = FontManager.getInstance().getFont();

		scoreLabel = new Label(score + "", new LabelStyle(font, Color.WHITE));
		scoreLabel.setPosition(235f - scoreLabel.getPrefWidth() / 2,
				271f);
		uiStage.addActor(scoreLabel);
		levelLabel = new Label("Level " + (level + 1), new LabelStyle(
				font, levelColor));
		levelLabel.setPosition(186f, 318f);
		uiStage.addActor(levelLabel);
		gameOverLabel = new Label("GAME OVER", new LabelStyle(font,
				Color.WHITE));
		ballCountLabel = new Label(ballsLeft + " Balls", new LabelStyle(
				font, Color.WHITE));
		ballCountLabel.setPosition(169f, 743f);
		uiStage.addActor(ballCountLabel);

		gameOverLabel.setPosition(134f, 212f);

		uiStage.addActor(gameOverLabel);
		gameOverLabel.setVisible(false);
		
		Texture barTexture = CollectGame.instance.assetManager.get("data/barra_.png",
				Texture.class);
		// The bar texture holds two frames side by side: 0 is closed and 1 is open.
		barFrames = TextureRegion.split(barTexture,
				barTexture.getWidth() / 2, barTexture.getHeight())[0];

		barImage = new Image(new TextureRegionDrawable(barFrames[0]));
		barImage.setPosition(210f, 414f);
		uiStage.addActor(barImage);

		// sound
		Texture soundTexture = CollectGame.instance.assetManager.get("data/sound.png",
				Texture.class);
		soundFrames = TextureRegion
				.split(soundTexture, soundTexture.getWidth() / 2,
						soundTexture.getHeight())[0];

		// Frame 1 shows the option on and frame 0 shows it off; the music button below follows the
		// same rule.
		if (Preferences2.isSoundOn()) {
			soundButton = new Image(new TextureRegionDrawable(
					soundFrames[1]));
		} else {
			soundButton = new Image(new TextureRegionDrawable(
					soundFrames[0]));
		}
		Preferences2.styleButton(soundButton);
		soundButton.setPosition(56f, 363f);
		uiStage.addActor(soundButton);
		soundButton.addListener(new MusicToggleListener2(this));

		// music
		Texture musicTexture = CollectGame.instance.assetManager.get("data/music.png",
				Texture.class);
		musicFrames = TextureRegion
				.split(musicTexture, musicTexture.getWidth() / 2,
						musicTexture.getHeight())[0];

		if (Preferences2.isMusicOn()) {
			musicButton = new Image(new TextureRegionDrawable(
					musicFrames[1]));
		} else {
			musicButton = new Image(new TextureRegionDrawable(
					musicFrames[0]));
		}
		Preferences2.styleButton(musicButton);
		musicButton.setPosition(352f, 366f);
		musicButton.addListener(new SoundToggleListener2(this));
		uiStage.addActor(musicButton);

		Texture textureStart1Button = CollectGame.instance.assetManager.get(
				"data/start1.png", Texture.class);
		start1Button = new Image(textureStart1Button);
		Preferences2.styleButton(start1Button);
		start1Button.setPosition(127f, 261f);
		start1Button.setVisible(true);
		uiStage.addActor(start1Button);
		start1Button.addListener(new OptionsListener(this));

		Texture textureStart2Button = CollectGame.instance.assetManager.get(
				"data/start2.png", Texture.class);
		start2Button = new Image(textureStart2Button);
		Preferences2.styleButton(start2Button);
		start2Button.setPosition(247f, 261f);
		start2Button.setVisible(true);
		uiStage.addActor(start2Button);
		start2Button.addListener(new RestartListener(this));

		Texture textureStart3Button = CollectGame.instance.assetManager.get(
				"data/start3.png", Texture.class);
		start3Button = new Image(textureStart3Button);
		Preferences2.styleButton(start3Button);
		start3Button.setPosition(176f, 125f);
		start3Button.setVisible(true);
		uiStage.addActor(start3Button);
		start3Button.addListener(new LevelSelectListener(this));

		Texture textureExitButton = CollectGame.instance.assetManager.get(
				"data/rate.png", Texture.class);
		rateButton = new Image(textureExitButton);
		Preferences2.styleButton(rateButton);
		rateButton.setPosition(352f, 209f);
		rateButton.setVisible(true);
		uiStage.addActor(rateButton);
		rateButton.addListener(new ExitListener(this));

		Texture textureNewButton = CollectGame.instance.assetManager.get(
				"data/new.png", Texture.class);
		newButton = new Image(textureNewButton);
		Preferences2.styleButton(newButton);
		newButton.setPosition(173f, 86f);
		newButton.setVisible(false);
		uiStage.addActor(newButton);
		newButton.addListener(new AdListener(this));

		Texture textureLeadButton = CollectGame.instance.assetManager.get(
				"data/lead.png", Texture.class);
		leadButton = new Image(textureLeadButton);
		Preferences2.styleButton(leadButton);
		leadButton.setPosition(55f, 209f);
		leadButton.setVisible(true);
		uiStage.addActor(leadButton);
		leadButton.addListener(new HelpListener2(this));

		Texture texturePauseButton = CollectGame.instance.assetManager.get(
				"data/pause.png", Texture.class);
		pauseButton = new Image(texturePauseButton);
		pauseButton.setSize(35f, 35f);
		Preferences2.styleButton(pauseButton);
		pauseButton.setPosition(438f, 759f);
		pauseButton.setVisible(false);
		uiStage.addActor(pauseButton);
		pauseButton.addListener(new PauseListener(this));

		Texture textureContinueButton = CollectGame.instance.assetManager.get(
				"data/continue.png", Texture.class);
		continueButton = new Image(textureContinueButton);
		Preferences2.styleButton(continueButton);
		continueButton.setPosition(164f, 207f);
		continueButton.setVisible(false);
		uiStage.addActor(continueButton);
		continueButton.addListener(new StartGameListener2(this));

		Texture textureMenuButton = CollectGame.instance.assetManager.get(
				"data/menu.png", Texture.class);
		menuButton = new Image(textureMenuButton);
		Preferences2.styleButton(menuButton);
		menuButton.setPosition(56f, 334f);
		menuButton.setVisible(false);
		uiStage.addActor(menuButton);
		menuButton.addListener(new ResumeListener2(this));

		if (DebugFlags.enabled && debugRenderer == null) {
			debugRenderer = new Box2DDebugRenderer();
		}

		funnelArea = new Polygon(new float[] { 1.2500038f, 70.125f,
				73.12499f, 72.0f, 57.624992f, 1.9999962f, 15.625002f,
				2.2499962f });
		
		// The current processor is the UI stage, so buttons receive events before BackKeyHandler
		// does.
		InputMultiplexer multiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());
		multiplexer.addProcessor(new BackKeyHandler(this));
		Gdx.input.setInputProcessor(multiplexer);


		glassParticles = CollectGame.instance.assetManager.get("data/particle/vetro.p", ParticleEffect.class);

		glassParticles.setPosition(450f, 150f);

		particleActor = new ParticleActor();
		particleActor.setEffect(glassParticles);
		uiStage.addActor(particleActor);
		// Touch is disabled so the particle actor never takes taps meant for the buttons.
		particleActor.setTouchable(Touchable.disabled);

		// Cups come last, so their images draw above the balls and their bodies belong to this
		// show()'s world.
		spawnCups();

	}
}
