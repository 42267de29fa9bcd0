/*
 * Shows saved remotes in a RecyclerView and lets the user reopen or delete them. Rows are bound
 * from a List<Remote> that the adapter shares with its activity. A row tap first asks
 * SplashAdManager to show an ad; only when its callback fires is the tapped remote found again in
 * that list with indexOf and opened through openBrandRemote. The delete icon opens a confirmation
 * dialog. Its yes button removes the item from the list at once, deletes it from RemoteDatabase on
 * a background AsyncTask, and tells the activity through EmptyListListener once the list is empty.
 * Opening picks MainCoreActivity for Wi-Fi entries, and otherwise a screen chosen by exact brand
 * name.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.ALBA_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.AOC_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.AkaiModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Apex_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Atlanta_DTH_STB_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Bauhn_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Changhong_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.DURA_BRAND_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Daewoo_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Dick_Smith_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Dynex_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Elements_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Emerson_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Funai_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.GOLD_MASTER_STB_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.GOLD_STAR_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Grundig_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Haier_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Hyundai_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Jensen_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Logik_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.MainActST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Mascom_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Medion_TV_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Mitsubishi_TVST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.NEC_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Next_STB_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Nexus_TV_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Niko_TV_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Olevia_TV_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Orion_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.PHILCO_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.POLAROID_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.PRIMA_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Palsonic_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Pioneer_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.RCA_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SEG_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SINOTEC_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SONIQ_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SUPRA_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SYLVANIA_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.TECHNIKA_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.VIDEOCON_STB_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.VIORE_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.WESTING_HOUSE_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.WHAR_FEDALE_MODELSST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ZENITH_MODELSST;

import java.util.List;

import app.ir.support.AppPrefs;

import ads.interstitial.SplashAdManager;

import melletra.Remote;
import melletra.RemoteDatabase;

/**
 * The list index is the link between views, dialogs and navigation. Holders read their current
 * index at click time, the dialog captures it when it opens, and openBrandRemote reads the item at
 * whatever index it is given. Any code that adds or removes items must keep items and the
 * RecyclerView notifications in step.
 */
public class RecentRemotesAdapter extends RecyclerView.Adapter<RecentRemotesAdapter.RecentViewHolder> {
    /**
     * Used as the Context for inflating rows, building dialogs, getting the database and starting
     * every destination screen. It is also cast to the empty-list listener, so it plays both
     * roles.
     */
    private final AppCompatActivity activity;
    /**
     * Assigned straight from the constructor argument, so removals done here change the same list
     * object the caller holds.
     */
    private final List<Remote> items;
    /**
     * Written on each openBrandRemote call and read only by that method's switch. It keeps the
     * last opened brand name between calls, but nothing else here reads it.
     */
    private String selectedBrand;
    /**
     * Called only from the delete dialog, after the last item is removed from items.
     */
    private final EmptyListListener listener;

    /**
     * Precondition: the activity passed in must implement EmptyListListener. The cast below throws
     * ClassCastException otherwise, so the adapter cannot be built at all.
     */
    public RecentRemotesAdapter(AppCompatActivity a, List<Remote> itemList) {
        this.activity = a;
        this.listener = (EmptyListListener) a;
        // No defensive copy is made, so size and positions always reflect the caller's list,
        // including items the caller adds or removes itself.
        this.items = itemList;
    }

    @Override
    public RecentRemotesAdapter.RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved against the RecyclerView.
        // attachToRoot is false because RecyclerView attaches the view itself; passing true would
        // add it twice.
        View v = LayoutInflater.from(activity).inflate(R.layout.recent_added_list, parent, false);
        return new RecentRemotesAdapter.RecentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentRemotesAdapter.RecentViewHolder holder, int position) {
        // Every view state is set on each bind, because holders are recycled and would otherwise
        // show a previous row's icon.
        final Remote item = items.get(position);
        holder.nameView.setText(item.getName());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse. The stored hex string must be in
        // one of those forms, or binding this row fails.
        ImageViewCompat.setImageTintList(holder.brandIcon, ColorStateList.valueOf(Color.parseColor(item.getColorHex())));
        // getIconRes is used directly as a drawable resource id, so it must name a drawable that
        // exists in this build.
        holder.brandIcon.setImageResource((item.getIconRes()));
        // The comparison is against the four-letter text "null", not a Java null. That text and
        // every type other than IR get the Wi-Fi icon. For example, "ir" or "IR" shows the IR
        // icon, while "WIFI", "null" or "BT" show the Wi-Fi icon.
        if (!item.getType().equalsIgnoreCase("null")) {
            // Logged at debug level under tag ValNUll only when the type text is not "null".
            Log.d("ValNUll", item.getType());
            if (item.getType().equalsIgnoreCase("IR"))
                holder.typeIcon.setImageResource(R.drawable.ic_ir_tl);
            else
                holder.typeIcon.setImageResource(R.drawable.ic_wifi_tl);
        } else {
            // The same icon as the non-IR branch above, so this branch only differs in skipping
            // the log line.
            holder.typeIcon.setImageResource(R.drawable.ic_wifi_tl);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so removals made in the dialog are counted as soon as
        // notifyItemRemoved runs.
        return items.size();
    }


    /**
     * One holder per visible row. The whole row opens the remote through the ad flow, and the
     * delete icon opens the dialog. Neither listener stores a bound position, because positions
     * shift after deletions.
     */
    class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView deleteButton, brandIcon, typeIcon;
        // The remote of the row as it was when tapped, read again by the ad callback.
        private Remote tappedRemote;

        public RecentViewHolder(View view) {
            super(view);
            // These ids must exist in recent_added_list. findViewById returns null for a missing
            // id, and the delete listener below would then fail on a null view.
            nameView = (TextView) view.findViewById(R.id.ir_tv_name);
            deleteButton = (ImageView) view.findViewById(R.id.delete_ir);
            brandIcon = (ImageView) view.findViewById(R.id.iv_recent_added);
            typeIcon = (ImageView) view.findViewById(R.id.iv_ir_smart);
            // The holder itself handles row taps, so onClick below runs for taps anywhere on the
            // row that a child view does not consume.
            view.setOnClickListener(this);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than bind time, so after
                    // earlier rows are removed the dialog gets the row's current index. If the row
                    // is mid-removal the value is NO_POSITION (-1); items.get(-1) in the yes
                    // handler then throws into its catch and the dialog just closes.
                    RecentViewHolder.this.getOwner().showDeleteDialog(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The current index, not the index at bind time, since deletions shift later rows down
            // by one.
            int position = getAdapterPosition();
            // NO_POSITION (-1) means the holder is no longer tied to an adapter item, for example
            // during its removal animation, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            // The object is kept rather than the index because the ad can take a while to finish,
            // and the list may change in that time.
            tappedRemote = items.get(position);
            // Nothing opens until SplashAdManager calls the lambda back. If it never calls back,
            // the tap has no visible effect beyond the ad request.
            SplashAdManager.getInstance()
                .showSplash(activity, shown -> onAdFinished(shown));
        }

        private void onAdFinished(boolean shown) {
            // Only a shown ad resets the counter in AppPrefs to 0. When no ad was shown, the
            // counter is left as it was and the remote still opens.
            if (shown) {
                AppPrefs.getInstance(activity)
                    .setUserActionCounter(0);
            }
            // Nothing opens if the tapped remote was deleted in between.
            int position = items.indexOf(tappedRemote);
            // Only a non-negative index reaches openBrandRemote, which does no range check of its
            // own.
            if (position >= 0) selectItemAt(RecentRemotesAdapter.this, position);
        }

        /**
         * Returns the enclosing adapter, so the anonymous delete listener, where this means the
         * listener, can call the adapter's private dialog method explicitly.
         */
        final RecentRemotesAdapter getOwner() {
            return RecentRemotesAdapter.this;
        }
    }

    /**
     * Implemented by the activity that builds the adapter, since the constructor casts that
     * activity to this type.
     */
    public interface EmptyListListener {
        /**
         * Called once the last item has been removed, before notifyItemRemoved runs. It is called
         * again each time a later deletion leaves the list at size 0.
         */
        void onListEmpty();
    }

    /**
     * Static and package-private. It takes the adapter and index from the holder's ad callback and
     * hands them to the private openBrandRemote.
     */
    static void selectItemAt(RecentRemotesAdapter adapter, int position) {
        adapter.openBrandRemote(position);
    }

    /**
     * Starts the delete and returns at once. The caller removes the item from the list without
     * waiting, so the screen changes even if the database delete later fails.
     */
    private void deleteFromStorage(Remote remote) {
        // A local class may use the parameter remote because it is effectively final. Each call
        // builds a new task instance, which matters because an AsyncTask can be executed only
        // once.
        class DeleteTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs in doInBackground, so the database work happens off the UI thread. The DAO
                // receives the same Remote object that was read from the list before removal.
                RemoteDatabase.getInstance(activity).getAppDatabase()
                        .remoteDao().delete(remote);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Only calls super, so no UI step waits for the delete to finish.
                super.onPostExecute(result);
            }
        }
        // AsyncTask.execute runs tasks one after another on a shared background thread, so quick
        // repeated deletions are applied to the database in order.
        new DeleteTask().execute();
    }

    /**
     * position is captured when the dialog opens and used unchanged when yes is pressed. It is the
     * index the row held at tap time.
     */
    private void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.delete_dialog);
        // Sets the window to wrap its content, so the dialog's size comes from the delete_dialog
        // layout rather than the platform default width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        try {
            // A transparent window background lets the layout's own background shape show. Any
            // exception here is swallowed, so the dialog still works with the default background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }

        Button btn_yes;
        Button btn_no;

        // Both ids must exist in delete_dialog. A missing id gives null, and setting its click
        // listener below would then throw.
        btn_no = (Button) dialog.findViewById(R.id.delete_no);

        btn_yes = (Button) dialog.findViewById(R.id.delete_yes);


        // Removes the entry from storage, from the list and from the view, then closes the dialog.
        // Any exception along the way is swallowed, so the dialog still closes.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Read before remove so that the same object goes to the background delete.
                    // After removal, index position would point at the next remote.
                    final Remote remote = items.get(position);
                    // Started before the list changes. The background task holds its own reference
                    // to remote, so removing it from items does not affect the delete.
                    deleteFromStorage(remote);
                    // remove(int) removes by index. Example: with items [A, B, C] and position 1,
                    // B is removed and C moves to index 1.
                    items.remove(position);
                    // Example: with one remote left and position 0, the list drops to size 0, and
                    // the listener is told before the RecyclerView is notified.
                    if (items.size() <= 0) {
                        // A non-null activity cast in the constructor always gives a non-null
                        // listener, so this check only matters if a null activity was passed.
                        if (listener != null) {
                            listener.onListEmpty();
                        }
                    }
                    // Only this row is animated out; rows after it shift up one place. That shift
                    // is why holders read getAdapterPosition at click time.
                    RecentRemotesAdapter.this.notifyItemRemoved(position);


                } catch (Exception e) {
                }
                // Runs after success and after a swallowed exception alike, so the dialog never
                // stays open after yes.
                dialog.dismiss();
            }
        });
        // Closes the dialog without touching items, storage or the view.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is already showing from the earlier show call. Calling show again on a
        // showing dialog only brings its window to the front.
        dialog.show();
    }


    // Wi-Fi remotes open the network remote screen; IR remotes open the screen for their brand.
    private void openBrandRemote(int position) {
        // The index must be valid in items. onAdFinished checks for a negative value, and the list
        // has no entry past its end.
        final Remote remote = items.get(position);
        // Stored in the field and then used as the switch key, so the brand name at open time
        // decides the screen.
        selectedBrand = remote.getBrandName();

        // The match ignores case, so "wifi" or "Wifi" also count. Every other type, including "IR"
        // and the text "null", takes the brand switch. A row showing the Wi-Fi icon because its
        // type is "null" is therefore still routed by brand.
        if (remote.getType().equalsIgnoreCase("WIFI")) {
            // AddRemoteActivity.addRemoteFlag is set to true on every Wi-Fi open, and nothing in this class
            // resets it.
            AddRemoteActivity.addRemoteFlag = true;
            // Started from the activity's own context, so no new-task flag is needed. No extras
            // are passed, so the brand of a Wi-Fi remote is not handed to that screen.
            activity.startActivity(new Intent(activity, MainCoreActivity.class));
        } else {
            // A switch on a String uses equals, so a label matches only if the stored name is
            // identical, including case and spaces. A null brand name throws NullPointerException
            // at this line. Every case sends brand_name equal to its own label and showAd as true,
            // then breaks, so no case falls through.
            switch (selectedBrand) {
                case "AudioSonic":
                    // For labels routed to MainActST the target class is the same, so the
                    // brand_name extra is the only part of the Intent that differs between them.
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "AudioSonic")
                            .putExtra("showAd", true)

                    );
                    break;

                // The STB suffix does not decide routing. This label goes to MainActST like plain
                // TV names, while some other STB labels below go to screens of their own.
                case "EchoStar STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "EchoStar STB")
                            .putExtra("showAd", true)

                    );
                    break;

                case "OKI":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "OKI")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Comcast STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Comcast STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Chanllenger TV":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Chanllenger TV")
                            .putExtra("showAd", true)

                    );
                    break;
                case "PHILIPS":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "PHILIPS")
                            .putExtra("showAd", true)

                    );
                    break;
                case "GoldStar":
                    // Here a brand-specific class is the target, yet it still receives the same
                    // two extras. The brand_name it gets repeats what the class choice already
                    // fixed.
                    activity.startActivity(new Intent(activity, GOLD_STAR_MODELSST.class)
                            .putExtra("brand_name", "GoldStar")
                            .putExtra("showAd", true)

                    );
                    break;
                case "VU":
                    // A two-letter label still needs an exact match: an entry stored with a
                    // trailing space or in lower case skips this case and reaches default.
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "VU")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Venturer":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Venturer")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Magnavox":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Magnavox")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Medion TV":
                    activity.startActivity(new Intent(activity, Medion_TV_ModelsST.class)
                            .putExtra("brand_name", "Medion TV")
                            .putExtra("showAd", true)

                    );
                    break;
                case "BGH":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "BGH")
                            .putExtra("showAd", true)

                    );
                    break;
                case "GoldMaster STB":
                    activity.startActivity(new Intent(activity, GOLD_MASTER_STB_ModelsST.class)
                            .putExtra("brand_name", "GoldMaster STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Mitsai":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Mitsai")
                            .putExtra("showAd", true)

                    );
                    break;
                case "NFusion STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "NFusion STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Symphonic":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Symphonic")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Telefunken":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Telefunken")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Durabrand":
                    activity.startActivity(new Intent(activity, DURA_BRAND_ModelsST.class)
                            .putExtra("brand_name", "Durabrand")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Seiki":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Seiki")
                            .putExtra("showAd", true)

                    );
                    break;
                case "HiSense":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "HiSense")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Daewoo":
                    activity.startActivity(new Intent(activity, Daewoo_ModelsST.class)
                            .putExtra("brand_name", "Daewoo")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Haier":
                    activity.startActivity(new Intent(activity, Haier_ModelsST.class)
                            .putExtra("brand_name", "Haier")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Bush":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Bush")
                            .putExtra("showAd", true)

                    );
                    break;
                case "JVC":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "JVC")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Loewe":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Loewe")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Toshiba":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Toshiba")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Blaupunkt":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Blaupunkt")
                            .putExtra("showAd", true)

                    );
                    break;
                case "UMC":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "UMC")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Humax":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Humax")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Admiral":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Admiral")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Prima":
                    activity.startActivity(new Intent(activity, PRIMA_MODELSST.class)
                            .putExtra("brand_name", "Prima")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Fujitsu":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Fujitsu")
                            .putExtra("showAd", true)

                    );
                    break;
                case "NEXT STB":
                    activity.startActivity(new Intent(activity, Next_STB_ModelsST.class)
                            .putExtra("brand_name", "NEXT STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Promac":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Promac")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Viore":
                    activity.startActivity(new Intent(activity, VIORE_MODELSST.class)
                            .putExtra("brand_name", "Viore")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Sansui":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Sansui")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Wansa":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Wansa")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Acer":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Acer")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Niko":
                    activity.startActivity(new Intent(activity, Niko_TV_ModelsST.class)
                            .putExtra("brand_name", "Niko")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Elekta":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Elekta")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Skywirth":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Skywirth")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Nikai":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Nikai")
                            .putExtra("showAd", true)

                    );
                    break;
                case "TataSKY STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "TataSKY STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Colby":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Colby")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Sanyo":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Sanyo")
                            .putExtra("showAd", true)

                    );
                    break;
                case "SHARP":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "SHARP")
                            .putExtra("showAd", true)

                    );
                    break;
                case "AOC":
                    activity.startActivity(new Intent(activity, AOC_MODELSST.class)
                            .putExtra("brand_name", "AOC")
                            .putExtra("showAd", true)

                    );
                    break;
                case "BBK":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "BBK")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Mascom":
                    // A blank line inside the builder chain has no effect; the Intent still
                    // carries the same two extras as every other case.
                    activity.startActivity(new Intent(activity, Mascom_ModelsST.class)

                            .putExtra("brand_name", "Mascom")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Mitsubishi":
                    activity.startActivity(new Intent(activity, Mitsubishi_TVST.class)
                            .putExtra("brand_name", "Mitsubishi")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Mystery":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Mystery")
                            .putExtra("showAd", true)

                    );
                    break;
                case "ELENBERG":
                    activity.startActivity(new Intent(activity, MainActST.class)

                            .putExtra("brand_name", "ELENBERG")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Hyundai":
                    activity.startActivity(new Intent(activity, Hyundai_ModelsST.class)

                            .putExtra("brand_name", "Hyundai")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Telstra STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Telstra STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Condor":
                    activity.startActivity(new Intent(activity, MainActST.class)

                            .putExtra("brand_name", "Condor")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Hitachi":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Hitachi")
                            .putExtra("showAd", true)

                    );
                    break;
                case "SONY":
                    activity.startActivity(new Intent(activity, MainActST.class)

                            .putExtra("brand_name", "SONY")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Orange STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Orange STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Arcelik":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Arcelik")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Ilo":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Ilo")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Zenith":
                    activity.startActivity(new Intent(activity, ZENITH_MODELSST.class)
                            .putExtra("brand_name", "Zenith")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Orion":
                    activity.startActivity(new Intent(activity, Orion_ModelsST.class)
                            .putExtra("brand_name", "Orion")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Panasonic":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Panasonic")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Videocon STB":
                    activity.startActivity(new Intent(activity, VIDEOCON_STB_MODELSST.class)
                            .putExtra("brand_name", "Videocon STB")
                            .putExtra("showAd", true)

                    );
                    break;

                case "Horizon STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Horizon STB")
                            .putExtra("showAd", true)

                    );
                    break;
                // The slash in this label is ordinary text to the switch. It must appear in the
                // stored name exactly, and the extra carries it unchanged.
                case "Atlanta DTH/STB":
                    activity.startActivity(new Intent(activity, Atlanta_DTH_STB_ModelsST.class)
                            .putExtra("brand_name", "Atlanta DTH/STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Vizio":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Vizio")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Dell":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Dell")
                            .putExtra("showAd", true)

                    );
                    break;
                case "NEC":
                    activity.startActivity(new Intent(activity, NEC_ModelsST.class)
                            .putExtra("brand_name", "NEC")
                            .putExtra("showAd", true)

                    );
                    break;
                case "TCL":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "TCL")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Akai":
                    activity.startActivity(new Intent(activity, AkaiModelsST.class)
                            .putExtra("brand_name", "Akai")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Philco":
                    activity.startActivity(new Intent(activity, PHILCO_MODELSST.class)
                            .putExtra("brand_name", "Philco")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Element":
                    activity.startActivity(new Intent(activity, Elements_ModelsST.class)
                            .putExtra("brand_name", "Element")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Logik":
                    activity.startActivity(new Intent(activity, Logik_ModelsST.class)
                            .putExtra("brand_name", "Logik")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Polaroid":
                    activity.startActivity(new Intent(activity, POLAROID_ModelsST.class)
                            .putExtra("brand_name", "Polaroid")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Apex":
                    activity.startActivity(new Intent(activity, Apex_ModelsST.class)
                            .putExtra("brand_name", "Apex")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Insignia":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Insignia")
                            .putExtra("showAd", true)

                    );
                    break;
                case "RCA":
                    activity.startActivity(new Intent(activity, RCA_ModelsST.class)
                            .putExtra("brand_name", "RCA")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Funai":
                    activity.startActivity(new Intent(activity, Funai_ModelsST.class)
                            .putExtra("brand_name", "Funai")
                            .putExtra("showAd", true)

                    );
                    break;
                case "ASUS":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "ASUS")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Singer":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Singer")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Polytron":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Polytron")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Konka":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Konka")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Beko":
                    activity.startActivity(new Intent(activity, MainActST.class)

                            .putExtra("brand_name", "Beko")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Noblex":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Noblex")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Vivax":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Vivax")
                            .putExtra("showAd", true)

                    );
                    break;
                // This label and the similar TV label earlier are separate strings, so each stored
                // entry reaches only the case whose text it matches in full.
                case "Chanllenger STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Chanllenger STB")
                            .putExtra("showAd", true)
                    );
                    break;
                case "CCE":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "CCE")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Kolin":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Kolin")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Changhong":
                    activity.startActivity(new Intent(activity, Changhong_ModelsST.class)
                            .putExtra("brand_name", "Changhong")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Vestel":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Vestel")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Micromax":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Micromax")
                            .putExtra("showAd", true)

                    );

                    break;
                case "Isymphony":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Isymphony")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Sinotec":
                    activity.startActivity(new Intent(activity, SINOTEC_MODELSST.class)
                            .putExtra("brand_name", "Sinotec")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Shivaki":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Shivaki")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Proscan":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Proscan")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Dick Smith":
                    activity.startActivity(new Intent(activity, Dick_Smith_ModelsST.class)

                            .putExtra("brand_name", "Dick Smith")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Emerson":
                    activity.startActivity(new Intent(activity, Emerson_ModelsST.class)
                            .putExtra("brand_name", "Emerson")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Dynex":
                    activity.startActivity(new Intent(activity, Dynex_ModelsST.class)

                            .putExtra("brand_name", "Dynex")
                            .putExtra("showAd", true)

                    );
                    break;
                case "SEG":
                    activity.startActivity(new Intent(activity, SEG_MODELSST.class)
                            .putExtra("brand_name", "SEG")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Olevia":
                    activity.startActivity(new Intent(activity, Olevia_TV_ModelsST.class)
                            .putExtra("brand_name", "Olevia")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Rubin":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Rubin")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Saba":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Saba")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Technika":
                    activity.startActivity(new Intent(activity, TECHNIKA_MODELSST.class)
                            .putExtra("brand_name", "Technika")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Soniq":
                    activity.startActivity(new Intent(activity, SONIQ_MODELSST.class)
                            .putExtra("brand_name", "Soniq")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Sylvania":
                    activity.startActivity(new Intent(activity, SYLVANIA_MODELSST.class)
                            .putExtra("brand_name", "Sylvania")
                            .putExtra("showAd", true)

                    );
                    break;
                // This label is all lower case. Because matching is case-sensitive, a stored name
                // with a capital first letter does not match and falls through to default.
                case "wharfedale":
                    activity.startActivity(new Intent(activity, WHAR_FEDALE_MODELSST.class)
                            .putExtra("brand_name", "wharfedale")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Nexus":
                    activity.startActivity(new Intent(activity, Nexus_TV_ModelsST.class)
                            .putExtra("brand_name", "Nexus")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Bauhn":
                    activity.startActivity(new Intent(activity, Bauhn_ModelsST.class)

                            .putExtra("brand_name", "Bauhn")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Continental":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Continental")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Palsonic":
                    activity.startActivity(new Intent(activity, Palsonic_ModelsST.class)
                            .putExtra("brand_name", "Palsonic")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Pioneer":
                    activity.startActivity(new Intent(activity, Pioneer_ModelsST.class)
                            .putExtra("brand_name", "Pioneer")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Kogan":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Kogan")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Kendo":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Kendo")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Grundig":
                    activity.startActivity(new Intent(activity, Grundig_ModelsST.class)

                            .putExtra("brand_name", "Grundig")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Jensen":
                    activity.startActivity(new Intent(activity, Jensen_ModelsST.class)
                            .putExtra("brand_name", "Jensen")
                            .putExtra("showAd", true)

                    );
                    break;
                // This label and the one at 1095 are different strings, told apart only by the
                // trailing " 2". Both open MainActST, each with its own brand_name value.
                case "SAMSUNG":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "SAMSUNG")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Reliance STB":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Reliance STB")
                            .putExtra("showAd", true)

                    );
                    break;
                case "SAMSUNG 2":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "SAMSUNG 2")
                            .putExtra("showAd", true)

                    );
                    break;
                case "LG":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "LG")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Aiwa":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Aiwa")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Alba":
                    activity.startActivity(new Intent(activity, ALBA_MODELSST.class)
                            .putExtra("brand_name", "Alba")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Atec":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Atec")
                            .putExtra("showAd", true)

                    );
                    break;
                case "DEXP":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "DEXP")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Ecco":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Ecco")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Teac":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Teac")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Veon":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Veon")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Denon":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Denon")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Onida":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Onida")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Scott":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Scott")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Supra":
                    activity.startActivity(new Intent(activity, SUPRA_MODELSST.class)
                            .putExtra("brand_name", "Supra")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Thomson":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Thomson")
                            .putExtra("showAd", true)

                    );
                    break;
                case "Broksonic":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "Broksonic")
                            .putExtra("showAd", true)

                    );
                    break;
                case "AudioVox":
                    activity.startActivity(new Intent(activity, MainActST.class)
                            .putExtra("brand_name", "AudioVox")
                            .putExtra("showAd", true)

                    );
                    break;
                // Last listed label. A stored name missing from every case above, for example
                // after a typo, reaches default below.
                case "Westinghouse":
                    activity.startActivity(new Intent(activity, WESTING_HOUSE_MODELSST.class)
                            .putExtra("brand_name", "Westinghouse")
                            .putExtra("showAd", true)

                    );
                    break;
                // Catches every brand name not listed above. No screen is started, the remote
                // stays in the list, and the ad that ran before this call is not repeated.
                default:
                    // The message uses getBrandName again rather than selectedBrand; both hold the
                    // same value at this point.
                    Toast.makeText(activity,
                            remote.getBrandName()
                                    + " Comming Soon",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
