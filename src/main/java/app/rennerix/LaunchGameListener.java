/*
 * Dialog button handler that moves to the next player and starts the game activity, passing the
 * session values and the sound and sensor-order settings as extras.
 */
package app.rennerix;

import android.content.DialogInterface;
import android.content.Intent;

class LaunchGameListener implements DialogInterface.OnClickListener {

	final MenuActivity menu;


	LaunchGameListener(MenuActivity m) {
		menu = m;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Advanced before it is packed, so the jugadorActivo extra carries the new player number.
		menu.gameState.currentPlayer++;

		Intent intent = new Intent(menu, Juego.class);
		intent.putExtra("nivel", menu.gameState.level);
		intent.putExtra("fallos", menu.gameState.failures);
		intent.putExtra("jugadores", menu.gameState.players);
		intent.putExtra("modo", menu.gameState.mode);
		intent.putExtra("sensibilidad", menu.gameState.sensitivity);
		intent.putExtra("cambiarOrdenSensores", menu.settings.reverseSensors);
		intent.putExtra("sonido", menu.settings.sound);
		intent.putExtra("jugadorActivo", menu.gameState.currentPlayer);
		// The game's result comes back to the menu tagged with request code 1234.
		menu.startActivityForResult(intent, 1234);
	}

}
