package com.dalsazo.selfie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.fail;

/**
 * Starts MainActivity at phone size (1080 x 1920 px) with the camera stand-in, and waits for the
 * work that AsyncTasks and the saver do on background threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class CameraScreenTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startCamera() {
        // Clears any frame file left by an earlier test. JUnit runs this superclass @Before before
        // a subclass's own @Before methods, so a subclass can set its frame afterwards.
        System.clearProperty("camera.frame");
        // Glide's singleton outlives each test's main looper; a load left waiting by an earlier
        // test would hold back the same load here.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        // Runs what setup and the focus change posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Idles the main looper until the condition holds and no AsyncTask is running, then runs what
     * the tasks posted back.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Cast so the pool's running count and queue can be read.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // 1000 rounds with 20 ms sleeps give up after at least 20 s.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            // The condition is checked only after idling, so callbacks already posted have run.
            // Tasks still running or queued keep the wait going.
            if (condition.call() && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()) {
                // Runs what the last task posted back after it finished.
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static File[] pictures() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CandyCam");
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist yet.
        if (files == null) {
            return new File[0];
        }
        // Sorted by path, because listFiles gives no fixed order.
        Arrays.sort(files);
        return files;
    }

    /** Runs the trigger and returns the JPEG that it saves, decoded, once it is whole. */
    protected Bitmap shot(Runnable trigger) throws Exception {
        final List<File> before = Arrays.asList(pictures());
        // A one-element array lets the anonymous Callable hand the file out.
        final File[] saved = new File[1];
        trigger.run();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (File file : pictures()) {
                    // Skips a file still being written, so the decode never sees a truncated JPEG.
                    if (!before.contains(file) && written(file)) {
                        saved[0] = file;
                        return true;
                    }
                }
                return false;
            }
        });
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    /** A JPEG is whole once it ends with its end-of-image marker, FF D9. */
    protected static boolean written(File jpeg) throws Exception {
        byte[] data = java.nio.file.Files.readAllBytes(jpeg.toPath());
        return data.length > 2 && data[data.length - 2] == (byte) 0xFF && data[data.length - 1] == (byte) 0xD9;
    }

    protected static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    protected static void swipe(View v, float fromX, float toX) {
        // Only x changes, so the gesture is a horizontal swipe at y 500.
        touch(v, MotionEvent.ACTION_DOWN, fromX, 500);
        touch(v, MotionEvent.ACTION_UP, toX, 500);
    }
}
