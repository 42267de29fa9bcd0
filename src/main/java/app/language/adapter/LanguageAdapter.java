/*
 * Keeps one selected index, selectedPos, which binding reads to mark a row and which a row tap
 * overwrites before the whole list is rebound. The optional ad row sits at index languages.size();
 * it is counted only while the static LanguageActivity.nativeAd is set, and its position alone
 * gives it the ad type. Nothing is stored until saveSelectedLanguage copies the selection's code
 * and index into AppPrefs.
 */
package app.language.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.LanguageActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import app.ir.support.AppPrefs;
import app.ir.support.NativeAdLoader;
import model.LanguageModel;

/**
 * The language rows, with one native-ad row after them while LanguageActivity.nativeAd holds an
 * ad. A tap marks a row; saveSelectedLanguage stores the marked language's code and position.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LANGUAGE = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final AppPrefs preferences;
    private final ArrayList<LanguageModel> languages;
    /**
     * Index into languages of the marked row, starting from the constructor argument.
     */
    private int selectedPos;

    public LanguageAdapter(Context context, AppPrefs preferences, ArrayList<LanguageModel> languages, int selectedPos) {
        this.context = context;
        this.preferences = preferences;
        this.languages = languages;
        this.selectedPos = selectedPos;
    }

    /**
     * selectedPos must lie in 0..languages.size() - 1 here, or get throws
     * IndexOutOfBoundsException.
     */
    public void saveSelectedLanguage() {
        preferences.setSelectedLangCode(languages.get(selectedPos).getCode());
        preferences.setSelectedLangPos(selectedPos);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the last language is an ad; with 10 languages and an ad loaded, the
        // count is 11 and only position 10 gets TYPE_AD.
        return position < languages.size() ? TYPE_LANGUAGE : TYPE_AD;
    }

    @Override
    public int getItemCount() {
        // The static field is read on each call, so the ad row is counted exactly while nativeAd
        // is non-null.
        return languages.size() + (LanguageActivity.nativeAd != null ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            // The root of the ad_native_small layout must be a NativeAdView, or the cast throws
            // ClassCastException.
            return new AdHolder((NativeAdView) inflater.inflate(R.layout.ad_native_small, parent, false));
        }
        return new LanguageHolder(inflater.inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            new NativeAdLoader().populateNativeAdView(LanguageActivity.nativeAd, ((AdHolder) holder).adView, false);
            return;
        }
        LanguageHolder row = (LanguageHolder) holder;
        LanguageModel language = languages.get(position);
        row.flag.setImageResource(language.getFlag());
        row.name.setText(language.getName());
        boolean selected = position == selectedPos;
        // INVISIBLE rather than GONE keeps the check's space in unselected rows.
        row.check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        row.itemView.setBackgroundColor(selected ? Color.parseColor("#DCEBFF") : Color.TRANSPARENT);
        row.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time instead of the captured position, and
            // notifyDataSetChanged rebinds every row so the old row loses its mark.
            selectedPos = row.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    /**
     * Looks its three views up once at creation, so binding only sets values.
     */
    static class LanguageHolder extends RecyclerView.ViewHolder {
        final ImageView flag, check;
        final TextView name;

        LanguageHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.lang_flag_iv);
            name = itemView.findViewById(R.id.lang_name_tv);
            check = itemView.findViewById(R.id.lang_check_iv);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        final NativeAdView adView;

        AdHolder(NativeAdView adView) {
            super(adView);
            this.adView = adView;
        }
    }
}
