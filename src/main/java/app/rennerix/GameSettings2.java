package app.rennerix;

class GameSettings2 {

	final MenuActivity menu;

	int level;
	int faults;
	int players;
	int mode;
	int sensitivity;

	boolean reverseSensors;
	boolean sound;

	GameSettings2(MenuActivity m) {
		menu = m;
		// Zero-based indexes; defaults of level 2, 6 failures and sensitivity 4.
		level = 1;
		faults = 5;
		players = 1;
		mode = 0;
		sensitivity = 3;
		reverseSensors = false;
		sound = false;
	}

}
