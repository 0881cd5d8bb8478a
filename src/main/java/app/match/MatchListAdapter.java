/*
 * Fills a RecyclerView with one of four row kinds, chosen by viewType: match cards (0),
 * leaderboard players (1), per-match rank stats (2), and per-round reward rows (any other value).
 * Each static load method sets a LinearLayoutManager, shows the loading animation and hides the
 * empty layout. It then posts the stored user id and filters through api.ApiClient and hands the
 * views to a response handler. Rows are built in onCreateViewHolder and filled in
 * onBindViewHolder, and both read the context field, so context and items must be assigned before
 * the RecyclerView asks for rows. The static currentTab and currentMode are shared by every
 * instance and steer match-card images, the join-status request and card click handling.
 */
package app.match;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.GiveRewardByAdmin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import adapter.ItemAdapterBase;
import adapter.ItemViewHolder;
import handler.JoinViewHandler;
import model.MatchData;
import model.MatchStats;
import model.PlayerData;

public final class MatchListAdapter extends ItemAdapterBase {
    /**
     * Fixed at construction and tested in getItemCount, onBindViewHolder and onCreateViewHolder.
     * Values 0, 1 and 2 pick their own layouts and any other value falls to the reward layout, so
     * one adapter instance never mixes row kinds.
     */
    public final int viewType;
    /**
     * Raw list whose element type follows viewType: MatchData for 0, PlayerData for 1 and for
     * reward rows, MatchStats for 2. onBindViewHolder casts each element, so a mismatch throws
     * ClassCastException. The constructor leaves the list null, and getItemCount calls size() on
     * it.
     */
    public ArrayList items;
    /**
     * Not set by the constructor. It must be assigned before the first row is created, because
     * LayoutInflater.from, getString and getSharedPreferences are all called on it.
     */
    public Context context;
    /**
     * Static, so every adapter instance and every bind sees the same tab. Starting as an empty
     * string keeps the equals calls in onBindViewHolder from meeting null before a tab is
     * assigned.
     */
    public static String currentTab = "";
    /**
     * Also static; compared with api.ApiKeys.READ_ONLY_MODE on each match-card bind to choose the
     * card's click handler and whether the status layout shows.
     */
    public static String currentMode = "";

    /**
     * Only viewType is set here; items and context are public fields the caller fills afterwards.
     */
    public MatchListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Requests one tab's list from the leaderboard endpoint, with the tab value sent under
     * MATCH_NUMBER. The views are prepared before the request so the loading animation shows at
     * once and any earlier empty state is cleared.
     */
    public static void loadMatches(Context context, final RecyclerView recyclerView, final LottieAnimationView loadingIndicator, final LinearLayout emptyMatchesLayout, String tab) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyMatchesLayout.setVisibility(View.GONE);

        try {
            // The user id is read from stored preferences under USER_ID_PREF and posted as it is.
            String currentUserId = prefs.PrefsUtil.read(api.ApiKeys.USER_ID_PREF);

            HashMap postData = new HashMap<>();
            postData.put(api.ApiKeys.USER_ID, currentUserId);
            postData.put(api.ApiKeys.MATCH_NUMBER, tab);

            // The three views and the context go to PlayersResponseHandler with a trailing 0;
            // loadRankings passes 1 to the same handler class for the rankings endpoint.
            api.ApiClient.post(context, api.ApiKeys.LEADERBOARD_URL, postData, new PlayersResponseHandler(loadingIndicator, recyclerView, emptyMatchesLayout, context, 0));

        } catch (Exception e) {
            // Any failure while reading the id or starting the request is rethrown unchecked to
            // the caller.
            throw new RuntimeException(e);
        }
    }

    /**
     * Posts the user id to the joined-matches endpoint, with the tab sent as MATCH_TYPE and two
     * filter values. firstFilter and secondFilter are put into the HashMap as given, which accepts
     * null values.
     */
    public static void loadJoinedMatches(Context context, final RecyclerView recyclerView, final LottieAnimationView loadingView, final LinearLayout emptyView, String tab, String firstFilter, String secondFilter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new empty list is created on each call and passed to GlobalMatchCallback, so each load
        // is given its own list rather than one from an earlier load.
        final ArrayList postsList = new ArrayList<>();
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        try {
            final var currentUserId = prefs.PrefsUtil.read(api.ApiKeys.USER_ID_PREF);

            final var postData = new HashMap<>();
            postData.put(api.ApiKeys.USER_ID, currentUserId);
            postData.put(api.ApiKeys.MATCH_TYPE, tab);
            postData.put(api.ApiKeys.FIRST_FILTER, firstFilter);
            postData.put(api.ApiKeys.SECOND_FILTER, secondFilter);
            // The trailing mode is 0 here and 1 in loadUserRewards; that argument and the endpoint
            // are what set the two requests apart.
            api.ApiClient.post(context, api.ApiKeys.JOINED_MATCHES_URL, postData, new GlobalMatchCallback(loadingView, postsList, context, recyclerView, emptyView, 0));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fetches the current user's rewards. Besides the user id, it posts a value saved in private
     * shared preferences, read from the file whose name comes from
     * R.string.key_saved_to_shared_preferences.
     */
    public static void loadUserRewards(FragmentActivity context, final RecyclerView recyclerView,
                                 final LottieAnimationView loadingView, final LinearLayout emptyView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final ArrayList postsList = new ArrayList<>();
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        try {
            final var currentUserId = prefs.PrefsUtil.read(api.ApiKeys.USER_ID_PREF);
            final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.key_saved_to_shared_preferences), Context.MODE_PRIVATE);
            // When nothing has been saved under SAVED_KEY, the default empty string is posted in
            // its place.
            final var savedString = sharedPreferences.getString(api.ApiKeys.SAVED_KEY, "");
            final var postData = new HashMap<>();
            postData.put(api.ApiKeys.USER_ID, currentUserId);
            postData.put(api.ApiKeys.SAVED_KEY, savedString);
            api.ApiClient.post(context, api.ApiKeys.USER_REWARDS_URL, postData, new GlobalMatchCallback(loadingView, postsList, context, recyclerView, emptyView, 1));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same request shape as loadMatches, but aimed at the rankings endpoint and handed to the
     * handler with mode 1.
     */
    public static void loadRankings(Context context, final RecyclerView recyclerView, final LottieAnimationView loadingIndicator, final LinearLayout emptyMatchesLayout,String tab) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyMatchesLayout.setVisibility(View.GONE);

        try {
            String currentUserId = prefs.PrefsUtil.read(api.ApiKeys.USER_ID_PREF);
            final var postData = new HashMap<>();
            postData.put(api.ApiKeys.USER_ID, currentUserId);
            postData.put(api.ApiKeys.MATCH_NUMBER, tab);

            api.ApiClient.post(context, api.ApiKeys.RANKINGS_URL, postData, new PlayersResponseHandler(loadingIndicator, recyclerView, emptyMatchesLayout, context, 1));
        } catch (Exception e) {
            // Unlike the other loaders, this one does not rethrow a failure: it hides the loading
            // animation and prints the stack trace, while the empty layout stays hidden as set
            // above.
            loadingIndicator.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    @Override
    public final int getItemCount() {
        // Every branch returns items.size(), so the count is the same whatever the viewType; items
        // must be non-null before the RecyclerView asks.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Casts the holder and the element at position to the types that onCreateViewHolder and the
     * loaders pair with viewType, then writes text, images and listeners. Holders are reused
     * across positions, so any view a branch leaves untouched keeps what an earlier position put
     * there.
     */
    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                var matchHolder = (MatchViewHolder) holder;

                var item = (MatchData) items.get(position);

                final String matchTitle = item.title;
                // datetime.DateTimeUtil joins the date and time into display text; the same raw
                // fields are parsed again below for the countdown.
                var matchDate = datetime.DateTimeUtil.formatDateTime(item.date, item.time);
                String perspective = item.perspective;
                String map = item.map;
                String matchTime = item.matchTime;
                String slot = item.slot;
                String region = item.region;
                String entryFee = item.entryFee;
                String prizePool = item.prizePool;
                String matchId = item.matchId;
                String awardPrize = item.awardPrize;
                // The number is turned into text once and reused for the '#' label, the
                // join-status request and both card click handlers.
                String matchNo = String.valueOf(item.number);

                TextView countDown = matchHolder.countdownText;

                matchHolder.matchNumberText.setText("#" + matchNo);
                matchHolder.titleText.setText(matchTitle);
                matchHolder.dateText.setText(matchDate);
                matchHolder.prizePoolText.setText(prizePool);
                matchHolder.matchIdText.setText(matchId);
                // Amounts get a ' TK' suffix, so an awardPrize of 500 reads '500 TK'.
                final String leaderboardPrice = awardPrize+" TK";
                matchHolder.leaderboardText.setText(leaderboardPrice);
                final String entryFeeText = entryFee+" TK";
                matchHolder.entryFeeText.setText(entryFeeText);
                matchHolder.hostNameText.setText(item.hostName);
                matchHolder.platformText.setText("Mobile");

                // Each league type has its own picture.
                if (currentTab.equals(api.ApiKeys.CAMPAIGN_LEAGUE)) {
                    matchHolder.leagueImage.setImageResource(R.drawable.bg_white_transparent_mytournament);
                } else if (currentTab.equals(api.ApiKeys.CLASSICAL_LEAGUE)) {
                    matchHolder.leagueImage.setImageResource(R.drawable.css_yellow);
                } else if (currentTab.equals(api.ApiKeys.RANKED_LEAGUE)) {
                    matchHolder.leagueImage.setImageResource(R.drawable.css_white);
                } else if (currentTab.equals(api.ApiKeys.CHAMPION_LEAGUE)) {
                    matchHolder.leagueImage.setImageResource(R.drawable.css_yellow);
                } else if (currentTab.equals(api.ApiKeys.SPECIAL_LEAGUE)) {
                    matchHolder.leagueImage.setImageResource(R.drawable.css_transparent_bg);
                } else if (currentTab.equals(api.ApiKeys.OFFICIAL_LEAGUE)) {
                    matchHolder.leagueImage.setImageResource(R.drawable.css_green);
                } else {
                    // The else branch sets an image even for an unknown tab, so a recycled holder
                    // never keeps the previous card's picture.
                    matchHolder.leagueImage.setImageResource(R.drawable.bg_white_transparent_mytournament);
                }

                String date = item.date;

                String time = item.time;
                try {
                    String tournamentDateTime = date + " " + time;
                    // The pattern needs 24-hour time with seconds, so a time such as 18:30:00
                    // parses. A time without seconds makes parse throw, which lands in the catch
                    // below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Dhaka")); // Set desired time zone
                    Date tournamentDate = sdf.parse(tournamentDateTime);
                    Date currentDate = new Date();

                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Dhaka")); // Set desired time zone
                    // Formatting the current instant and parsing it back in the same zone gives
                    // the same instant with its milliseconds cut off, because the pattern stops at
                    // seconds.
                    currentDate = sdf.parse(sdf.format(currentDate)); // Ensure current time is in time zone
                    // A positive difference means the match is still ahead: a start one hour away
                    // gives 3,600,000 ms, which is handed to the countdown.
                    long timeDifference = tournamentDate.getTime() - currentDate.getTime();

                    // Zero or below, including a start at this exact second, shows the
                    // already-started text and creates no timer.
                    if (timeDifference <= 0) {
                        countDown.setText(context.getString(R.string.match_start_already_start));
                    } else {
                        // Each bind of this row creates and starts a new timer with the remaining
                        // milliseconds and the holder it writes into.
                        CountdownTimer timer = new CountdownTimer(this, timeDifference, matchHolder);
                        timer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures land here, including a null date or time, which concatenation
                    // turns into the text 'null'. So does a null context at the getString above.
                    // Each shows the error text in place of a countdown.
                    countDown.setText("Error in timer");
                }
                // Both listeners are attached on every bind, so they refer to the match now bound
                // rather than whichever one this holder showed before. openCard gets the detail
                // strings, and buttonHolder gets the whole item plus the formatted date.
                var clickListener = new MatchClickListener(this, matchHolder, matchTitle, perspective, map, matchTime, slot, region, entryFee, prizePool);
                matchHolder.openCard.setOnClickListener(clickListener);

                var listener = new JoinClickListener(this, item, matchTitle, matchDate, prizePool, awardPrize, matchId);
                matchHolder.buttonHolder.setOnClickListener(listener);

                // Each bind sends its own join-status request with the user id, current tab, match
                // number and saved value. JoinViewHandler receives this adapter, the item and this
                // row's holder, and scrolling back to a row sends the request again.
                try {
                    final String currentUserId = prefs.PrefsUtil.read(api.ApiKeys.USER_ID_PREF);
                    final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.key_saved_to_shared_preferences), Context.MODE_PRIVATE);
                    final var savedString = sharedPreferences.getString(api.ApiKeys.SAVED_KEY, "");
                    final var postData = new HashMap<>();
                    postData.put(api.ApiKeys.USER_ID, currentUserId);
                    postData.put(api.ApiKeys.MATCH_TYPE, currentTab);
                    postData.put(api.ApiKeys.MATCH_NUMBER, matchNo);
                    postData.put(api.ApiKeys.SAVED_KEY, savedString);
                    api.ApiClient.post(context, api.ApiKeys.JOIN_STATUS_URL, postData, new JoinViewHandler(this, item, matchHolder, 8, false));
                } catch (Exception e) {
                    // A failure building or sending the request is rethrown unchecked from inside
                    // the bind.
                    throw new RuntimeException(e);
                }
                // Both branches set the status layout's visibility and a card listener, because a
                // reused holder would otherwise keep the other mode's state.
                if (currentMode.equals(api.ApiKeys.READ_ONLY_MODE)) {
                    matchHolder.statusLayout.setVisibility(View.GONE);
                    // Read-only mode uses the JoinClickListener overload that takes the match
                    // number and entry fee in place of the item and match id.
                    matchHolder.matchCard.setOnClickListener(new JoinClickListener(this, matchNo, matchTitle, matchDate, prizePool, entryFee, awardPrize));
                } else {
                    matchHolder.statusLayout.setVisibility(View.VISIBLE);
                    // Otherwise MatchItemClickListener receives the holder and the item together
                    // with the id, date, fee and award strings.
                    matchHolder.matchCard.setOnClickListener(new MatchItemClickListener(this, matchTitle, matchHolder, matchNo, matchId, item, matchDate, entryFee, awardPrize));
                }
                break;
            }
            case 1: {
                var userViewHolder = (UserViewHolder) holder;
                var playerItem = (PlayerData) items.get(position);
                // Ranks count from one in list order: position 0 shows '1. ' followed by the
                // player's name.
                userViewHolder.rankText.setText((position + 1) + ". " + playerItem.name);
                String username = "username: " + playerItem.username;
                userViewHolder.usernameText.setText(username);
                String scoresText = String.valueOf(playerItem.score);
                userViewHolder.scoreText.setText(scoresText);
                break;
            }
            case 2: {
                var rankViewHolder = (RankViewHolder) holder;
                var match = (MatchStats) items.get(position);
                // The row number and the stored rank are separate values: position 0 shows 1 in
                // positionText, while rankText shows the rank from the data, for example '#7'.
                int rank = position + 1;
                rankViewHolder.positionText.setText(String.valueOf(rank));
                // If prize carries a fraction, the cast drops it, so 12.75 would appear as 12. The
                // text is then the overview label, a space, the number and the dollar-sign string.
                int prizeAmount = (int) match.prize;
                String prize = context.getString(R.string.prize_value_overview) + " " + prizeAmount+context.getString(R.string.dollar_sign);
                rankViewHolder.prizeText.setText(prize);
                String myRank = "#"+ match.rank;
                rankViewHolder.rankText.setText(myRank);
                int kill = (int)match.kills;
                String killCount = String.valueOf(kill);
                rankViewHolder.killText.setText(killCount);
                String typeOfMatch = match.matchType;
                // Only the six known league keys set a label. Any other matchType leaves
                // leagueText as it was, and the click handler below copies whatever the view holds
                // at that moment.
                if (typeOfMatch.equals(api.ApiKeys.CAMPAIGN_LEAGUE)) {
                    rankViewHolder.leagueText.setText(context.getString(R.string.campaign_league_full));
                } else if (typeOfMatch.equals(api.ApiKeys.CLASSICAL_LEAGUE)) {
                    rankViewHolder.leagueText.setText(context.getString(R.string.classical_league_full));
                } else if (typeOfMatch.equals(api.ApiKeys.RANKED_LEAGUE)) {
                    rankViewHolder.leagueText.setText(context.getString(R.string.ranked_league_full));
                } else if (typeOfMatch.equals(api.ApiKeys.CHAMPION_LEAGUE)) {
                    rankViewHolder.leagueText.setText(context.getString(R.string.champion_league_full));
                } else if (typeOfMatch.equals(api.ApiKeys.SPECIAL_LEAGUE)) {
                    rankViewHolder.leagueText.setText(context.getString(R.string.special_league_full));
                } else if (typeOfMatch.equals(api.ApiKeys.OFFICIAL_LEAGUE)) {
                    rankViewHolder.leagueText.setText(context.getString(R.string.official_league_full));
                }
                String regDate =  datetime.DateTimeUtil.formatDateTime(match.date, match.time);
                rankViewHolder.dateText.setText(regDate);
                // A row opens the rankings of its match, headed by what the row shows of it.
                rankViewHolder.itemView.setOnClickListener(v -> {
                    // The static fields are filled when the row is clicked, not at bind time, and
                    // before startActivity, so they hold this row's values when the activity is
                    // launched.
                    GiveRewardByAdmin.rewardId = match.matchId;
                    GiveRewardByAdmin.rewardLine1 = rankViewHolder.leagueText.getText().toString();
                    GiveRewardByAdmin.rewardLine2 = regDate;
                    GiveRewardByAdmin.rewardLine3 = myRank;
                    GiveRewardByAdmin.rewardLine4 = prize;
                    GiveRewardByAdmin.rewardLine5 = killCount;
                    context.startActivity(new Intent(context, GiveRewardByAdmin.class));
                });
                break;
            }
            default: {
                // Reward rows: the player's round selects which of four sets of per-round points,
                // reward status and bonus-type fields is shown.
                var rewardViewHolder = (RewardViewHolder) holder;
                var playerData = (PlayerData) items.get(position);
                rewardViewHolder.nameText.setText(playerData.name + " ");
                String rankText = position + 1 + "";
                rewardViewHolder.positionText.setText(rankText);
                // Round runs from 1 to 4, and each value reads its own fields; round 2, for
                // example, reads qualifierPoints, qualifierRewardStatus and qualifierBonusType.
                int rewardType = playerData.round;
                switch (rewardType) {
                    case 1:
                        rewardViewHolder.amountText.setText(String.valueOf(playerData.zonalPoints));
                        String zonalMatchGive = playerData.zonalRewardStatus;
                        rewardViewHolder.statusImage.setVisibility(View.VISIBLE);
                        // Null, empty or NOT_GIVEN shows the not-given image, and REWARD_GIVEN
                        // shows the given image. Any other non-empty status sets no image, so a
                        // recycled holder keeps the one it had.
                        if (zonalMatchGive != null && !zonalMatchGive.equals("") && !zonalMatchGive.equals(api.ApiKeys.NOT_GIVEN)) {
                            if (zonalMatchGive.equals(api.ApiKeys.REWARD_GIVEN)) {
                                rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_given);
                            }
                        } else {
                            rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_not_given);
                        }
                        break;
                    case 2:
                        rewardViewHolder.amountText.setText(String.valueOf(playerData.qualifierPoints));
                        String qualifierMatchGive = playerData.qualifierRewardStatus;
                        rewardViewHolder.statusImage.setVisibility(View.VISIBLE);
                        if (qualifierMatchGive != null && !qualifierMatchGive.equals("") && !qualifierMatchGive.equals(api.ApiKeys.NOT_GIVEN)) {
                            // Rounds 2 to 4 compare with the literal 'Paid' to show the given
                            // image, while round 1 compares with api.ApiKeys.REWARD_GIVEN.
                            if (qualifierMatchGive.equals("Paid")) {
                                rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_given);
                            }
                        } else {
                            rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_not_given);
                        }
                        break;
                    case 3:
                        rewardViewHolder.amountText.setText(String.valueOf(playerData.semiFinalPoints));
                        String semiFinalMatchGive = playerData.semiFinalRewardStatus;
                        rewardViewHolder.statusImage.setVisibility(View.VISIBLE);
                        if (semiFinalMatchGive != null && !semiFinalMatchGive.equals("") && !semiFinalMatchGive.equals(api.ApiKeys.NOT_GIVEN)) {
                            if (semiFinalMatchGive.equals("Paid")) {
                                rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_given);
                            }
                        } else {
                            rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_not_given);
                        }
                        break;
                    case 4:
                        rewardViewHolder.amountText.setText(String.valueOf(playerData.finalPoints));
                        String finalMatchGive = playerData.finalRewardStatus;
                        rewardViewHolder.statusImage.setVisibility(View.VISIBLE);
                        if (finalMatchGive != null && !finalMatchGive.equals("") && !finalMatchGive.equals(api.ApiKeys.NOT_GIVEN)) {
                            if (finalMatchGive.equals("Paid")) {
                                rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_given);
                            }
                        } else {
                            rewardViewHolder.statusImage.setImageResource(R.drawable.img_reward_not_given);
                        }
                        break;
                    default:
                        // A round outside 1 to 4 shows '0' here, but the next switch's default
                        // replaces it with 'Unknown', and the status image keeps its previous
                        // state.
                        rewardViewHolder.amountText.setText("0");
                }

                // bindPrizeStatus is passed the bonus type of the same round, so the label it
                // writes matches the row's round.
                switch (rewardType) {
                    case 1:
                        bindPrizeStatus(playerData.zonalBonusType, rewardViewHolder, playerData);
                        break;
                    case 2:
                        bindPrizeStatus(playerData.qualifierBonusType, rewardViewHolder, playerData);
                        break;
                    case 3:
                        bindPrizeStatus(playerData.semiFinalBonusType, rewardViewHolder, playerData);
                        break;
                    case 4:
                        bindPrizeStatus(playerData.finalBonusType, rewardViewHolder, playerData);
                        break;
                    default:
                        rewardViewHolder.amountText.setText("Unknown");
                }
                String badge = playerData.badge;
                // The six counters arrive as strings and are parsed on every bind, even when the
                // bonus type uses none of them. A null or non-numeric value throws
                // NumberFormatException, which nothing here catches.
                int winValue = Integer.parseInt(playerData.wins);
                int lossValue = Integer.parseInt(playerData.losses);
                int assistValue = Integer.parseInt(playerData.assists);
                int quarterValue = Integer.parseInt(playerData.quarters);
                int headShotValue = Integer.parseInt(playerData.headShots);
                int killValue = Integer.parseInt(playerData.kills);
                // The total is kills times the round's points plus the one counter the bonus type
                // names. With 5 kills, 10 points, WIN_BONUS and 2 wins, 5 * 10 + 2 = 52. An
                // unknown bonus type uses kills times points alone (50 here), and BADGE_BONUS
                // shows the badge text instead of a number.
                switch (rewardType) {
                    case 1:
                        int zonalPoints = playerData.zonalPoints;
                        String zonalBonusType = playerData.zonalBonusType;
                        if (zonalBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            // The arithmetic is int, so very large kill or point counts would wrap
                            // past Integer.MAX_VALUE.
                            final var total = killValue * zonalPoints + winValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (zonalBonusType.equals(api.ApiKeys.LOSS_BONUS)) {
                            final var total = killValue * zonalPoints + lossValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (zonalBonusType.equals(api.ApiKeys.ASSIST_BONUS)) {
                            final var total = killValue * zonalPoints + assistValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (zonalBonusType.equals(api.ApiKeys.QUARTER_BONUS)) {
                            final var total = killValue * zonalPoints + quarterValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (zonalBonusType.equals(api.ApiKeys.HEADSHOT_BONUS)) {
                            final var total = killValue * zonalPoints + headShotValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (zonalBonusType.equals(api.ApiKeys.BADGE_BONUS)) {
                            // Concatenating with an empty string turns a null badge into the text
                            // 'null' rather than throwing.
                            rewardViewHolder.totalText.setText(badge+"");
                        } else {
                            final var total = killValue * zonalPoints;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        }
                        break;

                    case 2:
                        int qualifierPoints = playerData.qualifierPoints;
                        String qualifierBonusType = playerData.qualifierBonusType;
                        if (qualifierBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = killValue * qualifierPoints + winValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (qualifierBonusType.equals(api.ApiKeys.LOSS_BONUS)) {
                            final var total = killValue * qualifierPoints + lossValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (qualifierBonusType.equals(api.ApiKeys.ASSIST_BONUS)) {
                            final var total = killValue * qualifierPoints + assistValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (qualifierBonusType.equals(api.ApiKeys.QUARTER_BONUS)) {
                            final var total = killValue * qualifierPoints + quarterValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (qualifierBonusType.equals(api.ApiKeys.HEADSHOT_BONUS)) {
                            final var total = killValue * qualifierPoints + headShotValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (qualifierBonusType.equals(api.ApiKeys.BADGE_BONUS)) {
                            rewardViewHolder.totalText.setText(badge+"");
                        } else {
                            final var total = killValue * qualifierPoints;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        }
                        break;

                    case 3:
                        int semiFinalPoints = playerData.semiFinalPoints;
                        String semiFinalBonusType = playerData.semiFinalBonusType;
                        if (semiFinalBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = killValue * semiFinalPoints + winValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (semiFinalBonusType.equals(api.ApiKeys.LOSS_BONUS)) {
                            final var total = killValue * semiFinalPoints + lossValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (semiFinalBonusType.equals(api.ApiKeys.ASSIST_BONUS)) {
                            final var total = killValue * semiFinalPoints + assistValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (semiFinalBonusType.equals(api.ApiKeys.QUARTER_BONUS)) {
                            final var total = killValue * semiFinalPoints + quarterValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (semiFinalBonusType.equals(api.ApiKeys.HEADSHOT_BONUS)) {
                            final var total = killValue * semiFinalPoints + headShotValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (semiFinalBonusType.equals(api.ApiKeys.BADGE_BONUS)) {
                            rewardViewHolder.totalText.setText(badge+"");
                        } else {
                            final var total = killValue * semiFinalPoints;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        }
                        break;

                    case 4:
                        int finalPoints = playerData.finalPoints;
                        String finalBonusType = playerData.finalBonusType;
                        if (finalBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = killValue * finalPoints + winValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (finalBonusType.equals(api.ApiKeys.LOSS_BONUS)) {
                            final var total = killValue * finalPoints + lossValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (finalBonusType.equals(api.ApiKeys.ASSIST_BONUS)) {
                            final var total = killValue * finalPoints + assistValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (finalBonusType.equals(api.ApiKeys.QUARTER_BONUS)) {
                            final var total = killValue * finalPoints + quarterValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (finalBonusType.equals(api.ApiKeys.HEADSHOT_BONUS)) {
                            final var total = killValue * finalPoints + headShotValue;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        } else if (finalBonusType.equals(api.ApiKeys.BADGE_BONUS)) {
                            rewardViewHolder.totalText.setText(badge+"");
                        } else {
                            final var total = killValue * finalPoints;
                            text.TextUtil.setNumber("", total, rewardViewHolder.totalText);
                        }
                        break;

                    default:
                        rewardViewHolder.amountText.setText("Unknown");
                }
            }
        }
    }
    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Builds a holder for this adapter's single row kind; each branch inflates its layout and
        // looks up every view the matching bind branch writes to.
        switch (viewType) {
            case 0:
                // Passing the parent with attachToRoot false lets the row take layout params from
                // the RecyclerView while leaving the attaching to the RecyclerView itself.
                var binding =
                        LayoutInflater.from(context).inflate(R.layout.item_match_tournament_listing, parent, false);
                var tempViewHolder = new MatchViewHolder(binding);
                // The holder fields are filled once here, so binds write without calling
                // findViewById again. An id missing from the layout leaves its field null, and the
                // first bind that uses it throws.
                tempViewHolder.leagueImage = binding.findViewById(R.id.isCampains);
                tempViewHolder.matchCard = binding.findViewById(R.id.itemMatchCard);
                tempViewHolder.titleText = binding.findViewById(R.id.card_title);
                tempViewHolder.matchNumberText = binding.findViewById(R.id.card_smallTitle);
                tempViewHolder.dateText = binding.findViewById(R.id.date);
                tempViewHolder.prizePoolText = binding.findViewById(R.id.price_txt);
                tempViewHolder.matchIdText = binding.findViewById(R.id.hash_txt);
                tempViewHolder.leaderboardText = binding.findViewById(R.id.leaderboard_Value);
                tempViewHolder.entryFeeText = binding.findViewById(R.id.Entry_Fee);
                tempViewHolder.hostNameText = binding.findViewById(R.id.host_Name);
                tempViewHolder.platformText = binding.findViewById(R.id.plateForm);
                tempViewHolder.timeModeText = binding.findViewById(R.id.time__mode);
                tempViewHolder.mapNameText = binding.findViewById(R.id.map_name);
                tempViewHolder.collapsedCard = binding.findViewById(R.id.collapsedLayout);
                tempViewHolder.openCard = binding.findViewById(R.id.open_layout);
                tempViewHolder.upperScroll = binding.findViewById(R.id.uperView);
                tempViewHolder.countdownText = binding.findViewById(R.id.count_Down);
                tempViewHolder.loadingBar = binding.findViewById(R.id.loading);
                tempViewHolder.lastText = binding.findViewById(R.id.last);
                tempViewHolder.buttonHolder = binding.findViewById(R.id.button_holder);
                tempViewHolder.interestSignUpText = binding.findViewById(R.id.interest_SignUp);
                tempViewHolder.statusLayout = binding.findViewById(R.id.statusLayout);
                tempViewHolder.joinButtonText = binding.findViewById(R.id.join_button);
                return tempViewHolder;
            case 1:
                var binding12 = LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false);
                var userViewHolder = new UserViewHolder(binding12);
                userViewHolder.rankText = binding12.findViewById(R.id.rank_txt);
                userViewHolder.usernameText = binding12.findViewById(R.id.username_txt);
                userViewHolder.scoreText = binding12.findViewById(R.id.Score_txt);
                return userViewHolder;
            case 2:
                var binding2 = LayoutInflater.from(context).inflate(R.layout.item_users, parent, false);
                var rankViewHolder = new RankViewHolder(binding2);
                rankViewHolder.positionText = binding2.findViewById(R.id.day_txt);
                rankViewHolder.leagueText = binding2.findViewById(R.id.card_title);
                rankViewHolder.dateText = binding2.findViewById(R.id.card_date);
                rankViewHolder.prizeText = binding2.findViewById(R.id.value_txt);
                rankViewHolder.rankText = binding2.findViewById(R.id.card_rank);
                // The kill count is written into the view with id joining_button.
                rankViewHolder.killText = binding2.findViewById(R.id.joining_button);

                return rankViewHolder;
            default:

                var binding3 = LayoutInflater.from(context).inflate(R.layout.item_reward_conveted, parent, false);
                var rewardViewHolder = new RewardViewHolder(binding3);
                rewardViewHolder.nameText = binding3.findViewById(R.id.username_txt);
                rewardViewHolder.amountText = binding3.findViewById(R.id.amount_txt);
                // prizeTypeText is the view looked up under back_arrow; bindPrizeStatus writes the
                // bonus label into it.
                rewardViewHolder.prizeTypeText = binding3.findViewById(R.id.back_arrow);
                rewardViewHolder.positionText = binding3.findViewById(R.id.item_number);
                rewardViewHolder.totalText = binding3.findViewById(R.id.value_txt);
                rewardViewHolder.statusImage = binding3.findViewById(R.id.hash_status);
                var rewardStatus = binding3.findViewById(R.id.reward_Status);
                return rewardViewHolder;
        }
    }
    /**
     * Writes the bonus-type label into the row's prizeTypeText for the six known types. An unknown
     * type leaves the label unchanged, and a null type throws on equals.
     */
    public void bindPrizeStatus(String bonusType, RewardViewHolder holder, PlayerData item) {
            if (bonusType.equals(api.ApiKeys.WIN_BONUS)) {
                holder.prizeTypeText.setText(api.ApiKeys.WIN_BONUS);
                int wins = Integer.parseInt(item.wins);
                int kills = Integer.parseInt(item.kills);
                // Only for WIN_BONUS does it also write to GiveRewardByAdmin's static statusText1,
                // statusText2 and statusText3, so those views must exist before a win-bonus row is
                // bound, or setText throws NullPointerException.
                switch (item.round) {
                    case 1:
                        GiveRewardByAdmin.statusText1.setText(item.zonalStatus);
                        int zonalPoints = item.zonalPoints;
                        // When called from onBindViewHolder, the passed bonus type is this round's
                        // type, so this check always holds there. statusText2 then gets kills *
                        // points + wins, for example 3 * 20 + 1 = 61.
                        if (item.zonalBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = kills * zonalPoints + wins;
                            text.TextUtil.setNumber("", total, GiveRewardByAdmin.statusText2);
                        }
                        // statusText3 shows the round's bare points, 20 in that example.
                        GiveRewardByAdmin.statusText3.setText(zonalPoints + "");
                        break;
                    case 2:
                        GiveRewardByAdmin.statusText1.setText(item.qualifierStatus);
                        int qualifierPoints = item.qualifierPoints;
                        if (item.qualifierBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = kills * qualifierPoints + wins;
                            text.TextUtil.setNumber("", total, GiveRewardByAdmin.statusText2);
                        }
                        GiveRewardByAdmin.statusText3.setText(qualifierPoints + "");
                        break;
                    case 3:
                        GiveRewardByAdmin.statusText1.setText(item.semiFinalStatus);
                        int semiFinalPoints = item.semiFinalPoints;
                        if (item.semiFinalBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = kills * semiFinalPoints + wins;
                            text.TextUtil.setNumber("", total, GiveRewardByAdmin.statusText2);
                        }
                        GiveRewardByAdmin.statusText3.setText(semiFinalPoints + "");
                        break;
                    case 4:
                        GiveRewardByAdmin.statusText1.setText(item.finalStatus);
                        int finalPoints = item.finalPoints;
                        if (item.finalBonusType.equals(api.ApiKeys.WIN_BONUS)) {
                            final var total = kills * finalPoints + wins;
                            text.TextUtil.setNumber("", total, GiveRewardByAdmin.statusText2);
                        }
                        GiveRewardByAdmin.statusText3.setText(finalPoints + "");
                        break;
                    default:
                        holder.amountText.setText("Unknown");
                }
            } else if (bonusType.equals(api.ApiKeys.LOSS_BONUS)) {
                // The remaining known types only set the label and touch no other view.
                holder.prizeTypeText.setText(api.ApiKeys.LOSS_BONUS);
            } else if (bonusType.equals(api.ApiKeys.ASSIST_BONUS)) {
                holder.prizeTypeText.setText(api.ApiKeys.ASSIST_BONUS);
            } else if (bonusType.equals(api.ApiKeys.QUARTER_BONUS)) {
                holder.prizeTypeText.setText(api.ApiKeys.QUARTER_BONUS);
            } else if (bonusType.equals(api.ApiKeys.HEADSHOT_BONUS)) {
                holder.prizeTypeText.setText(api.ApiKeys.HEADSHOT_BONUS);
            } else if (bonusType.equals(api.ApiKeys.BADGE_BONUS)) {
                holder.prizeTypeText.setText(api.ApiKeys.BADGE_BONUS);
            }
    }
}
