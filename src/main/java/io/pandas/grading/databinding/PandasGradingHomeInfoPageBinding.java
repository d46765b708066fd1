/*
 * Binds the info page layout to typed fields. `inflate` builds the view tree from
 * `R.layout.pandas_grading_home_info_page` and hands its root to `bind`. `bind` looks up the app
 * bar container, content and title by id and throws if any is missing. A binding is fixed once
 * built, and callers read its public fields and `getRoot`.
 */
package io.pandas.grading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.pandas.grading.R;

/**
 * Holds the views of the info page layout: the app bar container, the title and the content text.
 */
public final class PandasGradingHomeInfoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView appBarContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private PandasGradingHomeInfoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView appBarContainer, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandasGradingHomeInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own `layout_` attributes are not turned into layout params,
    // because `LayoutInflater` needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandasGradingHomeInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.pandas_grading_home_info_page, parent, false);
    // A true `attachToParent` with a null parent throws `NullPointerException` here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandasGradingHomeInfoPageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      id = R.id.app_bar_container;
      FragmentContainerView appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a `ConstraintLayout` throws
      // `ClassCastException` even when all three ids are found.
      return new PandasGradingHomeInfoPageBinding((ConstraintLayout) rootView, appBarContainer,
          content, title);
    }
    // `id` still holds the last id tried, which is the missing one; e.g. with no content view,
    // `id` is `R.id.content` and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
