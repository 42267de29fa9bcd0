/*
 * Binds the fragment_artist_audios layout to typed fields for its RecyclerView, empty-state text
 * and progress bar, under a ConstraintLayout root. inflate builds the tree with the parent used
 * only for layout params, then passes the root to bind. bind resolves the three children in order
 * and constructs the holder only if all are found. If any is missing, it throws with that child's
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class FragmentArtistAudiosBinding {
  /**
   * The fragment's root, required by bind's cast to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audiosArtistRv;

  @NonNull
  public final TextView noMedia;

  @NonNull
  public final ProgressBar progressAlbum;

  private FragmentArtistAudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audiosArtistRv, @NonNull TextView noMedia,
      @NonNull ProgressBar progressAlbum) {
    this.rootView = rootView;
    this.audiosArtistRv = audiosArtistRv;
    this.noMedia = noMedia;
    this.progressAlbum = progressAlbum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true. parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_artist_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistAudiosBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is audiosArtistRv, no_media, progress_album. If audiosArtistRv is missing, the
    // break happens immediately and the message names it without the other two being checked.
    missingId: {
      id = R.id.audiosArtistRv;
      RecyclerView audiosArtistRv = ViewBindings.findChildViewById(rootView, R.id.audiosArtistRv);
      if (audiosArtistRv == null) {
        break missingId;
      }

      id = R.id.no_media;
      TextView noMedia = ViewBindings.findChildViewById(rootView, R.id.no_media);
      if (noMedia == null) {
        break missingId;
      }

      id = R.id.progress_album;
      ProgressBar progressAlbum = ViewBindings.findChildViewById(rootView, R.id.progress_album);
      if (progressAlbum == null) {
        break missingId;
      }

      // All three children were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentArtistAudiosBinding((ConstraintLayout) rootView, audiosArtistRv, noMedia,
          progressAlbum);
    }
    // Converts the failing int ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
