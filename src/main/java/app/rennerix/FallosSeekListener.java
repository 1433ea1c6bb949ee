/*
 * Keeps the faults label of the settings screen in step with the bar, showing the zero-based
 * progress as one-based out of ten.
 */
package app.rennerix;

import android.widget.SeekBar;

//Clase para controlar la barra del numero de fallos.
class FallosSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Ajustes ajustes;

    FallosSeekListener(Ajustes parent) {
        ajustes = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 4 gives "(5/10)", so positions 0–9 read as 1–10.
        ajustes.failuresLabel.setText(ajustes.getString(R.string.ControlesFallos) + " (" + (progress + 1) + "/10)");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
