/*
 * Serves level data to the LevelDataProvider plugin by returning the Toolkit resource stream for
 * each requested resource ID.
 */
package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;

public class ToolkitDataProvider implements LevelDataProvider {

    @Override
    public DataInputStream getResourceData(int resourceID){
    
        return Toolkit.getResourceStream(resourceID);
        
    }

}
