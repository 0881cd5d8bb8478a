/*
 * Plain field holder with no behaviour. Up to four member slots are kept as numbered parallel
 * fields (name, position, kills, game id, image). After them come one points, reward status, bonus
 * type and status field for each of the four rounds.
 */
package model;

/** One player or team of a match, with its slot fields and its results per round. */
public class PlayerData {
    public int playerId, playerNumber;
    public String username, profileImage, name, score;
    public String player1Name, player2Name, player3Name, player4Name;
    public String player1Position, player2Position, player3Position, player4Position;
    public int player1Kill, player2Kill, player3Kill, player4Kill;
    public String teamName, teamLogo, captainName;
    public String player1GameId, player2GameId, player3GameId, player4GameId;
    public String player1Image, player2Image, player3Image, player4Image;
    /** Round of the result: 1 zonal, 2 qualifier, 3 semi-final, 4 final. */
    public int round;
    public int zonalPoints, qualifierPoints, semiFinalPoints, finalPoints;
    public String zonalRewardStatus, qualifierRewardStatus, semiFinalRewardStatus, finalRewardStatus;
    public String zonalBonusType, qualifierBonusType, semiFinalBonusType, finalBonusType;
    public String zonalStatus, qualifierStatus, semiFinalStatus, finalStatus;
    /**
     * Career figures kept as text, unlike the per-slot kill counts, which are ints.
     */
    public String wins, losses, assists, quarters, headShots, kills, badge;
}
