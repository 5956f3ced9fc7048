package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.view.GestureDetector;

/**
 * El oyente de gestos de MainActivity; los toques los atiende GameView, asi que no hace nada
 * propio.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
}
