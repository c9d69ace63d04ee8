/*
 * Shows the splash layout for two seconds, then opens WebActivity and finishes, so back does not
 * return to the splash. onDestroy cancels the timer so that WebActivity is not started after the
 * splash has gone away.
 */
package in.peldeto.www.aayojan;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        timer = new CountDownTimer(2000, 1000) {

            // The one-second ticks are ignored; only the finish matters.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                 Intent i = new Intent(SplashScreen.this,WebActivity.class);
                startActivity(i);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is created in onCreate, so it is set by the time onDestroy runs.
        timer.cancel();
        super.onDestroy();
    }

}
