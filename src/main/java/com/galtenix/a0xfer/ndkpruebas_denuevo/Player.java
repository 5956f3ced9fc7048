/*
 * Holds a player's name, country, images, elo, remaining time and ranks as public fields without
 * behavior.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Bitmap;

class Player {

    public volatile String name, country;
    public volatile Bitmap Image, ImageCountry, ImageForPortal, ImageCountryForPortal;
    public volatile int elo, tiempoRestante;

    public int bulletRank, classicRank, blizRank, tacticsRank;

}
