/*
 * Renders each BluetoothDevice in the list as a row showing its name, a bound or unbound label,
 * and a connection label. A row reads as connected only when WPXMain reports a live connection and
 * the device address equals the address saved in Preferences under the Bluetooth device key, so
 * only the saved device can show as connected.
 */
package com.landenix.business.mine.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.tool.Preferences;
import com.landenix.business.R;
import com.landenix.business.utils.KeyList;
import com.landenix.business.wpx.WPXMain;

import java.util.List;

public class MyBluetoothAdapter extends CommonBaseAdapter<BluetoothDevice> {

    public MyBluetoothAdapter(Context context, List<BluetoothDevice> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.bluetooth_item);
        BluetoothDevice device = list.get(position);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        tv_name.setText(device.getName());
        TextView tv_bond = viewHolder.getView(R.id.tv_bond);
        // Any state other than BOND_BONDED, including BOND_BONDING, shows the unbound label.
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            tv_bond.setText("（未绑定）");
        } else {
            tv_bond.setText("（已绑定）");
        }
        TextView tv_conn = viewHolder.getView(R.id.tv_conn);
        // The saved address is read again for every row; because the device address is on the left
        // of equals, a null saved value gives a non-match rather than an exception.
        String address = new Preferences(context).getPrefString(KeyList.IKEY_BLUETOOTH_DEVICE_STR);
        if (WPXMain.isConnected() && device.getAddress().equals(address)) {
            tv_conn.setText("已连接");
        } else {
            tv_conn.setText("点击连接");
        }
        return viewHolder.getConvertView();
    }
}
