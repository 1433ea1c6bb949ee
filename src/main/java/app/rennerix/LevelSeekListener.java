/*
 * Limits the level seek bar to its first two positions and shows a notice when the user drags past
 * them. onProgressChanged sets menu.showLevelNotice and onStopTrackingTouch shows the toast and
 * clears the flag, so the notice appears at most once per drag.
 */
package app.rennerix;

import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.Toast;

class LevelSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final MenuActivity menu;
	
	LevelSeekListener(MenuActivity m) {
		menu = m;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (progress < 2) {
			menu.levelLabel.setText(menu.getString(R.string.ControlesNivel) + " (" + String.valueOf(progress + 1) + "/5)");
			menu.showLevelNotice = false;
		} else {
			// Progress 2 or more snaps back to 1, shown as level 2/5.
			seekBar.setProgress(1);
			menu.levelLabel.setText(menu.getString(R.string.ControlesNivel) + " (2/5)");
			// setProgress above re-enters this method with progress 1, whose branch clears the
			// flag, so it must be set after that call.
			menu.showLevelNotice = true;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (menu.showLevelNotice) {
			Toast toast = Toast.makeText(menu.getApplicationContext(), R.string.TextoFreeNivel, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
			menu.showLevelNotice = false;
		}
	}
	
}
