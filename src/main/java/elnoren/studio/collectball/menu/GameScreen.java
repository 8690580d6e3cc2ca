/*
 * Runs a ball-catching round on a singleton screen. show() rebuilds the Box2D world through
 * reset() and adds a ground slab, 100 falling balls, a swaying kinematic structure, a kinematic
 * glass and two scene2d stages with every button. Each frame, render() steers the glass from a
 * speed preference and copies body positions to images. While paused is false it also steps the
 * world, counts balls overlapping the glass, raises the level every 50 catches, recycles caught
 * balls and removes missed ones until none remain. Listeners write state and paused or call
 * pauseGame(), startGame() or restart(). show() must run before render().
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

import java.util.Random;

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

/**
 * World units are pixels divided by 30 throughout. The game camera shows 16 × 26.67 units, the
 * same area as the 480 × 800 pixel space of uiStage.
 */
public class GameScreen extends BaseScreen
{
    
    static float spawnHeight = 250.0f;
    /**
     * State codes: 0 ready, 1 paused, 2 playing, 3 over. Listeners write these into state
     * directly, so the values must stay distinct.
     */
    static int statePlaying = 2;
    static int stateOver = 3;
    static int stateReady = 0;
    static int statePaused = 1;
    /**
     * Only the glass's starting velocity. render() overwrites it every unpaused frame with the
     * negated Preferences2 speed.
     */
    static float glassSpeed = 4.0f;
    static float ballSpeed = 3.0f;
    
    /**
     * Created on the first getInstance() call and reused afterwards, so these fields persist
     * between rounds and show() rebuilds what each round needs.
     */
    private static GameScreen instance;
    
    
    public static GameScreen getInstance() {
        if (GameScreen.instance == null) {
            GameScreen.instance = new GameScreen();
        }
        return GameScreen.instance;
    }
    /**
     * Created only when DebugFlags.enabled is set, and kept across show() calls.
     */
    Box2DDebugRenderer debugRenderer;
    Label gameOverLabel;
    Label levelLabel;
    BodyEditorLoader bodyLoader;
    TextureRegion[] musicIcons;
    /**
     * Catches this round. Every multiple of 50 raises level. reset() sets it back to 0.
     */
    int collectedCount;
    Label ballsLabel;
    ParticleEffect glassParticles;
    ParticleActor particleActor;
    Polygon bounds;
    Label scoreLabel;
    /**
     * Pixel-space stage for labels and buttons. The inherited stage holds the world-unit images
     * and is drawn first.
     */
    Stage uiStage;
    /**
     * Kinematic body, so it moves only by the velocity render() gives it and is not pushed by
     * balls or gravity.
     */
    Body strutBody;
    Image strutImage;
    /**
     * Offset from the structure body's position to its image's lower-left corner, in world units,
     * read from the loader at scale 32.
     */
    Vector2 strutOrigin;
    TextureRegion[] soundIcons;
    World world;
    private Viewport gameViewport;
    private Viewport uiViewport;
    CupActor glass;
    Image continueButton;
    Image leadButton;
    Image menuButton;
    Image musicButton;
    Image newButton;
    Image pauseButton;
    Image rateButton;
    Image startButton1;
    Image startButton2;
    Image startButton3;
    Image soundButton;
    OrthographicCamera gameCamera;
    OrthographicCamera uiCamera;
    /**
     * Sway direction of the structure. It persists across frames and flips only at the two x
     * thresholds in render().
     */
    boolean movingRight;
    long timer;
    boolean reset;
    Color colorRed;
    Color colorBlue;
    Color colorGreen;
    /**
     * Glass and ball tints by level. The index equals level, capped at the last entry (6), so
     * level 6 and above stay yellow.
     */
    private Color[] palette;
    int glassCount;
    int pendingCount;
    float ballRadius;
    float stageWidth;
    float stageHeight;
    Vector2[] wallCorners;
    int bounceCount;
    Color yellow;
    /**
     * Limits on the glass's lower-left x in world units. Past one, render() moves the glass only
     * when the speed's sign points it back inside.
     */
    float rightLimit;
    float leftLimit;
    int levelBase;
    /**
     * Zero-based. The label shows level + 1, and each catch scores level + 1.
     */
    int level;
    int tally;
    Vector2 spawnPos;
    Vector2 scorePos;
    Vector2 levelPos;
    /**
     * Exactly 100 slots. show() fills every one, and render() reads each slot's body without
     * checking the Ball itself, so show() must come first.
     */
    Ball[] balls;
    /**
     * Serves both as the spawn count in show() and as the remaining-balls count on ballsLabel. It
     * drops by one for each missed ball.
     */
    int ballsLeft;
    /**
     * While true, render() neither steers the glass nor steps the world, but it still advances
     * tweens, syncs images and draws.
     */
    boolean paused;
    Vector2 glassOrigin;
    int score;
    /**
     * Height in pixels, compared against body y × 30, below which a ball counts as landed. 50 px
     * is 1.67 units, which is above the ground top (0.5 units) plus the 0.267 radius. A ball
     * resting on the ground is therefore always below it.
     */
    float dropLimit;
    float scoreFlashY;
    /**
     * Holds one of the codes above. In this class render() sets only stateOver; the listeners set
     * the rest.
     */
    int state;
    float elapsed;
    
    /**
     * Sets defaults, then reset() creates the first World. Stages, balls, glass and structure are
     * built only in show(), which must run before render().
     */
    public GameScreen() {
        this.movingRight = true;
        this.timer = 0L;
        this.reset = false;
        this.colorRed = new Color(0.91764706f, 0.1764706f, 0.05490196f, 1.0f);
        this.colorBlue = new Color(0.07450981f, 0.29803923f, 0.827451f, 1.0f);
        this.colorGreen = new Color(0.6039216f, 0.80784315f, 0.0f, 1.0f);
        this.palette = new Color[] { Color.BLUE, Color.NAVY, Color.OLIVE, Color.ORANGE, Color.PINK, Color.PURPLE, Color.YELLOW };
        this.glassCount = 0;
        this.pendingCount = 0;
        this.ballRadius = 3.0f;
        this.stageWidth = 13.333334f;
        this.stageHeight = 17.333334f;
        this.wallCorners = new Vector2[] { new Vector2(1.3333334f, 4.5f), new Vector2(14.666667f, 4.5f), new Vector2(14.666667f, 24.666668f), new Vector2(1.3333334f, 24.666668f) };
        this.bounceCount = 0;
        this.yellow = new Color(1.0f, 0.9137255f, 0.0f, 1.0f);
        this.rightLimit = 14.333334f;
        this.leftLimit = -0.6666667f;
        this.levelBase = 0;
        this.level = 0;
        this.tally = 0;
        // Only spawnPos.y is read: 900 px, or y = 30 units, above the 26.67-unit view.
        this.spawnPos = new Vector2(167.0f, 900.0f);
        this.scorePos = new Vector2(310.0f, 577.0f);
        this.levelPos = new Vector2(272.0f, 577.0f);
        this.balls = new Ball[100];
        this.ballsLeft = 100;
        this.paused = true;
        this.glassOrigin = new Vector2(13.333334f, 5.0000005f);
        this.score = 0;
        this.dropLimit = 50.0f;
        this.scoreFlashY = 15.0f;
        this.state = GameScreen.stateReady;
        this.elapsed = 0.0f;
        this.reset();
    }
    
    /**
     * Fills the slot at index with a new ball body and its image. x is random in 90..390 pixels,
     * which is 3..13 world units, at the spawn height. The body radius 0.2667 is 8 pixels, while
     * the image is 0.6 wide.
     */
    private void spawnBall(final int index) {
        final Ball ball = new Ball();
        final BodyDef def = new BodyDef();
        def.type = BodyType.DynamicBody;
        // world units are pixels / 30
        def.position.set((90.0f + new Random().nextFloat() * 300.0f) * 0.033333335f, this.spawnPos.y * 0.033333335f);
        ball.bodyDef = def;
        final Body body = this.world.createBody(ball.bodyDef);
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(0.26666668f);
        body.setUserData("palla");
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.0f;
        // No friction and low restitution, so balls slide off surfaces and barely rebound.
        fixtureDef.restitution = 0.1f;
        body.createFixture(fixtureDef);
        ball.body = body;
        final Image image = new Image(CollectGame.instance.assetManager.get("data/palla.png", Texture.class));
        image.setSize(0.6f, 0.6f);
        this.stage.addActor(image);
        // Parked off screen until the next render() copies the body position into it.
        image.setPosition(1000.0f, 1000.0f);
        // Same tint as the yellow field. Catches before level 1 keep it, because render() skips
        // recoloring for colorIndex 0.
        image.setColor(1.0f, 0.9137255f, 0.0f, 1.0f);
        ball.image = image;
        ball.origin = new Vector2(0.3f, 0.3f);
        ball.colorIndex = 0;
        this.balls[index] = ball;
        // Box2D copies the shape into the fixture, so disposing it after createFixture is allowed.
        circleShape.dispose();
    }
    
    /**
     * Gives the slot at index a fresh body at y = 30 (900 pixels), above the view, for a ball that
     * was caught. The existing image and its tint are kept.
     */
    private void respawnBall(final int index) {
        // Callers must have destroyed the old body and checked that the world is not locked,
        // because Box2D forbids creating bodies during a step.
        final Ball ball = this.balls[index];
        final BodyDef def = new BodyDef();
        def.type = BodyType.DynamicBody;
        // x is drawn again from the same 3..13 unit range as in spawnBall.
        def.position.set((90.0f + new Random().nextFloat() * 300.0f) * 0.033333335f, 30.000002f);
        ball.bodyDef = def;
        final Body body = this.world.createBody(ball.bodyDef);
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(0.26666668f);
        body.setUserData("palla");
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.0f;
        fixtureDef.restitution = 0.1f;
        body.createFixture(fixtureDef);
        ball.body = body;
        circleShape.dispose();
    }
    
    /**
     * Builds the one kinematic glass at glassOrigin from a JSON outline scaled to 2.533 units
     * wide, and stores it in glass. Being kinematic, it pushes balls but is never pushed by them.
     */
    private void spawnGlass() {
        final CupActor glass = new CupActor();
        // Replaces the loader that show() used for the structure. strutOrigin was already copied
        // from it.
        this.bodyLoader = new BodyEditorLoader(Gdx.files.internal("data/bicchiere2.json"));
        final BodyDef def = new BodyDef();
        def.position.set(this.glassOrigin.x, this.glassOrigin.y);
        def.type = BodyType.KinematicBody;
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0.3f;
        final Body body = this.world.createBody(def);
        this.bodyLoader.attachFixtures(body, "bicchiere2", fixtureDef, 2.5333335f);
        final Vector2 cpy = this.bodyLoader.getOrigin("bicchiere2", 2.5333335f).cpy();
        body.setLinearVelocity(GameScreen.glassSpeed, 0.0f);
        body.setUserData("bicchiere");
        glass.body = body;
        glass.bodyDef = def;
        glass.origin = cpy;
        glass.exitState = 0;
        glass.mode = 1;
        glass.colorIndex = 0;
        final Texture texture = CollectGame.instance.assetManager.get("data/bicchiere2.png", Texture.class);
        final Image image = new Image(texture);
        // The image size in world units is the texture's pixel size divided by 30.
        image.setSize(texture.getWidth() * 0.033333335f, texture.getHeight() * 0.033333335f);
        this.stage.addActor(image);
        image.setPosition(0.0f, 100.0f);
        glass.image = image;
        // Only the size is kept: 2 × 1 units, or 60 × 30 px. Before testing catches, render()
        // moves this rectangle to the glass's lower-left corner each unpaused frame.
        glass.bounds = new Rectangle(-3.3333335f, -3.3333335f, 2.0f, 1.0f);
        // glassCount is reset to 0 by reset(), so the glass from each show() gets index 0 and the
        // count becomes 1.
        glass.index = this.glassCount;
        this.glass = glass;
        ++this.glassCount;
    }
    
    /**
     * Returns to the ready menu by rebuilding everything through show(), which calls reset()
     * again. When platform callbacks exist, it then adds one to the stored numRun counter and
     * flushes it.
     */
    final void restart() {
        this.state = GameScreen.stateReady;
        this.show();
        if (CollectGame.platformCallbacks != null) {
            final Preferences preferences = Gdx.app.getPreferences("balls3");
            final int runs = preferences.getInteger("numRun", 0);
            preferences.getBoolean("noShow", false);
            preferences.putInteger("numRun", runs + 1);
            preferences.flush();
        }
    }
    
    /**
     * Shows the pause menu while the physics is frozen (paused = true).
     */
    final void pauseGame() {
        this.state = GameScreen.statePaused;
        this.paused = true;
        // ContinueClickListener and ContinueTweenCallback reverse these three visibility changes
        // and the paused flag.
        this.continueButton.setVisible(true);
        this.menuButton.setVisible(true);
        this.pauseButton.setVisible(false);
    }
    
    /**
     * Restores per-round counters and replaces the physics world. Gravity is −45 units/s², which
     * is 1350 px/s² at 30 px per unit.
     */
    @Override
    public void reset() {
        super.reset();
        this.score = 0;
        this.elapsed = 0.0f;
        this.scoreFlashY = 15.0f;
        this.level = 0;
        this.pendingCount = 0;
        this.bounceCount = 0;
        this.ballRadius = 3.0f;
        this.paused = true;
        if (this.world != null) {
            // Disposing the world frees all of its bodies. Ball, glass and structure bodies from
            // the last round are unusable until show() creates new ones.
            this.world.dispose();
        }
        this.world = new World(new Vector2(0.0f, -45.0f), true);
        this.glassCount = 0;
        this.ballsLeft = 100;
        this.reset = false;
        this.tally = 0;
        this.collectedCount = 0;
        this.state = GameScreen.stateReady;
    }
    
    /**
     * Hides the menu buttons, shows the pause button and clears paused, so the next render()
     * starts stepping the world.
     */
    public void startGame() {
        this.state = GameScreen.statePlaying;
        this.startButton1.setVisible(false);
        this.startButton2.setVisible(false);
        this.startButton3.setVisible(false);
        this.leadButton.setVisible(false);
        this.soundButton.setVisible(false);
        this.musicButton.setVisible(false);
        this.rateButton.setVisible(false);
        this.pauseButton.setVisible(true);
        this.paused = false;
    }
    
    @Override
    public void pause() {
    }
    
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Steering runs before the step. The glass moves opposite to the stored speed, so a
        // positive speed moves it left.
        if (!this.paused) {
            final Vector2 glassCorner = this.glass.body.getPosition().sub(this.glass.origin);
            final float speed = Preferences2.getSpeed();
            // past a limit the glass only moves when heading back inside
            if (glassCorner.x > this.leftLimit && glassCorner.x < this.rightLimit) {
                this.glass.body.setLinearVelocity(-speed, 0.0f);
            }
            else if (glassCorner.x < this.leftLimit && speed < 0.0f) {
                this.glass.body.setLinearVelocity(-speed, 0.0f);
            }
            else if (!(glassCorner.x <= this.rightLimit) && !(speed <= 0.0f)) {
                this.glass.body.setLinearVelocity(-speed, 0.0f);
            }
            else {
                this.glass.body.setLinearVelocity(0.0f, 0.0f);
            }
        }
        // The structure image follows its body every frame, paused or not, and rotates about
        // strutOrigin.
        final Vector2 strutCorner = this.strutBody.getPosition().sub(this.strutOrigin);
        this.strutImage.setPosition(strutCorner.x, strutCorner.y);
        this.strutImage.setOrigin(this.strutOrigin.x, this.strutOrigin.y);
        this.strutImage.setRotation(this.strutBody.getAngle() * MathUtils.radiansToDegrees);
        // Tweens advance even while paused. The resume flip started by ContinueClickListener
        // depends on this.
        if (this.tweenManager != null) {
            this.tweenManager.update(Gdx.graphics.getDeltaTime());
        }
        // Actors advance by real frame time capped at 1/30 s, so one long frame cannot make an
        // action jump by more than about 33 ms.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        this.uiStage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        // Slots with a null body are removed balls. Their images were hidden at removal and keep
        // their last position.
        for (final Ball ball : this.balls) {
            if (ball.body != null) {
                final Vector2 ballCorner = ball.body.getPosition().sub(ball.origin);
                ball.image.setPosition(ballCorner.x, ballCorner.y);
                ball.image.setOrigin(ball.origin.x, ball.origin.y);
                ball.image.setRotation(ball.body.getAngle() * MathUtils.radiansToDegrees);
            }
        }
        final Vector2 glassCorner = this.glass.body.getPosition().sub(this.glass.origin);
        this.glass.image.setPosition(glassCorner.x, glassCorner.y);
        this.glass.image.setOrigin(this.glass.origin.x, this.glass.origin.y);
        // Dev mode keys: holding P freezes the game and holding S resumes it. Both are checked
        // after the images are synced.
        if (Gdx.input.isKeyPressed(Keys.P) && DevMode.getInstance().isEnabled()) {
            this.paused = true;
        }
        if (Gdx.input.isKeyPressed(Keys.S) && DevMode.getInstance().isEnabled()) {
            this.paused = false;
        }
        if (!this.paused) {
            // the structure sways back and forth at a random speed
            final float swaySpeed = new Random().nextFloat() * 3.0f;
            final Vector2 strutPosition = this.strutBody.getPosition().sub(this.strutOrigin);
            // Direction flips only at the ends. Below −15 units the structure turns right; above
            // −1 unit (−30 px) it turns left; in between it keeps going. The speed is redrawn
            // every frame from 0..3 units/s.
            if (strutPosition.x < -15.000001f) {
                this.movingRight = true;
            }
            else if (strutPosition.x * 30.0f > -30.0f) {
                this.movingRight = false;
            }
            if (this.movingRight) {
                this.strutBody.setLinearVelocity(swaySpeed, 0.0f);
            }
            else {
                this.strutBody.setLinearVelocity(-swaySpeed, 0.0f);
            }
            // One fixed 1/60 s step per rendered frame, whatever delta is, so the simulation slows
            // down when the frame rate drops.
            this.world.step(0.016666668f, 6, 2);
            // The bounds are placed after the step, so catch tests use this frame's positions. The
            // images drawn this frame were placed before it.
            final Vector2 boundsCorner = glass.body.getPosition().sub(glass.origin);
            glass.bounds.setPosition(boundsCorner.x, boundsCorner.y);
            if (!this.paused) {
                for (final Ball ball : this.balls) {
                    // A catch is any overlap between the glass's 2 × 1 box and a 0.667-unit square
                    // centered on the ball. State 1 marks a counted ball, so each fall scores at
                    // most once.
                    if (ball.body != null && Intersector.overlaps(glass.bounds, new Rectangle(ball.body.getPosition().x - 0.33333334f, ball.body.getPosition().y - 0.33333334f, 0.6666667f, 0.6666667f)) && ball.state != 1) {
                        SoundManager.getInstance().playHit();
                        ++this.collectedCount;
                        // Example: the 50th catch makes level 1, sets the label to "Level 2" and
                        // picks palette index 1 (NAVY). From level 6 on, the index stays 6.
                        if (this.collectedCount % 50 == 0) {
                            ++this.level;
                            SoundManager.getInstance().playLevelUp();
                            this.levelLabel.setText("Level " + (this.level + 1));
                            int colorIndex;
                            if (this.level < this.palette.length - 1) {
                                colorIndex = this.level;
                            }
                            else {
                                colorIndex = this.palette.length - 1;
                            }
                            glass.colorIndex = colorIndex;
                            glass.image.setColor(this.palette[glass.colorIndex]);
                        }
                        ball.state = 1;
                        ball.colorIndex = glass.colorIndex;
                        // Index 0 leaves the ball's tint unchanged. Otherwise the ball takes the
                        // glass's current color and keeps it after respawning.
                        if (ball.colorIndex != 0) {
                            ball.image.setColor(this.palette[ball.colorIndex]);
                        }
                        // The level rises before scoring, so the 50th catch already scores 2.
                        this.score += this.level + 1;
                        this.scoreLabel.setText(String.valueOf(this.score));
                        // Re-centers the score text on x = 235, because its width changes with the
                        // number of digits.
                        this.scoreLabel.setPosition(235.0f - this.scoreLabel.getPrefWidth() / 2.0f, 271.0f);
                    }
                }
            }
            // collected balls drop in again from the top, missed ones are removed
            boolean noBallLeft = true;
            for (int j = 0; j < this.balls.length; ++j) {
                final Ball ball = this.balls[j];
                if (ball.body != null) {
                    // Ball states: 0 in play, 1 caught, 2 fell below dropLimit uncaught, 3 fell
                    // after being caught, 4 removed. Crossing the limit turns 0 into 2 and 1 into
                    // 3.
                    if (this.balls[j].body.getPosition().y * 30.0f < this.dropLimit) {
                        if (ball.state == 0) {
                            ball.state = 2;
                        }
                        if (ball.state == 1) {
                            ball.state = 3;
                        }
                    }
                    if (ball.state == 3) {
                        // Bodies may only be destroyed or created while the world is not stepping.
                        // If the world were locked, the ball would keep state 3 and be handled
                        // next frame.
                        if (!this.world.isLocked()) {
                            ball.state = 0;
                            this.world.destroyBody(ball.body);
                            this.balls[j].body = null;
                            // The same slot gets a new body at the top and keeps its image and
                            // tint.
                            this.respawnBall(j);
                            noBallLeft = false;
                        }
                    }
                    else if (ball.state == 2 && !this.world.isLocked()) {
                        ball.state = 4;
                        // From here on the slot's body stays null, so every loop skips it for the
                        // rest of the round.
                        this.world.destroyBody(ball.body);
                        ball.image.setVisible(false);
                        this.balls[j].body = null;
                        --this.ballsLeft;
                        this.ballsLabel.setText(this.ballsLeft + " Balls");
                    }
                    // Any slot that had a body when the loop reached it keeps the round going.
                    // Game over therefore comes one frame after the last ball is removed.
                    noBallLeft = false;
                }
            }
            // Game over freezes physics, shows the label and the new-game button, and sets state
            // to stateOver.
            if (noBallLeft) {
                this.paused = true;
                this.gameOverLabel.setVisible(true);
                this.newButton.setVisible(true);
                this.state = GameScreen.stateOver;
            }
        }
        this.stage.draw();
        this.uiStage.draw();
        // Debug outlines use the game camera's matrix, so they line up with the world-unit stage.
        if (DebugFlags.enabled) {
            this.debugRenderer.render(this.world, this.gameCamera.combined);
        }
    }
    
    @Override
    public void resize(final int width, final int height) {
        // false keeps both cameras where show() placed them instead of recentering them.
        this.stage.getViewport().update(width, height, false);
        this.uiStage.getViewport().update(width, height, false);
    }
    
    @Override
    public void resume() {
    }
    
    @Override
    public void show() {
        // reset() must come first so that every body below is created in the new world.
        this.reset();
        this.gameCamera = new OrthographicCamera();
        this.gameCamera.viewportHeight = 26.666668f;
        this.gameCamera.viewportWidth = 16.0f;
        // Centers the camera so world point (0, 0) is the lower-left corner of the 16 × 26.67 unit
        // view.
        this.gameCamera.position.set(this.gameCamera.viewportWidth * 0.5f, this.gameCamera.viewportHeight * 0.5f, 0.0f);
        this.gameCamera.update();
        this.gameViewport = new StretchViewport(16.0f, 26.666668f, this.gameCamera);
        if (this.stage != null) {
            // the last show()'s stages and their batches
            this.stage.dispose();
            this.uiStage.dispose();
        }
        this.stage = new Stage(this.gameViewport);
        this.uiCamera = new OrthographicCamera();
        this.uiCamera.viewportHeight = 800.0f;
        this.uiCamera.viewportWidth = 480.0f;
        this.uiCamera.update();
        this.uiViewport = new StretchViewport(480.0f, 800.0f, this.uiCamera);
        this.uiStage = new Stage(this.uiViewport);
        // uiStage receives input first. Further down it is wrapped in a multiplexer with
        // BackKeyProcessor.
        Gdx.input.setInputProcessor(this.uiStage);
        if (Preferences2.isMusicOn()) {
            SoundManager.getInstance().playMusic();
        }
        final Texture texture = CollectGame.instance.assetManager.get("data/bg3.jpg", Texture.class);
        final Image image = new Image(texture);
        image.setSize(texture.getWidth() * 0.033333335f, texture.getHeight() * 0.033333335f);
        this.stage.addActor(image);
        final Texture texture2 = CollectGame.instance.assetManager.get("data/struttura3.png", Texture.class);
        this.strutImage = new Image(texture2);
        this.strutImage.setSize(texture2.getWidth() * 0.033333335f, texture2.getHeight() * 0.033333335f);
        this.stage.addActor(this.strutImage);
        final BodyDef def = new BodyDef();
        // Ground slab: setAsBox takes half sizes, so around (0, 0.333) it spans x −16..16 and y
        // 0.167..0.5 units. Its top, at 15 px, is below dropLimit.
        def.position.set(new Vector2(0.0f, 0.33333334f));
        final Body body = this.world.createBody(def);
        final PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(this.gameCamera.viewportWidth, 0.16666667f);
        body.createFixture(polygonShape, 0.0f);
        polygonShape.dispose();
        body.setUserData("ground");
        // reset() has just set ballsLeft to 100, so every slot of balls gets a body and an image.
        for (int i = 0; i < this.ballsLeft; ++i) {
            this.spawnBall(i);
        }
        this.bodyLoader = new BodyEditorLoader(Gdx.files.internal("data/struttura3.json"));
        final BodyDef def2 = new BodyDef();
        // The structure starts at y = 20 units (600 px) and render() sways it horizontally.
        def2.position.set(0.0f, 20.000002f);
        def2.type = BodyType.KinematicBody;
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 1.0f;
        fixtureDef.restitution = 0.0f;
        this.strutBody = this.world.createBody(def2);
        // strutOrigin is read at the same scale of 32 as the fixtures, so image and body line up.
        this.bodyLoader.attachFixtures(this.strutBody, "struttura3", fixtureDef, 32.0f);
        this.strutOrigin = this.bodyLoader.getOrigin("struttura3", 32.0f).cpy();
        final BitmapFont font = FontManager.getInstance().getFont();
        this.scoreLabel = new Label(String.valueOf(this.score), new LabelStyle(font, Color.WHITE));
        // The same centering on x = 235 that render() repeats after each catch.
        this.scoreLabel.setPosition(235.0f - this.scoreLabel.getPrefWidth() / 2.0f, 271.0f);
        this.uiStage.addActor(this.scoreLabel);
        this.levelLabel = new Label("Level " + (this.level + 1), new LabelStyle(font, this.yellow));
        this.levelLabel.setPosition(186.0f, 318.0f);
        this.uiStage.addActor(this.levelLabel);
        this.gameOverLabel = new Label("GAME OVER", new LabelStyle(font, Color.WHITE));
        this.ballsLabel = new Label(this.ballsLeft + " Balls", new LabelStyle(font, Color.WHITE));
        this.ballsLabel.setPosition(169.0f, 743.0f);
        this.uiStage.addActor(this.ballsLabel);
        this.gameOverLabel.setPosition(134.0f, 212.0f);
        this.uiStage.addActor(this.gameOverLabel);
        this.gameOverLabel.setVisible(false);
        final Texture texture3 = CollectGame.instance.assetManager.get("data/sound.png", Texture.class);
        // Splits the icon sheet into left and right halves. Index 1 is shown when sound is on,
        // index 0 when it is off; the music icons below follow the same rule.
        this.soundIcons = TextureRegion.split(texture3, texture3.getWidth() / 2, texture3.getHeight())[0];
        if (Preferences2.isSoundOn()) {
            this.soundButton = new Image(new TextureRegionDrawable(this.soundIcons[1]));
        }
        else {
            this.soundButton = new Image(new TextureRegionDrawable(this.soundIcons[0]));
        }
        Preferences2.styleButton(this.soundButton);
        this.soundButton.setPosition(56.0f, 363.0f);
        this.uiStage.addActor(this.soundButton);
        this.soundButton.addListener(new MusicToggleListener(this));
        final Texture texture4 = CollectGame.instance.assetManager.get("data/music.png", Texture.class);
        this.musicIcons = TextureRegion.split(texture4, texture4.getWidth() / 2, texture4.getHeight())[0];
        if (Preferences2.isMusicOn()) {
            this.musicButton = new Image(new TextureRegionDrawable(this.musicIcons[1]));
        }
        else {
            this.musicButton = new Image(new TextureRegionDrawable(this.musicIcons[0]));
        }
        Preferences2.styleButton(this.musicButton);
        this.musicButton.setPosition(352.0f, 366.0f);
        this.musicButton.addListener(new SoundToggleListener(this));
        this.uiStage.addActor(this.musicButton);
        this.startButton1 = new Image(CollectGame.instance.assetManager.get("data/start1.png", Texture.class));
        Preferences2.styleButton(this.startButton1);
        this.startButton1.setPosition(127.0f, 261.0f);
        this.startButton1.setVisible(true);
        this.uiStage.addActor(this.startButton1);
        this.startButton1.addListener(new ShopListener(this));
        this.startButton2 = new Image(CollectGame.instance.assetManager.get("data/start2.png", Texture.class));
        Preferences2.styleButton(this.startButton2);
        this.startButton2.setPosition(247.0f, 261.0f);
        this.startButton2.setVisible(true);
        this.uiStage.addActor(this.startButton2);
        this.startButton2.addListener(new ScreenChangeListener(this));
        this.startButton3 = new Image(CollectGame.instance.assetManager.get("data/start3.png", Texture.class));
        Preferences2.styleButton(this.startButton3);
        this.startButton3.setPosition(176.0f, 125.0f);
        this.startButton3.setVisible(true);
        this.uiStage.addActor(this.startButton3);
        this.startButton3.addListener(new ResumeListener(this));
        this.rateButton = new Image(CollectGame.instance.assetManager.get("data/rate.png", Texture.class));
        Preferences2.styleButton(this.rateButton);
        this.rateButton.setPosition(352.0f, 209.0f);
        this.rateButton.setVisible(true);
        this.uiStage.addActor(this.rateButton);
        this.rateButton.addListener(new HelpListener(this));
        this.newButton = new Image(CollectGame.instance.assetManager.get("data/new.png", Texture.class));
        Preferences2.styleButton(this.newButton);
        this.newButton.setPosition(173.0f, 86.0f);
        this.newButton.setVisible(false);
        this.uiStage.addActor(this.newButton);
        this.newButton.addListener(new NextLevelListener(this));
        this.leadButton = new Image(CollectGame.instance.assetManager.get("data/lead.png", Texture.class));
        Preferences2.styleButton(this.leadButton);
        this.leadButton.setPosition(55.0f, 209.0f);
        this.leadButton.setVisible(true);
        this.uiStage.addActor(this.leadButton);
        this.leadButton.addListener(new RankButtonListener(this));
        this.pauseButton = new Image(CollectGame.instance.assetManager.get("data/pause.png", Texture.class));
        this.pauseButton.setSize(35.0f, 35.0f);
        Preferences2.styleButton(this.pauseButton);
        this.pauseButton.setPosition(438.0f, 759.0f);
        this.pauseButton.setVisible(false);
        this.uiStage.addActor(this.pauseButton);
        this.pauseButton.addListener(new StartGameListener(this));
        this.continueButton = new Image(CollectGame.instance.assetManager.get("data/continue.png", Texture.class));
        Preferences2.styleButton(this.continueButton);
        this.continueButton.setPosition(164.0f, 207.0f);
        this.continueButton.setVisible(false);
        this.uiStage.addActor(this.continueButton);
        this.continueButton.addListener(new ContinueClickListener(this));
        this.menuButton = new Image(CollectGame.instance.assetManager.get("data/menu.png", Texture.class));
        Preferences2.styleButton(this.menuButton);
        this.menuButton.setPosition(56.0f, 334.0f);
        this.menuButton.setVisible(false);
        this.uiStage.addActor(this.menuButton);
        this.menuButton.addListener(new PlayButtonListener(this));
        if (DebugFlags.enabled && this.debugRenderer == null) {
            this.debugRenderer = new Box2DDebugRenderer();
        }
        this.bounds = new Polygon(new float[] { 1.2500038f, 70.125f, 73.12499f, 72.0f, 57.624992f, 1.9999962f, 15.625002f, 2.2499962f });
        // The multiplexer wraps the uiStage set above, so buttons see each event before
        // BackKeyProcessor does.
        final InputMultiplexer inputProcessor = new InputMultiplexer(Gdx.input.getInputProcessor());
        inputProcessor.addProcessor(new BackKeyProcessor(this));
        Gdx.input.setInputProcessor(inputProcessor);
        this.glassParticles = CollectGame.instance.assetManager.get("data/particle/vetro.p", ParticleEffect.class);
        this.glassParticles.setPosition(450.0f, 150.0f);
        this.particleActor = new ParticleActor();
        this.particleActor.setEffect(this.glassParticles);
        this.uiStage.addActor(this.particleActor);
        // The particle actor ignores touches, so it never takes clicks from buttons beneath it.
        this.particleActor.setTouchable(Touchable.disabled);
        // The glass is built last, after bodyLoader has served the structure, and spawnGlass
        // replaces the loader.
        this.spawnGlass();
    }
}
