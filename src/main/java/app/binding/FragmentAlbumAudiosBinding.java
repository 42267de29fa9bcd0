/*
 * Binds the fragment_album_audios layout, a ConstraintLayout holding a RecyclerView, an
 * empty-state text and a progress bar, to typed fields. inflate creates the tree with the given
 * parent for layout params and hands its root to bind. bind finds the three children in order and
 * fails with the first missing ID. A returned instance therefore always has all three references
 * set, and getRoot gives the tree back for display.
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

public final class FragmentAlbumAudiosBinding {
  /**
   * The fragment's root; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audiosAlbumRv;

  @NonNull
  public final TextView noMedia;

  @NonNull
  public final ProgressBar progressAlbum;

  private FragmentAlbumAudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audiosAlbumRv, @NonNull TextView noMedia,
      @NonNull ProgressBar progressAlbum) {
    this.rootView = rootView;
    this.audiosAlbumRv = audiosAlbumRv;
    this.noMedia = noMedia;
    this.progressAlbum = progressAlbum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView runs only for attachToParent true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumAudiosBinding bind(@NonNull View rootView) {
    int id;
    // Checks go audiosAlbumRv, no_media, progress_album. Because id is set just before each
    // lookup, a missing no_media is reported as no_media and progress_album is not examined.
    missingId: {
      id = R.id.audiosAlbumRv;
      RecyclerView audiosAlbumRv = ViewBindings.findChildViewById(rootView, R.id.audiosAlbumRv);
      if (audiosAlbumRv == null) {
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

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentAlbumAudiosBinding((ConstraintLayout) rootView, audiosAlbumRv, noMedia,
          progressAlbum);
    }
    // Resolves the failing ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
