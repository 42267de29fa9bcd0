/*
 * Plays the tic-tac-toe screens under Robolectric: the menu path that collects names and a symbol
 * and hands them to either game, rounds of the two-player game, and a round against the phone.
 * Cells are found by view tags "1" to "9", numbered left to right and top to bottom as the lines
 * in the comments show, and result dialogs appear only after a delay, so dialogAfterDelay idles
 * the main looper 800 ms before taking the latest dialog. Names travel as extras p1 and p2, and ps
 * holds the chosen symbol, 1 after picking circle and 0 when the AI screen continues with no pick.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ir.support.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(Activity game, int... tags) {
        for (int tag : tags) {
            // findViewWithTag searches the whole window, and a missing tag gives a
            // NullPointerException at performClick.
            game.getWindow().getDecorView().findViewWithTag(String.valueOf(tag)).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialogAfterDelay() {
        // Advancing 800 ms of main-looper time lets the delayed result dialog show before it is
        // fetched.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuLeadsThroughNamesAndSymbolToBothGames() {
        GameMainActivity menu = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        menu.findViewById(R.id.btn_choice2_offline_menu).performClick();
        Intent toNames = next(menu);
        WithFriendNameActivity names = Robolectric.buildActivity(WithFriendNameActivity.class, toNames).setup().get();
        ((EditText) names.findViewById(R.id.player_one_name_et)).setText("Ann");
        ((EditText) names.findViewById(R.id.player_two_name_et)).setText("Bob");
        names.findViewById(R.id.player_names_continue_btn).performClick();
        ChooseSymbolActivity symbol = Robolectric.buildActivity(ChooseSymbolActivity.class, next(names)).setup().get();
        symbol.findViewById(R.id.pick_side_circle_img).performClick();
        symbol.findViewById(R.id.pick_side_continue_btn).performClick();
        Intent toGame = next(symbol);
        assertEquals(OfflineGameActivity.class.getName(), toGame.getComponent().getClassName());
        assertEquals("Ann", toGame.getStringExtra("p1"));
        assertEquals("Bob", toGame.getStringExtra("p2"));
        // Picking the circle image yields ps 1.
        assertEquals(1, toGame.getIntExtra("ps", -1));

        menu.findViewById(R.id.btn_choice1_offline_menu).performClick();
        AIPlayerNameActivity aiName = Robolectric.buildActivity(AIPlayerNameActivity.class, next(menu)).setup().get();
        ((EditText) aiName.findViewById(R.id.ai_player_name_et)).setText("Cy");
        aiName.findViewById(R.id.ai_player_name_continue_btn).performClick();
        AIChooseSymbolActivity aiSymbol = Robolectric.buildActivity(AIChooseSymbolActivity.class, next(aiName)).setup().get();
        aiSymbol.findViewById(R.id.ai_pick_side_continue_btn).performClick();
        Intent toAiGame = next(aiSymbol);
        assertEquals(AIGameActivity.class.getName(), toAiGame.getComponent().getClassName());
        assertEquals("Cy", toAiGame.getStringExtra("p1"));
        // The AI path continues without a pick and passes ps 0.
        assertEquals(0, toAiGame.getIntExtra("ps", -1));
    }

    @Test
    public void twoPlayerGameCountsEveryWinThenDrawsAndQuits() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Vibration is turned on so the win can be checked through the Vibrator shadow; it is
        // turned off again at the end of the test.
        AppPrefs.getInstance(context).setVibrationOn(true);
        Intent intent = new Intent(context, OfflineGameActivity.class)
                .putExtra("p1", "Ann").putExtra("p2", "Bob").putExtra("ps", 1);
        OfflineGameActivity game = Robolectric.buildActivity(OfflineGameActivity.class, intent).setup().get();
        assertEquals("Ann", text(game, R.id.player_one_name_txt));

        // Ann (circle) moves first and takes the top row.
        tap(game, 1, 4, 2, 5, 3);
        // The winning move set the vibrator going.
        assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Dialog won = dialogAfterDelay();
        assertTrue(won.isShowing());
        // Circle took 1, 2, 3 and cross 4, 5, so Ann's count becomes 1.
        assertEquals("1", text(game, R.id.player_one_win_count_txt));
        won.findViewById(R.id.offline_game_continue_btn).performClick();

        // Bob (cross) is due; Ann takes the left column for a second win.
        tap(game, 2, 1, 3, 4, 5, 7);
        // Cross takes 2, 3, 5 and circle 1, 4, 7; cross has no line, so only Ann scores, her count
        // reaching 2 while Bob's stays 0.
        dialogAfterDelay().findViewById(R.id.offline_game_continue_btn).performClick();
        assertEquals("2", text(game, R.id.player_one_win_count_txt));
        assertEquals("0", text(game, R.id.player_two_won_txt));

        // Circle is due: a full board with no line.
        tap(game, 1, 2, 3, 5, 4, 6, 8, 7, 9);
        // Circle ends with 1, 3, 4, 8, 9 and cross with 2, 5, 6, 7; neither holds a line, so the
        // draw dialog is already showing without idling and the count is unchanged.
        Dialog draw = ShadowDialog.getLatestDialog();
        assertTrue(draw.isShowing());
        draw.findViewById(R.id.offline_game_draw_continue_btn).performClick();
        assertEquals("2", text(game, R.id.player_one_win_count_txt));

        game.onBackPressed();
        // Back brings up a quit dialog, and its quit button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_btn).performClick();
        assertTrue(game.isFinishing());
        AppPrefs.getInstance(context).setVibrationOn(false);
    }

    @Test
    public void aMoveThatCompletesTwoLinesIsOneWin() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OfflineGameActivity.class)
                .putExtra("p1", "Ann").putExtra("p2", "Bob").putExtra("ps", 1);
        OfflineGameActivity game = Robolectric.buildActivity(OfflineGameActivity.class, intent).setup().get();

        // Ann (circle) holds the four corners; the centre completes both diagonals.
        tap(game, 1, 2, 9, 4, 3, 8, 7, 6, 5);
        // Circle holds 1, 3, 7, 9 and then 5, cross 2, 4, 6, 8; the single move at 5 makes two
        // lines, yet the count rises only to 1.
        assertTrue(dialogAfterDelay().isShowing());
        assertEquals("1", text(game, R.id.player_one_win_count_txt));

        // Back on the win dialog, then on the draw dialog, starts the next round as continue does.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Idling lets the new round start before the next taps.
        ShadowLooper.idleMainLooper();
        tap(game, 1, 2, 3, 5, 4, 6, 8, 7, 9);
        Dialog draw = ShadowDialog.getLatestDialog();
        assertTrue(draw.isShowing());
        draw.onBackPressed();
        ShadowLooper.idleMainLooper();
        // After the draw is left with back, the first tap at 5 draws a circle, so circle opens
        // that round.
        tap(game, 5);
        assertEquals(R.drawable.game_circle_icon,
                shadowOf(((android.widget.ImageView) game.findViewById(R.id.img_5)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void phoneBlocksAndLosesToADoubleThreat() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AIGameActivity.class)
                .putExtra("p1", "Cy").putExtra("ps", 0);
        AIGameActivity game = Robolectric.buildActivity(AIGameActivity.class, intent).setup().get();

        tap(game, 1);          // phone takes the centre
        // The phone answers after a delay, so 600 ms of looper time passes before each next tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(game, 9);          // phone takes a corner (3)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(game, 7);          // blocks 3-5-7; phone blocks 7-8-9 at 8
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(game, 4);          // 1-4-7
        // The player now holds 1, 4, 7, 9 and wins by the left column; the phone's block at 8 left
        // that second threat open.
        Dialog won = dialogAfterDelay();

        assertTrue(won.isShowing());
        assertEquals("1", text(game, R.id.player_one_win_count_txt));
        assertEquals("0", text(game, R.id.player_two_won_txt));
        // The phone's mark at 8 is a circle, so with ps 0 the player plays cross and the phone
        // circle.
        assertEquals(R.drawable.game_circle_icon,
                shadowOf(((android.widget.ImageView) game.findViewById(R.id.img_8)).getDrawable()).getCreatedFromResId());
    }
}
