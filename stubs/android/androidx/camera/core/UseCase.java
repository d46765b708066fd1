// Plain stand-in for CameraX's UseCase: the stand-in provider hands each bound use case the current frame.
package androidx.camera.core;

import android.graphics.Bitmap;

public abstract class UseCase {
    /** Stand-in plumbing, called on the provider's frame thread for every frame of the bound lens. */
    public abstract void deliverFrame(Bitmap frame, int rotationDegrees);
}
