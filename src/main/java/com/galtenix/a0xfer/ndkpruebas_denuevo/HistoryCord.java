/*
 * Fixed arrays of 32 slots for position, image size and survival per piece, with step constants -1
 * for back and 1 for forward.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

class HistoryCord {
    public int[] x=new int[32];
    public int[] y=new int[32];
    public int[] SizeImage=new int[32];
    public boolean[] isSurvivor =new boolean[32];
    public static final int BACKHISTORY =-1;
    public static final int FORWARDHISTORY=1;




}
