// Plain stand-in for CameraX's Camera: the handle bindToLifecycle returns (no camera device here).
package androidx.camera.core;

public interface Camera {
}
