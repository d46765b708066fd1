// Plain stand-in for CameraX's ProcessCameraProvider: there is no camera device, so the frames come from
// the run (setFrame, per lens) and are handed to the bound use cases on a frame thread while the
// lifecycle owner is started.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static final Map<Integer, Frame> frames = new ConcurrentHashMap<>();

    /** Time between two frames of a bound lens. */
    public static volatile long frameIntervalMillis = 33;

    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    private ProcessCameraProvider() {
    }

    /** Sets the image the given lens (CameraSelector.LENS_FACING_*) sees from now on; null: the lens sees nothing. */
    public static void setFrame(int lensFacing, Bitmap frame) {
        setFrame(lensFacing, frame, 0);
    }

    /** As setFrame, with the rotation the frames report (ImageProxy.getImageInfo().getRotationDegrees()). */
    public static void setFrame(int lensFacing, Bitmap frame, int rotationDegrees) {
        if (frame == null) {
            frames.remove(lensFacing);
        } else {
            frames.put(lensFacing, new Frame(frame, rotationDegrees));
        }
    }

    public static ProviderFuture getInstance(Context context) {
        return new ProviderFuture();
    }

    /** The provider is ready at once: a listener runs on its executor as soon as it is added. */
    public static final class ProviderFuture {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return INSTANCE;
        }
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("Cannot bind use cases to a destroyed lifecycle");
        }
        Session session = new Session(lifecycleOwner, cameraSelector.getLensFacing(), useCases);
        sessions.add(session);
        lifecycleOwner.getLifecycle().addObserver(session);
        session.start();
        return session;
    }

    public void unbindAll() {
        for (Session session : sessions) {
            session.stop();
        }
        sessions.clear();
    }

    private static final class Frame {
        final Bitmap bitmap;
        final int rotationDegrees;

        Frame(Bitmap bitmap, int rotationDegrees) {
            this.bitmap = bitmap;
            this.rotationDegrees = rotationDegrees;
        }
    }

    private final class Session implements Camera, LifecycleEventObserver, Runnable {
        private final LifecycleOwner owner;
        private final int lensFacing;
        private final UseCase[] useCases;
        private final Thread thread;
        private volatile boolean running = true;

        Session(LifecycleOwner owner, int lensFacing, UseCase[] useCases) {
            this.owner = owner;
            this.lensFacing = lensFacing;
            this.useCases = useCases.clone();
            this.thread = new Thread(this, "camera-lens-" + lensFacing);
            thread.setDaemon(true);
        }

        void start() {
            thread.start();
        }

        void stop() {
            running = false;
            thread.interrupt();
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stop();
                sessions.remove(this);
                source.getLifecycle().removeObserver(this);
            }
        }

        @Override
        public void run() {
            while (running) {
                Frame frame = frames.get(lensFacing);
                // Like a camera, frames flow only while the owner is started.
                if (frame != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    for (UseCase useCase : useCases) {
                        if (useCase != null && running) {
                            useCase.deliverFrame(frame.bitmap, frame.rotationDegrees);
                        }
                    }
                }
                try {
                    Thread.sleep(frameIntervalMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
