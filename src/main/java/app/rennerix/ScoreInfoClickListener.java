package app.rennerix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Clase que se accionara cuando se pulse la opcion de consultar puntuaciones entre las listadas en el
 * dialogo del tab puntuaciones. Genera y muestra un dialogo de confirmacion.
 *
 */
class ScoreInfoClickListener implements DialogInterface.OnClickListener {

	final PuntuacionesTab tab; // Tab activo
	/**
	 * Constructor de la clase
	 * @param tab Tab activo.
	 */
	ScoreInfoClickListener(PuntuacionesTab tab){
		this.tab = tab;
	}

	/**
	 * Metodo a ejecutar cuando se pulsa sobre la accion "consultar puntuaciones"
	 * @param dialog Dialogo actual
	 * @param which indice de la opcion seleccionada
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast holds only because this listener is attached to an AlertDialog; any other
		// DialogInterface would throw ClassCastException here.
		AlertDialog opciones = (AlertDialog) dialog;
		ListView lista = opciones.getListView();
		// Gives the checked position of a single-choice list; with nothing checked it is
		// ListView.INVALID_POSITION (-1), so no case matches and the prefix stays empty.
		int index = lista.getCheckedItemPosition(); // Lista  elegida
		String textoTop="";
		switch (index){
		case 0: textoTop+=tab.getString(R.string.PuntuacionesDialogo1Texto1_0); break;
		case 1: textoTop+=tab.getString(R.string.PuntuacionesDialogo1Texto1_1); break;
		case 2: textoTop+=tab.getString(R.string.PuntuacionesDialogo1Texto1_2); break;
		}
		AlertDialog.Builder dialogoConfirmacion = new AlertDialog.Builder(tab);  // Dialogo de confirmacion
		dialogoConfirmacion.setTitle(R.string.PuntuacionesDialogo1Titulo);
		// The message is the list-specific prefix followed by the shared confirmation text.
		String mensaje = textoTop + tab.getString(R.string.PuntuacionesDialogo1Mensaje);
		// Not cancelable, so the user must pick the positive or negative button; the original
		// dialog is handed to the positive listener.
		dialogoConfirmacion.setMessage(mensaje).setCancelable(false)
		.setPositiveButton(R.string.PuntuacionesDialogo1Positive, new ScoresDialogClickListener(this, dialog))
		.setNegativeButton(R.string.PuntuacionesDialogo1Negative, new CancelDialogClickListener(this));
		AlertDialog alertDialog = dialogoConfirmacion.create();
		alertDialog.show();
	}
}
