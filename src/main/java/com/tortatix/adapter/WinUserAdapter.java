/*
 * Lists winner entries from WinHongbaoUserArray in one of two layouts chosen at construction. With
 * isHongbao true, rows show the amount with a currency unit and the full join date. Otherwise rows
 * show a congratulation line with the winner's name, the amount with a red-packet unit and only
 * the tail of the join date. A null list counts as zero rows.
 */
package com.tortatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.base.BaseAdapter;
import com.tortatix.bean.WinHongbaoUserArray;

import java.util.ArrayList;
import java.util.List;

public class WinUserAdapter extends BaseAdapter {
	
	private List users;
	/**
	 * Fixed for the adapter's lifetime; it picks both the layout inflated and the fields bound, so
	 * all rows in one list share a single layout.
	 */
	private boolean isHongbao;
	private ListView listView;
	private Context context;

	public WinUserAdapter(Context context, List users, ListView listView, boolean isHongbao) {
		super(context);
		this.users = new ArrayList();
		assignUsers(users);
		this.context = context;
		this.listView = listView;
		this.isHongbao = isHongbao;
	}

	public final WinHongbaoUserArray.WinUserData getUser(int i) {
		return getUsers() != null ? (WinHongbaoUserArray.WinUserData) getUsers()
				.get(i) : null;
	}

	public final List getUsers() {
		return users;
	}

	public final void setUsers(List users) {
		assignUsers(users);
		notifyDataSetChanged();
	}

	public final void assignUsers(List users) {
		this.users = users;
	}

	public int getCount() {
		return getUsers() != null ? getUsers().size() : 0;
	}

	public Object getItem(int i) {
		return getUser(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View convertView, ViewGroup viewgroup) {

		// A fresh holder is built on every call but is replaced by the row's stored holder when
		// convertView is reused.
		WinUserViewHolder winUserViewHolder = new WinUserViewHolder();
		View view;
		
		if (convertView == null) {
			
			if(isHongbao) {
				view = inflater.inflate(R.layout.layout_winhongbao_item, null);
			}
			else {
				view = inflater.inflate(R.layout.layout_winhongwan_item, null);
				// Only the non-hongbao layout has a name view; in hongbao rows nameView stays null
				// and is never used.
				winUserViewHolder.nameView = ((TextView) view.findViewById(R.id.tv_nickname));
			}
			
			// Both layouts are expected to provide tv_money and tv_date.
			winUserViewHolder.moneyView = ((TextView) view.findViewById(R.id.tv_money));
			winUserViewHolder.dateView = ((TextView) view.findViewById(R.id.tv_date));
			view.setTag(winUserViewHolder);
			
		}else {
			winUserViewHolder = (WinUserViewHolder) convertView.getTag();
			view = convertView;
		}

		WinHongbaoUserArray.WinUserData user = getUser(i);
		if (user != null) {
			
			if(isHongbao) {
				winUserViewHolder.moneyView.setText((new StringBuilder()).append(String.valueOf(user.getSuccessMoney())).append("元").toString());
				winUserViewHolder.dateView.setText(user.getJoinDate());
			}
			else {
				String nickName = user.getNickName();
				// nickName must be non-null here; an empty one becomes a fixed label followed by
				// the user id.
				if (nickName.equals(""))
					nickName = "玩美用户" + String.valueOf(user.getUserId());
				winUserViewHolder.nameView.setText((new StringBuilder()).append("恭喜").append(nickName).append("抢到").toString());
				winUserViewHolder.moneyView.setText((new StringBuilder()).append(String.valueOf(user.getSuccessMoney())).append("元红包").toString());
				// Drops the first 11 characters of the join date and shows the rest; a date
				// shorter than 11 characters throws StringIndexOutOfBoundsException.
				winUserViewHolder.dateView.setText((new StringBuilder()).append(user.getJoinDate().substring(11)).toString());
			}
		}
		
		return view;
	}
	
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
