/*
 * Cancels the dialog whose button was pressed and keeps the ScoreInfoClickListener it was built
 * with.
 */
package app.rennerix;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener
{
    final ScoreInfoClickListener listener;

    CancelDialogClickListener(ScoreInfoClickListener parent)
    {
        listener = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
