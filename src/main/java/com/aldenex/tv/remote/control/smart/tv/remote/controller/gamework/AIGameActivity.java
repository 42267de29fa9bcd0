package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import app.ir.support.AppPrefs;

/**
 * The OfflineGameActivity board against the phone. The player ("p1") plays the symbol "ps"
 * (0 cross, 1 circle) and moves first in every round; the phone answers half a second later.
 */
public class AIGameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The eight lines of three, as board indexes (cell tag - 1).
     */
    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    /**
     * The phone's preference when it can neither win nor block: centre, corners, then edges.
     */
    private static final int[] PREFERRED_CELLS = {4, 0, 2, 6, 8, 1, 3, 5, 7};

    private final ImageView[] cells = new ImageView[9];
    private final int[] board = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView playerImage, phoneImage;
    private TextView playerWinCountText, phoneWinCountText;
    private int playerSymbol, phoneSymbol;
    private int playerWins, phoneWins;
    private boolean gameRunning = true;
    private boolean phoneTurn;
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_offline_game);
        findViewById(R.id.banner_ad_container_id).setVisibility(View.GONE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        int[] cellIds = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8, R.id.img_9};
        for (int i = 0; i < 9; i++) {
            cells[i] = findViewById(cellIds[i]);
            cells[i].setOnClickListener(this);
        }
        playerImage = findViewById(R.id.player_one_img);
        phoneImage = findViewById(R.id.player_two_img);
        playerWinCountText = findViewById(R.id.player_one_win_count_txt);
        phoneWinCountText = findViewById(R.id.player_two_won_txt);
        ((TextView) findViewById(R.id.player_one_name_txt)).setText(getIntent().getStringExtra("p1"));
        ((TextView) findViewById(R.id.player_two_name_txt)).setText(R.string.game_phone);
        playerWinCountText.setText(String.valueOf(playerWins));
        phoneWinCountText.setText(String.valueOf(phoneWins));

        playerSymbol = getIntent().getIntExtra("ps", 0);
        phoneSymbol = 1 - playerSymbol;
        playerImage.setImageResource(iconOf(playerSymbol));
        phoneImage.setImageResource(iconOf(phoneSymbol));
        phoneImage.setAlpha(0.6f);

        findViewById(R.id.player_names_back_btn).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        showDialog(R.layout.quit_dialog, R.id.quit_btn, R.id.continue_btn, false);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int cell = Integer.parseInt(view.getTag().toString()) - 1;
        if (!gameRunning || phoneTurn || board[cell] != -1) return;
        play(cell, playerSymbol);
        if (gameRunning) {
            phoneTurn = true;
            handler.postDelayed(() -> {
                phoneTurn = false;
                play(pickPhoneMove(), phoneSymbol);
            }, 500);
        }
    }

    /**
     * Puts symbol on the cell, then ends the round on a completed line or a full board.
     */
    private void play(int cell, int symbol) {
        if (AppPrefs.getInstance(this).isVibrationOn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(200);
            }
        }
        board[cell] = symbol;
        cells[cell].setImageResource(iconOf(symbol));
        playerImage.setAlpha(symbol == playerSymbol ? 0.6f : 1.0f);
        phoneImage.setAlpha(symbol == playerSymbol ? 1.0f : 0.6f);

        for (int[] line : LINES) {
            if (board[line[0]] == symbol && board[line[1]] == symbol && board[line[2]] == symbol) {
                gameRunning = false;
                for (int c : line) {
                    cells[c].setBackgroundResource(symbol == 0 ? R.drawable.cross_background : R.drawable.circle_background);
                }
                if (symbol == playerSymbol) {
                    playerWins++;
                    playerWinCountText.setText(String.valueOf(playerWins));
                } else {
                    phoneWins++;
                    phoneWinCountText.setText(String.valueOf(phoneWins));
                }
                handler.postDelayed(() -> showWinDialog(symbol), 750);
                return;
            }
        }
        for (int value : board) {
            if (value == -1) return;
        }
        gameRunning = false;
        showDialog(R.layout.draw_dialog, R.id.offline_game_draw_quit_btn, R.id.offline_game_draw_continue_btn, true);
    }

    /**
     * Completes the phone's own line if it can, else blocks the player's, else takes the first free
     * cell of PREFERRED_CELLS.
     */
    private int pickPhoneMove() {
        for (int symbol : new int[]{phoneSymbol, playerSymbol}) {
            for (int[] line : LINES) {
                int count = 0, free = -1;
                for (int c : line) {
                    if (board[c] == symbol) count++;
                    else if (board[c] == -1) free = c;
                }
                if (count == 2 && free != -1) return free;
            }
        }
        for (int c : PREFERRED_CELLS) {
            if (board[c] == -1) return c;
        }
        return -1;
    }

    private void resetBoard() {
        for (int i = 0; i < 9; i++) {
            board[i] = -1;
            cells[i].setBackgroundResource(0);
            cells[i].setImageResource(0);
        }
        playerImage.setAlpha(1.0f);
        phoneImage.setAlpha(0.6f);
        gameRunning = true;
    }

    private void showWinDialog(int symbol) {
        Dialog dialog = showDialog(R.layout.celebrate_dialog, R.id.offline_game_quit_btn, R.id.offline_game_continue_btn, true);
        dialog.findViewById(R.id.container_1).setVisibility(View.VISIBLE);
        ((ImageView) dialog.findViewById(R.id.offline_game_player_img)).setImageResource(iconOf(symbol));
    }

    /**
     * Quit leaves the game; continue closes the dialog and, when newRound, clears the board.
     */
    private Dialog showDialog(int layout, int quitId, int continueId, boolean newRound) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(quitId).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.findViewById(continueId).setOnClickListener(v -> {
            dialog.dismiss();
            if (newRound) resetBoard();
        });
        dialog.show();
        return dialog;
    }

    private static int iconOf(int symbol) {
        return symbol == 0 ? R.drawable.game_cross_icon : R.drawable.game_circle_icon;
    }
}
