/*
 * Holds the views of one all_videos_items entry: a play icon, a progress bar and an image under a
 * RelativeLayout root. The single inflate method requires a parent argument and an attach flag,
 * then hands the root to bind. bind resolves the three children in order and builds the holder
 * only if all exist. Otherwise it throws with the first missing ID.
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

public final class AllVideosItemsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progressItem;

  @NonNull
  public final ImageView videoImage;

  private AllVideosItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playIcon,
      @NonNull ProgressBar progressItem, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.progressItem = progressItem;
    this.videoImage = videoImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllVideosItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is left to the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.all_videos_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllVideosItemsBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: play_icon, progress_item, videos_iv_item. id tracks the current one, so if
    // progress_item is missing, that ID is reported and videos_iv_item is never searched.
    missingId: {
      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.play_icon);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progress_item;
      ProgressBar progressItem = ViewBindings.findChildViewById(rootView, R.id.progress_item);
      if (progressItem == null) {
        break missingId;
      }

      id = R.id.videos_iv_item;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, R.id.videos_iv_item);
      if (videoImage == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast requires a RelativeLayout root.
      return new AllVideosItemsBinding((RelativeLayout) rootView, playIcon, progressItem,
          videoImage);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
