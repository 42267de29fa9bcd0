/*
 * Lists brand cards in a RecyclerView and turns a tap into navigation. Each card shows a
 * BrandItem2's name over its color. A click first hands a callback to SplashAdManager. When the
 * splash step ends, that callback resets the user action counter if an ad was shown, then moves
 * on. The direction is fixed per adapter by remoteMode: either to selectBrand, which maps the
 * tapped name to a model screen and opens AddToRecentActivity, or straight to MainCoreActivity.
 */
package brands;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.ALBA_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.AOC_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.AkaiModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Apex_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Atlanta_DTH_STB_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Changhong_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Daewoo_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Haier_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Hyundai_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.PHILCO_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.RCA_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ZENITH_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.AddToRecentActivity;

import java.util.ArrayList;
import java.util.List;

import ads.interstitial.SplashAdManager;

import app.ir.support.AppPrefs;

import models.BrandItem2;

public class BrandAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder and in the click callback. It is
     * package-visible, so code in this package can replace it. getItemCount turns a null list into
     * an empty one, so a null list shows no rows.
     */
    List<BrandItem2> items;
    private final AppCompatActivity context;
    /**
     * Fixed in the constructor, so every card in one adapter navigates the same way.
     */
    private final boolean remoteMode;

    /**
     * Looks up the card and label views once per inflated row and installs the click handling, so
     * rebinding a recycled row only swaps its color and text.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        private final CardView cardView;
        private final TextView nameView;

        public BrandViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.brand_bg_layout);
            this.nameView = (TextView) view.findViewById(R.id.brand_txt_id);
            view.setOnClickListener(new View.OnClickListener() {
                // Runs after the splash step. The position is read here, not at click time, so it
                // names whatever row the holder is bound to when the callback fires.
                private void onAdResultSelectBrand(boolean adShown) {
                    if (adShown) {
                        // A shown ad restarts the user action count from 0; when no ad was shown
                        // the count is left as it was.
                        AppPrefs.getInstance(BrandAdapter2.this.context).setUserActionCounter(0);
                    }
                    BrandViewHolder viewHolder = BrandViewHolder.this;
                    BrandAdapter2 brandAdapter = viewHolder.getBrandAdapter();
                    brandAdapter.selectBrand(brandAdapter.items.get(viewHolder.getAdapterPosition()).getName());
                }

                // Same counter reset as the brand path, then opens MainCoreActivity with no brand
                // data in the intent.
                private void onAdResultOpenRemote(boolean adShown) {
                    if (adShown) {
                        AppPrefs.getInstance(BrandAdapter2.this.context).setUserActionCounter(0);
                    }
                    BrandAdapter2.this.context.startActivity(new Intent(BrandAdapter2.this.context, MainCoreActivity.class));
                }

                @Override // android.view.View.OnClickListener
                public void onClick(View clickedView) {
                    // remoteMode true leads to brand selection; false goes straight to
                    // MainCoreActivity for any brand.
                    if (BrandAdapter2.this.remoteMode) {
                        // Navigation is passed to showSplash as a callback instead of running
                        // here, so it waits for the ad step and learns whether an ad appeared.
                        SplashAdManager.getInstance().showSplash(BrandAdapter2.this.context, adShown -> onAdResultSelectBrand(adShown));
                    } else {
                        SplashAdManager.getInstance().showSplash(BrandAdapter2.this.context, adShown -> onAdResultOpenRemote(adShown));
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter, which the click callback uses to reach items and
         * selectBrand.
         */
        final BrandAdapter2 getBrandAdapter() {
            return BrandAdapter2.this;
        }
    }

    /**
     * The activity starts every new screen and is the context handed to AppPrefs and
     * SplashAdManager. The list is kept by reference, not copied, so later changes to it show up
     * here.
     */
    public BrandAdapter2(List<BrandItem2> list, AppCompatActivity activity, boolean remoteMode) {
        this.items = list;
        this.context = activity;
        this.remoteMode = remoteMode;
    }

    /**
     * Matches the card name, exactly and case-sensitively, against twelve brands. For each match,
     * it first stores an intent for that brand's model screen in the static
     * ST_Select_IR_TV_BrandST.pendingIntent, then starts AddToRecentActivity with tv_type "IR" and
     * the same brand_name, so the field is set before that activity runs. Tapping "Akai" stores an
     * intent for AkaiModelsST with brand_name "Akai". A name not listed, such as "akai", falls to
     * default and nothing opens. A null name makes the switch throw NullPointerException.
     */
    void selectBrand(String brandName) {
        switch (brandName) {
            case "RCA":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, RCA_ModelsST.class).putExtra("brand_name", "RCA");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "RCA"));
                return;
            case "AOC":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, AOC_MODELSST.class).putExtra("brand_name", "AOC");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "AOC"));
                return;
            case "Zenith":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, ZENITH_MODELSST.class).putExtra("brand_name", "Zenith");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Zenith"));
                return;
            case "Changhong":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, Changhong_ModelsST.class).putExtra("brand_name", "Changhong");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Changhong"));
                return;
            case "Daewoo":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, Daewoo_ModelsST.class).putExtra("brand_name", "Daewoo");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Daewoo"));
                return;
            case "Hyundai":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, Hyundai_ModelsST.class).putExtra("brand_name", "Hyundai");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Hyundai"));
                return;
            case "Haier":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, Haier_ModelsST.class).putExtra("brand_name", "Haier");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Haier"));
                return;
            // The case label is "Atlanta", but both intents carry brand_name "Atlanta DTH/STB", so
            // the extra differs from the card's text.
            case "Atlanta":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, Atlanta_DTH_STB_ModelsST.class).putExtra("brand_name", "Atlanta DTH/STB");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Atlanta DTH/STB"));
                return;
            case "Apex":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, Apex_ModelsST.class).putExtra("brand_name", "Apex");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Apex"));
                return;
            case "Alba":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, ALBA_MODELSST.class).putExtra("brand_name", "Alba");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Alba"));
                return;
            case "Akai":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, AkaiModelsST.class).putExtra("brand_name", "Akai");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Akai"));
                return;
            case "Philco":
                ST_Select_IR_TV_BrandST.pendingIntent = new Intent(this.context, PHILCO_MODELSST.class).putExtra("brand_name", "Philco");
                this.context.startActivity(new Intent(this.context, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", "Philco"));
                return;
            default:
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Replaces a null list with an empty one so size() cannot fail and the adapter reports
        // zero rows.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates BrandViewHolder for every view type.
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        BrandItem2 brandItem = this.items.get(position);
        // Only color and name are bound, so each bind fully overwrites what a recycled row showed
        // before.
        brandViewHolder.cardView.setCardBackgroundColor(brandItem.getColor());
        brandViewHolder.nameView.setText(brandItem.getName());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches rows itself; the parent
        // is still passed so the row's layout params resolve against it.
        return new BrandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.most_used_item, viewGroup, false));
    }
}
