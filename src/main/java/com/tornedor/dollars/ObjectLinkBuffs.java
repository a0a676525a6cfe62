package com.tornedor.dollars;

/**
 * Clase que enlaza un buff con su tipo
 */
public class ObjectLinkBuffs 
{

	/**
	 * Tipo de buff de disparador
	 */
	public static final int OBJECT_TYPE_TRIGGER_BUFF = 0;
	/**
	 * Tipo de buff de efecto de renderizado
	 */
	public static final int OBJECT_TYPE_RENDERING_EFFECT_BUFF = 1;
	/**
	 * Objeto del buff enlazado
	 */
	private final Object mObject;
	/**
	 * Tipo del buff enlazado 
	 */
    private final int mType;

    /**
     * Inicializacion del objeto basico 
     * @param type Tipo del buff
     * @param object Objeto del buff
     */
    private ObjectLinkBuffs(int type, Object object)
    {
        // Reached only through the two typed constructors, so mType always agrees with the class
        // of mObject.
        this.mType = type;
        this.mObject = object;
    }
    /**
     * Enlaza un objeto ObjectRenderingEffectBuff
     * @param objectRenderingEffectBuff Buff de efecto de renderizado
     */
    public ObjectLinkBuffs(ObjectRenderingEffectBuff objectRenderingEffectBuff)
    {
        this(OBJECT_TYPE_RENDERING_EFFECT_BUFF, objectRenderingEffectBuff);
    }
    /**
     * Enlaza un objeto ObjectTriggerBuff
     * @param objectTriggerBuff Buff de disparador
     */
    public ObjectLinkBuffs(ObjectTriggerBuff objectTriggerBuff)
    {
        this(OBJECT_TYPE_TRIGGER_BUFF, objectTriggerBuff);
    }
    /**
     * Obtiene el objeto enlazado como buff de efecto de renderizado
     * @return Buff de efecto de renderizado 
     */
    public ObjectRenderingEffectBuff getObjectRenderingEffectBuff()
    {
        // Unchecked cast. Call it only when getType() is OBJECT_TYPE_RENDERING_EFFECT_BUFF, or
        // ClassCastException is thrown.
        return (ObjectRenderingEffectBuff)this.mObject;
    }
    /**
     * Obtiene el objeto enlazado como buff de disparador 
     * @return Buff de disparador 
     */
    public ObjectTriggerBuff getObjectTriggerBuff()
    {
        // Valid only when getType() is OBJECT_TYPE_TRIGGER_BUFF; for any other link this cast
        // throws ClassCastException.
        return (ObjectTriggerBuff)this.mObject;
    }
    /**
     * Obtencion del buff-type recibido
     * @return Regresa el tipo de buff recibido
     */
    public int getType()
    {
        return this.mType;
    }
}
