/*
 * Lists saved remotes in a RecyclerView, one row per Remote, showing its name and an icon chosen
 * from its type string. The adapter works directly on the list the host activity passes in, so
 * removals made here also change the host's list. A row tap stores the tapped Remote and asks
 * SplashAdManager to show a splash. Only in the ad callback is that Remote looked up again and
 * opened, either on the Wi-Fi screen or through the static brand table. A tap on the delete icon
 * starts a background database delete, drops the row at once and calls the host's onEmpty hook
 * when the list runs out.
 */
package melletra;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ir.support.AppPrefs;
import ads.interstitial.SplashAdManager;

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
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import java.util.List;

/**
 * Rows are bound by position into items, and getItemCount reads the live size, so the row count
 * follows every removal made through the delete button.
 */
public class MelleTraAdapter extends RecyclerView.Adapter<MelleTraAdapter.RecentViewHolder> {


    /**
     * Shared by reference with the caller: the constructor stores the list it receives, and the
     * delete handler removes from it directly. Any outside change to this list needs a matching
     * RecyclerView notify call, or the adapter positions no longer match the list.
     */
    private final List<Remote> items;
    /**
     * Serves as the context for inflation, preferences and the database. Every startActivity call
     * goes through it, and the constructor casts it to get the listener.
     */
    private final AppCompatActivity activity;
    /**
     * Holds the same object as activity after the cast. It is fixed at construction and is only
     * called from the delete handler.
     */
    private final OnListEmptyListener listener;
    /**
     * Overwritten on every tap with the tapped remote's brand name. It is only read inside
     * openBrandActivity.
     */
    private String selectedBrand;


    // Interface for listener
    public interface OnListEmptyListener {
        /**
         * Called synchronously inside the delete click, right after the last item leaves items and
         * before notifyItemRemoved runs. At that moment the host sees an empty list while the
         * RecyclerView has not yet been told about the removal.
         */
        void onEmpty();
    }

    // The activity must implement OnListEmptyListener
    public MelleTraAdapter(AppCompatActivity activity, List<Remote> items) {
        this.activity = activity;
        // The cast runs at construction, so an activity that does not implement
        // OnListEmptyListener fails here with ClassCastException rather than later during a
        // delete. A null activity casts to null and leaves listener null.
        this.listener = (OnListEmptyListener) activity; // Cast to OnListEmptyListener
        this.items = items;
    }

    // ViewHolder Class
    class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The three views are looked up once per holder and reused for every item this holder is
         * bound to later, so binding does no view lookups.
         */
        TextView nameText;
        ImageView deleteButton;
        ImageView typeIcon;  // Shows IR or Wi-Fi type
        // The remote of the row as it was when tapped, read again by the ad callback.
        private Remote tappedRemote;

        /**
         * Runs once per holder, from onCreateViewHolder. The listeners attached here read the
         * holder's position at click time through getAdapterPosition instead of keeping the
         * position it was bound with.
         */
        public RecentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ir_tv_name);
            deleteButton = itemView.findViewById(R.id.delete_ir);
            typeIcon = itemView.findViewById(R.id.iv_ir_wifi); // Initialize the ImageView

            // Taps on the row body go to onClick below. The delete icon has its own listener, so a
            // tap on it is handled there and does not open the remote.
            itemView.setOnClickListener(this);

            // The position is read when the button is clicked, not captured at bind time, because
            // earlier deletions shift the rows below them up by one.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition returns NO_POSITION (-1) when the holder is no longer
                        // tied to an item, for example just after its item was removed.
                        // items.get(-1) then throws, and the empty catch below turns the tap into
                        // a no-op before anything is deleted.
                        Remote currentRemote = items.get(getAdapterPosition());
                        // The database delete is only started here. It runs later on a worker
                        // thread and is not awaited, so the row disappears even if that delete has
                        // not finished yet. The surrounding try does not catch anything thrown
                        // inside it.
                        deleteRemoteInBackground(currentRemote);
                        // getAdapterPosition returns an int, so this calls List.remove(int) and
                        // removes by index, not by equality. The index still matches the one read
                        // above because the RecyclerView has not yet been notified of the change.
                        items.remove(getAdapterPosition());
                        // A list size is never negative, so this fires exactly when the removed
                        // item was the last one. With one row left, the size goes from 1 to 0 and
                        // onEmpty runs.
                        if (items.size() <= 0) {
                            if (listener != null)
                                listener.onEmpty(); // Notify on empty listener
                        }
                        // Example: with three rows and a tap on the middle one, position 1 is used
                        // for get, remove and notify alike. The list shrinks to two, and the row
                        // below moves up one place.
                        notifyItemRemoved(getAdapterPosition());
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        /**
         * Callback handed to SplashAdManager, whose flag tells whether an ad was shown. The remote
         * to open comes from tappedRemote rather than from a saved position, because the list may
         * change while the ad is on screen.
         */
        private void openAfterAd(boolean shown) {
            // Only an ad that was shown zeroes the action counter stored in AppPrefs. When the
            // flag is false, the counter keeps its value.
            if (shown) {
                // Reset the counter after an ad was shown
                AppPrefs.getInstance(activity).setUserActionCounter(0);
            }
            // The remote was taken when the row was tapped. Its current index is looked up here,
            // and nothing opens if it was deleted in between.
            int position = items.indexOf(tappedRemote);
            // indexOf compares with the equals method of Remote and returns the first match, so if
            // the list holds equal entries, the earliest of them is the one opened.
            if (position < 0) return;
            // The fresh index lets openBrandActivity read the same Remote back out of items.
            openBrandActivity(position);
        }


        @Override
        public void onClick(View v) {
            // The position is read at tap time. NO_POSITION means the holder is not tied to an
            // item, for instance during a removal, and the tap is dropped before any ad is
            // requested.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // A later tap on the same holder overwrites this field before an earlier tap's
            // callback runs, so that callback then opens the most recently tapped remote.
            tappedRemote = items.get(position);
            // Nothing opens at tap time. Opening happens only when SplashAdManager calls
            // openAfterAd, so if that callback never comes, the remote is never opened.
            SplashAdManager.getInstance().showSplash(activity, this::openAfterAd);
        }
    }

    // Background task for deleting remote
    private void deleteRemoteInBackground(final Remote remote) {
        // Declared as a local class so it can use the final remote parameter and the adapter's
        // activity. A new instance is made on every call because an AsyncTask instance can be
        // executed only once.
        class DeleteRemoteTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on AsyncTask's worker thread, which keeps database work off the main
                // thread. The activity is passed as the context to RemoteDatabase.getInstance.
                RemoteDatabase.getInstance(activity).getAppDatabase().remoteDao().delete(remote);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The list and the rows were already updated at tap time, so nothing on screen
                // depends on this delete completing.
                super.onPostExecute(aVoid);

            }
        }
        DeleteRemoteTask task = new DeleteRemoteTask();
        // execute() uses AsyncTask's default serial executor, so deletes started by quick
        // successive taps run one after another in tap order.
        task.execute();
    }

    // Open activity based on selected remote brand
    private void openBrandActivity(int position) {
        // The position must be a valid index in items. The caller passes the current index of
        // the tapped remote.
        Remote remote = items.get(position);
        // The brand name is stored before the type check, so the field is also set for Wi-Fi
        // remotes, where the name is not used.
        selectedBrand = remote.getBrandName();
        // Only the type string "WIFI", in any letter case, goes to the Wi-Fi screen. Every other
        // value goes to the IR brand table, including the string "null", which onBindViewHolder
        // shows with the Wi-Fi icon. getType must not return null, or equalsIgnoreCase throws
        // here.
        if (remote.getType().equalsIgnoreCase("WIFI")) {
            // addRemoteFlag is a static field on AddRemoteActivity, so this changes process-wide
            // state. It is set before the launch, and this code never resets it.
            AddRemoteActivity.addRemoteFlag = true;
            // MainCoreActivity is started without extras, so neither the remote's name nor its
            // brand is passed along.
            activity.startActivity(new Intent(activity, MainCoreActivity.class));
        } else {
            // Hands the brand name read above to the static table, which does the actual routing.
            openBrandActivity(activity, selectedBrand);
        }
    }

    /**
     * The IR brand table: opens the screen for a brand label. ST_Select_IR_TV_BrandST routes its
     * brand list through it too.
     */
    public static void openBrandActivity(AppCompatActivity activity, String selectedBrand) {
            // The switch on a String matches exactly: case and spaces matter, and a null name
            // throws NullPointerException. A brand name must be spelled exactly like one of these
            // labels, or the default branch runs.
            switch (selectedBrand) {
                // Each case builds an explicit Intent for one screen class, puts the matched label
                // under "brand_name" and true under "showAd", starts it and breaks. Without the
                // break, execution would fall into the next case and start a second screen.
                case "NEXT STB":
                    // Example: a stored name exactly equal to this label starts this models
                    // screen, with "brand_name" set to that same label and "showAd" true.
                    activity.startActivity(new Intent(activity, Next_STB_ModelsST.class).putExtra("brand_name", "NEXT STB").putExtra("showAd", true));
                    break;

                // Java forbids duplicate case labels in one switch, so each label maps to exactly
                // one screen, and the order of the cases does not change which branch runs.
                case "Jensen":
                    activity.startActivity(new Intent(activity, Jensen_ModelsST.class).putExtra("brand_name", "Jensen").putExtra("showAd", true));
                    break;

                // A long run of labels starting here all target MainActST. Since the class is the
                // same, the "brand_name" extra is the only thing that tells these intents apart.
                case "Mitsai":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Mitsai").putExtra("showAd", true));
                    break;

                case "Promac":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Promac").putExtra("showAd", true));
                    break;

                case "Singer":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Singer").putExtra("showAd", true));
                    break;

                case "Hitachi":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Hitachi").putExtra("showAd", true));
                    break;

                case "Skywirth":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Skywirth").putExtra("showAd", true));
                    break;

                case "Micromax":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Micromax").putExtra("showAd", true));
                    break;

                // This label interrupts the run with its own models class. Labels with a dedicated
                // class and labels sent to MainActST are mixed throughout the table.
                case "Technika":
                    activity.startActivity(new Intent(activity, TECHNIKA_MODELSST.class).putExtra("brand_name", "Technika").putExtra("showAd", true));
                    break;

                case "Isymphony":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Isymphony").putExtra("showAd", true));
                    break;

                case "Mystery":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Mystery").putExtra("showAd", true));
                    break;

                case "AudioSonic":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "AudioSonic").putExtra("showAd", true));
                    break;


                // Labels that contain a space, such as those ending in " STB", only match when the
                // stored name has that exact single space and suffix.
                case "Reliance STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Reliance STB").putExtra("showAd", true));
                    break;

                case "Shivaki":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Shivaki").putExtra("showAd", true));
                    break;

                case "Blaupunkt":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Blaupunkt").putExtra("showAd", true));
                    break;

                // This label differs from another one only by the trailing " 2". The two are
                // separate branches that send different "brand_name" values to the same class.
                case "SAMSUNG 2":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "SAMSUNG 2").putExtra("showAd", true));
                    break;

                case "Chanllenger TV":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Chanllenger TV").putExtra("showAd", true));
                    break;

                case "Chanllenger STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Chanllenger STB").putExtra("showAd", true));
                    break;

                case "Magnavox":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Magnavox").putExtra("showAd", true));
                    break;

                // Short labels like this are written in capitals, and the match is case-sensitive,
                // so a stored name written in mixed case reaches the default branch instead.
                case "LG":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "LG").putExtra("showAd", true));
                    break;

                case "VU":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "VU").putExtra("showAd", true));
                    break;

                case "BBK":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "BBK").putExtra("showAd", true));
                    break;

                case "BGH":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "BGH").putExtra("showAd", true));
                    break;

                case "CCE":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "CCE").putExtra("showAd", true));
                    break;

                case "Ilo":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Ilo").putExtra("showAd", true));
                    break;

                case "JVC":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "JVC").putExtra("showAd", true));
                    break;

                case "OKI":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "OKI").putExtra("showAd", true));
                    break;

                case "TCL":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "TCL").putExtra("showAd", true));
                    break;

                case "UMC":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "UMC").putExtra("showAd", true));
                    break;

                case "ASUS":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "ASUS").putExtra("showAd", true));
                    break;

                case "Acer":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Acer").putExtra("showAd", true));
                    break;

                case "Aiwa":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Aiwa").putExtra("showAd", true));
                    break;

                case "Atec":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Atec").putExtra("showAd", true));
                    break;

                case "Beko":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Beko").putExtra("showAd", true));
                    break;

                case "Bush":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Bush").putExtra("showAd", true));
                    break;

                case "DEXP":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "DEXP").putExtra("showAd", true));
                    break;

                case "Dell":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Dell").putExtra("showAd", true));
                    break;

                case "Ecco":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Ecco").putExtra("showAd", true));
                    break;

                // Some labels are fully upper case and others are only capitalized, so a stored
                // brand name has to follow whichever form the table uses for that brand.
                case "SONY":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "SONY").putExtra("showAd", true));
                    break;

                case "Saba":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Saba").putExtra("showAd", true));
                    break;

                case "Teac":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Teac").putExtra("showAd", true));
                    break;

                case "Veon":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Veon").putExtra("showAd", true));
                    break;

                case "Colby":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Colby").putExtra("showAd", true));
                    break;

                case "Denon":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Denon").putExtra("showAd", true));
                    break;

                case "Humax":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Humax").putExtra("showAd", true));
                    break;

                case "Kendo":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Kendo").putExtra("showAd", true));
                    break;

                case "Kogan":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Kogan").putExtra("showAd", true));
                    break;

                case "Kolin":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Kolin").putExtra("showAd", true));
                    break;

                case "Konka":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Konka").putExtra("showAd", true));
                    break;

                case "Loewe":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Loewe").putExtra("showAd", true));
                    break;

                case "Nikai":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Nikai").putExtra("showAd", true));
                    break;

                case "Onida":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Onida").putExtra("showAd", true));
                    break;

                case "SHARP":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "SHARP").putExtra("showAd", true));
                    break;

                case "Rubin":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Rubin").putExtra("showAd", true));
                    break;

                case "Sanyo":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Sanyo").putExtra("showAd", true));
                    break;

                case "Scott":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Scott").putExtra("showAd", true));
                    break;

                case "Seiki":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Seiki").putExtra("showAd", true));
                    break;

                case "Vivax":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Vivax").putExtra("showAd", true));
                    break;

                case "Vizio":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Vizio").putExtra("showAd", true));
                    break;

                case "Wansa":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Wansa").putExtra("showAd", true));
                    break;

                case "Comcast STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Comcast STB").putExtra("showAd", true));
                    break;

                case "PHILIPS":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "PHILIPS").putExtra("showAd", true));
                    break;

                case "NFusion STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "NFusion STB").putExtra("showAd", true));
                    break;

                case "Telefunken":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Telefunken").putExtra("showAd", true));
                    break;

                case "Thomson":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Thomson").putExtra("showAd", true));
                    break;

                case "Panasonic":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Panasonic").putExtra("showAd", true));
                    break;

                case "Continental":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Continental").putExtra("showAd", true));
                    break;

                case "Admiral":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Admiral").putExtra("showAd", true));
                    break;

                case "Toshiba":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Toshiba").putExtra("showAd", true));
                    break;

                case "Insignia":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Insignia").putExtra("showAd", true));
                    break;

                case "Polytron":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Polytron").putExtra("showAd", true));
                    break;

                case "Broksonic":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Broksonic").putExtra("showAd", true));
                    break;

                case "ELENBERG":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "ELENBERG").putExtra("showAd", true));
                    break;

                case "Telstra STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Telstra STB").putExtra("showAd", true));
                    break;

                case "Orange STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Orange STB").putExtra("showAd", true));
                    break;

                case "Arcelik":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Arcelik").putExtra("showAd", true));
                    break;

                case "AudioVox":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "AudioVox").putExtra("showAd", true));
                    break;

                case "Fujitsu":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Fujitsu").putExtra("showAd", true));
                    break;

                case "Proscan":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Proscan").putExtra("showAd", true));
                    break;

                case "Horizon STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Horizon STB").putExtra("showAd", true));
                    break;

                case "Symphonic":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Symphonic").putExtra("showAd", true));
                    break;

                case "Condor":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Condor").putExtra("showAd", true));
                    break;

                case "Elekta":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Elekta").putExtra("showAd", true));
                    break;

                case "Venturer":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Venturer").putExtra("showAd", true));
                    break;

                case "Noblex":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Noblex").putExtra("showAd", true));
                    break;

                // The switch compares whole strings, so this plain label and the one ending in "
                // 2" never match each other's names.
                case "SAMSUNG":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "SAMSUNG").putExtra("showAd", true));
                    break;

                case "TataSKY STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "TataSKY STB").putExtra("showAd", true));
                    break;

                // From here on, most labels have their own models class. The extras stay the same
                // as in the MainActST branches.
                case "Videocon STB":
                    activity.startActivity(new Intent(activity, VIDEOCON_STB_MODELSST.class).putExtra("brand_name", "Videocon STB").putExtra("showAd", true));
                    break;

                case "Sinotec":
                    activity.startActivity(new Intent(activity, SINOTEC_MODELSST.class).putExtra("brand_name", "Sinotec").putExtra("showAd", true));
                    break;

                case "Vestel":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Vestel").putExtra("showAd", true));
                    break;

                case "EchoStar STB":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "EchoStar STB").putExtra("showAd", true));
                    break;

                case "HiSense":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "HiSense").putExtra("showAd", true));
                    break;

                case "Hyundai":
                    activity.startActivity(new Intent(activity, Hyundai_ModelsST.class).putExtra("brand_name", "Hyundai").putExtra("showAd", true));
                    break;

                case "Changhong":
                    activity.startActivity(new Intent(activity, Changhong_ModelsST.class).putExtra("brand_name", "Changhong").putExtra("showAd", true));
                    break;

                case "Olevia":
                    activity.startActivity(new Intent(activity, Olevia_TV_ModelsST.class).putExtra("brand_name", "Olevia").putExtra("showAd", true));
                    break;

                case "Philco":
                    activity.startActivity(new Intent(activity, PHILCO_MODELSST.class).putExtra("brand_name", "Philco").putExtra("showAd", true));
                    break;

                case "Zenith":
                    activity.startActivity(new Intent(activity, ZENITH_MODELSST.class).putExtra("brand_name", "Zenith").putExtra("showAd", true));
                    break;

                case "Sansui":
                    activity.startActivity(new Intent(activity, MainActST.class).putExtra("brand_name", "Sansui").putExtra("showAd", true));
                    break;

                case "GoldStar":
                    activity.startActivity(new Intent(activity, GOLD_STAR_MODELSST.class).putExtra("brand_name", "GoldStar").putExtra("showAd", true));
                    break;

                case "AOC":
                    activity.startActivity(new Intent(activity, AOC_MODELSST.class).putExtra("brand_name", "AOC").putExtra("showAd", true));
                    break;

                // This is the only label in the table that starts with a lower-case letter, so a
                // capitalized spelling of the same name does not match it.
                case "wharfedale":
                    activity.startActivity(new Intent(activity, WHAR_FEDALE_MODELSST.class).putExtra("brand_name", "wharfedale").putExtra("showAd", true));
                    break;

                case "SEG":
                    activity.startActivity(new Intent(activity, SEG_MODELSST.class).putExtra("brand_name", "SEG").putExtra("showAd", true));
                    break;

                case "NEC":
                    activity.startActivity(new Intent(activity, NEC_ModelsST.class).putExtra("brand_name", "NEC").putExtra("showAd", true));
                    break;
                // Cases without a blank line between them behave the same way, and each still ends
                // at its own break.
                case "Bauhn":
                    activity.startActivity(new Intent(activity, Bauhn_ModelsST.class).putExtra("brand_name", "Bauhn").putExtra("showAd", true));
                    break;
                case "Durabrand":
                    activity.startActivity(new Intent(activity, DURA_BRAND_ModelsST.class).putExtra("brand_name", "Durabrand").putExtra("showAd", true));
                    break;

                case "Westinghouse":
                    activity.startActivity(new Intent(activity, WESTING_HOUSE_MODELSST.class).putExtra("brand_name", "Westinghouse").putExtra("showAd", true));
                    break;

                case "Supra":
                    activity.startActivity(new Intent(activity, SUPRA_MODELSST.class).putExtra("brand_name", "Supra").putExtra("showAd", true));
                    break;
                case "RCA":
                    activity.startActivity(new Intent(activity, RCA_ModelsST.class).putExtra("brand_name", "RCA").putExtra("showAd", true));
                    break;

                // The blank line before the break changes nothing, and the break still ends this
                // case.
                case "Dick Smith":
                    activity.startActivity(new Intent(activity, Dick_Smith_ModelsST.class).putExtra("brand_name", "Dick Smith").putExtra("showAd", true));

                    break;
                case "Palsonic":
                    activity.startActivity(new Intent(activity, Palsonic_ModelsST.class).putExtra("brand_name", "Palsonic").putExtra("showAd", true));

                    break;
                case "Niko":
                    activity.startActivity(new Intent(activity, Niko_TV_ModelsST.class).putExtra("brand_name", "Niko").putExtra("showAd", true));

                    break;

                case "Sylvania":
                    activity.startActivity(new Intent(activity, SYLVANIA_MODELSST.class).putExtra("brand_name", "Sylvania").putExtra("showAd", true));
                    break;

                case "Pioneer":
                    activity.startActivity(new Intent(activity, Pioneer_ModelsST.class).putExtra("brand_name", "Pioneer").putExtra("showAd", true));
                    break;

                case "Alba":
                    activity.startActivity(new Intent(activity, ALBA_MODELSST.class).putExtra("brand_name", "Alba").putExtra("showAd", true));

                    break;

                case "Grundig":
                    activity.startActivity(new Intent(activity, Grundig_ModelsST.class).putExtra("brand_name", "Grundig").putExtra("showAd", true));
                    break;

                case "Element":
                    activity.startActivity(new Intent(activity, Elements_ModelsST.class).putExtra("brand_name", "Element").putExtra("showAd", true));

                    break;
                case "Polaroid":
                    activity.startActivity(new Intent(activity, POLAROID_ModelsST.class).putExtra("brand_name", "Polaroid").putExtra("showAd", true));

                    break;

                case "Logik":
                    activity.startActivity(new Intent(activity, Logik_ModelsST.class).putExtra("brand_name", "Logik").putExtra("showAd", true));

                    break;

                case "Emerson":
                    activity.startActivity(new Intent(activity, Emerson_ModelsST.class).putExtra("brand_name", "Emerson").putExtra("showAd", true));
                    break;

                case "Mascom":
                    activity.startActivity(new Intent(activity, Mascom_ModelsST.class).putExtra("brand_name", "Mascom").putExtra("showAd", true));
                    break;
                case "Medion TV":
                    activity.startActivity(new Intent(activity, Medion_TV_ModelsST.class).putExtra("brand_name", "Medion TV").putExtra("showAd", true));
                    break;
                case "Nexus":
                    activity.startActivity(new Intent(activity, Nexus_TV_ModelsST.class).putExtra("brand_name", "Nexus").putExtra("showAd", true));
                    break;
                // The slash in this label is an ordinary character and is matched literally, like
                // every other character.
                case "Atlanta DTH/STB":
                    activity.startActivity(new Intent(activity, Atlanta_DTH_STB_ModelsST.class).putExtra("brand_name", "Atlanta DTH/STB").putExtra("showAd", true));
                    break;
                case "Dynex":
                    activity.startActivity(new Intent(activity, Dynex_ModelsST.class).putExtra("brand_name", "Dynex").putExtra("showAd", true));
                    break;
                case "Apex":
                    activity.startActivity(new Intent(activity, Apex_ModelsST.class).putExtra("brand_name", "Apex").putExtra("showAd", true));
                    break;
                case "Funai":
                    activity.startActivity(new Intent(activity, Funai_ModelsST.class).putExtra("brand_name", "Funai").putExtra("showAd", true));
                    break;
                case "Mitsubishi":
                    activity.startActivity(new Intent(activity, Mitsubishi_TVST.class).putExtra("brand_name", "Mitsubishi").putExtra("showAd", true));
                    break;
                case "Haier":
                    activity.startActivity(new Intent(activity, Haier_ModelsST.class).putExtra("brand_name", "Haier").putExtra("showAd", true));
                    break;
                case "Akai":
                    activity.startActivity(new Intent(activity, AkaiModelsST.class).putExtra("brand_name", "Akai").putExtra("showAd", true));
                    break;
                case "Orion":
                    activity.startActivity(new Intent(activity, Orion_ModelsST.class).putExtra("brand_name", "Orion").putExtra("showAd", true));
                    break;
                case "Prima":
                    activity.startActivity(new Intent(activity, PRIMA_MODELSST.class).putExtra("brand_name", "Prima").putExtra("showAd", true));
                    break;
                case "Soniq":
                    activity.startActivity(new Intent(activity, SONIQ_MODELSST.class).putExtra("brand_name", "Soniq").putExtra("showAd", true));
                    break;
                case "Viore":
                    activity.startActivity(new Intent(activity, VIORE_MODELSST.class).putExtra("brand_name", "Viore").putExtra("showAd", true));
                    break;
                case "Daewoo":
                    activity.startActivity(new Intent(activity, Daewoo_ModelsST.class).putExtra("brand_name", "Daewoo").putExtra("showAd", true));
                    break;
                // This is the last labelled case. A name not found above, including one with extra
                // spaces or different letter case, falls through to default.
                case "GoldMaster STB":
                    activity.startActivity(new Intent(activity, GOLD_MASTER_STB_ModelsST.class).putExtra("brand_name", "GoldMaster STB").putExtra("showAd", true));
                    break;
                // Reached for any non-null name that no label matches. The name is shown in a
                // short Toast followed by a fixed message, and no screen starts.
                default:
                    // The Toast uses the activity as its context, and show() only queues it, so
                    // the method returns right away without starting any screen.
                    Toast.makeText(activity, selectedBrand + " Comming Soon", Toast.LENGTH_SHORT).show();
                    break;

            }
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so that the layout's own LayoutParams resolve against it.
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.recent_ir_list, parent, false);
        // Each new holder wires its click listeners once in its constructor, so binding never adds
        // listeners.
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {
        // The position comes from the RecyclerView and indexes items directly. The only removal
        // this adapter makes is followed by notifyItemRemoved, which keeps the two in step.
        Remote remote = items.get(position);
        holder.nameText.setText(remote.getName());
        // The string "null", in any case, is checked first and gets the Wi-Fi icon. A real null
        // from getType would throw here instead.
        if (remote.getType().equalsIgnoreCase("null")) {
            holder.typeIcon.setImageResource(R.drawable.ic_wifi_tl); // Wi-Fi icon
        } else {
            // Only "IR", in any case, gets the IR icon. For example, "ir" gets the IR icon, while
            // "WIFI", "null" or any other text gets the Wi-Fi icon.
            if (remote.getType().equalsIgnoreCase("IR")) {
                holder.typeIcon.setImageResource(R.drawable.ic_ir_tl); // IR icon
            } else {
                // Every branch sets an image, so a recycled holder never keeps the icon of the
                // item it showed before.
                holder.typeIcon.setImageResource(R.drawable.ic_wifi_tl); // Wi-Fi icon
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so after a delete the count drops by one,
        // matching the notifyItemRemoved call.
        return items.size();
    }
}
