package app.rennerix;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PuntuacionesTab extends TabActivity {

	private TextView titulo; // Título de las puntuaciones
	
	private Button limpiarRanking; // Botón para vaciar el ranking
	
	private String tab1, tab2, tab3, tab4; // Texto para los TabSpec
	
	private int limpiarRankingSizeAndroid = 80; // Tamaño del icono para vaciar el ranking
	
	private int textoTituloSizeAndroid = 20; // Tamaño de texto del título del ranking
	private int textoTabsSizeAndroid = 20; // Tamaño nombre de las tabs
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Ocultamos el nombre en la Action Bar y la barra de estado (pantalla completa)
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	    setContentView(R.layout.puntuaciones_tab);
	    
	    // Cargamos el identificador de la partida a mostrar
	    Intent puntuaciones = getIntent();
	    // 0 means no specific game; any other value is a game id and selects the per-game tab
	    // below.
	    long partida = puntuaciones.getExtras().getLong("partida"); // 0 no partida, X idPartida partida	
	    
	    // Determinamos el tamaño de la pantalla y ajustamos los tamaños de los elementos
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// Small screens get smaller text and a smaller clear-ranking button; the fallback
			// values are the field initialisers.
			textoTituloSizeAndroid = 17;
			textoTabsSizeAndroid = 12;
			limpiarRankingSizeAndroid = 70;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			textoTituloSizeAndroid = 25;
			textoTabsSizeAndroid = 16;
			limpiarRankingSizeAndroid = 80;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			textoTituloSizeAndroid = 35;
			textoTabsSizeAndroid = 20;
			limpiarRankingSizeAndroid = 80;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			textoTituloSizeAndroid = 35;
			textoTabsSizeAndroid = 20;
			limpiarRankingSizeAndroid = 80;
		}
		
	    // Título
	    titulo = (TextView) findViewById(R.id.tituloRanking);
	    titulo.setTextSize(textoTituloSizeAndroid);
	    
	    // Botón del vaciar ranking
	    limpiarRanking = (Button) findViewById(R.id.botonLimpiarRanking);
	    // The button is resized in raw pixels, so it does not scale with screen density.
	    ViewGroup.LayoutParams layoutParams = limpiarRanking.getLayoutParams();
	    layoutParams.width = limpiarRankingSizeAndroid;
	    layoutParams.height = limpiarRankingSizeAndroid;
	    limpiarRanking.setLayoutParams(layoutParams);
	    
	    // Texto de los TabSpec
	    tab1 = getString(R.string.PuntuacionesTab1);
	    tab2 = getString(R.string.PuntuacionesTab2);
	    tab3 = getString(R.string.PuntuacionesTab3);
	    tab4 = getString(R.string.PuntuacionesTab4);
	    
	    // TabHost
	    TabHost tabHost = getTabHost();
	    
	    // Hacemos un TabSpec para cada Tab
	    TabSpec spec1 = tabHost.newTabSpec(tab1);
	    spec1.setIndicator(tab1);
	    spec1.setContent(new Intent(this, ListRanking.class));
	    
	    TabSpec spec2 = tabHost.newTabSpec(tab2);
	    spec2.setIndicator(tab2);
	    spec2.setContent(new Intent(this, ListRankingA.class));
	    
	    TabSpec spec3 = tabHost.newTabSpec(tab3);
	    spec3.setIndicator(tab3);
	    spec3.setContent(new Intent(this, ListCompleta.class));
	    
	    TabSpec spec4 = tabHost.newTabSpec(tab4);
	    spec4.setIndicator(tab4);
	    spec4.setContent(new Intent(this, ListPartida.class));
	    
	    // Añadimos los TabSpec al TabHost
	    tabHost.addTab(spec1);
	    tabHost.addTab(spec2);
	    tabHost.addTab(spec3);
	    tabHost.addTab(spec4);
	    
	    // Establecemos el color y tamaño del texto para las pestañas
	    TextView tabText;
        // The tab indicators are assumed to contain a TextView with android.R.id.title; otherwise
        // the cast or setTextSize fails.
        for(int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabText = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tabText.setTextSize(textoTabsSizeAndroid);
            tabText.setTypeface(null, Typeface.BOLD);
            tabText.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
        
        // Activamos la tab adecuada (si hay id es del ranking para la partida (el 4))
        if(partida == 0)
        	tabHost.setCurrentTab(0);
        else
        	tabHost.setCurrentTab(3);
        
     // Pequeña cuña publicitaria ;-)
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    
	    // Google Analytics
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    
	    // Google Analytics
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	// Diálogo para vaciar el ranking
	public void vaciarPuntuaciones(View v) {
		// The option order here must match the indices handled by the choice and positive-button
		// listeners.
		CharSequence[] items = new CharSequence[] {this.getString(R.string.PuntuacionesDialogo0Opcion1), this.getString(R.string.PuntuacionesDialogo0Opcion2), this.getString(R.string.PuntuacionesDialogo0Opcion3)};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Título
		builder.setTitle(R.string.PuntuacionesDialogo0Titulo);
		
		// Elecciones
		builder.setCancelable(false)
		.setSingleChoiceItems(items, 0, new EmptyClickListener(this))
		.setPositiveButton(R.string.PuntuacionesDialogo0Positive, new ScoreInfoClickListener(this))
		.setNegativeButton(R.string.PuntuacionesDialogo0Negative, new CancelTabDialogClickListener(this));
		
		AlertDialog alert = builder.create();
		// Muestra el dialogo
		alert.show();
	}
}
