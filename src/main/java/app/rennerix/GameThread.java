/*
 * Runs the game loop on its own thread, calling VistaJuego.update over and over until halted.
 * Pausing is shared through the volatile flags and this thread's own monitor.
 */
package app.rennerix;

class GameThread extends Thread
{
    final VistaJuego view;
    private volatile boolean running;
    private volatile boolean paused;

    GameThread(VistaJuego parent)
    {
        view = parent;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void unpause() {
        paused = false;
        // Wakes the loop blocked in wait below.
        notify();
    }

    public void halt() {
        running = false;
        // A paused loop sleeps in wait, so it must be woken to see running is false and exit.
        if (paused) {
            unpause();
        }
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            view.update();
            synchronized (this) {
                // Looping guards against waking while still paused.
                while (paused) {
                    try {
                        wait();
                    } catch (Exception e) { }
                }
            }
        }
    }
}
