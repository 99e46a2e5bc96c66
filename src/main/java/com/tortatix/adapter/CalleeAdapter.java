/*
 * Binds a list of WMUserInfo callees to profile rows and lets each row's views act on that callee.
 * getView stores the row position in the tags of the call button, container and avatar, and the
 * small listener classes read it back to call, open a profile or play a voice record. The adapter
 * also holds the shared SoundPlayer, its two listeners and the icon being played, so one player
 * serves all rows. With emptyEnabled set, notifyDataSetChanged swaps the list view and the empty
 * image view.
 */
package com.tortatix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.base.BaseAdapter;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ex.RoundCornerImageView;
import com.tortatix.ui.activity.MyPage;
import com.tortatix.ui.async.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

public class CalleeAdapter extends BaseAdapter {

	private List callees = new ArrayList();
	private ListView listView;
	private ImageView emptyView;
	/**
	 * Only when true does notifyDataSetChanged toggle listView and emptyView; it starts true.
	 */
	boolean emptyEnabled = true;

	public CalleeAdapter(Context context, List callees, ListView listView,
			ImageView emptyView) {
		super(context);

		// assignCallees does not notify, so the list or empty-view visibility is first set by a
		// later setCallees, clearCallees or notifyDataSetChanged.
		assignCallees(callees);
		this.context = context;
		this.listView = listView;
		this.emptyView = emptyView;
	}

	/**
	 * Reads the row position from the container's tag, which getView sets. It opens MyPage with
	 * the callee object, ishostpage false and the callee's id, and uses startActivityForResult
	 * with request code 3, so context must be an Activity or the cast fails.
	 */
	void openProfile(View view) {
		//显示Profile Activity
		WMUserInfo callee = getCallee(((Integer) (view.getTag())).intValue());

		Intent intent = new Intent(context, MyPage.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("calluserinfo", callee);
		intent.putExtras(bundle);
		intent.putExtra("ishostpage", false);
		intent.putExtra("userid", callee.getUserId());
		((Activity) context).startActivityForResult(intent, 3);

	}

	Context context;
	/**
	 * Created on the first record click by RecordClickListener and reused for every later click on
	 * any row.
	 */
	SoundPlayer player;

	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnCompletionListener completionListener;

	/**
	 * The record icon of the row last clicked; the prepared and completion listeners act on
	 * whichever icon is stored here at callback time.
	 */
	ImageView currentRecordIcon;

	/**
	 * Returns null only when the list itself is null; a position outside the list throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public final WMUserInfo getCallee(int i) {
		return getCallees() != null ? (WMUserInfo) getCallees().get(i) : null;
	}

	public final List getCallees() {
		return callees;
	}

	/**
	 * Replaces the list reference and refreshes, which also updates the empty-view swap.
	 */
	public final void setCallees(List callees) {
		assignCallees(callees);
		notifyDataSetChanged();
	}

	/**
	 * Clears the same list object that was passed in, since assignCallees keeps the caller's
	 * reference rather than a copy.
	 */
	public final void clearCallees() {
		callees.clear();
		notifyDataSetChanged();
	}

	public final void assignCallees(List callees) {
		this.callees = callees;
	}

	public int getCount() {
		return getCallees() != null ? getCallees().size() : 0;
	}

	public Object getItem(int i) {
		return getCallee(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {

		CalleeViewHolder calleeViewHolder;

		if (view == null) {
			// A new row is inflated only when there is no view to reuse; its child views are
			// looked up once and kept in a CalleeViewHolder set as the row's tag.
			View linearlayout = inflater.inflate(R.layout.layout_profile_list_item, null);
			calleeViewHolder = new CalleeViewHolder();
			calleeViewHolder.container = linearlayout
					.findViewById(R.id.ll_callee_cont);
			calleeViewHolder.avatarImage = (RoundCornerImageView) linearlayout
					.findViewById(R.id.iv_head);
			// Color 0 is fully transparent, clearing any background behind the avatar.
			calleeViewHolder.avatarImage.setBackgroundColor(0);
			calleeViewHolder.recordIcon = (ImageView) linearlayout
					.findViewById(R.id.iv_record_icon);
			calleeViewHolder.nickNameView = ((TextView) linearlayout
					.findViewById(R.id.tv_nickname));
			calleeViewHolder.priceView = ((TextView) linearlayout
					.findViewById(R.id.tv_call_price));
			calleeViewHolder.genderView = ((TextView) linearlayout
					.findViewById(R.id.tv_gender));
			calleeViewHolder.signatureView = ((TextView) linearlayout
					.findViewById(R.id.tv_mood_text));
			calleeViewHolder.callButton = (Button) linearlayout
					.findViewById(R.id.btn_phone);
			linearlayout.setTag(calleeViewHolder);
			view = linearlayout;
		} else {
			calleeViewHolder = (CalleeViewHolder) view.getTag();
		}
			// 复用的行也要按当前位置重新绑定，不留上一个用户的内容
			WMUserInfo callee = getCallee(i);
			// An empty or null nickname falls back to a fixed label followed by the user id, so
			// user 42 shows the label with 42 appended.
			if (callee.getNickName() != null
					&& !callee.getNickName().equals(""))
				calleeViewHolder.nickNameView.setText((new StringBuilder())
						.append(callee.getNickName()).toString());
			else
				calleeViewHolder.nickNameView.setText((new StringBuilder())
						.append("玩美用户").append(callee.getUserId()).toString());
			// A price of exactly zero shows no price text.
			if (callee.getPrice() != 0.0F)
				calleeViewHolder.priceView.setText((new StringBuilder())
						.append(" ").append(callee.getPrice()).append("元/分钟")
						.toString());
			else
				calleeViewHolder.priceView.setText("");
			// The gender view shows the age as its text; the gender itself is shown through the
			// background icon chosen below.
			calleeViewHolder.genderView.setText(String.valueOf(callee.getAge()));
			if (callee.getSignature() != null
					&& !callee.getSignature().equals(""))
				calleeViewHolder.signatureView.setText((new StringBuilder())
						.append(callee.getSignature()).toString());
			else
				calleeViewHolder.signatureView.setText("");
			// The call button, avatar and container tags hold this row's position, read back by
			// CallClickListener, RecordClickListener and CalleeProfileClickListener; the avatar
			// uses keyed tags so it can also carry the row's record icon.
			calleeViewHolder.callButton
					.setTag(Integer.valueOf(i));
			calleeViewHolder.avatarImage.setTag(R.id.recordUrl,
					Integer.valueOf(i));
			calleeViewHolder.avatarImage.setTag(R.id.recordIcon,
					calleeViewHolder.recordIcon);
			calleeViewHolder.container.setTag(Integer
					.valueOf(i));
			// Only online callees get a visible call button; GONE also frees the button's layout
			// space.
			if (callee.isOnLine()) {
				Log.d("CalleeProfile", "callee id : " + callee.getUserId());
				calleeViewHolder.callButton
						.setVisibility(View.VISIBLE);
			} else {
				calleeViewHolder.callButton.setVisibility(View.GONE);
			}
			// Gender 1 picks the male icon and fallbackDisplayOptions; every other value,
			// including 0, picks the female icon and placeholderDisplayOptions.
			if (callee.getGender() == 1) {
				calleeViewHolder.genderView
						.setBackgroundResource(R.drawable.male_icon);
				((WMApplication) context.getApplicationContext())
						.displayImage(callee.getHttpAvatar(),
								calleeViewHolder.avatarImage,
								WMApplication.fallbackDisplayOptions);
			} else {
				calleeViewHolder.genderView
						.setBackgroundResource(R.drawable.female_icon);
				((WMApplication) context.getApplicationContext())
						.displayImage(callee.getHttpAvatar(),
								calleeViewHolder.avatarImage,
								WMApplication.placeholderDisplayOptions);
			}
			calleeViewHolder.container
					.setOnClickListener(new CalleeProfileClickListener(this));
			// A non-empty record address shows the sound icon and makes the avatar play it;
			// otherwise the listener is cleared so a reused row cannot play the previous user's
			// record.
			if (!callee.getHttpRecord().equals("")) {
				calleeViewHolder.recordIcon.setVisibility(View.VISIBLE);
				calleeViewHolder.avatarImage
						.setOnClickListener(new RecordClickListener(this));
			} else {
				calleeViewHolder.recordIcon.setVisibility(View.GONE);
				calleeViewHolder.avatarImage.setOnClickListener(null);
			}
			calleeViewHolder.callButton
					.setOnClickListener(new CallClickListener(this));
		return view;
	}

	/**
	 * Runs the base refresh first, then, when emptyEnabled, shows emptyView for a count of 0 and
	 * listView for any other count.
	 */
	public final void notifyDataSetChanged() {
		
		super.notifyDataSetChanged();
		if (emptyEnabled) {
			if (getCount() == 0) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} 
			else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} 
		}
	}
}
