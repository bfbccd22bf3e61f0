package com.branebex.pamper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the host would: the backend stand-in, then the launcher activity, then each
 * activity the app asks for; prints every screen reached and draws the last one to
 * target/last-screen.png. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

  @Test
  public void start() throws Exception {
    // The backend stand-in is already up: TestPamperApplication starts it with the app.
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity screen = null;
    // Each asked-for screen is started in turn; the host stops when none is asked for within 5 s.
    while (intent != null) {
      screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
          .asSubclass(Activity.class), intent).setup().get();
      // The loop ends unless a new start is seen within the rounds below.
      intent = null;
      // Twenty rounds of 250 ms of looper time make the 5 s, though the real wait is only about
      // 0.4 s.
      for (int i = 0; i < 20 && intent == null; i++) {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // Printing happens once per screen, after its first idle, so texts filled in by posted
        // work are included.
        if (i == 0) {
          System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
        }
        // getNextStartedActivity also removes the intent, so the same start is never followed
        // twice.
        intent = shadowOf(screen).getNextStartedActivity();
      }
    }
    View root = screen.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // This path is relative to the working directory, and target must already exist.
    try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static String texts(View view) {
    // Hidden views and their children add nothing to the printout.
    if (!view.isShown()) {
      return "";
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // Empty texts are left out; each other text is printed in brackets followed by a space.
      return text.length() > 0 ? "[" + text + "] " : "";
    }
    StringBuilder builder = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        builder.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return builder.toString();
  }
}
