package app.rennerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Vector;

/**
 * Game surface: loads the sprites, lays them out in onSizeChanged, steers the ship from the
 * accelerometer or by touch, and counts collisions until game.failures is reached.
 */
public class VistaJuego extends View implements SensorEventListener{

    private Context context;
    /** Juego al que estara asociada la vista. */
    private Juego game;
/*---------------------------------------------------------------*/
    /** Numero de piezas del juego. */
    private int pieceCount = 4;
    /** Imagenes de las piezas. */
    private Drawable[] pieceDrawables = new Drawable[pieceCount];
    /** Imagen de la nave. */
    private Drawable shipDrawable = null;
    /** Imagenes de los bordes. */
    private Drawable[] borderDrawables =  new Drawable[4];
    /** Tamaño de las esquinas. */
    private int cornerSize = 50;
    /** Tamaño de los bordes. */
    private int edgeSize = cornerSize * 2;
    /** Imagenes de las esquinas. */
    private Drawable[] cornerDrawables = new Drawable[4];
    /** Imagen de marca de agua de Rennerix. */
    private Drawable watermarkDrawable = null;
/*---------------------------------------------------------------*/
    /** Indica si se ha empezado el juego, para superar el funcionamiento especial de la primera pulsacion. */
    public boolean started = false;
    /** Indica si se deben comprobar las colisiones y aplicar las físicas. */
    public boolean piecesActive = false;
    /** Numero de colisiones que el jugador ha tenido. */
    private int hits = 0;
    /** Indica el tiempo necesario entre colisiones consecutivas. */
    private int hitCooldown = 500;
    /** Indica el momento de la ultima colision. */
    private long lastHitTime = 0;
    /** Marcara cual de los sprites esta siendo arrastrado por el usuario. */
    private Sprite draggedSprite = null;
    /** Indica si se pueden arrastrar las piezas. */
    private boolean piecesTouchable = false;
    /** Indica si se estan arrastrando sprites. */
    private boolean dragging = false;
/*---------------------------------------------------------------*/
    /** Administrador de los sensores. */
    public SensorManager sensorManager;
    /** Velocidad de avance de la nave. */
    private float speed;
    /** Indica la velocidad de las piezas sueltas. */
    private double pieceSpeed = 0.5;
    /** Indica la sensibilidad de los sensores. */
    private double sensitivity = 1.5;
    /** Indica el factor de las imágenes. */
    private double screenScale = 1;
    /** Indica el factor de la nave. */
    private double smallScale = 1;
    /** Indica el factor del marca de agua. */
    private double boardScale = 1;
    /** Vibrador para indicar coliciones. */
    private Vibrator vibrator;
    // Sin espera inicial y 70 ms de vibracion.
    private static long[] vibrationPattern = {0, 70};
    //Sonido para indicar las coliciones
    SoundPool soundPool;
    //Identificador del sonido
    int soundId;
/*---------------------------------------------------------------*/
    /** Tiempo en milisegundos transcurridos hasta que se liberen las piezas. */
    private int timeLimit = 5000;
    /** Puntuacion. */
    public int score = 0;
/*---------------------------------------------------------------*/
    /** Momento en el que se inicio el juego. */
    public long startTime = 0;
    /** Hilo principal en el que se realizan los cáculos de las físicas y del resto del propio juego. */
    private GameThread gameThread = new GameThread(this);
    /** Intervalo en milisegundos entre actualizaciones de las físicas y position de los objetos. */
    private static int updateInterval = 5;
    /** Momento de la ultima actualización de las físicas y position de los objetos. */
    private long lastUpdate = 0;

    private Sprite watermark;

    private Vector<Sprite> borders;

    private Vector<Sprite> corners;

    private Vector<Sprite> pieces;

    private Sprite ship;

    /**
     * Every sprite is created here at its drawable's natural size; scaling and placement wait
     * until onSizeChanged, when the view size is known.
     */
    public VistaJuego(Context context, AttributeSet attrs)
    {
        super(context, attrs);

	    this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        //Obtenemos las imagenes de los bordes
        borderDrawables[0] = context.getResources().getDrawable(R.drawable.bordes_madera);
        borderDrawables[1] = context.getResources().getDrawable(R.drawable.bordes_madera);
        borderDrawables[2] = context.getResources().getDrawable(R.drawable.bordes_madera);
        borderDrawables[3] = context.getResources().getDrawable(R.drawable.bordes_madera);

        //Obtenemos las imagenes de las esquinas
        cornerDrawables[0] = context.getResources().getDrawable(R.drawable.esquina1);
        cornerDrawables[1] = context.getResources().getDrawable(R.drawable.esquina2);
        cornerDrawables[2] = context.getResources().getDrawable(R.drawable.esquina3);
        cornerDrawables[3] = context.getResources().getDrawable(R.drawable.esquina4);

        //Obtenemos las imagenes de las piezas
        pieceDrawables[0] = context.getResources().getDrawable(R.drawable.pieza1);
        pieceDrawables[1] = context.getResources().getDrawable(R.drawable.pieza2);
        pieceDrawables[2] = context.getResources().getDrawable(R.drawable.pieza3);
        pieceDrawables[3] = context.getResources().getDrawable(R.drawable.pieza4);

        //Obtenemos la imagen de la nave
        shipDrawable = context.getResources().getDrawable(R.drawable.nave);

        this.setBackgroundColor(Color.WHITE);
        //Obtenemos la imagen de "marca de agua" con el logo de Skape
        watermarkDrawable = context.getResources().getDrawable(R.drawable.marca_agua_skape);
        //Cargamos los sprites de marca de agua
        watermark = new Sprite(this, watermarkDrawable);

        //Cargamos los sprites de los bordes
        borders = new Vector<Sprite>();
        // All four borders share one drawable; their orientation comes only from place() in
        // onSizeChanged.
        for (int i = 0; i < 4; ++i) borders.add(new Sprite(this, borderDrawables[i]));

        //Cargamos los sprites de las esquinas
        corners = new Vector<Sprite>();
        for (int i = 0; i < 4; ++i) corners.add(new Sprite(this, cornerDrawables[i]));

        //Cargamos los sprites de las piezas
        pieces = new Vector<Sprite>();
        for (int i = 0; i < pieceCount; ++i) pieces.add(new Sprite(this, pieceDrawables[i]));

        //Cargamos el sprite de la nave
        ship = new Sprite(this, shipDrawable);

    }

    /**
     * Cancels the timer and hands the elapsed time back to the calling activity with RESULT_OK
     * before finishing.
     */
    private void endGame() {
        game.timer.cancel();

        // Calculamos el tiempo empleado
        long partialTime = System.currentTimeMillis() - startTime;

        Bundle bundle = new Bundle();
        bundle.putLong("tiempoJugador", partialTime);
        bundle.putBoolean("continuarPartida", true);


        Intent mIntent = new Intent();

        mIntent.putExtras(bundle);
        game.setResult(Activity.RESULT_OK, mIntent);
        game.finish();
    }

    /**
     * Runs at most once, since the callers check started first and Thread.start() throws if called
     * twice on the same thread.
     */
    private void startGame() {
        // Queremos ejecutar el timer a la primera pulsacion
        lastUpdate = System.currentTimeMillis();
        startTime = lastUpdate;

        // Comenzamos la ejecucion del hilo principal
        gameThread.setPriority(Thread.MAX_PRIORITY);
        gameThread.start();

        // Es la primera vez que se inicia el juego
        started = true;

        // Reiniciamos la lectura de los sensores mostrada por el juego
        game.updateSensorReading(0, 0);
    }

    /**
     * Synchronized so that the physics, onDraw and the sensor writes never touch the sprites at
     * the same time.
     */
    protected synchronized void update()
    {
        long now = System.currentTimeMillis();

        // Runs only when at least updateInterval ms have passed; delay is how many intervals
        // elapsed.
        if ((lastUpdate + updateInterval) <= now) {
            // Integer division happens before the widening to double, so 12 ms gives 12/5 = 2, not
            // 2.4.
            double delay = (now - lastUpdate) / updateInterval;
            lastUpdate = now;

            // Thrust is added only while the resulting speed stays within Sprite.getPadding(),
            // which caps the ship's speed.
            if (Math.hypot(ship.getVx() + speed * Math.cos(Math.toRadians(ship.getAngle())) * delay, ship.getVy() + speed * Math.sin(Math.toRadians(ship.getAngle())) * delay) <= Sprite.getPadding()) {
                ship.setVx(ship.getVx() + speed * Math.cos(Math.toRadians(ship.getAngle())) * delay);
                ship.setVy(ship.getVy() + speed * Math.sin(Math.toRadians(ship.getAngle())) * delay);
            }

            ship.update(delay);

            if (piecesActive) {
                // Actualizamos las piezas
                for(Sprite piece : pieces) piece.update(delay);

                // Comprobamos si las piezas han colisionado con la nave
	            for(Sprite piece : pieces) {
		            // hitCooldown (500 ms) is shared by pieces and borders, so touching several at
		            // once costs one life.
		            if (piece.collidesWith(ship))
			            if (System.currentTimeMillis() - lastHitTime > hitCooldown) {
				            lastHitTime = System.currentTimeMillis();
				            ++hits;
				            if (soundPool != null) {
					            soundPool.play(soundId, 1, 1, 0, 0, 2);
				            } else if (vibrator != null) {
					            vibrator.vibrate(vibrationPattern, -1);
				            }

				            //Comprobamos si le quedan vidas
				            if (hits == game.failures) endGame();
				            else game.updateProgress(game.failures - hits);
			            }
	            }

                // Comprobamos si la nave ha colisionado con los bordes
	            for(Sprite border : borders) {
		            if (border.collidesWith(ship))
			            if (System.currentTimeMillis() - lastHitTime > hitCooldown) {
				            lastHitTime = System.currentTimeMillis();
				            ++hits;
				            if (soundPool != null) {
					            // Border hits play at volume 2, pieces at 1; the last argument, 2,
					            // is the playback rate.
					            soundPool.play(soundId, 2, 2, 0, 0, 2);
				            } else if (vibrator != null) {
					            vibrator.vibrate(vibrationPattern, -1);
				            }

				            //Comprobamos si le quedan vidas
				            if (hits == game.failures) endGame();
				            else game.updateProgress(game.failures - hits);
			            }
	            }
            }
            else {
                // Calculamos el tiempo transcurrido
                int count = (int)(timeLimit - (System.currentTimeMillis() - startTime));

                // Se deben activar las piezas
                piecesActive = count < 0;

                // Iniciamos el contador antes de activar las piezas
                if (piecesActive) {
                    // startTime is reset here, so endGame measures survival time only from the
                    // release of the pieces.
                    startTime = System.currentTimeMillis();

                    // Actualizamos la UI
                    game.updateCount(0);
                }
                else {
                    // Actualizamos la UI
                    game.updateCount((count / 1000) + 1);
                }
            }
        }
    }

    public GameThread getThread() {
        return gameThread;
    }

	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        watermark.draw(canvas);

	    for(Sprite border : borders)  border.draw(canvas);
	    for(Sprite corner : corners) corner.draw(canvas);
	    for(Sprite piece : pieces) piece.draw(canvas);

        ship.draw(canvas);
    }

    public void onSensorChanged(SensorEvent event)
    {

        // Si se estan arrastrando elementos, ignoramos lo sensores
        if(!dragging) {
            // Before the start, tilt only updates the on-screen reading; afterwards it sets the
            // ship's velocity directly.
            if (!started) {
                synchronized (this) {
                    if (!game.reverseSensors) {
                        // Sensor axes 1 and 0 map to x and y; reverseSensors swaps them and
                        // negates axis 0.
                        game.updateSensorReading((float) (event.values[1] * sensitivity), (float)(event.values[0] * sensitivity));
                    } else {
                        game.updateSensorReading((float) (-event.values[0] * sensitivity), (float)(event.values[1] * sensitivity));
                    }
                }
            } else {

                synchronized (this) {
                    if (!game.reverseSensors) {
                        ship.setVx(event.values[1] * sensitivity);
                        ship.setVy(event.values[0] * sensitivity);
                    } else {
                        ship.setVx(-event.values[0] * sensitivity);
                        ship.setVy(event.values[1] * sensitivity);
                    }
                }

            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Registramos los sensores
        if( game.mode == 0) {
            // Obtenemos el administrador de sensores y registramos los listeners de los sensores
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (!sensors.isEmpty()) {
                Sensor rsensor = sensors.get(0);
                sensorManager.registerListener(this, rsensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        // Configuramos el juego segun el nivel de dificultad seleccionado por el usuario
        switch (game.level) {
            // Any other level keeps the default pieceSpeed of 0.5.
            case 2:  if (game.mode == 0) pieceSpeed = 0.8; else pieceSpeed = 1.2; cornerSize = 50; break; //Medio
            case 1:  if (game.mode == 0) pieceSpeed = 0.6; else pieceSpeed = 1.0; cornerSize = 50; break; //Facil
            default: break;
        }
        // edgeSize must follow cornerSize so that each border fills the gap between two corners.
        edgeSize = cornerSize * 2;

        // Establecemos la sensibilidad del sensor segun el valor seleccinado por el usuario
        switch (game.sensitivity) {
            case 1: sensitivity = 0.5; break;
            case 2: sensitivity = 1.0;  break;
            case 3: sensitivity = 1.5;  break;
            case 4: sensitivity = 2.0;  break;
            case 5: sensitivity = 2.5;  break;
        default: break;
        }

        // Comprobamos el tamaño de la pantalla para generar elementos proporcionales
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            screenScale = 0.7;
            smallScale = 0.4;
            boardScale = 0.6;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            screenScale = 0.8;
            smallScale = 0.45;
            boardScale = 0.6;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            screenScale = 1;
            smallScale = 0.75;
            boardScale = 1;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            screenScale = 1.4;
            smallScale = 1;
            boardScale = 1;
        }

        // Posicionamos la marca de agua
        watermark.setWidth((int)Math.round(watermark.getWidth() * boardScale));
        watermark.setHeight((int)Math.round(watermark.getHeight() * boardScale));
        watermark.setX((width - watermark.getWidth()) / 2);
        watermark.setY((height - watermark.getHeight()) / 2);

        // Posicionamos los bordes
	    borders.elementAt(0).setHeight((int)Math.round(borders.elementAt(0).getHeight() * screenScale));
	    // Borders run between the corners: each border is width or height minus two corners long.
	    borders.elementAt(0).place(cornerSize, 							0, 			        cornerSize, width - edgeSize);

	    borders.elementAt(1).setWidth ((int)Math.round(borders.elementAt(1).getWidth() * screenScale));
	    borders.elementAt(1).place(width - cornerSize, 			        cornerSize, 	    height - edgeSize, cornerSize);

	    borders.elementAt(2).setHeight((int)Math.round(borders.elementAt(2).getHeight() * screenScale));
	    borders.elementAt(2).place(cornerSize, 							height - cornerSize, cornerSize, width - edgeSize);

	    borders.elementAt(3).setWidth ((int)Math.round(borders.elementAt(3).getWidth() * screenScale));
	    borders.elementAt(3).place(0, 		                        	cornerSize, 	    height - edgeSize, cornerSize);

        // Posicionamos las esquinas
	    corners.elementAt(0).setWidth ((int)Math.round(corners.elementAt(0).getWidth() * screenScale));
	    corners.elementAt(0).setHeight((int)Math.round(corners.elementAt(0).getHeight() * screenScale));
	    corners.elementAt(0).place(0, 	                                0,                  cornerSize, cornerSize);

	    corners.elementAt(1).setWidth ((int)Math.round(corners.elementAt(1).getWidth() * screenScale));
	    corners.elementAt(1).setHeight((int)Math.round(corners.elementAt(1).getHeight() * screenScale));
	    corners.elementAt(1).place(width - cornerSize,                  0,                  cornerSize, cornerSize);

	    corners.elementAt(2).setWidth ((int)Math.round(corners.elementAt(2).getWidth() * screenScale));
	    corners.elementAt(2).setHeight((int)Math.round(corners.elementAt(2).getHeight() * screenScale));
	    corners.elementAt(2).place(width - cornerSize, 			        height - cornerSize, cornerSize, cornerSize);

	    corners.elementAt(3).setWidth ((int)Math.round(corners.elementAt(3).getWidth() * screenScale));
	    corners.elementAt(3).setHeight((int)Math.round(corners.elementAt(3).getHeight() * screenScale));
	    corners.elementAt(3).place(0,                                   height - cornerSize,  cornerSize, cornerSize);

        // Posicionamos la nave
        ship.setWidth((int)Math.round(ship.getWidth() * smallScale));
        ship.setHeight((int)Math.round(ship.getHeight() * smallScale));
        ship.setX((width - ship.getWidth()) / 2);
        ship.setY((height - ship.getHeight()) / 2);

        // Posicionamos las piezas a una distancia aleatoria de la nave
        for(Sprite piece : pieces) {
            // Retries until the piece lies at least a fifth of (width + height) from the ship; the
            // ship must be centred before this.
            do {
                piece.setX(Math.random() * (width - piece.getWidth()));
                piece.setY(Math.random() * (height - piece.getHeight()));
            } while(piece.distanceTo(ship) < (width + height) / 5);

            // Each velocity component is between pieceSpeed and twice pieceSpeed, so pieces always
            // start moving toward positive x and y.
            piece.setVy((Math.random()  + 1) * pieceSpeed);
            piece.setVx((Math.random()  + 1) * pieceSpeed);

            // Establecemos el tamaño de todas las piezas
            piece.setWidth((int)Math.round(piece.getWidth() * smallScale));
            piece.setHeight((int)Math.round(piece.getHeight() * smallScale));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            //Comprobamos si el usuario ha seleccionado la nave
            if (x >= ship.getX() && x <= ship.getX() + ship.getWidth() && y >= ship.getY() && y <= ship.getY() + ship.getHeight() && game.mode == 1)
                draggedSprite = ship;
            //Comprobamos si el usuario ha seleccionado alguna de las piezas
            else if (piecesTouchable)
                if (x >= pieces.elementAt(0).getX() && x <= pieces.elementAt(0).getX() + pieces.elementAt(0).getWidth() && y >= pieces.elementAt(0).getY() && y <= pieces.elementAt(0).getY() + pieces.elementAt(0).getHeight() && game.mode == 1)
                    draggedSprite = pieces.elementAt(0);
                else if (x >= pieces.elementAt(1).getX() && x <= pieces.elementAt(1).getX() + pieces.elementAt(1).getWidth() && y >= pieces.elementAt(1).getY() && y <= pieces.elementAt(1).getY() + pieces.elementAt(1).getHeight() && game.mode == 1)
                    draggedSprite = pieces.elementAt(1);
                else if (x >= pieces.elementAt(2).getX() && x <= pieces.elementAt(2).getX() + pieces.elementAt(2).getWidth() && y >= pieces.elementAt(2).getY() && y <= pieces.elementAt(2).getY() + pieces.elementAt(2).getHeight() && game.mode == 1)
                    draggedSprite = pieces.elementAt(2);
                else if (x >= pieces.elementAt(3).getX() && x <= pieces.elementAt(3).getX() + pieces.elementAt(3).getWidth() && y >= pieces.elementAt(3).getY() && y <= pieces.elementAt(3).getY() + pieces.elementAt(3).getHeight() && game.mode == 1)
                    draggedSprite = pieces.elementAt(3);

            // Ignoramos los sensores cuando estamos arrastrando elementos
            if (draggedSprite != null)
                dragging = true;

            // Comprobamos si es la priema pulsacion para iniciar el juego
            if (!started && !piecesTouchable) {
                startGame();
            }
            break;
        // A second finger also starts the game.
        case MotionEvent.ACTION_POINTER_2_DOWN:
            // Comprobamos si es la primera pulsacion
            if (!started) {
                startGame();
            }
            break;
        case MotionEvent.ACTION_UP:
            dragging = false;
            draggedSprite = null;
            break;
        case MotionEvent.ACTION_MOVE:

            // Comprobamos si estamos arrastrando el sprite fuera de los limites de la pantalla
            if(dragging) {
                // Obtenemos el tamaño de la pantalla
                Display display = ((Activity)context).getWindowManager().getDefaultDisplay();

                // The sprite is centred under the finger, and only while the touch stays inside
                // the display.
                if (x > 0 && y > 0 && x < display.getWidth() && y < display.getHeight()) {
                    synchronized (this) {
                        draggedSprite.setX(x - draggedSprite.getWidth() / 2);
                        draggedSprite.setY(y - draggedSprite.getHeight() / 2);
                    }
                }
            }
            break;
        }
        return true;
    }

    /**
     * Must be called before the view is sized or touched, since both read game.
     */
    public void setPadre(Juego padre) {
        game = padre;

        //Activar el sonido seleccionado
        if(game.soundOn) {
            //Cargar el sonido en memoria
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); // Nos aseguramos de especificar MAX_STREAMS
            soundId = soundPool.load(context, R.raw.fallo, 0);
        } else {
            soundPool = null;
        }
    }
}
