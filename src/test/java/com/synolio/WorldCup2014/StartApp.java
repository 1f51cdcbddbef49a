package com.synolio.WorldCup2014;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.synolio.WorldCup2014.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the stub server and the app from
 * its launcher, waits for the news list, and writes the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		try {
			MainActivity main = AppTestSupport.launch().get();
			AppTestSupport.waitFor(() -> ((ListView) main.findViewById(R.id.lvRssNews)).getCount() > 0);
			// a moment for the pictures
			for (int i = 0; i < 25; i++) {
				AppTestSupport.waitFor(() -> true);
				Thread.sleep(40);
			}
			View root = main.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/main-screen.png").getAbsoluteFile();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Main screen: " + png);
		} finally {
			AppTestSupport.stopServer();
		}
	}
}
