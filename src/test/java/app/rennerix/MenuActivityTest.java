/*
 * Starts whatever activity the manifest marks as launcher and checks that it is the menu with its
 * Jugar, Ajustes, Info and Puntuaciones buttons, each a visible Button. startLauncher and find are
 * also used by the other test classes to open the menu and press its buttons by their words.
 */
package app.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/** Starts the activity that the manifest names as launcher, as the device would. */
	static Activity startLauncher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("app.rennerix");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// The class is loaded by the name in the manifest entry, so the test follows whatever
		// activity the manifest declares as launcher.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	/** The view on screen that carries the given word. */
	static View find(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view must match, so a word that is missing or found twice fails, with the
		// word as the message. FIND_VIEWS_WITH_TEXT matches text that contains the word, ignoring
		// case.
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	@Test
	public void launcherShowsTheMenuWithItsFourButtons() throws Exception {
		Activity menu = startLauncher();

		assertTrue(menu instanceof MenuActivity);
		for (String word : new String[] {"Jugar", "Ajustes", "Info", "Puntuaciones"}) {
			View button = find(menu, word);
			assertTrue(button instanceof Button);
			assertTrue(button.isShown());
		}
	}
}
