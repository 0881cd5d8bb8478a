/*
 * Plain field holder; slot, entry fee and prize pool stay text, and JoinViewHandler parses slot as
 * an integer for the join bar.
 */
package model;

/** One match of a match list, as the backend sends it. */
public class MatchData {
    public int id;
    public int status;
    public int number;
    public String category, title, date, time;
    public String teamOneScore, teamTwoScore, teamOnePoints, teamTwoPoints, teamOneWins, teamTwoWins;
    public String teamOneLosses, teamTwoLosses, teamOneName, teamTwoName, venue, teamOneLogo, teamTwoLogo;
    public String perspective, map, matchTime, slot, region, entryFee, prizePool, matchId, awardPrize, hostName;
}
