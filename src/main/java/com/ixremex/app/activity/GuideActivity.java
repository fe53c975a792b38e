/*
 * Shows a four-page onboarding pager of full-screen images and, on Android M and above, asks for
 * storage, phone-state and location permissions at the same time. The user leaves the guide in one
 * of two ways: a tap on the last image (onClick), or a leftward swipe of at least a quarter of the
 * screen width while the last page is selected. Both paths set the "imageShow" preference to
 * false, start RootActivity and finish this activity. currentPage is written by the page-change
 * listener and read by the touch listener, so the swipe check depends on the pager having reported
 * the last page.
 */
package com.ixremex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.GuidePagerAdapter;
import com.ixremex.app.R;
import com.ixremex.common.util.PreferenceUtils;

import java.util.ArrayList;

public class GuideActivity extends Activity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Drawable ids, one per pager page, in display order. The last entry is the page that gets the
     * click listener and counts as the final page for the swipe check.
     */
    private int[] guideImages = new int[]{R.drawable.icon_guide_one, R.drawable.icon_guide_two, R.drawable.icon_guide_three, R.drawable.icon_guide_four};
    /**
     * Index of the selected page. It is updated only from onPageSelected and starts at 0, the
     * pager's first page.
     */
    private int currentPage;

    private void initViewPager() {
        ArrayList<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView image = new ImageView(this);
            image.setBackgroundResource(guideImages[i]);
            imageViewList.add(image);
            // Only the last image gets this activity as its click listener, so taps on earlier
            // pages do nothing.
            if (i == guideImages.length - 1) {
                image.setOnClickListener(this);
            }
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(imageViewList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected index for the touch listener below, which only acts when this
                // equals the last index.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        //在最后一页向左滑动超过屏幕宽度的四分之一时进入主页
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Touch coordinates of the current gesture. They are fields because DOWN and UP arrive
            // as separate onTouch calls.
            float downX;
            float downY;
            float upX;
            float upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        // The screen width is read again on every UP, so the threshold follows the
                        // current display size.
                        WindowManager wm = (WindowManager) GuideActivity.this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point size = new Point();
                        wm.getDefaultDisplay().getSize(size);
                        int screenWidth = size.x;
                        // The drag must run right to left and be long enough. On a 1080-pixel-wide
                        // screen, downX 900 and upX 600 give 300, which passes the 1080 / 4 = 270
                        // threshold; a rightward or shorter drag does nothing.
                        if (currentPage == guideImages.length - 1 && downX - upX > 0 && downX - upX >= screenWidth / 4) {
                            PreferenceUtils.putBoolean("imageShow", false);
                            startActivity(new Intent(GuideActivity.this, RootActivity.class));
                            GuideActivity.this.finish();
                            // Custom slide transition applied to the switch to RootActivity.
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_in_left);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still does its
                // normal paging with the same gesture.
                return false;
            }
        });
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        boolean hasWriteStoragePermission;
        boolean hasReadPhoneStatePermission;
        boolean hasAccessCoarseLocationPermission;
        boolean hasAccessFineLocationPermission;

        PackageManager pkm = getPackageManager();
        hasWriteStoragePermission = (pkm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        hasReadPhoneStatePermission = (pkm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        hasAccessCoarseLocationPermission = (pkm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        hasAccessFineLocationPermission = (pkm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED);

        // Below Android M this flag and needLocation both stay false, so no request is made.
        boolean needStoragePhone = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!hasWriteStoragePermission || !hasReadPhoneStatePermission);
        // 定位权限
        boolean needLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!hasAccessCoarseLocationPermission || !hasAccessFineLocationPermission);

        // When both groups are missing, one combined request is sent instead of two. Every request
        // here uses request code 0.
        if (needStoragePhone && needLocation) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else if (needStoragePhone) {
            requestStoragePhonePermissions();
        } else if (needLocation) {
            requestLocationPermissions();
        }
    }

    /**
     * 请求SD卡读写权限和获取手机识别码的权限
     */
    private void requestStoragePhonePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, 0);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is forwarded to VdsAgent before the activity's own handling.
        VdsAgent.onClick(this, v);
        // Same exit as the last-page swipe, but without the custom transition.
        PreferenceUtils.putBoolean("imageShow", false);
        Intent intent = new Intent(this, RootActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.vp_guide_viewpager);
        initViewPager();
        checkPermissions();
    }
}
