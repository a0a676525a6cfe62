/*
 * Builds a small city through TestCity, saves it, clears the HUD's cached components, and loads
 * the city into a new GameStates. It then compares the user, the HUD numbers and every saved
 * object with its loaded match. Objects are matched by unique signature, not by position, so the
 * loaded order may differ. The hudValue and buffs helpers turn HUD fields and buff lists into
 * values that assertEquals can compare.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/**
 * A city saved by the game and loaded again by a new start of the game.
 */
@RunWith(OwnSandboxRunner.class)
public class CitySaveLoadTest
{
    /**
     * Every saved building comes back where it was, in its state, with its contract and buffs, and
     * the HUD, built before the load, shows the loaded level and experience.
     */
    @Test
    public void savedCityLoadsBackEqual()
    {
        TestCity.startHost();
        GameStates game = TestCity.start();
        // The house stands at (0, 32) and gets contract 1. Building 17 goes one tile past the
        // house's width on the same row, so the two plots do not overlap.
        GameObject house = TestCity.buildAndFinish(game, 0, 32);
        TestCity.signContract(game, house, 1);
        TestCity.build(game, 17, 32 + house.getWidth() + 1);
        // savePoint and then forceSave must both run before TestCity.load, which reads what they
        // wrote.
        game.savePoint(true);
        Toolkit.forceSave();
        User user = game.getUser();
        GameObjectController saved = TestCity.engine(game).getObjectController();

        // A new process builds its HUD anew before the city loads.
        GameStates.mUiHud = null;
        // Clearing smHudTop makes the load build the HUD again, so the HUD checks below would
        // catch values left over from before the load.
        ReflectionHelpers.setStaticField(UiScript.class, "smHudTop", null);
        GameStates loadedGame = TestCity.load();

        User loadedUser = loadedGame.getUser();
        assertEquals(user.getCash(), loadedUser.getCash());
        assertEquals(user.getExperience(), loadedUser.getExperience());
        assertEquals(user.getLevel(), loadedUser.getLevel());
        assertEquals(user.getLevel(), hudValue("smHudLevelNumber"));
        assertEquals(user.getExperience(), hudValue("smHudExperienceNumber"));
        GameObjectController loaded = TestCity.engine(loadedGame).getObjectController();
        for (int i = 0; i < saved.size(); i++)
        {
            GameObject object = saved.elementAt(i);
            // Only objects that qualify for save and load and are not disabled are expected to
            // come back.
            if (object.isValidSavaLoadType() && !object.isDisabled())
            {
                GameObject copy = loaded.findSignatureMatch(object.getUniqueSignature());
                assertNotNull(copy);
                assertEquals(object.getObjectId(), copy.getObjectId());
                // A delta of 0f requires the exact same position.
                assertEquals(object.getX(), copy.getX(), 0f);
                assertEquals(object.getY(), copy.getY(), 0f);
                assertEquals(object.getState(), copy.getState());
                assertEquals(object.isActive(), copy.isActive());
                assertEquals(object.getConstructionTimeRemaining(), copy.getConstructionTimeRemaining());
                assertEquals(object.getContractID(), copy.getContractID());
                assertEquals(object.getForSale(), copy.getForSale());
                assertEquals(object.getCalculatedInfluenceValue(), copy.getCalculatedInfluenceValue());
                assertEquals(buffs(object), buffs(copy));
            }
        }
    }

    private static int hudValue(String field)
    {
        return ((UiNumberField) PlayedCity.staticField(UiScript.class, field)).getValue();
    }

    private static String buffs(GameObject object)
    {
        StringBuilder ids = new StringBuilder();
        // Buff ids 0 to 199 are scanned, so a buff with a higher id is not compared.
        for (int id = 0; id < 200; id++)
        {
            BuffObject buff = object.findBuffObject(id);
            if (buff != null)
            {
                // A buff with id 59, 0 ms elapsed and a 60000 ms duration yields "59:0:60000 ".
                ids.append(id).append(':').append(buff.getElapsedTime()).append(':').append(buff.getDuration()).append(' ');
            }
        }
        return ids.toString();
    }
}
