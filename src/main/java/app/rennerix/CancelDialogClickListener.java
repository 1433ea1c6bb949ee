package app.rennerix;

import android.content.DialogInterface;

/**
 * Cancels the dialog and does nothing else.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener
{
    final ScoreInfoClickListener activity;

    CancelDialogClickListener(ScoreInfoClickListener parent)
    {
        activity = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
