/*
 * Keeps the failures label in step with its seek bar, showing the bar position as a one-based
 * count out of ten.
 */
package app.rennerix;

import android.widget.SeekBar;

class FailuresSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final MenuActivity menu;
	
	FailuresSeekListener(MenuActivity m) {
		menu = m;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 reads (1/10) and progress 4 reads (5/10).
		menu.failsLabel.setText(menu.getString(R.string.ControlesFallos) + " (" + String.valueOf(progress + 1) + "/10)");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
	
}
