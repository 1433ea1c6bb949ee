/*
 * Stores scores in one SQLite table named Ranking and implements ScoreStore with raw SQL: insert,
 * trimming, listing and rank counts. Every list method maps the same ten columns, in the same
 * order, onto ScoreRecord fields; only listTop puts Tiempo divided by Fallos into the time slot.
 * All orderings sort Tiempo, or the ratio, descending, so a larger value ranks higher, and the
 * position queries count rows at or above a value, which makes the count a one-based rank.
 * listGame treats id 0 as the game with the largest Partida.
 */
package app.rennerix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/** Implementación del ranking */
public class RankingDatabase extends SQLiteOpenHelper implements ScoreStore {

	/**
	 * The database file and its table are both named Ranking, at schema version 1; onUpgrade has
	 * an empty body, so raising the version leaves the existing table as it is.
	 */
	public RankingDatabase(final Context context) {
		super(context, "Ranking", null, 1);
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters because insertScore writes positional values after a null _id; LONG
		// is not an SQLite type name, but it still gets numeric affinity, so whole numbers are
		// stored as integers.
		db.execSQL("" +
				"CREATE TABLE Ranking (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"Partida LONG, " +
				"Jugador TEXT, " +
				"Tiempo LONG, " +
				"Jugadores INT, " +
				"Nivel INT, " +
				"Modo TEXT, " +
				"Fallos INT, " +
				"FechaHora LONG, " +
				"Fecha LONG, " +
				"Hora LONG)"
			);
	}

	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	
	@Override
	public void keepBest(final int count) {
		// Keeps only the given number of best times
		// Deletes every row after the first "count" rows by descending Tiempo, keeping at most
		// "count" rows; the LIMIT 1000 caps deletions per call at 1000 rows.
		getWritableDatabase().execSQL(""+
				"DELETE FROM Ranking WHERE " +
				"_id IN (" +
					"SELECT _id FROM Ranking ORDER BY Tiempo DESC LIMIT 1000 OFFSET " + Integer.toString(count) +	 
				")"
		);
	}
	
	
	// Removes all records
	@Override
	public void clearAll() {
		getWritableDatabase().execSQL("" +
				"DELETE FROM Ranking"
		);
	}
	
	
	// Clears any records that might exist below the top 10
	@Override
	public void keepTopTen() {
		// Same statement as keepBest(10): with 15 rows, the five rows with the lowest Tiempo are
		// removed.
		getWritableDatabase().execSQL(""+
				"DELETE FROM Ranking WHERE " +
				"_id IN (" +
					"SELECT _id FROM Ranking ORDER BY Tiempo DESC LIMIT 1000 OFFSET 10" +
				")"
		);
		
	}
	
	
	/**
	 * Returns the largest Partida value, found by sorting descending and reading only the first
	 * row.
	 */
	private long getLastGameId() {
		long gameId = 0;
		Cursor pc = getReadableDatabase().rawQuery("" +
				"SELECT Partida " +
				"FROM Ranking " +
				"ORDER BY Partida Desc " +
				"LIMIT 1", null);
		
		if (pc != null) {
			// On an empty table there is no row and the id stays 0, which matches no game.
			if (pc.moveToNext())
				gameId = pc.getLong(0);
			pc.close();
		}
		
		return gameId;
	}
	
	
	@Override
	public Vector listGame(long gameId) {

		// Records found
		Vector records = new Vector();
		
		// An id of 0 is replaced by the largest stored Partida; on an empty table it stays 0 and
		// the query below returns no rows.
		if (gameId == 0) {
			gameId = getLastGameId();
		}
		
		// The id is concatenated into the SQL; only that game's rows come back, highest Tiempo
		// first.
		Cursor pc = getReadableDatabase().rawQuery("" +
				"SELECT Partida, Jugador, Tiempo, Jugadores, Nivel, Modo, Fallos, FechaHora, Fecha, Hora " +
				"FROM Ranking " +
				"WHERE PARTIDA = " + gameId + " " +
				"ORDER BY Tiempo DESC", null);

		if (pc != null) {
			while (pc.moveToNext()) {
				ScoreRecord scoreRecord = new ScoreRecord();
				
				// Column order must match the SELECT list; Partida goes into id and Tiempo into
				// time.
				scoreRecord.id = pc.getLong(0);
				scoreRecord.playerName = pc.getString(1);
				scoreRecord.time = pc.getLong(2);
				scoreRecord.players = pc.getInt(3);
				scoreRecord.level = pc.getInt(4);
				scoreRecord.modeName = pc.getString(5);
				scoreRecord.faults = pc.getInt(6);
				scoreRecord.timeMillis = pc.getLong(7);
				scoreRecord.dayOfMonth = pc.getLong(8);
				scoreRecord.endTime = pc.getLong(9);

				records.add(scoreRecord);
			}

			pc.close();
		}

		return records;
	}

	
	@Override
	public void insertScore(long gameId, String playerName, long time, int players, int level, String mode, int faults, long timeMillis, long dayOfMonth, long endTime) {
		// The leading null lets AUTOINCREMENT assign _id; the ten bound values must follow the
		// CREATE TABLE column order, so dayOfMonth lands in Fecha and endTime in Hora.
		getWritableDatabase().execSQL("" +
				"INSERT INTO Ranking " +
				"VALUES ( null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { gameId, playerName, time, players, level, mode, faults, timeMillis, dayOfMonth, endTime }
		);
	}


	@Override
	public Vector listByTime(final int limit) {

		// Records found
		Vector records = new Vector();
		
		Cursor pc = null;
		SQLiteDatabase db = getReadableDatabase();

		// A limit of zero or less returns every row.
		if (limit > 0) {
			pc = db.rawQuery("" +
					"SELECT Partida, Jugador, Tiempo, Jugadores, Nivel, Modo, Fallos, FechaHora, Fecha, Hora " +
					"FROM Ranking " +
					"ORDER BY Tiempo DESC " +
					"LIMIT " + limit, null);
		} else {
			pc = db.rawQuery("" +
					"SELECT Partida, Jugador, Tiempo, Jugadores, Nivel, Modo, Fallos, FechaHora, Fecha, Hora " +
					"FROM Ranking " +
					"ORDER BY Tiempo DESC", null);
		}

		// Translate list into vector
		if (pc != null) {
			while (pc.moveToNext()) {
				ScoreRecord scoreRecord = new ScoreRecord();
				
				scoreRecord.id = pc.getLong(0);
				scoreRecord.playerName = pc.getString(1);
				scoreRecord.time = pc.getLong(2);
				scoreRecord.players = pc.getInt(3);
				scoreRecord.level = pc.getInt(4);
				scoreRecord.modeName = pc.getString(5);
				scoreRecord.faults = pc.getInt(6);
				scoreRecord.timeMillis = pc.getLong(7);
				scoreRecord.dayOfMonth = pc.getLong(8);
				scoreRecord.endTime = pc.getLong(9);

				records.add(scoreRecord);
			}

			pc.close();
		}

		// Return the vector that was built
		return records;
	}

	
	@Override
	public int getPosition(long time, int faults) {
		int position = 0;
		
		// Counts rows whose Tiempo / Fallos is at least time / faults; time 60000 with 4 faults
		// gives a threshold of 15000. Both sides use integer division, so fractions are dropped. A
		// faults value of 0 throws ArithmeticException in Java, and rows with Fallos 0 give NULL
		// in SQLite and are not counted.
		Cursor pc = getReadableDatabase().rawQuery("" +
				"SELECT COUNT(Partida) " +
				"FROM Ranking " +
				"WHERE (Tiempo / Fallos) >= " + Long.toString(time / faults), null);
		
		if (pc != null) {
			// COUNT always returns exactly one row, so the result of the move is not checked.
			pc.moveToNext();
			position = pc.getInt(0);
			pc.close();
		}
		
		return position;
	}
	
	
	@Override
	public int getGamePosition(long gameId, long time) {
		int position = 0;
		
		// Same count limited to one game: times 90, 80 and 70 in that game with a time of 80 give
		// 2.
		Cursor pc = getReadableDatabase().rawQuery("" +
				"SELECT COUNT(Partida) " +
				"FROM Ranking " +
				"WHERE Partida = " + Long.toString(gameId) + " " +
				"AND Tiempo >= " + Long.toString(time), null);
		
		if (pc != null) {
			pc.moveToNext();
			position = pc.getInt(0);
			pc.close();
		}
		
		return position;
	}
	
	
	@Override
	public int getRankingPosition(long time) {
		int position = 0;
		
		// Counts rows whose Tiempo is at least the given time.
		Cursor pc = getReadableDatabase().rawQuery("" +
				"SELECT COUNT(Partida) " +
				"FROM Ranking " +
				"WHERE Tiempo >= " + Long.toString(time), null);
		
		if (pc != null) {
			pc.moveToNext();
			position = pc.getInt(0);
			pc.close();
		}
		
		return position;
	}

	
	@Override
	public Vector listTop(int limit) {
		
		Vector records = new Vector();
		
		Cursor pc = null;
		SQLiteDatabase db = getReadableDatabase();

		if (limit > 0) {
			// Ranks by Tiempo divided by Fallos and returns that quotient in the Tiempo slot, so
			// time holds the ratio here.
			pc = db.rawQuery("" +
					"SELECT Partida, Jugador, (Tiempo / Fallos), Jugadores, Nivel, Modo, Fallos, FechaHora, Fecha, Hora " +
					"FROM Ranking " +
					"ORDER BY (Tiempo / Fallos) DESC " +
					"LIMIT " + limit, null);
		} else {
			// With no positive limit every row is returned in that order; rows with Fallos 0 give
			// a NULL ratio, which SQLite sorts last in descending order and getLong reads as 0.
			pc = db.rawQuery("" +
					"SELECT Partida, Jugador, (Tiempo / Fallos), Jugadores, Nivel, Modo, Fallos, FechaHora, Fecha, Hora " +
					"FROM Ranking " +
					"ORDER BY (Tiempo / Fallos) DESC", null);
		}

		// Translate list into vector
		if (pc != null) {
			while (pc.moveToNext()) {
				ScoreRecord scoreRecord = new ScoreRecord();
				
				scoreRecord.id = pc.getLong(0);
				scoreRecord.playerName = pc.getString(1);
				scoreRecord.time = pc.getLong(2);
				scoreRecord.players = pc.getInt(3);
				scoreRecord.level = pc.getInt(4);
				scoreRecord.modeName = pc.getString(5);
				scoreRecord.faults = pc.getInt(6);
				scoreRecord.timeMillis = pc.getLong(7);
				scoreRecord.dayOfMonth = pc.getLong(8);
				scoreRecord.endTime = pc.getLong(9);

				records.add(scoreRecord);
			}

			pc.close();
		}

		// Return the vector that was built
		return records;
	}
	
}
