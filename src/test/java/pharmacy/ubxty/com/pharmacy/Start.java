package pharmacy.ubxty.com.pharmacy;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app from its launcher in Robolectric against the replacement
 * server, prints what the main menu shows and saves a picture of it as target/start.png.
 * Not a test: Surefire's default names leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        MainMenuActivity menu = AppHost.launch();
        long end = System.currentTimeMillis() + 3000;
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
        View root = menu.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(root, texts);
        System.out.println("== " + menu.getClass().getSimpleName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        AppHost.savePng(root, png);
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
