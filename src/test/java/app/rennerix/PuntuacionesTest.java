/*
 * Tests of the ranking lists, the tabbed scores screen and the clearing dialog, all over
 * MenuActivity.scores, which a fresh menu opens before each test. store inserts a row dated a
 * number of days back. rows renders every row of a list through its adapter and describes it as a
 * medal or an ordinal, then the player and the time. It also checks that the first row reads today
 * and the second yesterday. The list tests compare ListRanking, ListRankingA, ListCompleta and
 * ListPartida over one data set.
 */
package app.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PuntuacionesTest {

	MenuActivity menu;

	@Before
	public void startMenu() throws Exception {
		// The menu opens the ranking that the lists and the scores screen read.
		menu = (MenuActivity) MenuActivityTest.startLauncher();
	}

	static void store(long game, String player, long time, int faults, int daysAgo) {
		Calendar day = Calendar.getInstance();
		// Adding a negative number of days steps back across month and year ends.
		day.add(Calendar.DATE, -daysAgo);
		// Stored as the result dialog stores it: the day of the month and the instant.
		MenuActivity.scores.insertScore(game, player, time, 1, 1, "S", faults, day.getTimeInMillis(), day.getTime().getDate(), day.getTimeInMillis());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list's rows as the screen shows them: the player, or the medal or number before it. */
	static String[] rows(Class<? extends ListActivity> list) {
		ListActivity activity = Robolectric.buildActivity(list).setup().get();
		String[] rows = new String[activity.getListAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			// With a null convertView, the adapter builds a new row view each time.
			View row = activity.getListAdapter().getView(i, null, activity.getListView());
			// Top rows show a medal in place of their ordinal. In the data below, rows 0 and 1
			// carry a medal while row 3 shows "4º".
			boolean medal = row.findViewById(R.id.medalla).getVisibility() == View.VISIBLE;
			rows[i] = (medal ? "medalla " : text(row, R.id.orden) + " ") + text(row, R.id.jugador) + " " + text(row, R.id.tiempo);
			// The callers' data must put a row from today first and one from yesterday second in
			// each list that has those rows.
			if (i == 0) assertTrue(text(row, R.id.cuando).startsWith("Hoy - "));
			if (i == 1) assertTrue(text(row, R.id.cuando).startsWith("Ayer - "));
		}
		return rows;
	}

	@Test
	public void theFourListsShowTheStoredRowsInTheirOrder() throws Exception {
		// Runs in the half-hour zone, so the time column and the Hoy/Ayer labels are checked away
		// from a whole-hour offset.
		JuegoTest.inHalfHourZone(this::checkTheFourLists);
	}

	void checkTheFourLists() {
		store(1, "Ana", 9000, 9, 0);
		store(1, "Bea", 8000, 2, 1);
		store(1, "Carla", 7000, 1, 0);
		store(1, "Dani", 6000, 3, 365);
		for (int i = 0; i < 7; i++) store(1, "Otro", 1000, 5, 5);
		store(2, "Eva", 500, 1, 0);

		// Game 1 has 11 rows and game 2 has one. Only 10 show, longest time first: 9000, 8000,
		// 7000, 6000, then the 1000s.
		String[] byTime = rows(ListRanking.class);
		assertEquals(10, byTime.length);
		assertEquals("medalla Ana 00:09.000", byTime[0]);
		assertEquals("medalla Bea 00:08.000", byTime[1]);
		assertEquals("4º Dani 00:06.000", byTime[3]);
		// A year ago, on the same day of the month, is not today.
		ListActivity ranking = Robolectric.buildActivity(ListRanking.class).setup().get();
		// A fresh list is built because rows keeps only the text, not the row views.
		assertFalse(text(ranking.getListAdapter().getView(3, null, ranking.getListView()), R.id.cuando).startsWith("Hoy"));

		// This list ranks time divided by failures over both games. Carla 7000/1 = 7000, Bea
		// 8000/2 = 4000, Dani 6000/3 = 2000, Ana 9000/9 = 1000 and Eva 500/1 = 500 put Eva fifth,
		// ahead of the 1000/5 = 200 rows.
		String[] byFault = rows(ListRankingA.class);
		assertEquals(10, byFault.length);
		assertEquals("medalla Carla 00:07.000", byFault[0]);
		assertEquals("medalla Bea 00:04.000", byFault[1]);
		assertEquals("5º Eva 00:00.500", byFault[4]);

		// All 12 rows show, and Eva's 500 ms is the shortest, so it comes last.
		String[] all = rows(ListCompleta.class);
		assertEquals(12, all.length);
		assertEquals("12º Eva 00:00.500", all[11]);

		// Only Eva's row from game 2 shows here.
		String[] lastGame = rows(ListPartida.class);
		assertEquals(1, lastGame.length);
		assertEquals("medalla Eva 00:00.500", lastGame[0]);
	}

	@Test
	public void theLastGameListOfAnEmptyRankingIsEmpty() {
		assertEquals(0, rows(ListPartida.class).length);
	}

	@Test
	public void theResultDialogsOkOpensTheScoresScreenWithItsFourTabs() {
		// A result of 4321 ms is handed straight to the menu without playing a round. Pressing the
		// dialog's positive button stores it and starts PuntuacionesTab.
		shadowOf(menu).receiveResult(JuegoTest.pressPlay(menu), Activity.RESULT_OK, new Intent().putExtra("tiempoJugador", 4321L));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		Intent scores = shadowOf(menu).getNextStartedActivity();
		assertEquals(PuntuacionesTab.class.getName(), scores.getComponent().getClassName());
		PuntuacionesTab tab = Robolectric.buildActivity(PuntuacionesTab.class, scores).setup().get();
		// Robolectric's TabHost registers the tabs without hosting their activities.
		ShadowTabHost tabs = shadowOf(tab.getTabHost());
		for (String name : new String[] {"Ranking", "Por fallo", "Todos", "Partida"})
			assertEquals(name, tabs.getSpecByTag(name).getTag());
		// The Ranking tab is the one shown first.
		assertEquals("Ranking", tabs.getCurrentTabSpec().getTag());
		assertEquals(1, MenuActivity.scores.listByTime(0).size());
	}

	@Test
	public void clearingTheRankingKeepsTheBestFiftyOrTenOrNone() {
		// Choices 0, 1 and 2 of the clearing dialog keep 50, 10 and no rows.
		int[] kept = {50, 10, 0};
		for (int choice = 0; choice < 3; choice++) {
			MenuActivity.scores.clearAll();
			// Sixty rows with times from 1000 to 60000 ms, refilled on each pass after clearAll.
			for (int i = 1; i <= 60; i++) store(1, "Jugador " + i, i * 1000, 1, 0);
			MenuActivityTest.find(menu, "Puntuaciones").performClick();
			// Each pass opens a new scores screen from the menu's button.
			PuntuacionesTab tab = Robolectric.buildActivity(PuntuacionesTab.class, shadowOf(menu).getNextStartedActivity()).setup().get();

			MenuActivityTest.find(tab, "Vaciar").performClick();
			AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(options).clickOnItem(choice);
			options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(confirmation).getMessage().toString().endsWith(" ¿Seguro?"));
			confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();

			assertEquals(kept[choice], MenuActivity.scores.listByTime(0).size());
			if (kept[choice] > 0)
				assertEquals(60000 - (kept[choice] - 1) * 1000, ((ScoreRecord) MenuActivity.scores.listByTime(0).lastElement()).time);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ranking vaciado:"));
			// After clearing, the scores screen closes itself.
			assertTrue(tab.isFinishing());
		}
	}
}
