/*
 * Dialog button handler that opens the scores screen when the match is over, or when its last
 * player has played, and otherwise calls menu.startGame for the next player.
 */
package app.rennerix;

import android.content.DialogInterface;
import android.content.Intent;

class ShowResultsListener implements DialogInterface.OnClickListener {
	
	final MenuActivity menu;
	
	ShowResultsListener(MenuActivity m) {
		menu = m;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Goes to the results when continueGame is false or currentPlayer has reached players,
		// e.g. player 3 of 3.
		if (!menu.gameState.continueGame || menu.gameState.currentPlayer >= menu.gameState.players) {
			long gameId;
			int type;
			int limit;
			Intent intent = new Intent(menu, PuntuacionesTab.class);
	
			if (menu.gameState.players == 1) {
				// Show the ten best results
				type = 1;
				limit = 10;
				gameId = 0;
			} else {
				// On a multiplayer game, show the results of this game
				type = 0;
				limit = 0;
				gameId = menu.gameState.gameId;
			}
	
			// The scores screen gets the list type, how many rows to show (0 for all) and the game
			// id (0 for no particular game).
			intent.putExtra("tipo", type);
			intent.putExtra("cantidad", limit);
			intent.putExtra("partida", gameId);
			menu.startActivity(intent);
		} else {
			menu.startGame();
		}
	}

}
