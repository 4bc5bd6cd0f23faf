// Host stand-in for the GPU's GL ES 2.0 (and the GL10 handed to the renderer callbacks): there is
// no GPU here. Objects get fresh non-zero ids, shaders compile and programs link, info logs are
// empty; every other call does nothing and answers 0, false or null.
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class GlStandIn {
    private static final AtomicInteger ids = new AtomicInteger();

    public static GL20 gl20() {
        return (GL20) proxy(GL20.class);
    }

    public static GL10 gl10() {
        return (GL10) proxy(GL10.class);
    }

    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen")) {
                if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
                }
                return result == int.class ? ids.incrementAndGet() : null;
            }
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
                return null;
            }
            if (name.equals("glGetString")) return "OpenGL ES 2.0 stand-in";
            if (name.endsWith("InfoLog")) return "";
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == long.class) return 0L;
            if (result == float.class) return 0f;
            return null;
        });
    }
}
