/*
 * Dialog button handler whose click does nothing, so pressing it only closes the dialog; it keeps
 * the scores tab it was built with.
 */
package app.rennerix;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	
	final PuntuacionesTab tab;
	
	EmptyClickListener(PuntuacionesTab puntuaciones) {
		tab = puntuaciones;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) { }
	
}
