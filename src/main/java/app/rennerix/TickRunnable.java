package app.rennerix;

class TickRunnable implements Runnable {

	final GameTickTask task;

	TickRunnable(GameTickTask task) {
		this.task = task;
	}

	/**
	 * Ejecuta el paso del juego
	 */
	@Override
	public void run() {
		// Runs on the UI thread, posted by GameTickTask.
		task.game.updateTimer();
	}
}
