package com.alsavo.shop.home.ui.mine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alsavo.shop.home.R;
import com.alsavo.shop.home.adapter.BuletoochDeviceAdapter;
import com.alsavo.shop.home.ui.BaseToolbarAty;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择已配对的蓝牙打印机, 返回 RESULT_OK 及 EXTRA_DEVICE_ADDRESS (mac) 和 name
 */
public class DeviceListActivity extends BaseToolbarAty {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Bind(R.id.lv_data)
    ListView mLvData;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.device_list_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("选择打印机");
        List<BluetoothDevice> devices = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        mLvData.setEmptyView(mTvEmpty);
        mLvData.setAdapter(new BuletoochDeviceAdapter(this, devices, R.layout.device_list_item));
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
                intent.putExtra("name", device.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void requestData() {
    }
}
