package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Especifica los datos de un destello de lente del fondo
 */
public class ObjectLensFlare 
{
	
	/**
	 * 'mLightSource' posicion de la fuente de luz
	 */
    private int mLightSource[];
    
    /**
     * 'mPrimaryLightRid' es el RID de la luz principal del destello
     */
    private int mPrimaryLightRid;
    
    /**
     * 'mSpeed0To1024' es la velocidad del destello en una escala de 0 a 1024
     */
    private int mSpeed0To1024;
    
    /**
     * Lee del binario los atributos del destello
     * @param dis Stream con los datos relacionados al destello 
     * @throws IOException En caso de un error con la lectura del archivo binario
     */
    public ObjectLensFlare(DataInputStream dis) throws IOException
    {
    	// Reads x then y of the light source, then the RID, then the speed. This is always four
    	// ints, 16 bytes, in this order.
    	this.mLightSource = new int[] { dis.readInt(), dis.readInt()};
    	this.mPrimaryLightRid = dis.readInt();
    	// The 0 to 1024 range in the name is not checked here, so any int from the stream is kept.
    	this.mSpeed0To1024 = dis.readInt();
    }
    /**
     * Obtiene la posicion de la fuente de luz
     * @return 'mLightSource' posicion de la fuente de luz
     */
    public int[] getLightSource()
    {
    	// Returns the stored x, y array itself, not a copy.
    	return this.mLightSource;
    }
    /**
     * Obtiene el RID de la luz principal del destello
     * @return 'mPrimaryLightRid' RID de la luz principal
     */
    public int getPrimaryLightRid()
    {
    	return this.mPrimaryLightRid;
    }
    /**
     * Obtiene la velocidad del destello
     * @return 'mSpeed0To1024' La velocidad del destello en una escala de 0 a 1024
     */
    public int getSpeed0To1024()
    {
    	return this.mSpeed0To1024;
    }
    /**
     * Funcion 'set' referente a la fuente de luz
     * @param LightSource Posicion de la fuente de luz
     */
    public void setLightSource(int[] LightSource)
    {
    	// Keeps the caller's array by reference, with no length check.
    	this.mLightSource = LightSource;
    }
    /**
     * Funcion 'set' para el identificador de luz 
     * @param LightRef RID de la luz principal
     */
    public void setPrimaryLightRid(int LightRef)
    {
    	this.mPrimaryLightRid = LightRef;
    }
    /**
     * Funcion 'set' para la velocidad del destello
     * @param Speed0To1024 La velocidad del destello en una escala de 0 a 1024
     */
    public void setSpeed0To1024(int Speed0To1024)
    {
    	this.mSpeed0To1024 = Speed0To1024;
    }
}
