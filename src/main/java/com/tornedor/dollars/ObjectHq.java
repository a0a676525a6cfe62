package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Define los dotos necesarios de HQ para Davinci
 */
public class ObjectHq 
{
	/**
	 * RID de la animacion de DaVinci
	 */
    private int mDavinciAnimationRid;
    /**
     * Localización de la animación de DaVinci
     */
    private int mDavinciAnimationLocation[];
    /**
     * ID del HQ
     */
    private int mObjectId; 
    /**
     * RID del nombre del edificio
     */
    private int mBuildingNameRid;
    /**
     * RID de la descripción del edificio
     */
    private int mDescriptionTextRid;
    /**
     * Nivel del edificio
     */
    private int mLevel;
    /**
     * Experiencia del edificio
     */
    private int mExp;
    /**
     * Tamaño en filas de tiles del edificio
     */
    private int mBaseRowTiles;
    /**
     * Tamaño en columnas de tiles del edificio
     */
    private int mBaseColTiles;
    /**
     * Monedas necesarias para construir
     */
    private int mConstructionCoins;
    /**
     * Monedas de Fortuna necesarias para construir
     */
    private int mConstructionFortune;
    /**
     * Tiempo necesario para construir
     */
    private int mConstructionTime; 
    /**
     * Buffs y eventos
     */
    private int mBuffsAndEvents[];
    /**
     * RID del archivo de sonido si el edificio es destruido
     */
    private int mSoundDestroyedRid;
    /**
     * RID del archivo con la animación cuando se esta esperando
     */
    private int mAnimationIdleRid;
    /**
     * RID del archivo con la animación cuando se destruye
     */
    private int mAnimationDestroyedRid;
    /**
     * RID del archivo con la animación cuando esta dañado
     */
    private int mAnimationDamagedRid;
    /**
     * RID del archivo con la animación cuando se construye
     */
    private int mAnimationConstructionRid;
    /**
     * Objeto que contiene la animación de DaVinci
     */
    private SpriteObject mDavinciAnimation;


    /**
     * Lee del archivo con la info del edificio los datos
     * @param dis Archivo binario con la info del edificio
     * @throws IOException En caso de un error de lectura
     */
    public ObjectHq(DataInputStream dis) throws IOException
    {
    	// Reads one HQ record. The read order is the record layout, so any change moves every
    	// later field. Each readInt consumes four big-endian bytes, and EOFException is thrown if
    	// the stream ends first.
    	this.mDavinciAnimationRid = dis.readInt();
    	// Two ints, x then y, so the array built here always has length 2.
    	this.mDavinciAnimationLocation = new int[] {dis.readInt(), dis.readInt()}; //x , y
    	this.mObjectId = dis.readInt();
    	this.mBuildingNameRid = dis.readInt();
    	this.mDescriptionTextRid = dis.readInt();
    	this.mLevel = dis.readInt();
    	this.mExp = dis.readInt();
    	this.mBaseRowTiles = dis.readInt();
    	this.mBaseColTiles = dis.readInt();
    	this.mConstructionCoins = dis.readInt();
    	this.mConstructionFortune = dis.readInt();
    	this.mConstructionTime = dis.readInt();
    	// After 13 ints (52 bytes) comes a single signed count byte. A count of 0 yields an empty
    	// array and no entry reads. Values of 0x80 and up are negative and make the array creation
    	// throw NegativeArraySizeException, so at most 127 entries fit.
    	this.mBuffsAndEvents = new int[dis.readByte()];
    	for(int i=0;i<this.mBuffsAndEvents.length;++i)
    	{
    		this.mBuffsAndEvents[i] = dis.readInt();
    	}    	
    	// This offset depends on the count byte: with 3 entries the sound RID starts at byte 52 +
    	// 1 + 3 * 4 = 65.
    	this.mSoundDestroyedRid = dis.readInt();
    	this.mAnimationIdleRid = dis.readInt();
    	this.mAnimationDestroyedRid = dis.readInt();
    	this.mAnimationDamagedRid = dis.readInt();
    	// This is the last field of an HQ record, so n entries take 73 + 4n bytes (85 with 3).
    	// That is 12 bytes less than a deco record with the same count: there are no income or
    	// influence ints and no trailing shop RID.
    	this.mAnimationConstructionRid = dis.readInt();
    }

    /**
     * Obtiene el RID de la animación con la contrucción
     * @return RID de la animación con la contrucción
     */
    public int getAnimationConstructionRid()
    {
    	return this.mAnimationConstructionRid;
    }
    /**
     * Obtiene el RID de la animación que se muestra cuando el edificio esta dañado.
     * @return RID de la animación que se muestra cuando el edificio esta dañado.
     */
    public int getAnimationDamagedRid()
    {
    	return this.mAnimationDamagedRid;
    }
    /**
     * Obtiene el RID de la animación que se muestra cuando se destruye
     * @return RID de la animación cuando se destruye 
     */
    public int getAnimationDestroyedRid()
    {
    	return this.mAnimationDestroyedRid;
    }
    /**
     * Obtiene el RID de la animación que se muestra cuando se esta esperando
     * @return RID de la animación que se muestra cuando se esta esperando
     */
    public int getAnimationIdleRid()
    {
    	return this.mAnimationIdleRid;
    }
    /**
     * Obtiene el tamaño en columnas del edificio
     * @return tamaño en columnas del edificio
     */
    public int getBaseColTiles()
    {
    	return this.mBaseColTiles;
    }
    /**
     * Obtiene el tamaño en filas del edificio
     * @return tamaño en filas del edificio
     */
    public int getBaseRowTiles()
    {
    	return this.mBaseRowTiles;
    }
    /**
     * Obtiene los buffs o eventos del edificio
     * @return Buffs o eventos del edificio
     */
    public int[] getBuffsAndEvents()
    {
    	// Returns the stored array itself, so changes made by the caller are seen by this object.
    	return this.mBuffsAndEvents;
    }
    /**
     * Obtiene el RID del nombre del edificio
     * @return RID del nombre del edificio
     */
    public int getBuildingNameRid()
    {
    	return this.mBuildingNameRid;
    }
    /**
     * Obtiene las monedas necesarias para construir el edificio
     * @return Las monedas necesarias para construir el edificio
     */
    public int getConstructionCoins()
    {
    	return this.mConstructionCoins;
    }
    /**
     * Obtiene las monedas de Fortuna necesarias para construir el edificio
     * @return Las monedas de Fortuna necesarias para construir el edificio
     */
    public int getConstructionFortune()
    {
    	return this.mConstructionFortune;
    }
    /**
     * Obtiene el tiempo necesario para construir el edificio
     * @return Tiempo necesario para construir el edificio
     */
    public int getConstructionTime()
    {
    	return this.mConstructionTime;
    }
    /**
     * Obtiene la posición de la animacion de DaVinci
     * @return Posición de la animacion de DaVinci
     */
    public int[] getDavinciAnimationLocation()
    {
    	// The stored x, y array is handed out directly and not copied.
    	return this.mDavinciAnimationLocation;
    }
    /**
     * Obtiene el RID de la animación de DaVinci
     * @return RID de la animación de DaVinci
     */
    public int getDavinciAnimationRid()
    {
    	return this.mDavinciAnimationRid;
    }
    /**
     * Obtiene el RID de la descripcion del edificio
     * @return RID de la descripcion del edificio
     */
    public int getDescriptionTextRid()
    {
    	return this.mDescriptionTextRid;
    }
    /**
     * Obtiene la experiencia del edificio
     * @return Experiencia del edificio
     */
    public int getExp()
    {
    	return this.mExp;
    }

    /**
     * Getter del Level
     * @return el valor del mLevel
     */
    public int getLevel()
    {
    	return this.mLevel;
    }
    /**
     * Obtiene el Id del edificio
     * @return ID del edificio
     */
    public int getObjectId()
    {
    	return this.mObjectId;
    }
    /**
     * Obtiene el RID del sonido que se reproduce cuando el edificio se destruye
     * @return RID del sonido que se reproduce cuando el edificio se destruye
     */
    public int getSoundDestroyedRid()
    {
    	return this.mSoundDestroyedRid;
    }
    /**
     * Obtiene la animación de DaVinci
     * @return Animación de DaVinci
     */
    public SpriteObject getdavinciAnimation()
    {
    	// Stays null until loaddavinciAnimation is called, because the constructor leaves it
    	// unset.
    	return this.mDavinciAnimation;
    }
    /**
     * Genera la animación a partir del RID de DaVinci si aun no se ha cargado
     */
    public void loaddavinciAnimation()
    {
    	// Builds the SpriteObject only once. Later calls return without reloading, even if called
    	// again.
    	if(this.mDavinciAnimation == null)
    	{
    		this.mDavinciAnimation = new SpriteObject(DavinciUtilities.loadAnimation(this.mDavinciAnimationRid));
    	}
    }
    /**
     * Setter del la animación de contrucción del edificio
     * @param rid RID del archivo con la animación de contrucción del edificio
     */
    public void setAnimationConstructionRid(int rid)
    {
    	this.mAnimationConstructionRid = rid;
    }
    /**
     * Setter del RID del archivo con la animación de edificio dañado
     * @param rid RID del archivo con la animación de edificio dañado
     */
    public void setAnimationDamagedRid(int rid)
    {
    	this.mAnimationDamagedRid = rid;
    }
    /**
     * Setter del RID del archivo con la animación de edificio destruido
     * @param rid RID del archivo con la animación de edificio destruido
     */
   public void setAnimationDestroyedRid(int rid)
    {
    	this.mAnimationDestroyedRid = rid;
    }
   /**
    * Setter del RID del archivo con la animación de edificio esperando
    * @param rid RID del archivo con la animación de edificio esperando
    */
    public void setAnimationIdleRid(int rid)
    {
    	this.mAnimationIdleRid = rid;
    }
    /**
     * Setter del tamaño en columnas del edificio
     * @param colTiles int con el tamaño en columnas del edificio
     */
    public void setBaseColTiles(int colTiles)
    {
    	this.mBaseColTiles = colTiles;
    }
    /**
     * Setter del tamaño en filas del edificio
     * @param rowTiles int con el tamaño en filas del edificio
     */
    public void setBaseRowTiles(int rowTiles)
    {
    	this.mBaseRowTiles = rowTiles;
    }
    /**
     * Setter de los Buffs o eventos del edificio
     * @param buffs Buffs que tendrá el edificio
     */
    public void setBuffsAndEvents(int[] buffs)
    {
    	// Keeps the caller's array reference without copying or checking it, so a null here is
    	// returned as null by the getter.
    	this.mBuffsAndEvents = buffs;
    }
    /**
     * Setter del RID con el nombre del edificio
     * @param rid RID con el nombre del edificio
     */
    public void setBuildingNameRid(int rid)
    {
    	this.mBuildingNameRid = rid;
    }
    /**
     * Setter de las monedas necesarias para comprar el edificio
     * @param coins Monedas necesarias para comprar el edificio
     */
    public void setConstructionCoins(int coins)
    {
    	this.mConstructionCoins = coins;
    }
    /**
     * Setter de las monedas de Fortuna necesarias para comprar el edificio
     * @param coins Monedas de Fortuna necesarias para comprar el edificio
     */
    public void setConstructionFortune(int coins)
    {
    	this.mConstructionFortune = coins;
    }
    /**
     * Setter del tiempo necesario para construir el edificio
     * @param time Tiempo necesario para construir el edificio
     */
    public void  setConstructionTime(int time)
    {
    	this.mConstructionTime = time;
    }
    /**
     * Setter de la posición de la animación de DaVinci
     * @param loc Posición de la animación de DaVinci
     */
    public void setDavinciAnimationLocation(int loc[])
    {
    	// Should hold x then y like the array built in the constructor. No length check is made,
    	// and the reference is kept as is.
    	this.mDavinciAnimationLocation = loc;
    }
    /**
     * Setter del RID de la descripción del edificio
     * @param rid Recurso de la descripción del edificio
     */
    public void setDescriptionTextRid(int rid)
    {
    	this.mDescriptionTextRid = rid;
    }
    /**
     * Setter de la experiencia del edificio
     * @param exp Experiencia del edificio
     */
    public void setExp(int exp)
    {
    	this.mExp = exp;
    }
    /**
     * Setter del nivel del edificio
     * @param level Nivel del edificio
     */
    public void setLevel(int level)
    {
    	this.mLevel = level;
    }
    /**
     * Setter del Id del edificio
     * @param id Id del edificio
     */
    public void setObjectId(int id)
    {
    	this.mObjectId = id;
    }
    /**
     * Setter del RID del sonido cuando se destruye el edificio
     * @param rid RID del sonido cuando se destruye el edificio
     */
    public void setSoundDestroyedRid(int rid)
    {
    	this.mSoundDestroyedRid = rid;
    }
}
