package com.tornedor.dollars;

/**
 * Clase que enlaza un elemento del fondo con su tipo
 */
public class ObjectLinkBackground 
{

	/**
	 * Se indica que el objeto es del tipo de paralaje
	 */
	public static final int OBJECT_TYPE_PARALLAX = 0;
	/**
	 * Se indica que el objeto es del tipo de destello de lente
	 */
	public static final int OBJECT_TYPE_LENS_FLARE = 1;
	
	/**
	 * El objeto de fondo enlazado
	 */
	private final Object mObject;
	/**
	 * El tipo del objeto enlazado
	 */
    private final int mType;

    /**
     * Agrega los tipos a la clase para referenciar
     * @param type El tipo del objeto de fondo
     * @param object El objeto de fondo
     */
    private ObjectLinkBackground(int type, Object object)
    {
        // Only the typed constructors below reach here, so mType always matches the class of
        // mObject, which the getters rely on.
        this.mType = type;
        this.mObject = object;
    }
    /**
     * Enlaza un objeto de tipo Lens Flare
     * @param objectLensFlare informacion del destello de lente
     */
    public ObjectLinkBackground(ObjectLensFlare objectLensFlare)
    {
        this(OBJECT_TYPE_LENS_FLARE, objectLensFlare);
    }
    /**
     * Enlaza un objeto de tipo Parallax
     * @param objectParallax informacion de paralaje
     */
    public ObjectLinkBackground(ObjectParallax objectParallax)
    {
        this(OBJECT_TYPE_PARALLAX, objectParallax);
    }
    /**
     * Obtiene el objeto enlazado como ObjectLensFlare
     * @return 'mObject' la informacion del destello de lente
     */
    public ObjectLensFlare getObjectLensFlare()
    {
        // Unchecked cast. Call it only when getType() is OBJECT_TYPE_LENS_FLARE, otherwise
        // ClassCastException is thrown.
        return (ObjectLensFlare)this.mObject;
    }
    /**
     * Obtiene el objeto enlazado como ObjectParallax
     * @return 'mObject' la informacion de paralaje
     */
    public ObjectParallax getObjectParallax()
    {
        // Call it only when getType() is OBJECT_TYPE_PARALLAX; a lens flare link makes this cast
        // throw ClassCastException.
        return (ObjectParallax)this.mObject;
    }
    /**
     * Obtiene el tipo de objeto de fondo
     * @return 'mType' el tipo de objeto de fondo
     */
    public int getType()
    {
        return this.mType;
    }
}
