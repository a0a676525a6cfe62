package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Objeto que almacena los datos de los objetos Deco 
 */
public class ObjectDeco 
{
	/**
	 * Atributo DavinciAnimation
	 */
    private int mDavinciAnimationRid;
    /**
     * Atributo DavinciAnimationLocation
     */
    private int mDavinciAnimationLocation[];
    /**
     * Id del objeto
     */
    private int mObjectId;
    /**
     * Rid del nombre del edificio
     */
    private int mBuildingNameRid;
    /**
     * Rid de la descripcion del objeto
     */
    private int mDescriptionTextRid;
    /**
     * Nivel 
     */
    private int mLevel;
    /**
     * Experiencia
     */
    private int mExp;
    /**
     * Base en numero de filas
     */
    private int mBaseRowTiles;
    /**
     * Base en numero de columnas
     */
    private int mBaseColTiles;
    /**
     * Costo de construccion en monedas
     */
    private int mConstructionCoins;
    /**
     * Costo de construccion en fortuna
     */
    private int mConstructionFortune;
    /**
     * Tiempo de construccion
     */
    private int mConstructionTime;
    /**
     * Valor del ingreso
     */
    private int mIncomeValue10000100;
    /**
     * Area en la que se aplica el beneficio
    */
    private int mInfluenceRatioTiles;
    /**
     * Identificadores de los buffs y eventos
     */
    private int[] mBuffsAndEvents;
    /**
     * RID donde se encuentra guardado el sonido cuando el elemento es destruido
     */
    private int mSoundDestroyedRid;
   /**
    * RID de la animacion cuando el elemento esta en idle
    */
    private int mAnimationIdleRid;
   /**
    * RID de la animacion cuando el elemento es destruido
    */
    private int mAnimationDestroyedRid;
    /**
     *  RID de la animaccion cuando el elemento esta dañado
     */
    private int mAnimationDamagedRid;
    /**
     * RID de la animacion cuando el elemento se esta construyendo
     */
    private int mAnimationConstructionRid;
    /**
     * RID de la animacion cuando se esta en shop
     */
    private int mAnimationShopRid;
    /**
     * Sprite objeto para la animacion del deco 
     */
    private SpriteObject mDavinciAnimation;

    /**
     * Reads one deco record field by field. The order of reads is the record layout, so moving,
     * adding or dropping a read shifts every later field. Each readInt takes four big-endian
     * bytes, and a stream that ends early throws EOFException, so no object is built.
     */
    public ObjectDeco(DataInputStream dis) throws IOException
    {
    	// Read the binary file
    	this.mDavinciAnimationRid = dis.readInt();
    	// Two ints, x then y, so after reading the array always has length 2.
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
    	this.mIncomeValue10000100 = dis.readInt();
    	this.mInfluenceRatioTiles = dis.readInt();
    	// After 15 ints (60 bytes) comes the entry count, and it is one signed byte rather than an
    	// int. A count of 0 gives an empty array, and the next int read is the sound RID. A byte
    	// of 0x80 or above reads as negative and makes new int[] throw NegativeArraySizeException,
    	// so a record holds at most 127 entries.
    	this.mBuffsAndEvents = new int[dis.readByte()];
    	for(int i=0;i<this.mBuffsAndEvents.length;++i)
    	{
    		this.mBuffsAndEvents[i] = dis.readInt();
    	}    	
    	// These RIDs follow the variable-length list, so their offset depends on the count byte.
    	// With 3 entries the sound RID starts at byte 60 + 1 + 3 * 4 = 73.
    	this.mSoundDestroyedRid = dis.readInt();
    	this.mAnimationIdleRid = dis.readInt();
    	this.mAnimationDestroyedRid = dis.readInt();
    	this.mAnimationDamagedRid = dis.readInt();
    	this.mAnimationConstructionRid = dis.readInt();
    	// The shop animation RID is the last field of a deco record, so a record with n entries
    	// takes 85 + 4n bytes (97 with 3). ObjectHq reads no such field and no income or influence
    	// ints, so the two layouts cannot be swapped.
    	this.mAnimationShopRid = dis.readInt();
    }  

    /**
     * Obtiene el Rid de la animacion de construccion de objeto 
     * @return Rid de la animacion de construccion de objeto 
     */
    public int getAnimationConstructionRid()
    {
    	return this.mAnimationConstructionRid;
    }
    
    /**
     * Obtiene el Rid de la animacion del objeto dañado
     * @return  Rid de la animacion del objeto dañado
     */
    public int getAnimationDamagedRid()
    {
    	return this.mAnimationDamagedRid;
    }
    
    /**
     * Obtiene el Rid de la animacion de destruccion de objeto.
     * @return Rid de la animacion de destruccion de objeto.
     */
    public int getAnimationDestroyedRid()
    {
    	return this.mAnimationDestroyedRid;
    }
    
    /**
     * Obtiene el Rid de la animacion del objeto cuando este en idle.
     * @return Rid de la animacion del objeto cuando este en idle.
     */
    public int getAnimationIdleRid()
    {
    	return this.mAnimationIdleRid;
    }

     /**
     * Obtiene el Rid de la animacion del objeto cuando este en shop.
     * @return Rid de la animacion del objeto cuando este en shop.
     */
    public int getAnimationShopRid()
    {
    	return this.mAnimationShopRid;
    }
    
    /**
     * Obtiene el numero de columnas de tiles de la base del objeto
     * @return Numero de columnas de tiles de la base del objeto
     */
    public int getBaseColTiles()
    {
    	return this.mBaseColTiles;
    }
    /**
     * Obtiene el numero de filas de tiles de la base del objeto 
     * @return Numero de filas de tiles de la base del objeto
     */
    public int getBaseRowTiles()
    {
    	return this.mBaseRowTiles;
    }
    
    /**
     * Obtiene los identificadores de los buffs y eventos del objeto 
     * @return identificadores de los buffs y eventos del objeto 
     */
    public int[] getBuffsAndEvents()
    {
    	// Returns the stored array itself, so writes by the caller change this object's list.
    	return this.mBuffsAndEvents;
    }
    
    /**
     * Obtiene el RID del nombre del objeto 
     * @return RID del nombre del edificio
     */
    public int getBuildingNameRid()
    {
    	return this.mBuildingNameRid;
    }
    /**
     * Obtiene el costo en moneda del edificio 
     * @return costo en moneda del edificio 
     */
    public int getConstructionCoins()
    {
    	return this.mConstructionCoins;
    }

    /**
     * Obtiene el costo de fortuna del edificio 
     * @return costo de fortuna del edificio
     */
    public int getConstructionFortune()
    {
    	return this.mConstructionFortune;
    }
    
    /**
     * Obtiene el tiempo que se toma construir el edificio 
     * @return tiempo que se toma construir el edificio 
     */
    public int getConstructionTime()
    {
    	return this.mConstructionTime;
    }
    
    /**
     * Obtiene la localizacion de la animacion del Davinci
     * @return localizacion de la animacion del Davinci
     */
    public int[] getDavinciAnimationLocation()
    {
    	// The caller gets the stored x, y array and not a copy, so writing into it moves the
    	// animation location.
    	return this.mDavinciAnimationLocation;
    }
    /**
     * Obtiene el RID de la animacion en el Davinci
     * @return  RID de la animacion del elemento
     */
    public int getDavinciAnimationRid()
    {
    	return this.mDavinciAnimationRid;
    }
    /**
     * Obtiene el identificador del texto que describe el edificio 
     * @return identificador del texto que describe el edificio
     */
    public int getDescriptionTextRid()
    {
    	return this.mDescriptionTextRid;
    }
    /**
     * Obtiene la experiencia del edificio 
     * @return cantidad de experiencia 
     */
    public int getExp()
    {
    	return this.mExp;
    }
    
    /**
     * Obtiene la cantidad de ingreso que genera el edficio 
     * @return cantidad de ingreso que genera el edficio 
     */
    public int getIncomeValue10000100()
    {
    	return this.mIncomeValue10000100;
    }
    /**
     * Determina el area en la que el objeto proporciona el beneficio 
     * @return area en la que el objeto proporciona el beneficio 
     */
    public int getInfluenceRatioTiles()
    {
    	return this.mInfluenceRatioTiles;
    }
    /**
     * Obtiene el nivel del objeto 
     * @return nivel del objeto
     */
    public int getLevel()
    {
    	return this.mLevel;
    }
    
    /**
     * Obtiene el id del objeto 
     * @return id del objeto 
     */
    public int getObjectId()
    {
    	return this.mObjectId;
    }
    
    /**
     * Obtiene el RID del sonido cuando el elemento es destruido
     * @return RID del sonido cuando el elemento es destruido   
     */
    public int getSoundDestroyedRid()
    {
    	return this.mSoundDestroyedRid;
    }
    
    /**
     * Obtiene el sprite object cargado para la animacion del objeto 
     * @return sprite object cargado para la animacion del objeto 
     */
    public SpriteObject getdavinciAnimation()
    {
    	// Stays null until loaddavinciAnimation has run, because the constructor never sets it.
    	return this.mDavinciAnimation;
    }
    
    /**
     * Carga la animacion del objeto si aun no se ha cargado
     */
    public void loaddavinciAnimation()
    {
    	// Loads only on the first call. Later calls keep the existing SpriteObject even if the
    	// RID-driven data would differ.
    	if(this.mDavinciAnimation == null)
    	{
    		this.mDavinciAnimation = new SpriteObject(DavinciUtilities.loadAnimation(this.mDavinciAnimationRid));
    	}
    }
    
    /**
     * Asigna el RID de la animacion de construccion 
     * @param rid RID de la animacion de construccion
     */
    public void setAnimationConstructionRid(int rid)
    {
    	this.mAnimationConstructionRid = rid;
    }
    
    /**
     * Asigna el RID de la animacion del objeto dañado
     * @param rid RID de la animacion del objeto dañado
     */
    public void setAnimationDamagedRid(int rid)
    {
    	this.mAnimationDamagedRid = rid;
    }
    
    /**
     * Asigna el RID de la animacion de destruccion 
     * @param rid RID de la animacion de destruccion 
     */
   public void setAnimationDestroyedRid(int rid)
    {
    	this.mAnimationDestroyedRid = rid;
    }
    
   /**
    * Asigna el RID de la animacion de idle
    * @param rid RID de la animacion idle
    */
    public void setAnimationIdleRid(int rid)
    {
    	this.mAnimationIdleRid = rid;
    }
    
   /**
    * Asigna el RID de la animacion cuando el item esta en el shop 
    * @param rid RID de la animacion cuando el item esta en el shop 
    */
    public void setAnimationShopRid(int rid)
    {
    	this.mAnimationShopRid = rid;
    }
   
    /**
     * Asigna el numero de columnas de tiles de la base del objeto
     * @param colTiles numero de columnas de tiles de la base del objeto
     */
    public void setBaseColTiles(int colTiles)
    {
    	this.mBaseColTiles = colTiles;
    }
    
    /**
     * Asigna el numero de filas de tiles de la base del objeto
     * @param rowTiles numero de filas de tiles de la base del objeto
     */
    public void setBaseRowTiles(int rowTiles)
    {
    	this.mBaseRowTiles = rowTiles;
    }
    
    /**
     * Asigna los identificadores de los buffs y eventos del objeto
     * @param buffs identificadores de los buffs y eventos del objeto
     */
    public void setBuffsAndEvents(int[] buffs)
    {
    	// Stores the reference as given, with no copy and no length check, so later changes to the
    	// caller's array show through here.
    	this.mBuffsAndEvents = buffs;
    }
    
    /**
     * Asigna el RID del nombre del objeto
     * @param rid RID del nombre del objeto
     */
    public void setBuildingNameRid(int rid)
    {
    	this.mBuildingNameRid = rid;
    }
    
    /**
     * Asigna el costo en moneda del edificio 
     * @param coins costo en moneda del edificio
     */
    public void setConstructionCoins(int coins)
    {
    	this.mConstructionCoins = coins;
    }
    
    /**
     * Asigna el costo en fortuna del edificio 
     * @param coins costo en fortuna del edificio
     */
    public void setConstructionFortune(int coins)
    {
    	this.mConstructionFortune = coins;
    }
    
    /**
     * Asigna el tiempo que se toma en construir el edificio
     * @param time tiempo que se toma en construir el edificio
     */
    public void  setConstructionTime(int time)
    {
    	this.mConstructionTime = time;
    }
    
    /**
     * Asigna la localizacion de la animacion de Davinci 
     * @param loc localizacion de la animacion de Davinci 
     */
    public void setDavinciAnimationLocation(int loc[])
    {
    	// Expected to hold x then y, as the constructor builds it. The length is not checked here,
    	// and the array is kept by reference.
    	this.mDavinciAnimationLocation = loc;
    }
    
    /**
     * Asigna el identificador del texto que describe al objeto 
     * @param rid identificador del texto que describe al objeto
     */
    public void setDescriptionTextRid(int rid)
    {
    	this.mDescriptionTextRid = rid;
    }
    
    /**
     * asigna la experiencia del objeto 
     * @param exp experiencia del objeto             
     */
    public void setExp(int exp)
    {
    	this.mExp = exp;
    }
    
    /**
     * Asigna la cantidad de ingreso que genera el edficio 
     * @param value cantidad de ingreso que genera el edficio 
     */
    public void setIncomeValue10000100(int value)
    {
    	this.mIncomeValue10000100 = value;
    }
    
    /**
     * Asigna el area en la que influencia el edificio 
     * @param tiles area en la que influencia el edificio  
     */
    public void setInfluenceRatioTiles(int tiles)
    {
    	this.mInfluenceRatioTiles = tiles;
    }
    
    /**
     * Asigna el nivel del edificio 
     * @param level nivel del edificio
     */
    public void setLevel(int level)
    {
    	this.mLevel = level;
    }
    
    /**
     * Asigna el identificador del obeto 
     * @param id identificador del objeto
     */
    public void setObjectId(int id)
    {
    	this.mObjectId = id;
    }
    
    /**
     * Asigna el RID del sonido que se reproduce cuando el edificio es destruido 
     * @param rid RID del sonido que se reproduce cuando el edificio es destruido
     */
    public void setSoundDestroyedRid(int rid)
    {
    	this.mSoundDestroyedRid = rid;
    }
}
