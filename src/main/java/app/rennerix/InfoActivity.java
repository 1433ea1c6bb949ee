/*
 * Builds the info screen. It picks one set of pixel sizes for icons and one base text size from
 * the screen-size bucket in the configuration, then applies them to the images and text views of
 * the info layout. All text scales from tamTexto: section headings get it plus 4 and sub-headings
 * plus 1. An ad banner is requested after sizing, and onStart/onStop report the visible span to
 * analytics.
 */
package app.rennerix;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InfoActivity extends Activity {
    
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.info);
		
		// Icon width and height, the width and height of the textoSkape image, and two text sizes.
		// Every branch below assigns all six, so the code after the chain can use them.
		int anchoIcono;	int altoIcono;
		int anchoNormal; int altoNormal;
		int tamTexto; int tamAcercaDe;
		
		// Layouts y tamaños
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			anchoIcono = 70;
			altoIcono = 70;
			anchoNormal = 175;
			altoNormal = 70;
			tamAcercaDe = 16;
			tamTexto = 25;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			anchoIcono = 115;
			altoIcono = 115;
			anchoNormal = 225;
			altoNormal = 115;
			tamAcercaDe = 17;
			tamTexto = 19;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			anchoIcono = 100;
			altoIcono = 100;
			anchoNormal = 225;
			altoNormal = 100;
			tamAcercaDe = 20;
			tamTexto = 22;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			anchoIcono = 100;
			altoIcono = 100;
			anchoNormal = 225;
			altoNormal = 100;
			tamAcercaDe = 20;
			tamTexto = 22;
		} else {
			anchoIcono = 175;
			altoIcono = 175;
			anchoNormal = 70;
			altoNormal = 175;
			tamAcercaDe = 20;
			tamTexto = 25;
		}
			
		ImageView ivSkape = (ImageView) findViewById(R.id.iconoSkape);
		// The int TableRow.LayoutParams constructor takes pixels, so these sizes aren't
		// density-scaled. The views are expected to sit inside TableRows.
		ivSkape.setLayoutParams(new TableRow.LayoutParams(anchoIcono, altoIcono));
		
		ImageView tvSkape = (ImageView) findViewById(R.id.textoSkape);
		tvSkape.setLayoutParams(new TableRow.LayoutParams(anchoNormal, altoNormal));
		
		TextView tvAcercaDe = (TextView) findViewById(R.id.textoAcercaDe);
		// setTextSize(float) uses scaled-pixel (sp) units.
		tvAcercaDe.setTextSize(tamAcercaDe);
		
		TextView tvDescripcionTitulo = (TextView) findViewById(R.id.textoDescripcionTitulo);
		// Sub-headings are one step above body text: on a normal screen, 19 becomes 20.
		tvDescripcionTitulo.setTextSize(tamTexto+1);
		TextView tvDescripcionTexto = (TextView) findViewById(R.id.textoDescripcionTexto);
		tvDescripcionTexto.setTextSize(tamTexto);
		
		TextView tvVersionFreeTitulo = (TextView) findViewById(R.id.textoVersionFreeTitulo);
		tvVersionFreeTitulo.setTextSize(tamTexto+1);
		TextView tvVersionFreeTexto = (TextView) findViewById(R.id.textoVersionFreeTexto);
		tvVersionFreeTexto.setTextSize(tamTexto);
		
		ImageView ivJuego = (ImageView) findViewById(R.id.iconoJuego);
	    ivJuego.setLayoutParams(new TableRow.LayoutParams(anchoIcono, altoIcono));
		
		TextView tvElJuegoTitulo = (TextView) findViewById(R.id.textoElJuegoTitulo);
		// Main section headings are body size plus 4: 23 on a normal screen, 29 on a small one.
		tvElJuegoTitulo.setTextSize(tamTexto+4);
		TextView tvElJuegoTexto = (TextView) findViewById(R.id.textoElJuegoTexto);
		tvElJuegoTexto.setTextSize(tamTexto);
		
		TextView tvElJuegoSensoresTitulo = (TextView) findViewById(R.id.textoElJuegoSensoresTitulo);
		tvElJuegoSensoresTitulo.setTextSize(tamTexto+1);
		TextView tvElJuegoSensoresTexto = (TextView) findViewById(R.id.textoElJuegoSensoresTexto);
		tvElJuegoSensoresTexto.setTextSize(tamTexto);
		TextView tvElJuegoTouchTitulo = (TextView) findViewById(R.id.textoElJuegoTouchTitulo);
		tvElJuegoTouchTitulo.setTextSize(tamTexto+1);
		TextView tvElJuegoTouchTexto = (TextView) findViewById(R.id.textoElJuegoTouchTexto);
		tvElJuegoTouchTexto.setTextSize(tamTexto);
		
		ImageView ivRanking = (ImageView) findViewById(R.id.iconoRanking);
	    ivRanking.setLayoutParams(new TableRow.LayoutParams(anchoIcono, altoIcono)); 
	    
		TextView tvElRankingTitulo = (TextView) findViewById(R.id.textoElRankingTitulo);
		tvElRankingTitulo.setTextSize(tamTexto+4);
		TextView tvElRankingTexto = (TextView) findViewById(R.id.textoElRankingTexto);
		tvElRankingTexto.setTextSize(tamTexto);
		
		ImageView ivControles = (ImageView) findViewById(R.id.iconoControles);
	    ivControles.setLayoutParams(new TableRow.LayoutParams(anchoIcono, altoIcono)); 
		
		TextView tvLosControlesTitulo = (TextView) findViewById(R.id.textoLosControlesTitulo);
		tvLosControlesTitulo.setTextSize(tamTexto+4);
		TextView tvLosControlesTexto = (TextView) findViewById(R.id.textoLosControlesTexto);
		tvLosControlesTexto.setTextSize(tamTexto);
		
		// AdMob
		AdView adWebView = (AdView) findViewById(R.id.adView);
		// The ad request runs last, after all views are sized.
		adWebView.loadAd(new AdRequest.Builder().build());
		
	}
	
	@Override
    public void onStart() {
        // activityStart here pairs with activityStop in onStop.
        super.onStart();
        // Obtiene una instancia de Tracker
        EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
	
}
