/*
 * Declares the score storage used by the game: ranking lookups, listings returned as Vector,
 * insertion and pruning.
 */
package app.rennerix;

import java.util.Vector;

public interface ScoreStore
{
    int getPosition(long time, int faults);
    int getGamePosition(long gameId, long time);
    Vector listByTime(int limit);
    Vector listGame(long gameId);
    /**
     * ScoresDialogClickListener uses keepTopTen, keepBest and clearAll for its three options.
     */
    void keepTopTen();
    void insertScore(long gameId, String playerName, long time, int players, int level, String mode, int faults, long timeMillis, long dayOfMonth, long endTime);
    int getRankingPosition(long time);
    Vector listTop(int limit);
    void clearAll();
    void keepBest(int count);
}
