// Stand-in for the GPU under Robolectric, which has no EGL or GL: a shadow of libGDX's
// com.badlogic.gdx.backends.android.AndroidGraphics whose onSurfaceCreated does the real work
// minus EGL, with the GL20 stand-in of GLStandIn. Registered in robolectric.properties.
package elnoren.studio.collectball.gpu;

import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.view.Display;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystem;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@RealObject
	AndroidGraphics real;

	@Implementation
	protected boolean checkGL20() {
		// Always true; the real check asks EGL for an ES 2.0 config.
		return true;
	}

	@Implementation
	protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
		real.setGL20(GLStandIn.gl20());
		// Fixed version; the real one parses the driver's strings.
		setField(real, "glVersion", new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "", ""));
		callInstanceMethod(real, "updatePpi");
		AndroidApplicationBase app = getField(real, "app");
		Mesh.invalidateAllMeshes(app);
		Texture.invalidateAllTextures(app);
		Cubemap.invalidateAllCubemaps(app);
		TextureArray.invalidateAllTextureArrays(app);
		ShaderProgram.invalidateAllShaderPrograms(app);
		FrameBuffer.invalidateAllFrameBuffers(app);
		Display display = app.getWindowManager().getDefaultDisplay();
		setField(real, "width", display.getWidth());
		setField(real, "height", display.getHeight());
		// Robolectric's clock, which the looper's idleFor advances; System.nanoTime() would give a
		// huge first delta.
		setField(real, "lastFrameTime", ShadowSystem.nanoTime());
	}
}
