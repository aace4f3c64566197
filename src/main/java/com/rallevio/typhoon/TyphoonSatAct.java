/*
 * Shows the satellite-image entries returned by KmaTyphoonSatHelper and opens the chosen one in
 * TyphoonSatWebAct. The list is fetched by a direct call in onCreate and set on the ListView at
 * once. Each tap checks the connection first, and with no connection the tap is ignored.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevio.typhoon.bean.TyphoonSatVo;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.ConnectionChecker;
import com.rallevio.typhoon.helper.KmaTyphoonSatHelper;

import java.util.ArrayList;

public class TyphoonSatAct extends Activity {
	
	ListView lvTyphoonSat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_sat);
		
		ADHelper.settingAd(this);
		
		lvTyphoonSat = (ListView) findViewById(R.id.lv_typhoon_sat);
		lvTyphoonSat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long viewId) {
				// Only the connection check guards opening. The row's year, name and URL go out as
				// extras under the keys that TyphoonSatWebAct reads.
				if(ConnectionChecker.isAliveConnection(TyphoonSatAct.this)) {
					TyphoonSatAdapter adapter = (TyphoonSatAdapter) lvTyphoonSat.getAdapter();
					// Reading from the adapter's own items keeps the position aligned with the
					// rows shown.
					TyphoonSatVo vo = adapter.items.get(position);
					Intent intent = new Intent(TyphoonSatAct.this, TyphoonSatWebAct.class);
					intent.putExtra("YEAR", vo.year);
					intent.putExtra("NAME", vo.name);
					intent.putExtra("URL", vo.url);
					startActivity(intent);
				}
			}
		});
		
		ArrayList<TyphoonSatVo> list = KmaTyphoonSatHelper.getTyphoonSatList();
		lvTyphoonSat.setAdapter(new TyphoonSatAdapter(this, R.id.tv_name, list));
	}
	
	/**
	 * 태풍 위성 사진 정보를 보여주기 위한 Adapter 
	 * 
	 */
	private class TyphoonSatAdapter extends ArrayAdapter<TyphoonSatVo> {
		private ArrayList<TyphoonSatVo> items;

		public TyphoonSatAdapter(Context context, int textViewResourceId, ArrayList<TyphoonSatVo> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Uses the same row layout as the path list but fills only year and name, inflating a
			// row only when none is passed in for reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.typhoon_list_item, null);
			}
			TyphoonSatVo vo = items.get(position);
			TextView tvYear = (TextView) v.findViewById(R.id.tv_year);
			TextView tvName = (TextView) v.findViewById(R.id.tv_name);
			// The year is shown as given, without the number suffix used on the path list.
			tvYear.setText(vo.year);
			tvName.setText(vo.name);
			return v;
		}
	}
	
}
