package ch.renrono.tichutracker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String LOGTAG = "TichuDB";
	// Database constants
	private static final String DATABASE_NAME = "tichu.db";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE_GAMES = "CREATE TABLE "
			+ "games" + " ( "
			+ "g_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "g_date"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "g_modified"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "g_team1"
			+ " TEXT NOT NULL DEFAULT 'Team 1', "
			+ "g_team2"
			+ " TEXT NOT NULL DEFAULT 'Team 2', "
			+ "g_players1"
			+ " TEXT NOT NULL DEFAULT 'No names', "
			+ "g_players2"
			+ " TEXT NOT NULL DEFAULT 'No names', "
			+ "g_players_id1"
			+ " TEXT NOT NULL DEFAULT 'NIL', "
			+ "g_players_id2"
			+ " TEXT NOT NULL DEFAULT 'NIL', "
			+ "g_total1"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "g_total2"
			+ " INTEGER NOT NULL DEFAULT 0 )";
	private static final String DATABASE_CREATE_ROUNDS = "CREATE TABLE "
			+ "round"
			+ " ( "
			+ "r_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "r_parent"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_roundnumber"
			+ " INTEGER NOT NULL DEFAULT -1, "
			+ "r_score1"
			+ " INTEGER NOT NULL DEFAULT -1, "
			+ "r_score2"
			+ " INTEGER NOT NULL DEFAULT -1, "
			+ "r_total1"
			+ " INTEGER NOT NULL DEFAULT -1, "
			+ "r_total2"
			+ " INTEGER NOT NULL DEFAULT -1, "
			+ "r_winner"
			+ " INTEGER NOT NULL DEFAULT -1, "
			+ "r_double1"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_double2"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_tichu1y"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_tichu1n"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_tichu2y"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_tichu2n"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_grandetichu1"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "r_grandetichu2"
			+ " INTEGER NOT NULL DEFAULT 0, "
			+ "FOREIGN KEY("+ "r_parent" 
			+ ") REFERENCES " + "games" 
			+ "(" + "g_id" + ") )";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public int updateGame(Game g) {
		SQLiteDatabase database = this.getWritableDatabase();
		// The modification time is stamped on the passed object before it is written, so the
		// caller's Game already carries the stored value.
		g.modified = System.currentTimeMillis();
		// Only the columns set in gameToValues are written; g_players_id1 and g_players_id2 are
		// left as they are. Returns 0 when no row has this id.
		int rowsAffected = database.update("games",
				gameToValues(g), "g_id" + "="
						+ g.id, null);
		database.close();
		return rowsAffected;
	}

	public int updateRound(Round r) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues cv = roundToValues(r);
		int rowsAffected = database.update("round",
				cv, "r_id" + "=" + r.roundId,
				null);
		database.close();
		return rowsAffected;
	}

	/**
	 * Inserts a new game
	 * 
	 * @return The id of the new game entry
	 */
	public long insertGame() {
		SQLiteDatabase database = this.getWritableDatabase();
		long date = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("g_date", date);
		values.put("g_modified", date);
		// Every other column takes its table default, such as 'Team 1' and a total of 0. Returns
		// -1 if the insert fails.
		long newId = database.insert("games", null,
				values);
		database.close();
		return newId;
	}

	/**
	 * Inserts a new game round for the current game (we need to specify the
	 * gameId)
	 * 
	 * @param gameId
	 * @param roundNumber
	 * @return The id of the new round entry
	 */
	public long insertRound(long gameId, int roundNumber) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("r_parent", gameId);
		cv.put("r_roundnumber", roundNumber);
		// Score, total and winner columns start at -1 and the tichu and double flags at 0, until
		// updateRound writes real values.
		long newId = database.insert("round", null,
				cv);
		database.close();
		return newId;
	}

	/**
	 * Returns a game from the database
	 * 
	 * @param id
	 * @return Game instance
	 */
	public Game getGame(long id) {
		SQLiteDatabase database = this.getReadableDatabase();
		Game game = null;
		Cursor cursor = database.query("games",
				null, "g_id" + "=" + id, null,
				null, null, null);
		// Returns null when no row matches the id.
		if (cursor.moveToFirst()) {
			game = readGame(cursor);
		}
		cursor.close();
		database.close();
		return game;
	}

	/**
	 * Helper function: Converts the current cursor position to a game instance.
	 * 
	 * @param cursor
	 * @return Game instance
	 */
	public Game readGame(Cursor cursor) {
		Game game = new Game();
		// A failure partway through leaves the fields read so far set and the rest at their Game
		// defaults; the partly filled object is still returned.
		try {
			game.id = cursor.getLong(cursor
					.getColumnIndex("g_id"));
			game.modified = cursor
					.getLong(cursor
							.getColumnIndex("g_modified"));
			game.date = cursor.getLong(cursor
					.getColumnIndex("g_date"));
			game.team1Total = cursor.getInt(cursor
					.getColumnIndex("g_total1"));
			game.team2Total = cursor.getInt(cursor
					.getColumnIndex("g_total2"));
			game.team1Players = cursor
					.getString(cursor
							.getColumnIndex("g_players1"));
			game.team2Players = cursor
					.getString(cursor
							.getColumnIndex("g_players2"));
			game.team1Name = cursor.getString(cursor
					.getColumnIndex("g_team1"));
			game.team2Name = cursor.getString(cursor
					.getColumnIndex("g_team2"));
		} catch (Exception e) {
			Log.d(LOGTAG, "Erroneous cursor values");
		}
		return game;
	}

	/**
	 * This method returns all games stored in the database.
	 * 
	 * @return An ArrayList containing all games
	 */
	public ArrayList getAllGames(boolean orderByStartDate) {
		// Unlike the other readers, this leaves the database open after reading.
		SQLiteDatabase database = this.getReadableDatabase();
		ArrayList games = new ArrayList(20);
		Cursor cursor;
		// Despite the parameter name, sorting is by last modification time, newest first.
		if (orderByStartDate) {
			cursor = database.query("games", null,
					null, null, null, null, "g_modified"+" DESC");
		} else {

			cursor = database.query("games", null,
					null, null, null, null, null);
		}
		// An empty table gives an empty list.
		if (cursor.moveToFirst()) {
			do {
				Game g = readGame(cursor);
				games.add(g);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return games;
	}

	/**
	 * Deletes a game
	 * 
	 * @param id
	 *            : the id of the game to be deleted
	 * @return number of game rows deleted
	 */
	public int deleteGame(long id) {
		int result = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		// First delete all rounds for the game
		database.delete("round",
				"r_parent" + "=" + id, null);
		// Then delete the game
		result = database.delete("games",
				"g_id" + "=" + id, null);
		database.close();
		return result;
	}

	/**
	 * Creates a ContentValues instance that represents a Game
	 * 
	 * @param g
	 *            The game to be converted
	 * @return ContentValues instance
	 */
	public ContentValues gameToValues(Game g) {
		ContentValues values = new ContentValues();
		// g_id is included, so an update rewrites the key with the same value.
		values.put("g_id", g.id);
		values.put("g_date", g.date);
		values.put("g_modified", g.modified);
		values.put("g_total1", g.team1Total);
		values.put("g_total2", g.team2Total);
		values.put("g_players1", g.team1Players);
		values.put("g_players2", g.team2Players);
		values.put("g_team1", g.team1Name);
		values.put("g_team2", g.team2Name);
		return values;
	}

	/**
	 * Creates a ContentValues instance that represents a Round
	 * 
	 * @param r
	 *            The Round to be converted
	 * @return ContentValues instance
	 */
	public ContentValues roundToValues(Round r) {
		ContentValues cv = new ContentValues();
		// A Round not yet inserted has roundId -1, so its r_id of -1 is put here too.
		cv.put("r_id", r.roundId);
		cv.put("r_parent", r.gameId);
		cv.put("r_roundnumber", r.roundNumber);
		cv.put("r_score1", r.score1);
		cv.put("r_score2", r.score2);
		cv.put("r_total1", r.total1);
		cv.put("r_total2", r.total2);
		cv.put("r_winner", r.winner);
		cv.put("r_double1", r.double1);
		cv.put("r_double2", r.double2);
		cv.put("r_tichu1y", r.tichu1Yes);
		cv.put("r_tichu1n", r.tichu1No);
		cv.put("r_tichu2y", r.tichu2Yes);
		cv.put("r_tichu2n", r.tichu2No);
		cv.put("r_grandetichu1", r.grandTichu1);
		cv.put("r_grandetichu2", r.grandTichu2);
		return cv;
	}

	/**
	 * This converts a cursor position to a round object.
	 * 
	 * @param cursor
	 * @return Round instance
	 */
	public Round readRound(Cursor cursor) {
		Round r = new Round();
		// As in readGame, a failing column leaves the remaining fields at their Round defaults.
		try {
			r.roundId = cursor.getLong(cursor
					.getColumnIndex("r_id"));
			r.gameId = cursor.getLong(cursor
					.getColumnIndex("r_parent"));
			r.roundNumber = cursor
					.getInt(cursor
							.getColumnIndex("r_roundnumber"));
			r.score1 = cursor.getInt(cursor
					.getColumnIndex("r_score1"));
			r.score2 = cursor.getInt(cursor
					.getColumnIndex("r_score2"));
			r.total1 = cursor.getInt(cursor
					.getColumnIndex("r_total1"));
			r.total2 = cursor.getInt(cursor
					.getColumnIndex("r_total2"));
			r.winner = cursor.getInt(cursor
					.getColumnIndex("r_winner"));
			r.double1 = cursor.getInt(cursor
					.getColumnIndex("r_double1"));
			r.double2 = cursor.getInt(cursor
					.getColumnIndex("r_double2"));
			r.tichu1Yes = cursor.getInt(cursor
					.getColumnIndex("r_tichu1y"));
			r.tichu1No = cursor.getInt(cursor
					.getColumnIndex("r_tichu1n"));
			r.tichu2Yes = cursor.getInt(cursor
					.getColumnIndex("r_tichu2y"));
			r.tichu2No = cursor.getInt(cursor
					.getColumnIndex("r_tichu2n"));
			r.grandTichu1 = cursor
					.getInt(cursor
							.getColumnIndex("r_grandetichu1"));
			r.grandTichu2 = cursor
					.getInt(cursor
							.getColumnIndex("r_grandetichu2"));
		} catch (Exception e) {
			Log.d(LOGTAG, "Erroneous round value cursor.");
		}
		return r;
	}

	/**
	 * Returns a round from the database
	 * 
	 * @param id
	 * @return Round instance
	 */
	public Round getRound(long id) {
		SQLiteDatabase database = this.getReadableDatabase();
		Round round = null;
		Cursor cursor = database.query("round",
				null, "r_id" + "=" + id, null,
				null, null, null);
		// Returns null when no row matches the id.
		if (cursor.moveToFirst()) {
			round = readRound(cursor);
		}
		cursor.close();
		database.close();
		return round;
	}

	/**
	 * Deletes a round
	 * 
	 * @param id
	 *            the id of the round
	 * @return number of rows affected
	 */
	public int deleteRound(long id) {
		int result = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		result = database.delete("round",
				"r_id" + "=" + id, null);
		database.close();
		return result;
	}

	/**
	 * Returns all rounds of a game
	 * 
	 * @param gameId
	 * @return An ArrayList containing all rounds (for the given game)
	 */
	public ArrayList getRoundsForGame(long gameId) {
		ArrayList rounds = new ArrayList(15);
		SQLiteDatabase database = this.getReadableDatabase();
		// Rounds come back in ascending round number, and an unknown game gives an empty list.
		Cursor cursor = database.query("round",
				null, "r_parent" + "=" + gameId,
				null, null, null, "r_roundnumber"
						+ " ASC");
		if (cursor.moveToFirst()) {
			do {
				Round r = readRound(cursor);
				rounds.add(r);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return rounds;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Create the necessary tables required for data storage
		Log.d(LOGTAG, "Creating database");
		database.execSQL(DATABASE_CREATE_GAMES);
		database.execSQL(DATABASE_CREATE_ROUNDS);
		Log.d(LOGTAG, "Tables created");
	}

	/**
	 * Every upgrade drops both tables and recreates them, so all stored games and rounds are lost.
	 * Rounds are dropped first because they reference games.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		Log.d(LOGTAG, "Upgrading database");
		database.execSQL("DROP TABLE IF EXISTS "+"round");
		database.execSQL("DROP TABLE IF EXISTS "+"games");
		onCreate(database);
	}

}
