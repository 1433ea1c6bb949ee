/*
 * Robolectric tests that play rounds of Juego started from the menu. One touch-controlled round
 * runs to its end under a wall-clock polling loop. Its result intent is then given back to the
 * menu, which shows the result dialog and fills MenuActivity.scores. Two tilt rounds are fed fake
 * accelerometer events and checked through the x:y reading. pressPlay captures the intent the menu
 * starts for a result, and play builds Juego from that intent. inHalfHourZone swaps the default
 * time zone around a step.
 */
package app.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	/** Presses the menu's play button and gives the round that it asks for. */
	static Intent pressPlay(MenuActivity menu) {
		MenuActivityTest.find(menu, "Jugar").performClick();
		// The menu starts the round for a result. Reading that intent here consumes it, so each
		// press can be read only once.
		return shadowOf(menu).getNextStartedActivityForResult().intent;
	}

	/** Presses the menu's play button and starts the round that it asks for. */
	static ActivityController<Juego> play(MenuActivity menu) {
		ActivityController<Juego> round = Robolectric.buildActivity(Juego.class, pressPlay(menu)).setup();
		// Runs the tasks that setup posted to the main looper before the test touches the round.
		ShadowLooper.idleMainLooper();
		return round;
	}

	static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now, and meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	interface Step {
		void run() throws Exception;
	}

	/** Runs the step in a half-hour time zone, which must not shift elapsed times, then restores the zone. */
	static void inHalfHourZone(Step step) throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// In a zone with a half-hour offset, a duration formatted as a local clock time would be
		// off in its minutes. For example, 1500 ms shown with mm:ss reads 30:01.500 instead of
		// 00:01.500.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			step.run();
		} finally {
			// Restored in finally, so a failing step does not leave the zone changed for later
			// tests.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void touchRoundEndsWithItsTimeInTheResultDialogAndTheRanking() throws Exception {
		inHalfHourZone(this::playATouchRound);
	}

	void playATouchRound() throws Exception {
		// manejo "1" picks touch control. fallos "1" shows as "2" in the round, the same plus-one
		// that the settings screen applies.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("manejo", "1").putString("fallos", "1").commit();
		MenuActivity menu = (MenuActivity) MenuActivityTest.startLauncher();
		ActivityController<Juego> round = play(menu);
		Juego juego = round.get();
		VistaJuego view = juego.gameView;
		assertEquals("2", juego.failuresLabel.getText().toString());

		// The first touch lands on the ship, in the middle, and drags it onto the top border.
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, 25);
		// Released there, the ship stays when the next touch lands beside it and moves.
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, 25);
		// The ship field is private, so it is read through reflection to compare its y position.
		Field ship = VistaJuego.class.getDeclaredField("ship");
		ship.setAccessible(true);
		double top = ((Sprite) ship.get(view)).getY();
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() - 60);
		touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, view.getHeight() / 2f);
		// A delta of 0 requires exactly the same y: the drag from beside the ship must not move
		// it.
		assertEquals(top, ((Sprite) ship.get(view)).getY(), 0);
		boolean counted = false, lowered = false;
		// The round runs on real time, so this loop polls for up to 20 s of wall time, idling the
		// looper and sleeping 10 ms each pass. The flags latch with |= because the countdown "1"
		// and the lowered failure count may each show only briefly.
		long limit = System.currentTimeMillis() + 20000;
		while (!juego.isFinishing() && System.currentTimeMillis() < limit) {
			ShadowLooper.idleMainLooper();
			counted |= juego.countdownLabel.isShown() && juego.countdownLabel.getText().toString().equals("1");
			lowered |= juego.failuresLabel.getText().toString().equals("1") && juego.failuresBar.getProgress() == 1;
			Thread.sleep(10);
		}
		assertTrue(counted);
		ShadowLooper.idleMainLooper();
		// Once the round is over, the countdown label is hidden.
		assertFalse(juego.countdownLabel.isShown());
		assertTrue(lowered);
		assertTrue(shadowOf(view.soundPool).wasResourcePlayed(R.raw.fallo));
		assertTrue(juego.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(juego).getResultCode());
		Intent result = shadowOf(juego).getResultIntent();
		long time = result.getLongExtra("tiempoJugador", -1);
		// The elapsed time is in milliseconds and must be at least 500.
		assertTrue(time >= 500);
		round.destroy();

		// Gives the result to the menu as if the round had returned, which shows the result dialog
		// and stores the score.
		shadowOf(menu).receiveResult(juego.getIntent(), Activity.RESULT_OK, result);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// Formatting in UTC makes the elapsed milliseconds read as plain minutes, seconds and
		// milliseconds in any default zone, e.g. 1500 gives 00:01.500.
		SimpleDateFormat utc = new SimpleDateFormat("mm:ss.SSS");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertTrue(message, message.startsWith("Tiempo: " + utc.format(time)));
		assertTrue(message, message.contains("Posición en el ranking: 1"));
		Vector rows = MenuActivity.scores.listByTime(0);
		assertEquals(1, rows.size());
		ScoreRecord row = (ScoreRecord) rows.get(0);
		assertEquals(time, row.time);
		assertEquals("T", row.modeName);
		// The stored row keeps the 2 failures that the round was given.
		assertEquals(2, row.faults);
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Robolectric's SensorManager lists no accelerometer until one is added. */
	static Sensor addAccelerometer() {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		return accelerometer;
	}

	/** Tilts the device and gives the x:y reading that the round shows before its start. */
	static TextView tilt(Juego juego, Sensor accelerometer) {
		// Axis 0 reads 2, axis 1 reads 4 and axis 2 reads 9.8.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {2, 4, 9.8f}).build());
		TextView reading = juego.findViewById(R.id.SensorXY);
		assertTrue(reading.isShown());
		return reading;
	}

	@Test
	public void tiltShowsTheReadingBeforeTheStartAndSteersAgainAfterAPause() throws Exception {
		Sensor accelerometer = addAccelerometer();
		MenuActivity menu = (MenuActivity) MenuActivityTest.startLauncher();
		ActivityController<Juego> round = play(menu);
		Juego juego = round.get();
		assertTrue(shadowOf(sensors()).hasListener(juego.gameView, accelerometer));

		// Default sensitivity 3 multiplies by 1.5; x comes from axis 1 and y from axis 0.
		assertEquals("6:3", tilt(juego, accelerometer).getText().toString());

		round.pause();
		// Pausing unregisters the view from every sensor, and resuming registers it again with the
		// accelerometer.
		assertFalse(shadowOf(sensors()).hasListener(juego.gameView));
		round.resume();
		assertTrue(shadowOf(sensors()).hasListener(juego.gameView, accelerometer));

		// Backing out of the round stores nothing and shows no result.
		juego.onBackPressed();
		// Backing out gives RESULT_CANCELED, and the menu gets no result intent.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(juego).getResultCode());
		shadowOf(menu).receiveResult(juego.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(0, MenuActivity.scores.listByTime(0).size());
	}

	@Test
	public void reversedSensorsSwapTheAxesAndTurnOne() throws Exception {
		// With "seo" set, the worked numbers turn around: x takes axis 0, 2 × 1.5 = 3, negated to
		// -3, and y takes axis 1, 4 × 1.5 = 6, giving "-3:6".
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("seo", true).commit();
		Sensor accelerometer = addAccelerometer();
		Juego juego = play((MenuActivity) MenuActivityTest.startLauncher()).get();

		assertEquals("-3:6", tilt(juego, accelerometer).getText().toString());
	}
}
