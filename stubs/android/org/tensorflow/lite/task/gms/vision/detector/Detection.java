// Plain stand-in for TensorFlow Lite Task Vision's Detection (Play services): a box in image pixels and its categories.
package org.tensorflow.lite.task.gms.vision.detector;

import android.graphics.RectF;
import java.util.Collections;
import java.util.List;
import org.tensorflow.lite.support.label.Category;

public final class Detection {
    private final RectF boundingBox;
    private final List<Category> categories;

    public Detection(RectF boundingBox, List<Category> categories) {
        this.boundingBox = boundingBox;
        this.categories = Collections.unmodifiableList(categories);
    }

    public RectF getBoundingBox() {
        return boundingBox;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
