/*
 * Stand-in for the plug-in interface of the level tool that exported the game's levels, which no
 * registry serves. It holds only the call the game's level readers make; the game's own
 * ToolkitDataProvider implements it.
 */
package com.sumea.levelfactory.plugin;

import java.io.DataInputStream;

public interface LevelDataProvider
{
    /**
     * Returns a new big-endian stream positioned at the first byte of the resource. The same id
     * may be asked for several times, and each call gets its own stream.
     */
    DataInputStream getResourceData(int resourceID);
}
