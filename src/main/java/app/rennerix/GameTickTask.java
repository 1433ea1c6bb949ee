package app.rennerix;

import java.util.TimerTask;

class GameTickTask extends TimerTask {

	final Juego game;


	GameTickTask(Juego j) {
		super();
		game = j;
	}

	/**
	 * Lanza el paso del juego en el hilo de la interfaz
	 */
	@Override
	public synchronized void run() {
		try {
			// The tick runs on the Timer thread, so the step is posted to the UI thread, where
			// views may be changed.
			game.runOnUiThread(new TickRunnable(this));
		} catch (Exception e) {
		}
	}
	
}
