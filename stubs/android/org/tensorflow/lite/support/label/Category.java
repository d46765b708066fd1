// Plain stand-in for TensorFlow Lite's Category: one label a detection is given, with its score.
package org.tensorflow.lite.support.label;

public final class Category {
    private final String label;
    private final String displayName;
    private final float score;

    public Category(String label, String displayName, float score) {
        this.label = label;
        this.displayName = displayName;
        this.score = score;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    public float getScore() {
        return score;
    }
}
