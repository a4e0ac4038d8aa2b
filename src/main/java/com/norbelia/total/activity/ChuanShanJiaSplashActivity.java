/*
 * Shows a splash ad, then opens an activity chosen by the caller. onCreate reads the ad slot id
 * and the target class from the intent. loadSplashAd then builds the NxSplash and its listener,
 * and either requests missing permissions or loads the ad at once. Either way load runs on the
 * same NxSplash instance: directly, or from onRequestPermissionsResult. The listener shows the ad
 * once it has loaded, and on close or error it calls jumpMain.
 */
package com.norbelia.total.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.net.nianxiang.adsdk.ad.AdError;
import cn.net.nianxiang.adsdk.ad.INxSplashListener;
import cn.net.nianxiang.adsdk.ad.NxSplash;

import com.norbelia.total.R;

import java.util.ArrayList;
import java.util.List;

public class ChuanShanJiaSplashActivity extends AnGuoBaseActivity {
    private static final String TAG = "SplashActivity";
    private FrameLayout mSplashContainer;
    private NxSplash nxSplash;
    /**
     * On API 23 and up, each of these that is not yet granted is requested in a single batch.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION

    };
    /**
     * Filled only in loadSplashAd; whether it is empty decides between requesting permissions and
     * loading the ad directly.
     */
    private List<String> permissionList = new ArrayList<>();


    private static final int AD_TIME_OUT = 3000;


    private String mCodeId = "";
    private Class<Activity> mainActivity = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_chuanshanjia);



        // The "postId" extra is the ad slot id handed to NxSplash, and "mainActivity" is the class
        // that jumpMain starts.
        mCodeId = this.getIntent().getExtras().getString("postId");
        mainActivity = (Class<Activity>) getIntent().getSerializableExtra("mainActivity");
        mSplashContainer = findViewById(R.id.splash_container);

        // Must come after findViewById, because the container is passed to NxSplash.
        loadSplashAd();
    }

    private void loadSplashAd() {

        // Below API 23 no check runs, so the list stays empty and the ad loads right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                int check = ContextCompat.checkSelfPermission(this, permission);
                if (PackageManager.PERMISSION_GRANTED != check) {
                    permissionList.add(permission);
                }
            }
        }


        // Built before any permission request, because onRequestPermissionsResult calls load on
        // this instance.
        nxSplash = new NxSplash(this, mSplashContainer, mCodeId, new INxSplashListener() {
            @Override
            public void onAdClosed() {
                Log.e(TAG,"onAdClosed: ");
                // Closing the ad leaves the splash and moves on to the target activity.
                jumpMain();
            }

            @Override
            public void onAdSkip() {
                Log.e(TAG,"onAdSkip: ");
            }

            @Override
            public void onAdTick(int remainingTime) {
                Log.d("SplashAdActivity", "倒计时剩余时长" + remainingTime);
            }

            @Override
            public void onError(AdError adError) {
                Log.e(TAG,"onError: splash onError "+adError.getErrorCode() + " " + adError.getErrorMsg());
                // A failed load or display also moves on, so the user is not left on the splash.
                jumpMain();
            }

            @Override
            public void onAdLoaded() {
                Log.e(TAG,"onAdLoaded: ");
                // show is called only once loading has finished, and the ad appears inside
                // mSplashContainer.
                nxSplash.show();

            }

            @Override
            public void onAdShow() {
                Log.e(TAG,"onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG,"onAdClicked: ");
            }
        });

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 1);
        } else {
            // 权限都有了，直接获取开屏广告
            nxSplash.load();
        }

    }



    private void jumpMain() {
        Intent intent = new Intent(this, mainActivity);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches any ad views from the container when the activity is destroyed.
        if (mSplashContainer!=null){
            mSplashContainer.removeAllViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (1 == requestCode) {

            // Runs whether or not the user granted anything, so the ad still loads after a denial;
            // request code 1 must match the one passed to requestPermissions in loadSplashAd.
            nxSplash.load();


        }

    }


}
