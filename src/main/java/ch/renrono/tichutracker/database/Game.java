package ch.renrono.tichutracker.database;

/**
 * Holds the data of one game: its two teams, their players and running totals.
 */
public class Game {

	public long id;
	public long date;
	public long modified;

	public String team1Name;
	public String team2Name;
	public String team1Players;
	public String team2Players;

	/**
	 * The game list shows these as stored, even for a game without rounds.
	 */
	public int team1Total;
	public int team2Total;
}
