// Plain stand-in for CameraX's ImageInfo (no camera device here).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
