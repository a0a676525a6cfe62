/*
 * Keeps static per-tile grids for one city: building footprints, city expansions, roads, plots and
 * a blocking mask. setupMaps builds them from the engine's tile layers, and most other methods
 * read or change them in place. Each road tile carries a weight, its step distance from a road
 * that touches the HQ, or -1 when no path reaches it. pathExtension floods these weights outward
 * when a road is added, and pathRegression floods them again when one is removed; setRoadWeight
 * then hands the changed road to every adjoining building. Adding or removing a building also
 * adjusts influence values through a scan cursor that setBuildingToInspect opens and
 * getNextBuildingInInflienceArea advances. Only roads and plots are written to and read back from
 * the record store.
 */
package com.tornedor.dollars;

import java.io.EOFException;

public class TileCollisionMap {

   /**
    * The four CONNECTION_* values are the direction indices that getConnection,
    * convertConnectionX/Y and the four-step loops of pathExtension and pathRegression use as
    * literals: 0 is up (y-1), 1 right (x+1), 2 down (y+1) and 3 left (x-1).
    */
   private static final int CONNECTION_BOTTOM = 2;

   private static final int CONNECTION_LEFT = 3;

   private static final int CONNECTION_RIGHT = 1;

   private static final int CONNECTION_TOP = 0;

   /**
    * The COLLISION_TYPE_* values equal the case labels of checkCollision, so a caller can pass
    * these constants as its collisionType.
    */
   public static final int COLLISION_TYPE_COMERCE = 4;

   public static final int COLLISION_TYPE_DECO = 5;

   public static final int COLLISION_TYPE_HOUSE = 3;

   /**
    * checkCollision has no case for -1, so an in-range free tile reports no collision for this
    * type.
    */
   public static final int COLLISION_TYPE_NONE = -1;

   public static final int COLLISION_TYPE_PLOT = 2;

   public static final int COLLISION_TYPE_ROAD = 1;

   public static final int COLLISION_TYPE_WONDER = 6;

   private static final boolean DEBUG_BUILDING_ADD_REMOVE = false;

   private static final boolean DEBUG_BUILDING_DRAW = true;

   private static final boolean DEBUG_BUILDING_SETUP = false;

   private static final boolean DEBUG_CITY_EXPANSION_ADD_REMOVE = false;

   private static final boolean DEBUG_CITY_EXPANSION_DRAW = true;

   private static final boolean DEBUG_CITY_EXPANSION_SETUP = false;

   private static final boolean DEBUG_LOADING_SAVING = false;

   private static final boolean DEBUG_NOTIFYING_TILE = false;

   private static final boolean DEBUG_PLOT_ADD_REMOVE = false;

   private static final boolean DEBUG_PLOT_DRAW = true;

   private static final boolean DEBUG_PLOT_SETUP = false;

   private static final boolean DEBUG_ROAD_ADD_REMOVE = false;

   private static final boolean DEBUG_ROAD_DRAW = true;

   private static final boolean DEBUG_ROAD_SETUP = false;

   private static final int MAX_DISTANCE_OF_DECORATION = 5;

   private static final int ROAD_DIRECTIONS_PRIMARY = 4;

   /**
    * The record calls in this class pass this same name as a string literal, so the load and save
    * methods share one record.
    */
   private static final String TILE_MAP_RMS = "TILE_MAP_RMS";

   /**
    * The previous* fields are set only at the end of saveRecordStore. They hold references to the
    * maps as they were at that save, not copies of them.
    */
   private static GameObject[][] previousSmBuildingTileMap;

   private static GameObject[][] previousSmCityExpansionTileMap;

   private static int previousSmPlotCount;

   private static TileData[][] previousSmPlotTileMap;

   private static TileData[][] previousSmRoadTileMap;

   /**
    * Both marks are fetched on the first call to setBuildingToInspect. Each marks the buildings
    * already returned by one scan so they are not returned twice.
    */
   private static BuffObject smBuffObjectInhabitantsMark;

   private static BuffObject smBuffObjectSelectionMark;

   /**
    * Indexed [x][y]. Every tile of a building's footprint holds the same object reference, which
    * is how removeBuilding and clearCity find and clear the whole footprint.
    */
   private static GameObject[][] smBuildingTileMap;

   /**
    * Separate from the building map. Any object here blocks the tile in both checkCollision and
    * isNotPossibleToBuild.
    */
   public static GameObject[][] smCityExpansionTileMap;

   /**
    * True where collision layer 0 holds a tile. Such tiles refuse every collision type and every
    * construction.
    */
   private static boolean[][] smCollisionTileMap;

   /**
    * The scan cursor shared by every influence scan. getNextBuildingInInflienceArea advances it
    * row by row across the rectangle that setBuildingToInspect sets.
    */
   private static int smCurrentInspectingX;

   private static int smCurrentInspectingY;

   /**
    * The centre of the current scan. It is never returned as a result, and its size is used to
    * rebuild the rectangle when the marks are cleared.
    */
   private static GameObject smGameObjectToInspect;

   /**
    * Set by initializeRoadWeights. A road next to this object is a root: it gets weight 0 and
    * starts every weight flood.
    */
   private static GameObject smHQ;

   /**
    * The influence rectangle: the centre object's footprint grown by a radius on every side.
    */
   private static int smInfluenceHeight;

   private static int smInfluenceStartX;

   private static int smInfluenceStartY;

   private static int smInfluenceWidth;

   /**
    * Kept in step by addPlotAt and removePlotAt. Load replaces it with the stored count.
    */
   private static int smPlotCount;

   private static TileData[][] smPlotTileMap;

   private static SpriteObject smPlotTileSet;

   /**
    * Indexed [x][y]. A null entry means no road. A tile's weight is its road distance to a root,
    * or -1 when it is cut off from every root.
    */
   private static TileData[][] smRoadTileMap;

   private static SpriteObject smRoadTileSet;

   /**
    * Accepts only objects of type 16. Subtype 6 goes to the city-expansion map and skips influence
    * handling; every other subtype goes to the building map.
    */
   public static void addBuilding(GameObject buildingToAdd, boolean updateInfluence) {
      if (buildingToAdd != null && buildingToAdd.getType() == 16) {
         if (buildingToAdd.getSubType() == 6) {
            addCityExpansion(buildingToAdd);
         } else {
            addBuilding(smBuildingTileMap, buildingToAdd, updateInfluence);
         }
      }
   }

   private static void addBuilding(GameObject[][] targetMap, GameObject buildingToAdd, boolean updateInfluence) {
      if (buildingToAdd != null && buildingToAdd.getType() == 16 && targetMap != null) {
         // Influence is settled before the footprint is stamped, so the scans below cannot find
         // the new building on its own tiles.
         if (updateInfluence) {
            switch (buildingToAdd.getSubType()) {
            case 1:
               setBuildingToInspect(buildingToAdd, true);
               // The starting value is the hired-friends bonus scaled by 100 and truncated, plus
               // the wonder bonus. For example, a bonus of 0.257 and a wonder bonus of 10 give 25
               // + 10 = 35.
               buildingToAdd.setCalculatedInfluenceValue((int)(HQScreen.getBonusFromHiredFriends() * 100.0F) + HQScreen.getBonusFromWonders(), false);

               // Scans a radius-5 rectangle for subtype 3 buildings. Each one counts only if this
               // building falls inside that building's own influence rectangle, so a subtype 3
               // building found in the wide scan can still be left out.
               while(true) {
                  GameObject building = getNextBuildingInInflienceArea(3);
                  if (building == null) {
                     break;
                  }

                  if (isObjectInsideInfluenceArea(buildingToAdd, building)) {
                     int influenceFromObject = buildingToAdd.getCalculatedInfluenceValue();
                     buildingToAdd.setCalculatedInfluenceValue(building.getInfluenceValue() + influenceFromObject, true);
                  }
               }
            // Case 1 falls into this break once its scan ends, so subtype 1 neither registers a
            // wonder nor runs the subtype 3 scan.
            case 2:
            default:
               break;
            // The reverse of case 1: this building's own influence value is added to every subtype
            // 1 building within its own radius, with no further overlap test.
            case 3:
               setBuildingToInspect(buildingToAdd, false);

               while(true) {
                  GameObject housing = getNextBuildingInInflienceArea(1);
                  if (housing == null) {
                     break;
                  }

                  housing.setCalculatedInfluenceValue(housing.getCalculatedInfluenceValue() + buildingToAdd.getInfluenceValue(), true);
               }
               break;
            // Registers the object id as a wonder and recomputes the wonder bonus. Subtype 1
            // buildings added later read that bonus in case 1.
            case 4:
               HQScreen.addWonder(buildingToAdd.getObjectId());
               HQScreen.updateBonusFromWonders();
            }
         }

         // Stamps the object on every tile of its footprint. The whole footprint must lie inside
         // targetMap, because no bounds check is made here.
         for(int y = 0; y < buildingToAdd.getHeight(); ++y) {
            for(int x = 0; x < buildingToAdd.getWidth(); ++x) {
               targetMap[buildingToAdd.getTileX() + x][buildingToAdd.getTileY() + y] = buildingToAdd;
            }
         }

         // Looks for a weighted road along the building's border. Roads whose weights change later
         // reach the building through setRoadWeight instead.
         if (buildingToAdd.needsRoadConnection()) {
            findRoadForBuilding(buildingToAdd);
         }
      }

   }

   /**
    * addBuilding routes only subtype 6 here. Influence updates are always off for expansions.
    */
   private static void addCityExpansion(GameObject buildingToAdd) {
      if (buildingToAdd.getSubType() == 6) {
         addBuilding(smCityExpansionTileMap, buildingToAdd, false);
      }

   }

   /**
    * No bounds check, so x and y must lie inside the plot map. The count rises only when the tile
    * was empty, but the neighbour links are refreshed either way.
    */
   public static void addPlotAt(int x, int y) {
      if (smPlotTileMap[x][y] == null) {
         smPlotTileMap[x][y] = TileData.New(smPlotTileSet);
         ++smPlotCount;
      }

      // Passing false for isRoad means no weight is gathered, so the return value is ignored.
      notifySurroundingRoadAndPlotTiles(smPlotTileMap, x, y, true, false);
   }

   /**
    * No bounds check, so x and y must lie inside the road map. An existing tile is kept and only
    * its links and weight are refreshed.
    */
   public static void addRoadAt(int x, int y) {
      if (smRoadTileMap[x][y] == null) {
         smRoadTileMap[x][y] = TileData.New(smRoadTileSet);
      }

      // newWeight is the smallest weight among the tile's weighted direct neighbours, or the
      // tile's own weight if that is smaller. It is -1 when there is none.
      int newWeight = notifySurroundingRoadAndPlotTiles(smRoadTileMap, x, y, true, true);
      if (newWeight != -1) {
         // A tile next to the HQ is forced to 0 even if a neighbour offers a weight, so roots
         // always start the flood at 0.
         if (isRootTile(x, y, smHQ)) {
            newWeight = 0;
            setRoadWeight(x, y, newWeight);
         }

         // pathExtension gives the tile newWeight + 1, or keeps 0 for a root, then floods outward.
         // With neighbour weights 3 and 5, the new tile gets 4, and the 5-neighbour is lowered to
         // 5 only if it was heavier.
         try {
            pathExtension(x, y, newWeight);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      } else if (isRootTile(x, y, smHQ)) {
         newWeight = 0;
         setRoadWeight(x, y, newWeight);

         try {
            pathExtension(x, y, newWeight);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

      // Saves after every road change, including each road placed by setupRoadTileMap.
      Toolkit.forceSave();
   }

   /**
    * Both bounds helpers read map[0].length, so the map must have at least one column.
    */
   private static boolean checkBondsOfGameObjectMap(GameObject[][] map, int x, int y) {
      return x >= 0 && x < map.length && y >= 0 && y < map[0].length;
   }

   private static boolean checkBondsOfTileDataMap(TileData[][] map, int x, int y) {
      return x >= 0 && x < map.length && y >= 0 && y < map[0].length;
   }

   /**
    * Returns true outside the map, on a blocked tile, or where a city expansion stands. Otherwise
    * the occupancy rules for collisionType decide the result.
    */
   public static boolean checkCollision(int x, int y, int collisionType) {
      boolean collision = true;
      if (x >= 0 && y >= 0 && x < smCityExpansionTileMap.length && y < smCityExpansionTileMap[0].length && !smCollisionTileMap[x][y] && getCityExpansionAt(x, y) == null) {
         GameObject building = getBuildingAt(x, y);
         TileData road = getRoadAt(x, y);
         TileData plot = getPlotAt(x, y);
         collision = false;
         switch (collisionType) {
         // Roads and plots need a tile with no building, plot or road.
         case 1:
            if (building != null || plot != null || road != null) {
               collision = true;
            }
            break;
         case 2:
            if (building != null || plot != null || road != null) {
               collision = true;
            }
            break;
         // These types need an existing plot with no building or road on it.
         case 3:
         case 4:
         case 6:
            if (plot == null || building != null || road != null) {
               collision = true;
            }
            break;
         // This type may sit on a plot but not on a building or road.
         case 5:
            if (building != null || road != null) {
               collision = true;
            }
         }
      }

      return collision;
   }

   /**
    * Does nothing unless all three maps exist. Buildings go first, then roads, then plots.
    */
   public static void clearCity() {
      if (smRoadTileMap != null && smPlotTileMap != null && smBuildingTileMap != null) {
         int tileCountX = smBuildingTileMap.length;
         int tileCountY = smBuildingTileMap[0].length;

         int x;
         for(x = 0; x < tileCountX; ++x) {
            for(int y = 0; y < tileCountY; ++y) {
               // removeBuilding nulls the whole footprint, so the later tiles of a multi-tile
               // building read null and each building is removed and disabled only once.
               GameObject building = getBuildingAt(x, y);
               if (building != null) {
                  removeBuilding(building);
                  building.disable();
               }
            }
         }

         // The building map is already empty here, so the weight updates inside removeRoadAt find
         // no adjoining building to reconnect.
         tileCountX = smRoadTileMap.length;
         tileCountY = smRoadTileMap[0].length;

         for(x = 0; x < tileCountX; ++x) {
            for(int y = 0; y < tileCountY; ++y) {
               removeRoadAt(x, y);
            }
         }

         tileCountX = smPlotTileMap.length;
         tileCountY = smPlotTileMap[0].length;

         for(x = 0; x < tileCountX; ++x) {
            for(int y = 0; y < tileCountY; ++y) {
               removePlotAt(x, y);
            }
         }
      }

   }

   /**
    * Out-of-range coordinates and roads with weight -1 are refused. Only a road that reaches a
    * root is linked.
    */
   private static boolean connectRoadAndBuilding(int x, int y, GameObject building) {
      boolean roadFound = false;
      if (checkBondsOfTileDataMap(smRoadTileMap, x, y)) {
         TileData roadToConnect = smRoadTileMap[x][y];
         if (roadToConnect != null && roadToConnect.getWeight() > -1) {
            building.setRoadConnection(smRoadTileMap[x][y]);
            roadFound = true;
         }
      }

      return roadFound;
   }

   /**
    * Moves x one step for direction 1 or 3. Directions 0 and 2 leave x unchanged.
    */
   private static int convertConnectionX(int objectX, int connection) {
      switch (connection) {
      case 1:
         ++objectX;
         break;
      case 3:
         --objectX;
      case 0:
      case 2:
      }

      return objectX;
   }

   /**
    * Moves y one step for direction 0 or 2. Directions 1 and 3 leave y unchanged.
    */
   private static int convertConnectionY(int objectY, int connection) {
      switch (connection) {
      case 0:
         --objectY;
         break;
      case 1:
      case 3:
         break;
      case 2:
         ++objectY;
      }

      return objectY;
   }

   /**
    * Prints one row per y, with each building's subtype digit or '.' for an empty tile. The header
    * shows x modulo 10.
    */
   public static void debugBuildingDraw() {
      if (smBuildingTileMap != null) {
         System.out.println();
         System.out.println("DRAWING of building map");
         System.out.println();
         System.out.print("X:\t");

         for(int x = 0; x < smRoadTileMap.length; ++x) {
            System.out.print("" + x % 10);
         }

         System.out.println();
         System.out.println();

         for(int y = 0; y < smBuildingTileMap[0].length; ++y) {
            System.out.print("Y:" + y + "\t");

            for(int x = 0; x < smBuildingTileMap.length; ++x) {
               if (smBuildingTileMap[x][y] != null) {
                  System.out.print("" + smBuildingTileMap[x][y].getSubType());
               } else {
                  System.out.print(".");
               }
            }

            System.out.println();
         }
      }

   }

   /**
    * The same layout as debugBuildingDraw, applied to the city-expansion map.
    */
   public static void debugCityExpansionDraw() {
      if (smCityExpansionTileMap != null) {
         System.out.println();
         System.out.println("DRAWING of building map");
         System.out.println();
         System.out.print("X:\t");

         for(int x = 0; x < smRoadTileMap.length; ++x) {
            System.out.print("" + x % 10);
         }

         System.out.println();
         System.out.println();

         for(int y = 0; y < smCityExpansionTileMap[0].length; ++y) {
            System.out.print("Y:" + y + "\t");

            for(int x = 0; x < smCityExpansionTileMap.length; ++x) {
               if (smCityExpansionTileMap[x][y] != null) {
                  System.out.print("" + smCityExpansionTileMap[x][y].getSubType());
               } else {
                  System.out.print(".");
               }
            }

            System.out.println();
         }
      }

   }

   /**
    * Prints each plot's getData value in a tab-separated grid, with '.' for tiles that have no
    * plot.
    */
   public static void debugConstructionDraw() {
      if (smPlotTileMap != null) {
         System.out.println();
         System.out.println("DRAWING of construction map");
         System.out.println();
         System.out.print("X:\t");

         for(int x = 0; x < smRoadTileMap[0].length; ++x) {
            System.out.print(x + "\t");
         }

         System.out.println();

         for(int y = 0; y < smPlotTileMap[0].length; ++y) {
            System.out.print("Y:" + y + "\t");

            for(int x = 0; x < smPlotTileMap.length; ++x) {
               if (smPlotTileMap[x][y] != null) {
                  System.out.print(smPlotTileMap[x][y].getData() + "\t");
               } else {
                  System.out.print(".\t");
               }
            }

            System.out.println();
         }
      }

   }

   /**
    * Prints each road's weight in a tab-separated grid, with '.' for tiles that have no road.
    */
   public static void debugRoadDraw() {
      if (smRoadTileMap != null) {
         System.out.println();
         System.out.println("DRAWING of road map");
         System.out.println();
         System.out.print("X:\t");

         for(int x = 0; x < smRoadTileMap[0].length; ++x) {
            System.out.print(x + "\t");
         }

         System.out.println();

         for(int y = 0; y < smRoadTileMap[0].length; ++y) {
            System.out.print("Y:" + y + "\t");

            for(int x = 0; x < smRoadTileMap.length; ++x) {
               if (smRoadTileMap[x][y] != null) {
                  System.out.print(smRoadTileMap[x][y].getWeight() + "\t");
               } else {
                  System.out.print(".\t");
               }
            }

            System.out.println();
         }
      }

   }

   /**
    * Tries each row on the left and right sides first, then each column above and below, and stops
    * at the first weighted road. For a 2x2 building at (5,5) the order is (4,5), (7,5), (4,6),
    * (7,6), (5,4), (5,7), (6,4), (6,7); diagonal corners are never tried.
    */
   private static boolean findRoadForBuilding(GameObject building) {
      boolean roadFound = false;
      int tileX = building.getTileX();
      int tileY = building.getTileY();

      for(int i = 0; i < building.getHeight(); ++i) {
         if (connectRoadAndBuilding(tileX - 1, tileY + i, building)) {
            roadFound = true;
            return roadFound;
         }

         if (connectRoadAndBuilding(building.getWidth() + tileX, tileY + i, building)) {
            roadFound = true;
            return roadFound;
         }
      }

      for(int i = 0; i < building.getWidth(); ++i) {
         if (connectRoadAndBuilding(tileX + i, tileY - 1, building)) {
            roadFound = true;
            break;
         }

         if (connectRoadAndBuilding(tileX + i, building.getHeight() + tileY, building)) {
            roadFound = true;
            break;
         }
      }

      return roadFound;
   }

   /**
    * Returns null for any out-of-range coordinate instead of throwing.
    */
   public static GameObject getBuildingAt(int x, int y) {
      return x >= 0 && y >= 0 && x < smBuildingTileMap.length && y < smBuildingTileMap[x].length ? smBuildingTileMap[x][y] : null;
   }

   public static GameObject[][] getBuildingTileMap() {
      return smBuildingTileMap;
   }

   /**
    * Bounds-checked like getBuildingAt, using the expansion map's dimensions.
    */
   public static GameObject getCityExpansionAt(int x, int y) {
      return x >= 0 && y >= 0 && x < smCityExpansionTileMap.length && y < smCityExpansionTileMap[0].length ? smCityExpansionTileMap[x][y] : null;
   }

   public static GameObject[][] getCityExpansionTileMap() {
      return smCityExpansionTileMap;
   }

   /**
    * The centre tile must hold a road. The neighbour is returned only when the centre records a
    * link in that direction, so an unlinked adjoining road reads as null.
    */
   public static TileData getConnection(int centerX, int centerY, int direction) {
      TileData connection = null;
      switch (direction) {
      case 0:
         if (smRoadTileMap[centerX][centerY].hasTopConnection()) {
            connection = smRoadTileMap[centerX][centerY - 1];
         }
         break;
      case 1:
         if (smRoadTileMap[centerX][centerY].hasRightConnection()) {
            connection = smRoadTileMap[centerX + 1][centerY];
         }
         break;
      case 2:
         if (smRoadTileMap[centerX][centerY].hasBottomConnection()) {
            connection = smRoadTileMap[centerX][centerY + 1];
         }
         break;
      case 3:
         if (smRoadTileMap[centerX][centerY].hasLeftConnection()) {
            connection = smRoadTileMap[centerX - 1][centerY];
         }
         break;
      default:
         break;
      }

      return connection;
   }

   /**
    * Needs setBuildingToInspect to have opened a scan first. It then drains that scan with the
    * inhabitants mark and sums ContractScreen.calculateTenants for every matching building it
    * counts.
    */
   public static int getInhabitantsInInflienceArea(int buildingSubType, boolean logging) {
      int inInfluence = 0;

      while(true) {
         GameObject building = getNextBuildingInInflienceArea(buildingSubType, smBuffObjectInhabitantsMark);
         if (building == null) {
            return inInfluence;
         }

         // Buildings in state 3, and those carrying buff 51, 58 or 61, are passed over without
         // adding any tenants.
         if (building.getState() != 3 && building.findBuffObject(51) == null && building.findBuffObject(58) == null && building.findBuffObject(61) == null) {
            inInfluence += ContractScreen.calculateTenants(building);
            if (logging) {
               System.out.println("Building FOUND (x:" + building.getTileX() + " y:" + building.getTileY() + ") Inhabitants total:" + inInfluence);
            }
         }
      }
   }

   /**
    * Returns the next building of the given subtype in the rectangle opened by
    * setBuildingToInspect, or null once the scan is over.
    */
   public static GameObject getNextBuildingInInflienceArea(int buildingSubType) {
      return getNextBuildingInInflienceArea(buildingSubType, smBuffObjectSelectionMark);
   }

   /**
    * A resumable iterator: the cursor lives in static fields, so each call picks up where the last
    * one stopped. The buff is cloned onto each building that is returned.
    */
   private static GameObject getNextBuildingInInflienceArea(int buildingSubType, BuffObject buff) {
      // Rows and columns outside the map are skipped but still advance the cursor, so a rectangle
      // that hangs over the edge still finishes.
      while(smCurrentInspectingY < smInfluenceStartY + smInfluenceHeight) {
         if (smCurrentInspectingY < smBuildingTileMap[0].length && smCurrentInspectingY > -1) {
            while(smCurrentInspectingX < smInfluenceStartX + smInfluenceWidth) {
               if (smCurrentInspectingX < smBuildingTileMap.length && smCurrentInspectingX > -1) {
                  GameObject building = getBuildingAt(smCurrentInspectingX, smCurrentInspectingY);
                  // the buff marks buildings already returned during this scan
                  if (building != null && building != smGameObjectToInspect && building.getSubType() == buildingSubType && building.addBuffClone(buff, true) != buff) {
                     return building;
                  }
               }

               ++smCurrentInspectingX;
            }
         }

         // Starts a new row at the rectangle's left edge.
         ++smCurrentInspectingY;
         smCurrentInspectingX = smInfluenceStartX;
      }

      // The rectangle is rebuilt with the radius of the scan that just ended, so the marks are
      // cleared over the same tiles. For a 2x2 object at tile (10,8) with radius 3 this gives
      // start (7,5) and size 8x8, covering x 7..14 and y 5..12.
      int radius = (smInfluenceWidth - smGameObjectToInspect.getWidth()) >> 1;

      smInfluenceStartX = smGameObjectToInspect.getTileX() - radius;
      smInfluenceStartY = smGameObjectToInspect.getTileY() - radius;
      smInfluenceWidth = smGameObjectToInspect.getWidth() + (radius << 1);
      smInfluenceHeight = (radius << 1) + smGameObjectToInspect.getHeight();
      smCurrentInspectingX = smInfluenceStartX;
      smCurrentInspectingY = smInfluenceStartY;

      // scan finished: clear the marks again
      while(smCurrentInspectingY < smInfluenceStartY + smInfluenceHeight) {
         // Clears the marks with the same bounds rules as the search loop. Afterwards the cursor
         // sits past the last row, so a further call finds nothing and clears the marks again.
         if (smCurrentInspectingY < smBuildingTileMap[0].length && smCurrentInspectingY > -1) {
            while(smCurrentInspectingX < smInfluenceStartX + smInfluenceWidth) {
               if (smCurrentInspectingX < smBuildingTileMap.length && smCurrentInspectingX > -1) {
                  GameObject building = getBuildingAt(smCurrentInspectingX, smCurrentInspectingY);
                  if (building != null && building != smGameObjectToInspect && building.getSubType() == buildingSubType) {
                     building.removeBuff(buff.getBuffId());
                  }
               }

               ++smCurrentInspectingX;
            }
         }

         ++smCurrentInspectingY;
         smCurrentInspectingX = smInfluenceStartX;
      }

      return null;
   }

   /**
    * Not bounds-checked: an index outside the plot map throws ArrayIndexOutOfBoundsException.
    */
   public static TileData getPlotAt(int x, int y) {
      return smPlotTileMap[x][y];
   }

   public static int getPlotCount() {
      return smPlotCount;
   }

   public static TileData[][] getPlotTileMap() {
      return smPlotTileMap;
   }

   /**
    * Counts the roads in the map saved by the last saveRecordStore. It needs that save to have run
    * first.
    */
   public static int getPreviousRoadCount() {
      int counter = 0;

      for(int y = 0; y < previousSmRoadTileMap[0].length; ++y) {
         for(int x = 0; x < previousSmRoadTileMap.length; ++x) {
            counter = previousSmRoadTileMap[x][y] != null ? counter + 1 : counter;
         }
      }

      return counter;
   }

   public static GameObject[][] getPreviousSmBuildingTileMap() {
      return previousSmBuildingTileMap;
   }

   public static GameObject[][] getPreviousSmCityExpansionTileMap() {
      return previousSmCityExpansionTileMap;
   }

   public static int getPreviousSmPlotCount() {
      return previousSmPlotCount;
   }

   public static TileData[][] getPreviousSmPlotTileMap() {
      return previousSmPlotTileMap;
   }

   public static TileData[][] getPreviousSmRoadTileMap() {
      return previousSmRoadTileMap;
   }

   /**
    * Not bounds-checked, like getPlotAt.
    */
   public static TileData getRoadAt(int x, int y) {
      return smRoadTileMap[x][y];
   }

   /**
    * Counts the road tiles by scanning the whole map.
    */
   public static int getRoadCount() {
      int counter = 0;

      for(int y = 0; y < smRoadTileMap[0].length; ++y) {
         for(int x = 0; x < smRoadTileMap.length; ++x) {
            counter = smRoadTileMap[x][y] != null ? counter + 1 : counter;
         }
      }

      return counter;
   }

   public static TileData[][] getRoadTileMap() {
      return smRoadTileMap;
   }

   /**
    * Resets every road weight to -1, then rebuilds all weights from the roads that directly touch
    * hq. The HQ and a one-tile border around it must lie inside the map.
    */
   public static void initializeRoadWeights(GameObject hq) {
      for(int x = 0; x < smRoadTileMap.length; ++x) {
         for(int y = 0; y < smRoadTileMap[0].length; ++y) {
            if (smRoadTileMap[x][y] != null) {
               setRoadWeight(x, y, -1);
            }
         }
      }

      setHQ(hq);
      int firstX = hq.getTileX();
      int firstY = hq.getTileY();
      int hqWidth = hq.getWidth();
      int hqHeight = hq.getHeight();

      int x;
      int y;
      // Corner tiles of the border never pass isRootTile, because their direct neighbours lie
      // outside the HQ footprint. Only roads beside an edge become roots with weight 0.
      for(x = firstX - 1; x < firstX + hqWidth + 1; ++x) {
         for(y = firstY - 1; y < firstY + hqHeight + 1; ++y) {
            if (smRoadTileMap[x][y] != null && isRootTile(x, y, smHQ)) {
               setRoadWeight(x, y, 0);
               hq.setRoadConnection(smRoadTileMap[x][y]);
            }
         }
      }

      // Every root is set to 0 before any flood runs. This lets each flood stop at roots and
      // measure distance from the nearest one.
      for(x = firstX - 1; x < firstX + hqWidth + 1; ++x) {
         for(y = firstY - 1; y < firstY + hqHeight + 1; ++y) {
            if (smRoadTileMap[x][y] != null && isRootTile(x, y, smHQ)) {
               try {
                  pathExtension(x, y, smRoadTileMap[x][y].getWeight());
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }

   /**
    * True when the footprint lies inside the map and at least one of its tiles passes
    * isNotPossibleToBuild. An out-of-range footprint gives false.
    */
   public static boolean isAtLeastOnePlotAtArea(GameObject go) {
      boolean goodConstructionArea = false;
      int goTileX = go.getTileX();
      int goWidth = go.getWidth();
      if (goTileX >= 0 && goTileX + goWidth <= smPlotTileMap.length) {
         int goTileY = go.getTileY();
         int goHeight = go.getHeight();
         if (goTileY >= 0 && goTileY + goHeight <= smPlotTileMap[0].length) {
            for(int x = goTileX; x < goTileX + goWidth; ++x) {
               for(int y = goTileY; y < goTileY + goHeight; ++y) {
                  if (!isNotPossibleToBuild(go, x, y)) {
                     goodConstructionArea = true;
                  }
               }
            }
         }
      }

      return goodConstructionArea;
   }

   /**
    * True only when the footprint lies inside the map and every tile is buildable. It returns
    * false at the first blocked tile.
    */
   public static boolean isConstructionAreaOk(GameObject go) {
      boolean goodConstructionArea = false;
      int goTileX = go.getTileX();
      int goWidth = go.getWidth();
      if (goTileX >= 0 && goTileX + goWidth <= smPlotTileMap.length) {
         int goTileY = go.getTileY();
         int goHeight = go.getHeight();
         if (goTileY >= 0 && goTileY + goHeight <= smPlotTileMap[0].length) {
            for(int x = goTileX; x < goTileX + goWidth; ++x) {
               for(int y = goTileY; y < goTileY + goHeight; ++y) {
                  if (isNotPossibleToBuild(go, x, y)) {
                     return goodConstructionArea;
                  }
               }
            }

            goodConstructionArea = true;
         }
      }

      return goodConstructionArea;
   }

   /**
    * A tile is blocked by a city expansion or by the collision layer before the subtype rules are
    * checked. Subtype 6 and unknown subtypes are always blocked.
    */
   private static boolean isNotPossibleToBuild(GameObject go, int x, int y) {
      boolean notPossibleToBuild = true;
      if (smCityExpansionTileMap[x][y] == null && !smCollisionTileMap[x][y]) {
         switch (go.getSubType()) {
         case 1:
         case 2:
         case 4:
            if (smRoadTileMap[x][y] == null && smPlotTileMap[x][y] != null && smBuildingTileMap[x][y] == null) {
               notPossibleToBuild = false;
            }
            break;
         // Subtype 3 needs no plot, only the absence of a road and a building.
         case 3:
            if (smRoadTileMap[x][y] == null && smBuildingTileMap[x][y] == null) {
               notPossibleToBuild = false;
            }
         case 6:
         default:
            break;
         // Subtype 5 follows the plot rule of subtypes 1, 2 and 4, and is allowed only while
         // TutorialFlow is in state 3.
         case 5:
            if (smRoadTileMap[x][y] == null && smPlotTileMap[x][y] != null && smBuildingTileMap[x][y] == null && TutorialFlow.getState() == 3) {
               notPossibleToBuild = false;
            }
         }
      }

      return notPossibleToBuild;
   }

   /**
    * Grows the second object's footprint by its own influence radius and tests it for overlap with
    * the first object's footprint.
    */
   private static boolean isObjectInsideInfluenceArea(GameObject influencingObject, GameObject objectToBeInfluenced) {
      boolean isInside = false;
      int x0 = influencingObject.getTileX();
      int y0 = influencingObject.getTileY();
      int w0 = influencingObject.getWidth();
      int h0 = influencingObject.getHeight();
      int x1 = objectToBeInfluenced.getTileX() - objectToBeInfluenced.getInfluenceRadius();
      int y1 = objectToBeInfluenced.getTileY() - objectToBeInfluenced.getInfluenceRadius();
      int w1 = objectToBeInfluenced.getWidth() + (objectToBeInfluenced.getInfluenceRadius() << 1);
      int h1 = objectToBeInfluenced.getHeight() + (objectToBeInfluenced.getInfluenceRadius() << 1);
      // A strict overlap test, so rectangles that only touch do not count. A 1x1 object at x=10
      // and a 1x1 object at x=14 with radius 2 (covering x 12..16) give 11 > 12, which is false.
      if (w0 + x0 > x1 && y0 + h0 > y1 && x1 + w1 > x0 && y1 + h1 > y0) {
         isInside = true;
      }

      return isInside;
   }

   /**
    * Checks only the four direct neighbours for building. Diagonal contact does not make a root.
    */
   private static boolean isRootTile(int x, int y, GameObject building) {
      return x - 1 >= 0 && rootCheckBuilding(smBuildingTileMap, building, x - 1, y) || x + 1 < smBuildingTileMap.length && rootCheckBuilding(smBuildingTileMap, building, x + 1, y) || y - 1 >= 0 && rootCheckBuilding(smBuildingTileMap, building, x, y - 1) || y + 1 < smBuildingTileMap[0].length && rootCheckBuilding(smBuildingTileMap, building, x, y + 1);
   }

   /**
    * Rebuilds the road and plot maps from the stored record, recycling any old tiles first.
    * Nothing is loaded if the record is absent. The building maps are not touched.
    */
   public static void loadRecordStore() {
      TorneDorByteArray byteArray = Toolkit.readRecordByteArray("TILE_MAP_RMS");
      if (byteArray != null) {
         try {
            RMSVersion.loadRecordStore(byteArray, "TILE_MAP_RMS");
            // The first dimension read is the inner [0].length and the second the outer length,
            // matching the order saveRecordStore writes them.
            int y = byteArray.readInt();
            int x = byteArray.readInt();
            int count = byteArray.readInt();
            int currentY;
            int currentX;
            // The outer loop runs over the inner dimension, so currentY indexes the first
            // dimension here.
            if (smRoadTileMap != null) {
               for(currentX = 0; currentX < smRoadTileMap[0].length; ++currentX) {
                  for(currentY = 0; currentY < smRoadTileMap.length; ++currentY) {
                     if (smRoadTileMap[currentY][currentX] != null) {
                        TileData.Recycle(smRoadTileMap[currentY][currentX]);
                        smRoadTileMap[currentY][currentX] = null;
                     }
                  }
               }
            }

            // A new array replaces the old one. The previous* fields keep any reference they held
            // to the old array.
            smRoadTileMap = new TileData[x][y];

            int index;
            // Each entry is the outer index, then the inner index, then the tile's own data, in
            // the order saveRecordStore writes them.
            for(index = 0; index < count; ++index) {
               currentX = byteArray.readInt();
               currentY = byteArray.readInt();
               smRoadTileMap[currentX][currentY] = TileData.New(smRoadTileSet);
               smRoadTileMap[currentX][currentY].loadRecordStore(byteArray);
            }

            // The plot section has the same layout. Its count is read straight into smPlotCount.
            y = byteArray.readInt();
            x = byteArray.readInt();
            smPlotCount = byteArray.readInt();
            if (smPlotTileMap != null) {
               for(currentX = 0; currentX < smPlotTileMap[0].length; ++currentX) {
                  for(currentY = 0; currentY < smPlotTileMap.length; ++currentY) {
                     if (smPlotTileMap[currentY][currentX] != null) {
                        TileData.Recycle(smPlotTileMap[currentY][currentX]);
                        smPlotTileMap[currentY][currentX] = null;
                     }
                  }
               }
            }

            smPlotTileMap = new TileData[x][y];

            for(index = 0; index < smPlotCount; ++index) {
               currentX = byteArray.readInt();
               currentY = byteArray.readInt();
               smPlotTileMap[currentX][currentY] = TileData.New(smPlotTileSet);
               smPlotTileMap[currentX][currentY].loadRecordStore(byteArray);
            }
         } catch (EOFException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The same load as the no-argument version, followed by a redraw of the engine's tile back
    * buffer. The redraw runs even when no record exists.
    */
   public static void loadRecordStore(IRpgEngine engine) {
      TorneDorByteArray byteArray = Toolkit.readRecordByteArray("TILE_MAP_RMS");
      if (byteArray != null) {
         try {
            RMSVersion.loadRecordStore(byteArray, "TILE_MAP_RMS");
            int y = byteArray.readInt();
            int x = byteArray.readInt();
            int count = byteArray.readInt();
            int currentY;
            int currentX;
            if (smRoadTileMap != null) {
               for(currentX = 0; currentX < smRoadTileMap[0].length; ++currentX) {
                  for(currentY = 0; currentY < smRoadTileMap.length; ++currentY) {
                     if (smRoadTileMap[currentY][currentX] != null) {
                        TileData.Recycle(smRoadTileMap[currentY][currentX]);
                        smRoadTileMap[currentY][currentX] = null;
                     }
                  }
               }
            }

            smRoadTileMap = new TileData[x][y];

            int index;
            for(index = 0; index < count; ++index) {
               currentX = byteArray.readInt();
               currentY = byteArray.readInt();
               smRoadTileMap[currentX][currentY] = TileData.New(smRoadTileSet);
               smRoadTileMap[currentX][currentY].loadRecordStore(byteArray);
            }

            y = byteArray.readInt();
            x = byteArray.readInt();
            smPlotCount = byteArray.readInt();
            if (smPlotTileMap != null) {
               for(currentX = 0; currentX < smPlotTileMap[0].length; ++currentX) {
                  for(currentY = 0; currentY < smPlotTileMap.length; ++currentY) {
                     if (smPlotTileMap[currentY][currentX] != null) {
                        TileData.Recycle(smPlotTileMap[currentY][currentX]);
                        smPlotTileMap[currentY][currentX] = null;
                     }
                  }
               }
            }

            smPlotTileMap = new TileData[x][y];

            for(index = 0; index < smPlotCount; ++index) {
               currentX = byteArray.readInt();
               currentY = byteArray.readInt();
               smPlotTileMap[currentX][currentY] = TileData.New(smPlotTileSet);
               smPlotTileMap[currentX][currentY].loadRecordStore(byteArray);
            }
         } catch (EOFException e) {
            e.printStackTrace();
         }
      }

      engine.redrawTileBackBuffer();
   }

   /**
    * Links or unlinks the tile at (x,y) with every occupied neighbour in its 3x3 block, diagonals
    * included. For roads it also returns the lowest direct-neighbour weight.
    */
   private static int notifySurroundingRoadAndPlotTiles(TileData[][] map, int x, int y, boolean add, boolean isRoad) {
      // Starts from the tile's own weight, so the result is never above that weight unless the
      // weight is -1.
      int notStableWeight = map[x][y].getWeight();

      for(int checkX = x - 1; checkX <= x + 1; ++checkX) {
         for(int checkY = y - 1; checkY <= y + 1; ++checkY) {
            if (checkBondsOfTileDataMap(map, checkX, checkY) && map[checkX][checkY] != null && (checkX != x || checkY != y)) {
               // These are the neighbour's offsets mapped to 0..2, which index
               // TileData.CONNECTION_MAP.
               int targetTileX = checkX - x + 1;
               int targetTileY = checkY - y + 1;
               // roads take the lowest weight of their direct (non-diagonal) neighbours
               if (isRoad && map[checkX][checkY].getWeight() > -1 && Math.abs(checkX - x + (checkY - y)) == 1) {
                  if (notStableWeight > -1 && map[checkX][checkY].getWeight() < notStableWeight) {
                     notStableWeight = map[checkX][checkY].getWeight();
                  } else if (notStableWeight == -1) {
                     notStableWeight = map[checkX][checkY].getWeight();
                  }
               }

               // The neighbour gets the entry for its own offset t and (x,y) gets the mirrored
               // entry 2 - t, so each link is written on both tiles. For the neighbour at (x+1,y),
               // t is (2,1) and the mirror is (0,1).
               if (add) {
                  map[checkX][checkY].addConnection(TileData.CONNECTION_MAP[targetTileX][targetTileY]);
                  map[x][y].addConnection(TileData.CONNECTION_MAP[2 - targetTileX][2 - targetTileY]);
               } else {
                  map[checkX][checkY].removeConnection(TileData.CONNECTION_MAP[targetTileX][targetTileY]);
               }
            }
         }
      }

      return notStableWeight;
   }

   /**
    * A recursive flood from (centerX,centerY). Root tiles keep weight 0, and other tiles get
    * minimalWeight + 1 or one more than a lighter linked neighbour.
    */
   public static void pathExtension(int centerX, int centerY, int minimalWeight) {
      try {
         // For example, a tile reached with minimalWeight 3 first gets 4. If a linked neighbour
         // has weight 1, the test 1 < 3 lowers the tile to 2.
         if (smRoadTileMap[centerX][centerY].getWeight() != 0) {
            ++minimalWeight;
            setRoadWeight(centerX, centerY, minimalWeight);

            for(int direction = 0; direction < 4; ++direction) {
               TileData nextRoad = getConnection(centerX, centerY, direction);
               if (nextRoad != null && nextRoad.getWeight() != -1 && nextRoad.getWeight() < minimalWeight - 1) {
                  minimalWeight = nextRoad.getWeight() + 1;
                  setRoadWeight(centerX, centerY, minimalWeight);
               }
            }
         }

         // Recurses into linked neighbours that have no weight yet or are heavier than this tile
         // plus one. Passing this tile's weight makes each such neighbour end one step heavier
         // than this tile.
         for(int direction = 0; direction < 4; ++direction) {
            TileData nextRoad = getConnection(centerX, centerY, direction);
            if (nextRoad != null && (nextRoad.getWeight() == -1 || nextRoad.getWeight() > minimalWeight + 1)) {
               pathExtension(convertConnectionX(centerX, direction), convertConnectionY(centerY, direction), minimalWeight);
            }
         }

         // Repeats the relaxation for any neighbour that is still heavier than minimalWeight + 1
         // after the recursive calls above.
         for(int direction = 0; direction < 4; ++direction) {
            TileData nextRoad = getConnection(centerX, centerY, direction);
            if (nextRoad != null && nextRoad.getWeight() > minimalWeight + 1) {
               pathExtension(convertConnectionX(centerX, direction), convertConnectionY(centerY, direction), minimalWeight);
            }
         }
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   /**
    * Walks away from a removed road, clearing weights and re-flooding from tiles at edgeWeight. It
    * returns false when a branch finds no tile to re-flood from. looking is true only for the
    * first call, on the removed tile itself.
    */
   private static boolean pathRegression(int centerX, int centerY, int edgeWeight, boolean looking) {
      boolean connection = true;
      // A tile that already holds edgeWeight still has its path, so it simply floods outward again
      // and reports a connection.
      if (edgeWeight != -1 && smRoadTileMap[centerX][centerY].getWeight() == edgeWeight) {
         try {
            pathExtension(centerX, centerY, edgeWeight);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      } else {
         // A tile next to an edgeWeight neighbour is reattached through that neighbour;
         // pathExtension gives it edgeWeight + 1 and floods onward.
         if (!looking) {
            for(int direction = 0; direction < 4; ++direction) {
               TileData nextRoad = getConnection(centerX, centerY, direction);
               if (nextRoad != null && nextRoad.getWeight() == edgeWeight) {
                  try {
                     pathExtension(centerX, centerY, edgeWeight);
                  } catch (Throwable e) {
                     e.printStackTrace();
                  }

                  return connection;
               }
            }
         }

         // Otherwise the tile is cut off: its weight is cleared and the search goes on through
         // every weighted linked neighbour.
         setRoadWeight(centerX, centerY, -1);

         // In looking mode, neighbours that already hold edgeWeight are skipped and every other
         // branch is explored. Deeper calls stop at the first branch that reports a connection.
         for(int direction = 0; direction < 4; ++direction) {
            TileData nextRoad = getConnection(centerX, centerY, direction);
            if (nextRoad != null && (!looking || nextRoad.getWeight() != edgeWeight) && nextRoad.getWeight() != -1) {
               boolean pathToTown = pathRegression(convertConnectionX(centerX, direction), convertConnectionY(centerY, direction), edgeWeight, false);
               if (!looking && pathToTown) {
                  return connection;
               }
            }
         }

         // No branch reconnected, so the tiles cleared along this path keep weight -1.
         connection = false;
      }

      return connection;
   }

   /**
    * For subtype 4, every subtype 1 object in the engine's controller loses this building's
    * influence value, but only when the result stays at or above zero and the building's previous
    * state was not 3.
    */
   public static void removeBuilding(GameObject buildingToRemove) {
      if (buildingToRemove != null && buildingToRemove.getType() == 16) {
         if (buildingToRemove.getSubType() == 4) {
            GameObjectController goc = buildingToRemove.getEngine().getObjectController();

            for(int i = goc.size() - 1; i >= 0; --i) {
               GameObject go = goc.elementAt(i);
               // The subtraction is skipped for any object whose value would fall below zero, so
               // values never go negative here.
               if (go.getSubType() == 1 && go.getCalculatedInfluenceValue() - buildingToRemove.getInfluenceValue() >= 0 && buildingToRemove.getPreviousState() != 3) {
                  go.setCalculatedInfluenceValue(go.getCalculatedInfluenceValue() - buildingToRemove.getInfluenceValue(), false);
               }
            }
         }

         // Expansions are cleared from their own map, and every other object from the building
         // map, as in addBuilding.
         if (buildingToRemove.getSubType() == 6) {
            removeCityExpansion(buildingToRemove);
         } else {
            removeBuilding(smBuildingTileMap, buildingToRemove);
         }
      }

   }

   /**
    * Undoes the influence and wonder effects of addBuilding for subtypes 3 and 4, then clears the
    * footprint. Subtype 1 has no cleanup here.
    */
   private static void removeBuilding(GameObject[][] targetMap, GameObject buildingToRemove) {
      if (buildingToRemove != null && buildingToRemove.getType() == 16 && targetMap != null) {
         switch (buildingToRemove.getSubType()) {
         // Subtracts this building's influence value from each subtype 1 building within its own
         // radius, unless the result would be negative.
         case 3:
            setBuildingToInspect(buildingToRemove, false);

            while(true) {
               GameObject housing = getNextBuildingInInflienceArea(1);
               if (housing == null) {
                  break;
               }

               if (housing.getCalculatedInfluenceValue() - buildingToRemove.getInfluenceValue() >= 0) {
                  housing.setCalculatedInfluenceValue(housing.getCalculatedInfluenceValue() - buildingToRemove.getInfluenceValue(), true);
               }
            }
            break;
         // Unregisters the wonder by object id.
         case 4:
            HQScreen.removeWonder(buildingToRemove.getObjectId());
            break;
         default:
            break;
         }

         // Nulls every footprint tile. The footprint must lie inside targetMap.
         for(int y = 0; y < buildingToRemove.getHeight(); ++y) {
            for(int x = 0; x < buildingToRemove.getWidth(); ++x) {
               targetMap[buildingToRemove.getTileX() + x][buildingToRemove.getTileY() + y] = null;
            }
         }
      }

   }

   private static void removeCityExpansion(GameObject buildingToRemove) {
      if (buildingToRemove.getSubType() == 6) {
         removeBuilding(smCityExpansionTileMap, buildingToRemove);
      }
   }

   /**
    * Returns false for out-of-range or empty tiles. Otherwise it unlinks the neighbours, recycles
    * the tile data and lowers the plot count.
    */
   public static boolean removePlotAt(int x, int y) {
      boolean plotRemoved = false;
      if (x >= 0 && y >= 0 && x < smPlotTileMap.length && y < smPlotTileMap[x].length && smPlotTileMap[x][y] != null) {
         notifySurroundingRoadAndPlotTiles(smPlotTileMap, x, y, false, false);
         TileData.Recycle(smPlotTileMap[x][y]);
         smPlotTileMap[x][y] = null;
         --smPlotCount;
         plotRemoved = true;
      }

      return plotRemoved;
   }

   /**
    * Returns true only when a road existed there. The weight found among its neighbours guides
    * pathRegression in re-flooding the rest of the network.
    */
   public static boolean removeRoadAt(int x, int y) {
      boolean roadRemoved = true;
      if (x >= 0 && y >= 0 && x < smRoadTileMap.length && y < smRoadTileMap[x].length && smRoadTileMap[x][y] != null) {
         // Taken before the weight is cleared, so it is the lower of the removed tile's old weight
         // and its lightest direct neighbour.
         int expectedWeight = notifySurroundingRoadAndPlotTiles(smRoadTileMap, x, y, false, true);
         setRoadWeight(x, y, -1);
         TileData.Recycle(smRoadTileMap[x][y]);
         // Searches out from the removed tile through the links it still holds, reconnecting or
         // clearing what lies beyond.
         pathRegression(x, y, expectedWeight, true);
         smRoadTileMap[x][y] = null;
      } else {
         roadRemoved = false;
      }

      return roadRemoved;
   }

   /**
    * Compares references, so a tile inside the same object's footprint matches.
    */
   private static boolean rootCheckBuilding(GameObject[][] targetMap, GameObject center, int x, int y) {
      return targetMap[x][y] == center;
   }

   /**
    * Writes the version header, then a road section and a plot section. Each section holds the
    * inner size, the outer size, a count, then (outer index, inner index, tile data) for every
    * occupied tile.
    */
   public static void saveRecordStore() {
      TorneDorByteArray byteArray = TorneDorByteArray.createByteArrayForWriting();
      RMSVersion.saveRecordstore(byteArray, "TILE_MAP_RMS");
      // Here x is the inner size and y the outer size. loadRecordStore reads them back in this
      // same order.
      int x = smRoadTileMap[0].length;
      int y = smRoadTileMap.length;
      byteArray.writeInt(x);
      byteArray.writeInt(y);
      int count = 0;

      int currentX;
      int currentY;
      // The count is recomputed by scanning, so the road section never relies on a stored counter.
      for(currentX = 0; currentX < smRoadTileMap[0].length; ++currentX) {
         for(currentY = 0; currentY < smRoadTileMap.length; ++currentY) {
            count = smRoadTileMap[currentY][currentX] != null ? count + 1 : count;
         }
      }

      byteArray.writeInt(count);

      for(currentX = 0; currentX < smRoadTileMap[0].length; ++currentX) {
         for(currentY = 0; currentY < smRoadTileMap.length; ++currentY) {
            if (smRoadTileMap[currentY][currentX] != null) {
               // The outer index is written first, matching the read order in loadRecordStore.
               byteArray.writeInt(currentY);
               byteArray.writeInt(currentX);
               smRoadTileMap[currentY][currentX].saveRecordStore(byteArray);
            }
         }
      }

      // The plot section is counted by scanning as well, not from smPlotCount.
      x = smPlotTileMap[0].length;
      y = smPlotTileMap.length;
      byteArray.writeInt(x);
      byteArray.writeInt(y);
      count = 0;

      for(currentX = 0; currentX < smPlotTileMap[0].length; ++currentX) {
         for(currentY = 0; currentY < smPlotTileMap.length; ++currentY) {
            count = smPlotTileMap[currentY][currentX] != null ? count + 1 : count;
         }
      }

      byteArray.writeInt(count);

      for(currentX = 0; currentX < smPlotTileMap[0].length; ++currentX) {
         for(currentY = 0; currentY < smPlotTileMap.length; ++currentY) {
            if (smPlotTileMap[currentY][currentX] != null) {
               byteArray.writeInt(currentY);
               byteArray.writeInt(currentX);
               smPlotTileMap[currentY][currentX].saveRecordStore(byteArray);
            }
         }
      }

      // The snapshot is taken only after the write call returns.
      Toolkit.writeRecordByteArray("TILE_MAP_RMS", byteArray, 0);
      previousSmBuildingTileMap = smBuildingTileMap;
      previousSmCityExpansionTileMap = smCityExpansionTileMap;
      previousSmRoadTileMap = smRoadTileMap;
      previousSmPlotTileMap = smPlotTileMap;
      previousSmPlotCount = smPlotCount;
   }

   /**
    * Opens a new scan rectangle for getNextBuildingInInflienceArea around buildingToInspect,
    * replacing any scan still in progress. A null argument leaves the old scan untouched.
    */
   public static void setBuildingToInspect(GameObject buildingToInspect, boolean influanceAll) {
      if (buildingToInspect != null) {
         smGameObjectToInspect = buildingToInspect;
         int radius = buildingToInspect.getInfluenceRadius();
         // influanceAll uses radius 5, the same value as MAX_DISTANCE_OF_DECORATION. For a 1x1
         // object at (10,10) the rectangle is 11x11 from (5,5).
         if (influanceAll) {
            radius = 5;
         }

         smInfluenceStartX = buildingToInspect.getTileX() - radius;
         smInfluenceStartY = buildingToInspect.getTileY() - radius;
         smInfluenceWidth = buildingToInspect.getWidth() + (radius << 1);
         smInfluenceHeight = (radius << 1) + buildingToInspect.getHeight();
         smCurrentInspectingX = smInfluenceStartX;
         smCurrentInspectingY = smInfluenceStartY;
         if (smBuffObjectSelectionMark == null) {
            smBuffObjectSelectionMark = Repository.findBuff(57);
         }

         if (smBuffObjectInhabitantsMark == null) {
            smBuffObjectInhabitantsMark = Repository.findBuff(56);
         }
      }

   }

   private static void setHQ(GameObject hq) {
      smHQ = hq;
   }

   /**
    * When the building does not take the road and needs a connection, its border is searched again
    * for any weighted road.
    */
   private static void setRoadConnection(GameObject building, TileData road) {
      if (building != null && !building.setRoadConnection(road) && building.needsRoadConnection()) {
         findRoadForBuilding(building);
      }

   }

   /**
    * The tile must hold a road. After the weight changes, each building directly beside the tile
    * is offered this road, so buildings follow the weight updates.
    */
   private static void setRoadWeight(int x, int y, int weight) {
      TileData road = smRoadTileMap[x][y];
      road.setWeight(weight);
      if (x - 1 >= 0) {
         setRoadConnection(smBuildingTileMap[x - 1][y], road);
      }

      if (x + 1 < smBuildingTileMap.length) {
         setRoadConnection(smBuildingTileMap[x + 1][y], road);
      }

      if (y - 1 >= 0) {
         setRoadConnection(smBuildingTileMap[x][y - 1], road);
      }

      if (y + 1 < smBuildingTileMap[0].length) {
         setRoadConnection(smBuildingTileMap[x][y + 1], road);
      }

   }

   /**
    * An existing building map is kept. The expansion map is created with the same size.
    */
   private static void setupBuildingTileMap(int sizeX, int sizeY) {
      if (smBuildingTileMap == null) {
         smBuildingTileMap = new GameObject[sizeX][sizeY];
      }

      setupCityExpansionTileMap(sizeX, sizeY);
   }

   private static void setupCityExpansionTileMap(int sizeX, int sizeY) {
      if (smCityExpansionTileMap == null) {
         smCityExpansionTileMap = new GameObject[sizeX][sizeY];
      }

   }

   /**
    * Layer tiles are read row by row, so index y * width + x maps to [x][y]. The array is created
    * once and refilled on every call.
    */
   private static void setupCollisionTileMap(LayerTiles layerTiles) {
      if (smCollisionTileMap == null) {
         smCollisionTileMap = new boolean[layerTiles.getWidth()][layerTiles.getHeight()];
      }

      Tile[] tiles = layerTiles.getTiles();
      int indexer = 0;

      for(int y = 0; y < smCollisionTileMap[0].length; ++y) {
         for(int x = 0; x < smCollisionTileMap.length; ++x) {
            smCollisionTileMap[x][y] = tiles[indexer] != null;
            ++indexer;
         }
      }

   }

   /**
    * The building map is created before the roads because addRoadAt's root test and setRoadWeight
    * read it. Layers 1, 2 and 0 feed the road, plot and collision maps.
    */
   public static void setupMaps(IRpgEngine engine) {
      setupBuildingTileMap(engine.getTileCountX(), engine.getTileCountY());
      setupRoadTileMap(engine.getTileLayers()[1], engine);
      setupPlotTileMap(engine.getTileLayers()[2]);
      setupCollisionTileMap(engine.getTileLayers()[0]);
   }

   /**
    * The count is reset to 0 before the plots are added, then rebuilt by addPlotAt for each plot
    * tile placed on an empty cell.
    */
   private static void setupPlotTileMap(LayerTiles layerTiles) {
      if (smPlotTileMap == null) {
         smPlotTileMap = new TileData[layerTiles.getWidth()][layerTiles.getHeight()];
      }

      if (smPlotTileSet == null) {
         smPlotTileSet = AnimationStore.getInstance().loadAnimation(65633, false);
      }

      Tile[] tiles = layerTiles.getTiles();
      smPlotCount = 0;
      int indexer = 0;

      for(int y = 0; y < smPlotTileMap[0].length; ++y) {
         for(int x = 0; x < smPlotTileMap.length; ++x) {
            if (tiles[indexer] != null) {
               addPlotAt(x, y);
               ++indexer;
            } else {
               ++indexer;
            }
         }
      }

   }

   /**
    * Each tile on layer 1 becomes a road through addRoadAt, with links, weights and a forced save
    * for every tile.
    */
   private static void setupRoadTileMap(LayerTiles layerTiles, IRpgEngine theGame) {
      if (smRoadTileMap == null) {
         smRoadTileMap = new TileData[layerTiles.getWidth()][layerTiles.getHeight()];
      }

      if (smRoadTileSet == null) {
         smRoadTileSet = AnimationStore.getInstance().loadAnimation(65635, false);
      }

      Tile[] tiles = layerTiles.getTiles();
      int indexer = 0;

      for(int y = 0; y < smRoadTileMap[0].length; ++y) {
         for(int x = 0; x < smRoadTileMap.length; ++x) {
            if (tiles[indexer] != null) {
               addRoadAt(x, y);
               ++indexer;
            } else {
               ++indexer;
            }
         }
      }

   }
}
