/*
 * Match state shared as menu.gameState: StartGameListener fills it, LaunchGameListener packs it
 * into the game launch, and ShowResultsListener reads players and currentPlayer to choose what
 * comes next.
 */
package app.rennerix;

class GameSession {
	
	final MenuActivity menu;
	
	long gameId;
	int currentPlayer;
	long recordTime;
	
	int level;
	int failures;
	int players;
	int mode;
	int sensitivity;

	boolean paused;
	boolean finished;
	boolean continueGame;
	boolean interrupted;
	
	GameSession(MenuActivity m) {
		menu = m;
		gameId = 0;
		currentPlayer = 0;
		recordTime = 0;
		level = 1;
		failures = 5;
		players = 1;
		mode = 0;
		sensitivity = 3;
		paused = false;
		finished = false;
		continueGame = false;
		interrupted = false;
	}
}
