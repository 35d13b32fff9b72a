/*
 * Checks Round's scoring rules without a screen, and that the database returns only a game's own
 * rounds, in round-number order.
 */
package ch.renrono.tichutracker;

import static ch.renrono.tichutracker.Games.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ch.renrono.tichutracker.database.DatabaseHelper;
import ch.renrono.tichutracker.database.Game;
import ch.renrono.tichutracker.database.Round;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void roundFlagsToggleReplaceAndSwitchDoubles() {
        Round r = new Round(1, 0);
        r.score1 = 30;
        r.score2 = 70;
        // From card points 30 : 70, these three calls leave team 2 at exactly 70, so no bonus
        // remains; one more setTichu(2, -1) adds 100, giving 170.
        r.setTichu(2, -1);
        r.setTichu(2, 1);
        r.setTichu(3, 1);
        assertEquals(70, r.total2);
        r.setTichu(2, -1);
        assertEquals(170, r.total2);

        // The second team 1 call replaces the first: 30 - 200 = -170; team 2 gets 170 - 200 = -30.
        r.setGrandTichu(1, 1);
        r.setGrandTichu(1, -1);
        r.setGrandTichu(2, -1);
        assertEquals(-170, r.total1);
        assertEquals(-30, r.total2);

        // Doubling sets the winner and score1 200; doubling team 2 then takes the win and zeroes
        // score1.
        r.setDouble(1, true);
        assertEquals(1, r.winner);
        assertEquals(200, r.score1);
        r.setDouble(2, true);
        assertEquals(2, r.winner);
        assertEquals(0, r.double1 + r.double2);
        assertEquals(0, r.score1);
    }

    @Test
    public void databaseKeepsEachGamesRoundsInOrder() {
        Game g = game("Dogs", "Bees"), other = game("Owls", "Cats");
        // Rounds are inserted out of order and mixed with another game's, yet come back as round 0
        // (60) and then round 1 (20).
        round(g, 1, 2, 20, 80);
        round(other, 0, 1, 50, 50);
        round(g, 0, 1, 60, 40);

        ArrayList<Round> rounds = db().getRoundsForGame(g.id);
        assertEquals(2, rounds.size());
        assertEquals(60, rounds.get(0).score1);
        assertEquals(20, rounds.get(1).score1);

        DatabaseHelper db = db();
        // deleteGame returns 1 for the one deleted game, and the other game keeps its round and
        // name.
        assertEquals(1, db.deleteGame(g.id));
        assertNull(db.getGame(g.id));
        assertEquals(1, db().getRoundsForGame(other.id).size());
        assertEquals("Owls", db().getGame(other.id).team1Name);
    }
}
