/*
 * Renders a Vector of ScoreRecord entries as list rows in one of four layouts chosen at
 * construction. getView inflates a row for each call, marks the first three positions with medals
 * and later ones with an ordinal, formats the stored time as minutes, seconds and milliseconds,
 * and labels when the game was played as today, yesterday or a full date. Layouts 0 to 2 also fill
 * level, mode and failures; layout 3 shows only a date, taken from the record id. Each text size
 * passed in replaces the layout's size only when it is positive.
 */
package app.rennerix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/** Adaptador para los rankings */
public class RankingAdapter extends BaseAdapter {

	// Datos
	private final Vector entries;
	
	// Activity madre
	private final Activity activity;

	// Indica el tipo de layout a utilizar
	private final int layoutType;
	
	// Tamaño de los textos
	private int positionTextSize = 25;
	private int nameTimeTextSize = 20;
	private int dateTextSize = 18;
	private int detailTextSize = 20;

	/** Constructor */
	public RankingAdapter(int tipoDeLayout, Activity activityMadre,Vector valores, int tamanioPosicion, int tamanioValores, int tamanioFechas, int tamanioDetalles) {
		super();
		this.activity = activityMadre;
		this.entries = valores;
		// Values 0 to 3 pick the row layout in getView; values below 3 also get the level, mode
		// and failures fields.
		this.layoutType = tipoDeLayout;
		// Tamaños
		this.positionTextSize = tamanioPosicion;
		// A size of zero or less keeps the size set in the layout XML, because getView applies
		// each size only when it is positive.
		this.nameTimeTextSize = tamanioValores;
		this.dateTextSize = tamanioFechas;
		this.detailTextSize = tamanioDetalles;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return entries.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return entries.elementAt(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int location) {
		// The row position itself serves as the item id.
		return location;
	}

	// Número del día local del instante dado, para saber si es de hoy o de ayer
	private static long dia(long instante) {
		// Adds the default zone's offset at that instant to the UTC milliseconds and divides by
		// 86400000, the milliseconds in a day, giving a local day count; two instants on the same
		// local date give equal numbers, so a difference of 0 means today and 1 means yesterday.
		return (instante + TimeZone.getDefault().getOffset(instante)) / 86400000L;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Obtenemos la vista utilizada
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// convertView is not used, so every call builds its row from scratch.
		View vista = null;

		// Elegimos el layout según el tipo de lista
		switch (layoutType) {
		case 0:
			vista = inflater.inflate(R.layout.lista_ranking_elemento, null, true);
			break;
		case 1:
			vista = inflater.inflate(R.layout.lista_ranking_a_elemento, null, true);
			break;
		case 2:
			vista = inflater.inflate(R.layout.lista_completa_elemento, null, true);
			break;
		case 3:
			vista = inflater.inflate(R.layout.lista_partida_elemento, null, true);
			break;
		}

		// Ponemos la posicion en el ranking (con el texto correspondiente)
		ImageView medalla = (ImageView) vista.findViewById(R.id.medalla);
		TextView textoNumero = (TextView) vista.findViewById(R.id.orden);
		
		// Positions 0, 1 and 2 show a medal image with the ordinal text hidden; from position 3 on
		// the medal is hidden and the text shows position + 1, so position 3 reads 4º.
		switch (position) {
		case 0:
			medalla.setVisibility(View.VISIBLE);
			textoNumero.setVisibility(View.GONE);
			medalla.setImageResource(R.drawable.medalla_1);
			textoNumero.setText("");
			break;
		case 1:
			medalla.setVisibility(View.VISIBLE);
			textoNumero.setVisibility(View.GONE);
			medalla.setImageResource(R.drawable.medalla_2);
			textoNumero.setText("");
			break;
		case 2:
			medalla.setVisibility(View.VISIBLE);
			textoNumero.setVisibility(View.GONE);
			medalla.setImageResource(R.drawable.medalla_3);
			textoNumero.setText("");
			break;
		default:
			medalla.setVisibility(View.GONE);
			textoNumero.setVisibility(View.VISIBLE);
			medalla.setImageResource(R.drawable.medalla_0);
			if (positionTextSize > 0) textoNumero.setTextSize(positionTextSize);
			textoNumero.setText(Integer.toString(position + 1) + "º");
			break;
		}
	
		// Cargamos el formateador para los tiempos
		SimpleDateFormat formateador = new SimpleDateFormat("mm:ss.SSS");
		// UTC stops the device zone from shifting a duration: 75500 ms formats as 01:15.500. mm
		// holds only minutes within the hour, so 3661000 ms reads 01:01.000.
		formateador.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		// Ponemos el nombre y la puntuación
		TextView nombre = (TextView) vista.findViewById(R.id.jugador);
		if (nameTimeTextSize > 0) nombre.setTextSize(nameTimeTextSize);
		nombre.setText(((ScoreRecord) entries.elementAt(position)).playerName);
		TextView tiempo = (TextView) vista.findViewById(R.id.tiempo);
		if (nameTimeTextSize > 0) tiempo.setTextSize(nameTimeTextSize);
		// time holds the Tiempo column, or Tiempo / Fallos for listTop rows.
		tiempo.setText(formateador.format(((ScoreRecord) entries.elementAt(position)).time));
		
		// Ponemos la fecha
		SimpleDateFormat formateadorFecha1 = new SimpleDateFormat("EEEE d/MM/yy - HH:mm");
		// Both date formatters use the device's default zone and locale, so EEEE prints the local
		// weekday name.
		SimpleDateFormat formateadorFecha2 = new SimpleDateFormat(" - HH:mm");
		
		// Read once per row as the reference point for the today and yesterday check.
		Date hoy = new Date();
		
		TextView cuando = (TextView) vista.findViewById(R.id.cuando);
		if (dateTextSize > 0) cuando.setTextSize(dateTextSize);
		
		// Layouts 0 to 2 date the row from timeMillis and fill the detail fields; layout 3 dates
		// it from the record id.
		if (layoutType < 3) {
			// Lista de resultados
			switch ((int) (dia(hoy.getTime()) - dia(((ScoreRecord) entries.elementAt(position)).endTime))) {
			// The day difference comes from endTime, while the printed hour comes from timeMillis,
			// e.g. the today prefix followed by " - 14:05".
			case 0:
				cuando.setText(activity.getString(R.string.PuntuacionesHoy) + formateadorFecha2.format(((ScoreRecord) entries.elementAt(position)).timeMillis));
				break;
			case 1:
				cuando.setText(activity.getString(R.string.PuntuacionesAyer) + formateadorFecha2.format(((ScoreRecord) entries.elementAt(position)).timeMillis));
				break;
			// A difference of two or more days, or a negative one, prints the full weekday and
			// date.
			default:
				cuando.setText(formateadorFecha1.format(((ScoreRecord) entries.elementAt(position)).timeMillis));
				break;
			}
			
			// Ponemos el nivel
			TextView nivel = (TextView) vista.findViewById(R.id.nivel);
			if (detailTextSize > 0) nivel.setTextSize(detailTextSize);
			nivel.setText(Integer.toString(((ScoreRecord) entries.elementAt(position)).level));
			
			// Ponemos el Modo
			TextView modo = (TextView) vista.findViewById(R.id.modo);
			if (detailTextSize > 0) modo.setTextSize(detailTextSize);
			modo.setText(((ScoreRecord) entries.elementAt(position)).modeName);
			
			// Ponemos los fallos
			TextView fallos = (TextView) vista.findViewById(R.id.fallos);
			if (detailTextSize > 0) fallos.setTextSize(detailTextSize);
			fallos.setText(Integer.toString(((ScoreRecord) entries.elementAt(position)).faults));
		} else if (layoutType == 3) {
			// Lista de partidas			
			switch ((int) (dia(hoy.getTime()) - dia(((ScoreRecord) entries.elementAt(position)).endTime))) {
			// The id holds the Partida value; StartGameListener sets game ids from
			// System.currentTimeMillis, so formatting the id gives the time the match was started.
			case 0:
				cuando.setText(activity.getString(R.string.PuntuacionesHoy) + formateadorFecha2.format(((ScoreRecord) entries.elementAt(position)).id));
				break;
			case 1:
				cuando.setText(activity.getString(R.string.PuntuacionesAyer) + formateadorFecha2.format(((ScoreRecord) entries.elementAt(position)).id));
				break;
			default:
				cuando.setText(formateadorFecha1.format(((ScoreRecord) entries.elementAt(position)).id));
				break;
			}
		}
	
		// Listo
		return vista;
	}

}
