/*
 * Shows MenuActivity.scores.listTop(10) through a RankingAdapter of type 1. It first sizes the
 * three header labels from the screen-size bucket, then hands title, row, subtitle and detail
 * sizes to the adapter. MenuActivity.scores has to be populated before this screen opens.
 */
package app.rennerix;

import android.app.ListActivity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

/** This class shows a ranking view **/
public class ListRankingA extends ListActivity {
	private TextView playerLabel, timeLabel, dateLabel;
	/**
	 * The defaults equal the large-screen branch, which also covers undefined or unmatched size
	 * buckets.
	 */
	private int labelSize=20,titleSize=25,rowSize=20,subtitleSize=18,detailSize=20;

	/** On create as per android life cycle **/
	@Override
    public void onCreate(Bundle b) {
    	super.onCreate(b);
        // lista_ranking_a must contain a ListView with id android.R.id.list, as ListActivity
        // requires, plus the three header views.
        setContentView(R.layout.lista_ranking_a);

		// Layouts y tamaños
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

		// Obtain views and set their text size
		playerLabel = (TextView)findViewById(R.id.jugador);
		// On a normal screen the headers get 17 while the adapter gets 21, 17, 15 and 17.
		playerLabel.setTextSize(labelSize);
		timeLabel = (TextView)findViewById(R.id.tiempo);
		timeLabel.setTextSize(labelSize);
		dateLabel = (TextView)findViewById(R.id.cuando);
		dateLabel.setTextSize(labelSize);

        // Obtain list
		setListAdapter(new RankingAdapter(1,this,MenuActivity.scores.listTop(10),titleSize,rowSize,subtitleSize,detailSize));
        
	}

}
