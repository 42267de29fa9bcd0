/*
 * Gives typed access to the views of the activity_image_view layout: a RelativeLayout root holding
 * a back button, an image, a mirror button, a title and a top bar. The inflate overloads build the
 * tree and delegate to bind. bind resolves the five children by ID and either returns a complete
 * holder or throws, naming the first absent view. No field can be null once an instance exists,
 * because the constructor is reached only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class ActivityImageViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView fullImageView;

  @NonNull
  public final ImageView screenMirrorBtn;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout topLayout;

  private ActivityImageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView fullImageView, @NonNull ImageView screenMirrorBtn,
      @NonNull TextView titleView, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fullImageView = fullImageView;
    this.screenMirrorBtn = screenMirrorBtn;
    this.titleView = titleView;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, which keeps one bind path for both cases. The manual
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order: back_btn, fIv, screen_mirror_btn_id, title, toplo. Each failure
    // breaks out at once, so only the first missing view is reported, even if later ones are also
    // absent.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fIv;
      ImageView fullImageView = ViewBindings.findChildViewById(rootView, R.id.fIv);
      if (fullImageView == null) {
        break missingId;
      }

      id = R.id.screen_mirror_btn_id;
      ImageView screenMirrorBtn = ViewBindings.findChildViewById(rootView, R.id.screen_mirror_btn_id);
      if (screenMirrorBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toplo;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.toplo);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ActivityImageViewBinding((RelativeLayout) rootView, backBtn, fullImageView,
          screenMirrorBtn, titleView, topLayout);
    }
    // The stored int ID is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
