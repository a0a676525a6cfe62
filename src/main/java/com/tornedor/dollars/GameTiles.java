/*
 * Draws a single back-buffer tile for one layer. Layer 0 reads the city expansion object map,
 * layer 1 the road map and layer 2 the plot map from TileCollisionMap. Every other layer draws
 * from its own Tile array. Coordinates outside the layer's width and height get a black rectangle
 * instead.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Image;

public class GameTiles extends TileBackBuffer {

	public GameTiles(int screenWidth, int screenHeight) {
		super(screenWidth, screenHeight);
	}
	
	@Override
	protected void drawTile(IRenderingPlatform graphics, int xPos, int yPos, int xTile, int yTile, int layer, int tileW, int tileH, LayerTiles[] layers) {
		
		if (layers[layer] != null) {
					
			// Get the tiles for this layer
			LayerTiles layerTiles = layers[layer];
			Tile[] tiles = layerTiles.getTiles();
			
			// Get the tile map
			TileData[][] tileData = null;
			GameObject[][] objectData = null;
			// get Layer type			
			switch (layer) {
				case 0:
					objectData = (TileCollisionMap.getCityExpansionTileMap());
					break;
				case 1:
					tileData = TileCollisionMap.getRoadTileMap();
					break;
				case 2:
					tileData = TileCollisionMap.getPlotTileMap();
					break;
			}
			
			// Get the dimensions
			int width = layerTiles.getWidth();
			int height = layerTiles.getHeight();
			
			// The layer's own width and height bound the indexes into the maps too.
			if (xTile >= 0 && xTile < width && yTile >= 0 && yTile < height) {
				
				// Draw the road or plot tile
				if (tileData != null) {
					TileData data = tileData[xTile][yTile];
					
					if (data != null) {
						data.drawTile(xPos, yPos, xTile, yTile);
					}
				
				} else if (objectData != null) {
					GameObject object = objectData[xTile][yTile];
					
					// Only objects of sub type 6 draw anything here, and the same animation id is
					// loaded on every call.
					if (object != null && object.getSubType() == 6) {
						// animate the object
						AnimationStore.getInstance().loadAnimation(65634, true).draw(xPos, yPos);
					}
					
				} else {
					
					// Get the tile image of this tile
					Tile tile = tiles[yTile * width + xTile];
					// The tile was looked up row-major as yTile * width + xTile; a null entry
					// draws nothing.
					if (tile != null) {
						
						// Get the image of this tile and draw it
						Image tileImage = tile.getImage();
						if (tileImage != null) {
							
							final int scaleW = graphics.getScaleWidth();
							final int scaleH = graphics.getScaleHeight();
							final int scaleIncrease = 20;
							final int scaleBase = 1024;
							
							// The tile is drawn at a scale 20 units larger, capped at 1024, and
							// its position is divided by the ratio of that scale to 1024. Example:
							// scale 512 becomes 532, and xPos 100 becomes 102400 / 532 = 192.
							int newScaleW = scaleW + scaleIncrease;
							int newScaleH = scaleH + scaleIncrease;
							
							if(newScaleW > scaleBase) {
								newScaleW = scaleBase;
							}
							if(newScaleH > scaleBase) {
								newScaleH = scaleBase;
							}
							
							graphics.setScale(newScaleW, newScaleH);
							final int drawX = (xPos * scaleBase) / newScaleW;
							final int drawY = (yPos * scaleBase) / newScaleH;
							graphics.drawImage(
								new TorneDorImage(tileImage),
								drawX,
								drawY,								
								0,
								20);
							// Restores the caller's scale so later drawing is unaffected.
							graphics.setScale(scaleW, scaleH);
						}
					}
				}
				
			} else {
			
				// Set the graphics context
				final int scaleW = graphics.getScaleWidth();
				final int scaleH = graphics.getScaleHeight();
				final int scaleBase = 1024;
				// The black fill is drawn at the base scale of 1024, then the caller's scale is
				// restored.
				graphics.setScale(scaleBase, scaleBase);							
				
				// Draw a black blob
				graphics.setColor(0);
				graphics.fillRect(xPos, yPos, tileW, tileH);
				
				// Reset the graphics context
				graphics.setScale(scaleW, scaleH);
			}
		}
	}
}
