package io.pandas.grading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.pandas.grading.R;

/**
 * Holds the initial screen layout, which has no views with ids: only the root is exposed.
 */
public final class PandasGradingHomeInitialScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PandasGradingHomeInitialScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandasGradingHomeInitialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandasGradingHomeInitialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.pandas_grading_home_initial_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandasGradingHomeInitialScreenBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only check is the root itself: a null root is reported here and
    // a root that is not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PandasGradingHomeInitialScreenBinding((ConstraintLayout) rootView);
  }
}
