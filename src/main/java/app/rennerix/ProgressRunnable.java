package app.rennerix;

class ProgressRunnable implements Runnable {
	
	private final int failures;
	final Juego game;

	ProgressRunnable(Juego j, int f) {
		game = j;
		failures = f;
	}

	@Override
	public void run() {
		// While the pieces are active it shows the failures left, captured at creation; otherwise
		// it shows the game's full failure count.
		if (game.gameView.piecesActive) {
			game.failuresBar.setProgress(failures);
			game.failuresLabel.setText(Integer.toString(failures));
		} else {
			game.failuresBar.setProgress(game.failures);
			game.failuresLabel.setText(Integer.toString(game.failures));
		}
	}
	
}
