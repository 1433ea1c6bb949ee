/*
 * Pins the players bar to its first position, so the label always reads 1/10. Each release shows a
 * notice.
 */
package app.rennerix;

import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.Toast;

//Clase para controlar la barra del numero de jugadores.
class JugadoresSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Ajustes ajustes;

    JugadoresSeekListener(Ajustes parent)
    {
        ajustes = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any move snaps back to 0, so only one player can be picked.
        seekBar.setProgress(0);
        ajustes.playersLabel.setText(ajustes.getString(R.string.ControlesJugadores) + " (1/10)");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Shows on every release, centred and long, whatever position the bar reached.
        Toast toast = Toast.makeText(ajustes.getApplicationContext(), R.string.TextoFreeJugadores, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
