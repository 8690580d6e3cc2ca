/*
 * Runs a ball-catching game screen: a Box2D world holds 100 balls, a fixed structure, a ground
 * strip and a bar that can be switched off, while kinematic cups travel a rectangular loop and
 * count the balls that settle in them. Physics works in world units, pixels divided by 30, and
 * each frame copies body positions and angles onto Scene2D images on the game stage; a second
 * 480x800 stage carries labels and buttons. show() rebuilds everything through reset(),
 * startGame() unpauses, and render() advances levels, releases balls, scores catches and drives
 * each cup's phase machine. A cup that finishes a lap with no scored ball is destroyed, and losing
 * the last cup ends the game.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Random;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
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

public class GameScreen2 extends BaseScreen {
	
	Label gameOverLabel;
	ParticleActor glassEffectActor;
	Image structureImage;
	BodyEditorLoader levelLoader;
	Label levelLabel;
	/**
	 * Seconds since the last level-up; compared against levelInterval in render().
	 */
	float levelTimer = 0;
	/**
	 * Set while space or a touch is held, so the bar is switched off and on once per press instead
	 * of every frame.
	 */
	boolean touchHeld = false;
	Label scoreLabel;
	Body structureBody;
	/**
	 * Origin returned by the body loader for the structure, subtracted from the body position so
	 * the image lines up with its fixtures.
	 */
	Vector2 structureOrigin;
	private Viewport gameViewport;
	OrthographicCamera worldCamera;
	private Viewport uiViewport;
	Stage uiStage;
	Image continueImage;
	Image menuImage;
	long elapsedTime = 0;
	Box2DDebugRenderer debugRenderer;	
	Image newImage;
	Image start1Image;
	Image start2Image;
	Image start3Image;
	Image rateImage;
	Image barImage;
	Image musicImage;
	Image soundImage;
	OrthographicCamera uiCamera;
	Image pauseImage;
	Body barBody;
	ParticleEffect glassEffect;
	Image leadImage;
	
	/**
	 * The state values are recorded but render() does not read them; the separate paused flag
	 * gates simulation and scoring.
	 */
	static int STATE_GAME_OVER = 3;
	static int STATE_PLAYING = 2;
	static int STATE_PAUSED = 1;
	static int STATE_IDLE = 0;
	
	ArrayList<CupActor> cups = new ArrayList<CupActor>();
	/**
	 * Four-point outline in pixel units, moved to each cup's pixel position every frame; scoring
	 * itself tests against CupActor.bounds.
	 */
	Polygon cupHitArea;
	TextureRegion[] musicFrames;
	
	/**
	 * Bottom corner of the middle pile in pixels; the left and right piles use leftSpawn and
	 * rightSpawn the same way.
	 */
	Vector2 centerSpawn = new Vector2(272, 527);
	/**
	 * Cups spawned after the first; capped below 7, so at most 8 cups ever exist, with ids 0 to 7
	 * matching the length of hitCounts.
	 */
	int bonusCount = 0;
	
	/**
	 * Next held ball (0-69) to be released; balls 70 and up fall from the start.
	 */
	int dropIndex = 0;
	
	Color levelColor = new Color(1,0.9137255f,0,1);
	Color redColor = new Color(0.91764706f, 0.1764706f, 0.05490196f, 1);
	Color blueColor = new Color(0.07450981f, 0.29803923f, 0.827451f, 1);
	Color greenColor = new Color(0.6039216f, 0.80784315f, 0, 1);
	
	// corners of the path the cups travel along
	Vector2 cupPath[] = new Vector2[] {
				
			new Vector2(80/60f, 270/60f),
			new Vector2(880/60f, 270/60f),
			
			new Vector2(880/60f, 24.666668f),
			new Vector2(80/60f, 24.666668f),
			
		};
	
	/**
	 * A cup's colorIndex picks its tint and sets the multiplier: a ball scores colorIndex+1
	 * points, so index 6 gives x7.
	 */
	private Color[] cupColors = new Color[] {
			Color.BLUE,
			Color.NAVY,
			Color.OLIVE,
			Color.ORANGE,
			Color.PINK,
			Color.PURPLE,
			Color.YELLOW,
	};
	
	
	/**
	 * reset() here builds the first World, so a World exists before show() runs.
	 */
	public GameScreen2() {
		reset();
	}
	
	private static GameScreen2 instance;
	

	/**
	 * Distance in pixels the newest cup must travel right before the next cup is spawned.
	 */
	static float triggerDistance = 250;
	Vector2 leftSpawn = new Vector2(167, 527);
	
	int level = 0;
		
	/**
	 * Cup speed in world units per second and spin rate in radians per second.
	 */
	static float horizontalSpeed = 4, spinSpeed = 3;
	
	Vector2 rightSpawn = new Vector2(310, 527);
	
	/**
	 * A level lasts this many seconds.
	 */
	float levelInterval = 15;
	
	TextureRegion[] barFrames;
	TextureRegion[] soundFrames;
	int score = 0;
	
	ArrayList<Ball> balls = new ArrayList<Ball>();
	 	
	boolean paused = true;
	
	private static int maxLives = 3;	
	 
	/**
	 * Balls scored in each cup during its current lap, indexed by CupActor.id; zero when the cup
	 * reaches the right corner means the cup is lost.
	 */
	int[] hitCounts = new int[8];
	
	/**
	 * speedFactor is passed as the scale of a cup rebuilt at the lower-left corner, so cups shrink
	 * as levels rise; dropTimer counts down to the next ball release.
	 */
	float speedFactor = 1, dropTimer = 3;
	
	 
	/**
	 * Builds ball number v (0-99): a circle body placed in one of three piles plus a yellow-tinted
	 * image, appended to balls so its list index equals v.
	 */
	private void createBall(int v) {
	
		Ball palla = new Ball();
		
		// Box2D
		BodyDef b = new BodyDef();
		b.type = BodyType.DynamicBody;
		// balls 0-34 and 35-69 wait in the left and right piles, the rest start in the middle
		if(v<35) {			
			// Piles are 5 columns wide with 18-pixel spacing; for v=12 the column is 2 and the row
			// is 2, giving x=(167-36)/30≈4.37 and y=(527+36)/30≈18.77. The right pile grows to the
			// right, the others to the left.
			b.position.set((leftSpawn.x - (v%5 *18)) * 0.033333335f,
	                (leftSpawn.y + (v/5 * 18)) * 0.033333335f);
			
		} else if(v<70) {
			b.position.set((rightSpawn.x + ((v-35)%5 *18)) * 0.033333335f,
	                (rightSpawn.y + ((v-35)/5 * 18)) * 0.033333335f);
			
		} else {
			b.position.set((centerSpawn.x - ((v-70)%5 *18)) * 0.033333335f,
	                (centerSpawn.y + ((v-70)/5 * 18)) * 0.033333335f);
			
		}

		palla.bodyDef=b;
		
		// We now need to create the body.
		Body body = world.createBody(b);
		
			CircleShape shape = new CircleShape();
			// 8 pixels in world units.
			shape.setRadius(0.26666668f);
		
		body.setUserData("palla");
				
		// We need a fixture to handle the collision detection. 
		// The fixture is having things like density and bounciness
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = .1f;
		
		body.createFixture(fixtureDef);
		
		// Balls below 70 float in place until render() or the dev key sets their gravity scale to
		// 1.
		if(v<70) {
			body.setGravityScale(0);}
		else {
			body.setGravityScale(1);
		}
		
		// The body now has everything it needs. We set it at Ball's body
		palla.body = body;
		 
		Texture t = CollectGame.instance.assetManager.get("data/palla.png", Texture.class);
		
					Image  mBackground1 = new Image (t);
					mBackground1.setSize(0.6f, 0.6f); 
					stage.addActor(mBackground1);
					// Parked off screen until render() copies the body position onto it.
					mBackground1.setPosition(1000, 1000);
					mBackground1.setColor(1f, 0.9137255f, 0f, 1f);
					 
		// We need a reference for the graphics model, so we will create a reference in the ball.
		
		palla.image = mBackground1;
		
		// Half the 0.6 image size, so the image is centred on the body and rotates around its
		// middle.
		palla.origin = new Vector2(0.3f,0.3f);		
		palla.colorIndex = 0;
		
		balls.add(palla);
		
		// Box2D copies the shape into the fixture, so it can be disposed once createFixture has
		// run.
		shape.dispose();
	}

	/**
	 * Box2D forbids destroying bodies during a world step; while the world is locked this does
	 * nothing, and the cup keeps its body.
	 */
	private void destroyCup(CupActor m) {		
		if(!world.isLocked()) {							
			world.destroyBody(m.body);													
			m.image.setVisible(false);			
		}		
	}
	
	/**
	 * Creates a new kinematic body and image for an existing CupActor at path corner cup, scaled
	 * by si. The fixtures come from a body-editor file at 76 pixels times si. The old body and
	 * image are not touched, so callers must remove them first, as destroyCup() does.
	 */
	private void createCup(CupActor cupActor, int cup, float si) {		
	
		levelLoader = new BodyEditorLoader(Gdx.files.internal( "data/"+"bicchiere.json"));									    		
			
		BodyDef b = new BodyDef();
        b.position.set(cupPath[cup].x,cupPath[cup].y);		
        b.type = BodyType.KinematicBody;		        
                		        		        
        FixtureDef fixtureDef = new FixtureDef();									
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.3f;
		
		Body body = world.createBody(b);
			    
		// last parameter : scale factor
		levelLoader.attachFixtures(body, "bicchiere", fixtureDef, 2.5333335f * si);
		// get The origin point relative to loaded body
		Vector2 origin = levelLoader.getOrigin("bicchiere", 2.5333335f * si).cpy();  
		body.setUserData("bicchiere");
		
		// The body now has everything it needs. We set it at the cup's body
		cupActor.body = body;		  		
		
		cupActor.bodyDef = b;                
		cupActor.origin  = origin;
		
		Texture t = CollectGame.instance.assetManager.get("data/bicchiere.png", Texture.class);
		
		Image  mBackground1 = new Image (t);
		// Texture size in pixels divided by 30 and scaled with the body, so the image matches the
		// fixtures.
		mBackground1.setSize(t.getWidth() * 0.033333335f*si, t.getHeight() * 0.033333335f*si); 
		stage.addActor(mBackground1);
		
		// Index 0 keeps the texture's own colours; higher indexes tint the cup with its bonus
		// colour.
		if(cupActor.colorIndex != 0)
			mBackground1.setColor(cupColors[cupActor.colorIndex]);
		
		mBackground1.setPosition(1000, 1000);
		
		// We need a reference for the graphics model, so we will create a reference in the cup.
		cupActor.image = mBackground1;
		
		// Square of the same scaled size, used as the catch area; render() moves it to the cup
		// each frame, so the start corner here is overwritten.
		cupActor.bounds = new Rectangle(cupPath[0].x,cupPath[0].y,2.5333335f * si, 2.5333335f * si);
	}
	
	
	/**
	 * Lazily creates one shared screen; the constructor's reset() runs only on first access.
	 */
	public static GameScreen2 getInstance() { 
		if (instance == null) {
			instance = new GameScreen2();
		}
		return instance;
	}	
		
	/**
	 * Adds a cup at the lower-left corner moving right in phase 0 with no bonus.
	 */
	private void spawnCup() {
		CupActor m = new CupActor();			
		m.phase = 0;
		m.rounds = 1;
		m.colorIndex = 0;  
		// ballCounter counts cups here, giving each cup a new index into hitCounts.
		m.id = ballCounter;
		ballCounter++;
		createCup(m,0,1);
		m.body.setLinearVelocity(horizontalSpeed,0);								
		cups.add(m);
	}
	
	int ballCounter = 0;
	
	/**
	 * show() calls reset() and rebuilds both stages, so the game restarts from its first level;
	 * the run counter is stored only when platform callbacks are present.
	 */
	final void restartGame() {
		state = STATE_IDLE;
		show();
		if(CollectGame.platformCallbacks != null) {													
			Preferences prefs = Gdx.app.getPreferences("balls3");			
			int n = prefs.getInteger("numRun", 0);		
			prefs.getBoolean("noShow", false);
			
			prefs.putInteger("numRun",n + 1);		
			prefs.flush();
		}
	}
	
	/**
	 * Shows the pause menu; paused is set true with the state, and render only checks paused.
	 */
	final void pauseGame() {
		state = STATE_PAUSED;
		paused = true;
		
		continueImage.setVisible(true);
		menuImage.setVisible(true);
		pauseImage.setVisible(false);
	}
	
	/**
	 * Clears score, level, timers and lists and replaces the World, so old bodies go with the
	 * disposed world. The image actors stay on the old stage until show() disposes it.
	 */
	@Override	
	public void reset() {								
				
		super.reset();
		
		score = 0;		
		levelTimer =0;
		levelInterval = 15;
		level = 0; 
		dropIndex = 0;
		dropTimer = 3;
		bonusCount = 0;
		balls = new ArrayList<Ball>();
		cups = new ArrayList<CupActor>();
		paused = true;
		
		for(int i =0; i<hitCounts.length; i++)
			hitCounts[i] = 0;
		
		if(world!=null)
			world.dispose();		
		// Gravity is -60 world units per second squared, three times a base of -20.
		world = new World(new Vector2(0, -20 * 3), true);				
		ballCounter = 0;
		
		touchHeld = false;
		
		state = STATE_IDLE;
		
		this.speedFactor = 1;
	}
	
	public void startGame() {
		state = STATE_PLAYING;						
		 
		start1Image.setVisible(false);
		start2Image.setVisible(false);
		start3Image.setVisible(false);
		leadImage.setVisible(false);
		soundImage.setVisible(false);
		musicImage.setVisible(false);
		rateImage.setVisible(false);
		pauseImage.setVisible(true);
		
		paused = false;
	}
	
	@Override
	public void pause() {						
						
	}
	
	int state = 0;
	 
	World world;

	/**
	 * Each frame: while unpaused, advance the level timer, step physics and release balls; then
	 * sync images, draw both stages, score balls against each cup, run the cup phase machine and
	 * read input. Images are positioned after the stages draw, so they appear at these positions
	 * on the next frame.
	 */
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if(!paused) {					
						
			levelTimer += delta;
			// Strictly greater, so with the default 15 the level rises on the first frame past 15
			// seconds.
			if(levelInterval < levelTimer) {
				levelTimer = 0;
				level++;				
				// Starting at 1 and taking 0.03 per level while above 0.6, the factor stops after
				// 14 level-ups at about 0.58.
				if(speedFactor > 0.6f)
					speedFactor -= 0.03f;							
				SoundManager.getInstance().playLevelUp();
				 
				levelLabel.setColor(levelColor);
				levelLabel.setText("Level "+(level+1));
				// One random cup moves up one bonus tier unless it already has the last colour.
				if(cups.size() > 0) {
					Random ran = new Random();
					int index = ran.nextInt(cups.size());
					
					if(cups.get(index).colorIndex+1 < cupColors.length) {					
						cups.get(index).colorIndex++;
						cups.get(index).image.setColor(cupColors[cups.get(index).colorIndex]);
						Label bonusLabel = new Label("Bonus x" + (cups.get(index).colorIndex+1),new LabelStyle(FontManager.getInstance().getFont(), cupColors[cups.get(index).colorIndex]));				
						bonusLabel.setPosition(162, 203);
						uiStage.addActor(bonusLabel);
						Preferences2.setAlpha(bonusLabel, 0);
						// The label fades in over 1 second, fades out over 4, then
						// HideLabelListener runs.
						Timeline.createSequence()
								.beginSequence()
								.push(Tween.to(bonusLabel,ActorAccessor.ALPHA,1f)								
								.target(1f)
								.ease(Quad.INOUT))
								.push(Tween.to(bonusLabel,ActorAccessor.ALPHA,4f)								
								.target(0f)
								.ease(Quad.INOUT))
								.end()
								.setCallback(new HideLabelListener(this,bonusLabel))		
								.start(tweenManager);
						
					}
										
				}					
			}
														
			// Fixed 1/60 second step with 6 velocity and 2 position iterations, whatever the frame
			// delta.
			world.step(1/60f, 6, 2);
			
			// Every 3 seconds up to 4 held balls get normal gravity and a small upward push, in
			// index order, until all 70 are released.
			dropTimer -= Gdx.graphics.getDeltaTime();
			
			if(dropTimer<0) 
			{
				dropTimer = 3;
				for(int k = 0; k< 4; k++) {
							
					if(dropIndex<70) {					
						balls.get(dropIndex).body.setGravityScale(1);
						balls.get(dropIndex).body.applyForceToCenter(new Vector2(0,1.1666667f), true);
						dropIndex++;
					}
									
				}
			}
			
		}
		
		// Body position minus the loader origin gives the image's lower-left corner; the structure
		// is static, so this stays constant.
		Vector2 structurePos = structureBody.getPosition().sub(structureOrigin);
		structureImage.setPosition(structurePos.x , structurePos.y );
		structureImage.setOrigin(structureOrigin.x, structureOrigin.y);
		structureImage.setRotation((structureBody.getAngle() ) * MathUtils.radiansToDegrees);
		
		if(tweenManager!=null) 
			tweenManager.update(Gdx.graphics.getDeltaTime());
		
		// Actor updates are clamped to 1/30 second so a slow frame does not jump animations.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));		
		uiStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
		
		stage.draw();
		
		uiStage.draw();
				
		// Balls
		for (int i = 0; i < balls.size(); i++) {
				
			// Same position, origin and angle copy as for the structure, using the ball's 0.3
			// centre offset.
			Ball b = balls.get(i);
			
			Vector2 position = b.body.getPosition().sub(b.origin);			
			
			b.image.setPosition(position.x, position.y);
			
			b.image.setOrigin(b.origin.x, b.origin.y);
			
			b.image.setRotation(b.body.getAngle() * MathUtils.radiansToDegrees);
		
		}
					
		// Cups				
		for (int i = 0; i < cups.size(); i++) {
										
			CupActor me = cups.get(i);
			
			Vector2 position = me.body.getPosition().sub(me.origin);
			
			me.image.setPosition(position.x,  position.y);
			me.image.setOrigin(me.origin.x, me.origin.y);
			me.image.setRotation(me.body.getAngle() * MathUtils.radiansToDegrees);
			
			// The hit outline uses pixel units, so world values are multiplied by 30.
			cupHitArea.setPosition(position.x * 30, position.y * 30);
			cupHitArea.setOrigin(me.origin.x * 30, me.origin.y * 30);
			cupHitArea.setRotation((me.body.getAngle()) * MathUtils.radiansToDegrees);
			
			// The catch rectangle follows the cup's image corner each frame.
			me.bounds.setPosition(position.x, position.y);			
			
			if(!paused) {
			// balls on the cup
			for (int h = 0; h < balls.size(); h++) {
				
				// Square 20 pixels wide centred on the ball's body.
				Rectangle r = new Rectangle(balls.get(h).body.getPosition().x - 0.33333333f,
						balls.get(h).body.getPosition().y - 0.33333333f, 0.666666666f, 0.6666666666f);

				Ball ball = balls.get(h);
				// a ball already caught by another cup is skipped
				if(ball.hitState == 1 && me.id != ball.cupId) 
					continue;
				if(ball.hitState == 2 && me.id != ball.cupId) 
					continue;
					
				if (Intersector.overlaps(me.bounds, r)) {			
					
					// States: 0 free, 1 touching a cup and waiting, 2 scored in that cup. Entering
					// a cup records the time and owner and plays the hit sound.
					if(ball.hitState == 0 ) {
						ball.hitState = 1;
						ball.hitTime = TimeUtils.millis();
						ball.cupId = me.id;
						SoundManager.getInstance().playHit();
					} else if(ball.hitState == 1 ) {
						
						// the ball counts once it stayed in the cup for half a second
						if(TimeUtils.timeSinceMillis(ball.hitTime) > 500f) {
							// The ball keeps the highest bonus colour it has reached, so a later
							// plain cup does not lower its multiplier.
							if(me.colorIndex > ball.colorIndex) {
								ball.colorIndex = me.colorIndex;	
								ball.image.setColor(cupColors[ball.colorIndex]);
							}
							ball.hitState = 2;
							ball.cupId = me.id;
							hitCounts[ball.cupId]++;
							// Worth colorIndex+1 points; a ball at index 2 adds 3. State 2
							// prevents repeat scoring while it stays in the cup.
							score+=(1 * (ball.colorIndex+1));																											
							scoreLabel.setText(""+score);
							
							scoreLabel.setPosition(235 - scoreLabel.getPrefWidth()/2, 271);
						}
					}
				} else {
					// Leaving the owning cup makes the ball free again, so it can be caught and
					// scored once more.
					if(ball.hitState!=0) {
						ball.hitState = 0;
						ball.cupId = -1;
					} 
				}
			
			}
			}
						
			// Only the newest cup triggers a spawn: with cupPath[0].x≈1.33 and 250/30≈8.33, a new
			// cup appears once it passes x≈9.67.
			if (i == cups.size()-1 && bonusCount <7) {
							
				if((me.body.getPosition().x - cupPath[0].x)>triggerDistance*0.033333335f) {	
				
					spawnCup();															
					bonusCount++;
				
				}							
			}
			
			// phases: 0 right, 1 up, 2 left, 3 spinning, 4 left to the last corner, 5 down
			 if(me.body.getPosition().x > cupPath[1].x  && me.phase == 0) {							
																												
					// At the right corner the cup turns upward; the lap's catches are then
					// checked.
					me.body.setLinearVelocity(0, horizontalSpeed);
					me.phase = 1;
					
					// No ball scored this lap: the body is destroyed at once, while the image
					// plays a 2.5 second rotate, shrink and fade before NoOpAnimListener runs.
					if(hitCounts[me.id] == 0)
					{						
						glassEffect.allowCompletion();
						glassEffect.start();
													
						// Safe to destroy here because world.step() has already returned for this
						// frame.
						world.destroyBody(me.body);
						
						SoundManager.getInstance().playMiss();
						
						Image cupImage = me.image;
						Timeline.createSequence()
										.beginParallel()
										.push(Tween.set(cupImage,ActorAccessor.ROTATION)
										.target(0f)
										.ease(Quad.INOUT))
										.push(Tween.to(cupImage,ActorAccessor.ROTATION,2.5f)
										.target(-90f)
										.ease(Quad.INOUT))
										.push(Tween.to(cupImage,ActorAccessor.SCALE_XY,2.5f)
										.target(0f, 0f)
										.ease(Quad.INOUT))
										.push(Tween.to(cupImage,ActorAccessor.ALPHA,2.5f)
										.target(0f)
										.ease(Quad.INOUT))
										.end()
										.setCallback(
												new NoOpAnimListener(this)
												)
										.start(tweenManager);
															
						// With no cups left the game stops and shows the game-over label and the
						// restart button.
						cups.remove(me);
						if(cups.size()==0) {
							paused = true;
							gameOverLabel.setVisible(true);
							newImage.setVisible(true);
							state = STATE_GAME_OVER;
						}
						
					} else {
						// The cup survived; its count restarts for the next lap.
						hitCounts[me.id] = 0;	
					}
				}								
				else
				if(me.body.getPosition().y > cupPath[2].y && me.phase == 1) {
					// At the top edge the cup turns left.
					me.body.setLinearVelocity(-horizontalSpeed,0);
					me.phase = 2;
				} 
				else
				if(me.body.getPosition().x  < cupPath[2].x - 1.6666667f && me.phase == 2) {
					
					// 1.67 world units past the top-right corner the cup starts spinning while
					// still moving left; at 3 rad/s one full turn takes about 2.1 seconds.
					me.body.setAngularVelocity(spinSpeed);
					me.phase = 3;
					 
				}				
				// check rounds count
				else
				if(me.body.getAngle()*MathUtils.radiansToDegrees > 360 && me.phase == 3) {
																							
					// Stops spinning after one turn; the left velocity from phase 2 continues into
					// phase 4.
					me.body.setAngularVelocity(0);						
					me.rounds++;
					me.phase = 4;					
				}				
				else 
				if(me.body.getPosition().x < cupPath[3].x && me.phase == 4) {
					
					// Replaces the body and image at the lower-left corner at the current
					// speedFactor scale, which also resets the angle, then heads down.
					destroyCup(me);
					createCup(me, 3,speedFactor);
					me.body.setLinearVelocity(0,-horizontalSpeed);
					me.phase = 5;
					
				} 
				else if(me.body.getPosition().y < cupPath[0].y && me.phase == 5) {
					// Back on the bottom line the cup moves right again and a new lap begins.
					me.body.setLinearVelocity(horizontalSpeed,0);
					me.phase = 0;
				}
				
			}
		
		// Bar
		if(Gdx.input.isKeyPressed(Input.Keys.SPACE) || Gdx.input.isTouched()) {		
			// Switching the bar body off lets balls resting on it fall through; the second bar
			// frame shows the open state.
			if(!paused && !touchHeld) {
				touchHeld = true;
				barBody.setActive(false);	
				barImage.setDrawable(new TextureRegionDrawable(new TextureRegion(barFrames[1])));		
			}
		} else {
			// On release the bar body collides again and the closed frame returns.
			if(touchHeld) {
				touchHeld = false;
				barBody.setActive(true);
				barImage.setDrawable(new TextureRegionDrawable(new TextureRegion(barFrames[0])));
			}
		}
					
		// In dev mode P pauses and S resumes the simulation without touching the menu images.
		if(Gdx.input.isKeyPressed(Input.Keys.P) && DevMode.getInstance().isEnabled()) {
			paused = true;
		}
		
		if(Gdx.input.isKeyPressed(Input.Keys.S) && DevMode.getInstance().isEnabled()) {
			paused = false;
		}
		
		// Each frame the key is held advances dropIndex, up to the ball count.
		if(Gdx.input.isKeyPressed(Input.Keys.A) && DevMode.getInstance().isEnabled() && dropIndex < balls.size()) {
		
			// Same release as the timed drop, but one ball per frame while A is held.
			balls.get(dropIndex).body.setGravityScale(1);
			balls.get(dropIndex).body.applyForceToCenter(new Vector2(0,1.1666667f), true);
		
			dropIndex++;
		}
				
		// Draws fixture outlines using the world camera.
		if(DebugFlags.enabled) {
			debugRenderer.render(world, worldCamera.combined);
		}																						
						
	}
	
	/**
	 * Stretches both fixed-size viewports to the window without recentring their cameras.
	 */
	@Override
	public void resize(int width, int height) {				
		stage.getViewport().update(width, height, false);		
		uiStage.getViewport().update(width, height, false);
	}

	@Override
	public void resume() {		
						
	}
	
	
	/**
	 * Builds a fresh round: resets state, creates cameras, stages, physics bodies, balls, the
	 * first cup, labels, buttons and the particle effect. Because it starts with reset(), calling
	 * it again, as restartGame() does, discards the previous round.
	 */
	@Override
	public void show() {	    	   
				 				 
		reset();				
		
		worldCamera = new OrthographicCamera();

		// 480x800 pixels divided by 30, so the world view and the UI stage cover the same screen
		// area.
		worldCamera.viewportHeight = 26.666668f;
		worldCamera.viewportWidth  = 16f;

		// center the camera
		worldCamera.position.set(worldCamera.viewportWidth * 0.5f, worldCamera.viewportHeight * 0.5f, 0f);
		worldCamera.update();
		// Stretching keeps the same world area visible on any aspect ratio.
		gameViewport = new StretchViewport(16f, 26.666668f, worldCamera);
		if(stage != null) {
			// the last show()'s stages and their batches
			stage.dispose();
			uiStage.dispose();
		}
		stage = new Stage(gameViewport);
		
		uiCamera = new OrthographicCamera();				
		uiCamera.viewportHeight = 800;
		uiCamera.viewportWidth  = 480;
		
		uiCamera.update();
		uiViewport = new StretchViewport(480, 800, uiCamera);
				
		uiStage = new Stage(uiViewport);
		 
		// Set first so the multiplexer below can take the UI stage as its first processor.
		Gdx.input.setInputProcessor(uiStage);
		
		if(Preferences2.isMusicOn()) {					
			SoundManager.getInstance().playMusic();
		}																																						
								
		Texture t = CollectGame.instance.assetManager.get("data/bg1.jpg", Texture.class);
								
		Image  mBackground1 = new Image (t);
		// Texture pixels divided by 30 give its size in world units.
		mBackground1.setSize(t.getWidth() * 0.033333335f, t.getHeight() * 0.033333335f); 
		stage.addActor(mBackground1);
			
        Texture t2 = CollectGame.instance.assetManager.get("data/struttura.png", Texture.class);
		
		structureImage = new Image (t2);
		structureImage.setSize(t2.getWidth() * 0.033333335f, t2.getHeight() * 0.033333335f); 
		stage.addActor(structureImage);
					
			// Ground
			
			BodyDef groundBodyDef = new BodyDef();
			// setAsBox takes half sizes, so the ground is 32 units wide and 0.33 tall, centred
			// 0.33 above the bottom.
			groundBodyDef.position.set(new Vector2(0,0.33333334f));
			
			//Create a body from the defintion and add it to the world
			Body groundBody = world.createBody(groundBodyDef);
			
			//Create a polygon shape
			PolygonShape groundShape = new PolygonShape();			
			groundShape.setAsBox(worldCamera.viewportWidth, 0.16666667f);
						
			//Create a fixture from our polygon shape and add it to our ground body  
			groundBody.createFixture(groundShape, 0.0f); 
			groundShape.dispose();
			
			//Set the user object to the ground body
			groundBody.setUserData("ground");
					
			BodyDef barBodyDef =  new BodyDef();
	        // Static bar 1.8 by 0.33 world units (54 by 10 pixels) that the held balls rest on
	        // until it is switched off.
	        barBodyDef.position.set(new Vector2(8.066668f, 13.1f));
	        
	        barBody = world.createBody(barBodyDef);
	        PolygonShape barShape = new PolygonShape();
	        barShape.setAsBox(0.90000004f, 0.16666667f);
	        barBody.createFixture(barShape, 0.0f);
	        barShape.dispose();
	        
	        barBody.setUserData("barra");
	        
	    	// Must run after reset() has created the world; creation order fixes each ball's list
	    	// index and pile slot.
	    	for(int i = 0; i<100; i++)	{ 						      
				createBall(i);			
			}
	          		 
	        levelLoader = new BodyEditorLoader(Gdx.files.internal( "data/"+"struttura.json"));									    		
			
			BodyDef b = new BodyDef();
	        // Static structure body whose fixtures come from the body-editor file at a scale of
	        // 318 pixels divided by 30.
	        b.position.set(2.6666667f, 13.333334f);		
	        b.type = BodyType.StaticBody;		        
	                		        		        
	        FixtureDef fixtureDef = new FixtureDef();									
			fixtureDef.density = 1f;
			fixtureDef.friction = 1f;
			fixtureDef.restitution = 0f;
			
			structureBody = world.createBody(b);
				    
			// last parameter : scale factor
			levelLoader.attachFixtures(structureBody, "struttura", fixtureDef, 10.6f);
			// get The origin point relative to loaded body
			structureOrigin = levelLoader.getOrigin("struttura", 10.6f).cpy();
			
			// The first cup gets id 0 and starts the spawn chain in render().
			spawnCup();
			
			BitmapFont font = FontManager.getInstance().getFont();
			scoreLabel = new Label(score+"", new LabelStyle(font, Color.WHITE));
			// Centred around x=235 using the label's preferred width; render() recentres it
			// whenever the score changes.
			scoreLabel.setPosition(235 - scoreLabel.getPrefWidth()/2, 271 );
			
			uiStage.addActor(scoreLabel);
						
			levelLabel = new Label("Level "+(level+1), new LabelStyle(font, levelColor));
			levelLabel.setPosition(186, 318);			
			uiStage.addActor(levelLabel);
			
			gameOverLabel = new Label("GAME OVER", new LabelStyle(font, Color.WHITE));		
			gameOverLabel.setPosition(134, 212);			
			
			uiStage.addActor(gameOverLabel);									
			gameOverLabel.setVisible(false);
					
			Texture t111 = CollectGame.instance.assetManager.get("data/barra.png", Texture.class);
		
			Texture barTexture  = t111;
			// The bar texture holds two side-by-side frames; frame 0 is shown while the bar is
			// solid and frame 1 while it is switched off.
			barFrames = TextureRegion.split(barTexture, barTexture.getWidth()/2,barTexture.getHeight())[0];
			
			barImage = new Image (new TextureRegionDrawable(barFrames[0]));
			barImage.setPosition(211, 373);
			uiStage.addActor(barImage);
							
			Texture t5 = CollectGame.instance.assetManager.get("data/sound.png", Texture.class);
			soundFrames = TextureRegion.split(t5, t5.getWidth()/2,t5.getHeight())[0];
			
			// Frame 1 shows the setting as on and frame 0 as off; the music button uses the same
			// layout.
			if(Preferences2.isSoundOn())	 
				soundImage = new Image (new TextureRegionDrawable(soundFrames[1]));
			else 
				soundImage = new Image (new TextureRegionDrawable(soundFrames[0]));
			
			Preferences2.styleButton(soundImage);
			soundImage.setPosition(56, 363);
			uiStage.addActor(soundImage);
			soundImage.addListener(new ToggleVibrationClickListener(this));
			
			t = CollectGame.instance.assetManager.get("data/music.png", Texture.class);
			
			Texture aaa = t;
			
			musicFrames = TextureRegion.split(aaa, aaa.getWidth()/2,aaa.getHeight())[0];
			
			if(Preferences2.isMusicOn())	 
				musicImage = new Image (new TextureRegionDrawable(musicFrames[1]));
			else 
				musicImage = new Image (new TextureRegionDrawable(musicFrames[0]));
			
			Preferences2.styleButton(musicImage);
			musicImage.setPosition(352, 366);
			musicImage.addListener(new ToggleSoundClickListener(this));
			uiStage.addActor(musicImage);
			
			start1Image = new Image (CollectGame.instance.assetManager.get("data/start1.png", Texture.class));
			Preferences2.styleButton(start1Image);
			start1Image.setPosition(127, 261);
			start1Image.setVisible(true);
			uiStage.addActor(start1Image);
			start1Image.addListener(new MenuClickListener(this));
			
			start2Image = new Image (CollectGame.instance.assetManager.get("data/start2.png", Texture.class));
			Preferences2.styleButton(start2Image);
			start2Image.setPosition(247, 261);
			start2Image.setVisible(true);
			uiStage.addActor(start2Image);
			start2Image.addListener(new GameStartClickListener(this));																	
			
			start3Image = new Image (CollectGame.instance.assetManager.get("data/start3.png", Texture.class));
			Preferences2.styleButton(start3Image);
			start3Image.setPosition(176, 125);
			start3Image.setVisible(true);
			uiStage.addActor(start3Image);
			start3Image.addListener(new ScreenChangeClickListener(this));
			
			rateImage = new Image (CollectGame.instance.assetManager.get("data/rate.png", Texture.class));
			Preferences2.styleButton(rateImage);
			rateImage.setPosition(352, 209);
			rateImage.setVisible(true);
			uiStage.addActor(rateImage);
			rateImage.addListener(new InfoClickListener(this));												

			newImage = new Image (CollectGame.instance.assetManager.get("data/new.png", Texture.class));
			Preferences2.styleButton(newImage);
			newImage.setPosition(173, 86);
			newImage.setVisible(false);
			uiStage.addActor(newImage);
			newImage.addListener(new RestartClickListener(this));
			
			leadImage = new Image (CollectGame.instance.assetManager.get("data/lead.png", Texture.class));
			Preferences2.styleButton(leadImage);
			leadImage.setPosition(55, 209);
			leadImage.setVisible(true);
			uiStage.addActor(leadImage);
			leadImage.addListener(new SecondButtonClickListener(this));
			
			pauseImage = new Image (CollectGame.instance.assetManager.get("data/pause.png", Texture.class));
			pauseImage.setSize(35,35);
			Preferences2.styleButton(pauseImage);
			pauseImage.setPosition(438, 759);
			pauseImage.setVisible(false);
			uiStage.addActor(pauseImage);
			pauseImage.addListener(new ResumeClickListener(this));
			
			continueImage = new Image (CollectGame.instance.assetManager.get("data/continue.png", Texture.class));
			Preferences2.styleButton(continueImage);
			continueImage.setPosition(164, 207);
			continueImage.setVisible(false);
			uiStage.addActor(continueImage);
			continueImage.addListener(new MenuListener(this));
			
			menuImage = new Image (CollectGame.instance.assetManager.get("data/menu.png", Texture.class));
			Preferences2.styleButton(menuImage);
			menuImage.setPosition(56, 334);
			menuImage.setVisible(false);
			uiStage.addActor(menuImage);
			menuImage.addListener(new StartGameClickListener(this));
			
			// Box 2d 									
			if(DebugFlags.enabled && debugRenderer == null)
			{
				debugRenderer = new Box2DDebugRenderer();
			}	
							 	
			// Pixel-space outline of a cup; only its position, origin and rotation are updated in
			// render().
			cupHitArea = new Polygon(new float[] {
				
				1.2500038f ,70.125f,
				73.12499f ,72.0f, 
			    57.624992f,1.9999962f,
			    15.625002f,2.2499962f
			    
			}); 
							
			// Register an additional input processor after the UI stage
			InputMultiplexer multiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());
			// The back-key processor gets events only after the UI stage has declined them.
			multiplexer.addProcessor(new BackKeyProcessor2(this));
			
			Gdx.input.setInputProcessor(multiplexer);			
				
			// Placed at (450, 150) on the UI stage and started when a cup is lost; the actor is
			// untouchable so it never blocks button clicks.
			glassEffect = CollectGame.instance.assetManager.get("data/particle/vetro.p", ParticleEffect.class);
			glassEffect.setPosition(450,150);
						
			glassEffectActor = new ParticleActor();
			glassEffectActor.setEffect(glassEffect);
			
			uiStage.addActor(glassEffectActor);
			glassEffectActor.setTouchable(Touchable.disabled);
					
	}
	
}
