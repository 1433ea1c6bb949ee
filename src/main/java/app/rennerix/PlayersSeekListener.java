/*
 * Pins the players seek bar at its first position, so only one player can be chosen, and shows a
 * notice whenever the user releases the bar.
 */
package app.rennerix;

import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.Toast;

class PlayersSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final MenuActivity menu;
	
	PlayersSeekListener(MenuActivity m) {
		menu = m;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Any move is undone; setProgress(0) re-enters this method with 0, which repeats the same
		// reset and rewrites the same label.
		seekBar.setProgress(0);
		menu.playersLabel.setText(menu.getString(R.string.ControlesJugadores) + " (1/10)");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Toast toast = Toast.makeText(menu.getApplicationContext(), R.string.TextoFreeJugadores, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}
}
