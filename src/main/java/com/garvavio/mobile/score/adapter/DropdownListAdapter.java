/*
 * Builds drop-down list rows from DropDownListItem entries and picks a layout from each item's
 * itemType. Types 1 and 2 become CheckedTextView rows, types 3 and 4 become button rows, and every
 * other type goes to getNullView from the base class. Both row kinds inflate into a holder on
 * first use, reuse it through ViewHolder.getHolder when a view is recycled, and then bind only the
 * item's name as text.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.DropDownListItem;

import java.util.List;

public class DropdownListAdapter extends BaseListAdapter2<DropDownListItem> {
	
	boolean multiple;

	public DropdownListAdapter(List<DropDownListItem> items, Context context, boolean multiple) {
		super(items, context);
		this.multiple = multiple;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The item's itemType is used directly as the view type, so it must lie in 0 to 4, because
		// Android list views require view types below getViewTypeCount.
		return items.get(position).itemType;
	}
	
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Types 1 and 2 share one builder and types 3 and 4 share another; the builder receives
		// the type and uses it to pick the layout.
		if (type >= 1 && type <= 2) {
			return getCheckedView(type, position, convertView);
		} else if (type >= 3 && type <= 4) {
			return getButtonView(position, convertView);
		} else {
			return getNullView(convertView);
		}
	}
	
	public View getCheckedView(int type, int position, View convertView) {
		CheckedHolder holder;
		// A recycled view is cast to CheckedHolder; this works because the list recycles views per
		// view type, and only types 1 and 2 reach this method.
		if (convertView == null) {
			holder = createCheckedHolder(type);
		} else {
			holder = (CheckedHolder) ViewHolder.getHolder(convertView);
		}
		
		bindCheckedHolder(holder, position);
		return holder.rootView;
	}
	
	public View getButtonView(int position, View convertView) {
		ButtonHolder holder;
		if (convertView == null) {
			holder = createButtonHolder();
		} else {
			holder = (ButtonHolder) ViewHolder.getHolder(convertView);
		}
		
		bindButtonHolder(holder, position);
		return holder.rootView;
	}
	
	class CheckedHolder extends ViewHolder {
		CheckedTextView checkedText;
		public CheckedHolder(View rootView) {
			super(rootView);
		}
	}

	class ButtonHolder extends ViewHolder {
		Button button;
		public ButtonHolder(View rootView) {
			super(rootView);
		}
	}

	private CheckedHolder createCheckedHolder(int type) {
		int resId = R.layout.index_dropdown_item;
		// Type 1 keeps index_dropdown_item, and type 2 switches to the multiple-choice layout.
		if  (type == 2)
			resId = R.layout.dropdown_item_multiple;
		
		// Inflated with a null parent, so layout parameters set on the root element in XML are not
		// applied.
		View rootView = LayoutInflater.from(context).inflate(resId, null);
		CheckedHolder holder = new CheckedHolder(rootView);
		holder.checkedText = (CheckedTextView) rootView.findViewById(R.id.tv_Title);

		return holder;
	}

	
	private ButtonHolder createButtonHolder() {
		int resId = R.layout.dropdown_item_button;
		
		View rootView = LayoutInflater.from(context).inflate(resId, null);
		ButtonHolder holder = new ButtonHolder(rootView);
		holder.button = (Button) rootView.findViewById(R.id.btn_action);

		return holder;
	}
	
	/**
	 * Binding runs on every getView call, because a reused holder still shows the previous row's
	 * name until it is overwritten.
	 */
	private void bindCheckedHolder(CheckedHolder holder, int position) {
		DropDownListItem item = items.get(position);
		holder.checkedText.setText(item.name);
	}

	private void bindButtonHolder(ButtonHolder holder, int position) {
		DropDownListItem item = items.get(position);
		holder.button.setText(item.name);
	}

}
