/*
 * Settings screen. onCreate reads the saved level, failure count, player count, sensitivity,
 * control mode, seo and sound choices from the default SharedPreferences into seek bars, radio
 * buttons and check boxes. onPause copies the widgets back through a GameSettings object and
 * commits them under the same keys. Numbers are stored as decimal strings and read with
 * Integer.parseInt, so each numeric key must hold an integer string. An ad banner is requested on
 * creation, and onStart/onStop report the visible span to analytics.
 */
package app.rennerix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ajustes extends Activity {
	/**
	 * Holder for the widget values gathered in onPause. It is built once with the activity and
	 * reused on every pause.
	 */
	private GameSettings settings = new GameSettings(this);
	/** Ajustes */
	private SeekBar levelBar, failuresBar, playersBar, sensitivityBar;
	private RadioButton sensorsRadio, screenRadio; // control mode
	private CheckBox seoCheck, soundCheck; // seo and sound
	private SharedPreferences prefs;
	TextView levelLabel, failuresLabel, playersLabel, sensitivityLabel; // Seekbar
																		// Labels
	boolean showLevelNotice = false;

	@Override
	protected void onCreate(Bundle b) {

		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ajustes);
		// Get Labels
		levelLabel = (TextView) findViewById(R.id.textNivel);
		failuresLabel = (TextView) findViewById(R.id.textFallos);
		playersLabel = (TextView) findViewById(R.id.textJugadores);
		sensitivityLabel = (TextView) findViewById(R.id.textSensibilidad);
		// get bars
		levelBar = (SeekBar) findViewById(R.id.seekNivel);
		levelBar.setOnSeekBarChangeListener(new NivelSeekListener(this));
		failuresBar = (SeekBar) findViewById(R.id.seekFallos);
		failuresBar.setOnSeekBarChangeListener(new FallosSeekListener(this));
		playersBar = (SeekBar) findViewById(R.id.seekJugadores);
		playersBar.setOnSeekBarChangeListener(new JugadoresSeekListener(this));
		sensitivityBar = (SeekBar) findViewById(R.id.seekSensibilidad);
		sensitivityBar
				.setOnSeekBarChangeListener(new SensibilidadSeekListener(this));

		// initialization
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Level
		levelBar.setProgress(Integer.parseInt(prefs.getString("nivel", "0")));
		// Progress is zero-based, so the label shows it plus one: a stored "0" gives "(1/5)".
		levelLabel
				.setText(getString(R.string.ControlesNivel) + " ("
						+ (levelBar.getProgress() + 1) + "/5)");
		// Failures
		failuresBar
				.setProgress(Integer.parseInt(prefs.getString("fallos", "4")));
		// With no saved value, the default "4" is shown as "(5/10)".
		failuresLabel.setText(getString(R.string.ControlesFallos) + " ("
				+ (failuresBar.getProgress() + 1) + "/10)");
		// Players
		playersBar.setProgress(Integer.parseInt(prefs
				.getString("jugadores", "0")));
		playersLabel.setText(getString(R.string.ControlesJugadores) + " ("
				+ (playersBar.getProgress() + 1) + "/10)");
		// Sensitivity
		sensitivityBar.setProgress(Integer.parseInt(prefs.getString(
				"sensibilidad", "2")));
		// The default "2" is shown as "(3/5)".
		sensitivityLabel.setText(getString(R.string.ControlesSensibilidad)
				+ " (" + (sensitivityBar.getProgress() + 1) + "/5)");

		// Seek RadioButtons
		sensorsRadio = (RadioButton) findViewById(R.id.radioSensores);
		screenRadio = (RadioButton) findViewById(R.id.radioPantalla);
		// Mode 0 checks the sensors radio and 1 the screen radio. Mode 2, or any other value,
		// leaves both unchecked.
		switch (Integer.parseInt(prefs.getString("manejo", "0"))) {
		case 0:
			sensorsRadio.setChecked(true);
			break;
		case 1:
			screenRadio.setChecked(true);
			break;
		case 2:
			break;
		}
		// seo
		seoCheck = (CheckBox) findViewById(R.id.checkSeO);
		seoCheck.setChecked(prefs.getBoolean("seo", false));
		// Sound
		soundCheck = (CheckBox) findViewById(R.id.checkSonido);
		// Sound defaults to on when nothing is saved, while seo defaults to off.
		soundCheck.setChecked(prefs.getBoolean("sonido", true));

		// AdMob
		AdView adWebView = (AdView) findViewById(R.id.adView);
		adWebView.loadAd(new AdRequest.Builder().build());

	};

	// When exit, save preferences
	@Override
	protected void onPause() {
		// saveSettings
		super.onPause();
		// onPause runs whenever the screen leaves the foreground, so every exit path saves the
		// current widget state.
		settings.level = levelBar.getProgress();
		settings.faults = failuresBar.getProgress();
		settings.players = playersBar.getProgress();
		settings.sensitivity = sensitivityBar.getProgress();
		// If neither radio is checked, settings.mode keeps whatever value the GameSettings object
		// already held.
		if (sensorsRadio.isChecked())
			settings.mode = 0;
		else if (screenRadio.isChecked())
			settings.mode = 1;

		settings.invertedControls = seoCheck.isChecked();
		settings.soundEnabled = soundCheck.isChecked();

		// Save to preferences
		SharedPreferences.Editor editor = prefs.edit();
		// Values are written back as strings so the key types match the getString/parseInt reads
		// in onCreate.
		editor.putString("nivel", Integer.toString(settings.level));
		editor.putString("fallos", Integer.toString(settings.faults));
		editor.putString("jugadores", Integer.toString(settings.players));
		editor.putString("sensibilidad", Integer.toString(settings.sensitivity));
		editor.putString("manejo", Integer.toString(settings.mode));
		editor.putBoolean("seo", settings.invertedControls);
		editor.putBoolean("sonido", settings.soundEnabled);
		// commit writes synchronously, so the values are on disk before another screen reads them.
		editor.commit();
	}
	
	@Override
    public void onStart() {
        // activityStart here pairs with activityStop in onStop.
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
