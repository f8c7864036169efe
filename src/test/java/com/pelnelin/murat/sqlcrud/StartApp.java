package com.pelnelin.murat.sqlcrud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn test -Dtest=StartApp): the host launches the manifest's launcher activity, with
 * the stub server answering, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends HostSupport {

    @Test
    public void start() {
        MainengActivity screen = launch();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
