/*
 * Dialog button handler that steps the current player back by one and then calls menu.startGame.
 */
package app.rennerix;

import android.content.DialogInterface;

class PreviousPlayerListener implements DialogInterface.OnClickListener {
	
	final MenuActivity menu;
	
	PreviousPlayerListener(MenuActivity m) {
		menu = m;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		menu.gameState.currentPlayer--;
		menu.startGame();
	}
	
}
