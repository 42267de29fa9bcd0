/*
 * Maps the activity_photos layout to typed fields: back and mirror buttons, a TabLayout, a title
 * and a ViewPager under a CoordinatorLayout root. inflate builds the tree and always finishes in
 * bind, which checks the five children one after another. bind throws a NullPointerException
 * naming the first ID it cannot resolve. A successful bind yields a holder whose fields are all
 * non-null and fixed for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class ActivityPhotosBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView screenMirrorBtn;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPhotosBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView screenMirrorBtn, @NonNull TabLayout tabs, @NonNull TextView titleView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.screenMirrorBtn = screenMirrorBtn;
    this.tabs = tabs;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Adding the view is done
    // afterwards when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so breaking out reports exactly that view. For
    // example, a layout lacking view_pager passes the first four checks and fails with view_pager
    // in the message.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.screen_mirror_btn_id;
      ImageView screenMirrorBtn = ViewBindings.findChildViewById(rootView, R.id.screen_mirror_btn_id);
      if (screenMirrorBtn == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Constructed only when all five children were found. The cast fails with ClassCastException
      // if the root is not a CoordinatorLayout.
      return new ActivityPhotosBinding((CoordinatorLayout) rootView, backBtn, screenMirrorBtn, tabs,
          titleView, viewPager);
    }
    // Resolves the failing int ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
