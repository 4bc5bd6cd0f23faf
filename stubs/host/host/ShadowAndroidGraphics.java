// Host stand-in: a Robolectric shadow of libGDX's AndroidGraphics for the JVM, where no device
// EGL answers. It reports GL ES 2.0 as present; being shadowed also makes AndroidGraphics read
// Robolectric's clock for its frame times.
package host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
