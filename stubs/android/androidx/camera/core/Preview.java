// Plain stand-in for CameraX's Preview: passes each frame of the bound lens to its surface provider.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    private volatile SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void deliverFrame(Bitmap frame, int rotationDegrees) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            provider.showFrame(frame, rotationDegrees);
        }
    }

    /** Where the preview frames go (a PreviewView's). */
    public interface SurfaceProvider {
        void showFrame(Bitmap frame, int rotationDegrees);
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
