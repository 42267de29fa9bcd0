/*
 * Shows a tappable, searchable list of model name strings. Two lists share the data. filtered
 * holds the set given to the constructor and is what every search scans. items is what rows
 * display and what clicks read, and each search result replaces it. A click shows a splash through
 * SplashAdManager, resets the user action counter if an ad was shown, and opens MainCoreActivity.
 * The activity passed in must also implement TvModelFilterListener, which is told after each
 * search whether anything matched.
 */
package brands;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;

import java.util.ArrayList;
import java.util.List;

import ads.interstitial.SplashAdManager;

import app.ir.support.AppPrefs;

public class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Starts as the same list object as items. Searches read from it but never add or remove
     * entries, so clearing the query brings back the whole list.
     */
    private List<String> filtered;
    /**
     * Rows currently on screen. It is swapped wholesale by each filter result, so a click position
     * refers to the latest search, not the full list.
     */
    protected List<String> items;
    private final AppCompatActivity context;
    /**
     * Cast from the constructor's activity. An activity that does not implement
     * TvModelFilterListener makes the constructor throw ClassCastException, and a null activity
     * leaves this null.
     */
    private final TvModelFilterListener listener;

    public class ModelViewHolder extends RecyclerView.ViewHolder {
        private TextView adView;
        private TextView nameView;

        public ModelViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tvName);
            this.adView = (TextView) view.findViewById(R.id.adView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View clickedView) {
                    // NO_POSITION comes back when the row is detached or the data is being
                    // swapped, and then no valid index exists to select.
                    int position = ModelViewHolder.this.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ModelViewHolder.this.getModelAdapter().selectItem(position);
                    }
                }
            });
        }

        final ModelAdapter getModelAdapter() {
            return ModelAdapter.this;
        }
    }

    public interface TvModelFilterListener {
        void onResult(boolean hasResults);
    }

    public ModelAdapter(List<String> list, AppCompatActivity context) {
        this.items = list;
        this.filtered = list;
        this.context = context;
        this.listener = (TvModelFilterListener) context;
    }

    /**
     * Splash callback that resets the counter after a shown ad, then opens MainCoreActivity with
     * no extras.
     */
    private void onAdResultOpenRemote(boolean adShown) {
        if (adShown) {
            AppPrefs.getInstance(this.context).setUserActionCounter(0);
        }
        this.context.startActivity(new Intent(this.context, MainCoreActivity.class));
    }

    private void onAdResultOpenRemoteCopy(boolean adShown) {
        if (adShown) {
            AppPrefs.getInstance(this.context).setUserActionCounter(0);
        }
        this.context.startActivity(new Intent(this.context, MainCoreActivity.class));
    }

    /**
     * Reads the name from items, the list currently shown, and compares it case-insensitively with
     * eight brand names, so "samsung" matches "Samsung". A match passes onAdResultOpenRemote as
     * the splash callback; any other name passes onAdResultOpenRemoteCopy.
     */
    public void selectItem(int position) {
        if (this.items.get(position).equalsIgnoreCase("LG") || this.items.get(position).equalsIgnoreCase("Samsung") || this.items.get(position).equalsIgnoreCase("Acer") || this.items.get(position).equalsIgnoreCase("Sony") || this.items.get(position).equalsIgnoreCase("Admiral") || this.items.get(position).equalsIgnoreCase("TCL") || this.items.get(position).equalsIgnoreCase("Philips") || this.items.get(position).equalsIgnoreCase("Vestel")) {
            SplashAdManager.getInstance().showSplash(this.context, adShown -> onAdResultOpenRemote(adShown));
        } else {
            SplashAdManager.getInstance().showSplash(this.context, adShown -> onAdResultOpenRemoteCopy(adShown));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Replaces a null list with an empty one so the adapter reports zero rows instead of
        // failing.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        return this.items.size();
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return new Filter() {
            @Override // android.widget.Filter
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList arrayList = new ArrayList();
                // Falls back to a copy of items when the source list is null, so the search has
                // something to scan.
                if (ModelAdapter.this.filtered == null) {
                    ModelAdapter.this.filtered = new ArrayList<>(ModelAdapter.this.items);
                }
                // A null or empty query returns the source list itself, not a copy, so items and
                // filtered become the same object again.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = ModelAdapter.this.filtered.size();
                    filterResults.values = ModelAdapter.this.filtered;
                } else {
                    // Matching is a lower-cased prefix test. The query "Sa" becomes "sa", so
                    // "Samsung" matches and "LG" does not, and text inside a name such as "ung"
                    // never matches.
                    String lowerCase = charSequence.toString().toLowerCase();
                    for (int i = 0; i < ModelAdapter.this.filtered.size(); i++) {
                        if (((String) ModelAdapter.this.filtered.get(i)).toLowerCase().startsWith(lowerCase.toString())) {
                            arrayList.add((String) ModelAdapter.this.filtered.get(i));
                        }
                    }
                    filterResults.count = arrayList.size();
                    filterResults.values = arrayList;
                }
                return filterResults;
            }

            @Override // android.widget.Filter
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                ModelAdapter.this.items = (ArrayList) filterResults.values;
                // The listener hears true when at least one row remains and false for zero rows,
                // letting the activity react to an empty search.
                if (ModelAdapter.this.items.size() >= 1) {
                    if (ModelAdapter.this.listener != null) {
                        ModelAdapter.this.listener.onResult(true);
                    }
                } else if (ModelAdapter.this.listener != null) {
                    ModelAdapter.this.listener.onResult(false);
                }
                // The whole list was swapped, so every row is redrawn rather than using per-item
                // notifications.
                ModelAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelViewHolder modelViewHolder = (ModelViewHolder) holder;
        if (this.items.get(position).equalsIgnoreCase("LG") || this.items.get(position).equalsIgnoreCase("Samsung") || this.items.get(position).equalsIgnoreCase("Acer") || this.items.get(position).equalsIgnoreCase("Sony") || this.items.get(position).equalsIgnoreCase("Admiral") || this.items.get(position).equalsIgnoreCase("TCL") || this.items.get(position).equalsIgnoreCase("Philips") || this.items.get(position).equalsIgnoreCase("Vestel")) {
        }
        modelViewHolder.nameView.setText(this.items.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows come from adapter_row_layout, in which ModelViewHolder looks up tvName and adView.
        return new ModelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_row_layout, viewGroup, false));
    }
}
