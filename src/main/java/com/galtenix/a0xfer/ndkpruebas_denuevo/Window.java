/*
 * Draws the modal panels and line animations that overlay the game, using only static state that
 * persists across frames. ini must run first, because it creates the shared paints that every
 * drawing method uses. dibujarWindow reads win to pick what to show: 1 and 5 get a dimmed screen,
 * a dark box and the Open line animation before their content, while 10 draws only the white
 * checkmate card over the board. Each drawing call advances its animation by one step, so calling
 * once per frame sets the pace, and the panels take button positions from GameView's static
 * buttons.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Window {
	/**
	 * xLIVE copies x only once, when the class is initialized; after that only LIVE changes it.
	 */
	public static int win=0,x=0, y=0,ancho=300, largo=200, xLIVE=x;
	public static boolean drawit;
	public static Paint fondo, style1;
	public static Paint back;
	public static boolean open;
	public static boolean rightOpen, leftOpen;

	public static int right = 0, left = 0;

	// x1 and x2 are the start x coordinates of the two opening lines,
	// y1 and y2 are their end x coordinates
	public static int x1 = MainActivity.AnchuraApp / 2;
	/**
	 * All four start at half of MainActivity.AnchuraApp as read when this class is first
	 * initialized; Open and OpenPrincipal reset them to half of its current value.
	 */
	public static int y1 = MainActivity.AnchuraApp / 2;
	public static int x2 = MainActivity.AnchuraApp / 2;
	public static int y2 = MainActivity.AnchuraApp / 2;

	public static void ini(Context context) {
		style1 = new Paint();
		style1.setTextSize(24);
		style1.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Inconsolata-Bold.ttf"));
		style1.setFlags(Paint.ANTI_ALIAS_FLAG);
		style1.setARGB(255, 38, 38, 38);

		fondo = new Paint();
		fondo.setARGB(255, 40, 40, 40);
		back = new Paint();
		back.setARGB(200, 0, 0, 0);

	}
	public static void LIVE(Canvas c)
	{
		// xLIVE steps by 24 and wraps once it is no longer below largo: with largo 200 it runs 0,
		// 24, …, 192, 216, then 0.
		if (xLIVE < largo) xLIVE+=24;
		else xLIVE = 0;
		// right and left each ping-pong between 0 and 20; the direction flag flips on the call
		// after a limit is reached, so each end value holds for one extra frame.
		if (!rightOpen) {
			if (right < 20)
				right++;
			else
				rightOpen = true;
		} else {
			if (right > 0)
				right--;
			else
				rightOpen = false;
		}
		if (!leftOpen) {
			if (left<20)
				left++;
			else
				leftOpen = true;
		} else {
			if (left > 0)
				left--;
			else
				leftOpen = false;
		}
		Paint paint = new Paint();
		paint.setStrokeWidth(4);
		paint.setARGB(250, 240, 240, 240);

		c.save();

			c.translate(-largo, 0);
			for (int i = 0; i < 8; i++) {
				int startx = xLIVE + (largo/4)*i - left;
				int endx = xLIVE + (largo/4)*i + 160 + right;
				int vertical = y+100;
				c.drawLine(startx, vertical, endx, vertical, paint);
			}
		c.restore();
	}
	public static void Open(Canvas c)
	{
		// Phase one: both lines grow outward from the centre by 4 per call while y1 and y2 stay
		// put, until x2 passes three quarters of the app width.
		if (!open) {
			x1 -= 4;
			x2 += 4;
			if (x2 > MainActivity.AnchuraApp / 4 * 3)
				open = true;
		}
		else
		{
			// Phase two: the ends move 8 per call against the starts' 4, so the lines shrink. With
			// AnchuraApp 1080 and x at 0, phase one ends after 68 calls with x1 at 268, and 68
			// calls later x1 and y1 both reach -4, which resets the lines and clears open so the
			// loop restarts.
			x1 -= 4;
			x2 += 4;
			y1 -= 8;
			y2 += 8;
			if (x1< x)
			{
				x1 = MainActivity.AnchuraApp / 2;
				y1 = MainActivity.AnchuraApp / 2;
				x2 = MainActivity.AnchuraApp / 2;
				y2 = MainActivity.AnchuraApp / 2;
				open = false;
			}
		}
		back.setStrokeWidth(4);
		Paint paint = new Paint();
		paint.setStrokeWidth(4);
		paint.setARGB(255, 240, 240, 240);

		c.save();
			c.drawLine(x1, y+100, y1,y+100, paint);
			c.drawLine(x2, y+100, y2,y+100, paint);
		c.restore();
	}
	public static void OpenPrincipal(Canvas c)
	{
		// Same two-phase animation on the same shared fields as Open, but phase one ends once x2
		// passes half the app width, so after a reset it lasts a single call.
		if (!open) {
			x1 -= 4;
			x2 += 4;
			if (x2 > MainActivity.AnchuraApp / 2)
				open = true;
		}
		else
		{
			x1 -= 4;
			x2 += 4;
			y1 -= 8;
			y2 += 8;
			if (x1< x)
			{
				x1 = MainActivity.AnchuraApp / 2;
				y1 = MainActivity.AnchuraApp / 2;
				x2 = MainActivity.AnchuraApp / 2;
				y2 = MainActivity.AnchuraApp / 2;
				open = false;
			}
		}
		back.setStrokeWidth(4);
		Paint paint = new Paint();
		paint.setStrokeWidth(4);
		paint.setARGB(255, 200, 200, 200);
		c.save();
			c.drawLine(x1, Toolbar.dimensionAltura, y1, Toolbar.dimensionAltura, paint);
			c.drawLine(x2, Toolbar.dimensionAltura, y2, Toolbar.dimensionAltura, paint);
		c.restore();
	}

	public static void dibujarWindow(Canvas c)
	{
		if (win>0)
		{
			// Panel 10 skips the dimming; the 8080-pixel rectangle covers the canvas with the
			// translucent back paint.
			if (win!=10)
				c.drawRect(0, 0, 8080, 8080, back);

			c.save();
				// The whole panel is offset by half the app width; the win 10 branch undoes this
				// at once so it can draw in board coordinates.
				c.translate(MainActivity.AnchuraApp/2, 0);

				if (win!=10) {
					c.drawRect(x, y, x + ancho, y + largo, fondo);
					Open(c);
				}

				if (win==1) about(c);
				else if (win==5) play(c);
				else if (win==10) {
					c.translate(-MainActivity.AnchuraApp / 2, 0);
					// fondo is shared: white for this card only, then back to the panels' colour.
					fondo.setARGB(0xFF,255,255,255);
					int x_ini = Tablero.getPosicionTablero_x()+GameView.MedidaCasilla;
					int y_ini = Tablero.getPosicionTablero_y()+GameView.MedidaCasilla;
					// The card begins one square in from the board's top-left corner and spans 6×6
					// squares with 18-pixel rounded corners.
					c.drawRoundRect(x_ini, y_ini, x_ini+GameView.MedidaCasilla*6, y_ini+GameView.MedidaCasilla*6, 18f, 18f, fondo);
					fondo.setARGB(255, 40, 40, 40);
					mate(c);
				}
			c.restore();
		}
	}

	/**
	 * Splits the card into three rows two squares tall: title, New Game, Done. Each line is
	 * centred with a fixed width estimated for size 36, such as 162 for the title. Its baseline
	 * sits at row top + (row height - 36)/2 + 18, so with 100-pixel squares it falls 100 pixels
	 * below the row top.
	 */
	public static void mate(Canvas c)
	{
		int x_ini = Tablero.getPosicionTablero_x()+GameView.MedidaCasilla;
		int y_ini = Tablero.getPosicionTablero_y()+GameView.MedidaCasilla;
		int ancho = GameView.MedidaCasilla*6;
		int alto = GameView.MedidaCasilla*2;

		style1.setTextSize(36);
		style1.setARGB(255, 70, 70, 70);
		c.drawText("CheckMate", x_ini+(ancho-162)/2, ((y_ini+((alto-36)/2))+18), style1);

		GameView.superClick_newGameCheck.setBackground(0xFF,255,255,255);
		GameView.superClick_newGameCheck.draw(c);
		GameView.superClick_doneCheck.setBackground(0xFF,255,255,255);
		GameView.superClick_doneCheck.draw(c);

		c.drawText("New Game", x_ini+(ancho-144)/2, y_ini+alto+((alto-36)/2)+18, style1);
		c.drawText("Done", x_ini+(ancho-72)/2, y_ini+alto*2+((alto-36)/2)+18, style1);
	}

	public static void about(Canvas c)
	{
		// style1 is shared, so each panel sets its own size and colour before drawing instead of
		// relying on what the previous panel left.
		style1.setTextSize(48);
		style1.setARGB(255, 220, 220, 220);
		c.drawText("TESLA64", MainActivity.AnchuraApp/2-96, y+48, style1);

		GameView.superClick_okabout.setBackground(255, 0, 0, 0);
		GameView.superClick_okabout.draw(c);

		style1.setARGB(255, 220, 220, 220);
		c.drawText("OK", MainActivity.AnchuraApp/2-24, MainActivity.AlturaApp-Toolbar.dimensionAltura-24, style1);

		style1.setTextSize(32);
		style1.setARGB(255, 220, 220, 220);
		// Credit lines start a sixth of GameView.fondoAlto above its middle and step down by 44
		// pixels, with an 88-pixel gap between the two pairs.
		c.drawText("Created By:", MainActivity.AnchuraApp/8, GameView.fondoAlto/2-GameView.fondoAlto/6, style1);
		c.drawText("Alex Example", MainActivity.AnchuraApp/8, GameView.fondoAlto/2-GameView.fondoAlto/6+44, style1);
		c.drawText("Engine Used:", MainActivity.AnchuraApp/8, GameView.fondoAlto/2-GameView.fondoAlto/6+132, style1);
		c.drawText("StockFish 9", MainActivity.AnchuraApp/8, GameView.fondoAlto/2-GameView.fondoAlto/6+176, style1);
		style1.setARGB(255, 6, 69, 173);
		c.drawText("https://stockfishchess.org", MainActivity.AnchuraApp/8, GameView.fondoAlto/2-GameView.fondoAlto/6+220, style1);
	}
	public static void play(Canvas c)
	{
		style1.setTextSize(48);
		style1.setARGB(255, 200, 200, 200);
		c.drawText("New Game", MainActivity.AnchuraApp/2-96, y+48, style1);

		GameView.superClick_okplay.setBackground(255, 0, 0, 0);
		GameView.superClick_okplay.draw(c);
		GameView.superClick_cancelplay.setBackground(255, 0, 0, 0);
		GameView.superClick_cancelplay.draw(c);

		style1.setTextSize(32);
		c.drawText("Piece:", GameView.superClick_nivel1play.x, GameView.superClick_whiteplay.y-32, style1);

		GameView.superClick_whiteplay.setBackground(255, 255, 255, 255);
		GameView.superClick_whiteplay.draw(c);

		GameView.superClick_blackplay.setBackground(255, 0, 0, 0);
		GameView.superClick_blackplay.draw(c);

		c.drawText("Board:", GameView.superClick_nivel1play.x, GameView.superClick_cafeplay.y-32, style1);
		GameView.superClick_cafeplay.setBackgroundCafe();
		GameView.superClick_cafeplay.draw(c);

		GameView.superClick_azulplay.setBackgroundAzul();
		GameView.superClick_azulplay.draw(c);

		GameView.superClick_verdeplay.setBackgroundVerde();
		GameView.superClick_verdeplay.draw(c);

		c.drawText("Engine:", GameView.superClick_nivel1play.x, GameView.superClick_nivel1play.y-32, style1);

		// Assumes a 16-pixel-wide digit at size 32: on an 80×80 button the digit sits 32 pixels
		// in, with its baseline 24+27 = 51 pixels down.
		int desplX1 = (GameView.superClick_nivel1play.w-16)/2;
		int desplY1 = ((GameView.superClick_nivel1play.h-32)/2)+32-5;
		GameView.superClick_nivel1play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel1play.draw(c);
		c.drawText("1", GameView.superClick_nivel1play.x+desplX1, GameView.superClick_nivel1play.y+desplY1, style1);

		int desplX2 = (GameView.superClick_nivel2play.w-16)/2;
		int desplY2 = ((GameView.superClick_nivel2play.h-32)/2)+32-5;
		GameView.superClick_nivel2play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel2play.draw(c);
		c.drawText("2", GameView.superClick_nivel2play.x+desplX2, GameView.superClick_nivel2play.y+desplY2, style1);

		int desplX3 = (GameView.superClick_nivel3play.w-16)/2;
		int desplY3 = ((GameView.superClick_nivel3play.h-32)/2)+32-5;
		GameView.superClick_nivel3play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel3play.draw(c);
		c.drawText("3", GameView.superClick_nivel3play.x+desplX3, GameView.superClick_nivel3play.y+desplY3, style1);

		int desplX4 = (GameView.superClick_nivel4play.w-16)/2;
		int desplY4 = ((GameView.superClick_nivel4play.h-32)/2)+32-5;
		GameView.superClick_nivel4play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel4play.draw(c);
		c.drawText("4", GameView.superClick_nivel4play.x+desplX4, GameView.superClick_nivel4play.y+desplY4, style1);

		int desplX5 = (GameView.superClick_nivel5play.w-16)/2;
		int desplY5 = ((GameView.superClick_nivel5play.h-32)/2)+32-5;
		GameView.superClick_nivel5play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel5play.draw(c);
		c.drawText("5", GameView.superClick_nivel5play.x+desplX5, GameView.superClick_nivel5play.y+desplY5, style1);

		int desplX6 = (GameView.superClick_nivel6play.w-16)/2;
		int desplY6 = ((GameView.superClick_nivel6play.h-32)/2)+32-5;
		GameView.superClick_nivel6play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel6play.draw(c);
		c.drawText("6", GameView.superClick_nivel6play.x+desplX6, GameView.superClick_nivel6play.y+desplY6, style1);

		int desplX7 = (GameView.superClick_nivel7play.w-16)/2;
		int desplY7 = ((GameView.superClick_nivel7play.h-32)/2)+32-5;
		GameView.superClick_nivel7play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel7play.draw(c);
		c.drawText("7", GameView.superClick_nivel7play.x+desplX7, GameView.superClick_nivel7play.y+desplY7, style1);

		int desplX8 = (GameView.superClick_nivel8play.w-16)/2;
		int desplY8 = ((GameView.superClick_nivel8play.h-32)/2)+32-5;
		GameView.superClick_nivel8play.setBackground(255, 0, 0, 0);
		GameView.superClick_nivel8play.draw(c);
		c.drawText("8", GameView.superClick_nivel8play.x+desplX8, GameView.superClick_nivel8play.y+desplY8, style1);


		style1.setARGB(255,220,220,220);
		style1.setTextSize(36f);
		// Ok and Cancel are centred using estimated widths of 32 and 96 at size 36, with baselines
		// 16 pixels above the app height minus the toolbar height.
		c.drawText("Ok", GameView.superClick_okplay.x+(GameView.superClick_okplay.w-32)/2,
				MainActivity.AlturaApp-Toolbar.dimensionAltura-16,style1);

		c.drawText("Cancel", GameView.superClick_cancelplay.x+(GameView.superClick_cancelplay.w-96)/2,
				MainActivity.AlturaApp-Toolbar.dimensionAltura-16,style1);
	}
}
