/*
 * Recharge screen. onCreate finds the header views and registers a receiver for the
 * UPDATEACCOUNTBALANCE broadcast. initViews then reads the pay type and balance and finds the
 * amount controls. Last, bindListeners attaches one listener per preset amount button, plus a text
 * watcher on the amount input and the back and submit handlers. The receiver stays registered from
 * onCreate until onDestroy.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.RechargeData;

public class XPayRecharge
  extends BaseActivity
{
  /**
   * Read once in initViews from the application's user info and shown in balanceText.
   */
  private float accountBalance;
  private Button amount1000Button;
  private Button amount100Button;
  private Button amount10Button;
  private Button amount1Button;
  EditText amountInput;
  private Button amount300Button;
  private Button amount30Button;
  private Button amount500Button;
  private Button amount50Button;
  private Button amount5Button;
  TextView balanceText;
  private ImageView backButton;
  int amount;
  Context context;
  Handler handler = new RechargeHandler(this);
  TextView amountText;
  /**
   * Taken from the "payop" intent extra, which defaults to 0 when absent.
   */
  private int payType;
  private BalanceUpdateReceiver receiver = new BalanceUpdateReceiver(this);
  RechargeData rechargeData;
  private TextView submitView;
  private TextView titleText;
  
  private void bindListeners()
  {
    this.amount1Button.setOnClickListener(new Amount1ClickListener(this));
    this.amount5Button.setOnClickListener(new Amount5ClickListener(this));
    this.amount10Button.setOnClickListener(new Amount10ClickListener(this));
    this.amount30Button.setOnClickListener(new Amount30ClickListener(this));
    this.amount50Button.setOnClickListener(new Amount50ClickListener(this));
    this.amount100Button.setOnClickListener(new Amount100ClickListener(this));
    this.amount300Button.setOnClickListener(new Amount300ClickListener(this));
    this.amount500Button.setOnClickListener(new Amount500ClickListener(this));
    this.amount1000Button.setOnClickListener(new Amount1000ClickListener(this));
    this.amountInput.addTextChangedListener(new AmountTextWatcher(this));
    this.backButton.setOnClickListener(new XPayRechargeBackListener(this));
    this.submitView.setOnClickListener(new RechargeSubmitListener(this));
  }
  
  private void initViews()
  {
    this.payType = getIntent().getIntExtra("payop", 0);
    // Pay types 0 through 3 and the default case each set the title text.
    switch (this.payType)
    {
    case 0: 
      this.titleText.setText("");
      break;
    case 1: 
      this.titleText.setText("");
      break;
    case 2: 
      this.titleText.setText("");
      break;
    case 3: 
      this.titleText.setText("");
      break;
    default: 
      this.titleText.setText("");
      break;
    }
    // getUserInfo must return a non-null object here, since getAccountBalance is called on its
    // result directly.
    this.accountBalance = ((WMApplication)getApplication()).getUserInfo().getAccountBalance();
    this.balanceText = ((TextView)findViewById(2131427626));
    // Appending "" turns the float into text; for example, a balance of 12.5 shows as 12.5 and a
    // balance of 20 shows as 20.0.
    this.balanceText.setText(this.accountBalance + "");
    this.amountText = ((TextView)findViewById(2131427621));
    this.amount1Button = ((Button)findViewById(2131427759));
    this.amount5Button = ((Button)findViewById(2131427760));
    this.amount10Button = ((Button)findViewById(2131427628));
    this.amount30Button = ((Button)findViewById(2131427630));
    this.amount50Button = ((Button)findViewById(2131427631));
    this.amount100Button = ((Button)findViewById(2131427632));
    this.amount300Button = ((Button)findViewById(2131427633));
    this.amount500Button = ((Button)findViewById(2131427634));
    this.amount1000Button = ((Button)findViewById(2131427752));
    this.amountInput = ((EditText)findViewById(2131427761));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = this;
    // setContentView must come before the findViewById calls below, or those calls return null.
    setContentView(2130903185);
    this.titleText = ((TextView)findViewById(2131427378));
    this.backButton = ((ImageView)findViewById(2131427705));
    this.submitView = ((TextView)findViewById(2131427708));
    this.submitView.setText("");
    IntentFilter filter = new IntentFilter();
    filter.addAction("MSG_android.intent.action.UPDATEACCOUNTBALANCE");
    // This registration is paired with unregisterReceiver in onDestroy, so the receiver is not
    // left attached after the activity is gone.
    registerReceiver(this.receiver, filter);
    // initViews sets text on titleText, which is found above, and bindListeners uses the buttons
    // and input that initViews finds, so this order must hold.
    initViews();
    bindListeners();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // This undoes the registerReceiver call in onCreate; unregistering a receiver that was never
    // registered throws IllegalArgumentException.
    unregisterReceiver(this.receiver);
  }
}
