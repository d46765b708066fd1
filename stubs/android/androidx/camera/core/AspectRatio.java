// Plain stand-in for CameraX's AspectRatio constants (no camera device here).
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
