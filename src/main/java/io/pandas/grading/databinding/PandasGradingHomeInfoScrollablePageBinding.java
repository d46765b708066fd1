/*
 * Binds the scrollable info page layout to typed fields. `inflate` builds the tree from
 * `R.layout.pandas_grading_home_info_scrollable_page` and passes its root to `bind`, which finds
 * six child views by id in a fixed order and fails on the first one absent. The `ScrollView` root
 * and the six views are set at construction, so a binding always points at one inflated tree.
 */
package io.pandas.grading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.pandas.grading.R;

/**
 * Holds the views of the scrollable info page: a ScrollView with the app bar container, the banner
 * image and title, the badge icon, and the page title and content.
 */
public final class PandasGradingHomeInfoScrollablePageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentContainerView appBarContainer;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private PandasGradingHomeInfoScrollablePageBinding(@NonNull ScrollView rootView,
      @NonNull FragmentContainerView appBarContainer, @NonNull ImageView badgeIcon,
      @NonNull ImageView banner, @NonNull TextView bannerTitle, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.badgeIcon = badgeIcon;
    this.banner = banner;
    this.bannerTitle = bannerTitle;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PandasGradingHomeInfoScrollablePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // For callers that add the root themselves; without a parent, the root's `layout_` attributes
    // give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandasGradingHomeInfoScrollablePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.pandas_grading_home_info_scrollable_page, parent, false);
    // Adding after a detached inflate keeps the returned root the page itself; inflating with
    // attach true would return the parent instead. A null parent with `attachToParent` true throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandasGradingHomeInfoScrollablePageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // Checks run in the order app bar container, badge icon, banner, banner title, content, title.
    // When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.app_bar_container;
      FragmentContainerView appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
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

      // The cast throws `ClassCastException` if the layout's root is not a `ScrollView`.
      return new PandasGradingHomeInfoScrollablePageBinding((ScrollView) rootView,
          appBarContainer, badgeIcon, banner, bannerTitle, content, title);
    }
    // `id` is the last value assigned before the break; e.g. if only `banner_title` is missing,
    // the first three lookups succeed and the message carries the resource name of
    // `R.id.banner_title`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
