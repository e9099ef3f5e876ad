/*
 * Renders the main screen after launch to a PNG and writes an indented text outline of its visible
 * views. NATIVE graphics mode makes the decor view's draw produce real pixels. describe walks the
 * tree depth-first with two spaces of indent per level. For each visible view it writes the class,
 * the resource id name, any text and a checked mark, and skips an invisible or gone view together
 * with all its children.
 */
package com.zaltabex.module_host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The README's start command: starts the stub server and the app under Robolectric (through the
 * manifest's Application and launcher activity) and leaves what the main screen shows in
 * target/main-screen.png and, as a view tree, target/main-screen.txt (also printed).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The stub server is started first, so that requests the app makes while starting get
        // answers.
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling finishes posted layout and fragment work, so the decor view has its final size
        // before it is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the draw covers the whole window.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value has no effect here.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        Files.write(Paths.get("target/main-screen.txt"), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(tree);
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // The id > 0 test skips NO_ID (−1) and any other non-positive id before a name lookup is
        // tried.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                // A positive id with no resource entry throws, and the catch below leaves the line
                // without a name.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException generatedId) {
                // ids made at run time have no name
            }
        }
        // An empty text is left out, so only views that show words get quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            out.append(" [checked]");
        }
        out.append('\n');
        // Children are only reached through a visible parent, because the visibility check at the
        // top returns first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
