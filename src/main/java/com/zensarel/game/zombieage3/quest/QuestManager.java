/*
 * Drives a line of quest stages. loadTemplates parses stage templates into a static table. When a
 * stage begins, its steps and reward group come from the matching template, and hero, gun and bike
 * unlocks for that wave are added to a copy of the rewards. Gameplay events reach the steps
 * through progressByType, which removes completed steps and keeps the rewardReady flag in line
 * with isStageComplete. finishStage then unlocks and optionally claims the rewards, advances to
 * the next stage, stores its index in GameData and saves.
 */
package com.zensarel.game.zombieage3.quest;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.quest.QuestLine;
import com.zensarel.game.fw.quest.QuestStage;
import com.zensarel.game.fw.quest.QuestStep;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.data.HeroData;
import com.zensarel.game.zombieage3.data.ItemData;
import com.zensarel.game.zombieage3.data.gun.WeaponData;
import com.zensarel.game.zombieage3.dataparse.QuestDataParser;
import com.zensarel.game.zombieage3.utils.QuestHelper;
import com.zensarel.game.zombieage3.utils.SaveManager;

import java.util.Hashtable;

public class QuestManager extends QuestLine<QuestParams, RewardGroup>
{
	/**
	 * Cached result of isStageComplete. It is refreshed when a step completes and cleared when the
	 * stage is finished or the line is reset.
	 */
	private boolean rewardReady = false;
	/**
	 * Stage templates keyed by stage index and shared by every manager. Only loadTemplates fills
	 * the table, and it must run before any stage begins, or the lookup in onStageBegin hits a
	 * null table.
	 */
	public static Hashtable<Integer, QuestBundle> templates;

	public static void loadTemplates()
	{
		templates = new Hashtable<>();
		new QuestDataParser().parse(RGame.getContext(), templates);
	}

	public QuestManager(int index)
	{
		super(index, GameData.getQuestStageCount() - 1, 3);
		// The flag and the stored stage index are initialised from whatever state the base
		// constructor left.
		rewardReady = isStageComplete();
		storeStage();
	}

	/**
	 * Raises the progress of upgrade-count and train-count steps from what is already owned. It
	 * sums countUpgrades at the current lab level over all upgradable weapons, or over all heroes.
	 * When the target exceeds that sum, progress is set to target minus sum: a target of 10 and a
	 * sum of 4 give progress 6, while a sum of 10 or more leaves progress unchanged.
	 */
	private void applyOwnedDeductions()
	{
		QuestStage<QuestParams, RewardGroup> stage = getCurrentStage();
		if (stage != null)
		{
			int count = stage.getStepCount();

			int levelLab = GameData.getInstance().getLabLevel();

			for (int i = 0; i < count; i++)
			{
				QuestStep<QuestParams, RewardGroup> q = stage.getStep(i);
				if (q != null)
				{
					if (q instanceof UpgradeXTimesQuest)
					{
						UpgradeXTimesQuest weaponQuest = (UpgradeXTimesQuest) q;
						int upgradeCount = 0;

						Array<WeaponData> weapons = GameData.getInstance().getWeaponManager().getUpgradableItems();
						for (int j = 0; j < weapons.size; j++)
						{
							WeaponData weapon = weapons.get(j);
							upgradeCount += weapon.countUpgrades(levelLab);
						}
						if (weaponQuest.getTarget() > upgradeCount)
						{
							weaponQuest.setProgressAndCheck(weaponQuest.getTarget() - upgradeCount);
						}
					}
					else if (q instanceof TrainXTimesQuest)
					{
						TrainXTimesQuest trainQuest = (TrainXTimesQuest) q;

						int trainCount = 0;

						Array<HeroData> heroes = GameData.getInstance().getHeroManager().getItems();
						for (int j = 0; j < heroes.size; j++)
						{
							HeroData hero = heroes.get(j);
							trainCount += hero.countUpgrades(levelLab);
						}

						if (trainQuest.getTarget() > trainCount)
						{
							trainQuest.setProgressAndCheck(trainQuest.getTarget() - trainCount);
						}
					}
				}
			}
		}
	}

	private void onStepRemoved(QuestStep<QuestParams, RewardGroup> step)
	{
	}

	private void storeStage()
	{
		// The saved value is one past the zero-based stage index, so stage 0 is stored as 1.
		GameData.getInstance().setQuestStage(getStageIndex() + 1);
	}

	@Override
	protected void onStageBegin(int index)
	{
		QuestBundle bundle = templates.get(index);
		// With no template for this index, no steps or rewards are set, but the deductions below
		// still run.
		if (bundle != null)
		{
			Array<GameQuest> quests = bundle.quests;
			for (int i = 0; i < quests.size; i++)
			{
				addStep(quests.get(i));
			}
			getCurrentStage().setState(1);

			// Unlocks are looked up for the wave equal to index plus 2, so stage 3 checks wave 5.
			int wave = index + 2;
			// The unlocks go into a copy, so the shared template stays as parsed.
			RewardGroup rewards = bundle.rewards.copy();

			// Each unlock is inserted at position 0. After all three, the list starts hero, gun,
			// bike, followed by the template's own entries.
			ItemData bike = GameData.getInstance().getBikeManager().getUnlockedAt(wave);
			if (bike != null)
			{
				rewards.insertChild(0, RewardEntry.createBike(rewards.getId(), bike.getId()));
			}

			ItemData gun = GameData.getInstance().getWeaponManager().getUnlockedAt(wave);
			if (gun != null)
			{
				rewards.insertChild(0, RewardEntry.createGun(rewards.getId(), gun.getId()));
			}

			ItemData hero = GameData.getInstance().getHeroManager().getUnlockedAt(wave);
			if (hero != null)
			{
				rewards.insertChild(0, RewardEntry.createHero(rewards.getId(), hero.getId()));
			}

			getCurrentStage().setReward(rewards);
		}

		applyOwnedDeductions();
	}

	@Override
	public boolean onStepCompleted(QuestStep<QuestParams, RewardGroup> step)
	{
		// The flag is refreshed only when the base class accepts the completion.
		boolean success = super.onStepCompleted(step);
		if (success)
		{
			rewardReady = isStageComplete();
			onStepRemoved(step);
		}
		return success;
	}

	public <T extends GameQuest> void progressByType(Class<T> questClazz, int progress)
	{
		// Every unfinished step of the given class receives the same raw value. Whether that value
		// means an amount, a zombie type, a weapon id or a level depends on the subclass's
		// addProgress.
		Array<T> quests = getStepsOfType(questClazz);
		if (quests != null)
		{
			int size = quests.size;
			if (size > 0)
			{
				for (int i = 0; i < size; i++)
				{
					GameQuest q = quests.get(i);
					if (!q.isFinished())
					{
						// A step that reports completion is announced, the ready flag is
						// recomputed, and the step is removed from the stage.
						if (q.addProgress(progress))
						{

							QuestHelper.showQuestCompleted(q);

							rewardReady = isStageComplete();

							removeStep(q);
							onStepRemoved(q);
						}
					}
				}
			}
		}
	}

	public boolean finishStage(boolean save)
	{
		// Unless every step is done, nothing changes and false is returned.
		if (isStageComplete())
		{
			rewardReady = false;
			Array<RewardEntry> rewards = getCurrentStage().getReward().getEntries();

			// Hero, gun and bike entries are unlocked here, walking the list backwards. Other
			// kinds are handled only through claimRewards.
			for (int i = rewards.size - 1; i >= 0; i--)
			{
				RewardEntry reward = rewards.get(i);
				if (reward.getType() == RewardGroup.KIND_HERO
						|| reward.getType() == RewardGroup.KIND_GUN
						|| reward.getType() == RewardGroup.KIND_BIKE)
				{
					GameData.getInstance().unlockReward(reward, true);
				}
			}

			// When save is false, only the unlocks above apply and the reward list is not claimed.
			if (save)
			{
				GameData.getInstance().claimRewards(rewards, true);
			}

			// nextStage must come before storeStage so the stored index follows the new stage.
			nextStage();
			storeStage();

			// Saving comes after the new index is stored, so the saved data points at the next
			// stage.
			SaveManager.save();

			notifyChanged();

			return true;
		}
		return false;
	}

	public String getTitle()
	{
		return title.getText();
	}

	public boolean isRewardReady()
	{
		return rewardReady;
	}

	@Override
	public void reset()
	{
		// Clears the cached ready flag in addition to the base reset.
		rewardReady = false;
		super.reset();
	}
}
