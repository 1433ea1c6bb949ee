package app.rennerix;

import java.util.Vector;

/**
 * Score persistence; the Vectors returned are raw and hold whatever the implementation puts in
 * them.
 */
public interface ScoreStore
{
    int getPosition(long id, int timeMillis);
    int countBetween(long startTime, long endTime);
    Vector listByMode(int level);
    Vector listByDate(long startTime);
    void openDatabase();
    void insertScore(long id, String playerName, long timestamp, int level, int faults, String modeName, int hits, long timeMillis, long startTime, long endTime);
    int countByDate(long itemTimestamp);
    Vector listTop(int rowCount);
    void closeDatabase();
    void clearMode(int level);
}
