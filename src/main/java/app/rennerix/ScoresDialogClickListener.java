/*
 * Handles the confirm button of the score-pruning dialog. It reads which list item is checked and
 * prunes MenuActivity.scores to match. Then it shows a centred toast that wraps that option's
 * message in two fixed strings, and closes the tab.
 */
package app.rennerix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.Toast;

class ScoresDialogClickListener implements DialogInterface.OnClickListener
{
    final ScoreInfoClickListener listener;
    private final DialogInterface dialog;

    ScoresDialogClickListener(ScoreInfoClickListener parent, DialogInterface dialog) {
        listener = parent;
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        String message = "";

        // The choice comes from the dialog given to the constructor, whose ListView holds the
        // checked item.
        ListView lv = ((AlertDialog) this.dialog).getListView();

        // If nothing is checked, the position matches no case, so nothing is pruned and the
        // message stays empty.
        switch(lv.getCheckedItemPosition()) {
            case 0:
                message = listener.tab.getString(R.string.PuntuacionesDialogo1Texto2_0);
                // Item 0 keeps the 50 best times, item 1 the ten best, item 2 none.
                MenuActivity.scores.keepBest(50);
                break;
            case 1:
                message = listener.tab.getString(R.string.PuntuacionesDialogo1Texto2_1);
                MenuActivity.scores.keepTopTen();
                break;
            case 2:
                message = listener.tab.getString(R.string.PuntuacionesDialogo1Texto2_2);
                MenuActivity.scores.clearAll();
                break;
            default: break;
        }

        Toast toast = Toast.makeText(this.listener.tab.getApplicationContext(),this.listener.tab.getString(R.string.PuntuacionesDialogo1Toast1) + " " + message + this.listener.tab.getString(R.string.PuntuacionesDialogo1Toast2), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
        // The tab activity closes after every confirm, whichever option ran.
        listener.tab.finish();
    }
}
