/*
 * Binds the fragment_albums layout to typed fields for its empty-state text, album RecyclerView
 * and progress bar. It also exposes the ConstraintLayout root a second time as layout. inflate
 * builds the tree and calls bind, which casts the root and then looks up the three children in
 * order. bind throws naming the first child it cannot find.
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

public final class FragmentAlbumsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot; it is not looked up separately.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView noMedia;

  @NonNull
  public final RecyclerView photoAlbumRv;

  @NonNull
  public final ProgressBar progressAlbum;

  private FragmentAlbumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView noMedia,
      @NonNull RecyclerView photoAlbumRv, @NonNull ProgressBar progressAlbum) {
    this.rootView = rootView;
    this.layout = layout;
    this.noMedia = noMedia;
    this.photoAlbumRv = photoAlbumRv;
    this.progressAlbum = progressAlbum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by addView when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills the layout field, so no lookup or null check is needed. A
      // non-ConstraintLayout root makes this cast throw ClassCastException before any child is
      // searched, and before id is first assigned.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break reports no_media, photoAlbum_rv or
      // progress_album, whichever fails first.
      id = R.id.no_media;
      TextView noMedia = ViewBindings.findChildViewById(rootView, R.id.no_media);
      if (noMedia == null) {
        break missingId;
      }

      id = R.id.photoAlbum_rv;
      RecyclerView photoAlbumRv = ViewBindings.findChildViewById(rootView, R.id.photoAlbum_rv);
      if (photoAlbumRv == null) {
        break missingId;
      }

      id = R.id.progress_album;
      ProgressBar progressAlbum = ViewBindings.findChildViewById(rootView, R.id.progress_album);
      if (progressAlbum == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as layout, so the two fields refer to one
      // view.
      return new FragmentAlbumsBinding((ConstraintLayout) rootView, layout, noMedia, photoAlbumRv,
          progressAlbum);
    }
    // The stored ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
