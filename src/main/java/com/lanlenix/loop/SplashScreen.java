/*
 * Shows the splash layout, plays the zoomin animation on the logo and texidown on the text, then
 * after 3000 ms runs a SplashRunnable built with 2 and this activity.
 */
package com.lanlenix.loop;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    public ImageView logoView;
    public TextView textView;
    public Animation logoAnimation;
    public Animation textAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        logoView = findViewById(R.id.logo);
        textView = findViewById(R.id.text);

        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        textAnimation = AnimationUtils.loadAnimation(this, R.anim.texidown);

        logoView.setAnimation(logoAnimation);
        textView.setAnimation(textAnimation);
        //delay 3 seconds
        int SPLASH_TIME_OUT = 3000;
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable runs on the UI thread.
        new Handler().postDelayed(new SplashRunnable(2, this), SPLASH_TIME_OUT);
    }


}
