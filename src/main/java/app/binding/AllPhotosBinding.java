/*
 * Holds typed references to the empty-state text, progress bar and list of an all_photos screen,
 * whose root is a SwipeRefreshLayout. inflate creates the view tree and hands it to bind. bind
 * finds the three children in a fixed order and constructs the instance only if all three are
 * present; otherwise it throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Binds the views of the all_photos layout. bind throws rather than leave any public field null.
 */
public final class AllPhotosBinding {
  /**
   * getRoot returns this refresh layout; the list and the other views are its descendants.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private AllPhotosBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind searches the new root, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.all_photos, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPhotosBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below reports the ID that failed.
    int id;
    // A break skips the return and lands on the throw, so bind never returns a partly filled
    // binding.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a SwipeRefreshLayout.
      return new AllPhotosBinding((SwipeRefreshLayout) rootView, emptyView, progressBar,
          recyclerView);
    }
    // If empty_view and progress_bar are found but recycler_view is not, id equals
    // R.id.recycler_view, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
