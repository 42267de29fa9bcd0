/*
 * Holds the views of one audio_album_item entry: a name text, an image found under iv and a
 * progress bar, inside a RelativeLayout root. inflate takes a parent and an attach flag, inflates
 * without attaching, and passes the root to bind. bind checks the three children in order and
 * constructs the holder only when each is present. It throws naming the first ID that is not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class AudioAlbumItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ProgressBar progressItem;

  private AudioAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumName,
      @NonNull ImageView albumImage, @NonNull ProgressBar progressItem) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.albumImage = albumImage;
    this.progressItem = progressItem;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.audio_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as albumName, iv, progress_item. A break leaves id at the failing lookup, so if
    // iv is absent the message names iv even when progress_item is also missing.
    missingId: {
      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, R.id.albumName);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.progress_item;
      ProgressBar progressItem = ViewBindings.findChildViewById(rootView, R.id.progress_item);
      if (progressItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item layout's root is not a RelativeLayout.
      return new AudioAlbumItemBinding((RelativeLayout) rootView, albumName, albumImage,
          progressItem);
    }
    // The int ID is resolved to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
