/*
 * Menu choices kept as zero-based seek positions plus the sound and sensor-order switches;
 * StartGameListener adds one to level, faults and sensitivity.
 */
package app.rennerix;

class MenuSettings {

	final MenuActivity menu;

	int level;
	int faults;
	int players;
	int mode;
	int sensitivity;

	boolean reverseSensors;
	boolean sound;

	MenuSettings(MenuActivity m) {
		menu = m;
		level = 1;
		faults = 5;
		players = 1;
		mode = 0;
		sensitivity = 3;
		reverseSensors = false;
		sound = false;
	}

}
