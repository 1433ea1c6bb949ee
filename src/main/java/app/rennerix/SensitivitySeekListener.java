/*
 * Mirrors the sensitivity seek bar in its label as a one-based value out of five.
 */
package app.rennerix;

import android.widget.SeekBar;

class SensitivitySeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final MenuActivity menu;
	
	SensitivitySeekListener(MenuActivity m) {
		menu = m;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 to 4 reads 1/5 to 5/5; progress 2 reads (3/5).
		menu.sensitivityLabel.setText(menu.getString(R.string.ControlesSensibilidad) + " (" + String.valueOf(progress + 1) + "/5)");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
	
}
