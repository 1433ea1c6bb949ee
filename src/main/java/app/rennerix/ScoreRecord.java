/*
 * Holds the fields of one stored score, with no behaviour.
 */
package app.rennerix;

public class ScoreRecord
{
    long id;

    String playerName;

    long time;

    int level;

    String modeName;

    int faults;

    int players;

    long timeMillis;
    long dayOfMonth;
    long endTime;
}
