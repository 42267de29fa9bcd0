/*
 * Runs a local two-player tic-tac-toe round on a 3x3 grid and keeps a running win tally for the
 * two named players. Each cell tap goes through onClick, which writes the current symbol into the
 * board array, swaps the turn, then calls checkWinner and, only if no line was completed,
 * checkDraw. A win or draw clears gameRunning, which blocks taps until resetBoard restores it from
 * the result dialog. Player names and player one's symbol come from the "p1", "p2" and "ps" intent
 * extras, and the tallies live only in this activity instance.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import app.ir.support.AppPrefs;

public class OfflineGameActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    /**
     * onClick finds a cell's board index from the tapped view's tag, not from these fields, so
     * each cell's tag must hold its own number from 1 to 9.
     */
    private ImageView boardCell1, boardCell2, boardCell3, boardCell4, boardCell5, boardCell6, boardCell7, boardCell8, boardCell9;
    private ImageView backButton, playerOneImage, playerTwoImage;
    private TextView playerOneNameText, playerTwoNameText, playerOneWinCountText, playerTwoWinCountText;
    private String playerOneName, playerTwoName;
    /**
     * Each dialog is created once in onCreate and reused; its show method re-applies the layout
     * and the listeners every time it opens.
     */
    Dialog celebrateDialog, drawDialog, quitDialog;
    Vibrator vibrator;
    /**
     * crossTurn and circleTurn are the two symbol codes. They are stored in board cells, held in
     * currentTurn and previousTurn, and compared with playerSymbol.
     */
    int crossTurn = 0;
    int circleTurn = 1;
    /**
     * One entry per cell: -1 is empty, 0 is cross and 1 is circle. The index is the cell number
     * minus one.
     */
    int[] board = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
    int playerOneWins = 0;
    int playerTwoWins = 0;
    /**
     * Cleared on a win or draw so that taps are ignored while the result is shown; only resetBoard
     * sets it back to true.
     */
    boolean gameRunning = true;  // if game is running
    /**
     * The symbol that made the latest move; checkWinner credits a completed line to it.
     */
    int previousTurn;
    int currentTurn; // 0 for cross(x) and 1 for circle(0)
    /**
     * Player one's symbol from the "ps" extra. With 0, player one is cross and player two is
     * circle; with 1 it is the reverse. It decides which win counter and which avatar change.
     */
    int playerSymbol;

    /**
     * Asks whether to leave mid-game. Unlike the result dialogs it sets no cancel listener and
     * leaves gameRunning untouched, so closing it returns to the board as it was.
     */
    private void showQuitDialog() {
        quitDialog.setContentView(R.layout.quit_dialog);
        quitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        quitDialog.setCanceledOnTouchOutside(false);
        Button quitButton = quitDialog.findViewById(R.id.quit_btn);
        Button continueButton = quitDialog.findViewById(R.id.continue_btn);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
                OfflineGameActivity.this.finish();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
            }
        });
        quitDialog.show();
    }

    private void showDrawDialog() {
        drawDialog.setContentView(R.layout.draw_dialog);
        drawDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        drawDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog, for example with the back key, starts a new round just as the
        // continue button does; outside touches are turned off on the line above.
        drawDialog.setOnCancelListener(dialog -> resetBoard());
        Button quitButton = drawDialog.findViewById(R.id.offline_game_draw_quit_btn);
        Button continueButton = drawDialog.findViewById(R.id.offline_game_draw_continue_btn);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawDialog.dismiss();
                OfflineGameActivity.this.finish();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawDialog.dismiss();
                resetBoard();
            }
        });
        drawDialog.show();
    }

    /**
     * Clears the array and both the icon and the winning-line background of all nine cells, then
     * re-enables taps. currentTurn and previousTurn are left as they are, so the next round opens
     * with the symbol after the last move: a round that ends in a cross win starts the next one
     * with circle.
     */
    private void resetBoard() {
        for (int j = 0; j <= 8; j++) {
            board[j] = -1;
        }
        boardCell1.setBackgroundResource(0);
        boardCell2.setBackgroundResource(0);
        boardCell3.setBackgroundResource(0);
        boardCell4.setBackgroundResource(0);
        boardCell5.setBackgroundResource(0);
        boardCell6.setBackgroundResource(0);
        boardCell7.setBackgroundResource(0);
        boardCell8.setBackgroundResource(0);
        boardCell9.setBackgroundResource(0);
        boardCell1.setImageResource(0);
        boardCell2.setImageResource(0);
        boardCell3.setImageResource(0);
        boardCell4.setImageResource(0);
        boardCell5.setImageResource(0);
        boardCell6.setImageResource(0);
        boardCell7.setImageResource(0);
        boardCell8.setImageResource(0);
        boardCell9.setImageResource(0);
        gameRunning = true;
    }

    /**
     * Shows the result dialog for a win. win is the winning symbol code: 0 picks the cross icon, 1
     * the circle icon, and any other value leaves the icon as laid out.
     */
    private void showWinDialog(int win) {
        celebrateDialog.setContentView(R.layout.celebrate_dialog);
        celebrateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        celebrateDialog.setCanceledOnTouchOutside(false);
        // As in the draw dialog, cancelling starts a new round, the same as pressing continue.
        celebrateDialog.setOnCancelListener(dialog -> resetBoard());
        LinearLayout container_1 = celebrateDialog.findViewById(R.id.container_1);
        Button quitButton = celebrateDialog.findViewById(R.id.offline_game_quit_btn);
        Button continueButton = celebrateDialog.findViewById(R.id.offline_game_continue_btn);
        ImageView playerImageView = celebrateDialog.findViewById(R.id.offline_game_player_img);
        container_1.setVisibility(View.VISIBLE);

        if (win == 0) {
            playerImageView.setImageResource(R.drawable.game_cross_icon);
        } else if (win == 1) {
            playerImageView.setImageResource(R.drawable.game_circle_icon);
        }
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                celebrateDialog.dismiss();
                OfflineGameActivity.this.finish();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                celebrateDialog.dismiss();
                resetBoard();
            }
        });
        celebrateDialog.show();
    }

    private void checkWinner() {
        // The eight lines of three, written as 1-based cell numbers: three rows, three columns and
        // the two diagonals.
        int[][] winCombinations = new int[][]{new int[]{1, 2, 3}, new int[]{4, 5, 6}, new int[]{7, 8, 9}, new int[]{1, 4, 7}, new int[]{2, 5, 8}, new int[]{3, 6, 9}, new int[]{1, 5, 9}, new int[]{3, 5, 7}};

        for (int i = 0; i < 8; i++) {
            int index1 = winCombinations[i][0];
            int index2 = winCombinations[i][1];
            int index3 = winCombinations[i][2];

            // Subtracting one maps cell numbers onto board indexes; for example, the diagonal {3,
            // 5, 7} reads board[2], board[4] and board[6].
            int first = board[index1 - 1];
            int second = board[index2 - 1];
            int third = board[index3 - 1];

            // A line counts only when all three entries match and are not the empty marker -1, so
            // an empty row never wins.
            if (first == second && second == third && first != -1) {
                // The win goes to whoever moved last, because onClick sets previousTurn just
                // before calling this method.
                if (previousTurn == crossTurn) {
                    // Cross belongs to player one when playerSymbol is 0 and to player two when it
                    // is 1.
                    if (playerSymbol == 0) {
                        playerOneWins++;
                        playerOneWinCountText.setText(String.valueOf(playerOneWins));
                    }
                    if (playerSymbol == 1) {
                        playerTwoWins++;
                        playerTwoWinCountText.setText(String.valueOf(playerTwoWins));
                    }
                    // The index triple names the completed line, and its three cells get the cross
                    // highlight.
                    if (index1 == 1 && index2 == 2 && index3 == 3) {
                        boardCell1.setBackgroundResource(R.drawable.cross_background);
                        boardCell2.setBackgroundResource(R.drawable.cross_background);
                        boardCell3.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 4 && index2 == 5 && index3 == 6) {
                        boardCell4.setBackgroundResource(R.drawable.cross_background);
                        boardCell5.setBackgroundResource(R.drawable.cross_background);
                        boardCell6.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 7 && index2 == 8 && index3 == 9) {
                        boardCell7.setBackgroundResource(R.drawable.cross_background);
                        boardCell8.setBackgroundResource(R.drawable.cross_background);
                        boardCell9.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 1 && index2 == 4 && index3 == 7) {
                        boardCell1.setBackgroundResource(R.drawable.cross_background);
                        boardCell4.setBackgroundResource(R.drawable.cross_background);
                        boardCell7.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 2 && index2 == 5 && index3 == 8) {
                        boardCell2.setBackgroundResource(R.drawable.cross_background);
                        boardCell5.setBackgroundResource(R.drawable.cross_background);
                        boardCell8.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 3 && index2 == 6 && index3 == 9) {
                        boardCell3.setBackgroundResource(R.drawable.cross_background);
                        boardCell6.setBackgroundResource(R.drawable.cross_background);
                        boardCell9.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 1 && index2 == 5 && index3 == 9) {
                        boardCell1.setBackgroundResource(R.drawable.cross_background);
                        boardCell5.setBackgroundResource(R.drawable.cross_background);
                        boardCell9.setBackgroundResource(R.drawable.cross_background);
                    } else if (index1 == 3 && index2 == 5 && index3 == 7) {
                        boardCell3.setBackgroundResource(R.drawable.cross_background);
                        boardCell5.setBackgroundResource(R.drawable.cross_background);
                        boardCell7.setBackgroundResource(R.drawable.cross_background);
                    }
                    // The dialog opens after a 750 ms delay so the highlighted line stays visible
                    // first. Taps during the wait are already blocked, because gameRunning is
                    // cleared right after the delay is posted.
                    Handler handler = new Handler();
                    boolean vibrationEnabled = AppPrefs.getInstance(this).isVibrationOn();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showWinDialog(0);
                        }
                    }, 750);
                } else if (previousTurn == circleTurn) {
                    // Circle belongs to player two when playerSymbol is 0 and to player one when
                    // it is 1, the reverse of the cross branch.
                    if (playerSymbol == 0) {
                        playerTwoWins++;
                        playerTwoWinCountText.setText(String.valueOf(playerTwoWins));
                    }
                    if (playerSymbol == 1) {
                        playerOneWins++;
                        playerOneWinCountText.setText(String.valueOf(playerOneWins));
                    }
                    // This uses the same line-to-cells mapping as the cross branch, with the
                    // circle highlight.
                    if (index1 == 1 && index2 == 2 && index3 == 3) {
                        boardCell1.setBackgroundResource(R.drawable.circle_background);
                        boardCell2.setBackgroundResource(R.drawable.circle_background);
                        boardCell3.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 4 && index2 == 5 && index3 == 6) {
                        boardCell4.setBackgroundResource(R.drawable.circle_background);
                        boardCell5.setBackgroundResource(R.drawable.circle_background);
                        boardCell6.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 7 && index2 == 8 && index3 == 9) {
                        boardCell7.setBackgroundResource(R.drawable.circle_background);
                        boardCell8.setBackgroundResource(R.drawable.circle_background);
                        boardCell9.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 1 && index2 == 4 && index3 == 7) {
                        boardCell1.setBackgroundResource(R.drawable.circle_background);
                        boardCell4.setBackgroundResource(R.drawable.circle_background);
                        boardCell7.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 2 && index2 == 5 && index3 == 8) {
                        boardCell2.setBackgroundResource(R.drawable.circle_background);
                        boardCell5.setBackgroundResource(R.drawable.circle_background);
                        boardCell8.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 3 && index2 == 6 && index3 == 9) {
                        boardCell3.setBackgroundResource(R.drawable.circle_background);
                        boardCell6.setBackgroundResource(R.drawable.circle_background);
                        boardCell9.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 1 && index2 == 5 && index3 == 9) {
                        boardCell1.setBackgroundResource(R.drawable.circle_background);
                        boardCell5.setBackgroundResource(R.drawable.circle_background);
                        boardCell9.setBackgroundResource(R.drawable.circle_background);
                    } else if (index1 == 3 && index2 == 5 && index3 == 7) {
                        boardCell3.setBackgroundResource(R.drawable.circle_background);
                        boardCell5.setBackgroundResource(R.drawable.circle_background);
                        boardCell7.setBackgroundResource(R.drawable.circle_background);
                    }
                    Handler handler = new Handler();
                    boolean vibrationEnabled = AppPrefs.getInstance(this).isVibrationOn();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showWinDialog(1);
                        }
                    }, 750);
                }
                // Set after either branch; it stops onClick from accepting taps and from calling
                // checkDraw for this move.
                gameRunning = false;
                // Stopping at the first completed line means a move that closes two lines at once
                // highlights and counts only the earlier line in the list, for a single win.
                break;
            }
        }
    }

    /**
     * The system back key asks for confirmation through the quit dialog instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    public void onClick(View view) {

        // After a win or draw, taps do nothing until resetBoard runs.
        if (!gameRunning) return;

        // Looking up the clicked view's id returns the same cell view that was tapped.
        ImageView selectedImg = findViewById(view.getId());

        // The tag must parse as a whole number from 1 to 9; any other value throws here or indexes
        // outside the board below.
        int selectedGrid = Integer.parseInt(view.getTag().toString());

        // A move is taken only when the cell is empty. Tapping a filled cell changes nothing,
        // although the win and draw checks below still run against the unchanged board.
        if (currentTurn == crossTurn && board[selectedGrid - 1] == -1) {
            // Gives a 200 ms buzz when vibration is on in the app preferences. API 26 and later
            // need a VibrationEffect; older versions use the millisecond overload.
            if (AppPrefs.getInstance(this).isVibrationOn()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
            }

            // The player who is now waiting is dimmed to 0.6. After cross moves, cross's owner
            // (player one when playerSymbol is 0) fades and the other avatar brightens.
            if (playerSymbol == 0) {
                playerOneImage.setAlpha(0.6f);
                playerTwoImage.setAlpha(1.0f);
            } else if (playerSymbol == 1) {
                playerTwoImage.setAlpha(0.6f);
                playerOneImage.setAlpha(1.0f);
            }

            selectedImg.setImageResource(R.drawable.game_cross_icon);
            // The mover is recorded before the turn switches so that checkWinner can credit it;
            // the board entry stores the cross code 0.
            previousTurn = currentTurn;
            currentTurn = circleTurn;
            board[selectedGrid - 1] = crossTurn;
        } else if (currentTurn == circleTurn && board[selectedGrid - 1] == -1) {
            if (AppPrefs.getInstance(this).isVibrationOn()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
            }

            if (playerSymbol == 0) {
                playerTwoImage.setAlpha(0.6f);
                playerOneImage.setAlpha(1.0f);
            } else if (playerSymbol == 1) {
                playerOneImage.setAlpha(0.6f);
                playerTwoImage.setAlpha(1.0f);
            }

            selectedImg.setImageResource(R.drawable.game_circle_icon);
            // Same bookkeeping as the cross branch, storing the circle code 1 and handing the turn
            // back to cross.
            previousTurn = currentTurn;
            currentTurn = crossTurn;
            board[selectedGrid - 1] = circleTurn;
        }

        // Order matters: checkWinner runs first and may clear gameRunning, so a move that fills
        // the ninth cell and also completes a line counts as a win, not a draw.
        checkWinner();

        if (gameRunning) {
            checkDraw();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This request must come before setContentView, which follows a few lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getSupportActionBar().hide();  //Hide action bar

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_offline_game);
        // The ad banner container in this layout is hidden on this screen.
        findViewById(R.id.banner_ad_container_id).setVisibility(View.GONE);
        celebrateDialog = new Dialog(this);
        drawDialog = new Dialog(this);
        quitDialog = new Dialog(this);
        // Used by onClick for the tap buzz, but only when the vibration preference is on.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        boardCell1 = findViewById(R.id.img_1);
        boardCell2 = findViewById(R.id.img_2);
        boardCell3 = findViewById(R.id.img_3);
        boardCell4 = findViewById(R.id.img_4);
        boardCell5 = findViewById(R.id.img_5);
        boardCell6 = findViewById(R.id.img_6);
        boardCell7 = findViewById(R.id.img_7);
        boardCell8 = findViewById(R.id.img_8);
        boardCell9 = findViewById(R.id.img_9);
        backButton = findViewById(R.id.player_names_back_btn);
        playerOneImage = findViewById(R.id.player_one_img);
        playerTwoImage = findViewById(R.id.player_two_img);
        playerOneNameText = findViewById(R.id.player_one_name_txt);
        playerTwoNameText = findViewById(R.id.player_two_name_txt);
        playerOneWinCountText = findViewById(R.id.player_one_win_count_txt);
        playerTwoWinCountText = findViewById(R.id.player_two_won_txt);

        boardCell1.setOnClickListener(this);
        boardCell2.setOnClickListener(this);
        boardCell3.setOnClickListener(this);
        boardCell4.setOnClickListener(this);
        boardCell5.setOnClickListener(this);
        boardCell6.setOnClickListener(this);
        boardCell7.setOnClickListener(this);
        boardCell8.setOnClickListener(this);
        boardCell9.setOnClickListener(this);
        // Both counters start at 0 and only grow while this activity instance lives; a new
        // instance starts them from 0 again.
        playerOneWinCountText.setText(String.valueOf(playerOneWins));
        playerTwoWinCountText.setText(String.valueOf(playerTwoWins));

        playerOneName = getIntent().getStringExtra("p1");
        playerTwoName = getIntent().getStringExtra("p2");
        // A missing "ps" falls back to 0, which makes player one cross.
        playerSymbol = getIntent().getIntExtra("ps", 0);

        playerOneNameText.setText(playerOneName);
        playerTwoNameText.setText(playerTwoName);

        currentTurn = playerSymbol;
        previousTurn = playerSymbol;

        // These branches set the same turn values as the two lines above and also assign the
        // avatars: player one gets the chosen icon and player two gets the other. Player two
        // starts dimmed because player one's symbol moves first.
        if (playerSymbol == 0) {
            playerOneImage.setImageResource(R.drawable.game_cross_icon);
            playerTwoImage.setImageResource(R.drawable.game_circle_icon);
            playerTwoImage.setAlpha(0.6f);
            previousTurn = 0;
            currentTurn = 0;
        } else if (playerSymbol == 1) {
            playerOneImage.setImageResource(R.drawable.game_circle_icon);
            playerTwoImage.setImageResource(R.drawable.game_cross_icon);
            playerTwoImage.setAlpha(0.6f);
            previousTurn = 1;
            currentTurn = 1;
        }

        // The on-screen back control goes through the same quit confirmation as the system back
        // key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
            }
        });
    }

    /**
     * Declares a draw when no board entry is -1. onClick calls it only while gameRunning is still
     * true, so a full board that also has a line is reported by checkWinner instead. With nine
     * alternating moves, the first mover plays moves 1, 3, 5, 7 and 9, so after a draw currentTurn
     * is the other symbol and the next round starts with it.
     */
    void checkDraw() {
        boolean draw = true;
        for (int i = 0; i <= 8; i++) {
            if (board[i] == -1)
                draw = false;
        }

        // Unlike the win path, the draw dialog opens at once with no delay.
        if (draw) {
            gameRunning = false;
            boolean vibrationEnabled = AppPrefs.getInstance(this).isVibrationOn();
            showDrawDialog();
        }
    }

}
