/*
 * Plain field holder with no behaviour; win and kill figures are numbers, while rank, date and
 * time stay text.
 */
package model;

/** One reward of the user: the match it was won in, the place, kills and prize. */
public class MatchStats {
    public String matchId, name, username, profileImage;
    public float winRate, kdRatio;
    public double prize, kills;
    public String rank, matchType, date, time;
}
