package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * The OfflineGameActivity board against the phone. The player ("p1") plays the symbol "ps"
 * (0 cross, 1 circle) and moves first in every round; the phone answers half a second later.
 */
public class AIGameActivity extends OfflineGameActivity {
    /**
     * The eight lines of three, as board indexes (cell tag - 1).
     */
    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    /**
     * The phone's preference when it can neither win nor block: centre, corners, then edges.
     */
    private static final int[] PREFERRED_CELLS = {4, 0, 2, 6, 8, 1, 3, 5, 7};
    private static final int[] CELL_IDS = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8, R.id.img_9};

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.player_two_name_txt)).setText(R.string.game_phone);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (currentTurn != playerSymbol) return;
        move(view);
        if (gameRunning && currentTurn != playerSymbol) {
            handler.postDelayed(() -> move(findViewById(CELL_IDS[pickPhoneMove()])), 500);
        }
    }

    /**
     * Plays the due symbol on the cell; a move that ends the round leaves the player due first.
     */
    private void move(View cell) {
        super.onClick(cell);
        if (!gameRunning) {
            currentTurn = playerSymbol;
            findViewById(R.id.player_one_img).setAlpha(1.0f);
            findViewById(R.id.player_two_img).setAlpha(0.6f);
        }
    }

    /**
     * Completes the phone's own line if it can, else blocks the player's, else takes the first free
     * cell of PREFERRED_CELLS.
     */
    private int pickPhoneMove() {
        for (int symbol : new int[]{1 - playerSymbol, playerSymbol}) {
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
}
