/*
 * Static helpers that show the four visual effects as buffs. getEffectBuff looks up each effect's
 * buff in Repository through EFFECT_REPOSITORY_CONSTANT on first use and caches it. The create
 * methods spawn a temporary game object at a tile centre or a screen point, give it a lifetime
 * equal to the buff's animation length and attach a clone of the buff. setEngine must run before
 * any method that places objects, since smEngine starts null.
 */
package com.tornedor.dollars;

public class Effects
{
    public static final int HOLY_BEAM = 0;
    public static final int COLLECT_RENT = 1;
    public static final int DEMOLISH = 2;
    public static final int SIGN_CONTRACT = 3;
    private static final int EFFECT_NUMBER = 4;
    private static BuffObject[] smBuffEffects;
    /**
     * Repository buff ids, indexed by the public effect constants 0 to 3.
     */
    private static final int[] EFFECT_REPOSITORY_CONSTANT;
    private static IRpgEngine smEngine;

    public static void addEffectAtTile(final int iEffect, final int iTileX, final int iTileY)
    {
        final BuffObject _buff = getEffectBuff(iEffect);
        createTempObjectAndAttachBuffAtTile(iTileX, iTileY, _buff);
    }

    public static void addEffectAtScreenPos(final int iEffect, final int iX, final int iY)
    {
        final BuffObject _buff = getEffectBuff(iEffect);
        createTempObjectAndAttachBuffAtScreen(iX, iY, _buff);
    }

    public static void addEffect(final int iEffect, final GameObject iObject)
    {
        final BuffObject _buff = getEffectBuff(iEffect);
        // The duration is written onto the cached template itself before the clone is attached, so
        // the template keeps it too.
        _buff.setDuration(_buff.getEffectAnimation().getAnimationLength());
        iObject.addBuffClone(_buff);
    }

    public static void addDemolishDust(final int iX, final int iY)
    {
        final BuffObject _buff = getEffectBuff(2);
        createTempObjectAndAttachBuffAtTile(iX, iY, _buff);
    }

    public static void addDemolishDustForConstruction(final GameObject iObject)
    {
        if(iObject != null)
        {
            final BuffObject _buff = getEffectBuff(2);
            final int _tileWidth = Effects.smEngine.getTileWidth();
            final int _tileHeight = Effects.smEngine.getTileHeight();
            final int _width = iObject.getWidth();
            final int _height = iObject.getHeight();
            // The object's width and height are used as tile counts: an object at (70, 40) with
            // 32-pixel tiles, width 2 and height 1 gets dust at tiles (2, 1) and (3, 1).
            final int _tileX = (int)(iObject.getX() / _tileWidth);
            final int _tileY = (int)(iObject.getY() / _tileHeight);
            for(int i = 0; i < _width; ++i)
            {
                for(int j = 0; j < _height; ++j)
                {
                    createTempObjectAndAttachBuffAtTile(_tileX + i, _tileY + j, _buff);
                }
            }
        }
    }

    private static BuffObject getEffectBuff(final int iEffect)
    {
        if(Effects.smBuffEffects == null)
        {
            Effects.smBuffEffects = new BuffObject[4];
        }
        // A null lookup result is not cached, so the repository is asked again on the next call;
        // an effect outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        if(Effects.smBuffEffects[iEffect] == null)
        {
            Effects.smBuffEffects[iEffect] = Repository.findBuff(Effects.EFFECT_REPOSITORY_CONSTANT[iEffect]);
        }
        return Effects.smBuffEffects[iEffect];
    }

    public static void createTempObjectAndAttachBuffAtTile(final int iTileX, final int iTileY, final BuffObject iBuff)
    {
        final int[][] _sprites = { { 65599 } };
        final GameObject _object = Effects.smEngine.getObjectController().addGameObject(4, _sprites, Effects.smEngine, true);
        _object.setLifetime(iBuff.getEffectAnimation().getAnimationLength());
        // Tile centre: with 32-pixel tiles, tile x 3 gives 3 * 32 + 16 = 112.
        _object.setPos(Effects.smEngine.getTileWidth() * iTileX + (Effects.smEngine.getTileWidth() >> 1), Effects.smEngine.getTileHeight() * iTileY + (Effects.smEngine.getTileHeight() >> 1));
        _object.setActive(true);
        _object.addBuffClone(iBuff);
    }

    public static void createTempObjectAndAttachBuffAtScreen(final int iX, final int iY, final BuffObject iBuff)
    {
        final int[][] _sprites = { { 65599 } };
        final GameObject _object = Effects.smEngine.getObjectController().addGameObject(4, _sprites, Effects.smEngine, true);
        _object.setLifetime(iBuff.getEffectAnimation().getAnimationLength());
        // Screen coordinates are converted to game coordinates through the engine's camera.
        _object.setPos(Effects.smEngine.getCamera().convertToGameX(iX), Effects.smEngine.getCamera().convertToGameY(iY));
        _object.setActive(true);
        _object.addBuffClone(iBuff);
    }

    public static void setEngine(final IRpgEngine iEngine)
    {
        Effects.smEngine = iEngine;
    }

    static
    {
        smBuffEffects = null;
        EFFECT_REPOSITORY_CONSTANT = new int[] { 82, 84, 83, 89 };
        Effects.smEngine = null;
    }
}
