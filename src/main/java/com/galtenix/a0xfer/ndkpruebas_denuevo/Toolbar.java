/*
 * Draws the app's top bar onto a caller's Canvas and reports whether a touch lands on its options
 * icon. The constructor measures the default display and fixes the bar at full screen width and
 * one tenth of screen height, stored in static fields that Window also reads. It then builds the
 * paints and decodes both icons. dibujarToolbar paints the background first, then the options
 * icon, then the title, so each later item sits on top of the fill.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.WindowManager;

public class Toolbar {

	private String titulo = "TESLA64";
	private String subTitulo = "Chess Online";

	private Paint estiloPaint;
	private Paint paintFondo;
	/**
	 * Static, so every instance and outside reader sees the size measured by the most recently
	 * built Toolbar.
	 */
	public  static int dimensionAnchura, dimensionAltura;

	private Paint estiloTitulo;
	private Paint estiloSubTitulo;

	private Bitmap icon_app;
	private Bitmap icon_opciones;

	public int  xOpcionesToolbar=0;
	public boolean OpcionesToolbarActivo;
	public boolean abierto;
	public boolean desplegando;

	Context context;

	public Toolbar(Context c) {
		context = c;

		WindowManager wm =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		dimensionAnchura = size.x;
		// Integer division: a 1920-pixel-tall display gives a 192-pixel bar.
		dimensionAltura = size.y/10;

		setColorFondo(Color.rgb(0, 20, 60));
		setColorTexto();

		icon_app = BitmapFactory.decodeResource(c.getResources(), R.drawable.wcaballo);
		icon_opciones = BitmapFactory.decodeResource(c.getResources(), R.drawable.icon_opciones);

		xOpcionesToolbar = dimensionAnchura;
	}

	public int getdimensionAltura() {
		return dimensionAltura;
	}

	private void dibujarIconoDelApp(Canvas canvas) {
		canvas.drawBitmap(icon_app, 0, 0, paintFondo);
	}

	private void dibujarIconOpciones(Canvas canvas) {
		// Right-aligned with a gap of a quarter of the icon width, and centred vertically: a
		// 1080×192 bar with a 96×96 icon gives x = 1080-96-24 = 960 and y = 96-48 = 48.
		canvas.drawBitmap(icon_opciones, (dimensionAnchura-icon_opciones.getWidth()-(icon_opciones.getWidth()/4)), (dimensionAltura/2)-(icon_opciones.getHeight()/2), paintFondo);
	}

	private void dibujarTitulo(Canvas canvas) {
		estiloTitulo.setTextSize(dimensionAltura/3);
		estiloTitulo.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf"));
		estiloTitulo.setFlags(Paint.ANTI_ALIAS_FLAG);

		// With width 1080 and height 192, the text starts at 540-135 = 405 and its baseline sits
		// at (192/6)*4 = 128.
		canvas.drawText(titulo, ((dimensionAnchura/2)-(dimensionAnchura/8)*1), ((dimensionAltura/6)*4), estiloTitulo);
	}

	private void dibujarSubTitulo(Canvas canvas) {
		estiloSubTitulo.setTextSize(16);
		estiloSubTitulo.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf"));
		estiloSubTitulo.setFlags(Paint.ANTI_ALIAS_FLAG);

		canvas.drawText(subTitulo, icon_app.getWidth(), (icon_app.getHeight()/2)+22, estiloSubTitulo);
	}

	private void setColorFondo(int color) {
		//FondosToolbars
		paintFondo = new Paint();
		paintFondo.setStyle(Paint.Style.FILL);
		paintFondo.setColor(color);
		paintFondo.setShadowLayer(8, 0, 0, Color.rgb(10,10,10));
	}

	private void setColorTexto() {
		estiloTitulo = new Paint();
		estiloTitulo.setColor(Color.WHITE);

		estiloSubTitulo = new Paint();
		estiloSubTitulo.setColor(Color.LTGRAY);
	}

	public void dibujarToolbar(Canvas canvas) {
		setEstiloSombra();

		dibujarFondo(canvas);
		dibujarIconOpciones(canvas);
		dibujarTitulo(canvas);
	}

	private void setEstiloSombra() {
		estiloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	private void dibujarFondo(Canvas canvas) {
		canvas.drawRect(0,0,dimensionAnchura,dimensionAltura,paintFondo);
	}

	public boolean TouchOpcion(int posX, int posY)
	{
		//si han tocado el botón de opciones
		int x0toolbar, xftoolbar, yftoolbar, y0toolbar;

		x0toolbar = (MainActivity.AnchuraApp-icon_opciones.getWidth())-10;
		xftoolbar = (MainActivity.AnchuraApp);
		y0toolbar = 0;
		yftoolbar = dimensionAltura;

		// The touch is shifted by the current offset before the comparison, so the hit zone moves
		// with xOpcionesToolbar.
		posX+=xOpcionesToolbar;

		// Bounds are inclusive and use MainActivity.AnchuraApp rather than the bar width: with
		// AnchuraApp 1080 and a 96-pixel icon, the zone spans x 974 to 1080 and y 0 to the bar
		// height.
		if (posX >= x0toolbar && posX <= xftoolbar && posY >= y0toolbar && posY <= yftoolbar)
			return true;

		return false;
	}

}
