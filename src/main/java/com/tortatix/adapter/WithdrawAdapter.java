/*
 * Lists WithdrawData records as rows with creation date, amount and a settlement status label.
 * Rows are inflated only when no view is offered for reuse and keep their text views in a
 * WithdrawViewHolder tag. notifyDataSetChanged shows emptyView instead of the list when there are
 * no records.
 */
package com.tortatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.base.BaseAdapter;
import com.tortatix.bean.WithdrawData;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends BaseAdapter {
	
	private List withdrawals;
	private Context context;
	private ListView listView;
	private ImageView emptyView;
	boolean emptyEnabled;

	public WithdrawAdapter(Context context, List withdrawals, ListView listView,
			ImageView emptyView) {
		super(context);
		this.emptyEnabled = true;
		this.withdrawals = new ArrayList();
		// Replaces the empty list just created with the one passed in, so a null argument leaves
		// zero rows.
		assignWithdrawals(withdrawals);
		this.context = context;
		this.listView = listView;
		this.emptyView = emptyView;
	}

	public final WithdrawData getWithdrawal(int i) {
		return withdrawals != null ? (WithdrawData) withdrawals
				.get(i) : null;
	}

	public final void setWithdrawals(List withdrawals) {
		assignWithdrawals(withdrawals);
		notifyDataSetChanged();
	}

	public final void assignWithdrawals(List withdrawals) {
		this.withdrawals = withdrawals;
	}

	public int getCount() {
		return withdrawals != null ? withdrawals.size() : 0;
	}

	public Object getItem(int i) {
		return getWithdrawal(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {

		WithdrawViewHolder withdrawViewHolder;
		
		if (view == null) {
			View relativelayout = inflater.inflate(R.layout.layout_withdraw_item, null);
			withdrawViewHolder = new WithdrawViewHolder();
			withdrawViewHolder.dateView = ((TextView) relativelayout.findViewById(R.id.tv_withdraw_date));
			withdrawViewHolder.moneyView = ((TextView) relativelayout.findViewById(R.id.tv_withdraw_money));
			withdrawViewHolder.statusView = ((TextView) relativelayout.findViewById(R.id.tv_status));
			relativelayout.setTag(withdrawViewHolder);
			view = relativelayout;
		} else {
			withdrawViewHolder = (WithdrawViewHolder) view.getTag();
		}

		// getWithdrawal returns null only for a null list, and then getCount is 0 so this row is
		// never requested.
		WithdrawData withdrawalInfo = getWithdrawal(i);
		withdrawViewHolder.dateView.setText(withdrawalInfo.getCreateDate());
		withdrawViewHolder.moneyView.setText((new StringBuilder()).append(String.valueOf(withdrawalInfo.getMoney())).append("元").toString());
		// Status 0, 1 and 2 map to pending, settled and failed labels; any other value matches no
		// case and sets no text.
		switch(withdrawalInfo.getWithdrawStatus()) {
			case 0: 
				withdrawViewHolder.statusView.setText("等待结算"); 
				break; 
			case 1: 
				withdrawViewHolder.statusView.setText("已结算"); 
				break; 
			case 2: 
				withdrawViewHolder.statusView.setText("结算失败"); 
				break; 
		}
		
		return view;
	}
	
	/**
	 * A count of 0 hides listView and shows emptyView; any other count does the reverse. The
	 * emptyEnabled field is not checked here.
	 */
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if(getCount() == 0){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
}
