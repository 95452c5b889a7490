package com.garrinia.www;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.garrinia.www.activity.GuideActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here (README): the backend replacement and the launcher activity under
 * Robolectric, as on a first run. Each screen shown is written to target/start/NAME.png and its
 * visible texts are printed. Run with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppSetup {

    @Test
    public void run() throws Exception {
        SPUtils.putBoolean(context, "finish_guide", false);
        MainActivity launcher = start(MainActivity.class);
        GuideActivity guide = start(GuideActivity.class, nextStarted(launcher));
        show("guide", guide);

        // the user pages to the last picture and taps its button
        ((ViewPager) guide.findViewById(R.id.act_guide_viewpager)).setCurrentItem(3);
        guide.findViewById(R.id.guide_button).performClick();
        MainActivity main = start(MainActivity.class, nextStarted(guide));
        final ListView feed = (ListView) main.findViewById(R.id.list_item);
        waitUntil("the home feed", () -> feed.getAdapter().getCount() > feed.getHeaderViewsCount());
        settle();
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + file);
        for (String text : texts(root)) {
            if (!text.trim().isEmpty()) {
                System.out.println(text);
            }
        }
    }
}
