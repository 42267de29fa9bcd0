/*
 * Lets players pick cross or circle before an offline match, then forwards both player names and
 * that pick to OfflineGameActivity. The names arrive as the "p1" and "p2" extras and pass through
 * unchanged. Tapping a symbol image records 0 for cross or 1 for circle in selectedSymbol and
 * swaps the radio and dimming visuals. The continue button reads that field when it builds the
 * game intent.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class ChooseSymbolActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnTouchListener {
    /**
     * 0 means cross and 1 means circle, matching the "ps" value OfflineGameActivity reads. It
     * stays at the int default of 0 when neither image is tapped, so continuing without a choice
     * starts the game as cross.
     */
    int selectedSymbol;
    private ImageView crossImage;
    private ImageView crossRadio;
    private ImageView circleImage;
    private ImageView circleRadio;
    private Button continueButton;
    private ImageView backButton;
    private String playerOneName;
    private String playerTwoName;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title request has to come before setContentView below; the window rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getSupportActionBar().hide();  //Hide action bar

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_choose_symbol);

        playerOneName = getIntent().getStringExtra("p1");
        playerTwoName = getIntent().getStringExtra("p2");

        backButton = findViewById(R.id.player_names_back_btn);
        crossImage = findViewById(R.id.pick_side_cross_img);
        circleImage = findViewById(R.id.pick_side_circle_img);
        crossRadio = findViewById(R.id.pick_side_cross_radio);
        circleRadio = findViewById(R.id.pick_side_circle_radio);
        continueButton = findViewById(R.id.pick_side_continue_btn);

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSymbol = 0;
                crossRadio.setImageResource(R.drawable.cross_selected);
                circleRadio.setImageResource(R.drawable.trnasparent_);
                // The unchosen symbol is dimmed to 30% so the images mirror the radio state. Each
                // handler sets both sides, so repeated or alternating taps stay consistent.
                circleImage.setAlpha(0.3f);
                crossImage.setAlpha(1.0f);
            }
        });

        circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSymbol = 1;
                circleRadio.setImageResource(R.drawable.circle_selected);
                crossRadio.setImageResource(R.drawable.trnasparent_);
                crossImage.setAlpha(0.3f);
                circleImage.setAlpha(1.0f);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The touch listener only fades the button. Because onTouch returns false, the click
        // listener below still receives the tap.
        continueButton.setOnTouchListener(this);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseSymbolActivity.this, OfflineGameActivity.class);
                intent.putExtra("p1", playerOneName);
                intent.putExtra("p2", playerTwoName);
                intent.putExtra("ps", selectedSymbol);
                startActivity(intent);
                // Finishing after the launch removes this picker from the back stack, so leaving
                // the game does not return here.
                finish();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v==continueButton){
            // Only the down event dims the button to 50%. Every other action, including moves and
            // cancel, restores full opacity.
            if (event.getAction()==MotionEvent.ACTION_DOWN){
                v.setAlpha(0.5f);
            } else {
                v.setAlpha(1.0f);
            }
        }
        return false;
    }
}
