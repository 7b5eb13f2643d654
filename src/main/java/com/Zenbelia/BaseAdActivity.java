/*
 * Base activity that keeps the screen in immersive fullscreen, with the status and navigation bars
 * hidden and the layout drawn under them. onCreate applies sticky immersive flags and registers a
 * listener that applies them again whenever the fullscreen bit is cleared. Every window focus
 * change applies the flags once more. All of it runs only on KitKat or newer; older devices keep
 * the default bars.
 */
package com.Zenbelia;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

 public class BaseAdActivity extends Activity {

     private void hideNavigationBar(){
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             getWindow().getDecorView().setSystemUiVisibility(
                     View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                             |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                             |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                             |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                             |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                             |View.SYSTEM_UI_FLAG_FULLSCREEN
                             ); // hide nav bar

             getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                     WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); // extend layout beyond screen decorations

             final View decorView = getWindow().getDecorView();
             decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                 @Override
                 public void onSystemUiVisibilityChange(int visibility) {
                     // Acts only when the fullscreen bit has been cleared, as when the bars
                     // reappear; other visibility changes leave the flags as they are.
                     if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                         decorView.setSystemUiVisibility(
                                 View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                         |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                         |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                         |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                         |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                         |View.SYSTEM_UI_FLAG_FULLSCREEN); // hide nav bar
                     }
                 }
             });
         }
     }
     @Override
     protected void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Subclasses call super.onCreate before setContentView, so the flags are in place before
         // their layouts load.
         hideNavigationBar();
     }
     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
         // Runs on both gaining and losing focus, because hasFocus is not checked. It applies
         // plain IMMERSIVE rather than the sticky flag that onCreate and the listener set.
         super.onWindowFocusChanged(hasFocus);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             getWindow().getDecorView().setSystemUiVisibility(
                             View.SYSTEM_UI_FLAG_IMMERSIVE
                                     |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                     |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                     |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                     |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                     |View.SYSTEM_UI_FLAG_FULLSCREEN
                     ); // hide nav bar

             getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                     WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); // extend layout beyond screen decorations
         }
     }

 }
