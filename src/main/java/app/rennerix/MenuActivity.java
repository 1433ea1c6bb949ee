package app.rennerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MenuActivity extends Activity {

	/**
	 * Built during field initialisation, before onCreate, so these objects must not rely on the
	 * Activity being fully set up when they are constructed.
	 */
	MenuSettings settings = new MenuSettings(this);
	GameSession gameState = new GameSession(this);
	SoundPool soundPool;
	int startSoundId;
	int endPlayerSoundId;
	int endGameSoundId;

	boolean showLevelNotice = false;

	private int screenSize = 1; // Crearemos una variable para almacenar el tamaño de la pantalla (0 -
							// Small, 1 - Normal, 2 - Large, 3 - Extra Large)
	private SharedPreferences preferences; // Preferencias de usuario
	/**
	 * Set in lanzarJuego from settings.mode and saved with each time in the scores database.
	 */
	private String controlMode; // Modo de manejo para registrar en la base de datos (S - Sensores, T - Touch)

	TextView levelLabel, failsLabel, playersLabel, sensitivityLabel; // Etiquetas de opciones del juego 
	private SeekBar levelSeek, failsSeek, playersSeek, sensitivitySeek; // Controles de opciones del juego 
	private RadioButton sensorRadio, screenRadio; // Controles de modo de manejo 
	private CheckBox seoCheck, soundCheck; // Controles de reversión de los sensores y sonido

	public static ScoreStore scores; // Base de datos de puntuaciones

	// Lanza el juego
	final void startGame() {
		// Sonido
		if (soundPool != null)
			while (soundPool.play(startSoundId, 1, 1, 0, 0, 2) == 0);

		// Si es una partida de 1 solo jugador la inicia directamente
		if (gameState.players == 1) {
			// Registra al primer jugador
			gameState.currentPlayer++;
			// Ejecuta el juego
			Intent play = new Intent(this, Juego.class);
			// The extras below travel to Juego and are read back under these keys; request code
			// 1234 must match the check in onActivityResult.
			play.putExtra("nivel", gameState.level);
			play.putExtra("fallos", gameState.failures);
			play.putExtra("jugadores", gameState.players);
			play.putExtra("modo", gameState.mode);
			play.putExtra("sensibilidad", gameState.sensitivity);
			play.putExtra("cambiarOrdenSensores", settings.reverseSensors);
			play.putExtra("sonido", settings.sound);
			play.putExtra("jugadorActivo", gameState.currentPlayer);
			this.startActivityForResult(play, 1234);
		// Si no es una partida de 1 solo jugador muestra un diálogo que debe confirmar para iniciar
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Título
			builder.setTitle(this.getString(R.string.DialogoInicioPartidaTitulo) + " " + Integer.toString(gameState.currentPlayer + 1));
			// Mensaje
			builder.setMessage(R.string.DialogoInicioPartidaMensaje)
			// Aceptar
			.setCancelable(false).setPositiveButton(R.string.DialogoInicioPartidaPositive, new LaunchGameListener(this));

			AlertDialog alert = builder.create();
			// Muestra el diálogo
			alert.show();
		}
	}

	// Muestra el diálogo con los resultados
	private void showEndGameDialog() {
		// Sonido
		if (soundPool != null)
			if (gameState.continueGame && gameState.currentPlayer < gameState.players)
				// Final de jugador
				soundPool.play(endPlayerSoundId, 1, 1, 0, 0, 1);
			else
				// Final de partida
				soundPool.play(endGameSoundId, 1, 1, 0, 0, 0.5f);

		// Registro en la base de datos (INSERT)
		Date date = new Date();
		// The time row must be inserted before the three ranking queries below so that they
		// include this result.
		scores.insertScore(gameState.gameId, getString(R.string.Jugador) + " " + Integer.toString(gameState.currentPlayer), gameState.recordTime, gameState.players, gameState.level, controlMode, gameState.failures, System.currentTimeMillis(), date.getDate(), date.getTime());

		// Posición en el ranking de la partida (SELECT)
		int posicionEnPartida = scores.getGamePosition(gameState.gameId, gameState.recordTime);

		// Posición en el ranking global (SELECT)
		int posicionEnRanking = scores.getRankingPosition(gameState.recordTime);

		// Posición en el ranking de aciertos (SELECT)
		int posicionEnRankingA = scores.getPosition(gameState.recordTime, gameState.failures);

		// Dialogo
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

		// The mm:ss.SSS pattern shows elapsed milliseconds, e.g. 83456 formats as 01:23.456; times
		// of an hour or more wrap because hours are not shown.
		String message = getString(R.string.DialogoFinalPartidaTitulo) + " " + sdf.format(gameState.recordTime);

		// Position within the current game only makes sense when several players share the same
		// gameId.
		if (gameState.players > 1) message += "\n\n" + getString(R.string.PosicionPartida) + ": " + Integer.toString(posicionEnPartida);
		message += "\n\n" + getString(R.string.PosicionRanking) + ": " + Integer.toString(posicionEnRanking);
		message += "\n\n" + getString(R.string.PosicionRankingA) + ": " + Integer.toString(posicionEnRankingA);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Título
		builder.setTitle(getString(R.string.DialogoFinalPartidaMensaje) + " " + Integer.toString(gameState.currentPlayer));
		// Mensaje
		builder.setMessage(message)
		// Aceptar
		.setCancelable(false).setPositiveButton(R.string.DialogoFinalPartidaPositive, new ShowResultsListener(this));

		AlertDialog alert = builder.create();
		// Muestra el dialogo
		alert.show();
	}

	// Lanza la activity de ajustes del juego
	public void lanzarAjustes(View v) {
		Intent ajustes = new Intent(this, Ajustes.class);
		startActivity(ajustes);
	}

	// Lanza la activity con la información sobre la aplicación
	public void lanzarInfo(View v) {
		Intent acercaDe = new Intent(this, InfoActivity.class);
		startActivity(acercaDe);
	}

	// Lanza el juego
	public void lanzarJuego(View v) {
		// Only Large and XLarge layouts have the inline settings controls wired up in onCreate; on
		// smaller screens those fields stay null and values come from saved preferences instead.
		if (screenSize > 1) {
			// Actualiza los valores de las opciones del juego
			settings.level = levelSeek.getProgress();
			settings.faults = failsSeek.getProgress();
			settings.players = playersSeek.getProgress();
			settings.sensitivity = sensitivitySeek.getProgress();

			// If neither radio button is checked, settings.mode keeps its previous value.
			if (sensorRadio.isChecked())
				settings.mode = 0;
			else if (screenRadio.isChecked())
				settings.mode = 1;

			settings.reverseSensors = seoCheck.isChecked();

			settings.sound = soundCheck.isChecked();

			// Actualiza los ajustes de usuario
			SharedPreferences.Editor ed = preferences.edit();

			ed.putString("nivel", Integer.toString(settings.level));
			ed.putString("fallos", Integer.toString(settings.faults));
			ed.putString("jugadores", Integer.toString(settings.players));
			ed.putString("sensibilidad", Integer.toString(settings.sensitivity));
			ed.putString("manejo", Integer.toString(settings.mode));

			if (settings.mode == 0)
				// Manejo por sensores
				controlMode = "S";
			else if (settings.mode == 1)
				// Manejo por contacto con la pantalla
				controlMode = "T";

			ed.putBoolean("seo", settings.reverseSensors);

			ed.putBoolean("sonido", settings.sound);

			// Guarda los ajustes
			ed.commit();
		// Toma los valores de las opciones del juego de los ajustes de usuario
		} else {
			// Preferences are stored as strings, so each value goes through parseInt; a
			// non-numeric stored string throws NumberFormatException.
			preferences = PreferenceManager.getDefaultSharedPreferences(this);

			// Obtiene los valores de las opciones del juego y los guarda en las variables
			settings.level = Integer.parseInt(preferences.getString("nivel", "0"));
			settings.faults = Integer.parseInt(preferences.getString("fallos", "4"));
			settings.players = Integer.parseInt(preferences.getString("jugadores", "0"));
			settings.sensitivity = Integer.parseInt(preferences.getString("sensibilidad", "2"));

			// Any mode other than 0 or 1 leaves controlMode unchanged from its previous value,
			// which may be null.
			settings.mode = Integer.parseInt(preferences.getString("manejo", "0"));

			if (settings.mode == 0)
				// Manejo por sensores
				controlMode = "S";
			else if (settings.mode == 1)
				// Manejo por contacto con la pantalla
				controlMode = "T";

			settings.reverseSensors = preferences.getBoolean("seo", false);

			settings.sound = preferences.getBoolean("sonido", true);
		}

		// Sonidos (libera los de la partida anterior)
		if (soundPool != null) soundPool.release();
		if (settings.sound) {
			// Si los sonidos están activos los crea y almacena id
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			startSoundId = soundPool.load(this, R.raw.inicio_jugador, 0);
			endPlayerSoundId = soundPool.load(this, R.raw.final_jugador, 0);
			endGameSoundId = soundPool.load(this, R.raw.final_partida, 0);
		} else
			// Si los sonidos están desactivados los ignora
			soundPool = null;

		// Set only when the game returned RESULT_CANCELED; with more than one player the user
		// chooses between restarting and going back to the previous player.
		if (gameState.interrupted && gameState.players != 1) {
			// Muestra el dialogo con la opciones para finalizar la sesion actual o volver a jugador anterior (para recuperar el tiempo)
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Título
			builder.setTitle(this.getString(R.string.DialogoPartidaInterrumpidaTitulo) + " " + Integer.toString(gameState.currentPlayer));
			// Mensaje
			builder.setMessage(R.string.DialogoPartidaInterrumpidaMensaje)
			// Aceptar
			.setCancelable(false).setPositiveButton(R.string.DialogoPartidaInterrumpidaPositive, new StartGameListener(this))
			// Cancelar
			.setNegativeButton(R.string.DialogoPartidaInterrumpidaNegative, new PreviousPlayerListener(this));

			AlertDialog alert = builder.create();
			// Muestra el dialogo
			alert.show();
		} else {
			// PARTIDA NUEVA
			// Añade 1 a los valores de las opciones del juego (el nivel no pasa de 2)
			if (settings.level > 1)
				gameState.level = 2; // Nivel máximo
			else
				gameState.level = settings.level + 1;

			// Stored settings are zero-based seek positions and the game uses one-based values,
			// e.g. a stored fail count of 4 becomes 5 allowed failures.
			gameState.failures = settings.faults + 1;
			// Players is always forced to 1 here, so a new game never reaches the multi-player
			// dialog branch of startGame.
			gameState.players = 1;
			gameState.mode = settings.mode;
			gameState.sensitivity = settings.sensitivity + 1;

			// Inicia la partida desde el primer jugador
			gameState.currentPlayer = 0;

			// Identificador de partida
			gameState.gameId = System.currentTimeMillis();

			startGame();
		}
	}

	// Lanza la activity con las puntuaciones
	public void lanzarPuntuaciones(View v) {
		Intent puntuaciones = new Intent(this, PuntuacionesTab.class);
		puntuaciones.putExtra("tipo", 1); // Ranking por tiempo
		puntuaciones.putExtra("cantidad", 10); // Número de puntuaciones a mostrar (top ...)
		puntuaciones.putExtra("partida", 0); // 0 no partida, X idPartida partida
		startActivity(puntuaciones);
	}

	// Muestra los resultados al volver del juego o marca la partida como interrumpida
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cleared before reading the result so that a result without data never counts as a saved
		// multi-player game.
		gameState.continueGame = false;

		// Si hay datos para leer
		if (data != null) {
			// Si el juego ha finalizado muestra el dialog con los resultados (para registrar el tiempo)
			if (requestCode == 1234 && resultCode == RESULT_OK) {
				// Guarda el tiempo realizado
				gameState.recordTime = data.getExtras().getLong("tiempoJugador");
				// Una partida con varios jugadores continua despues del cambio de jugador
				gameState.continueGame = data.getExtras().getBoolean("continuarPartida");
				// Muestra los resultados
				showEndGameDialog();
			}
		}

		// Muestra el dialogo para repetir el juego o no al retornar con Cancelar sin registrar el tiempo
		gameState.interrupted = requestCode == 1234 && resultCode == RESULT_CANCELED;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ocultamos el nombre en la Action Bar y la barra de estado (pantalla completa)
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Vista
		setContentView(R.layout.activity_menu);

		// Determinamos el tamaño de la pantalla
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
			screenSize = 0;
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			screenSize = 1;
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
			screenSize = 2;
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			screenSize = 3;

		// The landscape layout and the settings controls are set up only for Large and XLarge
		// screens; lanzarJuego relies on the same check.
		if (screenSize > 1) {
			// Si es de tamaño Large o XLarge activamos el modo LANDSCAPE
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			// Obtenemos las referencias a todos los controles de ajustes del juego

			// Etiquetas
			levelLabel = (TextView) findViewById(R.id.textNivel);
			failsLabel = (TextView) findViewById(R.id.textFallos);
			playersLabel = (TextView) findViewById(R.id.textJugadores);
			sensitivityLabel = (TextView) findViewById(R.id.textSensibilidad);

			// SeekBars
			levelSeek = (SeekBar) findViewById(R.id.seekNivel);
			levelSeek.setOnSeekBarChangeListener(new LevelSeekListener(this));

			failsSeek = (SeekBar) findViewById(R.id.seekFallos);
			failsSeek.setOnSeekBarChangeListener(new FailuresSeekListener(this));

			playersSeek = (SeekBar) findViewById(R.id.seekJugadores);
			playersSeek.setOnSeekBarChangeListener(new PlayersSeekListener(this));

			sensitivitySeek = (SeekBar) findViewById(R.id.seekSensibilidad);
			sensitivitySeek.setOnSeekBarChangeListener(new SensitivitySeekListener(this));

			// Obtenemos y mostramos los ajustes anteriores del usuario o establecemos los
			// valores por defecto en caso de no tener ninguno aún (la primera ejecución)
			preferences = PreferenceManager.getDefaultSharedPreferences(this);

			levelSeek.setProgress(Integer.parseInt(preferences.getString("nivel", "0")));
			// Labels show one-based values out of their maximum, e.g. progress 0 displays as 1/5.
			levelLabel.setText(getString(R.string.ControlesNivel) + " (" + (levelSeek.getProgress() + 1) + "/5)");

			failsSeek.setProgress(Integer.parseInt(preferences.getString("fallos", "4")));
			failsLabel.setText(getString(R.string.ControlesFallos) + " (" + (failsSeek.getProgress() + 1) + "/10)");

			playersSeek.setProgress(Integer.parseInt(preferences.getString("jugadores", "0")));
			playersLabel.setText(getString(R.string.ControlesJugadores) + " (" + (playersSeek.getProgress() + 1) + "/10)");

			sensitivitySeek.setProgress(Integer.parseInt(preferences.getString("sensibilidad", "2")));
			sensitivityLabel.setText(getString(R.string.ControlesSensibilidad) + " (" + (sensitivitySeek.getProgress() + 1) + "/5)");

			// Modo de manejo del jugador (0 - Sensores, 1 - TOUCH)
			sensorRadio = (RadioButton) findViewById(R.id.radioSensores);
			screenRadio = (RadioButton) findViewById(R.id.radioPantalla);

			// Stored values other than 0 or 1 leave both radio buttons unchecked.
			switch (Integer.parseInt(preferences.getString("manejo", "0"))) {
				case 0: sensorRadio.setChecked(true); break;
				case 1: screenRadio.setChecked(true); break;
			}

			// Reversión de los sensores
			seoCheck = (CheckBox) findViewById(R.id.checkSeO);
			seoCheck.setChecked(preferences.getBoolean("seo", false));

			// Sonido
			soundCheck = (CheckBox) findViewById(R.id.checkSonido);
			soundCheck.setChecked(preferences.getBoolean("sonido", true));
		}

		// Crea la base de datos de puntuaciones
		scores = new RankingDatabase(this);

		// Pequeña cuña publicitaria ;-)
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The layout must contain R.id.adView on every screen size, or loadAd is called on null.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onStart() {
	    super.onStart();

	    // Google Analytics
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();

	    // Google Analytics
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
