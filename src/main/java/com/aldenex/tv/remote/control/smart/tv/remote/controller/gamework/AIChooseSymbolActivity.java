/*
 * Lets the player pick cross or circle before a game against the computer. Tapping either image
 * stores the choice in selectedSymbol, shows the matching radio mark and dims the other image.
 * Continue passes the player name received as "p1" and the symbol as "ps" to AIGameActivity, then
 * closes this screen.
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

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class AIChooseSymbolActivity extends AppCompatActivity implements View.OnTouchListener {
    private ImageView backButton;
    private ImageView crossImage;
    private ImageView circleImage;
    private ImageView crossRadio;
    private ImageView circleRadio;
    private Button continueButton;
    /**
     * 0 is cross and 1 is circle; as an int field it starts at 0, so Continue without a tap sends
     * cross.
     */
    int selectedSymbol;
    private String playerName;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ai_choose_symbol);


        // May be null if the launching intent had no "p1" extra; it is forwarded to the game as it
        // is.
        playerName = getIntent().getStringExtra("p1");


        this.backButton = findViewById(R.id.player_names_back_btn);
        this.crossImage = findViewById(R.id.ai_pick_side_cross_img);
        this.circleImage = findViewById(R.id.ai_pick_side_circle_img);
        this.crossRadio = findViewById(R.id.ai_pick_side_cross_radio);
        this.circleRadio = findViewById(R.id.ai_pick_side_circle_radio);
        this.continueButton = findViewById(R.id.ai_pick_side_continue_btn);



        this.crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSymbol =0;
                crossRadio.setImageResource(R.drawable.cross_selected);
                circleRadio.setImageResource(R.drawable.trnasparent_);
                // 0.3 alpha dims the symbol not chosen, and full alpha marks the chosen one.
                circleImage.setAlpha(0.3f);
                crossImage.setAlpha(1.0F);

            }
        });
        this.circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSymbol =1;
                circleRadio.setImageResource(R.drawable.circle_selected);
                crossRadio.setImageResource(R.drawable.trnasparent_);
                crossImage.setAlpha(0.3f);
                circleImage.setAlpha(1.0F);

            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The touch listener only gives press feedback; the click listener below still handles the
        // action.
        continueButton.setOnTouchListener(this);

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AIChooseSymbolActivity.this, AIGameActivity.class);
                intent.putExtra("p1", playerName);
                intent.putExtra("ps", selectedSymbol);
                AIChooseSymbolActivity.this.startActivity(intent);
                // Finishing here means Back from the game does not return to this picker.
                AIChooseSymbolActivity.this.finish();
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (view ==continueButton){
            // Action 0 is ACTION_DOWN, so the button dims on press and any other action, such as
            // up, move or cancel, restores it.
            if (motionEvent.getAction()==0){
                view.setAlpha(0.5f);
            }else {
                view.setAlpha(1f);
            }

        }
        // Returning false leaves the event unconsumed so the button's click listener still fires.
        return false;
    }
}
