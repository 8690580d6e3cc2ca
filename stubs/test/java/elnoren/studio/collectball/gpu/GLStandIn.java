// Stand-in for the GPU's GL20 and GL10 under Robolectric: proxies that hand out non-zero object
// ids, report shaders compiled and programs linked, framebuffers complete, a 4096 texture size,
// "" for strings and the type's default for everything else.
package elnoren.studio.collectball.gpu;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {
	private static final AtomicInteger nextId = new AtomicInteger(1);

	private static final InvocationHandler HANDLER = (proxy, method, args) -> {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		switch (name) {
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "glCreateShader": case "glCreateProgram":
			return nextId.getAndIncrement();
		case "glCheckFramebufferStatus":
			return GL20.GL_FRAMEBUFFER_COMPLETE;
		case "glGetShaderiv": case "glGetProgramiv": case "glGetIntegerv":
			if (args[args.length - 1] instanceof IntBuffer) {
				int pname = (Integer) args[args.length - 2];
				IntBuffer buffer = (IntBuffer) args[args.length - 1];
				buffer.put(buffer.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1
						: pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
			}
			return null;
		default:
		}
		if (name.startsWith("glGen") && type == int.class) {
			return nextId.getAndIncrement();
		}
		if (name.startsWith("glGen") && args.length == 2 && args[1] instanceof IntBuffer) {
			IntBuffer buffer = (IntBuffer) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				buffer.put(buffer.position() + i, nextId.getAndIncrement());
			}
			return null;
		}
		// Every string query, including the GL version and shader and program info logs, gives an
		// empty string here, unlike a real driver.
		if (type == String.class) {
			return "";
		}
		if (type == boolean.class) {
			return false;
		}
		// glGetError lands here too, so it always gives 0, GL_NO_ERROR.
		if (type == int.class) {
			return 0;
		}
		if (type == long.class) {
			return 0L;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	};

	private GLStandIn() {
	}

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, HANDLER);
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, HANDLER);
	}
}
