/*
 * Checks BodyEditorLoader against a small outline written to a temporary file. Attaching one named
 * body at a scale adds only that body's polygon and circle fixtures, shifted by its origin and
 * scaled.
 */
package elnoren.studio.collectball.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class BodyEditorLoaderTest {

	/**
	 * Only the named body is attached; vertices and circle centre are placed relative to the
	 * origin, and all of them, the radius and the origin are multiplied by the scale.
	 */
	@Test
	public void attachesTheNamedBodyScaled() throws Exception {
		// Loads Box2D's native library, which World and the shapes need.
		Box2D.init();
		FileHandle file = new FileHandle(File.createTempFile("outline", ".json"));
		// The body named other also carries a circle, so attaching it by mistake would add a third
		// fixture.
		file.writeString("{\"rigidBodies\":["
				+ "{\"name\":\"other\",\"origin\":{\"x\":0,\"y\":0},\"polygons\":[],\"circles\":[{\"cx\":0,\"cy\":0,\"r\":1}]},"
				+ "{\"name\":\"cup\",\"imagePath\":\"cup.png\",\"origin\":{\"x\":0.5,\"y\":0.25},"
				+ "\"polygons\":[[{\"x\":0,\"y\":0},{\"x\":1,\"y\":0},{\"x\":1,\"y\":0.5},{\"x\":0,\"y\":0.5}]],"
				+ "\"circles\":[{\"cx\":0.5,\"cy\":1,\"r\":0.25}],\"shapes\":[]}],\"dynamicObjects\":[]}", false);
		BodyEditorLoader loader = new BodyEditorLoader(file);
		World world = new World(new Vector2(), true);
		Body body = world.createBody(new BodyDef());

		loader.attachFixtures(body, "cup", new FixtureDef(), 2f);

		assertEquals(2, body.getFixtureList().size);
		PolygonShape polygon = (PolygonShape) body.getFixtureList().get(0).getShape();
		// A set keeps the check independent of the order in which Box2D stores the vertices.
		Set<Vector2> vertices = new HashSet<Vector2>();
		for (int i = 0; i < polygon.getVertexCount(); i++) {
			Vector2 v = new Vector2();
			polygon.getVertex(i, v);
			vertices.add(v);
		}
		// Worked example: (0, 0) minus the origin (0.5, 0.25) is (-0.5, -0.25), and times 2 gives
		// (-1, -0.5). The circle centre (0.5, 1) becomes (0, 1.5), and its radius 0.25 becomes
		// 0.5.
		assertEquals(Set.of(new Vector2(-1, -0.5f), new Vector2(1, -0.5f), new Vector2(1, 0.5f), new Vector2(-1, 0.5f)), vertices);
		CircleShape circle = (CircleShape) body.getFixtureList().get(1).getShape();
		assertEquals(new Vector2(0, 1.5f), circle.getPosition());
		assertEquals(0.5f, circle.getRadius(), 0f);
		assertEquals(new Vector2(1, 0.5f), loader.getOrigin("cup", 2f));
		world.dispose();
	}
}
