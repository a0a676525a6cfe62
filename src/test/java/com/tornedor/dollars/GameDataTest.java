package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * Reads the shipped level data (src/main/assets/r/<id>) through the game's own readers: the
 * level, its layers, the tiles, the buffs and the project attributes.
 */
public class GameDataTest {

	private static final File RESOURCES = new File("src/main/assets/r");

	/** Resources as the level readers get them, straight from the shipped files. */
	private static final LevelDataProvider PROVIDER = new LevelDataProvider() {
		@Override
		public DataInputStream getResourceData(int resourceID) {
			try {
				return new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(new File(RESOURCES, "" + resourceID).toPath())));
			} catch (IOException e) {
				return null;
			}
		}
	};

	@BeforeClass
	public static void queueTileImages() {
		// Tile images are queued rather than decoded, so no Android image code runs here.
		Tile.enableTileImageLoading(false);
	}

	/** The start level: four 32-pixel tile layers of one size, the HQ where the tutorial puts it, the start location and the 24 expansions. */
	@Test
	public void startLevelLoadsWithTheTutorialLayout() throws IOException {
		LevelLevel level = new LevelLevel(327760, PROVIDER, new TileManager(327766, PROVIDER));
		LayerLink[] layers = level.getLayers();
		assertEquals(5, layers.length);
		assertEquals(LayerLink.LAYER_TYPE_GAME_OBJECTS, layers[0].getType());
		LayerTiles collision = layers[1].getLayerTiles();
		LayerTiles roads = layers[2].getLayerTiles();
		LayerTiles plots = layers[3].getLayerTiles();
		assertEquals(LayerLink.LAYER_TYPE_TILES, layers[4].getType());
		assertTrue(collision.getWidth() >= 64 && collision.getHeight() >= 64);
		assertEquals(32, collision.getTilewidth());
		assertEquals(32, roads.getTileheight());
		assertEquals(collision.getWidth(), plots.getWidth());

		int width = plots.getWidth();
		// plots under the HQ (43..46 x 28..29), the tree tile and the tutorial's own plots and roads free
		for (int x = 43; x <= 46; x++) {
			assertNotNull(plots.getTiles()[28 * width + x]);
			assertNotNull(plots.getTiles()[29 * width + x]);
		}
		assertNull(plots.getTiles()[33 * width + 47]);
		assertNull(roads.getTiles()[33 * width + 47]);
		assertNull(plots.getTiles()[32 * width + 48]);
		assertNull(roads.getTiles()[34 * width + 48]);
		// a road touches the HQ's ring
		assertNotNull(roads.getTiles()[30 * width + 44]);

		Set<Integer> expansions = new HashSet<Integer>();
		int[] hq = null;
		int starts = 0;
		for (ObjectLinkGameObjects link : layers[0].getLayerGameObjects().getObjects()) {
			assertNotNull(link);
			if (link.getType() == ObjectLinkGameObjects.OBJECT_TYPE_HQ) {
				assertEquals(38, link.getObjectHq().getObjectId());
				hq = link.getObjectHq().getDavinciAnimationLocation();
			} else if (link.getType() == ObjectLinkGameObjects.OBJECT_TYPE_MAP_START_LOCATION) {
				starts++;
			} else if (link.getType() == ObjectLinkGameObjects.OBJECT_TYPE_CITY_EXPANSION) {
				expansions.add(link.getObjectCityExpansion().getObjectId());
			}
		}
		assertEquals(43, hq[0]);
		assertEquals(28, hq[1]);
		assertEquals(1, starts);
		for (int i = 0; i < ToolCityExpansion.CITY_EXPANSIONS.length; i += 2) {
			assertTrue(expansions.contains(ToolCityExpansion.CITY_EXPANSIONS[i]));
		}
	}

	/** The repository holds the player, the HQ and every shop item, and the buffs the game clones, each with the animations it names. */
	@Test
	public void repositoryHoldsEveryShopItemAndBuff() throws IOException {
		LayerLink[] layers = new LevelLevel(327757, PROVIDER, null).getLayers();
		Map<Integer, ObjectLinkGameObjects> objects = new HashMap<Integer, ObjectLinkGameObjects>();
		for (ObjectLinkGameObjects link : layers[0].getLayerGameObjects().getObjects()) {
			objects.put(objectId(link), link);
		}
		assertEquals(ObjectLinkGameObjects.OBJECT_TYPE_PLAYER, objects.get(39).getType());
		assertEquals(ObjectLinkGameObjects.OBJECT_TYPE_HQ, objects.get(38).getType());
		int[][] tabs = { ShopScreen.HOUSES, ShopScreen.COMMERCE, ShopScreen.DECORATIONS, ShopScreen.WONDERS };
		int[] types = { ObjectLinkGameObjects.OBJECT_TYPE_HOUSE, ObjectLinkGameObjects.OBJECT_TYPE_COMMERCIAL,
				ObjectLinkGameObjects.OBJECT_TYPE_DECO, ObjectLinkGameObjects.OBJECT_TYPE_WONDER };
		for (int t = 0; t < tabs.length; t++) {
			for (int id : tabs[t]) {
				assertEquals("object " + id, types[t], objects.get(id).getType());
			}
		}
		assertTrue(new File(RESOURCES, "" + objects.get(0).getObjectHouse().getAnimationIdleRid()).isFile());
		assertTrue(new File(RESOURCES, "" + objects.get(152).getObjectWonder().getAnimationShopRid()).isFile());

		Map<Integer, ObjectLinkBuffs> buffs = new HashMap<Integer, ObjectLinkBuffs>();
		for (ObjectLinkBuffs link : layers[1].getLayerBuffs().getObjects()) {
			buffs.put(link.getType() == ObjectLinkBuffs.OBJECT_TYPE_TRIGGER_BUFF ? link.getObjectTriggerBuff().getObjectId()
					: link.getObjectRenderingEffectBuff().getObjectId(), link);
		}
		int[] needed = { 40, 41, 45, 48, 51, 53, 54, 55, 56, 57, 58, 59, 60, 61, 80, 81, 82, 83, 84, 88, 89, 140, 141, 142,
				143, 144, 145, 146, 147, 148, 149, 150, 156, 161 };
		for (int id : needed) {
			assertNotNull("buff " + id, buffs.get(id));
		}
		// Effects need an effect animation on each of their buffs
		for (int id : new int[] { 82, 83, 84, 89 }) {
			int rid = buffs.get(id).getObjectRenderingEffectBuff().getEffectAnimationRid();
			assertTrue("effect animation of buff " + id, new File(RESOURCES, "" + rid).isFile());
		}
		// the player's clamp buff ends every update and survives its own event
		assertEquals(80, buffs.get(80).getObjectTriggerBuff().getDurationEndEventId());
		assertTrue(buffs.get(80).getObjectTriggerBuff().getDurationMilliseconds() > 0);
	}

	/** The project attributes give a starting purse, a plot price and an exchange rate. */
	@Test
	public void projectAttributesAreRead() throws IOException {
		ProjectAttributes attributes = new ProjectAttributes(327756, PROVIDER);
		assertTrue(attributes.getInitialDcCoins() > 0);
		assertTrue(attributes.getConstructionTileCost() > 0);
		assertTrue(attributes.getExchangeRate() > 0);
		assertTrue(attributes.getRefundValueBuilding() <= 100);
	}

	private static int objectId(ObjectLinkGameObjects link) {
		switch (link.getType()) {
			case ObjectLinkGameObjects.OBJECT_TYPE_PLAYER :
				return link.getObjectPlayer().getObjectId();
			case ObjectLinkGameObjects.OBJECT_TYPE_HOUSE :
				return link.getObjectHouse().getObjectId();
			case ObjectLinkGameObjects.OBJECT_TYPE_COMMERCIAL :
				return link.getObjectCommercial().getObjectId();
			case ObjectLinkGameObjects.OBJECT_TYPE_DECO :
				return link.getObjectDeco().getObjectId();
			case ObjectLinkGameObjects.OBJECT_TYPE_WONDER :
				return link.getObjectWonder().getObjectId();
			case ObjectLinkGameObjects.OBJECT_TYPE_HQ :
				return link.getObjectHq().getObjectId();
			default :
				return -1;
		}
	}
}
