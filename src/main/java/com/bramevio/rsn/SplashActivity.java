/*
 * Holds the splash screen until audio recording permission is granted, then starts MainActivity
 * after a 1500 ms delay and finishes. If the permission is missing, it is requested with code 23,
 * and the delayed start is posted only once the answer grants it; a denial ends the process. The
 * pause and resume callbacks toggle a flag that the delayed task checks. A splash that is paused
 * when the delay ends finishes without opening the main screen.
 */
package com.bramevio.rsn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bramevio.rsn.Util.Utility;

public class SplashActivity extends AppCompatActivity {

    public static final String RECORD_PERMISSION = Manifest.permission.RECORD_AUDIO;
    /**
     * Delay in milliseconds between the permission becoming available and the switch to
     * MainActivity.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1500;

    private boolean cancelRunnable = false;

    private Handler handler = new Handler();
    private Runnable splash = new Runnable() {
        @Override
        public void run() {
            if (!cancelRunnable) {
                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                mainIntent.setAction(Intent.ACTION_MAIN);
                startActivity(mainIntent);
            }
            // Runs whether or not the start was cancelled, so the splash closes once the delay has
            // passed either way.
            finish();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPermission();
    }

    private void checkPermission() {
        if(!Utility.checkPermission(RECORD_PERMISSION,this))
            requestPermissions(new String[]{RECORD_PERMISSION},23);
        else
            handler.postDelayed(splash, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 23:
                // An interrupted request answers with empty arrays; the pending request's own
                // answer follows.
                if (grantResults.length == 0) break;
                // Only the first result is checked, because the request asks for the one recording
                // permission alone.
                if(grantResults[0] == PackageManager.PERMISSION_DENIED ){
                    Log.e("Splash", "onRequestPermissionsResult: denied" );
                    System.exit(0);
                }else{
                    Log.e("Splash", "onRequestPermissionsResult: accepted" );
                    handler.postDelayed(splash, SPLASH_DISPLAY_LENGTH);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelRunnable = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag, so a splash that comes back to the foreground before the delay ends
        // still opens MainActivity.
        cancelRunnable = false;
    }
}
