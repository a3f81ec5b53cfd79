/*
 * A Robolectric run that drives the app from system properties. start opens MainActivity at the
 * given position; then each entry in taps either drops the top screen for "back" or taps a view
 * and follows whatever the tap started. screens is a stack of the app's own activities that are
 * still open. follow pushes screens built from intents aimed at this package, answers speech
 * requests with the speech property and prints any other intent. After each step, show prints the
 * visible text, a showing dialog and any new toast, and saves a PNG of the top screen under
 * target/screens.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start command (see the README): the app opened from its launcher on a phone that Robolectric
 * stands for, with the stand-in web services. -Dposition=LAT,LNG sets the device's position;
 * -Dtaps=A,B,... taps, in turn, the views named by id, text or description; -Dspeech=WORD is
 * what the speech recogniser hears. Each screen is printed and saved in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {
    /**
     * The text of the last toast printed, kept across steps so that the same toast is not printed
     * again.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        // Defaults to 48.2085,16.3731; the value must be two numbers joined by a comma, or parsing
        // fails.
        String[] position = System.getProperty("position", "48.2085,16.3731").split(",");
        TestDevice.setUp(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        System.out.println("== Device position " + position[0] + "," + position[1]);
        // Screenshots from an earlier run are removed first; listFiles gives null when the folder
        // does not exist yet.
        File[] old = new File("target/screens").listFiles();
        for (File file : old != null ? old : new File[0]) {
            file.delete();
        }
        ArrayList<Activity> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestDevice.settle();
        show(screens.get(0), 0);
        String taps = System.getProperty("taps", "");
        int step = 0;
        // An empty taps property gives no steps, rather than one step with an empty name.
        for (String what : taps.isEmpty() ? new String[0] : taps.split(",")) {
            Activity current = screens.get(screens.size() - 1);
            System.out.println("== Tap \"" + what + "\"");
            // "back" only drops the top screen from the stack and does nothing to the activity
            // itself.
            if (what.equals("back")) {
                screens.remove(screens.size() - 1);
            } else {
                tap(current, what);
                TestDevice.settle();
                // follow reads what the tapped screen started, so it runs after settle has let the
                // click's work finish.
                follow(current, screens);
            }
            // step counts taps, so screenshot names run 0, 1, 2 in the order the screens were
            // reached.
            show(screens.get(screens.size() - 1), ++step);
        }
    }

    /** Opens what the activity started: the app's own screens in turn, the others printed. */
    private void follow(Activity from, ArrayList<Activity> screens) {
        Intent intent;
        // Takes every intent the activity started, one at a time in order, until none is left.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents have no component and get an empty target, so they never pass the
            // package test.
            String target = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
            if (target.startsWith(getClass().getPackage().getName())) {
                try {
                    // The activity is built with the intent it was started with, so it sees the
                    // extras the app passed.
                    Activity next = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent)
                            .setup().get();
                    TestDevice.settle();
                    // Screens that next starts during its own setup are pushed before next itself,
                    // and next is pushed only if it did not finish itself.
                    follow(next, screens);
                    if (!next.isFinishing()) {
                        screens.add(next);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(intent.getAction())
                    && System.getProperty("speech") != null) {
                System.out.println("-- The speech recogniser hears \"" + System.getProperty("speech") + "\"");
                Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                        new ArrayList<>(Arrays.asList(System.getProperty("speech"))));
                // The heard word goes back as the only entry of EXTRA_RESULTS with RESULT_OK.
                shadowOf(from).receiveResult(intent, Activity.RESULT_OK, heard);
                TestDevice.settle();
            } else {
                // For a chooser, the wrapped intent's action and text are printed as well.
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("-- Opens outside the app: " + intent.getAction() + " " + intent.getDataString()
                        + (inner != null ? " -> " + inner.getAction() + " " + inner.getStringExtra(Intent.EXTRA_TEXT) : "")
                        + (intent.getPackage() != null ? " in " + intent.getPackage() : ""));
            }
        }
    }

    private static void tap(Activity activity, String what) {
        // The view tapped is the first visible match in depth-first order, matched by id name,
        // text or content description.
        View view = find(activity.getWindow().getDecorView(), what);
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen is named " + what);
        }
        // Walks up from the found view, so tapping a label inside a clickable row or button clicks
        // the container.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            // A row of a list with no listener of its own gets the list's item click at its
            // position instead.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new IllegalArgumentException(what + " does nothing when tapped");
    }

    private static View find(View view, String what) {
        // A view that is not visible hides its whole subtree from matching.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only ids from the app's own resource package, whose top byte is 0x7f, are turned into
        // entry names; other ids get an empty name.
        String id = view.getId() != View.NO_ID && view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text and content description are compared by their characters, so styled text matches
        // its plain string.
        if (what.equals(id) || (view instanceof TextView && what.contentEquals(((TextView) view).getText()))
                || what.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(Activity activity, int step) throws Exception {
        System.out.println("== Screen " + step + ": " + activity.getClass().getSimpleName());
        StringBuilder text = new StringBuilder();
        texts(activity.getWindow().getDecorView(), text);
        System.out.print(text);
        // The latest dialog is printed only while it is still showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one printed.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("-- Toast: " + toast);
            lastToast = toast;
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w400dp-h760dp qualifiers set;
        // NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- Screenshot " + file.getAbsolutePath());
    }

    private static void texts(View view, StringBuilder out) {
        // Views that are not visible, and all their children, are left out of the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Multi-line text keeps its indent on every line.
            out.append("   ").append(((TextView) view).getText().toString().replace("\n", "\n   ")).append('\n');
        } else if (view instanceof WebView) {
            // A web view is printed as its URL, since its page has no text views.
            out.append("   [page ").append(((WebView) view).getUrl()).append("]\n");
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            // An image is printed only when it has a content description.
            out.append("   [").append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
