/*
 * Drives the whole app from a JUnit test under Robolectric. start brings up the stub server,
 * grants permissions, registers a back camera and launches MainActivity through the launcher
 * intent. It then walks the comma-separated "tap" steps and prints the visible texts after each
 * one. The helpers find views by id name or text and fire surfaceCreated on shown SurfaceViews.
 * settle advances the main looper alongside real sleeps, so posted work can run. At the end the
 * decor view is drawn into a PNG.
 */
package com.welbevia.hscutari.qrcodereader;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: launches MainActivity the way the launcher does, against the stub server, prints the
 * texts on the screen and saves a picture of it. -Dtap=a,b,... taps the views showing those texts (or with those
 * id names) one after another and shows the screen after each ("wait" lets four more seconds pass, "back" presses back); -Dscreen=path
 * names the picture (target/screen.png).
 * The camera permission is granted, and the back camera plays the picture named by -Dcamera.frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-mdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        settle();
        show(activity, "start");
        String taps = System.getProperty("tap", "");
        // An empty property gives no steps; splitting the empty string would instead yield one
        // empty step.
        for (String step : taps.isEmpty() ? new String[0] : taps.split(",")) {
            // "wait" only settles, while "back" presses back first. Both then print the screen
            // without searching for a view.
            if (step.trim().equals("wait") || step.trim().equals("back")) {
                if (step.trim().equals("back")) activity.onBackPressed();
                settle();
                show(activity, step);
                continue;
            }
            View target = find(activity.getWindow().getDecorView(), step.trim(), activity);
            System.out.println("== tap " + step + (target == null ? ": not found" : ""));
            // A step whose view is not found is reported and skipped, so the later steps still
            // run.
            if (target != null) {
                target.performClick();
                settle();
                // Settling first lets the tapped screen attach before its shown previews get
                // surfaces. Settling again lets what surfaceCreated started post its results.
                startSurfaces(activity.getWindow().getDecorView());
                settle();
                show(activity, step);
            }
        }
        File picture = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture of the screen: " + picture);
    }

    /** Lets the background threads finish and runs what they posted to the main thread, as time passes. */
    private static void settle() throws InterruptedException {
        // Forty rounds of a real 100 ms sleep plus a 100 ms looper advance give background threads
        // and delayed main-thread tasks about four seconds.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A shown camera preview gets its surface, as on a device. */
    private static void startSurfaces(View view) {
        // Only shown surfaces get callbacks. A preview still shown after a later tap gets
        // surfaceCreated again.
        if (view instanceof SurfaceView && view.isShown()) {
            SurfaceView surface = (SurfaceView) view;
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) startSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void show(MainActivity activity, String step) {
        System.out.println("== screen after " + step);
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, MainActivity activity) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden screens
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + name(view, activity) + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), activity);
        }
    }

    private static View find(View view, String step, MainActivity activity) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // A view matches by its id's entry name or by exactly its text. The search is depth-first,
        // and the first match wins.
        if (step.equals(name(view, activity))
                || view instanceof TextView && step.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), step, activity);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String name(View view, MainActivity activity) {
        try {
            // A view without an id gives "", and so does an id whose name lookup throws. A
            // nonempty step never matches "".
            return view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
