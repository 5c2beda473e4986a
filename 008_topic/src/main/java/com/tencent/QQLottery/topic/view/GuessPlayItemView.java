/*
 * Renders one cell of a betting grid and turns taps on it into either a selection toggle or an
 * expand/collapse toggle. setUpView picks a background pair from the cell's position constant,
 * records the selected, expanded and detail-mode flags, and fills the text views from an OddsItem.
 * setOnChooseItemClick separately stores the OddsItem that the click handler inspects. A tap on an
 * expandable item flips expanded and reports to OnExpandChangedListener. Any other tap in detail
 * mode flips selected and reports to OnChooseItemClick, while outside detail mode taps on
 * non-expandable items are ignored.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.model.GuessBean.Odds;
import com.tencent.QQLottery.topic.model.GuessBean.Odds.OddsItem;

/**
 * 一个小球投注框，该框可以有两种模式。当处于详情模式，也就是detailMode为true的时候，item可以是游戏的一种，也可以是可扩展的游戏种类，而决定该item是什么的是GuessBean.Odds.OddsItem中的成员取值。
 * 当处于非详情模式，也就是detailMode为false的时候，该类可以表示竞猜这一种类的main Item，或者展开游戏类型时候扮演其中的一个项（详情模式的相反操作）
 * 
 */
public class GuessPlayItemView extends LinearLayout {

    public static final int TYPE_CHOOSE_ITEM = 1;
    public static final int TYPE_MORE_ITEM = 2;
    /**
     * Left-side positions are negative, right-side positive and the middle zero; the values only
     * serve as switch keys in setUpView.
     */
    public final static int LL = -1;//表示处于该boxView的左边左
    public final static int LT = -2;//表示处于该boxView的左边上
    public final static int LB = -3;//表示处于该boxView的左边下角点
    public final static int MM = 0;//表示处于中间
    public final static int RR = 1;//表示处于该boxView的右边右
    public final static int RT = 2;//表示处于该boxView的右上角
    public final static int RB = 3;//表示处于该boxView的右下角点
    public final static int BB = 5;
    public final static int TT = 4;//表示位于该boxView的顶端顶
    Context context;
    LinearLayout itemLayout;

    private TextView nameText;
    private TextView oddsText;
    private TextView altText;
    TextView arrowText;
    OnChooseItemClick chooseItemClickListener = null;
    OnExpandChangedListener expandChangedListener = null;

    /**
     * Each pair holds the normal background at index 0 and the selected one at index 1, and every
     * background change in this class indexes currentDrawables that way.
     */
    private int[] llDrawables = { R.drawable.shape_guess_item_left_normal,
            R.drawable.shape_guess_item_left_selected };
    private int[] ltDrawables = { R.drawable.shape_guess_item_left_top_normal,
            R.drawable.shape_guess_item_left_top_selected };
    private int[] lbDrawables = {
            R.drawable.shape_guess_item_left_bottom_normal,
            R.drawable.shape_guess_item_left_bottom_selected };
    private int[] mmDrawables = { R.drawable.shape_guess_item_mid_normal,
            R.drawable.shape_guess_item_mid_selected };
    private int[] rrDrawables = { R.drawable.shape_guess_item_right_normal,
            R.drawable.shape_guess_item_right_selected };
    private int[] rtDrawables = { R.drawable.shape_guess_item_right_top_normal,
            R.drawable.shape_guess_item_right_top_selected };
    private int[] rbDrawables = {
            R.drawable.shape_guess_item_right_bottom_normal,
            R.drawable.shape_guess_item_right_bottom_selected };
    private int[] bbDrawables = {
            R.drawable.shape_guess_item_bottom_bottom_normal,
            R.drawable.shape_guess_item_bottom_bottom_selected };

    /**
     * The pair in use for the current position starts as the middle pair, so resetState and taps
     * still find a background before setUpView has run.
     */
    int[] currentDrawables = mmDrawables;
    /**
     * Taps on non-expandable items flip this, and setUpView overwrites it; it drives only the
     * background and the value passed to onClick.
     */
    boolean selected = false;
    /**
     * This is the item the click handler inspects; only setOnChooseItemClick assigns it, because
     * setUpView does not store its oddsItem argument.
     */
    GuessBean.Odds.OddsItem selectedItem = null;
    boolean expanded = false;

    /** 决定该itemView是用来展示可投注种类的还是游戏的一种的模式，true代表展示具体游戏类型，false表示是展示大的种类的模式。* */
    boolean detailMode = true;
    private View rootView2;

    public GuessPlayItemView(Context context) {
        super(context);
        initView(context);
    }

    public GuessPlayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated with this view as parent, so its children attach directly; the single
     * click handler goes on the inner box, not on this view.
     */
    private void initView(Context context) {
        this.context = context;
        rootView2 = LayoutInflater.from(this.context).inflate(
                R.layout.guess_play_item_view, this);
        itemLayout = (LinearLayout) rootView2
                .findViewById(R.id.textview_guess_item_box);
        nameText = (TextView) rootView2.findViewById(R.id.guess_items);
        oddsText = (TextView) rootView2.findViewById(R.id.guess_items2);
        arrowText=(TextView) rootView2.findViewById(R.id.arrow_textView);
        altText = (TextView) rootView2
                .findViewById(R.id.guess_item_alternative_text);
        itemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Outside detail mode only expandable items react; a main-category cell with a
                // non-expandable or null item does nothing on tap.
                if (!detailMode && (selectedItem == null || !selectedItem.expandableItem)) {
                    return;
                }
                // Expandable items never change selection; they flip expanded, swap the arrow icon
                // and notify the expand listener.
                if (selectedItem != null && selectedItem.expandableItem) {
                    expanded = !expanded;
                    Drawable nav_up;
                    if (expanded) {
                        nav_up=context.getResources().getDrawable(R.drawable.guess_item_open);  
                    } else {
                        nav_up=context.getResources().getDrawable(R.drawable.guess_item_close);  
                    }
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // intrinsic size is applied first.
                    nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight()); 
                    // A disabled expandable item shows its label without an arrow, yet the tap
                    // still flips expanded and notifies the listener.
                    if(selectedItem.enable)
                        arrowText.setCompoundDrawables(null, null, nav_up, null); 
                    else arrowText.setCompoundDrawables(null, null, null, null); 
                    if (expandChangedListener != null) {
                        expandChangedListener.expandChanged(v, selectedItem,
                                expanded);
                    }
                }
                else {
                    // The old state is captured before onClickStart, so if that listener resets
                    // this view, for example through resetState, the new state is still the
                    // opposite of the state before the tap.
                    boolean tmpSelected = selected;
                    if (chooseItemClickListener != null) {
                        chooseItemClickListener.onClickStart(v);
                    }
                    selected = !tmpSelected;
                    if (chooseItemClickListener != null) {
                        chooseItemClickListener.onClick(v, selected,
                                selectedItem);
                    }
                    // The background is read from selected after the listeners have run, so a
                    // resetState call made inside onClick leaves the normal background.
                    if (selected) {
                        itemLayout.setBackgroundResource(currentDrawables[1]);
                    } else {
                        itemLayout.setBackgroundResource(currentDrawables[0]);
                    }
                }
            }
        });
    }

    /**
     * 设置展示的item
     * 
     * @param whichOne
     *            表示该项所处的位置，取值为LL、LT、LB、MM、RR、RT、RB、BB等
     * @param bean
     *            竞猜数据，此方法中未使用
     * @param odds
     *            表示竞猜的一配置项List，即可扩展的项都在odds这个配置项之下
     * @param oddsItem
     *            表示一配置下的具体每一项结果，这些就是详情所要展示的项，eg:1 2 3 1 2 3 0 0
     *            等，再eg:0 1 2 3 4 5 6等，就是看到的球上的数值，比分
     * @param selected
     *            表示是否被选中
     * @param detailMode
     *            表示是展示投注大的项还是游戏类型，true表示展示游戏类型。
     * @param expanded
     *            如果此item可扩展，此参数表示是否收起或展开
     */
    public void setUpView(int whichOne, GuessBean bean, Odds odds,
            OddsItem oddsItem, boolean selected, boolean detailMode,
            boolean expanded) {
        // For example, RB selects rbDrawables, while TT (4) and MM (0) have no case of their own
        // and take the default middle pair, as does any other value.
        switch (whichOne) {
        case LL:
            currentDrawables = llDrawables;
            break;
        case LT:
            currentDrawables = ltDrawables;
            break;
        case RB:
            currentDrawables = rbDrawables;
            break;
        case RR:
            currentDrawables = rrDrawables;
            break;
        case RT:
            currentDrawables = rtDrawables;
            break;
        case LB:
            currentDrawables = lbDrawables;
            break;
        case BB:
            currentDrawables = bbDrawables;
            break;
        default:
            currentDrawables = mmDrawables;
            break;
        }
        // The flags are overwritten on every call, so a reused view takes its state from the
        // latest call rather than from earlier taps.
        this.detailMode = detailMode;
        this.selected = selected;
        this.expanded = expanded;
        // This background may be replaced below, because expandable items and every non-detail
        // item are forced back to the normal background.
        if (this.selected) {
            itemLayout.setBackgroundResource(currentDrawables[1]);
        } else {
            itemLayout.setBackgroundResource(currentDrawables[0]);
        }
        if (oddsItem != null) {
            // Only counts above 1 switch the name to multi-line; a count of 1 or less leaves the
            // line settings from before.
            if(oddsItem.lineCount>1){
                nameText.setLines(oddsItem.lineCount);
                nameText.setMaxLines(2);
                nameText.setSingleLine(false);
            }
            // Detail mode shows result and odds together. An expandable item instead hides both
            // and shows only its resultType in arrowText, in light gray with the open or close
            // icon.
            if (detailMode) {
                nameText.setText(oddsItem.resultType + "");
                oddsText.setText(oddsItem.oddsValue + "");
                if (oddsItem.expandableItem) {
                    // 修改为可展开
                    nameText.setVisibility(View.INVISIBLE);
                    oddsText.setVisibility(View.INVISIBLE);
                    arrowText.setVisibility(View.VISIBLE);
                    altText.setVisibility(View.GONE);
                    arrowText.setTextColor(Color.parseColor("#bcbcbc"));
                    arrowText.setText(oddsItem.resultType + "");
                    if(oddsItem.enable){
                        Drawable nav_up;
                        if (expanded) {
                            nav_up=context.getResources().getDrawable(R.drawable.guess_item_open);  
                        } else {
                            nav_up=context.getResources().getDrawable(R.drawable.guess_item_close);  
                        }
                        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight()); 
                        arrowText.setCompoundDrawables(null, null, nav_up, null); 
                    }else arrowText.setCompoundDrawables(null, null, null, null); 
                    // Expandable cells never look selected, whatever value of selected was passed.
                    itemLayout.setBackgroundResource(currentDrawables[0]);
                }
            } else {
                // The main-category form shows resultType once in altText; name and odds are still
                // filled but hidden.
                nameText.setText(oddsItem.resultType + "");
                oddsText.setText(oddsItem.oddsValue + "");
                altText.setText(oddsItem.resultType + "");
                nameText.setVisibility(View.INVISIBLE);
                oddsText.setVisibility(View.INVISIBLE);
                altText.setVisibility(View.VISIBLE);
                itemLayout.setBackgroundResource(currentDrawables[0]);
                // The expandable variant reuses the detail-mode arrow layout with a darker gray
                // text.
                if (oddsItem.expandableItem) {
                    nameText.setVisibility(View.INVISIBLE);
                    oddsText.setVisibility(View.INVISIBLE);
                    arrowText.setVisibility(View.VISIBLE);
                    altText.setVisibility(View.GONE);
                    arrowText.setTextColor(Color.parseColor("#666666"));
                    arrowText.setText(oddsItem.resultType + "");
                    if(oddsItem.enable){
                        Drawable nav_up;
                        if (expanded) {
                            nav_up=context.getResources().getDrawable(R.drawable.guess_item_open); 
                        } else {
                            nav_up=context.getResources().getDrawable(R.drawable.guess_item_close); 
                        }
                        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight()); 
                        arrowText.setCompoundDrawables(null, null, nav_up, null); 
                    }else arrowText.setCompoundDrawables(null, null, null, null); 
                    itemLayout.setBackgroundResource(currentDrawables[0]);
                }
            }
        }
    }

    /**
     * 设置点击监听器及该项对应的数据
     * 
     * @param chooseItemClickListener
     * @param selectedItem2
     */
    public void setOnChooseItemClick(
            OnChooseItemClick chooseItemClickListener,
            OddsItem selectedItem2) {
        // Only this call gives the click handler its item; with a null item, a tap in detail mode
        // toggles selection and passes null to onClick.
        this.selectedItem = selectedItem2;
        this.chooseItemClickListener = chooseItemClickListener;
    }

    public void setOnExpandChangedListener(OnExpandChangedListener listener) {
        this.expandChangedListener = listener;
    }

    /**
     * onClickStart fires while selected still has its pre-tap value and onClick fires after it has
     * flipped; neither fires for expandable items.
     */
    public interface OnChooseItemClick {
        /** 表示准备开始选择 */
        void onClickStart(View v);

        /**
         * 展示选中与否的变化之后的状态，表示已经被点击之后选中了与否还是取消了,selected表示选中与否
         * ,如果该item是在添加可展开子游戏项之后添加的那个，则该selectedItem包含了目前选中的是哪个项的信息
         * 
         * @param v
         * @param selected
         *            表示是选中还是取消
         * @param selectedItem
         *            代表具体选中的那一项，如果不需要，可以忽略。 当只有单一的item，而不具有可展开性之时，resultype是用来描述具体的投注内容结果。例如进一球的主队赔率为1.34的item，点击该item之后，
         *            那么tag中需要记录的resultType的值则 是注单item的前的内容，实际中为 "胜" ，而整个posName若需要的话，
         *            则可以逐级上查记录各自的resultType，最终得到所需要的整个position的字符串，故这里的每一层的item都要有resultType
         */
        void onClick(View v, boolean selected, OddsItem selectedItem);
    }

    /** 当需要展开子种类游戏的时候，要设置此监听器，在被展开或者收起的时候做相应的动作 */
    public interface OnExpandChangedListener {
        /**
         * 当控件被展开或者收起的时候要做的动作实现
         * 
         * @param v
         *            传入的View
         * @param selectedItem
         *            被点击的可展开项
         * @param expanded
         *            expanded为true的话表示要展开吗，否则是收起
         */
        void expandChanged(View v, OddsItem selectedItem,
                boolean expanded);
    }

    /**
     * Clears the selection and restores the normal background for the current position without
     * calling any listener; expanded and the stored item are kept.
     */
    public void resetState() {
        selected = false;
        itemLayout.setBackgroundResource(currentDrawables[0]);
    }
}
