/*
 * Holds typed references to the four child views of an album_item row and to the row's root.
 * inflate builds the row from the layout and passes it to bind. bind looks up each view by ID in a
 * fixed order and constructs the instance only when every lookup succeeds; otherwise it reports
 * the first ID that was not found. The fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Binds the views of the album_item layout. bind throws rather than leave any public field null.
 */
public final class AlbumItemBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar progressItem;

  private AlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView albumCount,
      @NonNull TextView albumName, @NonNull ImageView iv, @NonNull ProgressBar progressItem) {
    this.rootView = rootView;
    this.albumCount = albumCount;
    this.albumName = albumName;
    this.iv = iv;
    this.progressItem = progressItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind searches the new root, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    // When true, parent must be non-null because addView is called on it; when false, the caller
    // attaches the returned root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and falls through to
    // the throw.
    missingId: {
      id = R.id.album_count;
      TextView albumCount = ViewBindings.findChildViewById(rootView, R.id.album_count);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, R.id.albumName);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        break missingId;
      }

      id = R.id.progress_item;
      ProgressBar progressItem = ViewBindings.findChildViewById(rootView, R.id.progress_item);
      if (progressItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new AlbumItemBinding((ConstraintLayout) rootView, albumCount, albumName, iv,
          progressItem);
    }
    // If albumName is the first lookup to fail, id still holds R.id.albumName, and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
