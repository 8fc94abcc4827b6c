/*
 * Shows the current user's purchase records in a one-column grid. onCreate loads the background
 * and reads the user id. Only when the id is non-empty does it show a transparent loading state,
 * set one column and call loadRecords. loadRecords binds an empty list to the adapter and posts a
 * buynotes request with ShoppingRecordCallback bound to this screen. parseRecords turns a response
 * string into records appended to that shared list, and an empty data array shows the empty-state
 * image instead.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.support.v17.leanback.widget.VerticalGridView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ShoppingRecordAdapter;
import com.fenrorix.nme_os.bean.ShoppingRecord;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShoppingRecordActivity extends BaseActivity
{

	@ViewInject(R.id.gridView)
	private VerticalGridView gridView;
	@ViewInject(R.id.imgVideoPanoramic)
	private ImageView backgroundView;

	private String userId;
	private List<ShoppingRecord> records;

	private ShoppingRecordAdapter adapter;

	/**
	 * Returns remaining days as the floored day count plus one. 36 hours left gives 1+1 = 2, and
	 * exactly 24 hours also gives 2. Past or present times give "0天".
	 */
	private String parseTime(long time)
	{
		long remainingTime = time - System.currentTimeMillis();
		long days = 0;
		if (remainingTime > 0)
		{
			days = remainingTime / (24 * 60 * 60 * 1000) + 1;
		}
		return days + "天";
	}

	void parseRecords(String data)
	{
		try
		{
			JSONObject object = new JSONObject(data);
			int status = object.optInt("status");
			if (status == 1)
			{
				JSONArray array = object.optJSONArray("data");
				if (array != null && array.length() != 0)
				{
					showLoading();
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject object1 = array.optJSONObject(i);
						String buyprice = object1.optString("buyprice");
						String goodsName = object1.optString("goods_name");
						String starttime = object1.optString("starttime");
						// starttime and endtime are seconds, multiplied by 1000 below. A missing
						// field becomes "", and Long.valueOf throws NumberFormatException, which
						// the catch below handles.
						long start = Long.valueOf(starttime);
						String startTime = TimeUtils.formatTime(start * 1000L);
						String endtime = object1.optString("endtime");
						long end = Long.valueOf(endtime);
						String remainingTime = parseTime(end * 1000L);
						// The first field numbers records in descending order. With 3 entries they
						// get "3", "2" and "1".
						ShoppingRecord record = new ShoppingRecord(array.length()-i + "", goodsName, buyprice, startTime, remainingTime);
						records.add(record);
						adapter.notifyDataSetChanged();
					}
				}else {
					backgroundView.setVisibility(View.VISIBLE);
				}
			}

		} catch (JSONException | NumberFormatException e)
		{
			// On a parse failure, any records added before the bad entry stay in the list.
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
			dismissLoading(this);
		}
	}

	private void loadRecords()
	{
		// A new list and adapter are created and bound before the request, so records appended
		// later show up through notifyDataSetChanged.
		records = new ArrayList<>();
		adapter = new ShoppingRecordAdapter(this, records);

		adapter.setOnItemFocusListener(new ShoppingRecordFocusListener(this));

		gridView.setAdapter(adapter);

		try
		{
			JSONObject object = new JSONObject();
			object.put("channelid", "dangbei");
			object.put("userid", userId);
			NetUtils.postRequest("Pay", "buynotes", object, new ShoppingRecordCallback(this));
		} catch (JSONException e)
		{
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
			dismissLoading(this);
		}
	}

	private void showLoading()
	{
		findViewById(R.id.rel).setVisibility(View.VISIBLE);
	}

	private void setSingleColumn()
	{
		gridView.setNumColumns(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		x.view().inject(this);
		backgroundView.setImageBitmap(decodeRawBitmap(R.raw.bg_order));

		userId = MyApplication.getCurrentUser().getUserId();


		// With no user id, no request is made and the grid gets no adapter.
		if (TextUtils.isEmpty(userId))
		{
			Toast.makeText(this, "您还未登陆，请先登陆", Toast.LENGTH_SHORT).show();
		} else
		{
			showTransparentLoading(this);
			setSingleColumn();
			loadRecords();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		BackgroundUtil.changeBackground(this);
	}
}
