/*
 * Holds one map tile's metadata, read from a level resource stream as five ints in a fixed order:
 * collision, type, name, animated tile id and image id. The image is either fetched immediately in
 * load or put in a static pending queue shared by all tiles. loadNextImage and
 * loadAllPendingImages drain that queue later. The queue, its count, the all-loaded flag and the
 * force-loading switch are all static, so they apply to every tile.
 */
package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Tile
{
	public static final int COLLISION_NONE = 0;
	public static final int COLLISION_ALL = 1;
	/**
	 * When true, which is the default, load fetches the image immediately instead of queueing it.
	 */
	private static boolean smEnableForceTileImageLoading = true;
    private int mCollision;

    private int mTileName;
    private int mTileType;
	
	private static Tile[] smTilesPending;
	/**
	 * True while the tile sits in the queue; it prevents a second enqueue and stops freeResources
	 * from dropping the image.
	 */
	private boolean mLoadPending;
	private static boolean smAllImagesLoaded = false;
	private static int smTilePendingCount = 0;
	private int mAnimatedTileRidRid;
	private int mImageRid;
	private Image mImage;
	private final int mTileRid;
	
	/**
	 * The tile data is read in load().
	 * @param pTileType resource id of the tile
	 * @param pAnimatedTile not used
	 */
	public Tile(final int pTileType, final SpriteObject pAnimatedTile) {
		mTileRid = pTileType;
		// An image id of -1 marks the header as not yet read, and load checks for it.
		mImageRid = -1;
	}
	
	private static void addToLoadingQue(final Tile pTile) {
		if( pTile.isLoadingPending() == false ) {
			if(smTilesPending == null) {
				// The queue starts at 256 entries and doubles when full; for example, the 257th
				// tile grows it to 512.
				smTilesPending = new Tile[256];
			}
			if(smTilePendingCount == smTilesPending.length) {
				int newLength = smTilePendingCount << 1;
				Tile[] grownQueue = new Tile[newLength];
				System.arraycopy(smTilesPending, 0, grownQueue, 0, smTilePendingCount);
				smTilesPending = grownQueue;
				System.err.println("Tile.addToLoadingQue() array size increased to " + newLength);
			}
			smTilesPending[smTilePendingCount] = pTile;
			++smTilePendingCount;
			pTile.setLoadPending( true );
			// Any enqueue clears the all-loaded flag, so loadAllPendingImages will run again.
			smAllImagesLoaded = false;
		}
	}
	
	public static void enableTileImageLoading( final boolean pEnableForceLoading ) {
		smEnableForceTileImageLoading = pEnableForceLoading;
	}

	public static boolean isAllImagesLoaded(){
		return smAllImagesLoaded;
	}

	private boolean isLoadingPending(){
		return mLoadPending;
	}

	public static void loadAllPendingImages(){
		while(!isAllImagesLoaded() && smTilePendingCount > 0){
			loadNextImage();
		}
	}
	
	/**
	 * Call this until no more images to load (return false). Use this to free cpu loads cycles when
	 * lots of loading need to occur.
	 */
	public static boolean loadNextImage(){
		boolean hadImagesLeft;
		// Entries are taken from the end, so the last tile queued loads first. The all-loaded flag
		// is set as soon as the last entry is taken, before its image is fetched.
		if( smTilePendingCount > 0 ){
			--smTilePendingCount;
			if(smTilePendingCount == 0) {
				smAllImagesLoaded = true;
			}
			Tile tile = smTilesPending[smTilePendingCount];
			tile.setLoadPending(false);
			if( tile.getImage() == null ) {
				tile.setImage( DavinciUtilities.getImage(tile.getImageRid(), 0, 1024) );
				// The result is true after a fetch even when the queue is now empty, so the next
				// call is the one that returns false.
				hadImagesLeft = true;
			} else {
				// A tile that already had an image is only removed from the queue, and the result
				// reports whether more entries remain.
				hadImagesLeft = smTilePendingCount > 0;
			}
		} else {
			hadImagesLeft = false;
		}
		return hadImagesLeft;
	}

	private void setLoadPending(final boolean pLoadPending) {
		mLoadPending = pLoadPending;
	}
	
	public void freeResources()
	{
		if(!mLoadPending)
		{
			mImage=null;
		}
	}
	
	public int getAnimatedTileRidRid(){
		return mAnimatedTileRidRid;
	}
	
	public int getCollision(){
		return mCollision;
	}
	
	public Image getImage(){
		return mImage;
	}
	
	public int getImageRid(){
		return mImageRid;
	}

	public int getTileName() {
		return mTileName;
	}
	
	public int getTileRid(){
		return mTileRid;
	}
	
	public int getTileType() {
		return mTileType;
	}
	
	public void load(final LevelDataProvider pDataProvider) throws IOException {
		// The header is read only while the tile has neither an image nor an image id, so calling
		// load again does not re-read the stream.
		if( mImage == null && mImageRid == -1 ){
			final DataInputStream data = pDataProvider.getResourceData(mTileRid);
			mCollision = data.readInt();
			mTileType = data.readInt();
			mTileName = data.readInt();
			mAnimatedTileRidRid = data.readInt();
			mImageRid = data.readInt();
		}
		
        // An image id of -1 means the tile has no image. When forcing is off, or the image is
        // already set, the tile is queued, and loadNextImage then only clears its pending flag.
        if( mImageRid != -1 ) {
			if( smEnableForceTileImageLoading && mImage == null ){
				mImage = DavinciUtilities.getImage(mImageRid, 0, 1024);
			} else {
				addToLoadingQue(this);
			}
		}
	}

	public void setAnimatedTileRidRid(final int pAnimatedTileRidRid) {
		mAnimatedTileRidRid = pAnimatedTileRidRid;
	}
	
	public void setCollision(final int pCollision){
		mCollision = pCollision;
	}
	
	public void setImage(final Image pImage){
		mImage = pImage;
	}

	public void setTileName(final int pTileName) {
		mTileName = pTileName;
	}

	public void setTileType(final int pTileType) {
		mTileType = pTileType;
	}
}
