/*
 * Holds typed references to the image and progress bar of a photo_item cell, under a
 * RelativeLayout root. inflate creates the cell and passes it to bind, which looks up both views
 * and throws, naming the first missing ID, unless both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Binds the views of the photo_item layout. bind throws rather than leave any public field null.
 */
public final class PhotoItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view with ID photo_iv.
   */
  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ProgressBar progressItem;

  private PhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photoImage,
      @NonNull ProgressBar progressItem) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.progressItem = progressItem;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind searches the new root, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so a break leaves the missing ID here for the message.
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.photo_iv);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.progress_item;
      ProgressBar progressItem = ViewBindings.findChildViewById(rootView, R.id.progress_item);
      if (progressItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PhotoItemBinding((RelativeLayout) rootView, photoImage, progressItem);
    }
    // If photo_iv is absent, id is still R.id.photo_iv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
