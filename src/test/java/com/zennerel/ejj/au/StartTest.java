package com.zennerel.ejj.au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennerel.ejj.au.activity.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start: the stand-in server, then the manifest's launcher with nobody logged in. Prints what it shows and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startsOnTheStudyTabAndSendsToLoginFromTheOthers() throws Exception {
		TestServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zennerel.ejj.au");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// visible() attaches the window, so the decor view is laid out with a real width and
		// height; Bitmap.createBitmap below throws on a zero size.
		Activity main = Robolectric.buildActivity(launcher, launch).setup().visible().get();

		View screen = main.getWindow().getDecorView();
		String texts = TestServer.texts(screen);
		System.out.println("The first screen shows:\n" + texts);
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, so the target folder must already exist
		// there or opening the stream fails.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (String tile : new String[] { "科目一", "科目二", "科目三", "科目四" }) {
			assertTrue(tile, texts.contains(tile));
		}
		// nobody logged in: no message, so no banner to open
		assertEquals(View.GONE, main.findViewById(R.id.iff_ll_ts).getVisibility());

		main.findViewById(R.id.btn_conversation).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
