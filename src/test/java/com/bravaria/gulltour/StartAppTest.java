/*
 * Boots the app through AppTestBase.launch and polls until the home screen shows the continent
 * labels from the server. It then checks for another label and that the statistics SDK received a
 * context, and renders the window to a PNG. The fixed 360x640dp xhdpi screen and native graphics
 * mode make the drawing produce real pixels of a known size.
 */
package com.bravaria.gulltour;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the stand-in server, the manifest's application and its launcher activity.
 * Prints what the first screen shows and saves a screenshot to target/screens/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTestBase {

    @Test
    public void homeTabShowsTheServersContinents() throws Exception {
        final Activity home = launch();
        // The labels arrive after a background request, so this polls the main looper for up to
        // ten seconds.
        waitFor("the continents", () -> screenTexts(home).contains("亚洲"));
        List<String> texts = screenTexts(home);
        System.out.println("First screen: " + home.getClass().getName());
        System.out.println("Texts: " + texts);
        assertTrue(texts.toString(), texts.contains("欧洲"));
        // the statistics SDK started with the app
        Field statistics = ZhugeSDK.class.getDeclaredField("context");
        statistics.setAccessible(true);
        assertNotNull(statistics.get(ZhugeSDK.getInstance()));
        screenshot(home, new File(System.getProperty("screens.dir", "target/screens"), "home.png"));
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // setup has already laid out the decor view, so at xhdpi (density 2) its size is 720x1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens, or the screens.dir directory, on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
