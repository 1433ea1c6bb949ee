package app.rennerix;

import android.view.View;

class CounterRunnable implements Runnable {
	
	private final int seconds;
	final Juego game;
	
	CounterRunnable(Juego j, int s) {
		game = j;
		seconds = s;
	}

	@Override
	public void run() {
		// The countdown is hidden and cleared once the pieces are released.
		if (game.gameView.piecesActive) {
	   		game.countdownLabel.setVisibility(View.GONE);
	   		game.countdownLabel.setText("");
		} else {
			game.countdownLabel.setVisibility(View.VISIBLE);
			game.countdownLabel.setText(Integer.toString(seconds));
		}
	}

}
