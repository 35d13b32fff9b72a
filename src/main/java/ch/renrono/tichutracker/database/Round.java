package ch.renrono.tichutracker.database;

/**
 * Holds all data of a round played. 
 *
 */
public class Round {

	/**
	 * -1 marks a round that has no database row yet.
	 */
	public long roundId = -1;
	public long gameId;
	public int roundNumber;
	
	public int score1 = 0;
	public int score2 = 0;
	
	public int total1 = 0;
	public int total2 = 0;
	
	public int winner = 0;
	public int double1 = 0;
	public int double2 = 0;
	public int tichu1Yes = 0;
	public int tichu2Yes = 0;
	public int tichu1No = 0;
	public int tichu2No = 0;
	public int grandTichu1 = 0;
	public int grandTichu2 = 0;
	
	
	public Round(){
		
	}
	
	public Round(long gameId, int roundNumber){
		this.gameId = gameId;
		this.roundNumber = roundNumber;
	}
	
	/**
	 * Toggles the tichu-fields in local objects (not in the database).
	 * Note: The database is not changed here.
	 * @param team 1 for team 1, 2 for team 2
	 * @param tichu Negative numbers for failed tichu calls, positive numbers for successful tichu.
	 */
	public void setTichu(int team, int tichu){
		// Each call flips one flag: tichu1No between 0 and -1, tichu1Yes between 0 and 1. A tichu
		// of 0 or an unknown team changes nothing but still recomputes totals.
		if(team == 1){
			if(tichu<0)
				tichu1No = 0<=tichu1No?-1:0;
			else if(tichu>0)
				tichu1Yes = 0>=tichu1Yes?1:0;
		} else if(team == 2){
			if(tichu<0)
				tichu2No = 0<=tichu2No?-1:0;
			else if(tichu>0)
				tichu2Yes = 0>=tichu2Yes?1:0;
		}
		updateTotals();
	}
	
	/**
	 * Doubles the given team, winner and scores are also updated.
	 * @param team
	 * @param set
	 */
	public void setDouble(int team, boolean set){
		// The given team becomes the winner even when set is false.
		winner = team;
		if(double1 == 0 && double2 == 0){
			// There is no double, so give double to team
			if(set){
				double1 = team==1?1:0;
				double2 = team==2?1:0;
			}
		} else {
			// There is a double. It stays only if it is set again for the same team;
			// otherwise it is removed and the team's score is reset.
			if(double1 == 1){
				// An existing double survives only if set is true and the call is not for the
				// other team. When it is removed, that team's score goes back to 0.
				double1 = (set && team!=2) ? 1 : 0;
				score1 = double1!=0?score1:0;
			}else if(double2 == 1){
				double2 = (set && team!=1) ? 1 : 0;
				score2 = double2!=0?score2:0;
			}
		}
		updateTotals();
	}
	
	/**
	 * Updates totals.
	 * Checks automatically for doubles.
	 * @return true if the totals were updated
	 */
	public boolean updateTotals(){
		try {
			// Check doubles:
			if(double1 == 1){
				// A double fixes the scores at 200 to 0 and overrides any score entered for this
				// round.
				score1 = 200; score2 = 0;
			} else if(double2 == 1){
				score1 = 0; score2 = 200;
			}
			// Update totals
			total1 = score1 + 100*tichu1Yes + 100*tichu1No + 200*grandTichu1;
			total2 = score2 + 100*tichu2Yes + 100*tichu2No + 200*grandTichu2;
			return true;
		} catch(NullPointerException e){
			return false;
		}
	}
	
	public void setGrandTichu(int team, int grandTichu){
		if(team==1){
			// Passing the value already stored clears it to 0. Any other value replaces it.
			grandTichu1 = grandTichu==this.grandTichu1?0:grandTichu;
		} else if(team ==2){
			grandTichu2 = grandTichu!=this.grandTichu2?grandTichu:0;
		}
		updateTotals();
	}
	
	
}
