/*
 * Binds the fragment_audios layout to typed fields for its audio RecyclerView, empty-state text
 * and progress bar, and exposes the RelativeLayout root a second time as bodyLayout. inflate
 * creates the tree and calls bind. bind looks up the list, casts the root, then looks up the
 * remaining two children. It fails with the ID of the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class FragmentAudiosBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allAudiosRv;

  /**
   * Refers to the same view as getRoot; bind fills it from the root rather than by ID.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final TextView noMedia;

  @NonNull
  public final ProgressBar progressAlbum;

  private FragmentAudiosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allAudiosRv, @NonNull RelativeLayout bodyLayout,
      @NonNull TextView noMedia, @NonNull ProgressBar progressAlbum) {
    this.rootView = rootView;
    this.allAudiosRv = allAudiosRv;
    this.bodyLayout = bodyLayout;
    this.noMedia = noMedia;
    this.progressAlbum = progressAlbum;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but is attached only through addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id names each lookup as it runs, so a missing allAudios_rv is reported before the root is
      // ever cast.
      id = R.id.allAudios_rv;
      RecyclerView allAudiosRv = ViewBindings.findChildViewById(rootView, R.id.allAudios_rv);
      if (allAudiosRv == null) {
        break missingId;
      }

      // The root doubles as bodyLayout without a lookup. If it is not a RelativeLayout, this cast
      // throws ClassCastException after the list has been found.
      RelativeLayout bodyLayout = (RelativeLayout) rootView;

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

      // rootView is passed as both the root and bodyLayout, so these two fields hold the same
      // object.
      return new FragmentAudiosBinding((RelativeLayout) rootView, allAudiosRv, bodyLayout, noMedia,
          progressAlbum);
    }
    // Resolves the stored ID to its resource name, e.g. a missing no_media gives a message ending
    // in id/no_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
