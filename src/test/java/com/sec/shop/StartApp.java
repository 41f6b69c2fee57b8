package com.sec.shop;

import android.app.Activity;

import com.sec.shop.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (not a test; surefire does not pick it up by itself): starts the backend
 * stand-in, runs the launcher activity inside Robolectric, lets the welcome animation and the update
 * check run, and prints the screen the program reaches.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Started before the launcher activity is built, so the welcome screen's update check has
        // a backend to answer it.
        AppRunner.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This runs the welcome animation and the update check, then returns the activity the
        // program ends on.
        Activity reached = AppRunner.follow(welcome);
        System.out.println("Screen reached:\n" + AppRunner.screen(reached));
    }
}
