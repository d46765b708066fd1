// Plain stand-in for TensorFlow Lite Task Vision's ObjectDetector (Play services), which is not served:
// no model runs; it finds the one object that stands out from the background colour (sampled on the
// frame's border), boxes it and calls it a "cell phone", scored by how clearly it stands out.
package org.tensorflow.lite.task.gms.vision.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.tensorflow.lite.support.label.Category;

/**
 * Ignores any model, unlike the TensorFlow Lite library, whose detector runs a detection model. It
 * boxes the region whose colours differ from the median colour of the sampled frame border. It
 * reports that region as a single detection labelled "cell phone", scored by how much of the box
 * stands out and how strongly.
 */
public final class ObjectDetector {
    private static final String LABEL = "cell phone";
    /** Largest channel difference from the background for a pixel to belong to the object. */
    private static final int MIN_CHANNEL_DIFFERENCE = 48;
    /** Channel difference at which an object counts as fully clear. */
    private static final float CLEAR_DIFFERENCE = 96f;
    /** Samples along the shorter side of the frame. */
    private static final int SAMPLES = 160;
    /** Share of a sampled row or column that must stand out for it to be part of the box. */
    private static final float MIN_LINE_SHARE = 0.02f;

    private final float scoreThreshold;
    private final int maxResults;
    private volatile boolean closed;

    private ObjectDetector(ObjectDetectorOptions options) {
        this.scoreThreshold = options.scoreThreshold;
        this.maxResults = options.maxResults;
    }

    /**
     * The context is ignored and no model is loaded. The library's detector runs a TensorFlow Lite
     * model. Only the score threshold and the result limit are kept from the options.
     */
    public static ObjectDetector createFromOptions(Context context, ObjectDetectorOptions options) {
        return new ObjectDetector(options);
    }

    public void close() {
        closed = true;
    }

    public List<Detection> detect(Bitmap image) {
        if (closed) {
            throw new IllegalStateException("The object detector is closed");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int step = Math.max(1, Math.min(width, height) / SAMPLES);
        int cols = (width + step - 1) / step;
        int rows = (height + step - 1) / step;
        int[] samples = new int[cols * rows];
        int[] row = new int[width];
        for (int r = 0; r < rows; r++) {
            image.getPixels(row, 0, width, 0, r * step, width, 1);
            for (int c = 0; c < cols; c++) {
                samples[r * cols + c] = row[c * step];
            }
        }
        int background = borderMedian(samples, cols, rows);

        int[] difference = new int[samples.length];
        int[] rowCount = new int[rows];
        int[] colCount = new int[cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int d = channelDifference(samples[r * cols + c], background);
                difference[r * cols + c] = d;
                if (d > MIN_CHANNEL_DIFFERENCE) {
                    rowCount[r]++;
                    colCount[c]++;
                }
            }
        }
        int top = first(rowCount, Math.max(2, (int) (cols * MIN_LINE_SHARE)));
        int bottom = last(rowCount, Math.max(2, (int) (cols * MIN_LINE_SHARE)));
        int left = first(colCount, Math.max(2, (int) (rows * MIN_LINE_SHARE)));
        int right = last(colCount, Math.max(2, (int) (rows * MIN_LINE_SHARE)));
        if (top < 0 || left < 0 || bottom - top < 2 || right - left < 2) {
            return new ArrayList<>();
        }

        // Score: the share of the box that stands out, times how clearly it does on average.
        int inside = 0;
        long differenceSum = 0;
        for (int r = top; r <= bottom; r++) {
            for (int c = left; c <= right; c++) {
                int d = difference[r * cols + c];
                if (d > MIN_CHANNEL_DIFFERENCE) {
                    inside++;
                    differenceSum += d;
                }
            }
        }
        float fill = inside / (float) ((bottom - top + 1) * (right - left + 1));
        float clearness = Math.min(1f, differenceSum / (float) inside / CLEAR_DIFFERENCE);
        float score = fill * clearness;

        List<Detection> results = new ArrayList<>();
        // At most one detection is ever returned, whatever maxResults is, and only a limit of zero
        // suppresses it. The library instead returns up to maxResults detections from its model.
        if (score >= scoreThreshold && maxResults != 0) {
            RectF box = new RectF(left * step, top * step,
                    Math.min(width, (right + 1) * step), Math.min(height, (bottom + 1) * step));
            results.add(new Detection(box, Collections.singletonList(new Category(LABEL, "Cell phone", score))));
        }
        return results;
    }

    private static int borderMedian(int[] samples, int cols, int rows) {
        int[][] histogram = new int[3][256];
        int count = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (r == 0 || c == 0 || r == rows - 1 || c == cols - 1) {
                    int p = samples[r * cols + c];
                    histogram[0][(p >> 16) & 0xFF]++;
                    histogram[1][(p >> 8) & 0xFF]++;
                    histogram[2][p & 0xFF]++;
                    count++;
                }
            }
        }
        int colour = 0xFF000000;
        for (int channel = 0; channel < 3; channel++) {
            int seen = 0;
            int value = 0;
            while (value < 255 && (seen += histogram[channel][value]) * 2 < count) {
                value++;
            }
            colour |= value << (16 - 8 * channel);
        }
        return colour;
    }

    private static int channelDifference(int a, int b) {
        int dr = Math.abs(((a >> 16) & 0xFF) - ((b >> 16) & 0xFF));
        int dg = Math.abs(((a >> 8) & 0xFF) - ((b >> 8) & 0xFF));
        int db = Math.abs((a & 0xFF) - (b & 0xFF));
        return Math.max(dr, Math.max(dg, db));
    }

    private static int first(int[] counts, int min) {
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] >= min) return i;
        }
        return -1;
    }

    private static int last(int[] counts, int min) {
        for (int i = counts.length - 1; i >= 0; i--) {
            if (counts[i] >= min) return i;
        }
        return -1;
    }

    public static final class ObjectDetectorOptions {
        private final float scoreThreshold;
        private final int maxResults;

        private ObjectDetectorOptions(Builder builder) {
            this.scoreThreshold = builder.scoreThreshold;
            this.maxResults = builder.maxResults;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private float scoreThreshold;
            private int maxResults = -1;

            public Builder setScoreThreshold(float scoreThreshold) {
                this.scoreThreshold = scoreThreshold;
                return this;
            }

            public Builder setMaxResults(int maxResults) {
                this.maxResults = maxResults;
                return this;
            }

            public ObjectDetectorOptions build() {
                return new ObjectDetectorOptions(this);
            }
        }
    }
}
