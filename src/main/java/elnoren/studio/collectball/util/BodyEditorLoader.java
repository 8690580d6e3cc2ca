package elnoren.studio.collectball.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads the body outlines of a Physics Body Editor file: named rigid bodies, each with an origin,
 * convex polygons and circles, all in units of the body's width, so the caller's scale gives the
 * size in world units.
 */
public class BodyEditorLoader {
	private final JsonValue rigidBodies;
	private final Vector2 origin = new Vector2();

	public BodyEditorLoader(FileHandle file) {
		// Parsed once; each lookup walks this list in order, so the first body with a matching
		// name wins.
		rigidBodies = new JsonReader().parse(file).get("rigidBodies");
	}

	private JsonValue rigidBody(String name) {
		for (JsonValue rigidBody : rigidBodies) {
			if (name.equals(rigidBody.getString("name"))) {
				return rigidBody;
			}
		}
		// An unknown name throws, so a misspelt body name shows up when the body is built.
		throw new RuntimeException("Name '" + name + "' was not found.");
	}

	/**
	 * Adds one fixture made with fixtureDef for every polygon and every circle of the named body,
	 * placed relative to its origin, so the body's position is the origin point.
	 */
	public void attachFixtures(Body body, String name, FixtureDef fixtureDef, float scale) {
		JsonValue rigidBody = rigidBody(name);
		JsonValue o = rigidBody.get("origin");

		// One shape serves every polygon because createFixture copies it into the fixture; it is
		// disposed once after the loop.
		PolygonShape polygonShape = new PolygonShape();
		for (JsonValue polygon : rigidBody.get("polygons")) {
			// Two floats per vertex, x then y, each shifted by the origin and scaled: origin (0.5,
			// 0), vertex (1, 0.2) and scale 2 give (1, 0.4).
			float[] vertices = new float[polygon.size * 2];
			int i = 0;
			for (JsonValue vertex : polygon) {
				vertices[i++] = (vertex.getFloat("x") - o.getFloat("x")) * scale;
				vertices[i++] = (vertex.getFloat("y") - o.getFloat("y")) * scale;
			}
			polygonShape.set(vertices);
			fixtureDef.shape = polygonShape;
			body.createFixture(fixtureDef);
		}
		polygonShape.dispose();

		CircleShape circleShape = new CircleShape();
		for (JsonValue circle : rigidBody.get("circles")) {
			// The centre is shifted and scaled like a vertex; the radius is only scaled, since the
			// origin does not change it.
			circleShape.setPosition(new Vector2(circle.getFloat("cx") - o.getFloat("x"), circle.getFloat("cy") - o.getFloat("y")).scl(scale));
			circleShape.setRadius(circle.getFloat("r") * scale);
			fixtureDef.shape = circleShape;
			body.createFixture(fixtureDef);
		}
		circleShape.dispose();
	}

	/**
	 * The named body's origin times scale. The vector is reused by the next call: keep a copy.
	 */
	public Vector2 getOrigin(String name, float scale) {
		JsonValue o = rigidBody(name).get("origin");
		// With origin (0.5, 0.1) and scale 76 / 30, this gives about (1.27, 0.25).
		return origin.set(o.getFloat("x"), o.getFloat("y")).scl(scale);
	}
}
