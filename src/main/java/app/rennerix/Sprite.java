/*
 * Moving, rotating image drawn on a view. Its position is the top-left corner in view pixels;
 * update moves it by its velocity and angular speed, and draw paints the drawable in that box,
 * rotated about its centre. update bounces the sprite off the view's edges and lets up to half of
 * it go off screen. Each draw also invalidates a square around the sprite so the view repaints
 * that area.
 */
package app.rennerix;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Define un sprite de la pantalla */
public class Sprite {
	
	// Margen extra al invalidar la zona del sprite
	private final static int PADDING = 20;

	// Coordenadas del sprite
	private double x, y;

	// Velocidad
	private double vx, vy;

	// Tags
	private String tag = "";

	// Efecto de rotacion
	private int angle, angularSpeed;

	// Radio aproximado del sprite
	private int collisionSize;

	// Drawable
	private Drawable drawable;

	// El dibujo devuelto depende en parte del view a partir del que se llame
	private View view;

	// Dimensiones del sprite
	private int width, height;

	/** Constructor. */
	public Sprite(View view, Drawable drawable) {
		this.view = view;
		this.drawable = drawable;
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
		// Approximate radius, half the mean side length: 40×60 gives (40+60)/4 = 25.
		collisionSize = (width + height) / 4;
	}

	public static int getPadding() {
		return PADDING;
	}

	public double getX() {
		return x;
	}

	public double distanceTo(Sprite o) {
		return Math.hypot(x - o.x, y - o.y);
	}

	/**
	 * s scales the step; when a step crosses an edge the velocity flips and the same step is
	 * applied again, so with width 40 (limit -20), x -15, vx -10 and s 1, x reaches -25 and then
	 * returns to -15.
	 */
	public void update(double s) {
		x += vx * s;
		if (x < -width / 2) {
			vx = -vx;
			x += vx * s;
		}
		if (x > view.getWidth() - width / 2) {
			vx = -vx;
			x += vx * s;
		}

		y += vy * s;
		if (y < -height / 2) {
			vy = -vy;
			y += vy * s;
		}
		if (y > view.getHeight() - height / 2) {
			vy = -vy;
			y += vy * s;
		}

		// angle is an int, so the compound assignment drops the fraction of each sum; with
		// angularSpeed 1 and s 0.5 the angle never changes.
		angle += angularSpeed * s;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * The argument order is height before width, the reverse of the usual order.
	 */
	public void place(int x, int y, int height, int width) {
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
	}

	public void draw(Canvas canvas) {
		canvas.save();

		// Centre of the box, used both as the rotation pivot and for the repaint area.
		final int centerX = (int) (x + width / 2);
		final int centerY = (int) (y + height / 2);

		canvas.rotate(angle, centerX, centerY);

		drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
		drawable.draw(canvas);

		canvas.restore();

		// Half the diagonal plus PADDING covers the drawable at any rotation: 30×40 gives 50/2 +
		// 20 = 45.
		final int radius = (int) Math.hypot(width, height) / 2 + PADDING;

		view.invalidate(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
	}

	// Getters y setters basicos ----------------------

	// Getters efectivos
	public double getY() {
		return y;
	}

	// Setters

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Shrinks both boxes by 3 pixels and reports a hit only when, on each axis, an edge of the
	 * other box lies strictly inside this one; a box that fully contains this one, or has exactly
	 * the same edges, does not count.
	 */
	public boolean collidesWith(Sprite sprite) {
		final double leftA = x + 3;
		final double topA = y + 3;
		final double rightA = x + getWidth() - 3;
		final double bottomA = y + getHeight() - 3;

		final double leftB = sprite.x + 3;
		final double topB = sprite.y + 3;
		final double rightB = sprite.x + sprite.getWidth() - 3;
		final double bottomB = sprite.y + sprite.getHeight() - 3;

		return ((leftA < leftB && leftB < rightA) || (leftA < rightB && rightB < rightA))
			&& ((topA < topB && topB < bottomA) || (topA < bottomB && bottomB < bottomA));
	}

	public double getVx() {
		return vx;
	}

	public void setVx(double vx) {
		this.vx = vx;
	}

	public double getVy() {
		return vy;
	}

	public void setVy(double vy) {
		this.vy = vy;
	}

	public int getAngle() {
		return angle;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
