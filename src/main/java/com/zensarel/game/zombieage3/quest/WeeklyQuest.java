package com.zensarel.game.zombieage3.quest;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.data.ItemGroup;
import com.zensarel.game.zombieage3.dataparse.QuestDataParser;
import com.zensarel.game.zombieage3.dataparse.ParseUtils;
import com.zensarel.game.zombieage3.utils.WeekInfo;

/**
 * The week's goals (weekly_goals.txt) and the seven milestones of points (weekly_milestones.txt).
 * A finished goal is claimed once for its reward and points; each milestone reached puts its
 * reward in the pending group until the reward dialog grants it (a new week keeps it). A new week
 * from the server restarts the goals and clears the points and claims.
 */
public class WeeklyQuest extends DataGroup
{
	public interface WeeklyQuestListener
	{
		void onWeeklyQuestChanged();
	}

	public static final int GOAL_IN_PROGRESS = 0;
	public static final int GOAL_CLAIMABLE = 1;
	public static final int GOAL_CLAIMED = 2;
	public static final int MILESTONES = 7;

	private final IntData weekId = addChild(new IntData(0));
	private final IntData points = addChild(new IntData(1));
	/** Bit i: goal i claimed. */
	private final IntData claimed = addChild(new IntData(2));
	/** One slot per milestone, zero once granted. */
	private final RewardGroup pending = addChild(new RewardGroup(3));
	private final ItemGroup goalGroup = addChild(new ItemGroup(4, "weekly_goals"));
	private final Array<GameQuest> goals = new Array<GameQuest>();
	private final IntArray goalPoints = new IntArray();
	private final int[] milestones = new int[MILESTONES];
	private final Array<RewardEntry> milestoneRewards = new Array<RewardEntry>();
	private final Array<WeeklyQuestListener> listeners = new Array<WeeklyQuestListener>();

	public WeeklyQuest(int id)
	{
		super(id);
		Array<String[]> rows = ParseUtils.readTable(RGame.getContext(), "weekly_milestones.txt", "points", "reward");
		for (int i = 0; i < MILESTONES; i++)
		{
			milestones[i] = Integer.parseInt(rows.get(i)[0]);
			int[] v = ParseUtils.parseIntArray(rows.get(i)[1], 1f);
			milestoneRewards.add(RewardEntry.create(i, v[0], v[1], v[2]));
			pending.addChild(RewardEntry.createCoin(i, 0));
		}
	}

	/** Makes the goals on the first load (their names need the loaded game), then loads them. */
	@Override
	public void load()
	{
		if (goals.size == 0)
		{
			readGoals();
		}
		super.load();
	}

	private void readGoals()
	{
		for (String[] row : ParseUtils.readTable(RGame.getContext(), "weekly_goals.txt", "quest", "request", "target", "points", "reward"))
		{
			GameQuest goal = QuestDataParser.createQuest(QuestDataParser.idOf(row[0]), QuestDataParser.idOf(row[1]));
			if (goal != null)
			{
				goal.setTarget(Integer.parseInt(row[2]));
				for (String e : row[4].split(";"))
				{
					int[] v = ParseUtils.parseIntArray(e, 1f);
					goal.getReward().addReward(v[0], v[1], v[2]);
				}
				goalGroup.addItem(goal);
				goalGroup.addChild(goal);
				goals.add(goal);
				goalPoints.add(Integer.parseInt(row[3]));
			}
		}
	}

	/** The week from the server: a week other than the saved one restarts the goals. */
	public void setWeek(WeekInfo week)
	{
		if (week.getId() != weekId.getValue())
		{
			weekId.setValue(week.getId());
			points.setValue(0);
			claimed.setValue(0);
			for (GameQuest goal : goals)
			{
				goal.restart();
			}
			save();
		}
		for (WeeklyQuestListener l : listeners)
		{
			l.onWeeklyQuestChanged();
		}
	}

	public void addListener(WeeklyQuestListener listener)
	{
		if (!listeners.contains(listener, true))
		{
			listeners.add(listener);
		}
	}

	public Array<GameQuest> getGoals()
	{
		return goals;
	}

	public int getGoalCount()
	{
		return goals.size;
	}

	public GameQuest getGoal(int idx)
	{
		return idx >= 0 && idx < goals.size ? goals.get(idx) : null;
	}

	public int getGoalPoints(GameQuest goal)
	{
		int i = goals.indexOf(goal, true);
		return i < 0 ? 0 : goalPoints.get(i);
	}

	public int getGoalState(GameQuest goal)
	{
		int i = goals.indexOf(goal, true);
		if (i >= 0 && (claimed.getValue() & 1 << i) != 0)
		{
			return GOAL_CLAIMED;
		}
		return goal != null && goal.isFinished() ? GOAL_CLAIMABLE : GOAL_IN_PROGRESS;
	}

	/**
	 * Pays a finished, unclaimed goal's reward times multiplier and adds its points; milestones
	 * passed put their rewards in the pending group. Returns false (nothing paid) otherwise.
	 */
	public boolean claimGoal(GameQuest goal, int multiplier)
	{
		if (getGoalState(goal) != GOAL_CLAIMABLE)
		{
			return false;
		}
		int i = goals.indexOf(goal, true);
		claimed.setValue(claimed.getValue() | 1 << i);
		Array<RewardEntry> paid = new Array<RewardEntry>();
		for (RewardEntry e : goal.getReward().getEntries())
		{
			paid.add(RewardEntry.create(e.getId(), e.getType(), e.getAmount(), e.getCount() * multiplier));
		}
		int before = points.getValue();
		points.add(goalPoints.get(i));
		for (int m = 0; m < MILESTONES; m++)
		{
			if (before < milestones[m] && points.getValue() >= milestones[m])
			{
				pending.getEntry(m).copyFrom(milestoneRewards.get(m));
			}
		}
		save();
		GameData.getInstance().claimRewards(paid, true);
		return true;
	}

	/** The rewards of the milestones reached and not granted yet (slots of zero otherwise). */
	public RewardGroup getPendingReward()
	{
		return pending;
	}

	public Array<RewardEntry> getMilestoneRewards()
	{
		return milestoneRewards;
	}

	public int[] getMilestones()
	{
		return milestones;
	}

	/** The number of milestones reached, which is also the index of the next one. */
	public int getMilestoneIndex()
	{
		int n = 0;
		while (n < MILESTONES && points.getValue() >= milestones[n])
		{
			n++;
		}
		return n;
	}

	public int getPoints()
	{
		return points.getValue();
	}

	/** 0 to 1, the milestones evenly spaced: milestone i at (i + 1) / 7. */
	public float getProgress()
	{
		int n = getMilestoneIndex();
		if (n >= MILESTONES)
		{
			return 1f;
		}
		int from = n == 0 ? 0 : milestones[n - 1];
		return (n + (points.getValue() - from) / (float) (milestones[n] - from)) / MILESTONES;
	}

	/** The points and the next milestone (the last one once all are reached): "30/40". */
	public String getProgressText()
	{
		return points.getValue() + "/" + milestones[Math.min(getMilestoneIndex(), MILESTONES - 1)];
	}

	/** The day of the week, 0 to 6. */
	public int getDayIndex()
	{
		WeekInfo week = GameData.getInstance().getDataSaver().getServerData().getWeekInfo();
		return week == null ? 0 : week.getDayIndex();
	}
}
