package app.rennerix;

/**
 * One stored score row, with the same fields as insertScore.
 */
public class ScoreRecord
{
    long id;

    String playerName;

    long timestamp;

    int level;

    String modeName;

    int faults;

    int hits;

    long timeMillis;
    long startTime;
    long endTime;
}
