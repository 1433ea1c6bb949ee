package app.rennerix;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimeZone;

/** Main game activity **/
public class Juego extends Activity {
	
	// Fields set in onCreate from MenuActivity
	public int level;
	/**
	 * Maximum number of failures. It sets both the max and the starting value of the failures bar.
	 */
	public int failures;
	public int players;
	/**
	 * Any value other than 0 is labelled as screen mode.
	 */
	public int mode; // 0: sensors, 1: screen
	public int sensitivity;
	public boolean soundOn = false; // on / off
	public boolean reverseSensors=false;
	private int activePlayer=0;
	
	// Objects
	public Timer timer; // Periodic game tick
	VistaJuego gameView; // Game view
	private LinearLayout headerLayout, footerLayout; // Layout with texts
	private TextView timeLabel, playerLabel, levelLabel,
			modeLabel, sensorXyLabel; // scoreboard labels
	TextView countdownLabel, failuresLabel; // countdown and failures labels
	ProgressBar failuresBar; // Failures bar
	private RelativeLayout failuresLayout; // Relative layout with failures bar at top
	private double scale = 1; // Height scale based on screen size

	/**
	 * Function to update current play time (to be called by timer)
	 **/
	public synchronized void updateTimer() {
		if (gameView != null) {
			// The elapsed milliseconds are formatted as a date in UTC, so 75250 ms prints
			// "01:15.250". Minutes wrap after 59, so a run of an hour shows as 00:xx.
			SimpleDateFormat dateFormatter = new SimpleDateFormat("mm:ss.SSS");
			// Elapsed time must not be shifted by the device time zone
			dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			// Calculate play time to be printed (if stated) 
			if (gameView.piecesActive)
				timeLabel.setText(dateFormatter.format(System.currentTimeMillis()
						- gameView.startTime));
			else
				timeLabel.setText(dateFormatter.format(0));
	}
  }

	/** 
	 * Function to update sensor reading in calibration screen
	 **/
	public synchronized void updateSensorReading(float x, float y) {
		// Shows raw sensor x:y while calibrating, before the game has started, and hides it
		// afterwards.
		if (gameView != null) {
			if (!gameView.started) {
				sensorXyLabel.setVisibility(View.VISIBLE);
				sensorXyLabel.setText(Integer.toString(Math.round(x)) + ":"
						+ Integer.toString(Math.round(y)));
			} else {
				sensorXyLabel.setVisibility(View.GONE);
				sensorXyLabel.setText(":");
			}
		}
	}

	/** Function to update failures progress **/
	public synchronized void updateProgress(int progreso) {
		// Progress and countdown updates are posted to the UI thread, because callers may run on
		// other threads.
		if (gameView != null)
			runOnUiThread(new ProgressRunnable(this, progreso));
	}

	/** Function to update countdown **/
	public synchronized void updateCount(int count) {
		if (gameView != null)
			runOnUiThread(new CounterRunnable(this, count));
	}

	/** On create per android activity lifecycle **/
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Retrieve settings and game information from calling activity
		Bundle extras = getIntent().getExtras();
		// load settings
		level = extras.getInt("nivel");
		failures = extras.getInt("fallos");
		players = extras.getInt("jugadores");
		mode = extras.getInt("modo");
		sensitivity = extras.getInt("sensibilidad");
		reverseSensors = extras.getBoolean("cambiarOrdenSensores");
		soundOn = extras.getBoolean("sonido");

		// Additional info
		activePlayer = extras.getInt("jugadorActivo");

		setContentView(R.layout.juego);

		gameView = (VistaJuego) findViewById(R.id.VistaJuego);
		// The view gets its parent before any layout sizing, so game callbacks can reach these
		// labels.
		gameView.setPadre(this);

		// We've locked demo mode
		if (level > 2)
			level = 2;
		// This build caps the level at 2 and forces a single player, whatever the extras held.
		players = 1;

		// Layouts y tamaños
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// On a size class that is not listed, scale stays 1.
			scale = 0.5;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			scale = 0.6;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			scale = 1;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			scale = 1;
		}

		headerLayout = (LinearLayout) findViewById(R.id.layoutMarcadoresCabecera);
		// The level is at most 2 here, so these overrides never apply. The header keeps its layout
		// height times the scale.
		if (level == 3 || level == 4)
			headerLayout.getLayoutParams().height = 60;
		else if (level == 5)
			headerLayout.getLayoutParams().height = 70;
		// The int height is multiplied by a double and truncated; for example 100 × 0.6 gives 60.
		headerLayout.getLayoutParams().height *= scale;
		// failures relative layout
		failuresLayout = (RelativeLayout) findViewById(R.id.layoutFallos);
		// Failures progress bar
		failuresBar = (ProgressBar) findViewById(R.id.fallos);
		// Failures text
		failuresLabel = (TextView) findViewById(R.id.textoFallos);
		// Colours are ARGB; a leading 77, 88 or 33 makes the text partly transparent.
		failuresLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
		// Don't show failures bar unless there are more (2 or more)
		if (failures < 2)
			failuresLayout.setVisibility(View.INVISIBLE);

		timeLabel = (TextView) findViewById(R.id.tiempo);
		timeLabel.setTextColor(Color.parseColor("#FFFFFFFF"));

		footerLayout = (LinearLayout) findViewById(R.id.layoutMarcadoresPie);
		if (level == 3 || level == 4)
			footerLayout.getLayoutParams().height = 60;
		else if (level == 5)
			footerLayout.getLayoutParams().height = 70;
		footerLayout.getLayoutParams().height *= scale;

		playerLabel = (TextView) findViewById(R.id.jugador);
		playerLabel.setTextColor(Color.parseColor("#77FFFFFF"));
		playerLabel.setText(getString(R.string.Jugador) + " "
				+ Integer.toString(activePlayer));

		levelLabel = (TextView) findViewById(R.id.nivel);
		levelLabel.setTextColor(Color.parseColor("#77FFFFFF"));
		levelLabel.setText(getString(R.string.ControlesNivel) + " "
				+ Integer.toString(level));

		modeLabel = (TextView) findViewById(R.id.modo);
		modeLabel.setTextColor(Color.parseColor("#77FFFFFF"));
		if (mode == 0) // Sensors
			modeLabel.setText(R.string.ControlesSensores);
		else
			modeLabel.setText(R.string.ControlesPantalla);

		sensorXyLabel = (TextView) findViewById(R.id.SensorXY);
		sensorXyLabel.setTextColor(Color.parseColor("#88000000"));
		sensorXyLabel.setVisibility(View.GONE);

		countdownLabel = (TextView) findViewById(R.id.cuentaAtras);
		countdownLabel.setTextColor(Color.parseColor("#33000000"));
		countdownLabel.setVisibility(View.GONE);

		// Start a timer
		timer = new Timer();
		// The first tick runs immediately and then every 50 ms. The timer is cancelled in
		// onDestroy; otherwise its thread outlives the activity.
		timer.scheduleAtFixedRate(new GameTickTask(this), 0, 50);
		// Update failures bar
		failuresBar.setMax(failures);
		failuresBar.setProgress(failures);
		failuresLabel.setText(Integer.toString(failures));
	}

	/** On destroy per android activity lifecycle **/
	@Override
	protected void onDestroy() {
		// shut down the thread
		gameView.getThread().halt();
		// shut down the timer
		timer.cancel();
		// free the collision sound
		if (gameView.soundPool != null) gameView.soundPool.release();
		// The game thread, the timer and the sound are stopped before super.onDestroy.
		super.onDestroy();
	}

	/** On pause per android activity lifecycle **/
	@Override
	protected void onPause() {
		super.onPause();
		// The screen is kept on only while the game is in the foreground; resume adds the flag
		// back.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		gameView.getThread().pause();
		if (gameView.sensorManager != null) {
			// The sensor listener is removed while paused, so readings stop; onResume registers it
			// again.
			gameView.sensorManager.unregisterListener(gameView);
		}
	}

	/** On resume per android activity lifecycle **/
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		gameView.getThread().unpause();
		if (gameView.sensorManager != null)
			gameView.sensorManager.registerListener(gameView, gameView.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
    public void onStart() {
        super.onStart();
        // Obtiene una instancia de Tracker
        EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
