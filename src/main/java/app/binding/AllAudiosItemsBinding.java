/*
 * Holds the views of one all_audios_items row: duration and title texts, an image and a CardView
 * under a RelativeLayout root. Only the three-argument inflate exists, so every caller supplies a
 * parent (or null) and an attach flag. That method inflates and then calls bind, which looks up
 * the four children in order. bind returns a fully populated holder or throws, naming the first
 * missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public final class AllAudiosItemsBinding {
  /**
   * The row's top view; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioItemDuration;

  @NonNull
  public final ImageView audioItemIv;

  @NonNull
  public final TextView audioItemTitle;

  @NonNull
  public final CardView cardView;

  private AllAudiosItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioItemDuration, @NonNull ImageView audioItemIv,
      @NonNull TextView audioItemTitle, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.audioItemDuration = audioItemDuration;
    this.audioItemIv = audioItemIv;
    this.audioItemTitle = audioItemTitle;
    this.cardView = cardView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllAudiosItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. When attachToParent is true, the view
    // is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.all_audios_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllAudiosItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is audio_item_duration, audio_item_iv, audio_item_title, cv. id is updated
    // before each lookup, so a failure on cv reports cv after the three earlier checks have
    // passed.
    missingId: {
      id = R.id.audio_item_duration;
      TextView audioItemDuration = ViewBindings.findChildViewById(rootView, R.id.audio_item_duration);
      if (audioItemDuration == null) {
        break missingId;
      }

      id = R.id.audio_item_iv;
      ImageView audioItemIv = ViewBindings.findChildViewById(rootView, R.id.audio_item_iv);
      if (audioItemIv == null) {
        break missingId;
      }

      id = R.id.audio_item_title;
      TextView audioItemTitle = ViewBindings.findChildViewById(rootView, R.id.audio_item_title);
      if (audioItemTitle == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cv);
      if (cardView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row layout's root is not a RelativeLayout.
      return new AllAudiosItemsBinding((RelativeLayout) rootView, audioItemDuration, audioItemIv,
          audioItemTitle, cardView);
    }
    // Turns the stored ID into its resource name so the error identifies the missing row child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
