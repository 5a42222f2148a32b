/*
 * Shows the weekly quest: a progress bar with seven milestone labels, a scrolling bar of milestone
 * rewards, a list of goal cards and a countdown refreshed every second. Each show selects tab 0,
 * asks the server data to fetch the week and calls reload(). While week info is not loaded and the
 * game is syncing or offline, reload() waits behind a network dialog; otherwise it refreshes
 * cards, rewards, indicators and time left. A goal is claimed either directly or after a rewarded
 * video at multiplier 2, and both paths go through onGoalClaimed, which also opens the reward
 * dialog. Network dialog callbacks set backPending, which lets back() jump to a remembered
 * previous scene, and quest changes reported through the listener trigger reload().
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.CAMERA_HALF_WIDTH;
import static com.zensarel.game.fw.activity.RGame.CAMERA_HEIGHT;
import static com.zensarel.game.fw.activity.RGame.CAMERA_WIDTH;
import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;
import static com.zensarel.game.fw.activity.RGame.vbo;

import com.zensarel.game.controller.mapping.ControlKey;
import com.zensarel.game.controller.mapping.ControllerMapping;
import com.zensarel.game.controller.mapping.MappingColumn;
import com.zensarel.game.controller.mapping.MappingManager;
import com.zensarel.game.controller.mapping.MappingNode;
import com.zensarel.game.controller.mapping.MappingRow;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ads.AdsManager;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.ui.ProgressBar;
import com.zensarel.game.fw.utils.CommonUtils;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.GraphicsUtils;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.TextFormatter;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.card.card.GoalCard;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.gui.DayRewardBar;
import com.zensarel.game.zombieage3.gui.GameButton;
import com.zensarel.game.zombieage3.quest.GameQuest;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.quest.WeeklyQuest;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.ItemAdapter;
import com.zensarel.game.zombieage3.utils.ItemListView;
import com.zensarel.game.zombieage3.utils.QuestHelper;
import com.zensarel.game.zombieage3.utils.RES;
import com.zensarel.game.zombieage3.utils.WeekInfo;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

public class WeeklyGoalScene extends ContentScene implements WeeklyQuest.WeeklyQuestListener
{
    private ProgressBar progressBar;
    private Text timeLeftText;
    /**
     * Seven labels created in createScene, one per milestone; the one at the current milestone
     * index is highlighted.
     */
    private Text[] dayLabels;
    private WeeklyQuest weeklyQuest;
    private ItemListView<GoalCard> cardList;
    private DayRewardBar dayGoalList;
    private Callback<Integer> onNetworkFailCallback;
    private Callback<Integer> onNetworkRetryCallback;
    private Text progressValueText;
    private MappingNode mappingController;
    /**
     * Set by the network dialog callbacks and cleared on each show or in back(); while set, back()
     * may return to the previous scene instead of running the base behavior.
     */
    private boolean backPending;

    public WeeklyGoalScene()
    {
        super(25);
    }

    /**
     * Returns true whenever the quest has a pending reward group with a positive entry, even when
     * the dialog is not opened because another scene is current. The dialog text combines the
     * formatted milestone level and the progress text.
     */
    private boolean tryShowGoalReward()
    {
        WeeklyQuest quest = GameData.getInstance().getDataSaver().getWeeklyQuest();
        RewardGroup goalGroup = quest.getPendingReward();
        if (goalGroup != null && goalGroup.hasPositiveEntry())
        {
            Scene scene = RGame.getContext().getEngine().getScene();
            if (scene != null && scene == this)
            {
                SceneManager.getScene(RewardDialog.class).setup(goalGroup, RES.weekly_rewards,
                        TextFormatter.format(RES.goal_complete, GameTextUtils.formatLevel(quest.getMilestoneIndex()), quest.getProgressText()))
                        .show(this);
            }
            return true;
        }
        return false;
    }

    /**
     * multiplier is 1 for a plain claim and 2 after a rewarded video. After the claim, the
     * indicators animate and the cards get new claim states. Controller focus then returns to the
     * card list, falling back to the back button when no card can be selected.
     */
    private void onGoalClaimed(GameQuest goal, int multiplier)
    {
        weeklyQuest.claimGoal(goal, multiplier);
        tryShowGoalReward();
        updateDayIndicators(true);
        refreshCards();
        ControllerMapping mapCon = MappingManager.getInstance().getMapping(getSceneId());
        mapCon.focus(mappingController);
        if (!cardList.selectFirst(true))
        {
            mapCon.focusButton(backButton);
        }
    }

    /**
     * Leaves the card's current goal untouched when the quest is not yet loaded or the index has
     * no goal.
     */
    private void bindCardGoal(GoalCard card, int idx)
    {
        if (weeklyQuest != null)
        {
            GameQuest goal = weeklyQuest.getGoal(idx);
            if (goal != null)
            {
                card.setGoal(goal);
            }
        }
    }

    @Override
    public void onWeeklyQuestChanged()
    {
        reload();
    }

    /**
     * Called at the end of reload(); updates cards, milestone rewards and indicators without
     * animation.
     */
    private void refreshAfterClaim()
    {
        refreshCards();
        dayGoalList.setRewards(weeklyQuest.getMilestoneRewards());
        updateDayIndicators(false);
    }

    private void reload()
    {
        // The quest is fetched and the listener attached only on the first reload, so repeated
        // shows do not register the scene twice.
        if (weeklyQuest == null)
        {
            weeklyQuest = GameData.getInstance().getDataSaver().getWeeklyQuest();
            weeklyQuest.addListener(this);
        }

        boolean needLoad = false;
        WeekInfo weekData = GameData.getInstance().getDataSaver().getServerData().getWeekInfo();
        if (weekData == null || !weekData.isLoaded())
        {
            needLoad = true;
        }
        if (needLoad)
        {
            boolean isReachable = CommonUtils.isNetworkAvailable(RGame.getContext());
            // Week data is missing and cannot arrive now, so the dialog is shown and the refresh
            // is skipped until a callback retries or leaves.
            if (GameData.isSyncing() || !isReachable)
            {
                NetworkDialog dialog = SceneManager.getScene(NetworkDialog.class);
                if (dialog != null)
                {
                    dialog.setMessage(RES.network_getting_data,
                            RES.network_take_awhile_to_get_data);
                    // Offline gets a non-waiting dialog whose callback leaves the scene; while
                    // syncing, the dialog waits and its callback retries.
                    if (!isReachable)
                    {
                        dialog.setWaiting(false);
                        dialog.setCallback(onNetworkFailCallback);
                    }
                    else
                    {
                        dialog.setWaiting(true);
                        dialog.setCallback(onNetworkRetryCallback);
                    }
                    // The dialog is not shown again when it is already this scene's child, so
                    // repeated reloads do not stack it.
                    if (hasChildScene())
                    {
                        if (getChildScene() != dialog)
                        {
                            dialog.show(this, true, true, null);
                        }

                    }
                    else
                    {
                        dialog.show(this, true, true, null);
                    }
                    return;
                }
                return;
            }
            else
            {
                // Data can be loaded now, so any child scene, such as a network dialog from an
                // earlier attempt, is dismissed before refreshing.
                if (hasChildScene())
                {
                    clearChildScene();
                }
            }
        }
        else
        {
            // Week data is already loaded; any leftover child scene is cleared before refreshing.
            if (hasChildScene())
            {
                clearChildScene();
            }
        }

        tryShowGoalReward();
        refreshAfterClaim();
        updateTimeLeft();
    }

    private void onProgressRefreshed()
    {
    }

    private void updateTimeLeft()
    {
        WeekInfo weekData = GameData.getInstance().getDataSaver().getServerData().getWeekInfo();
        if (weekData != null)
        {
            // The day index is zero-based and is shown plus one, so day index 0 reads as day 1.
            String tl = GameTextUtils.formatTimeLeft(weekData.getTimeLeft());

            TextFormatter
                    .setText(timeLeftText, RES.goals_day_progress,
                            GameData.getInstance().getDataSaver().getWeeklyQuest().getDayIndex() + 1, tl);
            layoutHeaderText(timeLeftText);
        }
    }

    /**
     * Items are replaced and the list refreshed first, so the loop sets claim states on the cards
     * that now hold the current goals.
     */
    private void refreshCards()
    {
        final ItemAdapter<GoalCard> cardItems = this.cardList.getAdapter();
        cardItems.setItems(weeklyQuest.getGoals());

        cardList.refresh();

        GoalCard card;
        for (int i = 0, count = cardItems.getCount(); i < count; i++)
        {
            card = cardItems.getItem(i);
            card.setClaimState(weeklyQuest.getGoalState(card.getGoal()));
        }
    }

    /**
     * The reward bar is selected at milestone index minus one, while the label at the milestone
     * index itself is highlighted. With milestone index 3, reward entry 2 is selected and scrolled
     * to, and label 3 gets the other color and 1.2 scale. Returns the progress animation duration,
     * or 0 when not animated.
     */
    private float updateDayIndicators(boolean animated)
    {
        int dayIdx = weeklyQuest.getMilestoneIndex();
        dayGoalList.select(dayIdx - 1, false);
        dayGoalList.scrollTo(dayIdx - 1);
        for (int i = 0; i < dayLabels.length; i++)
        {
            CommonUtils.setTextColor(dayLabels[i], i != dayIdx ? 0 : 16711680);
            dayLabels[i].setScale(i != dayIdx ? 1f : 1.2f);
        }

        float duration = 0;
        if (animated)
        {
            duration =
                    progressBar.animateTo(weeklyQuest.getProgress(), 0, false);
        }
        else
        {
            progressBar.setProgress(weeklyQuest.getProgress(), 0);
        }

        // The progress text has a 10-character capacity, set when it is created in createScene.
        TextFormatter.setText(progressValueText, " (%s)", weeklyQuest.getProgressText());

        onProgressRefreshed();
        return duration;
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        // backPending is cleared before reload(), which may show the network dialog whose
        // callbacks set it again.
        TabHostScene.setCurrentTab(0);
        backPending = false;
        GameData.getInstance().getDataSaver().getServerData().fetchWeek();
        reload();
        resetHeaderText(timeLeftText);
        super.onSceneShow(animated, callback);

        // In controller mode with goals, the list gets focus and its first card is selected. Touch
        // mode clears any selection, and controller mode without goals focuses the back button.
        if (!BaseMenuScene.isTouchMode() && GameData.getInstance().getDataSaver().getWeeklyQuest().getGoalCount() > 0)
        {
            MappingManager.getInstance().getMapping(getSceneId()).focus(mappingController);
            this.cardList.selectFirst(true);
        }
        else if (BaseMenuScene.isTouchMode())
        {
            this.cardList.setSelectedIndex(-1);
        }
        else
        {
            ControllerMapping mapCon = MappingManager.getInstance().getMapping(getSceneId());
            mapCon.focusButton(backButton);
        }
    }

    @Override
    public void onTouchUp(final Button b)
    {
        // Cards are scanned to find which one owns the pressed button; a button owned by no card
        // falls through to the base handler.
        final ItemAdapter<GoalCard> cardItems = this.cardList.getAdapter();
        GoalCard card;
        for (int i = 0, count = cardItems.getCount(); i < count; i++)
        {
            card = cardItems.getItem(i);
            final GameQuest goal = card.getGoal();
            if (goal != null)
            {
                if (card.isDoubleRewardButton(b))
                {
                    // Without a ready video nothing is claimed, but the request is still tracked
                    // and the touch is consumed.
                    if (AdsManager.getInstance().isVideoReady())
                    {
                        AdsManager.rewardCallback = new RewardCallbacks.Video.OnRewarded()
                        {
                            @Override
                            public void onRewarded(Object data)
                            {
                                onGoalClaimed(goal, 2);
                            }
                        };
                        // The pending ad reward is a coin entry labelled goal_x2, while the goal
                        // itself is claimed in the callback with multiplier 2.
                        AdsManager.pendingReward = RewardEntry.createCoin(0, 1).setLabel("goal_x2");
                        AdsManager.getInstance().showVideo(null);
                        // Disabling the button stops a second video request from the same card.
                        b.setEnabled(false);

                    }
                    QuestHelper.trackVideoRequest("goal_x2");
                    return;
                }
                else if (card.isClaimButton(b))
                {
                    // Disabled before claiming to block a repeated touch on the same button.
                    b.setEnabled(false);
                    onGoalClaimed(goal, 1);
                    return;
                }
            }
        }

        super.onTouchUp(b);
    }

    @Override
    public void back()
    {
        // Only a back triggered by a network dialog callback may go to the remembered previous
        // scene, and only for those two scene ids; the flag is cleared either way, and otherwise
        // the base back runs.
        if (backPending)
        {
            backPending = false;
            if (BaseMenuScene.previousSceneId == 56
                    || BaseMenuScene.previousSceneId == 60)
            {
                SceneManager.showScene(BaseMenuScene.previousSceneId);
                return;
            }
        }

        super.back();
    }

    @Override
    protected void createScene()
    {
        // A vertical line separates the left progress area from the goal list; its right edge sets
        // where the list starts and how wide the cards are.
        Sprite line3 =
                new Sprite(0, 0, GraphicsUtils.getRegion("line_3.png"), vbo);
        line3.setHeight(contentHeight + 4.5f * SCALE_FACTOR);
        line3.setPosition(CAMERA_HALF_WIDTH - line3.getWidth() * 0.5f, 107 * SCALE_FACTOR);
        attachChild(line3);

        GameFont font60 = FontUtils.getFont("font60.fnt");
        GameFont sfont60 = FontUtils.getFont("sfont60.fnt");
        GameFont font50 = FontUtils.getFont("font50.fnt");
        GameFont dayFont = font50;

        progressBar = ProgressBar.create("weekly_progress", "weekly_progress_bar", null, font50, 0, this);
        // Centered in the left half of the camera: its center sits at a quarter of the camera
        // width.
        progressBar.setPosition(CAMERA_HALF_WIDTH * 0.5f - progressBar.getWidth() * 0.5f,
                176 * SCALE_FACTOR);
        // Seven labels are built at fixed x offsets, so getMilestones() must return at least seven
        // values or the indexing below fails.
        int[] days = GameData.getInstance().getDataSaver().getWeeklyQuest().getMilestones();
        float[] xs = new float[] { 47, 92, 137, 182, 227, 272, 317 };
        float dayTopY = 37 * SCALE_FACTOR;
        dayLabels = new Text[7];
        for (int i = 0; i < dayLabels.length; i++)
        {
            // Labels are children of the progress bar, so their positions are relative to it.
            Text lbl =
                    UIFactory.createText(String.valueOf(days[i]), dayFont,
                            progressBar, 0);
            lbl.setPosition(xs[i]
                    * SCALE_FACTOR - lbl.getWidth() * 0.5f, dayTopY);

            dayLabels[i] = lbl;
        }

        Text lblProgress =
                UIFactory.createText(RES.goals_weekly_progress, font60, this, 0);
        lblProgress.setPosition(40 * SCALE_FACTOR, 125 * SCALE_FACTOR);

        progressValueText = UIFactory.createDynamicText("", 10, font60, this, 0);
        progressValueText.setPosition(lblProgress.getX() + lblProgress.getWidth(),
                lblProgress.getY());

        Text lblRewards =
                UIFactory.createText(RES.quest_reward, font60, this, 0);

        dayGoalList =
                new DayRewardBar(10 * SCALE_FACTOR,
                        this);
        attachChild(dayGoalList);
        // The reward bar sits 90 scaled units above the bottom, centered in the left half, with
        // the rewards heading 15 scaled units above it.
        float ypos = CAMERA_HEIGHT - dayGoalList.getHeight() - 90 * SCALE_FACTOR;
        float xpos = (CAMERA_HALF_WIDTH - dayGoalList.getWidth()) * 0.5f;
        dayGoalList.setPosition(xpos, ypos);
        lblRewards.setPosition(lblProgress.getX(), ypos
                - lblRewards.getHeight() - 15 * SCALE_FACTOR);

        // The list is laid out one column by one row in the right half, and each card spans from
        // the line's right edge to the camera edge.
        this.cardList =
                new ItemListView<GoalCard>(CAMERA_HALF_WIDTH,
                        contentHeight + 4.5f * SCALE_FACTOR, vbo)
                {
                    @Override
                    public void setupLayout()
                    {
                        paddingLeft = 0;
                        paddingTop = 0;
                        spacing = 0;
                        columns = 1;
                        rows = 1;
                    }
                };
        cardList.setPosition(line3.getX() + line3.getWidth(), 105 * SCALE_FACTOR);
        final float cardW = (CAMERA_WIDTH - (line3.getX() + line3.getWidth()));
        ItemAdapter<GoalCard> cardAdapter =
                new ItemAdapter<GoalCard>()
                {
                    @Override
                    protected GoalCard createItem()
                    {
                        return GoalCard.create(cardW, WeeklyGoalScene.this.itemHeight, WeeklyGoalScene.this,
                                WeeklyGoalScene.this);
                    }

                    @Override
                    protected void bindItem(GoalCard card, int idx)
                    {
                        bindCardGoal(card, idx);
                    }
                };
        cardList.setAdapter(cardAdapter);
        cardList.setScrollBarVisible(false);
        // A negative z-index together with sortChildren below draws the list beneath the scene's
        // other children.
        cardList.setZIndex(-2);
        attachChild(cardList);

        timeLeftText =
                UIFactory
                        .createLabel("", RES.goals_time_left.length() + 15, sfont60,
                                this);
        timeLeftText.setX(CAMERA_WIDTH - 204 * SCALE_FACTOR);
        timeLeftText.setY(81 * SCALE_FACTOR - timeLeftText.getHeight() * 0.5f);
        updateTimeLeft();

        // The handler is reset on each tick so the one-second timer repeats and the countdown
        // keeps refreshing.
        timeLeftText.registerUpdateHandler(new TimerHandler(1f,
                new ITimerCallback()
                {
                    @Override
                    public void onTimePassed(TimerHandler timerHandler)
                    {
                        timerHandler.reset();
                        updateTimeLeft();
                    }
                }));

        sortChildren(true);

        // Used when offline: it marks backPending and leaves the scene.
        onNetworkFailCallback =
                new Callback<Integer>()
                {
                    @Override
                    public void onCallback(Integer t)
                    {
                        backPending = true;
                        back();
                    }
                };
        // Used while syncing: if syncing is still running when the dialog answers, the scene is
        // left; otherwise reload() checks the week data again.
        onNetworkRetryCallback =
                new Callback<Integer>()
                {
                    @Override
                    public void onCallback(Integer t)
                    {
                        backPending = true;
                        if (GameData.isSyncing())
                        {
                            Logger.debug("GoalScene::onCallback() - onBack()");
                            back();
                        }
                        else
                        {
                            Logger.debug("GoalScene::onCallback() - reload()");
                            reload();
                        }
                    }
                };

        // The share button exists only where sharing is supported, shares the week info when it is
        // present, and starts fully transparent.
        if (Sharing.Availability.isSupported())
        {
            // button share
            GameButton shareBtn =
                    UIFactory.createButton("b_share", "b_share_hold", this, this,
                            new Button.IOnTouchUpCallbackAdvance()
                            {
                                @Override
                                public void onTouchUp(Button touchedBtn)
                                {
                                    WeekInfo weekData =
                                            GameData.getInstance().getDataSaver().getServerData().getWeekInfo();
                                    if (weekData != null)
                                    {
                                        weekData.share();
                                    }
                                }
                            });
            shareBtn.setPosition(CAMERA_WIDTH - 24 * SCALE_FACTOR
                    - shareBtn.getWidth(), 57 * SCALE_FACTOR);
            shareBtn.setAlpha(0);
        }
    }

    @Override
    public ControllerMapping createMappingController()
    {
        // The card list goes into one row of the first column, and the back button alone into a
        // last column; mappingController keeps the list node so focus can return to it after a
        // claim or on show.
        final ControllerMapping mc = super.createMappingController();
        MappingRow inputSourceController = MappingRow.create();
        mappingController =
                mc.addList(this.cardList, inputSourceController, true,
                        true,
                        false);

        mc.add(MappingColumn.create()
                .add(inputSourceController));

        // The next and previous keys press the reward bar's navigation buttons, but only when a
        // button exists, is enabled and has a touch listener.
        mc.bind(ControlKey.next(), new Callback<Boolean>()
        {
            @Override
            public void onCallback(Boolean pParam)
            {
                Button button =
                        dayGoalList.getNextButton();
                if (button != null && button.isEnabled())
                {
                    if (button.getTouchListener() != null)
                        button.getTouchListener().onTouchUp(button);
                }
            }
        });

        mc.bind(ControlKey.previous(), new Callback<Boolean>()
        {
            @Override
            public void onCallback(Boolean pParam)
            {
                Button button =
                        dayGoalList.getPreviousButton();
                if (button != null && button.isEnabled())
                {
                    if (button.getTouchListener() != null)
                        button.getTouchListener().onTouchUp(button);
                }
            }
        });

        mc.add(MappingColumn.create()
                .add(MappingRow.create()
                        .add(MappingNode.of(backButton))));

        return mc;
    }

}
