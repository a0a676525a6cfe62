/*
 * Static helpers around SpriteObject: one reads a single field of the collision box at a given
 * index, one builds a SpriteObject from animations loaded by id through DavinciUtilities, and one
 * starts an animation with a loop count.
 */
package com.tornedor.dollars;

public class SpriteObjectWrapper {
    /**
     * These four values select which field getCollisionBoxValue returns; any other selector yields
     * -1.
     */
    public static final int COLLISION_BOX_PARAM_X = 0;
    public static final int COLLISION_BOX_PARAM_Y = 1;
    public static final int COLLISION_BOX_PARAM_WIDTH = 2;
    public static final int COLLISION_BOX_PARAM_HEIGHT = 3;
    
    public static final int LOOP_FOREVER = -1;
    public static final int LOOP_ANIMATION_PREFERENCE = -2;
    /**
     * Both aliases equal LOOP_ANIMATION_PREFERENCE (-2), so code receiving them cannot tell them
     * apart.
     */
    public static final int LOOP_ANIMATION_PREFERENCE_OR_1 = LOOP_ANIMATION_PREFERENCE;
    public static final int LOOP_ANIMATION_PREFERENCE_OR_FOREVER = LOOP_ANIMATION_PREFERENCE;
    
    public static int getCollisionBoxValue(final SpriteObject pSpriteObject, final int pFromIndex, final int pCollisionBoxDataValue){
        // The box is fetched before the selector is checked, so this lookup happens even for an
        // unknown selector; for example, selector 2 returns the width and selector 7 returns -1.
        final CollisionBox collisionBox = pSpriteObject.getCollisionBox(pFromIndex);

        int collisionBoxValue;
        switch (pCollisionBoxDataValue) {
        case COLLISION_BOX_PARAM_X: {
            collisionBoxValue = collisionBox.getX();
            break;
        }
            
        case COLLISION_BOX_PARAM_Y: {
            collisionBoxValue = collisionBox.getY();
            break;
        }
            
        case COLLISION_BOX_PARAM_WIDTH: {
            collisionBoxValue = collisionBox.getWidth();
            break;
        }
            
        case COLLISION_BOX_PARAM_HEIGHT: {
            collisionBoxValue = collisionBox.getHeight();
            break;
        }
        
        default: {
            collisionBoxValue = -1;
            break;
        }
            
        }
        
        return collisionBoxValue;
    }
    
    public static SpriteObject loadSpriteObject(final int[] pAnimationIds, final boolean pAddColorModification){
        return new SpriteObject( DavinciUtilities.loadAnimations(pAnimationIds, pAddColorModification) );
    }
    
    public static void setAnimation(final SpriteObject pSpriteObject, final int pAnimationId, final int pLoopCount){
        // The loop count is forwarded unchanged, so the negative LOOP_ constants reach
        // SpriteObject as given, and the third argument is always false.
        pSpriteObject.setAnimation(pAnimationId, pLoopCount, false);
    }
}
