package app.rennerix;

import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.Toast;

//Clase para controlar la barra del nivel de dificultad.
class NivelSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Ajustes ajustes;

    NivelSeekListener(Ajustes parent) {
        ajustes = parent;
    }

    /**
     * Only levels 1–2 can be chosen; a higher position snaps back to 2 and sets showLevelNotice so that a
     * notice shows on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (progress < 2) {
            ajustes.levelLabel.setText(ajustes.getString(R.string.ControlesNivel) + " (" + (progress + 1) + "/5)");
            ajustes.showLevelNotice = false;
        } else {
            // Calling setProgress here calls onProgressChanged again with 1, which clears
            // showLevelNotice before it is set back to true.
            seekBar.setProgress(1);
            ajustes.levelLabel.setText(ajustes.getString(R.string.ControlesNivel) + " (2/5)");
            ajustes.showLevelNotice = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Shows the notice only once per flagged move.
        if(ajustes.showLevelNotice) {
            Toast toast = Toast.makeText(ajustes.getApplicationContext(), R.string.TextoFreeNivel, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            ajustes.showLevelNotice = false;
        }
    }
}
