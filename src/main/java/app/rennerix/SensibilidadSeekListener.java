/*
 * Keeps the sensitivity label in step with the bar, showing progress 0–4 as 1–5 out of five.
 */
package app.rennerix;

import android.widget.SeekBar;

//Clase para controlar la barra de la sensibilidad.
class SensibilidadSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Ajustes ajustes;

    SensibilidadSeekListener(Ajustes parent)
    {
        ajustes = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 2 gives "(3/5)".
        ajustes.sensitivityLabel.setText(ajustes.getString(R.string.ControlesSensibilidad) + " (" + (progress + 1) + "/5)");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
