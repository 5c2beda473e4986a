/*
 * Shows the double-colour-ball bet list and turns it into either a direct purchase or a group-buy
 * launch. Every schema lives in the shared list AppData.SSQ_SHAMES, and each one is rendered as a
 * row in llBuyList; every path that adds, removes or clears a schema must update both and then
 * call updateTotal. The multiple and chase-issue widgets report their values through
 * messageHandler using codes 1 and 2. The fast-chase buttons feed chaseView through
 * chaseUpdateListener. Results from login, payment and the choose page come back through
 * onActivityResult, which can resume the purchase via startCouponBuy.
 */
package com.tencent.QQLottery.szc.ssq.ui;

import com.tencent.QQLottery.szc.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.common.model.DigitHemaiPageBean;
import com.tencent.QQLottery.szc.common.ui.base.DigitalBuyBaseActivity;
import com.tencent.QQLottery.szc.common.util.SzcConstants;
import com.tencent.QQLottery.szc.common.util.SzcUtils;
import com.tencent.QQLottery.szc.common.view.ChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.LaunchHemaiBottomView;
import com.tencent.QQLottery.szc.common.view.RandomView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.Random;
import java.util.TreeSet;

/**
 * 
 * 双色球购买页面
 * 
 */
public class SsqBuyActivity extends DigitalBuyBaseActivity
{

    /** 底部合买视图 */
    private LaunchHemaiBottomView launchBottomView;

    /** 清除数据按钮 */
    private ImageView cleanButton;

    /**
     * Copies a fast-chase button's issue count into chaseView, so the button row and the typed
     * chase field show the same value.
     */
    private FastChaseView.UpdateListener chaseUpdateListener = new FastChaseView.UpdateListener()
    {

        @Override

        public void updateChaseNum( int chaseNum )
        {
            // The value is pushed only when it differs from the current chaseValue, so a button
            // matching the existing count leaves the field untouched.
            if( chaseValue != chaseNum )
            {
                chaseView.setChaseValue( String.valueOf( chaseNum ) );
            }
        }
    };

    /**
     * Keeps the stop-after-win amount in the range 1 to MAX_STOP_ZHUIJIA_MONEY_9999999 while the
     * user types, and mirrors the text into stopMinMoney.
     */
    private TextWatcher stopChaseWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged( CharSequence s , int start , int before ,
                int count )
        {
            try {
                // stopMinMoney takes the raw text first. Integer.valueOf throws on empty or
                // non-numeric text, and the catch then replaces stopMinMoney with a resource
                // string.
                stopMinMoney = s.toString();
                if(Integer.valueOf(stopMinMoney) <=0){
                    // setText here fires this watcher again with the clamped text. On that second
                    // pass the value is in range, so no further rewrite happens. For example,
                    // typing 0 becomes 1.
                    etStopChase.setText(String.valueOf(1));
                }else if(Integer.valueOf(stopMinMoney) > SzcConstants.MAX_STOP_ZHUIJIA_MONEY_9999999){
                    etStopChase.setText(String.valueOf(SzcConstants.MAX_STOP_ZHUIJIA_MONEY_9999999));
                }
                // Moves the cursor to the end after any rewrite, because setText would otherwise
                // reset its position.
                etStopChase.setSelection(etStopChase.getText().length());
            }
            catch( Exception e ) {
                stopMinMoney = getStringFromRes (R.string.stopTotalPrizeAmount);
            }
        }

        @Override
        public void beforeTextChanged( CharSequence s , int start ,
                int count , int after )
        {

        }

        @Override
        public void afterTextChanged( Editable s )
        {

        }
    };

    /**
     * Receives value changes from the bound widgets: what 1 comes from multipleView (the multiple)
     * and what 2 comes from chaseView (the number of issues). msg.obj is read as a decimal string.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler()
    {

        @Override
        public void handleMessage( Message msg )
        {

            switch( msg.what )
            {
                // 立刻出票 倍数为:
                case 1:
                    multiValue = Integer.valueOf( msg.obj.toString() );
                    updateTotal();
                    break;

                // 出票到 多少期
                case 2:

                    chaseValue = Integer.valueOf( msg.obj.toString() );

                    // The fast-chase panel only appears when more than one issue is chased. Hiding
                    // it also unchecks the stop-after-win box, which sets isZhongjiangStop back to
                    // "0" through the checkbox listener.
                    if( chaseValue > 1 )
                        llFastChase.setVisibility( View.VISIBLE );
                    else
                    {
                        llFastChase.setVisibility( View.GONE );
                        cbStopZj.setChecked(false);
                    }

                    // Totals are recomputed before the button highlight so the bottom bar reflects
                    // the new issue count. Only 10, 30, 60 and 500 highlight a preset; any other
                    // count clears all the buttons.
                    updateTotal();

                    // 设置按钮的选择状态
                    if( chaseValue == 10 )
                        fastChaseView.setClickState(fastChaseView.llNew);
                    else if( chaseValue == 30 )
                        fastChaseView
                                .setClickState(fastChaseView.llHigh);
                    else if( chaseValue == 60 )
                        fastChaseView.setClickState(fastChaseView.llBig);
                    else if( chaseValue == 500 )
                        fastChaseView.setClickState(fastChaseView.llMost);
                    else
                        fastChaseView.clearBtn();

                    break;
            }

        }

    };

    /**
     * One listener serves the group-buy, confirm, random-one, random-five, back and clear buttons,
     * and it dispatches on the view id. The soft keyboard is hidden first on every click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            Utils.hideInput( context );
            int id = v.getId();

            // 发起合买
            if( id == R.id.btnStartHemai )
            {
                // The "0" argument is passed unchanged to the WeChat-user check. A true result
                // stops the group buy before the agreement check runs.
                if( WeiXinLoginUtil.wxUserPreventHemai( context ,  "0" ) )

                {
                    return;
                }
                
                if( CheckUserAgree() )
                {
                    // 存在已选中的投注记录，下面才走合买投注流程
                    if( AppData.SSQ_SHAMES.size() > 0 )
                    {

                        // A group buy is limited to a single issue. When more are set, a dialog
                        // asks to reset the count, and only confirming it resets chaseValue, the
                        // chase field and the totals before jumping.
                        if( chaseValue > 1 )
                        {

                            SelfDefineDialog dialog = new SelfDefineDialog(
                                    context );
                            
                            SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener()
                			{
                				public void confirmClicker() 
                				{
                				    // 合买限制出票期为1期
        				            chaseValue = 1;
        				            chaseView.etSupaddLoty.setText("1");
        				            updateTotal();
        				            // The bean is built after updateTotal so that sum and zhushu
        				            // reflect the one-issue total. loty_id "17" and play_id "2"
        				            // match the "17_2" code used in startBuyOfNet.
        				            DigitHemaiPageBean hemaiPageBean = new DigitHemaiPageBean();
        				            hemaiPageBean.setSpecies(LotyNameUtil.get(context ,
                                            "ssq"));
        				            hemaiPageBean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
        				            hemaiPageBean.setQihaoNo(mmDigitBuyPageBean.getQihao());
        				            hemaiPageBean.setLotteryId("ssq");
        				            hemaiPageBean.setSum(totalPay);
        				            hemaiPageBean.setZhushu(totalLotyNum);
        				            hemaiPageBean.setBeishu(multiValue);
        				            hemaiPageBean.setCodes(DigitalCommonUtil
        	                                .getSsqOrDltContentAll(AppData.SSQ_SHAMES));
        				            hemaiPageBean.setLoty_id("17");
        				            hemaiPageBean.setPlay_id("2");
        				            hemaiPageBean.setZhuijia("0");
        				            // Request code 1 identifies the group-buy page when its result
        				            // returns to onActivityResult.
        				            CPJCFactory.getInstance().JumpToForResult(context , 
        	    									"SsqBuy_DigitHemai", hemaiPageBean.toJson() , 
        	    									1);
                				}
                				
                				public void cancelClicker(){
                				    
                				}
                			};
                            
        					dialog.bindLayout(context , listener);
        					dialog.setMessage (getStringFromRes (R.string.hemai_must_no_chase)); 

                        }
                        else
                        {

                            DigitHemaiPageBean hemaiPageBean = new DigitHemaiPageBean();

                            hemaiPageBean.setSpecies(LotyNameUtil.get(context ,
                                    "ssq"));
                            hemaiPageBean
                                    .setQihaoid(mmDigitBuyPageBean.getQihaoid());
                            hemaiPageBean.setQihaoNo(mmDigitBuyPageBean
                                    .getQihao());
                            hemaiPageBean.setLotteryId("ssq");
                            hemaiPageBean.setSum(totalPay);
                            hemaiPageBean.setZhushu(totalLotyNum);
                            hemaiPageBean.setBeishu(multiValue);
                            hemaiPageBean.setCodes(DigitalCommonUtil
                                    .getSsqOrDltContentAll(AppData.SSQ_SHAMES));
                            hemaiPageBean.setLoty_id("17");
                            hemaiPageBean.setPlay_id("2");
                            hemaiPageBean.setZhuijia("0");
                            // 合买页面
                            CPJCFactory.getInstance().JumpToForResult(context ,
                                    "SsqBuy_DigitHemai", hemaiPageBean.toJson() , 
                                    1);

                        }

                    }
                    else
                    {
                        Tools.showToast(context , getStringFromRes (R.string.hint_choose_loty));
                    }

                }

            }
            // 立即出票按钮
            else if( id == R.id.btnLaunchConfirm )
            {
                // The bet statistics event is recorded on every confirm tap, before any
                // validation.
                statBetEvent ();

                // 需要点击同意用户协议，下面才走投注流程
                if( CheckUserAgree() )
                {
                    // 存在已选中的投注记录，下面才走投注流程
                    if( AppData.SSQ_SHAMES.size() > 0 )
                    {
                        // Zero or negative chase or multiple values put an error on the matching
                        // field and abort the purchase.
                        if( chaseValue <= 0 )
                        {
                            chaseView.etSupaddLoty.requestFocus();
                            chaseView.etSupaddLoty
                                    .setError(getStringFromRes(R.string.hint_select_chase_total_issue));
                            return;
                        }

                        if( multiValue <= 0 )
                        {
                            multipleView.etMutiLoty.requestFocus();
                            multipleView.etMutiLoty
                                    .setError(getStringFromRes(R.string.hint_select_betting_multi));
                            return;
                        }

                        // 检查登录态
                        if( AppLogin.checkLogin() )
                        {
                            // 判断余额是否够，如果够就直接辅投注，如果不够，跳转到WAP支付；
                            if( true == balanceView.GetUsableMoney && 
                                balanceView.usableMoney < totalPay )
                            {
                                Utils.showWapPayDialog(
                                        context ,
                                        totalPay , "SsqBuy_" );
                            }
                            else
                            {
                                startCouponBuy ();
                            }
                        }
                        else
                        {
                            // Request code 10 makes a successful login return through
                            // onActivityResult and continue into startCouponBuy.
                            appAutoLogin.autoLogin (context , 10);
                        }

                    }
                    else
                    {
                        Tools.showToast(context , getStringFromRes (R.string.hint_choose_loty));
                    }
                }

            }
            // 增加随机1注
            else if( id == R.id.tv_random_one )
            {
                addRandomSchemas ( 1 );
            }
            // 增加随机5注
            else if( id == R.id.tv_random_five )
            {
                addRandomSchemas ( 5 );
            }
            // 返回选号页面
            else if( id == R.id.tv_random_back )
            {
                // Sends the current codes back to the number-choosing page so the user can keep
                // editing them.
                forwardToChooseViewNew("SsqBuy_SsqChoose",
                        DigitalCommonUtil.getSsqOrDltContentAll(AppData.SSQ_SHAMES), "ssq");
            }
            // 清除数据
            else if( id == R.id.ivCleanData )
            {
                if( AppData.SSQ_SHAMES.size() > 0 )
                    initCleanDataDialog();
                else
                    Tools.showToast(context , getStringFromRes (R.string.hint_have_none_data_clean));
            }

        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // initView must run before parsing, because refreshBuyList needs llBuyList and the other
        // views that initView finds.
        super.onCreate( savedInstanceState );
        view = inflateViewFromRes( R.layout.digital_buy );
        that.setContentView( view );
        initView();
        updateCommonUiAfterGetData( "ssq" );
        // 解析传入的投注号码
        DigitalCommonUtil.getSsqOrDltListFromStr( mmDigitBuyPageBean.getCodes(), "\\$", 6, 1, 33, 16,
                AppData.SSQ_SHAMES );
        // Rebuilds the rows from AppData.SSQ_SHAMES after the incoming codes have been parsed into
        // it.
        refreshBuyList();
    }

    /**
     * 初始化页面布局
     */
    @Override
    public void initView()
    {
        super.initView();

        // 无注数时的提示文本内容
        llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llNoLotyTips );

        // 用户协议视图
        llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llUserAgree );

        // 当前中免列表视图
        llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llBuyList );

        // 随机视图
        randomView = (RandomView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llRandomView );

        // The random-bet buttons share clickListener. The view starts unclickable and is enabled
        // in restoreData.
        randomView.tvRandomOne.setOnClickListener( clickListener );
        randomView.tvRandomFive.setOnClickListener( clickListener );
        randomView.tvRandomBack.setOnClickListener( clickListener );
        // 第一次先禁用
        randomView.setClickable(false);

        // 倍数视图
        multipleView = (MultipleView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llMultipleView );
        // Code 1 makes multipleView report through messageHandler case 1. Code 2 below makes
        // chaseView report through case 2.
        multipleView.bindLinearLayout(messageHandler, 1 , "ssq");

        // 追号视图
        chaseView = (ChaseView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llChaseView );

        chaseView.bindLinearLayout(messageHandler, 2);

        // 设置最大追号期数
        chaseView.setChaseMax (mmDigitBuyPageBean.getTrackNum());

        // 用户协议视图
        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llUserAgree_sub_hotstore );
        // The agreement view is bound here, and CheckUserAgree uses it before any purchase
        // proceeds.
        userAgreeView.bindLinearLayout( context );

        // 底部视图
        launchBottomView = (LaunchHemaiBottomView) PluginUtils.findViewInViewPlugin( context ,
                (ViewGroup) view , R.id.llBottomView );

        launchBottomView.btnStartHemai.setOnClickListener( clickListener );
        launchBottomView.btnConfirm.setOnClickListener( clickListener );

        // 拿到清除数据按钮并设置监听器
        cleanButton = (ImageView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.ivCleanData );

        cleanButton.setOnClickListener( clickListener );

        // 帐号余额
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llBalanceView_sub_digit );

        // 快速追号
        llFastChase = (LinearLayout) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.llFastChase );

        // 输入设定的中奖后停金额
        etStopChase = (EditText) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.et_stop_chase );

        etStopChase.addTextChangedListener( stopChaseWatcher );

        // The stop amount stays disabled until cbStopZj is checked.
        etStopChase.setEnabled( false );

        // 选中时启用中奖后停止金额的输入
        cbStopZj = (CheckBox) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.cb_stop_zj );

        cbStopZj.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged( CompoundButton buttonView ,
                    boolean isChecked )
            {

                if( isChecked )
                {
                    etStopChase.setEnabled( true );
                    // isZhongjiangStop is "3" while stop-after-win is on and "0" while it is off.
                    isZhongjiangStop = "3";
                }
                else
                {
                    etStopChase.setEnabled( false );
                    isZhongjiangStop = "0";
                }

            }
        } );

        // 快速追号
        fastChaseView = (FastChaseView) PluginUtils.findViewInViewPlugin( context , (ViewGroup) view ,
                R.id.g_SeekNumberView );

        // Binds the fast-chase buttons to chaseUpdateListener. The 500 passed here equals the
        // largest preset that messageHandler highlights.
        fastChaseView.bindLinearLayout( chaseUpdateListener ,
                500 );

        // The first total uses the initial multiple and chase values, so launchBottomView must
        // already be found at this point.
        updateTotal();

        // 摇一摇开启时给出提示
        if( shakeState )
        {
            Tools.showToast(context , getStringFromRes (R.string.shake_formula));
        }

    };

    /**
     * 
     * 功能：增加一个或者多个随机方案数
     * 
     * @param size
     */
    private void addRandomSchemas( int size )
    {
        // The list is capped at 100 schemas, and a batch is added only if all of it fits. For
        // example, at 98 schemas a request for 5 adds nothing and shows can_only_buy_message,
        // while at 100 it shows most_can_buy_message.
        if( AppData.SSQ_SHAMES.size() + size <= 100 )

        {
            View buyView = null;
            for( int i = 0 ; i < size ; i++ )
            {
                DataSchema shame = new DataSchema ();
                shame.redballs = new TreeSet<String> ();
                shame.blueballs = new TreeSet<String> ();
                Random r = new Random ();

                // The TreeSet discards repeated draws and keeps the numbers sorted, so the loop
                // yields six distinct reds from 1 to 33. Single digits are zero-padded, so 7
                // becomes "07".
                while( shame.redballs.size() < 6 )
                {
                    int nd = r.nextInt( 33 ) + 1;
                    String ndStr = nd < 10 ? "0" + nd : String.valueOf( nd );
                    shame.redballs.add( ndStr );
                }
                // The loop draws exactly one blue number from 1 to 16, padded the same way.
                while( shame.blueballs.size() <= 0 )
                {
                    int bd = r.nextInt( 16 ) + 1;
                    String bdStr = bd < 10 ? "0" + bd : String.valueOf( bd );
                    shame.blueballs.add( bdStr );

                }

                AppData.SSQ_SHAMES.add( shame );
                int item = AppData.SSQ_SHAMES.size();
                buyView = createSchemaView( shame );
                Animation animation = AnimationUtils.loadAnimation( context ,R.anim.listview_additem_anim );
                buyView.setAnimation (animation);
                buyView.startAnimation( animation );
                // Each new row is inserted at the top, so the newest schema appears first while it
                // is appended last in AppData.SSQ_SHAMES.
                llBuyList.addView(buyView , 0);
                // Totals and tip visibility are refreshed for every schema added, not only once at
                // the end of the batch.
                updateTotal();
                llNoLotyTips.setVisibility(View.GONE);
                llUserAgree.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if( AppData.SSQ_SHAMES.size() >= 100 )
            {
                Tools.showToast(context , getStringFromRes (R.string.most_can_buy_message));
            }
            else
            {
                Tools.showToast(context , getStringFromRes (R.string.can_only_buy_message));
            }
        }
    }

    /**
     * 
     * 重新计算总注数，更新总金额
     * 
     */
    final void updateTotal()
    {
        // 计算总注数
        totalLotyNum = SzcUtils.getSchemaListLotyNum(AppData.SSQ_SHAMES,
                SzcConstants.SSQ_LEAST_RED, SzcConstants.SSQ_LEAST_BLUE);

        // 计算总金额
        totalPay = totalLotyNum * multiValue * chaseValue * payEach;

        // 更新底部视图上的注数和金额
        launchBottomView.setLotyInfo( totalLotyNum , totalPay );
    }

    /**
     * 
     * 创建投注列表视图
     * 
     * @param shames
     * @return
     */
    private View createSchemaView( final DataSchema shames )
    {
        // Builds one list row: reds in red, then the blue number in the num_blue colour, with
        // long-press delete, a touch highlight and tap-to-edit.
        View buyView = inflateViewFromRes( R.layout.digital_buy_item );
        buyView.clearAnimation();

        TextView buyItem = (TextView) buyView
                .findViewById( R.id.tvBuyLotyItemInfo );

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // TreeSet.toString yields "[01, 05, 12]". Replacing each comma with two spaces and
        // dropping the brackets gives "01   05   12", and len marks where the red span ends.
        ssb.append( shames.redballs.toString().replaceAll( "," , "  " )
                .replace( "[" , "" ).replace( "]" , "" ) );

        int len = ssb.length();

        Tools.setSpanRed( ssb , 0 , len );
        // For the blue part, "[" becomes three spaces to separate it from the reds, for example "
        // 09".
        ssb.append( shames.blueballs.toString().replaceAll( "," , "  " )
                .replace( "[" , "   " ).replace( "]" , "" ) );

        Tools.setSpanColor( ssb , len , ssb.length() , getColorFromRes (R.color.num_blue));
        buyItem.setText( ssb );

        buyView.setOnLongClickListener( new View.OnLongClickListener()
        {
            public boolean onLongClick( View v )
            {
                final SelfDefineDialog dialogTip = new SelfDefineDialog(
                        context );
                
                final SelfDefineDialog.ClickerListener clickPositive = new SelfDefineDialog.ClickerListener()
    			{
    				public void confirmClicker()
    				{
                        // Rows are stored newest-first while the list is oldest-first, so row
                        // position p maps to list index count-1-p. With list [A,B,C], the top row
                        // (p=0) maps to index 2, which is C.
                        AppData.SSQ_SHAMES.remove( llBuyList.getChildCount()
                                - 1 - llBuyList.indexOfChild( v ) );
                        llBuyList.removeView( v );
                        updateTotal();
                        // When no rows remain, the empty-list tip replaces the user agreement.
                        if( llBuyList.getChildCount() <= 0 )
                        {
                            llNoLotyTips.setVisibility( View.VISIBLE );
                            llUserAgree.setVisibility( View.GONE );
                        }
                        else
                        {
                            llUserAgree.setVisibility( View.VISIBLE );
                        }
				
    				}
				
    				public void cancelClicker()
    				{
				
    				}
    			};
                
                dialogTip.bindLayout(context , clickPositive);
                dialogTip.setMessage (getStringFromRes (R.string.delete_loty_message));
                dialogTip.setTitle (getStringFromRes (R.string.dialog_remind));
                return true;
            }

        } );

        final View view2 = buyView.findViewById( R.id.viewBuyNeedUpdate );
        // Highlights the row while it is pressed and clears the highlight on release, cancel or
        // outside touch. Returning false lets the click and long-click listeners still receive the
        // gesture.
        buyView.setOnTouchListener( new View.OnTouchListener()
        {

            @Override
            public boolean onTouch( View v , MotionEvent event )
            {
                switch( event.getAction() )
                {
                case MotionEvent.ACTION_DOWN:
                    view2.setBackgroundColor( getColorFromRes (R.color.bg_FFFFE7));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    view2.setBackgroundResource( 0 );
                    break;
                }
                return false;
            }
        } );

        buyView.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                // Finds the tapped row's position among llBuyList children. The index stays -1 if
                // the row is not found.
                int index = -1;
                for( int i = 0 ; i < llBuyList.getChildCount() ; i++ )
                {
                    LinearLayout llBuyItem = (LinearLayout) llBuyList
                            .getChildAt( i );
                    if( v == llBuyItem )
                    {
                        index = i;
                        break;
                    }
                    else
                        index = -1;
                }

                DigitChoosePageBean digitBuyPageBean = new DigitChoosePageBean();
                digitBuyPageBean.setLotteryId( "ssq");
                digitBuyPageBean.setBetIndex(index);
                digitBuyPageBean.setCodes( DigitalCommonUtil.getSsqOrDltContentAll( AppData.SSQ_SHAMES ) );
                // The choose page opens with NO_HISTORY and this activity finishes, so the edit
                // continues on the choose page.
                CPJCFactory.getInstance( ).JumpToWithLaunchMode(context , "SsqBuy_SsqChoose",
                        digitBuyPageBean.toJson( ) , Intent.FLAG_ACTIVITY_NO_HISTORY);
                
                context.finish();
            }

        } );
        return buyView;
    }

    /**
     * 摇一摇操作回调
     */
    @Override
    protected void onRandomShake()
    {
        // A shake adds one random schema under the same 100-schema cap.
        addRandomSchemas(1);
    }

    /** 当投注成功之后，做一些额外的工作 */
    @Override
    protected void onBettingSuccess()
    {
        // A successful bet empties the shared list so the next visit starts with no schemas.
        AppData.SSQ_SHAMES.clear();
    }

    /**
     * 
     * 清空数据之后，需要更新的视图状态
     * 
     */
    @Override
    protected void onCleanData()
    {

        // The shared data, the rows, the totals and the tip and agreement visibility are reset
        // together so they stay consistent.
        AppData.SSQ_SHAMES.clear();

        llBuyList.removeAllViews();

        updateTotal();

        llNoLotyTips.setVisibility(View.VISIBLE);
        llUserAgree.setVisibility(View.GONE);
    }

    /**
     * 设置彩种代号
     */
    @Override
    protected void setLotteryCode()
    {
        // The base class uses "ssq" as the lottery code.
        lotteryCode = "ssq";
    }

    /** 取前三注号码，每注一行，其余以省略号表示 */
    public static String getContentStr( String codes )
    {
        // Splits the codes on "$" and keeps at most three, one per line, followed by "......" when
        // more exist. For example, "a$b$c$d" gives "a\nb\nc\n......", while exactly three codes
        // get no ellipsis.
        StringBuilder contentStr = new StringBuilder();
        String[] schemas = codes.split( "\\$" );

        for( int i = 0 ; i < schemas.length ; i++ )
        {
            if( i > 2 )
            {
                contentStr.append( "......" );
                break;
            }
            contentStr.append( schemas[ i ] + "\n" );
        }

        return contentStr.toString();
    }
    
    /** 刷新列表*/
    private void refreshBuyList() {
        // Rows are rebuilt from scratch. Inserting each one at index 0 leaves the last schema on
        // top, matching the order addRandomSchemas produces.
        llBuyList.removeAllViews();
        if (AppData.SSQ_SHAMES.size() > 0) {
            llNoLotyTips.setVisibility(View.GONE);
            llUserAgree.setVisibility(View.VISIBLE);
            for (int i = 0; i < AppData.SSQ_SHAMES.size(); i++) {
                DataSchema shames = AppData.SSQ_SHAMES.get(i);
                View buyView = createSchemaView(shames);
                llBuyList.addView(buyView, 0);
            }
        } else {
            llNoLotyTips.setVisibility(View.VISIBLE);
            llUserAgree.setVisibility(View.GONE);
        }
    }
    
    /** 投注数据临时保存到本地 */
    @Override
    protected String getBuyDataToLocal() {
        // Serialises the schemas with the same helper used for page jumps and betting.
        return DigitalCommonUtil.getSsqOrDltContentAll(AppData.SSQ_SHAMES);
    }
    
    /** 解析投注数据 */
    @Override
    protected void parseBuyDataFromLocal(String strCode) {
        // Uses the same "$" separator and numeric arguments as the parse in onCreate.
        DigitalCommonUtil.getSsqOrDltListFromStr(strCode, "\\$", 6, 1, 33, 16,
                AppData.SSQ_SHAMES);

    }

    /** 恢复数据
     * @param savedInstanceState 
     */
    @Override
    protected void restoreData(Bundle savedInstanceState) {
        //恢复数据
        if (AppData.SSQ_SHAMES.size() <= 0) {
            // Saved data is restored only when the shared list is empty, so schemas already in
            // memory are not duplicated.
            String strCode = savedInstanceState
                    .getString("key_digital_select_Data");
            if (Tools.checkStringValid(strCode)) {
                parseBuyDataFromLocal(strCode);
                refreshBuyList();
            }
        }
        // The random buttons are enabled here whether or not anything was restored.
        randomView.setClickable(true);
    }
    
    /** 切换到更多红包 
     * @param lotyId 彩种id*/
    @Override
    protected void moreCoupon(String lotyId) {
        // lotyId is not used. The base call instead receives the concatenation of two resource
        // strings.
        super.moreCoupon(getStringFromRes (R.string.ssq_galaxy_known)+getStringFromRes (R.string.more_use_bag));
    }

    /** 开始投注的操作 
     * @param hbiId 返回时的红包ID
     */
    @Override
    protected void startBuyOfNet(String hbiId) {
            String ids = DigitalCommonUtil
                    .getSsqOrDltContentAll(AppData.SSQ_SHAMES);
        // 开始购买彩票操作
        betting("ssq", "17_2", ids, hbiId);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The WeiBo share callback sees every result before the result codes below are handled.
        ShareToWeiBo.doSsoHandlerCallback( requestCode , resultCode , data );
        
        switch (resultCode) {
        // RESULT_FIRST_USER closes this page. RESULT_OK after the login started with code 10
        // resumes the purchase, and the custom result code 1001 resumes it from any request.
        case Activity.RESULT_FIRST_USER:
            context.finish();
            break;
        case Activity.RESULT_OK:

            switch (requestCode) {
            case 10:
                startCouponBuy ();
                break;
            default:
                
            }
            break;
        case 1001:
            startCouponBuy();
            break;
        default:

        }
    }

    /** 退出Activity之前，保存投注数据 */
    @Override
    public void onBackPressed() {
        // Returns the current codes and the "ssq" id to the caller as a RESULT_OK extra named
        // param_page_info before finishing, so the choose page can restore the selections.
        Intent intent = new Intent();
        DigitChoosePageBean digitBuyPageBean = new DigitChoosePageBean();
        digitBuyPageBean.setCodes( DigitalCommonUtil.getSsqOrDltContentAll( AppData.SSQ_SHAMES ) );
        digitBuyPageBean.setLotteryId( "ssq");
        intent.putExtra( "param_page_info", digitBuyPageBean.toJson( ) );
        context.setResult( Activity.RESULT_OK, intent );
        finish();
    }

}
