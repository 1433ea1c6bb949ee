package app.rennerix;

class GameSettings2 {

	final MenuActivity menu;

	int levelIndex;
	int failuresIndex;
	int playersIndex;
	int modeIndex;
	int sensitivityIndex;

	boolean reverseSensors;
	boolean sound;

	GameSettings2(MenuActivity m) {
		menu = m;
		// Zero-based indexes; defaults of level 2, 6 failures and sensitivity 4.
		levelIndex = 1;
		failuresIndex = 5;
		playersIndex = 1;
		modeIndex = 0;
		sensitivityIndex = 3;
		reverseSensors = false;
		sound = false;
	}

}
