/*
 * Cancels the dialog whose button was pressed and keeps the PuntuacionesTab it was built with.
 */
package app.rennerix;

import android.content.DialogInterface;

class CancelTabDialogClickListener implements DialogInterface.OnClickListener
{
    final PuntuacionesTab tab;

    CancelTabDialogClickListener(PuntuacionesTab parent)
    {
        tab = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
