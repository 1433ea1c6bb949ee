/*
 * Robolectric tests that drive the settings screen, the inline settings of the large-screen menu
 * and the info screen. Each settings test ends by checking the extras of the round that the menu's
 * play button then starts. change moves the shared seek bars, radio button and check boxes to
 * fixed values. assertRoundUsesTheChange reads those values back from the round's intent. label
 * reads a TextView's text as a plain string.
 */
package app.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AjustesTest {

	/** Sets the controls that Ajustes and the large menu share. */
	static void change(Activity screen) {
		((SeekBar) screen.findViewById(R.id.seekNivel)).setProgress(1);
		((SeekBar) screen.findViewById(R.id.seekFallos)).setProgress(7);
		((SeekBar) screen.findViewById(R.id.seekSensibilidad)).setProgress(4);
		((RadioButton) screen.findViewById(R.id.radioPantalla)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.checkSeO)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.checkSonido)).setChecked(false);
	}

	/** Starts a round from the menu's play button and checks that it carries the changed settings. */
	static void assertRoundUsesTheChange(MenuActivity menu) {
		Bundle round = JuegoTest.pressPlay(menu).getExtras();
		// Seek bar progress is zero-based while the round's values start at one: progress 1
		// becomes level 2, progress 7 becomes 8 failures and progress 4 becomes sensitivity 5. The
		// players bar is never moved, so it gives 1.
		assertEquals(2, round.getInt("nivel"));
		assertEquals(8, round.getInt("fallos"));
		assertEquals(1, round.getInt("jugadores"));
		// Mode 1 follows from checking radioPantalla.
		assertEquals(1, round.getInt("modo"));
		assertEquals(5, round.getInt("sensibilidad"));
		// checkSeO being checked turns into cambiarOrdenSensores, and the unchecked checkSonido
		// turns into sonido false.
		assertTrue(round.getBoolean("cambiarOrdenSensores"));
		assertFalse(round.getBoolean("sonido"));
	}

	static String label(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsSavedOnPauseReachTheNextRound() throws Exception {
		MenuActivity menu = (MenuActivity) MenuActivityTest.startLauncher();
		MenuActivityTest.find(menu, "Ajustes").performClick();
		ActivityController<Ajustes> ajustes = Robolectric.buildActivity(Ajustes.class, shadowOf(menu).getNextStartedActivity()).setup();
		// Before any change, the label shows the default of 5 failures out of 10.
		assertEquals("Fallos (5/10)", label(ajustes.get(), R.id.textFallos));

		change(ajustes.get());
		// The label follows the progress at once: progress 7 reads as 8/10.
		assertEquals("Fallos (8/10)", label(ajustes.get(), R.id.textFallos));
		// No save button is pressed, so the values reach the next round only through this pause.
		ajustes.pause();

		assertRoundUsesTheChange(menu);
	}

	@Test
	public void theFreeVersionRefusesALevelAboveTwoAndMorePlayers() {
		Ajustes ajustes = Robolectric.buildActivity(Ajustes.class).setup().get();
		SeekBar level = ajustes.findViewById(R.id.seekNivel);
		level.setProgress(3);
		// setProgress alone does not run the free-version check. The listener's stop-tracking
		// callback is called as a finished drag would call it. Progress 3, level 4, is then pushed
		// back to 1, level 2.
		shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
		assertEquals(1, level.getProgress());
		assertEquals("Nivel (2/5)", label(ajustes, R.id.textNivel));
		assertEquals(ajustes.getString(R.string.TextoFreeNivel), ShadowToast.getTextOfLatestToast());

		SeekBar players = ajustes.findViewById(R.id.seekJugadores);
		players.setProgress(4);
		shadowOf(players).getOnSeekBarChangeListener().onStopTrackingTouch(players);
		// Progress 4 on the players bar is reset to 0, which is one player.
		assertEquals(0, players.getProgress());
		assertEquals(ajustes.getString(R.string.TextoFreeJugadores), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void theLargeMenuSavesItsInlineSettingsWhenARoundStarts() throws Exception {
		MenuActivity menu = (MenuActivity) MenuActivityTest.startLauncher();
		// With the large-land qualifiers, the launcher's menu holds the settings controls itself
		// and asks for landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, menu.getRequestedOrientation());
		change(menu);
		assertEquals("Sensibilidad (5/5)", label(menu, R.id.textSensibilidad));

		assertRoundUsesTheChange(menu);
		// The preference keeps the raw progress as a string, "7", while the round got 8. It is
		// written when the round starts, without any pause.
		assertEquals("7", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("fallos", null));
	}

	@Test
	public void theInfoScreenOpensWithItsTexts() throws Exception {
		MenuActivity menu = (MenuActivity) MenuActivityTest.startLauncher();
		MenuActivityTest.find(menu, "Info").performClick();
		Intent info = shadowOf(menu).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();

		assertEquals("El juego", label(screen, R.id.textoElJuegoTitulo));
		assertTrue(label(screen, R.id.textoElJuegoSensoresTexto).contains("Inclina"));
		assertTrue(label(screen, R.id.textoElRankingTexto).contains("mejores"));
		// isShown is true only when the view and all of its ancestors are visible.
		assertTrue(screen.findViewById(R.id.textoLosControlesTexto).isShown());
	}
}
