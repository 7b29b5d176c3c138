package com.fendaren.yominote;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of the test run): starts the server replacement and the app from its
 * launcher activity, follows it to the first screen a new user sees, prints that screen and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp extends Screens {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("server " + server.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity screen = open((Class<Activity>) Class.forName(launcher.activityInfo.name), launch);
        System.out.println("screen " + screen.getClass().getName());
        screen = next();                                  // the splash moves on by itself
        System.out.println("screen " + screen.getClass().getName());
        click(screen, R.id.btn_login);                    // the welcome screen's start button
        screen = next();
        File png = screenshot(screen, new File("target/screenshots/start.png"));
        System.out.println("first screen of a new user: " + screen.getClass().getName() + ", screenshot " + png.getAbsolutePath());
    }
}
