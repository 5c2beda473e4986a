/*
 * Runs the match picking screen. A network response fills one match list and one league list for
 * each play type (hhgg, spf, rqspf, bf, zjq, bqspf, 2in1), selectPlay builds an adapter for the
 * chosen play, and that adapter's listeners feed picks into selectedSchemas through
 * updateSchemaSelection, which caps picks at 15 matches and refreshes the bottom bar.
 * matchListHandler fills the lists, restores earlier picks and calls selectPlay, while
 * lotteryCategoryHandler supplies the sale state used to paint the play menu. Static fields keep
 * the last response and the league filter state beyond this activity, and resetSelection empties
 * them when the screen is created and when it is left. The league filter and buy pages report back
 * through onActivityResult with request codes 1019 and 1020, and a random pick animates toward two
 * low sp entries before marking them.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.model.JczqBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.JczqMatchAccessor;
import com.tencent.QQLottery.jjc.common.network.JjcAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsChooseBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcRandomUtils;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.common.view.JcChooseBottomView;
import com.tencent.QQLottery.jjc.common.view.JcRandomAnimationView;
import com.tencent.QQLottery.jjc.jczq.adapter.Jczq2x1ChooseAdapter;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqBfChoosetAdapter;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqBqSpfChoosetAdapter;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqHhChooseChildHolder;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqHhChoosetAdapter;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqSpf2x1BaseChooseAdapter;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqSpfChooseAdapter;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqZjqChoosetAdapter;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.JczqListEntity;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.model.MinSpBean;
import com.tencent.QQLottery.model.SporLeague;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ChooseTopPop;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TeachDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Each per-play list below is stored in matchesByPlay and leaguesByPlay under its play key, and
 * selectPlay hands the same list object to the adapter. Code that changes what the screen shows
 * therefore clears and refills these lists in place rather than assigning new ones.
 */
@SuppressWarnings("deprecation")
public class JczqChooseActivity extends SportsChooseBaseActivity {

    /**
     * Set to the current play's league list just before the league filter screen is opened with
     * request code 1019.
     */
    public static ArrayList<SporLeague> Play_SPORT_LEAGUE_SHAMES;
    /**
     * League filter state, resized in selectPlay to one slot per league of the current play. An
     * empty string in leagueUnSelected means the league is kept and a league id means it is
     * hidden. filterMatches skips schemas whose league_id appears there and sets the matching
     * leagueOriginalSelected slot to false. The _temp vectors are reset together with the others.
     */
    public static Vector<Boolean> leagueOriginalSelected = new Vector<Boolean>();
    public static Vector<Boolean> leagueOriginalSelected_temp = new Vector<Boolean>();
    public static Vector<String> leagueUnSelected = new Vector<String>();
    public static Vector<String> leagueUnSelected_temp = new Vector<String>();
    /**
     * Last successful match response. It is static, so it outlives the activity. selectPlay
     * refills every per-play list from it, filterMatches rebuilds the current list from its
     * match_list, and resetSelection empties all of its lists.
     */
    public static JczqListEntity JCZQ_SHAMES = new JczqListEntity();

    // 竞彩联赛选择属性值
    private final String logTag = "JczqChoose";
    private View rootView;
    TopBar topBar;
    // 数据
    // 按照玩法，分组保存主客List数据
    ArrayList<JczqMatch> hhggMatches = new ArrayList<JczqMatch>();

    ArrayList<SporLeague> hhggLeagues = new ArrayList<SporLeague>();

    ArrayList<JczqMatch> spfMatches = new ArrayList<JczqMatch>();

    ArrayList<SporLeague> spfLeagues = new ArrayList<SporLeague>();

    ArrayList<JczqMatch> rqspfMatches = new ArrayList<JczqMatch>();

    ArrayList<SporLeague> rqspfLeagues = new ArrayList<SporLeague>();

    ArrayList<JczqMatch> twoInOneMatches = new ArrayList<JczqMatch>();
    ArrayList<SporLeague> twoInOneLeagues = new ArrayList<SporLeague>();

    ArrayList<JczqMatch> bfMatches = new ArrayList<JczqMatch>();

    ArrayList<SporLeague> bfLeagues = new ArrayList<SporLeague>();

    ArrayList<JczqMatch> zjqMatches = new ArrayList<JczqMatch>();

    ArrayList<SporLeague> zjqLeagues = new ArrayList<SporLeague>();

    ArrayList<JczqMatch> bqspfMatches = new ArrayList<JczqMatch>();

    ArrayList<SporLeague> bqspfLeagues = new ArrayList<SporLeague>();
    /**
     * Largest number of distinct matches that selectedSchemas may hold; canAddSchema enforces it.
     */
    private final int maxSelectCount = 15;
    /**
     * Key of the active play. It stays hhgg until the response handler or a menu tap calls
     * selectPlay, and every per-play lookup in the maps goes through it.
     */
    String playType = "hhgg";
    /**
     * Keyed by "bf", "bqspf", "zjq", "spf", "rqspf", "hhgg" and "2in1". The map is empty until the
     * first successful response, so get(playType) returns null before that; selectPlay checks for
     * this, refreshMatchList does not.
     */
    HashMap<String, ArrayList<JczqMatch>> matchesByPlay = new HashMap<String, ArrayList<JczqMatch>>();
    HashMap<String, ArrayList<SporLeague>> leaguesByPlay = new HashMap<String, ArrayList<SporLeague>>();

    /**
     * Page parameters parsed from the launching intent. A valid playId in them overrides the
     * stored play choice each time a match list loads.
     */
    JczqBuyPageBean buyPageBean;

    /**
     * Set in selectOneLotty and cleared when the random animation stops. While it is true,
     * dispatchTouchEvent swallows every touch and a new random pick is refused.
     */
    boolean isRandoming = false;

    /**
     * Threshold passed to JcRandomUtils.getSpBeanOfMinSp when the random pick chooses its two
     * entries.
     */
    private final double spThreshold = 1.7;
    /**
     * spf or rqspf matches that have at least one sp below 1.7. buildFilteredMatches builds the
     * list and the filter tab copies it into the current play list.
     */
    ArrayList<JczqMatch> filteredMatches = new ArrayList<JczqMatch>();
    /**
     * True while the filter tab is selected. Only selectTab changes it; the league filter result
     * and updateTabCounts read it.
     */
    private boolean filterMode = false;
    /**
     * One schema per picked match, matched by play_id. These are the same objects the adapters
     * mark, so the flag arrays on them are what gets serialized for the buy page.
     */
    ArrayList<JczqSchema> selectedSchemas = new ArrayList<JczqSchema>();
    /**
     * Set after a league filter result so that the next refreshData call keeps the filtered list
     * instead of reloading it. That call clears the flag again.
     */
    private boolean skipRefresh = false;
    PopupWindow popupWindow;
    LinearLayout moreMenuView;
    private Button allTabButton;
    private Button filterTabButton;
    private LinearLayout filterLayout;
    private Button spfButton;
    private Button rqspfButton;
    /**
     * Bound to the jczq_bf_btn view and used as the bf play entry in every place that handles play
     * buttons.
     */
    private Button hostPlayButtonUnused;
    private Button bqspfButton;
    private Button zjqButton;
    private Button hhggButton;
    private Button twoInOneButton;
    private LinearLayout spfLayout;
    private LinearLayout hhggLayout;
    private ImageView spfIcon;
    private ImageView hhggIcon;
    // 视图属性
    FloatExpandableListView matchListView;
    LinearLayout loadingView;
    LinearLayout noDataView;
    LinearLayout emptyView;
    private BlankPageView blankPageView;
    // 底部布局
    JcChooseBottomView bottomView;
    /**
     * Multiple and pass setting passed into the buy page JSON. Both are restored from the buy
     * page's returned info, and guoguan is cleared whenever the play changes.
     */
    protected String beishu;
    protected String guoguan;
    /**
     * Per-play sale state from the lottery category request. It is null until that request
     * succeeds, and until then updatePlayBackground only applies the default and selected
     * backgrounds.
     */
    AddBonusBean bonusBean;// 玩法状态
    /**
     * Anchor passed to the bf, bqspf, zjq and hhgg adapters.
     */
    private View anchorView;
    private JcRandomAnimationView randomAnimationView;
    /**
     * The two entries chosen by startRandomAnimation. indexView is the visible child row that
     * holds each entry, and sp_index is the flag the animation end sets to true.
     */
    MinSpBean minSpBean;
    MinSpBean secondMinSpBean;

    /**
     * Holders of the two chosen rows, captured before the animation so that the stop listener can
     * mark their schemas.
     */
    JczqSpf2x1BaseChooseAdapter.ChildHolder firstHolder;
    JczqSpf2x1BaseChooseAdapter.ChildHolder secondHolder;

    /**
     * On success with at least one match, it copies every play's lists out of the response,
     * registers them in both maps, puts earlier picks back into the current list and selects a
     * play. An empty match list shows the no-data view. A response carrying an error object, or no
     * object at all, shows the retry view and locks the league filter button.
     */
    private Handler matchListHandler = new NetHandler(context) {

        protected void handleResultOfNetSucc(android.os.Message msg) {
            topBar.setLotteryRightClickable(true);
            JczqListEntity object = (JczqListEntity) msg.obj;
            // A null response field marks a normal payload; a non-null one carries the error
            // message shown in the else branch.
            if (object != null && object.response == null) {
                if (object.match_list.size() > 0) {
                    JCZQ_SHAMES = object;

                    hhggLeagues.clear();
                    hhggLeagues.addAll(object.league_list_hh);
                    hhggMatches.clear();
                    hhggMatches.addAll(object.match_list);

                    bfLeagues.clear();
                    bfLeagues.addAll(object.league_list_bf);
                    bfMatches.clear();
                    bfMatches.addAll(object.match_list_bf);

                    rqspfLeagues.clear();
                    rqspfLeagues.addAll(object.league_list_rqspf);
                    rqspfMatches.clear();
                    // 数字彩 排序
                    JcTools.sortJzDg(object.match_list_rqspf,
                            "rqspf");
                    rqspfMatches.addAll(object.match_list_rqspf);

                    spfLeagues.clear();
                    spfLeagues.addAll(object.league_list_spf);
                    spfMatches.clear();
                    // 数字彩 排序
                    JcTools.sortJzDg(object.match_list_spf,
                            "spf");
                    spfMatches.addAll(object.match_list_spf);

                    zjqLeagues.clear();
                    zjqLeagues.addAll(object.league_list_zjq);
                    zjqMatches.clear();
                    // 数字彩 排序
                    JcTools.sortJzDg(object.match_list_zjq,
                            "zjq");
                    zjqMatches.addAll(object.match_list_zjq);

                    bqspfLeagues.clear();
                    bqspfLeagues.addAll(object.league_list_bqspf);
                    bqspfMatches.clear();
                    // 数字彩 排序
                    JcTools.sortJzDg(object.match_list_bqspf,
                            "bqspf");
                    bqspfMatches.addAll(object.match_list_bqspf);

                    twoInOneLeagues.clear();
                    twoInOneLeagues.addAll(object.league_list_2x1);
                    twoInOneMatches.clear();
                    twoInOneMatches.addAll(object.match_list_2x1);

                    // The maps hold the same list objects that were just refilled, so selectPlay
                    // and filterMatches reach the fresh data through them on every load.
                    matchesByPlay.put("bf",
                            bfMatches);
                    matchesByPlay.put("bqspf",
                            bqspfMatches);
                    matchesByPlay.put("zjq",
                            zjqMatches);
                    matchesByPlay.put("spf",
                            spfMatches);
                    matchesByPlay.put("rqspf",
                            rqspfMatches);
                    matchesByPlay.put("hhgg",
                            hhggMatches);
                    matchesByPlay.put("2in1",
                            twoInOneMatches);

                    leaguesByPlay.put("bf",
                            bfLeagues);
                    leaguesByPlay.put("bqspf",
                            bqspfLeagues);
                    leaguesByPlay.put("zjq",
                            zjqLeagues);
                    leaguesByPlay.put("spf",
                            spfLeagues);
                    leaguesByPlay.put("rqspf",
                            rqspfLeagues);
                    leaguesByPlay.put("hhgg",
                            hhggLeagues);
                    leaguesByPlay.put("2in1",
                            twoInOneLeagues);

                    // 遍历当前保存的已选择的比赛，初步利用已选择的场次替换刚获取下来的比赛列表中对应比赛

                    // 遍历全部场次
                    for (int i = 0; i < matchesByPlay.get(playType)
                            .size(); i++) {
                        List<JczqSchema> play_list = matchesByPlay.get(
                                playType).get(i).play_list;

                        // 遍历选择场次
                        for (int j = 0; j < selectedSchemas.size(); j++) {
                            JczqSchema jczqSchema = selectedSchemas.get(j);

                            // 遍历当前场次种的每个比赛
                            for (int k = 0; k < play_list.size(); k++) {

                                // 如果id相同
                                if (jczqSchema.play_id
                                        .equals(play_list.get(k).play_id)) {
                                    play_list.set(k, jczqSchema);
                                    break;
                                }

                            }

                        }

                    }

                    // Play last chosen in the menu, as saved by PlayOnClickListener; hhgg is used
                    // when nothing is stored.
                    String playString = SharedPreferencesTools.getLocalData(
                            "key_local_jz_play",
                            "hhgg", context);
                    // 如果当前buybean指定了玩法，则选中特定玩法
                    if (buyPageBean != null
                            && Tools.checkStringValid(buyPageBean.playId))
                        playString = buyPageBean.playId;

                    // Compared without regard to case. A value that matches none of the seven
                    // plays calls no selectPlay, so no adapter is built for this response.
                    if (playString
                            .equalsIgnoreCase("spf"))
                        selectPlay("spf",
                                getStringFromRes(R.string.jczq_spf));
                    else if (playString
                            .equalsIgnoreCase("rqspf"))
                        selectPlay("rqspf",
                                getStringFromRes(R.string.jczq_rqspf));
                    else if (playString
                            .equalsIgnoreCase("bqspf"))
                        selectPlay("bqspf",
                                getStringFromRes(R.string.jczq_bqspf));
                    else if (playString
                            .equalsIgnoreCase("zjq"))
                        selectPlay("zjq",
                                getStringFromRes(R.string.jczq_zjq));
                    else if (playString
                            .equalsIgnoreCase("bf"))
                        selectPlay("bf",
                                getStringFromRes(R.string.jczq_bf));
                    else if (playString
                            .equalsIgnoreCase("hhgg"))
                        selectPlay("hhgg",
                                getStringFromRes(R.string.jczq_hh));
                    else if (playString
                            .equalsIgnoreCase("2in1"))
                        selectPlay("2in1",
                                getStringFromRes(R.string.jczq_2x1));
                    // loadData disabled the submit button, the league filter and the title, and
                    // only this non-empty success path turns them back on.
                    bottomView.btnSubmit.setEnabled(true);
                    topBar.setLotteryRightClickable(true);
                    topBar.setTitleClickable(true);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            } else {
                // The server's message is shown only when an error object came back; a null object
                // just shows the retry view.
                if (object != null && object.response != null) {
                    Tools.showToast(context, object.response.msg);
                }
                topBar.setLotteryRightClickable(false);
                errorRefreshView.setVisibility(View.VISIBLE);
            }
        }

        // A network failure leaves the old list in place and offers the retry view, whose listener
        // calls loadData again.
        protected void handleResultOfNetError() {
            errorRefreshView.setVisibility(View.VISIBLE);
        }

        protected void handleResultOfNoNet() {
            errorRefreshView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void handleResultOfNet() {
            // Hides the loading indicator and unlocks the title that loadData locked.
            loadingView.setVisibility(View.GONE);
            topBar.setTitleClickable(true);
        }
    };
    /**
     * Stores the per-play sale state and repaints the play menu for the current play so that stop,
     * bonus, hot and new marks appear.
     */
    private Handler lotteryCategoryHandler = new NetHandler() {
        protected void handleResultOfNetSucc(Message msg) {
            bonusBean = (AddBonusBean) msg.obj;
            updatePlayBackground(playType);
        };
    };

    /**
     * The retry view repeats the match list request only; the sale state request is made only in
     * refreshData.
     */
    private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

        public void refresh() {
            loadData();
        }

    };

    /**
     * 2in1 rows keep their picks in x21_selectedResult, and the adapter asks onCheckMax before it
     * adds a new match.
     */
    private Jczq2x1ChooseAdapter.Select2X1ResultListener select2x1Listener = new Jczq2x1ChooseAdapter.Select2X1ResultListener() {

        public void onSelectResult(JczqSchema schema) {
            updateSchemaSelection(schema, schema.x21_selectedResult);
        }

        public boolean onCheckMax(String id) {
            return canAddSchema(id);
        }

    };
    /**
     * spf and rqspf share this listener; the flag array is taken from the schema for the current
     * playType.
     */
    private JczqSpfChooseAdapter.SelectSpfResultListener spfSelectListener = new JczqSpfChooseAdapter.SelectSpfResultListener() {

        public void onSelectResult(JczqSchema data) {
            updateSchemaSelection(data, data.getSelectResultOfPlayType(playType));
            // Checked after the update, so the hint appears when the first match is picked and
            // again whenever removals bring the count back down to one.
            if (selectedSchemas.size() == 1) {
                Tools.showToast(context,
                        getStringFromRes(R.string.jczq_select_one_tips));
            }
        }

        public boolean onCheckMax(String id) {
            return canAddSchema(id);
        }

    };

    /**
     * Popup confirm for bf. It records the bf flags, then redraws the rows and the floating group
     * header so the row shows the new choice.
     */
    private JczqBaseSelectResultWindow.SelectPopResultListener bfSelectListener = new JczqBaseSelectResultWindow.SelectPopResultListener() {

        public void onConfirmSelectResult(JczqSchema schema) {
            updateSchemaSelection(schema, schema.bf_selectedResult);
            notifyAdapter();
            matchListView.updateGroupLayout();
        }

        public boolean onCheckMax(String playId) {
            return canAddSchema(playId);
        }

    };
    /**
     * Same flow as the bf listener, using the zjq flag array.
     */
    private JczqBaseSelectResultWindow.SelectPopResultListener zjqSelectListener = new JczqBaseSelectResultWindow.SelectPopResultListener() {

        public void onConfirmSelectResult(JczqSchema schema) {
            updateSchemaSelection(schema, schema.zjq_selectedResult);
            notifyAdapter();
            matchListView.updateGroupLayout();
        }

        public boolean onCheckMax(String playId) {
            return canAddSchema(playId);
        }

    };
    /**
     * Same flow as the bf listener, using the bqspf flag array.
     */
    private JczqBaseSelectResultWindow.SelectPopResultListener bqspfSelectListener = new JczqBaseSelectResultWindow.SelectPopResultListener() {

        public void onConfirmSelectResult(JczqSchema schema) {
            updateSchemaSelection(schema, schema.bqspf_selectedResult);
            notifyAdapter();
            matchListView.updateGroupLayout();
        }

        public boolean onCheckMax(String playId) {
            return canAddSchema(playId);
        }

    };
    /**
     * In mixed play a match counts as picked when any of its bf, bqspf, zjq, spf or rqspf flags is
     * set. An existing entry is replaced or dropped; a new one is added only when canAddSchema
     * allows it. Example: with 15 matches picked, confirming a sixteenth match leaves it out of
     * selectedSchemas even though its flags stay set.
     */
    private JczqBaseSelectResultWindow.SelectPopResultListener hhggSelectListener = new JczqBaseSelectResultWindow.SelectPopResultListener() {

        public void onConfirmSelectResult(JczqSchema schema) {
            boolean hasNoNeedCheckMax = true;
            for (int k = 0; k < selectedSchemas.size(); k++) {
                if (schema.play_id
                        .equalsIgnoreCase(selectedSchemas.get(k).play_id)) {
                    hasNoNeedCheckMax = false;
                    if (hasAnySelection(schema.bf_selectedResult,
                            schema.bqspf_selectedResult,
                            schema.zjq_selectedResult,
                            schema.spf_selectedResult,
                            schema.rqspf_selectedResult)) {
                        selectedSchemas.set(k, schema);
                    } else {
                        // The removal is followed straight away by break, so no shifted index is
                        // read afterwards.
                        selectedSchemas.remove(k);
                    }
                    break;
                }
            }
            if (hasNoNeedCheckMax
                    && hasAnySelection(schema.bf_selectedResult,
                            schema.bqspf_selectedResult,
                            schema.zjq_selectedResult,
                            schema.spf_selectedResult,
                            schema.rqspf_selectedResult)
                    && canAddSchema(schema.play_id)) {
                selectedSchemas.add(schema);
            }

            updateBottomTips();
            notifyAdapter();
            matchListView.updateGroupLayout();
        }

        public boolean onCheckMax(String playId) {
            return canAddSchema(playId);
        }
    };

    /**
     * Handles the top bar's extra menu: tag 0 opens the live page for jczq and tag 1 opens a web
     * page whose title and address come from string resources. Any other tag does nothing.
     */
    protected ChooseTopPop.ChildItemOfMoreListener childItemMoreListener = new ChooseTopPop.ChildItemOfMoreListener() {

        public void onClick(View itemView, int tag) {

            JSONObject jobj = null;
            switch (tag) {
            case 0:// 直播
                // If building the JSON throws, jsonString stays empty and the live page is opened
                // without parameters.
                String jsonString = "";
                jobj = new JSONObject();
                try {
                    jobj.put("lotteryId", "jczq");
                    jsonString = jobj.toString();
                } catch (JSONException e) {
                }
                CPJCFactory.getInstance().JumpTo(context,
                        "JczqChoose_LiveAll", jsonString);
                break;
            case 1:
                WebPageBean bean = new WebPageBean();
                bean.title = getStringFromRes(R.string.menu_playinfo);
                bean.url = getStringFromRes(R.string.playinfo_jczq);
                CPJCFactory.getInstance().JumpTo(context,
                        "JczqChoose_PlayInfo", bean.toJson());
                break;

            }
        }

    };

    private FloatExpandableListView.ScrollStopListener scrollStopListener = new FloatExpandableListView.ScrollStopListener() {
        @Override
        public void scrollStop() {
            startRandomAnimation();
        }

    };

    /**
     * Parses the page parameters, clears leftover static state, builds the views and wires every
     * click handler. The match list itself is requested through refreshData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateViewFromRes(R.layout.jczq_choose_view);

        that.setContentView(rootView);
        buyPageBean = JczqBuyPageBean.toObj(that.getIntent()
                .getStringExtra("param_page_info"));

        // Must come before initView and any load: it clears picks and the static response left by
        // an earlier instance, so restored flags cannot show up on a new screen.
        resetSelection();
        initView();

        /**
         * 选择联赛
         */
        topBar.setLotteryRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Publishes the current play's leagues in the static field before the filter
                // screen opens; its result comes back as request code 1019.
                Play_SPORT_LEAGUE_SHAMES = leaguesByPlay.get(playType);

                CPJCFactory.getInstance().JumpToForResult(context,
                        "JczqChoose_LeagueFilter", "",
                        1019);

            }
        });

        bottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statChooseAdd();

                // A play marked as stopped ("1" in mIsStop) cannot be submitted whatever has been
                // picked.
                if (bonusBean != null
                        && bonusBean.getPlayState(playType) != null
                        && bonusBean.getPlayState(playType).mIsStop
                                .equals("1")) {// 已经停售,无法添加
                    Tools.showToast(context, "已停售玩法不能投注");
                    return;
                }

                // Minimum-count rules by play. bqspf and zjq allow fewer matches only when
                // JcTools.checkMatchDateContainDg flags the list and the picks pass checkMatchDg;
                // spf, rqspf and bf need JC_MIN_1; hhgg and 2in1 need JC_MIN_2.
                if (playType
                        .equalsIgnoreCase("bqspf")
                        || playType
                                .equalsIgnoreCase("zjq")) {
                    if (JcTools.checkMatchDateContainDg(
                            matchesByPlay.get(playType), playType)) {
                        // Passes when the count reaches JC_MIN_1 and either reaches JC_MIN_2 or
                        // JcTools.checkMatchDg accepts the picked schemas.
                        if (!(selectedSchemas.size() >= JjcConstants.JC_MIN_1 && (selectedSchemas
                                .size() >= JjcConstants.JC_MIN_2 || JcTools
                                .checkMatchDg(selectedSchemas, playType)))) {
                            Tools.showToast(context,
                                    getStringFromRes(R.string.jczq_dg_alarm));
                            return;
                        }
                    } else {
                        if (!(selectedSchemas.size() >= JjcConstants.JC_MIN_2)) {
                            Tools.showToast(context, getStringFromRes(
                                    R.string.jczq_crcalarm));
                            return;
                        }
                    }

                } else if (playType
                        .equalsIgnoreCase("spf")
                        || playType
                                .equalsIgnoreCase("rqspf")
                        || playType
                                .equalsIgnoreCase("bf")) {
                    if (!(selectedSchemas.size() >= JjcConstants.JC_MIN_1)) {
                        Tools.showToast(context, getStringFromRes(
                                R.string.jczq_crc_dg_alarm));
                        return;
                    }
                } else if (playType
                        .equalsIgnoreCase("hhgg")
                        || playType
                                .equalsIgnoreCase("2in1")) {
                    if (!(selectedSchemas.size() >= JjcConstants.JC_MIN_2)) {
                        Tools.showToast(context, getStringFromRes(
                                R.string.jczq_crcalarm));
                        return;
                    }

                }

                // Serializes the picks with the current beishu and guoguan. The buy page is chosen
                // by play type, and its result comes back as request code 1020.
                String jczqMatchJson = JcTools.getJczqSelectMatchJson(context,
                        selectedSchemas, playType, beishu, guoguan);
                CPJCFactory.getInstance().JumpToForResult(context,
                        "JczqChoose_buy_" + playType, jczqMatchJson,
                        1020);
            }
        });

        bottomView.btnClearChooseNum
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clears the flags in the per-play lists and in the static match_list,
                        // whose schemas the hhgg list shares, before emptying selectedSchemas, so
                        // the redraw shows no marks.
                        clearPlaySelections();
                        clearAllPlaySelections();
                        selectedSchemas.clear();
                        updateBottomTips();
                        notifyAdapter();
                    }
                });

        topBar.setTitleClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    // The popup is created on first use with MATCH_PARENT width and WRAP_CONTENT
                    // height. A second tap on the title closes it.
                    popupWindow = new PopupWindow(moreMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    if (popupWindow.isShowing()) {
                        dismissPopup();
                        return;
                    }
                }
                // The popup drops straight down from the top bar with no offset.
                popupWindow.showAsDropDown(topBar, 0, 0);
            }
        });
        // 监听返回按钮
        topBar.setBackClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Static picks and response lists are emptied before finishing, so the next visit
                // starts clean.
                clearExit();
                context.finish();
            }
        });

        // Runs when the random animation ends: it marks the two chosen entries, records them as
        // picks and lifts the touch block.
        randomAnimationView
                .setStopAnimationListener(new JcRandomAnimationView.StopAnimationListener() {

                    @Override
                    public void stopAnimation() {

                        adapter.notifyDataSetChanged();
                        matchListView.updateGroupLayout();
                        // 2in1 rows keep their flags in x21_selectedResult, and every other play
                        // uses the array returned for playType. Each chosen sp_index is set to
                        // true and then passed through updateSchemaSelection, so the two rows join
                        // selectedSchemas subject to the 15-match cap.
                        if (playType
                                .equals("2in1")) {
                            firstHolder.jczqSchema.x21_selectedResult[minSpBean.sp_index] = true;
                            secondHolder.jczqSchema.x21_selectedResult[secondMinSpBean.sp_index] = true;
                            updateSchemaSelection(firstHolder.jczqSchema,
                                    firstHolder.jczqSchema.x21_selectedResult);
                            updateSchemaSelection(secondHolder.jczqSchema,
                                    secondHolder.jczqSchema.x21_selectedResult);
                        } else {
                            firstHolder.jczqSchema
                                    .getSelectResultOfPlayType(playType)[minSpBean.sp_index] = true;
                            secondHolder.jczqSchema
                                    .getSelectResultOfPlayType(playType)[secondMinSpBean.sp_index] = true;
                            updateSchemaSelection(
                                    firstHolder.jczqSchema,
                                    firstHolder.jczqSchema
                                            .getSelectResultOfPlayType(playType));
                            updateSchemaSelection(
                                    secondHolder.jczqSchema,
                                    secondHolder.jczqSchema
                                            .getSelectResultOfPlayType(playType));
                        }

                        // Detaches the scroll listener that selectOneLotty set, so ordinary
                        // scrolling no longer starts an animation, and then releases the touch
                        // block.
                        matchListView.removeScrollStopListener();
                        isRandoming = false;
                    }
                });

        // Rebuilds the current play list from the static response and league choices, which undoes
        // a filter tab view.
        allTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                selectTab((Button) v);
                filterMatches();
                refreshMatchList();
                adapter.notifyDataSetChanged();
            }
        });

        // Copies the low-sp matches into the current play's list object so the existing adapter
        // shows them without being rebuilt.
        filterTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                selectTab((Button) v);
                matchesByPlay.get(playType).clear();
                matchesByPlay.get(playType).addAll(filteredMatches);
                refreshMatchList();
                adapter.notifyDataSetChanged();
            }
        });
        // Starts on the all tab with bottom tips for the default play.
        updateBottomTips();
        selectTab(allTabButton);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the match list. Until a non-empty response arrives the submit button, league filter
     * and title stay disabled and the loading view stays visible.
     */
    final void loadData() {
        // League filter state is reset because a new response may bring a different league list;
        // selectPlay sizes it again once a play is chosen.
        leagueUnSelected.clear();
        leagueOriginalSelected.clear();
        leagueUnSelected_temp.clear();
        leagueOriginalSelected_temp.clear();

        loadingView.setVisibility(View.VISIBLE);
        errorRefreshView.setVisibility(View.GONE);
        bottomView.btnSubmit.setEnabled(false);
        topBar.setLotteryRightClickable(false);
        topBar.setTitleClickable(false);
        JczqMatchAccessor.getJczqMatchList(context, matchListHandler,
                new NetHandlerWhat());
    }

    /**
     * Clears every flag array on each picked schema before emptying the list, because adapters and
     * the static lists may still hold those same objects.
     */
    private void resetSelection() {
        for (int index = 0; index < selectedSchemas.size(); index++) {
            JczqSchema selected = selectedSchemas.get(index);
            clearSelectResult(selected.bf_selectedResult);
            clearSelectResult(selected.spf_selectedResult);
            clearSelectResult(selected.rqspf_selectedResult);
            clearSelectResult(selected.bqspf_selectedResult);
            clearSelectResult(selected.zjq_selectedResult);
            clearSelectResult(selected.x21_selectedResult);
        }
        selectedSchemas.clear();

        // Empties the static response so a later instance, or a reload, cannot show stale matches.
        JCZQ_SHAMES.league_list.clear();
        JCZQ_SHAMES.league_list_2x1.clear();
        JCZQ_SHAMES.league_list_bf.clear();
        JCZQ_SHAMES.league_list_bqspf.clear();
        JCZQ_SHAMES.league_list_hh.clear();
        JCZQ_SHAMES.league_list_rqspf.clear();
        JCZQ_SHAMES.league_list_spf.clear();
        JCZQ_SHAMES.league_list_zjq.clear();

        JCZQ_SHAMES.match_list.clear();
        JCZQ_SHAMES.match_list_2x1.clear();
        JCZQ_SHAMES.match_list_bf.clear();
        JCZQ_SHAMES.match_list_bqspf.clear();
        JCZQ_SHAMES.match_list_rqspf.clear();
        JCZQ_SHAMES.match_list_spf.clear();
        JCZQ_SHAMES.match_list_zjq.clear();
    }

    /**
     * Inflates the play menu popup content, wires each play entry to a PlayOnClickListener and
     * looks up the screen's views inside rootView.
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        moreMenuView = (LinearLayout) inflater.inflate(R.layout.pop_jczqplay,
                null);

        spfButton = (Button) moreMenuView
                .findViewById(R.id.jczq_spf_btn);
        rqspfButton = (Button) moreMenuView
                .findViewById(R.id.jczq_rqspf_btn);
        bqspfButton = (Button) moreMenuView
                .findViewById(R.id.jczq_bqspf_btn);
        hostPlayButtonUnused = (Button) moreMenuView
                .findViewById(R.id.jczq_bf_btn);
        zjqButton = (Button) moreMenuView
                .findViewById(R.id.jczq_zjq_btn);
        hhggButton = (Button) moreMenuView
                .findViewById(R.id.jczq_hh_btn);
        twoInOneButton = (Button) moreMenuView
                .findViewById(R.id.jczq_2x1_btn);
        spfLayout = (LinearLayout) moreMenuView
                .findViewById(R.id.jczq_spf_ll);
        hhggLayout = (LinearLayout) moreMenuView
                .findViewById(R.id.jczq_hh_ll);
        spfIcon = (ImageView) moreMenuView
                .findViewById(R.id.jczq_spf_gx);
        hhggIcon = (ImageView) moreMenuView
                .findViewById(R.id.jczq_hh_gx);
        // spf and hhgg each have a layout and a button, and both get a listener for the same play,
        // so a tap on either area switches play.
        spfLayout.setOnClickListener(new PlayOnClickListener(
                "spf",
                getStringFromRes(R.string.jczq_spf)));
        hhggLayout.setOnClickListener(new PlayOnClickListener(
                "hhgg",
                getStringFromRes(R.string.jczq_hh)));
        spfButton.setOnClickListener(new PlayOnClickListener(
                "spf",
                getStringFromRes(R.string.jczq_spf)));
        hhggButton.setOnClickListener(new PlayOnClickListener(
                "hhgg",
                getStringFromRes(R.string.jczq_hh)));
        rqspfButton.setOnClickListener(new PlayOnClickListener(
                "rqspf",
                getStringFromRes(R.string.jczq_rqspf)));
        hostPlayButtonUnused
                .setOnClickListener(new PlayOnClickListener(
                        "bf",
                        getStringFromRes(R.string.jczq_bf)));
        bqspfButton.setOnClickListener(new PlayOnClickListener(
                "bqspf",
                getStringFromRes(R.string.jczq_bqspf)));
        zjqButton.setOnClickListener(new PlayOnClickListener(
                "zjq",
                getStringFromRes(R.string.jczq_zjq)));
        twoInOneButton.setOnClickListener(new PlayOnClickListener(
                "2in1",
                getStringFromRes(R.string.jczq_2x1)));
        // 加载提示
        loadingView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.ll_loadingprgress);

        errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.ll_error_refresh);
        errorRefreshView.setListener(refreshListener);

        noDataView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.ll_no_matchs);
        emptyView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.ll_sw_no_matchs);
        filterLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.ll_match_type);
        // The no-data container and the empty-after-filter container get the same blank picture
        // and note.
        blankPageView = new BlankPageView(context, noDataView,
                getDrawableFromRes(R.drawable.football),
                getStringFromRes(R.string.jingcai_blankpage_note), null);
        blankPageView = new BlankPageView(context, emptyView,
                getDrawableFromRes(R.drawable.football),
                getStringFromRes(R.string.jingcai_blankpage_note), null);
        // topBar
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.jczq_toptitle);
        // The title starts as the hhgg name because hhgg is the default play; selectPlay replaces
        // it.
        topBar.setType(2);
        topBar.setLotteryRightImage(getDrawableFromRes(R.drawable.league_filter));
        topBar.setConfigeOfMore(imgOfTv, textOfTv, childItemMoreListener);
        topBar.setTitle(getStringFromRes(R.string.jczq_hh));
        // 底部
        bottomView = (JcChooseBottomView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.choosebottom);
        // listview
        matchListView = (FloatExpandableListView) PluginUtils
                .findViewInViewPlugin(context, (ViewGroup) rootView,
                        R.id.elv_sport_expand);
        anchorView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.rl_background);
        randomAnimationView = (JcRandomAnimationView) PluginUtils
                .findViewInViewPlugin(context, (ViewGroup) rootView,
                        R.id.jc_random_animation);

        allTabButton = (Button) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.btn_jz_choose_all);
        filterTabButton = (Button) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.btn_jz_choose_sw);

    }

    /**
     * Drops the floating group header, expands every group of the current list, redraws, asks for
     * a layout after the current message and re-evaluates shake. An empty list shows the empty
     * view and a toast.
     */
    final void refreshMatchList() {
        matchListView.removeFloat();
        expandAllGroups();
        notifyAdapter();
        postRequestLayout();
        updateShakeState(playType);
        // Needs matchesByPlay to hold the current play, which is true only after a successful
        // response.
        if (matchesByPlay.get(playType).size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            Tools.showToast(context,
                    getStringFromRes(R.string.jczq_filter_nodataalerm));
        }
    }

    /**
     * Colors the chosen tab red and the other dark. The tab's id decides filterMode and which tab
     * gets the selected background.
     */
    private void selectTab(Button tab) {
        allTabButton.setTextColor(getColorFromRes(R.color.txt_deep));
        filterTabButton.setTextColor(getColorFromRes(R.color.txt_deep));
        tab.setTextColor(getColorFromRes(R.color.default_red));

        // A button with neither id only has its color changed, and filterMode keeps its old value.
        if (tab.getId() == R.id.btn_jz_choose_sw) {
            filterMode = true;
            allTabButton.setBackgroundResource(0);
            tab.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg_select));
            tab.setPadding(10, 0, 10, 0);
        } else if (tab.getId() == R.id.btn_jz_choose_all) {
            filterMode = false;
            filterTabButton.setBackgroundResource(0);
            tab.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg_select));
            tab.setPadding(10, 0, 10, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
        case Activity.RESULT_OK:// 能投注的时候直接买
            switch (requestCode) {
            // First rebuilds the current list from the league choices. For spf and rqspf the
            // low-sp list is then rebuilt and pruned of the same leagues, and it replaces the list
            // when the filter tab is active.
            case 1019:// 联赛筛选返回

                filterMatches();
                if (playType.equalsIgnoreCase("spf")
                        || playType
                                .equalsIgnoreCase("rqspf")) {// 如果是胜平负或者让球胜平负，那么新增一个列表，只保留有低于1.7赔率的场次

                    buildFilteredMatches(playType, JCZQ_SHAMES);
                    // Walks both lists backward so that remove(index) never shifts an element that
                    // is still to be visited. A match left with no schemas is dropped.
                    for (int index = filteredMatches.size() - 1; index >= 0; index--) {
                        JczqMatch match = filteredMatches.get(index);
                        for (int inner = match.play_list.size() - 1; inner >= 0; inner--) {
                            JczqSchema schema = match.play_list.get(inner);
                            String leagueId = schema.league_id;
                            if (leagueUnSelected.contains(leagueId)) {
                                match.play_list.remove(inner);
                            }
                        }
                        if (match.play_list.size() <= 0) {
                            filteredMatches.remove(index);
                        }
                    }

                    // 所有场次
                    updateTabCounts(
                            JcTools.getMatchCounts(matchesByPlay.get(playType)),
                            JcTools.getMatchCounts(filteredMatches));

                    if (filterMode) {
                        matchesByPlay.get(playType).clear();
                        matchesByPlay.get(playType).addAll(filteredMatches);
                    }
                    refreshMatchList();
                }
                // Set for every 1019 result, including plays without a filter tab, so the
                // following refreshData does not reload over the filtered view.
                skipRefresh = true;

                break;
            // Picks always start empty here. data_init set to true, or no returned intent, leaves
            // them empty; otherwise the buy info restores beishu, guoguan and the picked schemas.
            case 1020:// 从下级返回，数据置空
                clearPlaySelections();
                clearAllPlaySelections();
                selectedSchemas.clear();
                if (data != null
                        && !data.getBooleanExtra(
                                "data_init",
                                false)) {
                    String buyInfo = data
                            .getStringExtra("JjcBuyBackInfo");
                    JczqBuyPageBean buyBean = JczqBuyPageBean.toObj(buyInfo);
                    beishu = buyBean.beishu;
                    guoguan = buyBean.chuanguan;
                    // Rebinds the returned picks against the static match_list and fills
                    // selectedSchemas from it.
                    JcTools.bindJczqSelectMatch(context,
                            JCZQ_SHAMES.match_list, buyBean, selectedSchemas);
                }

                notifyAdapter();
                updateBottomTips();
                break;
            default:
                break;
            }
            break;

        default:
            break;
        }

    }

    /**
     * Switches the screen to a play: resets the menu and title, refills every list from the static
     * response, prepares filter tabs for spf and rqspf, builds that play's adapter, and may show
     * one-time guide dialogs.
     */
    private void selectPlay(String play, String playName) {
        // Only a real change of play drops guoguan and all picks; choosing the same play again, or
        // an empty key, keeps them.
        if (!TextUtils.isEmpty(play) && !play.equals(playType)) {
            guoguan = null;
            selectedSchemas.clear();
            clearPlaySelections();
            clearAllPlaySelections();
        }
        loadingView.setVisibility(View.VISIBLE);
        playType = play;
        spfButton.setTextColor(getColorFromRes(R.color.txt_deep));
        rqspfButton.setTextColor(getColorFromRes(R.color.txt_deep));
        hostPlayButtonUnused.setTextColor(getColorFromRes(R.color.txt_deep));
        zjqButton.setTextColor(getColorFromRes(R.color.txt_deep));
        bqspfButton.setTextColor(getColorFromRes(R.color.txt_deep));
        hhggButton.setTextColor(getColorFromRes(R.color.txt_deep));
        twoInOneButton.setTextColor(getColorFromRes(R.color.txt_deep));
        Button selectedPlayButton = null;
        if ("spf".equals(play)) {
            selectedPlayButton = spfButton;
        } else if ("rqspf".equals(play)) {
            selectedPlayButton = rqspfButton;
        } else if ("bf".equals(play)) {
            selectedPlayButton = hostPlayButtonUnused;
        } else if ("zjq".equals(play)) {
            selectedPlayButton = zjqButton;
        } else if ("bqspf".equals(play)) {
            selectedPlayButton = bqspfButton;
        } else if ("hhgg".equals(play)) {
            selectedPlayButton = hhggButton;
        } else if ("2in1".equals(play)) {
            selectedPlayButton = twoInOneButton;
        }
        // A key outside the seven plays leaves every menu button dark.
        if (selectedPlayButton != null)
            selectedPlayButton
                    .setTextColor(getColorFromRes(R.color.default_red));
        updatePlayBackground(play);
        topBar.setTitle(playName);
        noDataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        dismissPopup();
        // Resized to one slot per league of the new play, each holding an empty string (kept) and
        // true. Example: a play with 6 leagues gets 6 entries of "" and 6 of true, which
        // filterMatches and the league filter screen read.
        leagueUnSelected.clear();
        leagueOriginalSelected.clear();
        leagueUnSelected_temp.clear();
        leagueOriginalSelected_temp.clear();
        if (leaguesByPlay.get(playType) != null) {
            for (int j = 0; j < leaguesByPlay.get(playType).size(); j++) {
                leagueUnSelected.add("");
                leagueOriginalSelected.add(true);
                leagueUnSelected_temp.add("");
                leagueOriginalSelected_temp.add(true);
            }
        }
        updateBottomTips();

        // Refills every per-play list from the static response, which undoes league or low-sp
        // filtering applied in the previous view.
        hhggMatches.clear();
        hhggMatches.addAll(JCZQ_SHAMES.match_list);

        bfMatches.clear();
        bfMatches.addAll(JCZQ_SHAMES.match_list_bf);

        rqspfMatches.clear();
        rqspfMatches.addAll(JCZQ_SHAMES.match_list_rqspf);

        spfMatches.clear();
        spfMatches.addAll(JCZQ_SHAMES.match_list_spf);

        zjqMatches.clear();
        zjqMatches.addAll(JCZQ_SHAMES.match_list_zjq);

        bqspfMatches.clear();
        bqspfMatches.addAll(JCZQ_SHAMES.match_list_bqspf);

        twoInOneMatches.clear();
        twoInOneMatches.addAll(JCZQ_SHAMES.match_list_2x1);

        // Only spf and rqspf get the all and filter tabs and a low-sp list; the other plays hide
        // the tab bar.
        if ("spf".equals(playType)
                || "rqspf".equals(playType)) {// 如果是胜平负或者让球胜平负，那么新增一个列表，只保留有低于1.7赔率的场次
            filterLayout.setVisibility(View.VISIBLE);
            buildFilteredMatches(playType, JCZQ_SHAMES);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
        // Every play switch returns to the all tab and clears filterMode.
        selectTab(allTabButton);

        // matchesByPlay is null for the play before the first response. An empty list shows the
        // no-data view and builds no adapter.
        if (matchesByPlay.get(play) != null) {
            if (matchesByPlay.get(play).size() > 0) {
                // bf, bqspf, zjq and hhgg use adapters that take anchorView and a confirm
                // listener. spf and rqspf share one adapter class and listener and differ only in
                // list and key. 2in1 has its own adapter.
                if (play.equalsIgnoreCase("bf")) {
                    adapter = new JczqBfChoosetAdapter(context,
                            matchesByPlay.get(play), matchListView, play,
                            anchorView, bfSelectListener);
                } else if (play
                        .equalsIgnoreCase("bqspf")) {
                    adapter = new JczqBqSpfChoosetAdapter(context,
                            matchesByPlay.get(play), matchListView, play,
                            anchorView, bqspfSelectListener);
                } else if (play
                        .equalsIgnoreCase("zjq")) {
                    adapter = new JczqZjqChoosetAdapter(context,
                            matchesByPlay.get(play), matchListView, play,
                            anchorView, zjqSelectListener);
                } else if (play.equalsIgnoreCase("hhgg")) {
                    adapter = new JczqHhChoosetAdapter(context,
                            matchesByPlay.get(play), matchListView, play,
                            anchorView, hhggSelectListener);
                } else if (play
                        .equalsIgnoreCase("spf")) {
                    adapter = new JczqSpfChooseAdapter(context,
                            spfMatches, matchListView,
                            "spf");
                    ((JczqSpfChooseAdapter) adapter)
                            .setSelectResultListener(spfSelectListener);
                } else if (play
                        .equalsIgnoreCase("rqspf")) {
                    adapter = new JczqSpfChooseAdapter(context,
                            rqspfMatches, matchListView,
                            "rqspf");
                    ((JczqSpfChooseAdapter) adapter)
                            .setSelectResultListener(spfSelectListener);
                } else if (play
                        .equalsIgnoreCase("2in1")) {
                    adapter = new Jczq2x1ChooseAdapter(context,
                            twoInOneMatches, matchListView);
                    ((Jczq2x1ChooseAdapter) adapter)
                            .setSelectResultListener(select2x1Listener);
                }
                updateShakeState(playType);
                matchListView.setAdapter(adapter);
                matchListView.setGroupIndicator(null);

                expandAllGroups();

                // Shown once, tracked by data_intelligence_appear in the sp_jczq preferences. It
                // builds the first row through the adapter, clicks the parent of that row's
                // competition view, saves the flag and shows a guide dialog. An exception before
                // the commit leaves the flag unset, so the guide is tried again on the next hhgg
                // selection.
                if (matchesByPlay.get(play).size() > 0
                        && play.equalsIgnoreCase("hhgg")) {
                    SharedPreferences sharedPref = context
                            .getSharedPreferences(
                                    "sp_jczq",
                                    Context.MODE_PRIVATE);
                    if (!sharedPref.getBoolean(
                            "data_intelligence_appear", false)) {
                        try {
                            View view = adapter.getGroupView(0, true, null,
                                    null);

                            view = adapter.getChildView(0, 0, false, null, null);
                            JczqHhChooseChildHolder holder = (JczqHhChooseChildHolder) view
                                    .getTag();
                            View intelligenceView = (View) holder.competition
                                    .getParent();
                            intelligenceView.performClick();
                            sharedPref
                                    .edit()
                                    .putBoolean(
                                            "data_intelligence_appear",
                                            true).commit();
                            Tools.getViewMeasureWidthAndHeight(view);
                            int[] padding = Tools
                                    .getViewMeasureWidthAndHeight(view);

                            int[] paddingTopbar = Tools
                                    .getViewMeasureWidthAndHeight(topBar);
                            View teachView = PluginUtils.inflateViewFromRes(
                                    context, R.layout.layout_jczq_data_intelligence_first_remind);
                            View intelligenceIntoButton = teachView
                                    .findViewById(R.id.ljdifr_img_teach);
                            int[] buttonPadding = Tools
                                    .getViewMeasureWidthAndHeight(intelligenceIntoButton);

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);

                            // Adds index 1 of the row and top bar measurements and subtracts the
                            // guide image's index 1 and 5dp. Example: 120 + 90 − 60 − 10 (5dp at
                            // density 2) gives a top margin of 140 px.
                            params.topMargin = padding[1]
                                    + paddingTopbar[1]
                                    - buttonPadding[1]
                                    - DensityUtil.dp2px(context, 5.0F);
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            intelligenceIntoButton.setLayoutParams(params);

                            TeachDialog refreshDialog = new TeachDialog(that,
                                    teachView, R.style.JJC_Dialog_Translucent);
                            refreshDialog.setCanceledOnTouchOutside(true);
                            refreshDialog.show();
                        } catch (Exception e) {
                        }
                    }
                }
                // A one-time tip, keyed by dg_appear in sp_digital_random_choose, appears when
                // JcTools.checkMatchDateContainDg reports a hit for the current list. The flag is
                // committed before the dialog is shown.
                boolean dgid = JcTools.checkMatchDateContainDg(
                        matchesByPlay.get(playType), playType);
                SharedPreferences sp = context.getSharedPreferences(
                        "sp_digital_random_choose",
                        Context.MODE_PRIVATE);
                if (!sp.getBoolean("dg_appear", false)
                        && dgid) {
                    sp.edit()
                            .putBoolean("dg_appear", true)
                            .commit();
                    View view = inflateViewFromRes(R.layout.jc_dg_tip);
                    TeachDialog refreshDialog = new TeachDialog(that, view,
                            R.style.JJC_Dialog_Translucent);
                    refreshDialog.setCanceledOnTouchOutside(true);
                    refreshDialog.show();
                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        // Hidden on every path, including when no adapter was built.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * First restores the default background on every menu entry and highlights the entry for play.
     * When sale state is available it then sets the top bar badge and per-play state backgrounds,
     * disabling entries marked as stopped.
     */
    private void updatePlayBackground(String play) {
        spfLayout.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        rqspfButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        hostPlayButtonUnused
                .setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        zjqButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        bqspfButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        hhggLayout.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        twoInOneButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
        spfIcon.setImageDrawable(getDrawableFromRes(R.drawable.jczq_spf_gx));
        hhggIcon.setImageDrawable(getDrawableFromRes(R.drawable.jczq_hh_gx));
        if ("spf".equals(play)) {
            spfIcon.setImageDrawable(getDrawableFromRes(R.drawable.jczq_spf_gx_selected));
            spfLayout
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        } else if ("rqspf".equals(play)) {
            rqspfButton
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        } else if ("bf".equals(play)) {
            hostPlayButtonUnused
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        } else if ("zjq".equals(play)) {
            zjqButton
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        } else if ("bqspf".equals(play)) {
            bqspfButton
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        } else if ("hhgg".equals(play)) {
            hhggIcon.setImageDrawable(getDrawableFromRes(R.drawable.jczq_hh_gx_selected));
            hhggLayout
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        } else if ("2in1".equals(play)) {
            twoInOneButton
                    .setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
        }
        // Without sale state only the default and selected backgrounds are applied.
        if (bonusBean == null || bonusBean == null) {
            return;
        }
        // Clears the old badge, then sets one for the current play in priority order stop, bonus,
        // hot, new. This happens only when the returned state's mPlayName equals play.
        topBar.hideReward(View.GONE);
        // 更新最新游彩状态
        if (bonusBean != null) {
            AddBonusBean.PlayBean current = bonusBean.getPlayState(play);
            if (current != null && current.mPlayName.equals(play)) {
                if ("1".equals(current.mIsStop)) {// 停售
                    topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_tingshou_top));
                } else if ("1".equals(current.mIsBonus)) {// 奖金优化
                    topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_jiajiang_top));
                } else if ("1".equals(current.mIsHot)) {// 热门彩种
                    topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_hot));
                } else if ("1".equals(current.mIsNew)) {// 最新彩种
                    topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_new_top));
                }
            }
        }

        // Each play's state picks a background through getPlayBackground, and -1 keeps the default
        // set above. A stop_normal result also disables the entry and greys its text; spf and hhgg
        // disable both their layout and their button.
        AddBonusBean.PlayBean bean = bonusBean.getPlayState("spf");
        int drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                spfLayout.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {// 停售处理
                    spfLayout.setEnabled(false);
                    spfButton.setEnabled(false);
                    spfButton
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
                }
            }
        }
        bean = bonusBean.getPlayState("rqspf");
        drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                rqspfButton.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {
                    rqspfButton.setEnabled(false);
                    rqspfButton
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
                }
            }
        }
        bean = bonusBean.getPlayState("bf");
        drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                hostPlayButtonUnused.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {
                    hostPlayButtonUnused.setEnabled(false);
                    hostPlayButtonUnused
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
                }
            }
        }
        bean = bonusBean.getPlayState("zjq");
        drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                zjqButton.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {
                    zjqButton.setEnabled(false);
                    zjqButton
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
                }
            }
        }
        bean = bonusBean.getPlayState("bqspf");
        drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                bqspfButton.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {
                    bqspfButton.setEnabled(false);
                    bqspfButton
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
                }
            }
        }
        bean = bonusBean.getPlayState("hhgg");
        drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                hhggLayout.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {
                    hhggLayout.setEnabled(false);
                    hhggButton.setEnabled(false);
                    hhggButton
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));

                }
            }
        }
        bean = bonusBean.getPlayState("2in1");
        drawable = -1;
        if (bean != null) {
            drawable = getPlayBackground(bean, play);
            if (drawable != -1) {
                twoInOneButton.setBackgroundResource(drawable);
                if (drawable == R.drawable.stop_normal) {
                    twoInOneButton.setEnabled(false);
                    twoInOneButton
                            .setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
                }
            }
        }
    }

    /**
     * Maps one play's state to a background, checking stop, bonus, hot and new in that order. The
     * current play gets the pressed drawable and other plays get selector drawables. Example:
     * mPlayName "spf" with only mIsBonus "1" gives bonus_press when playType is "spf" and
     * selector_play_bonus when it is "hhgg". If no flag is "1" the result is -1.
     */
    private static int getPlayBackground(AddBonusBean.PlayBean playBean,
            String playType) {
        int resId = -1;
        if (playBean.mPlayName.equals(playType)) {
            if ("1".equals(playBean.mIsStop)) {
                resId = R.drawable.stop_normal;
            } else if ("1".equals(playBean.mIsBonus)) {
                resId = R.drawable.bonus_press;
            } else if ("1".equals(playBean.mIsHot)) {
                resId = R.drawable.hot_press;
            } else if ("1".equals(playBean.mIsNew)) {
                resId = R.drawable.new_press;
            }
        } else {

            if ("1".equals(playBean.mIsStop)) {
                resId = R.drawable.stop_normal;
            } else if ("1".equals(playBean.mIsBonus)) {
                resId = R.drawable.selector_play_bonus;
            } else if ("1".equals(playBean.mIsHot)) {
                resId = R.drawable.selector_play_hot;
            } else if ("1".equals(playBean.mIsNew)) {
                resId = R.drawable.selector_play_new;
            }
        }
        return resId;
    }

    /**
     * Menu entry handler that remembers which play key and title it switches to.
     */
    class PlayOnClickListener implements View.OnClickListener {
        private String playId;
        private String title;

        public PlayOnClickListener(String play, String title) {
            this.playId = play;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The stored key is what matchListHandler reads on the next load to reopen this play.
            SharedPreferencesTools.saveLocalData(
                    "key_local_jz_play", playId, context);
            selectPlay(playId, title);
        }

    };

    /**
     * Returns true only when a showing popup was actually closed, which dispatchTouchEvent uses to
     * consume that touch.
     */
    final boolean dismissPopup() {
        boolean hasBeenDismiss = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            hasBeenDismiss = true;
        }
        return hasBeenDismiss;
    }

    /**
     * 点击其他部分关闭弹出框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that closes the popup, or any touch during the random animation, goes no
        // further, so list rows cannot change picks mid-animation.
        if (dismissPopup() || isRandoming) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRestart() {
        // Re-syncs the list layout, bottom bar and rows with selectedSchemas when the screen comes
        // back into view.
        super.onRestart();
        postRequestLayout();
        updateBottomTips();
        notifyAdapter();
    }

    /**
     * Rebuilds the current play list from the static match_list, keeping per date group only
     * schemas whose league is not hidden and whose sale flag for the play is "1". hhgg accepts a
     * schema when any of its bqspf, rqspf, bf or spf sale flags is "1". Example: a group with
     * schemas in leagues A, B, A and "B" hidden becomes a new group of two, assuming their sale
     * flags are "1".
     */
    final void filterMatches() {
        matchesByPlay.get(playType).clear();// 清空原数据
        // Redraws once the list is empty so the adapter is not drawing a half-built list.
        notifyAdapter();
        int count = JCZQ_SHAMES.match_list.size();
        for (int index = 0; index < count; index++) {

            JczqMatch item = new JczqMatch();
            JczqMatch match = JCZQ_SHAMES.match_list.get(index);
            int playCount = match.play_list.size();

            for (int inner = 0; inner < playCount; inner++) {
                JczqSchema schema = match.play_list.get(inner);
                String leagueId = schema.league_id;// 联赛id
                // 如果当前联赛没有被取消选择,并且当前玩法在售
                if (!leagueUnSelected.contains(leagueId)
                        && (((playType
                                .equalsIgnoreCase("bf") && schema.bf_sale
                                .equals("1")))
                                || ((playType
                                        .equalsIgnoreCase("bqspf") && schema.bqspf_sale
                                        .equals("1")))
                                || (playType
                                        .equalsIgnoreCase("hhgg") && (schema.bqspf_sale
                                        .equals("1")
                                        || schema.rqspf_sale.equals("1")
                                        || schema.bf_sale.equals("1") || schema.spf_sale
                                        .equals("1")))
                                || (playType
                                        .equalsIgnoreCase("spf") && schema.spf_sale
                                        .equals("1"))
                                || (playType
                                        .equalsIgnoreCase("rqspf") && schema.rqspf_sale
                                        .equals("1"))
                                || (playType
                                        .equalsIgnoreCase("2in1") && schema.x21_sale
                                        .equals("1")) || (playType
                                .equalsIgnoreCase("zjq") && schema.zjq_sale
                                .equals("1")))) {
                    // Each kept group is a new JczqMatch holding the original schema objects, so
                    // flags set on rows still reach selectedSchemas and the static lists.
                    item.match_time = match.match_time;
                    item.play_list.add(match.play_list.get(inner));
                }
            }
            // 如果当前日期里有比赛符合条件，那么把它加入到list中
            if (item.play_list.size() > 0) {
                matchesByPlay.get(playType).add(item);
            }
        }
        // 设置联赛选择
        for (int i = 0; i < leagueUnSelected.size(); i++) {
            // 如果原始点击选择不为空，那么置状态为false
            if (leagueUnSelected.get(i).length() != 0) {
                // Runs on all of leagueUnSelected's indices and writes the same index in
                // leagueOriginalSelected, which relies on selectPlay having made both vectors the
                // same size.
                leagueOriginalSelected.set(i, false);
            }
        }
        // 数字彩 排序
        JcTools.sortJzDg(matchesByPlay.get(playType), playType);
        // Sorts with JcTools.sortJzDg before the redraw so the rebuilt list keeps the same order
        // as a fresh load.
        refreshMatchList();
    }

    /**
     * Builds filteredMatches for spf or rqspf from the response's list for that play, keeping per
     * group only schemas with an sp below 1.7. Other plays leave filteredMatches as it was.
     */
    private void buildFilteredMatches(String play, JczqListEntity entity) {
        if (play.equalsIgnoreCase("spf")
                || play.equalsIgnoreCase("rqspf")) {// 如果是胜平负或者让球胜平负，那么新增一个列表，只保留有低于1.7赔率的场次
            filteredMatches.clear();
            List<JczqMatch> list = new ArrayList<JczqMatch>();
            if (play.equalsIgnoreCase("spf")) {
                list = entity.match_list_spf;
            } else if (play
                    .equalsIgnoreCase("rqspf")) {
                list = entity.match_list_rqspf;
            }
            int count = list.size();
            for (int index = 0; index < count; index++) {
                JczqMatch item = new JczqMatch();
                JczqMatch match = list.get(index);
                int playCount = match.play_list.size();

                for (int inner = 0; inner < playCount; inner++) {
                    JczqSchema schema = match.play_list.get(inner);
                    // Prepares the schema for this play before its sp values are read.
                    schema.setDataByPlay(play);
                    String[] sps = schema.getSpOfPlayType(play);
                    // Example: sps {"2.10", "3.05", "1.65"} keeps the schema, while {"1.90",
                    // "3.20", "4.00"} drops it.
                    boolean hasLowSp = hasLowSp(sps);

                    if (hasLowSp) {
                        item.match_time = match.match_time;
                        item.play_list.add(match.play_list.get(inner));
                    }
                }
                if (item.play_list.size() > 0) {
                    filteredMatches.add(item);
                }
            }

            // 所有场次
            updateTabCounts(
                    JcTools.getMatchCounts(matchesByPlay.get(playType)),
                    JcTools.getMatchCounts(filteredMatches));
            // 数字彩 排序
            JcTools.sortJzDg(filteredMatches, playType);
        }
    }

    /**
     * Gives the selected background to whichever tab filterMode points at and writes counts into
     * both labels. Example: 12 and 5 give the all label followed by "(12)" and the filter label
     * followed by "(5)".
     */
    private void updateTabCounts(int allCounts, int filterCounts) {

        if (filterMode) {
            filterTabButton.setBackgroundResource(android.R.color.transparent);
            filterTabButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg_select));
            allTabButton.setBackgroundResource(android.R.color.transparent);
        } else {
            allTabButton.setBackgroundResource(android.R.color.transparent);
            allTabButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg_select));
            filterTabButton.setBackgroundResource(android.R.color.transparent);
        }

        allTabButton.setText(getStringFromRes(R.string.jc_match_type_all) + "("
                + allCounts + ")");
        filterTabButton.setText(getStringFromRes(R.string.jc_match_type_sw)
                + "(" + filterCounts + ")");
    }

    /**
     * Skips any entry Utils.isNumberOrDecimal rejects, so a non-numeric sp never reaches
     * parseDouble. It returns true at the first value below 1.7, and false for an empty array.
     */
    private static boolean hasLowSp(String[] sps) {
        boolean hasLowSp = false;
        for (String sp : sps) {
            if (Utils.isNumberOrDecimal(sp)) {
                double spValue = Double.parseDouble(sp);
                if (spValue < 1.7) {
                    hasLowSp = true;
                    break;
                }
            }

        }

        return hasLowSp;
    }

    /**
     * Lets startRandomAnimation call Float.parseFloat on every entry without a parse failure. An
     * empty array returns true, which is why the caller also checks the length.
     */
    private static boolean isAllNumeric(String[] sps) {
        for (String sp : sps) {
            if (!Utils.isNumberOrDecimal(sp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Expands one group per match date of the current list, which must match the group count of
     * the adapter built over that same list.
     */
    private void expandAllGroups() {
        int count = matchesByPlay.get(playType).size();
        for (int index = 0; index < count; index++) {
            matchListView.expandGroup(index);
        }
    }

    /**
     * Posts the layout request so it runs after the current message, once the adapter changes have
     * been applied.
     */
    private void postRequestLayout() {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                matchListView.getParent().requestLayout();
            }
        });
    }

    /**
     * 设置彩种编号
     */
    @Override
    protected void setLotteryCode() {
        // Play code passed to the base class for this screen.
        lotteryCode = "jczq";

    }

    /**
     * Allows a match that is already picked at any count, and a new match only while fewer than 15
     * are picked. Example: with 15 picked, an id already in the list returns true and a new id
     * returns false; with 14 picked, a new id returns true.
     */
    final boolean canAddSchema(String playId) {
        boolean dataContains = false;
        int selectIndex = 0;
        while (selectIndex < selectedSchemas.size()) {
            JczqSchema tmp = selectedSchemas.get(selectIndex);

            if (playId.equalsIgnoreCase(tmp.play_id)) {
                dataContains = true;
                break;
            }
            selectIndex++;
        }
        return dataContains || selectedSchemas.size() < maxSelectCount ? true
                : false;
    }

    /**
     * Clears the static state on the first back press event, then leaves the key to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clearExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the play popup and empties picks and the static response; both the back button and
     * the back key call it.
     */
    public void clearExit() {
        dismissPopup();
        resetSelection();
    }

    /**
     * Clears six plays' flags in this screen's per-play lists. The hhgg list is covered by
     * clearAllPlaySelections because its rows share schemas with the static match_list.
     */
    final void clearPlaySelections() {
        clearSelectResultsOf(bfMatches, "bf");
        clearSelectResultsOf(bqspfMatches, "bqspf");
        clearSelectResultsOf(zjqMatches, "zjq");
        clearSelectResultsOf(rqspfMatches, "rqspf");
        clearSelectResultsOf(spfMatches, "spf");
        clearSelectResultsOf(twoInOneMatches, "2in1");
    }

    /**
     * Clears all six flag arrays on every schema in the static match_list, which the hhgg view and
     * the restore of returned picks both use.
     */
    static void clearAllPlaySelections() {
        clearSelectResultsOf(JCZQ_SHAMES.match_list, "bf");
        clearSelectResultsOf(JCZQ_SHAMES.match_list,
                "bqspf");
        clearSelectResultsOf(JCZQ_SHAMES.match_list, "zjq");
        clearSelectResultsOf(JCZQ_SHAMES.match_list,
                "rqspf");
        clearSelectResultsOf(JCZQ_SHAMES.match_list, "spf");
        clearSelectResultsOf(JCZQ_SHAMES.match_list,
                "2in1");
    }

    /**
     * Picks the flag array named by the play key and sets each slot to false. An unrecognised key
     * leaves the array null, so nothing is cleared for that schema.
     */
    private static void clearSelectResultsOf(List<JczqMatch> all, String playType) {
        for (int index = 0, all_count = all.size(); index < all_count; index++) {

            JczqMatch match = all.get(index);
            List<JczqSchema> list = match.play_list;
            for (int inner = 0; inner < list.size(); inner++) {
                JczqSchema schema = list.get(inner);
                boolean[] selectResult = null;
                if (playType.equalsIgnoreCase("bf")) {
                    selectResult = schema.bf_selectedResult;
                } else if (playType
                        .equalsIgnoreCase("bqspf")) {
                    selectResult = schema.bqspf_selectedResult;
                } else if (playType
                        .equalsIgnoreCase("zjq")) {
                    selectResult = schema.zjq_selectedResult;
                } else if (playType
                        .equalsIgnoreCase("spf")) {
                    selectResult = schema.spf_selectedResult;
                } else if (playType
                        .equalsIgnoreCase("rqspf")) {
                    selectResult = schema.rqspf_selectedResult;
                } else if (playType
                        .equalsIgnoreCase("2in1")) {
                    selectResult = schema.x21_selectedResult;
                }

                if (selectResult != null) {
                    for (int i = 0; i < selectResult.length; i++) {
                        selectResult[i] = false;
                    }
                }

            }
        }
    }

    /**
     * Keeps selectedSchemas in step with one schema's flags. A schema already present is replaced
     * while any flag remains and removed otherwise; a new one is added when it has a flag and
     * canAddSchema allows it. Example: unticking a picked match's only flag removes it, and the
     * count in the bottom bar drops by one.
     */
    private void updateSchemaSelection(JczqSchema schema, boolean[] selectResult) {
        boolean hasNoNeedCheckMax = true;

        for (int j = 0; j < selectedSchemas.size(); j++) {
            JczqSchema selectedSchema = selectedSchemas.get(j);
            if (schema.play_id
                    .equalsIgnoreCase(selectedSchema.play_id)) {
                hasNoNeedCheckMax = false;

                if (hasSelection(selectResult)) {
                    selectedSchemas.set(j, schema);
                } else {
                    selectedSchemas.remove(j);
                }
                break;
            }
        }
        if (hasNoNeedCheckMax && hasSelection(selectResult)
                && canAddSchema(schema.play_id)) {
            selectedSchemas.add(schema);
        }

        updateBottomTips();
    }

    /**
     * A null array counts as no selection.
     */
    private static boolean hasSelection(boolean[] selected) {
        if (selected != null) {
            for (boolean bf : selected) {
                if (bf) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Covers the five arrays used by mixed play; x21 flags are not part of this check.
     */
    static boolean hasAnySelection(boolean[] bf, boolean[] bqspf, boolean[] zjq,
            boolean[] spf, boolean[] rqspf) {
        if (hasSelection(bf) || hasSelection(bqspf) || hasSelection(zjq)
                || hasSelection(spf) || hasSelection(rqspf)) {
            return true;
        }
        return false;
    }

    /**
     * The adapter stays null until selectPlay builds one, so calls before then do nothing.
     */
    final void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * zjq and bqspf always show the pick count, including zero. hhgg and 2in1 show the count from
     * JC_MIN_1 up and otherwise ask for JC_MIN_2. spf, rqspf and bf show the count from JC_MIN_1
     * up and otherwise ask for JC_MIN_1.
     */
    final void updateBottomTips() {
        if (playType
                .equalsIgnoreCase("zjq")
                || playType
                        .equalsIgnoreCase("bqspf")) {
            bottomView.setSelectedTips(selectedSchemas.size());
        }

        if (playType
                .equalsIgnoreCase("hhgg")
                || playType
                        .equalsIgnoreCase("2in1")) {
            if (selectedSchemas.size() >= JjcConstants.JC_MIN_1) {
                bottomView.setSelectedTips(selectedSchemas.size());
            } else {
                bottomView.setSelectMinNumTips(JjcConstants.JC_MIN_2);
            }
        }
        if (playType
                .equalsIgnoreCase("spf")
                || playType
                        .equalsIgnoreCase("rqspf")
                || playType
                        .equalsIgnoreCase("bf")) {
            if (selectedSchemas.size() >= JjcConstants.JC_MIN_1) {
                bottomView.setSelectedTips(selectedSchemas.size());
            } else {
                bottomView.setSelectMinNumTips(JjcConstants.JC_MIN_1);
            }
        }
    }

    /**
     * 智能选号功能，随机选择赔率最低的两支球队
     */
    @SuppressLint("NewApi")
    @Override
    protected void selectOneLotty() {
        // Refused while an animation runs, and on SDK levels below 8, where smoothScrollBy is not
        // available.
        if (isRandoming || Build.VERSION.SDK_INT < 8) {
            return;
        }
        isRandoming = true;
        // Clears every existing pick first so that the random result is the only selection.
        clearPlaySelections();
        clearAllPlaySelections();
        selectedSchemas.clear();

        updateBottomTips();
        notifyAdapter();
        expandAllGroups();
        JcRandomUtils jcRandomUtils = new JcRandomUtils();
        // A scrollable list is scrolled by randomPosition over 500 ms and the animation starts
        // from scrollStopListener; otherwise it starts straight away on the visible rows.
        if (jcRandomUtils.checkListViewCanScroll(matchListView) == true) {
            matchListView.setScrollStopListener(scrollStopListener);
            matchListView.smoothScrollBy(randomPosition(matchListView), 500);
        } else {
            startRandomAnimation();
        }
    }

    /**
     * Returns the on-screen position of the sp view for an index. 2in1 maps 0 to host and 1 to
     * guest, while other plays map 0, 1 and 2 to host, ping and guest. Any other index returns {0,
     * 0}.
     */
    private static int[] locateSpView(
            JczqSpf2x1BaseChooseAdapter.ChildHolder holder, int index,
            String playType2) {
        int[] locations = new int[2];
        if (playType2.equalsIgnoreCase("2in1")) {
            if (index == 0) {
                holder.hostSp.getLocationOnScreen(locations);
            } else if (index == 1) {
                holder.guestSp.getLocationOnScreen(locations);
            }
        } else {
            if (index == 0) {
                holder.hostSp.getLocationOnScreen(locations);
            } else if (index == 1) {
                holder.pingSp.getLocationOnScreen(locations);
            } else if (index == 2) {
                holder.guestSp.getLocationOnScreen(locations);
            }
        }

        return locations;
    }

    /**
     * Collects the lowest sp of each visible row, lets JcRandomUtils choose two entries, records
     * their holders, and runs the animation between their sp views.
     */
    final void startRandomAnimation() {

        ArrayList<MinSpBean> list = new ArrayList<MinSpBean>();
        // Only rows currently attached to the list are scanned; group headers and other row types
        // fail the holder check and are skipped.
        for (int i = 0; i < matchListView.getChildCount(); i++) {
            View v = matchListView.getChildAt(i);
            Object object = v.getTag();

            if (object instanceof JczqSpf2x1BaseChooseAdapter.ChildHolder) {
                String[] sps = ((JczqSpf2x1BaseChooseAdapter.ChildHolder) object).jczqSchema
                        .getSpOfPlayType(playType);

                if (sps != null && sps.length > 0 && isAllNumeric(sps)) {
                    float min = Float.parseFloat(sps[0]);
                    int q = 0;

                    // Keeps the first minimum. Example: {"2.1", "3.2", "1.8"} gives min 1.8 at
                    // index 2, and on a tie the earlier index stays.
                    for (int j = 1; j < sps.length; j++) {
                        float w = Float.parseFloat(sps[j]);

                        if (w < min) {
                            min = w;
                            q = j;
                        }
                    }
                    MinSpBean minSpbean = new MinSpBean();
                    minSpbean.indexView = i;
                    minSpbean.sp_index = q;
                    minSpbean.sp = min;
                    list.add(minSpbean);
                }
            }
        }
        JcRandomUtils jcRandomUtils = new JcRandomUtils();
        // get(1) needs the returned list to hold at least two entries.
        ArrayList<MinSpBean> minSpBeanList = jcRandomUtils.getSpBeanOfMinSp(
                list, spThreshold);
        minSpBean = minSpBeanList.get(0);
        secondMinSpBean = minSpBeanList.get(1);

        // indexView is a child position from the scan above, so the rows must not change between
        // the scan and these lookups.
        firstHolder = (JczqSpf2x1BaseChooseAdapter.ChildHolder) matchListView
                .getChildAt(minSpBean.indexView).getTag();
        secondHolder = (JczqSpf2x1BaseChooseAdapter.ChildHolder) matchListView
                .getChildAt(secondMinSpBean.indexView).getTag();

        int[] locations = locateSpView(firstHolder, minSpBean.sp_index,
                playType);
        minLeft = locations[0];
        minTop = locations[1];

        locations = locateSpView(secondHolder, secondMinSpBean.sp_index,
                playType);
        minNextLeft = locations[0];
        minNextTop = locations[1];

        // Converts both screen positions into coordinates relative to the animation view, written
        // as "x,y". Example: an sp view at (300, 500) and the animation view at (20, 100) give
        // "280,400".
        int[] pos = new int[2];
        randomAnimationView.getLocationOnScreen(pos);
        String[] path = new String[] { minLeft - pos[0] + "," + (minTop - pos[1]),
                minNextLeft - pos[0] + "," + (minNextTop - pos[1]) };
        randomAnimationView.runAnimation(path);

    }

    /**
     * 开启或关闭摇一摇功能
     */
    private void updateShakeState(String playType) {
        // Random picking and shake are enabled only for 2in1, spf and rqspf with at least two
        // matches, as counted by JcTools.getMatchCounts. The other plays, or fewer matches, turn
        // shake off.
        if (playType.equalsIgnoreCase("2in1")
                || playType.equalsIgnoreCase("spf")
                || playType.equalsIgnoreCase("rqspf")) {
            // 启用摇一摇功能
            int matchCount = JcTools
                    .getMatchCounts(matchesByPlay.get(playType));// 获取场次
            // Shake is closed before being opened again, so each call starts from a closed state.
            // Example: one match turns it off and two turn it on.
            if (matchCount >= 2) {
                matchCanRandom = true;
                closeShake();
                openShake();
            } else {
                matchCanRandom = false;
                closeShake();
            }
        } else {
            matchCanRandom = false;
            closeShake();
        }
    }

    /**
     * 加载比赛列表和各玩法状态
     */
    @Override
    protected void refreshData() {
        // Loads the match list and the sale state unless a league filter result has just set
        // skipRefresh. In that case this one call is skipped and the flag is cleared.
        if (!skipRefresh) {
            loadData();
            JjcAccessor.getLotteryCategory(context, lotteryCategoryHandler,
                    new NetHandlerWhat(), "jczq");
        } else {
            skipRefresh = false;
        }
    }

}
