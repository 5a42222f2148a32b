/*
 * Tracks a timed event that the server drives: which mission runs, its quest and progress, five
 * stage-reward flags, scores and global rank rewards, all kept as saved children of this
 * DataGroup. fetchEvent either resumes a saved countdown through startEvent or sends a request.
 * The response is parsed only once onDataLoaded has set dataLoaded, and parseServerData then
 * refills ranks and rewards and calls startEvent with the time left. startEvent reads mission
 * settings from the static table that loadEventConfig builds, so that must run first. Scores are
 * posted through the LeaderboardManager. When the countdown ends, the global reward is marked for
 * checking, and checkGlobalReward asks a second endpoint for it after getting an account token.
 */
package com.zensarel.game.zombieage3.utils;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntArrayData;
import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.fw.data.fun.IntListData;
import com.zensarel.game.fw.data.fun.LongData;
import com.zensarel.game.fw.scene.BaseScene;
import com.zensarel.game.fw.utils.Counter;
import com.zensarel.game.fw.utils.DataConfig;
import com.zensarel.game.fw.utils.FileUtils;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.fw.utils.TimerManager;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.dataparse.EventData;
import com.zensarel.game.zombieage3.dataparse.IdLookup;
import com.zensarel.game.zombieage3.dataparse.ParseUtils;
import com.zensarel.game.zombieage3.dataparse.QuestDataParser;
import com.zensarel.game.zombieage3.datasaver.SavedQuestData;
import com.zensarel.game.zombieage3.quest.GameQuest;
import com.zensarel.game.zombieage3.quest.KillXZombiesQuest;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.scene.RewardPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.andengine.util.call.Callback;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventManager extends DataGroup {
	/**
	 * Child ids passed to addChild; each child of this group gets its own id.
	 */
	private static final int ID_COUNT_DOWN = 5;

	private static final int ID_CURRENT_EVENT = 0;
	private static final int ID_LAST_EVENT_END_TIME = 1;
	private static final int ID_QUEST_DATA = 2;
	private static final int ID_REWARD_FLAGS = 3;
	private static final int ID_QUESTS = 4;

	private static final int ID_GLOBAL_EVENT = 6;

	private static final int ID_EVENT_PLAY_TIME = 10;
	private static final int ID_GLOBAL_DATA = 11;
	private static final int ID_PLAYER_SCORE = 12;
	private static final int ID_GLOBAL_REWARD = 13;
	private static final int ID_RANK_TYPE = 14;
	private static final int ID_QUEST_SCORE = 15;

	// ================================================
	// CONST
	// ================================================

	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;

	// ================================================
	// DATA
	// ================================================

	private IntData currentEventId;
	private LongData lastEventEndTime;
	/**
	 * Not a saved child; loadEventData rebuilds it, and its progress is copied into questData at
	 * the start of a new event and in save.
	 */
	private GameQuest currentQuest;
	private SavedQuestData questData;
	private IntArrayData rewardFlags;
	/**
	 * Holds the mission settings, stage targets and stage rewards for the running event.
	 */
	private EventData quests;
	private CountDownTask countDownTask;

	// Global data
	private IntData globalEventId;
	private IntData eventPlayTime;
	private IntListData globalRanks;
	private DataGroup globalRewards;
	private IntData playerScore;
	private EventGlobalReward globalReward;
	private IntData rankType;
	private IntData questScore;

	/**
	 * Counts kills since the last resetEventScore; questScore keeps the highest value it has
	 * reached.
	 */
	private Counter playerScoreTracker;
	/**
	 * Holds the score snapshot taken in resetEventScore: quest progress, questScore, or -1.
	 */
	private Counter serverScoreTracker;

	/**
	 * Stops a second parse or fetch in one run; load clears it.
	 */
	private boolean fetchedFromServer;
	private boolean dataLoaded;
	/**
	 * The server response is applied only when both this and dataLoaded are set, so whichever
	 * arrives second triggers parseServerData.
	 */
	private String serverJson;
	private LeaderboardManager leaderboard;

	private ServerRequest fetchEventTask;
	private ServerRequest fetchRewardTask;

	// ================================================
	// EVENT CONFIG
	// ================================================

	private static Hashtable<Integer, EventConfig> eventMissions;

	// ================================================
	// CONSTRUCTOR
	// ================================================

	public EventManager(int id, String eventServerUrl, String rewardServerUrl, String serverLeaderboard, String localLeaderboard) {
		super(id);
		currentEventId = addChild(new IntData(ID_CURRENT_EVENT));
		lastEventEndTime = addChild(new LongData(ID_LAST_EVENT_END_TIME));
		questData = addChild(new SavedQuestData(ID_QUEST_DATA));
		{
			// One flag per stage: claimStageReward writes 1 and isRewardClaimed treats any value
			// above 0 as claimed.
			rewardFlags = addChild(new IntArrayData(ID_REWARD_FLAGS, 0));
			for (int i = 0; i < 5; i++) {
				rewardFlags.addItem(i);
			}
		}
		quests = addChild(new EventData(ID_QUESTS, 5));
		{
			countDownTask = addChild(new CountDownTask(ID_COUNT_DOWN));
		}
		{
			// Stays -1 until a server response sets the event id.
			globalEventId = addChild(new IntData(ID_GLOBAL_EVENT, -1));
			eventPlayTime = addChild(new IntData(ID_EVENT_PLAY_TIME));
			// Nested group: child 0 holds the rank thresholds and child 1 holds one RewardGroup
			// per rank tier, matched by position.
			DataGroup globalData = addChild(new DataGroup(ID_GLOBAL_DATA));
			{
				globalRanks = globalData.addChild(new IntListData(0));
				globalRewards = globalData.addChild(new DataGroup(1));
			}
			playerScore = addChild(new IntData(ID_PLAYER_SCORE));
			globalReward = addChild(new EventGlobalReward(ID_GLOBAL_REWARD));
			rankType = addChild(new IntData(ID_RANK_TYPE));
			questScore = addChild(new IntData(ID_QUEST_SCORE));
		}

		playerScoreTracker = new Counter();
		serverScoreTracker = new Counter();

		// Server data
		fetchedFromServer = false;
		dataLoaded = false;
		serverJson = null;

		// Leaderboard
		leaderboard = new LeaderboardManager(this, serverLeaderboard, localLeaderboard);

		// If saved data is not loaded yet, the response is only stored, and onDataLoaded parses it
		// later.
		fetchEventTask = ServerRequest.create(new Callback<String>() {

			@Override
			public void onCallback(String json) {
				serverJson = json;
				Logger.log("GameEvent::fetchEvent() - json = ", json);

				if (dataLoaded) {
					parseServerData();
				}

			}
		}, eventServerUrl).setAsync(true);

		// A claimed value of 1 returns the old rank, score and rewards for the pending event. A
		// value of 2 only marks the reward as claimed, and any other value is ignored.
		fetchRewardTask = ServerRequest.create(new Callback<String>() {

			@Override
			public void onCallback(String data) {
				if (data != null) {
					try {
						JSONObject rewardJson = new JSONObject(data);

						String code = rewardJson.getString("code");

						// success code = 0
						if (ServerResponses.isSuccess(code)) {
							JSONObject result = rewardJson.getJSONObject("result");
							int claimed = result.getInt("claimed");
							switch (claimed) {
							case 1:
								globalReward.setRank(result.getInt("oldRank"));
								globalReward.setScore(result.getInt("oldScore"));
								applyServerRewards(globalReward.getRewards(), result.getJSONArray("oldRewards"));

								// An empty reward list ends this check at once and starts the next
								// check; otherwise the rewards wait for checkEventReward to grant
								// them.
								if (!globalReward.getRewards().hasPositiveEntry()) {
									globalReward.finishCheck();
									globalReward.commit();

									checkGlobalReward();
								}
								break;
							case 2:
								globalReward.markClaimed();
								break;
							default:
								break;
							}
						}

					} catch (Exception e) {
						if (AppSettings.Debug.isEnabled()) {
							e.printStackTrace();
						}
					}
				}
			}
		}, rewardServerUrl).setAsync(true);

		countDownTask.setListener(new CountDownTask.Listener() {

			@Override
			public void onCountDown(CountDownTask task, long time) {
				// Records which event the pending global reward belongs to, so checkGlobalReward
				// can ask for it later.
				globalReward.markNeedCheck(globalEventId.getValue());
				// An event resumed from saved data (nothing fetched in this run, as after a restart):
				// the next event is asked for now, as the start does when no time remains.
				if (serverJson == null) {
					fetchedFromServer = false;
					fetchEvent();
				}
			}
		});
	}

	// ================================================
	// OTHERS
	// ================================================

	@Override
	protected void register() {
		super.register();

		// Also adds the countdown to the game-wide list of countdowns kept by the GameData
		// manager.
		GameData.getInstance().getManager().getCountDowns().add(countDownTask);
	}

	private boolean isCountDownRunning() {
		return countDownTask.isRunning();
	}

	public static boolean isSpecialEventId(int eventId) {
		if (eventId == 101 || eventId == 100 || eventId == 104 || eventId == 102
				|| eventId == 105) {
			return true;
		}
		return false;
	}

	private boolean isQuestEvent() {
		// A current quest with id 44 changes scoring, so scores come from quest progress instead
		// of playerScore or questScore.
		return currentQuest != null && currentQuest.getId() == 44;
	}

	/**
	 * With createQuest true, a fresh quest is built from the mission's settings. With false, the
	 * settings already restored in quests are reused and the saved progress is applied.
	 */
	private void loadEventData(int eventId, boolean createQuest) {
		if (createQuest) {
			EventConfig config = eventMissions.get(eventId);
			if (config != null) {
				quests.setConfig(config);
			} else {
				// mission is not configured, fall back to mission 0
				quests.setConfig(eventMissions.get(0));
			}
		}

		if (quests != null) {
			Logger.log("GameEventManager::loadEventData() createQuest", quests.getQuestId(), quests.getRequestId());
			currentQuest = QuestDataParser.createQuest(quests.getQuestId(), quests.getRequestId());
			if (currentQuest != null) {
				// The group id is 0 for quest 44 and 1 for any other quest.
				currentQuest.setGroupId(currentQuest.getId() == 44 ? 0 : 1);
				// getQuestTarget returns 0 while currentQuest is null, so the target is read only
				// after the quest is assigned; index 4 is the fifth stage.
				currentQuest.setTarget(getQuestTarget(4));
				if (currentQuest == null) {
					Logger.log("GameEventManager::loadEventData() nullQuest");
					return;
				}

				// restore saved progress when continuing an event
				if (!createQuest) {
					currentQuest.load(questData);
				}

				Logger.log("GameEventManager::loadEventData() mQuest", currentQuest.getProgress(),
						currentQuest.getTarget());
			}
		}
	}

	/**
	 * The first line of events.txt is a header that maps column names to indexes, and the columns
	 * id, questId, requestId and requestQuantity are looked up by name. Empty rows and rows whose
	 * id is not an integer are skipped, and a repeated id replaces the earlier entry. For example,
	 * the header "id\tquestId\trequestId\trequestQuantity" maps id to 0, and a row starting with
	 * "3" is stored under key 3.
	 */
	public static void loadEventConfig() {
		eventMissions = new Hashtable<Integer, EventConfig>();
		Array<String> lines = FileUtils.readLines(RGame.getContext(), "events.txt", DataConfig.getInstance().getKey());
		final int rows = lines.size;
		EventConfig config;
		String row;
		String[] columns;
		int index;
		Hashtable<String, Integer> map = new Hashtable<String, Integer>();
		Integer parsed;

		int questId;
		int requestId;
		int[] reward;

		IdLookup lookup = IdLookup.getInstance();

		row = lines.get(0);
		columns = row.split("\t");
		for (int i = 0; i < columns.length; i++) {
			map.put(columns[i], i);
		}

		for (int i = 1; i < rows; i++) {
			row = lines.get(i);// get row
			if (row.length() > 0) {
				columns = row.split("\t");// split to columns
				if (columns.length > 0) {

					parsed = ParseUtils.parseInteger(columns[map.get("id")]);
					if (parsed == null) {
						continue;
					}
					index = parsed;

					// get quest id
					questId = lookup.getId(columns[map.get("questId")]);

					// get request id
					parsed = ParseUtils.parseInteger(columns[map.get("requestId")]);
					// A requestId column that is not an integer is treated as a name and resolved
					// through IdLookup, the same way questId always is.
					if (parsed == null) {
						// try to decode name
						requestId = lookup.getId(columns[map.get("requestId")]);
					} else {
						requestId = parsed;
					}

					reward = ParseUtils.parseIntArray(columns[map.get("requestQuantity")], 1.0F);

					config = EventConfig.create(questId, requestId, reward);

					eventMissions.put(index, config);
				}
			}
		}
	}

	private void parseServerData() {
		// Runs at most once per run; a successful parse also sets the flag again further down.
		if (fetchedFromServer)
			return;

		if (serverJson != null)
			fetchedFromServer = true;
		try {
			JSONObject eventJson = new JSONObject(serverJson);
			String code = eventJson.getString("code");
			if (ServerResponses.isSuccess(code)) {
				JSONObject result = eventJson.getJSONObject("result");

				int eventId = result.getInt("event_id");
				long endTime = TimeUtils.parseTime(result.getString("end_time"));
				int level = result.getInt("mission_id");

				Logger.log("GameEventManager::parserDataFromServer() eventId", eventId, "missionId", level,
						"mCurrentGlobalRank", getGlobalRank());
				// Ranks and rewards are replaced only when the response carries a positive end
				// time.
				if (endTime > 0) {
					JSONArray rewards = result.getJSONArray("rewards");
					{// ranks and reward
						// reset rewards
						globalRanks.clear();
						RewardGroup rewardGroup;
						int groupSize = globalRewards.getChildCount();
						for (int i = 0; i < groupSize; i++) {
							rewardGroup = globalRewards.getChild(i, RewardGroup.class);
							rewardGroup.resetAll();
						}

						// ranks
						JSONArray ranks = result.getJSONArray("ranks");
						for (int i = 0, size = ranks.length(); i < size; i++) {
							globalRanks.add(ranks.getInt(i));
						}

						// rewards
						for (int i = 0, size = rewards.length(); i < size; i++) {
							// Existing tiers are reused by position; extra tiers are created with
							// five zero-coin entries, the same shape that load pads with.
							if (i < globalRewards.getChildCount()) {
								rewardGroup = globalRewards.getChild(i, RewardGroup.class);
							} else {
								rewardGroup = new RewardGroup(globalRewards.getChildCount());
								for (int j = 0; j < 5; j++) {
									rewardGroup.addCoins(0);
								}
								rewardGroup = globalRewards.addChild(rewardGroup);
							}

							applyServerRewards(rewardGroup, rewards.getJSONArray(i));
						}

						Logger.log("GameEventManager::parserDataFromServer() mGlobalReward", globalRewards.getChildCount());
					}

					globalEventId.setValue(eventId);
					rankType.setValue(result.getInt("rank_type"));

					long currentTime = GameData.getInstance().getServerTime();

					fetchedFromServer = true;

					// Without a known server time the event id and rank type are still stored, but
					// no event starts in this run because the fetched flag is already set.
					if (currentTime <= 0)
						return;

					// The time left is the end time minus the server time. For example, an end of
					// 1,000,000 and a current time of 400,000 give 600,000 ms.
					startEvent(level, endTime - currentTime, endTime, true);

				}
			}
		} catch (Exception e) {
			if (AppSettings.Debug.isEnabled()) {
				e.printStackTrace();
			}

			canStartEvent();
		}

	}

	/**
	 * Entries are filled in order, skipping any with a quantity of 0 or less. Existing entries are
	 * overwritten by position and extra ones are appended. For example, quantities [5, 0, 2] in a
	 * group with one entry overwrite entry 0, skip the second and append entry 1.
	 */
	private void applyServerRewards(RewardGroup rewardGroup, JSONArray rewards) {
		rewardGroup.resetAll();

		int groupSize = rewardGroup.getChildCount();
		int counter = 0;

		RewardEntry rewardEntry;
		int type, quantity, itemId;

		for (int i = 0, size = rewards.length(); i < size; i++) {
			try {
				JSONObject reward = rewards.getJSONObject(i);

				type = reward.getInt("type");
				quantity = reward.getInt("quantity");
				if (quantity <= 0)// skip rewards without quantity
					continue;

				itemId = reward.getInt("id");

				if (counter < groupSize) {
					rewardGroup.getEntry(counter).set(type, itemId, quantity);
				} else {
					rewardEntry = RewardEntry.create(counter, type, itemId, quantity);
					rewardGroup.addEntry(rewardEntry);
				}

				counter++;
			} catch (Exception e) {
				if (AppSettings.Debug.isEnabled())
					e.printStackTrace();
				// A malformed item ends the loop; the entries already written stay in place.
				return;
			}
		}
	}

	private void startEvent(int missionId, long millisDuration, long endTime, boolean newQuest) {
		// A mission that the local events table does not list is never started.
		boolean isEventExistInData = eventMissions.get(missionId) != null;
		Logger.log("GameEventManager::startEvent() isEventExistInData", isEventExistInData,
				"missionId", missionId, "endTime", endTime, "newQuest", newQuest, "millisDuration", millisDuration);
		if (!isEventExistInData) {// mission is not in the local data
			canStartEvent();
			return;
		}

		if (endTime > 0 && millisDuration > 0) {
			fetchedFromServer = true;

			Logger.log("GameEventManager::startEvent() missionId", missionId, "endTime", endTime, "newQuest", newQuest);
			// A resumed event keeps its saved end time in place of the value passed in.
			if (newQuest) {
				lastEventEndTime.setValue(endTime);
			} else {
				endTime = lastEventEndTime.getValue();
			}

			// Converts to whole seconds, so 1,500 ms becomes 1 and anything under 1,000 ms becomes
			// 0 and does not start the event.
			long remainSeconds = (long) (millisDuration / 1000F);

			Logger.log("GameEventManager::startEvent() remainSeconds", remainSeconds);

			if (remainSeconds <= 0) {
				canStartEvent();
				return;
			}

			loadEventData(missionId, newQuest);

			if (quests == null)
				return;

			TimerManager timer = TimerManager.getInstance();

			// Only a new event re-initialises the countdown; a resumed one keeps its restored
			// state and is just handed back to the timer.
			if (newQuest) {
				countDownTask.init(remainSeconds, GameData.getInstance().getServerTime(), TimerManager.getTime());
			}
			timer.addTask(countDownTask, true);

			// A new event clears the stored quest progress, the stage flags and all scores, then
			// commits once before the leaderboard and reminder are reset.
			if (newQuest) {
				// set server data
				currentEventId.setValue(missionId);
				lastEventEndTime.setValue(endTime);
				// set tracking quest data
				questData.store(currentQuest);
				// reset stage reward flags
				for (int i = 0; i < 5; i++) {
					rewardFlags.setValue(i, 0);
				}
				// reset leaderboard and event play time
				eventPlayTime.setValue(0);
				playerScore.setValue(0);
				questScore.setValue(0);
				commit();
				leaderboard.reset();
				EventReminder.schedule(millisDuration);
				playerScoreTracker.set(0);

			} else {
				// A resumed event posts its current score and then refreshes the leaderboard.
				fetchLeaderboard(false);
			}

			leaderboard.setRankType(rankType.getValue());
			leaderboard.setQuestEvent(currentQuest.getId() == 44);
		}
	}

	private int getCurrentScore() {
		if (isQuestEvent()) {
			return currentQuest.getProgress();
		} else {
			// Rank type 0 ranks by playerScore, the total kills in the event; any other type ranks
			// by questScore, the best single run.
			return (rankType.getValue() == 0 ? playerScore : questScore).getValue();
		}
	}

	public int getServerScore() {
		return serverScoreTracker.get();
	}

	// =======================================
	// GETTERS
	// =======================================

	public CountDownTask getCountDownTask() {
		return countDownTask;
	}

	public IntListData getGlobalRanks() {
		return globalRanks;
	}

	public DataGroup getGlobalRewards() {
		return globalRewards;
	}

	public EventData getQuests() {
		return quests;
	}

	public long getGlobalRank() {
		return leaderboard.getRank();
	}

	public int getCurrentEventId() {
		return globalEventId.getValue();
	}

	public boolean isScorePosted() {
		return leaderboard.isPosted();
	}

	/**
	 * Scans from the highest stage down and returns the position after the highest stage reached.
	 * For example, with stages 0 and 1 reached it returns 2, and with none reached it returns 0.
	 */
	public int getNextStage() {
		EventData rewards = getQuests();
		if (rewards != null) {
			for (int i = rewards.getStageCount() - 1; i >= 0; i--) {
				if (isStageReached(i)) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	public boolean isRewardClaimed(int index) {
		// index must address one of the five flags created in the constructor.
		return rewardFlags.getChild(index, IntData.class).getValue() > 0;
	}

	public int getPendingRewardCount() {
		int count = 0;
		EventData rewards = getQuests();
		if (rewards != null) {
			for (int i = 0, size = rewards.getStageCount(); i < size; i++) {
				if (isStageReached(i) && !isRewardClaimed(i)) {
					count++;
				}
			}
		}
		return count;
	}

	public int getQuestTarget(int index) {
		if (currentQuest != null) {
			EventData quests = getQuests();
			if (quests != null) {
				return quests.getTarget(index);
			}
		}
		return 0;
	}

	public GameQuest getCurrentQuest() {
		return currentQuest;
	}

	// ================================================
	// MAIN LOGIC
	// ================================================

	@Override
	public void load() {
		Logger.log("GameEventManager::load()");
		// Cleared so that this run may fetch and parse the server event again.
		fetchedFromServer = false;

		super.load();

		Logger.log("GameEventManager::load() lastEventEndTime", lastEventEndTime.getValue(), "remainTime",
				countDownTask.getRemainTime());

		// check globalRewards is compatible with globalRanks
		{
			RewardGroup group;
			int size = globalRanks.size();
			for (int i = globalRewards.getChildCount(); i < size; i++) {
				group = new RewardGroup(i);
				for (int j = 0; j < 5; j++) {
					group.addCoins(0);
				}
				globalRewards.addChild(group);
			}
			globalRewards.load();
		}

		// Rebuilds the quest for the saved mission and applies its saved progress.
		loadEventData(currentEventId.getValue(), false);
	}

	public int getDisplayScore() {
		// A quest event shows the player's credits. Rank type 1 shows the current run's kills, and
		// any other type shows the total kills.
		return isQuestEvent() ? GameData.getInstance().getCredits()
				: (rankType.getValue() == 1 ? playerScoreTracker.get() : playerScore.getValue());
	}

	public void showProgressReward(BaseScene scene) {
		EventData quests = getQuests();
		if (quests != null) {
			int stageCount = quests.getStageCount();

			// Claims and shows only the first stage that is reached but unclaimed; later stages
			// wait for another call.
			for (int i = 0; i < stageCount; i++) {
				if (isStageReached(i) && !isRewardClaimed(i)) {
					RewardGroup rewardGroup = claimStageReward(i);
					QuestHelper.onStageRewardClaimed(getCurrentEventId(), i + 1);
					SceneManager.getScene(RewardPopup.class).setData(rewardGroup, RES.event_progress_reward,
							StringUtils.format(RES.event_target_complete, GameTextUtils.toOrdinal(i + 1),
									getCurrentQuest().getId() == 44
											? getCurrentQuest().getNameForTarget(getQuestTarget(i))
											: getCurrentQuest().getDescriptionForTarget(getQuestTarget(i))))
							.show(scene);
					break;
				}
			}
		}
	}

	public void checkGlobalReward() {
		// Checks only when a reward is pending and it belongs to another event, or when this
		// event's countdown has stopped.
		boolean willCheck = globalReward.isNeedCheck()
				&& (globalReward.getEventId() != getCurrentEventId() || !isCountDownRunning());

		Logger.log("GameEventManager::checkEventReward() willCheck", willCheck, "mEventGlobalReward.isNeedCheck()",
				globalReward.isNeedCheck());

		if (willCheck) {

			GameData.getInstance().getAccount().requestToken(new Callback<String>() {
				@Override
				public void onCallback(String json) {
					// A null token ends the check without sending a request.
					if (json != null) {
						int eventId = globalReward.getEventId();
						int type = globalReward.getRankType();
						fetchRewardTask.send(ServerResponses.buildRewardRequest(json, eventId, type));
					}
				}
			}, false);
		}
	}

	public void checkEventReward(BaseScene scene, boolean forceCheck) {

		RewardGroup rewards = globalReward.getRewards();
		// forceCheck with no rewards on hand only asks the server again.
		boolean check = rewards.hasPositiveEntry() || forceCheck;

		Logger.log("GameEventManager::postEventScore() checkEventReward() check", check);
		if (check) {
			if (rewards.hasPositiveEntry()) {
				if (globalReward.canClaim()) {
					// The check is finished and committed before the rewards are granted.
					globalReward.finishCheck();
					globalReward.commit();

					Tracker.Rewards.onRewardClaimed(rewards);
					GameData.getInstance().claimRewards(rewards.getEntries(), true);
					SceneManager.getScene(RewardPopup.class).setData(rewards, RES.event_complete_header,
							StringUtils.format(RES.event_complete_message,
									GameTextUtils.toOrdinal(globalReward.getRank()),
									globalReward.getScore())).show(scene);

				}

				// Cleared even when canClaim refused, and then the server is asked again.
				rewards.resetAll();

				checkGlobalReward();
			} else {
				checkGlobalReward();
			}

		}
	}

	public <T extends GameQuest> boolean onQuestProgress(Class<T> clz, int progress) {
		// Kills count toward the totals even when no event is running. questScore keeps the
		// highest tracker value; for example, with questScore at 30, a tracker of 31 raises it to
		// 31.
		if (clz == KillXZombiesQuest.class) {
			playerScore.add(1);

			playerScoreTracker.add(1);
			if (playerScoreTracker.get() > questScore.getValue()) {
				questScore.setValue(playerScoreTracker.get());
			}
		}

		if (!isCountDownRunning())
			return false;

		// The class must match exactly. A finished quest still receives progress, but only
		// unfinished quests can report true.
		if (currentQuest != null && currentQuest.getClass() == clz) {
			if (!currentQuest.isFinished()) {
				return currentQuest.addProgress(progress);
			}
			currentQuest.addProgress(progress);
			return false;
		}

		return false;
	}

	public boolean canStartEvent() {
		// With no quest an event can always start; with an unknown server time it never can.
		if (currentQuest == null)
			return true;
		long endTime = lastEventEndTime.getValue();
		long currentTime = GameData.getInstance().getServerTime();
		if (currentTime <= 0)
			return false;
		boolean result = true;
		if (endTime > 0) {
			long wasted = currentTime - endTime;
			// A start is blocked while the end time is still ahead, and for 86,400,000 ms (24 h)
			// after it while the countdown still runs or this event's reward is unchecked. For
			// example, an event that ended two hours ago, whose reward is checked and whose
			// countdown has stopped, allows a start.
			if (wasted < 0 || (wasted < 86400000L)//
					&& (isCountDownRunning() || !globalReward.isChecked(getCurrentEventId()))) {
				result = false;
			}
		}
		return result;
	}

	public RewardGroup claimStageReward(int index) {
		// The flag is committed before the rewards are granted.
		rewardFlags.setValue(index, 1);
		rewardFlags.commit();
		RewardGroup rewardGroup = getQuests().getStageReward(index);
		GameData.getInstance().claimRewards(rewardGroup.getEntries(), true);
		return rewardGroup;
	}

	public void fetchEvent() {
		if (fetchedFromServer)
			return;

		long endTime = lastEventEndTime.getValue();
		long remainTime = countDownTask.getRemainTime();
		Logger.log("GameEventManager::fetchEvent() lastEventEndTime", endTime, "remainTime", remainTime);

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh-mm-ss");
		Date date = new Date(endTime);

		Logger.log("GameEventManager::fetchEvent() lastEventEndTime", sdf.format(date), "remainTime", remainTime);
		// A saved countdown with time left resumes the saved mission. Otherwise a stored response
		// is parsed if saved data is loaded, and with no stored response a new request is sent.
		if (remainTime > 0) {
			Logger.log("GameEventManager::fetchEvent() loadOldEvent mCountDownTask.isRunning()", countDownTask.isRunning());
			startEvent(currentEventId.getValue(), remainTime, endTime, false);
		} else {
			if (serverJson != null) {
				if (dataLoaded)
					parseServerData();
			} else {
				fetchEventTask.send(null);
			}
		}
	}

	public LeaderboardManager fetchLeaderboard(final boolean autoSignIn) {
		boolean isSignIn = ((MainActivity)RGame.getContext()).isSignedIn();
		Logger.log("GameEventManager::fetchLeaderboard() mCurrentEventId.getValue()", globalEventId.getValue(), "autoSignIn",
				autoSignIn, "isSignIn", isSignIn);

		// The score is posted first and the leaderboard is fetched in the callback, so the fetch
		// runs after the post.
		postScore(new Callback<Void>() {

			@Override
			public void onCallback(Void result) {

				Logger.log("GameEventManager::fetchLeaderboard() postScoreCallback", globalEventId.getValue(), autoSignIn);
				leaderboard.fetch(globalEventId.getValue(), autoSignIn);
			}
		}, autoSignIn);

		return leaderboard;
	}

	@Override
	public void save() {
		// store quest progress
		if (currentQuest != null) {
			questData.store(currentQuest);
		}

		if (currentQuest != null) {
			Logger.log("GameEventManager::save() mQuest", currentQuest.getProgress(), currentQuest.getTarget());
		}
		Logger.log("GameEventManager::save() mQuestData", questData.getProgress(), questData.isFinished());
		super.save();
	}

	protected void resetEventScore() {
		// Counts one more play and starts a new run count for the kill tracker.
		eventPlayTime.add(1);
		eventPlayTime.commit();

		playerScoreTracker.set(0);
		serverScoreTracker.set(isQuestEvent() ? currentQuest.getProgress()
				: rankType.getValue() == 1 ? questScore.getValue() : -1);
	}

	public void postScore(Callback<Void> callback, boolean localpost) {
		Logger.log("GameEventManager::postEventScore() hasEventRunning()", isCountDownRunning(), "postScoreCallback != null",
				callback != null);
		if (isCountDownRunning()) {
			boolean isUseQuestProgress = isQuestEvent();

			// The score is chosen the same way as in getCurrentScore. Only a positive score is
			// posted, along with a "playerId;level" string.
			int score = isUseQuestProgress ? currentQuest.getProgress()
					: (rankType.getValue() == 0 ? playerScore : questScore).getValue();

			Logger.log("GameEventManager::postEventScore() score", score, "isUseQuestProgress " + isUseQuestProgress);

			if (score > 0) {
				String backupData = StringUtils.format("%s;%d", GameData.getInstance().getPlayerId(),
						GameData.getInstance().getPlayerLevel());
				leaderboard.postScore(getCurrentEventId(), score, eventPlayTime.getValue(), callback, localpost, backupData);
			} else {
				// When nothing is posted, the callback runs at once so callers like
				// fetchLeaderboard still go on.
				if (callback != null) {
					callback.onCallback(null);
				}
			}
		} else {
			if (callback != null) {
				callback.onCallback(null);
			}
		}
	}

	public void updateServerScore(int score, int eventPlayTime) {
		int currentScore = getCurrentScore();

		Logger.log("GameEventManager::updateServerScoreInfo()#0 currentScore", currentScore, "serverScore", score,
				"serverPlayTime", eventPlayTime);
		// Local values are only ever raised, and only when the server score is higher. The play
		// time is then taken from the server and everything is committed; for example, local 10
		// against server 15 gives 15.
		if (currentScore < score) {
			if (isQuestEvent()) {
				if (currentQuest.getProgress() < score) {
					currentQuest.setProgressAndCheck(score);
				}
			} else {
				// update player world data
				if (rankType.getValue() == 0) {
					if (playerScore.getValue() < score) {
						playerScore.setValue(score);
					}
				} else {
					if (questScore.getValue() < score) {
						questScore.setValue(score);
					}
				}

			}

			this.eventPlayTime.setValue(eventPlayTime);
			commit();
		}

		Logger.log("GameEventManager::updateServerScoreInfo()#1 currentScore", getCurrentScore(), "mEventPlayTime",
				this.eventPlayTime.getValue());
	}

	public boolean isStageReached(int index) {
		// Always false while there is no current quest.
		if (currentQuest != null) {
			EventData rewards = getQuests();
			if (rewards != null) {
				return rewards.isStageReached(currentQuest.getProgress(), index);
			}
		}
		return false;
	}

	public void onDataLoaded() {
		Logger.log("GameEventManager::onDataLoadedFinished() mDataFetchedFromServer", serverJson, "mFetched", fetchedFromServer);
		dataLoaded = true;
		// Parses a response that came before the data finished loading; otherwise the fetch
		// callback parses it when it arrives.
		parseServerData();
	}

}
