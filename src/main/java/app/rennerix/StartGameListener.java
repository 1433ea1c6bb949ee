/*
 * Dialog button handler that starts a new single-player match: it copies the menu settings into
 * the session, turning zero-based choices into one-based values, resets the player to 0, and
 * stamps the match id with the current time before calling menu.startGame.
 */
package app.rennerix;

import android.content.DialogInterface;

class StartGameListener implements DialogInterface.OnClickListener {
	
	final MenuActivity menu;
	
	StartGameListener(MenuActivity m) {
		menu = m;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		menu.gameState.level = menu.settings.level + 1;
		menu.gameState.failures = menu.settings.faults + 1;
		menu.gameState.players = 1;
		menu.gameState.mode = menu.settings.mode;
		menu.gameState.sensitivity = menu.settings.sensitivity + 1;
		menu.gameState.currentPlayer = 0;
		menu.gameState.gameId = System.currentTimeMillis();
		
		menu.startGame();
	}
}
