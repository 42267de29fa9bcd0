/*
 * Holds typed references to the views of the activity_album_videos layout, so callers reach them
 * without their own ID lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind looks up seven required children in a fixed order and builds the holder only when
 * every one is present. The root is kept privately and exposed through getRoot for the caller to
 * install. All fields are final, so an instance stays tied to the one tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class ActivityAlbumVideosBinding {
  /**
   * The root of the inflated tree. bind casts the given view to RelativeLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final TextView noMediaFound;

  @NonNull
  public final ProgressBar progressAlbum;

  @NonNull
  public final ImageView screenMirrorBtn;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView videoRecyclerView;

  private ActivityAlbumVideosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout barLayout, @NonNull TextView noMediaFound,
      @NonNull ProgressBar progressAlbum, @NonNull ImageView screenMirrorBtn,
      @NonNull TextView titleView, @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.barLayout = barLayout;
    this.noMediaFound = noMediaFound;
    this.progressAlbum = progressAlbum;
    this.screenMirrorBtn = screenMirrorBtn;
    this.titleView = titleView;
    this.videoRecyclerView = videoRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // that parent without adding the view. Attaching is then done by hand, so both paths end in
    // the same bind call. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_album_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumVideosBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it holds the ID that was not found. Lookups run in the
    // written order, so if both bar and title are absent, the error names bar.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, R.id.bar);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.noMediaFoundTv;
      TextView noMediaFound = ViewBindings.findChildViewById(rootView, R.id.noMediaFoundTv);
      if (noMediaFound == null) {
        break missingId;
      }

      id = R.id.progress_album;
      ProgressBar progressAlbum = ViewBindings.findChildViewById(rootView, R.id.progress_album);
      if (progressAlbum == null) {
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

      id = R.id.videoRVFA;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, R.id.videoRVFA);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityAlbumVideosBinding((RelativeLayout) rootView, backBtn, barLayout,
          noMediaFound, progressAlbum, screenMirrorBtn, titleView, videoRecyclerView);
    }
    // getResourceName turns the int ID into its full resource name. For example, a missing
    // noMediaFoundTv yields a message ending in id/noMediaFoundTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
