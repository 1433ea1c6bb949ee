/*
 * Shows the scores returned by MenuActivity.scores.listByTime(0) through a RankingAdapter of type
 * 2. It first sizes the three column headers from the screen-size bucket, then passes four more
 * sizes to the adapter. It relies on MenuActivity.scores already holding a scores object when this
 * screen is created.
 */
package app.rennerix;

import android.app.ListActivity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Full list of all scores, using RankingAdapter type 2 and listByTime(0).
 */
public class ListCompleta extends ListActivity {
	private TextView playerLabel, timeLabel, dateLabel;
	/**
	 * The defaults equal the large-screen values, so buckets outside the four checked keep them.
	 * Title, row, subtitle and detail go to RankingAdapter in that order.
	 */
	private int labelSize=20,titleSize=25,rowSize=20,subtitleSize=18,detailSize=20;
	
	/** On create (as per android life cycle) **/
	@Override
    public void onCreate(Bundle b) {
    	super.onCreate(b);
        // As a ListActivity with its own layout, lista_completa must contain a ListView with id
        // android.R.id.list, plus the jugador, tiempo and cuando views.
        setContentView(R.layout.lista_completa);
        
		// Tamaños para diferentes pantallas
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			labelSize = 12;
			titleSize = 18;
			rowSize = 14;
			subtitleSize = 12;
			detailSize = 14;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			labelSize = 17;
			titleSize = 21;
			rowSize = 17;
			subtitleSize = 15;
			detailSize = 17;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			labelSize = 20;
			titleSize = 25;
			rowSize = 20;
			subtitleSize = 18;
			detailSize = 20;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			labelSize = 20;
			titleSize = 25;
			rowSize = 20;
			subtitleSize = 18;
			detailSize = 20;
		}

		// Get views and set their text size
		playerLabel = (TextView)findViewById(R.id.jugador);
		// Only the three header labels use labelSize. The other sizes apply inside the adapter's
		// rows.
		playerLabel.setTextSize(labelSize);
		timeLabel = (TextView)findViewById(R.id.tiempo);
		timeLabel.setTextSize(labelSize);
		dateLabel = (TextView)findViewById(R.id.cuando);
		dateLabel.setTextSize(labelSize);

        // Obtain list
		setListAdapter(new RankingAdapter(2,this,MenuActivity.scores.listByTime(0),titleSize,rowSize,subtitleSize,detailSize));
        
	}

}
