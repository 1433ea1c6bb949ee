package app.rennerix;

/**
 * Default settings: level 1, 5 faults, one player, mode 0 (tilt), sensitivity 3 (1.5), with sound
 * and inverted controls off.
 */
class GameSettings
{
    final Ajustes ajustes;

	/** Nivel de dificultad seleccinado. */
    int level;
	/** Numero de fallos seleccionado. */
	int faults;
	/** Numero de jugadores seleccinado. */
	int players;
	/** Modo de juego seleccinado. */
	int mode;
	/** Sesibilidad seleccinada. */
	int sensitivity;
	/** Indica si se desea que el juego emita sonidos. */
	boolean soundEnabled;
	/** Indica si se desea invertir el control de movimiento. */
	boolean invertedControls;

    GameSettings(Ajustes parent)
    {
        ajustes = parent;

        level = 1;
        faults = 5;
        players = 1;
        mode = 0;
        sensitivity = 3;
        soundEnabled = false;
        invertedControls = false;
    }
}
