package android.os;

/**
 * Test host only: RxJava 1 probes {@code android.os.Build$VERSION} through the system class loader,
 * where the plain android-all class fails in its native static initializer. This copy answers that
 * probe; the app itself runs in Robolectric's sandbox on android-all's own Build.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = Integer.valueOf(35);
    }
}
