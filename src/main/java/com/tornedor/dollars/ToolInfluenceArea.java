/*
 * Marks the selected building with buff 88 and, on each logic tick, gives a clone of buff 48 to
 * every road-connected building not for sale inside its influence area. setAffectedGameObject
 * moves buff 88 from the old selection to the new one, and logicUpdate drives
 * setHighlightOnBuildings.
 */
package com.tornedor.dollars;

public class ToolInfluenceArea extends ToolBase {

    private static final boolean DEBUG_INFLUENCE_AREA = false;

    public static final int EVENT_NONE                       = 0;
    
    private BuffObject mHighlightBuff;

    
    protected ToolInfluenceArea(IRpgEngine engine, User user) {

        super(engine, user);

        mHighlightBuff = Repository.findBuff(48);
        
    }
    
    protected int logicUpdate(int tpf){

        if(getAffectedGameObject() != null) {
            
            setHighlightOnBuildings(getAffectedGameObject());
            
        }
        
        return EVENT_NONE;
        
    }


    /**
     * The buff work runs before the base setter, so getAffectedGameObject still returns the
     * previous object when its buff 88 is removed.
     */
    @Override
    protected void setAffectedGameObject(GameObject affectedGameObject){

        if(getAffectedGameObject() != null){
            getAffectedGameObject().removeBuff(88);            
        }

        if(affectedGameObject != null) {
            
            affectedGameObject.addBuffClone(Repository.findBuff(88));
            
        }
        super.setAffectedGameObject(affectedGameObject);
        
    }

    protected void setHighlightOnBuildings(GameObject affectedGameObject){

        // Buildings with an influence radius of 0 or less are skipped; otherwise
        // setBuildingToInspect primes the walk that getNextBuildingInInflienceArea continues until
        // it returns null.
        if(affectedGameObject != null && (affectedGameObject.getInfluenceRadius() > 0)) {

            TileCollisionMap.setBuildingToInspect(affectedGameObject,
                                                  false);
            GameObject ob;
            while(true) {
                ob = TileCollisionMap.getNextBuildingInInflienceArea(1);

                if(ob == null) {
                    break;
                } else if(ob.isRoadConnected() && !ob.isForSale()) {
                    ob.addBuffClone(mHighlightBuff);
                }
            }
        }
    }
    
}
