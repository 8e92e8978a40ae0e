/*
 * Drives a Bluetooth printer over an RFCOMM serial socket: it wraps the default BluetoothAdapter
 * for enabling, scanning and paired-device lookups, opens the socket, and turns text, codes
 * rendered by ZXingCodeCreate, images and bitmaps into command bytes written to the socket's
 * output stream. Calls must go init, then connectDevice, then the print methods; before init the
 * adapter methods log and return defaults, and before a connection the print methods write
 * nothing. Most state is reached through the single instance held in Bean. A Describe becomes
 * alignment and size commands sent ahead of the content, and bitmaps are packed into 48-byte rows
 * sent in bands of 36.
 */
package com.landenix.business.wpx;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.landenix.business.wpx.util.CallBack;
import com.landenix.business.wpx.util.GeneralAttributes;
import com.landenix.business.wpx.util.WPXUtils;
import com.landenix.business.wpx.util.ZXingCodeCreate;
import com.landenix.business.wpx.util.bean.Lable;
import com.landenix.business.wpx.util.bean.LableItem;
import com.landenix.business.wpx.util.bean.LableSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class WPXBluetoothControl implements IBluetoothMethod, IBluetoothPrint {
    public static final String TAG = WPXBluetoothControl.class.getSimpleName();
    /**
     * Compile-time switch read by printBitmap: false sends bitmaps through printBitmapSelf's
     * raster bands, true through printBitmapCommon's slices.
     */
    public static final boolean isCommon = false;
    private static final String ENTER = "\n";
    /**
     * Standard Serial Port Profile UUID; connectDevice asks the remote device for the RFCOMM
     * channel registered under it.
     */
    private static final UUID uuid = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Paired-device addresses cached by startSearchDevices without duplicates; isBondDevice
     * consults only this list, not the adapter.
     */
    private List<String> bondDeviceAddresses = new ArrayList<String>();
    private BluetoothSocket bluetoothSocket = null;
    private OutputStream outputStream = null;
    /**
     * Set true by connectDevice only after the output stream exists, and cleared first by
     * disconnectDevice; print methods test it before touching outputStream.
     */
    private boolean isConnection = false;
    /**
     * Picks how printOne renders a barcode: false, its initial value, prints a ZXing bitmap; true
     * sends the text to the printer's own code command.
     */
    private boolean isUseCode2PrintOne = false;
    /**
     * A raster band is 48 bytes per image row by 36 rows, so BAND_LENGTH = 48 * 36 = 1728 bytes
     * per band, as sent by doPrintBitmap.
     */
    private static final int BYTES_PER_ROW = 48;
    private static final int ROWS_PER_BAND = 36;
    private static final int BAND_LENGTH = BYTES_PER_ROW * ROWS_PER_BAND;

    @Override
    public void init(Context context) {
        WPXUtils.log(TAG, "init");
        Bean.wbc.context = context;
        Bean.wbc.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean isConnected() {
        return isConnection;
    }

    @Override
    public void openBluetooth() {
        WPXUtils.log(TAG, "openBluetooth");
        if (Bean.wbc.adapter != null) {
            Bean.wbc.adapter.enable();
        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
    }

    @Override
    public void closeBluetooth() {
        WPXUtils.log(TAG, "closeBluetooth");
        if (Bean.wbc.adapter != null) {
            Bean.wbc.adapter.disable();
        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
    }

    @Override
    public boolean isBluetoothEnabled() {
        WPXUtils.log(TAG, "isBluetoothEnabled");
        boolean enabled = false;
        if (Bean.wbc.adapter != null) {
            enabled = Bean.wbc.adapter.isEnabled();
        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
        return enabled;
    }

    /**
     * Returns false for every address until startSearchDevices has filled the cache, and also
     * whenever init has not run.
     */
    public boolean isBondDevice(String address) {
        WPXUtils.log(TAG, "startSearchDevices");
        boolean bonded = false;
        if (Bean.wbc.adapter != null) {
            bonded = Bean.wbc.bondDeviceAddresses.contains(address);
        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
        return bonded;
    }

    /**
     * Copies the currently bonded addresses into the cache before starting discovery, skipping
     * ones already present, so repeated calls leave no duplicates.
     */
    public void startSearchDevices() {
        WPXUtils.log(TAG, "startSearchDevices");
        if (Bean.wbc.adapter != null) {

            Set<BluetoothDevice> bondedDevices = Bean.wbc.adapter.getBondedDevices();
            if (bondedDevices != null) {
                for (BluetoothDevice bd : bondedDevices) {
                    String address = bd.getAddress();
                    if (!Bean.wbc.bondDeviceAddresses.contains(address)) {
                        Bean.wbc.bondDeviceAddresses.add(address);
                    }
                }
            }
            Bean.wbc.adapter.startDiscovery();

        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
    }

    /**
     * The callback runs right after discovery is cancelled and is skipped entirely when no adapter
     * is set.
     */
    public void stopSearchDevices(CallBack cb) {
        WPXUtils.log(TAG, "stopSearchDevices");
        if (Bean.wbc.adapter != null) {

            Bean.wbc.adapter.cancelDiscovery();
            if (cb != null) {
                cb.doSomeThing();
            }

        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
    }

    @Override
    public Set<BluetoothDevice> getBondedDevices() {
        Set<BluetoothDevice> bondedDevices = null;
        if (Bean.wbc.adapter != null) {

            bondedDevices = Bean.wbc.adapter.getBondedDevices();

        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
        return bondedDevices;
    }

    @Override
    public void disconnectDevice() {
        WPXUtils.log(TAG, "disconnectDevice");
        Bean.wbc.isConnection = false;
        closeSocket();
        closeOutPutStream();
    }

    /**
     * On an IOException the field keeps its socket reference; it is nulled only after a successful
     * close.
     */
    public void closeSocket() {
        WPXUtils.log(TAG, "closeSocket");
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
                bluetoothSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeOutPutStream() {
        WPXUtils.log(TAG, "closeOutPutStream");
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads bluetoothSocket directly, so callers test isConnection first; a socket that reports
     * not connected triggers disconnectDevice, which also clears the flag for later calls.
     */
    private boolean isSocketConnected() {
        boolean isConn = bluetoothSocket.isConnected();
        if (!isConn) {
            this.disconnectDevice();
        }
        return isConn;
    }

    public void printByteArray(byte[] buffer) {
        WPXUtils.log(TAG, "printByteArray");
        print(buffer);
    }

    /**
     * Passing an empty param array makes print send just the buffer, and isEnter decides whether a
     * newline follows.
     */
    public void printByteArray(boolean isEnter, byte[] buffer) {
        WPXUtils.log(TAG, "printByteArray");
        print(isEnter, buffer, new byte[0][]);
    }

    @Override
    public boolean connectDevice(BluetoothDevice device) {
        return device == null ? false : connectDevice(device.getAddress());
    }

    @Override
    public boolean connectDevice(String address) {
        WPXUtils.log(TAG, "connectDevice");
        boolean connected = false;
        if (!TextUtils.isEmpty(address)) {

            // When already connected the address is not compared with the current device: success
            // is broadcast and true returned.
            if (Bean.wbc.isConnection) {
                context.sendBroadcast(new Intent(
                        "AKEY_BLUETOOTH_CONN_SUCCESS"));
                connected = true;
            } else {
                try {
                    // get a handle to the bluetooth device specified by the
                    // address
                    BluetoothDevice device = Bean.wbc.adapter.getRemoteDevice(address);
                    // socket object which is both a client-side and
                    // server-side Bluetooth network socket
                    bluetoothSocket = device.createRfcommSocketToServiceRecord(uuid);
                    // If the service-record connection throws, that socket is closed and a second
                    // one is created by reflection on channel 1; only when that also fails is
                    // failure broadcast and false returned.
                    try {
                        // attempt to estabish a connection to a SerialPortServiceClass for UUID
                        bluetoothSocket.connect();
                        Log.e("", "Connected");
                    } catch (IOException e) {
                        Log.e("", e.getMessage());
                        closeSocket();
                        try {
                            Log.e("", "trying fallback...");
                            // attempt to estabish a connection on RFCOMM channel 1
                            bluetoothSocket = (BluetoothSocket) device.getClass()
                                    .getMethod("createRfcommSocket", new Class[] {int.class}).invoke(device, 1);
                            bluetoothSocket.connect();

                            Log.e("", "Connected");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            closeSocket();
                            Log.e("", "Couldn't establish Bluetooth connection!");
                            context.sendBroadcast(new Intent(
                                    "AKEY_BLUETOOTH_CONN_FAILED"));
                            return false;
                        }
                    }
                    // Reached after either connection path succeeds; the flag is set only once the
                    // stream exists, so print never sees the flag without a stream.
                    outputStream = bluetoothSocket.getOutputStream();
                    Bean.wbc.isConnection = true;

                    // An ongoing scan competes with the open RFCOMM link for the radio, so it is
                    // stopped before success is reported.
                    if (Bean.wbc.adapter.isDiscovering()) {
                        WPXUtils.log(TAG, "close bluetoothadapter");
                        Bean.wbc.adapter.cancelDiscovery();
                    }
                    context.sendBroadcast(new Intent(
                            "AKEY_BLUETOOTH_CONN_SUCCESS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    WPXUtils.log(TAG, "connected faild!");
                    context.sendBroadcast(new Intent(
                            "AKEY_BLUETOOTH_CONN_FAILED"));
                    return false;
                }
                WPXUtils.log(TAG, "connected sucess!");
                connected = true;
            }

        } else {
            WPXUtils.log(TAG, "设备地址为null！");
            context.sendBroadcast(new Intent(
                    "AKEY_BLUETOOTH_CONN_FAILED"));
        }
        return connected;
    }

    // 0 = left, 1 = center, 2 = right
    private ArrayList<byte[]> addGravity(ArrayList<byte[]> data, int gravity) {
        if (gravity == GRAVITY_CENTER) {
            data.add(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_CENTER);
        } else if (gravity == GRAVITY_LEFT) {
            data.add(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_LEFT);
        } else if (gravity == GRAVITY_RIGHT) {
            data.add(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_RIGHT);
        } else {
            data.add(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_LEFT);
        }
        return data;
    }

    /**
     * Small and normal both map to the default character size and only TEXT_SIZE_B doubles it;
     * unknown sizes also get the default.
     */
    private ArrayList<byte[]> addTextSize(ArrayList<byte[]> data, int desTextSize) {

        if (desTextSize == TEXT_SIZE_S) {
            data.add(GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_SIZE_DEFAULT);
        } else if (desTextSize == TEXT_SIZE_N) {
            data.add(GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_SIZE_DEFAULT);
        } else if (desTextSize == TEXT_SIZE_B) {
            data.add(GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_DOUBLE_SIZE);
        } else {
            data.add(GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_SIZE_DEFAULT);
        }
        return data;
    }

    /**
     * The init command goes first so settings left from an earlier job are reset, then alignment
     * for text, image and code types, text size only for TYPE_TEXT, then the Describe's own extra
     * commands in order. An unknown type yields init plus the extra commands.
     */
    private byte[][] getDescribe2ByteArray(Describe describe) {

        ArrayList<byte[]> data = new ArrayList<byte[]>();

        data.add(GeneralAttributes.INSTRUCTIONS_ESC_INIT);

        byte gravity = describe.getGravity();
        int textSize = describe.getTextSize();
        ArrayList<byte[]> setting = describe.getSetting();

        int type = describe.getType();

        switch (type) {
            case TYPE_TEXT:
                data = addGravity(data, gravity);
                data = addTextSize(data, textSize);
                break;
            case TYPE_IMG:
                data = addGravity(data, gravity);
                break;
            case TYPE_ONE:
                data = addGravity(data, gravity);
                break;
            case TYPE_TWO:
                data = addGravity(data, gravity);
                break;
            default:
                break;
        }

        // A null or empty setting list adds nothing.
        if (setting != null) {
            int len = setting.size();
            if (len > 0) {
                data.addAll(setting);
            }
        }

        int len = data.size();

        byte[][] commands = new byte[len][];
        for (int i = 0; i < len; i++) {
            commands[i] = data.get(i);
        }

        return commands;
    }

    @Override
    public synchronized void print(byte[] buffer, byte[]... param) {
        print(true, buffer, param);
    }

    @Override
    public synchronized void print(boolean isEnter, byte[] buffer, byte[]... param) {
        WPXUtils.log(TAG, "print");
        // The && order matters: isSocketConnected reads the socket, so it runs only once the flag
        // is set and the buffer is non-null; a socket found closed is disconnected and nothing is
        // written.
        if (Bean.wbc.isConnection && buffer != null && this.isSocketConnected()) {
            try {
                byte[] temp;
                // print(buffer) with no extras passes an empty varargs array, not null, so the
                // else branch runs with len 0 and yields just buffer. With two params the
                // 3-element array is concatenated as buffer, param 0, param 1.
                if (param == null) {
                    temp = buffer;
                } else {
                    int len = param.length;
                    byte[][] data = new byte[len + 1][];
                    data[0] = buffer;
                    for (int i = 1; i < len + 1; i++) {
                        data[i] = param[i - 1];

                    }
                    temp =  WPXUtils.sumByteArray(data);
                }

                Bean.wbc.outputStream.write(temp, 0, temp.length);
                // Each job ends with the print instruction, then the optional newline, then a
                // flush, so content and trigger reach the printer together.
                Bean.wbc.outputStream.write(GeneralAttributes.INSTRUCTIONS_GS_PRINT2LINE_PRINT);
                if (isEnter) {
                    Bean.wbc.outputStream.write(ENTER.getBytes(), 0, ENTER.getBytes().length);
                }
                Bean.wbc.outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
                // A write failure clears the flag and closes the socket and the stream.
                disconnectDevice();
                Log.d(TAG, "break conn!");
                WPXUtils.log(TAG, "设置指令失败！");
            }

        }

    }

    /**
     * print adds its own newline, so this sends a newline, the print instruction, then a second
     * newline.
     */
    public synchronized void printLine() {
        try {
            print(ENTER.getBytes(WPXMain.getEncoding()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void printText(String text) {
        printText(text, null);
    }

    @Override
    public synchronized void printText(String text, final Describe describe) {
        printText(text, describe, true);
    }

    @Override
    public synchronized void printText(String text, boolean isEnter) {
        printText(text, null, isEnter);
    }

    @Override
    public synchronized void printText(String text, final Describe describe, boolean isEnter) {
        WPXUtils.log(TAG, "printText");

        try {
            if (!TextUtils.isEmpty(text)) {
                if (describe != null) {
                    doDescribeData(describe);
                    print(isEnter, text.getBytes(WPXMain.getEncoding()), new byte[0][]);
                } else {
                    print(isEnter, text.getBytes(WPXMain.getEncoding()), new byte[0][]);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            WPXUtils.log(TAG, "printText  error");
        }
    }

    @Override
    public synchronized void printOne(String one) {
        printOne(one, null);
    }

    @Override
    public synchronized void printOne(String one, final Describe describe) {
        WPXUtils.log(TAG, "printOne");
        if (!TextUtils.isEmpty(one)) {
            if (isUseCode2PrintOne) {
                printOneByCode(one, describe);
            } else {
                printBitmap(ZXingCodeCreate.createOneDCode(one), describe);
            }

        }
    }

    /**
     * Unlike print, this checks only the flag, not the socket, and an IOException is logged
     * without disconnecting. The command is the code instruction, the text bytes and a 0x00
     * terminator, so "ABC" becomes instruction, 'A', 'B', 'C', 0x00, framed by newlines.
     */
    private synchronized void printOneByCode(String one, final Describe describe) {
        WPXUtils.log(TAG, "printOneByCode");
        if (!TextUtils.isEmpty(one)) {
            if (isConnection) {
                try {
                    if (describe != null) {
                        doDescribeData(describe);
                    }
                    Bean.wbc.outputStream.write(ENTER.getBytes(), 0, ENTER.getBytes().length);
                    byte[] oneBytes = one.getBytes(WPXMain.getEncoding());
                    byte[] codeData = WPXUtils.addSuffix2Instructions(oneBytes, (byte) 0x00);

                    byte[] command = WPXUtils.addSuffix2Instructions(GeneralAttributes.INSTRUCTIONS_GS_PRINT_CODE, codeData);

                    Bean.wbc.outputStream.write(command, 0, command.length);
                    Bean.wbc.outputStream.write(ENTER.getBytes(), 0, ENTER.getBytes().length);
                    Bean.wbc.outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    WPXUtils.log(TAG, "printOneByCode  error");
                }
            } else {
                WPXUtils.log(TAG, "printOneByCode  not connected");
            }

        }
    }

    @Override
    public synchronized void printTwo(String two) {
        printTwo(two, null);
    }

    @Override
    public synchronized void printTwo(String two, final Describe describe) {
        WPXUtils.log(TAG, "printTwo");
        if (!TextUtils.isEmpty(two)) {
            printBitmap(ZXingCodeCreate.createTwoDCode(two), describe);
        }
    }

    @Override
    public synchronized void printImage(String path) {
        printImage(path, null);
    }

    @Override
    public synchronized void printImage(String path, final Describe describe) {
        WPXUtils.log(TAG, "printImage");
        if (!TextUtils.isEmpty(path)) {
            try {
                Uri uri = Uri.fromFile(new File(path));
                // 通过Uri图片
                Bitmap bitmap =
                        MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                printBitmap(bitmap, describe);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void printImage(Resources res, int imgResId) {
        printImage(res, imgResId, null);
    }

    @Override
    public synchronized void printImage(Resources res, int imgResId, final Describe describe) {
        WPXUtils.log(TAG, "printImage");
        if (imgResId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(res, imgResId);
            printBitmap(bitmap, describe);
        }
    }

    @Override
    public synchronized void printDraw(String path) {
        printDraw(path, null);
    }

    @Override
    public synchronized void printDraw(String path, final Describe describe) {
        WPXUtils.log(TAG, "printDraw");
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            printBitmap(bitmap, describe);
        }
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap) {
        printBitmap(bitmap, null);
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap, final Describe describe) {
        WPXUtils.log(TAG, "printBitmap");
        if (Bean.wbc.isConnection && bitmap != null) {
            byte gravity = 0;
            try {
                if (describe != null) {
                    gravity = describe.getGravity();
                }
                doDescribeData(describe);

                Bean.wbc.outputStream.write(ENTER.getBytes(), 0, ENTER.getBytes().length);
                Bean.wbc.outputStream.flush();
                Bitmap bmp = WPXUtils.repairBitmap(bitmap, gravity);

                if (isCommon) {
                    printBitmapCommon(bmp);
                } else {

                    printBitmapSelf(bmp);

                }
                if (Bean.wbc.outputStream != null) {
                    Bean.wbc.outputStream.flush();
                    Bean.wbc.outputStream.write(ENTER.getBytes(), 0, ENTER.getBytes().length);
                    Bean.wbc.outputStream.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
                disconnectDevice();
                Log.d(TAG, "break conn!");
            }
            bitmap.recycle();
        }
    }

    /**
     * A null Describe sends nothing; otherwise all its command arrays are joined into one write
     * and flushed so they reach the printer before the content.
     */
    private void doDescribeData(final Describe describe) throws IOException {
        if (describe != null) {
            byte[] commands = WPXUtils.sumByteArray(getDescribe2ByteArray(describe));
            Bean.wbc.outputStream.write(commands, 0, commands.length);
            Bean.wbc.outputStream.flush();
        }
    }

    private void printBitmapCommon(Bitmap bitmap) throws IOException {
        // A wider-than-page bitmap is limited to the page width: twice the page width gives bt =
        // 2, so width becomes PAGE_WIDTH and a 600-row height becomes 300. Narrower bitmaps keep
        // their size.
        WPXUtils.log(TAG, "printBitmapCommon");
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pt = GeneralAttributes.PAGE_WIDTH;
        float bt = 1.0f * w / pt;
        int width = w;
        if (bt >= 1.0f) {
            width = pt;
        }
        int height = (int) (bt >= 1.0f ? (h / bt) : h);
        // split the image into slices of at most 255 rows
        int len = height % GeneralAttributes.PAGE_HEIGHT;
        // n is height over PAGE_HEIGHT rounded up and hei splits it evenly, so 2.5 pages of height
        // give n = 3. Integer division can leave up to n - 1 rows past n * hei unsent.
        int n = 0;
        if (len > 0) {
            n = (height / GeneralAttributes.PAGE_HEIGHT) + 1;
        } else {
            n = (height / GeneralAttributes.PAGE_HEIGHT);
        }
        int hei = height / n;
        Log.d(TAG, "w=" + w + ", h=" + h + ", width=" + width + ", height=" + hei);

        int x = 0;
        int y = 0;
        for (int i = 0; i < n; i++) {
            y = i * hei;
            Log.d(TAG, "x=" + x + ", y=" + y);
            Bitmap newB = Bitmap.createBitmap(bitmap, x, y, width, hei, new Matrix(), true);
            Log.d(TAG, "newB.getWidth()=" + newB.getWidth() + ", newB.getHeight()=" + newB.getHeight());
            // Slices whose conversion returns null are skipped without error.
            byte[] command = WPXUtils.decodeBitmap(newB);
            if (command != null) {
                if (Bean.wbc.outputStream != null) {
                    Bean.wbc.outputStream.write(command, 0, command.length);
                }

            }
            newB.recycle();

        }

        Bean.wbc.outputStream.write(ENTER.getBytes(), 0, ENTER.getBytes().length);
    }

    /**
     * Bytes per pixel come from the buffer size: 100 by 10 pixels in 4000 bytes gives 4. Two-byte
     * pixels are read as shorts for convertToBytes16; any other depth is read as raw bytes and
     * converted with that depth. The repaired bitmap is recycled after sending.
     */
    private synchronized void printBitmapSelf(Bitmap bmp) throws IOException {
        WPXUtils.log(TAG, "printBitmapSelf");
        if (bmp != null) {
            int total = bmp.getHeight() * bmp.getWidth();
            int bytesPerPixel = bmp.getByteCount() / total;
            final int width = bmp.getWidth();
            final int height = bmp.getHeight();
            // Reserves BYTES_PER_ROW = 48 bytes per bitmap row, so 100 rows need 4800 bytes.
            // doPrintBitmap then reads this buffer in bands of ROWS_PER_BAND rows.
            byte[] outbuf = new byte[height * BYTES_PER_ROW];
            if (bytesPerPixel == 2) {
                // Sized at total * 2 shorts; only the first total shorts, one per pixel, are read
                // back.
                ShortBuffer buf = ShortBuffer.allocate(total * bytesPerPixel);
                bmp.copyPixelsToBuffer(buf);
                // flip sets the limit to what copyPixelsToBuffer wrote and rewinds, so get starts
                // at the first pixel.
                buf.flip();
                short[] pixels = new short[total];
                buf.get(pixels);
                WPXUtils.convertToBytes16(pixels, outbuf);
            } else {
                ByteBuffer buf = ByteBuffer.allocate(bmp.getByteCount());
                bmp.copyPixelsToBuffer(buf);
                buf.flip();
                byte[] pixels = new byte[bmp.getByteCount()];
                buf.get(pixels);
                WPXUtils.convertToBytes(pixels, outbuf, bytesPerPixel);
            }
            doPrintBitmap(outbuf, height);
            bmp.recycle();
        }
    }

    /**
     * Sends each full band as the 8-byte header plus 1728 pixel bytes followed by the end command,
     * then any remainder band, then the print instruction and a flush.
     */
    private synchronized void doPrintBitmap(byte[] bufin, int height) throws IOException {
        WPXUtils.log(TAG, "doPrintBitmap");
        // end is built once and reused after every band; only the remainder band rewrites its byte
        // 2.
        byte[] end = WPXUtils.addSuffix2Paper((byte) 0x40);
        // Splits the image into full bands of ROWS_PER_BAND rows plus a remainder. For example, a
        // height of 100 gives nline = 100 / 36 = 2 full bands of BAND_LENGTH = 1728 bytes each,
        // and nLeft = 28 rows.
        int nline = height / ROWS_PER_BAND;
        int nLeft = height % ROWS_PER_BAND;

        // 8-byte command header followed by one band of ROWS_PER_BAND rows
        byte[] buf = new byte[BAND_LENGTH + 8];
        byte[] suffix =
                WPXUtils.addSuffix2Instructions(GeneralAttributes.INSTRUCTIONS_GS_PRINT_BITMAP,
                        (byte) BYTES_PER_ROW, (byte) 0x00, (byte) ROWS_PER_BAND, (byte) 0x00);

        // The first 8 bytes of buf are a header built from the instruction followed by
        // BYTES_PER_ROW, 0, ROWS_PER_BAND, 0. Each band's pixel rows are copied in right after it,
        // at offset 8.
        System.arraycopy(suffix, 0, buf, 0, 8);

        // Full bands go out before buf[6] and end[2] are changed below, so each still carries the
        // ROWS_PER_BAND count.
        if (nline > 0) {

            for (int p = 0; p < nline; p++) {
                System.arraycopy(bufin, p * BAND_LENGTH, buf, 8, BAND_LENGTH);
                Bean.wbc.outputStream.write(buf);
                Bean.wbc.outputStream.write(end);
            }

        }

        if (nLeft > 0) {
            // Byte 6 is the header's ROWS_PER_BAND slot, so the last band announces nLeft rows.
            // With height 100, nLeft = 28, rows 72 onward are copied from offset 2 * 1728 = 3456,
            // and 28 * 48 + 8 = 1352 bytes are written.
            buf[6] = (byte) nLeft;
            System.arraycopy(bufin, nline * BAND_LENGTH, buf, 8, nLeft * BYTES_PER_ROW);
            Bean.wbc.outputStream.write(buf, 0, nLeft * BYTES_PER_ROW + 8);
            // The end command takes the same row count in its byte 2, and only this remainder band
            // waits 100 ms before it is sent.
            end[2] = buf[6];
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Bean.wbc.outputStream.write(end);
        }

        Bean.wbc.outputStream.write(GeneralAttributes.INSTRUCTIONS_GS_PRINT2LINE_PRINT);

        Bean.wbc.outputStream.flush();

    }

    /**
     * BluetoothAdapter state constants are positive, so -1 cannot be mistaken for one of them.
     */
    private static final int ADAPTER_NOT_INITED = -1;

    @Override
    public int getAdapterState() {
        WPXUtils.log(TAG, "getAdapterState");
        int state = ADAPTER_NOT_INITED;
        if (Bean.wbc.adapter != null) {

            state = Bean.wbc.adapter.getState();

        } else {
            WPXUtils.log(TAG, "未初始化！");
            return ADAPTER_NOT_INITED;
        }
        return state;
    }

    @Override
    public BluetoothDevice getDeviceByAddress(String address) {
        WPXUtils.log(TAG, "getDeviceByAddress");
        BluetoothDevice device = null;
        if (Bean.wbc.adapter != null) {

            device = Bean.wbc.adapter.getRemoteDevice(address);

        } else {
            WPXUtils.log(TAG, "未初始化！");
        }
        return device;
    }

    @Override
    public void renameDevice(String name) {

        renameDevice(name, "0000");
    }

    @Override
    public void renameDevice(String name, String pin) {
        WPXUtils.log(TAG, "print");
        if (Bean.wbc.isConnection && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pin) && this.isSocketConnected()) {
            try {
                String nameGBK = WPXUtils.completionName(name, WPXMain.getEncoding());
                String nameUTF = WPXUtils.completionName(name, "UTF-8");
                byte[] beforeBuf = "nyearchange20010101224559".getBytes(WPXMain.getEncoding());
                byte[] nameUTFBuf = nameUTF.getBytes("UTF-8");
                byte[] pinBuf = pin.getBytes(WPXMain.getEncoding());
                byte[] nameBuf = nameGBK.getBytes(WPXMain.getEncoding());

                byte[] temp = WPXUtils.sumByteArray(beforeBuf, nameUTFBuf, pinBuf, nameBuf);

                Bean.wbc.outputStream.write(temp, 0, temp.length);

                Bean.wbc.outputStream.flush();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                disconnectDevice();
                Log.d(TAG, "break conn!");
                WPXUtils.log(TAG, "设置指令失败！");
            }

        }

    }

    @Override
    public void printLableBitmap(Lable lable) {
        if (lable != null && lable.isEmpty()) {
            // 标签大小
            LableSize lableSize = lable.getLableSize();
            int width = lableSize.getWidth();
            int height = lableSize.getHeight();

            // 标签内容
            List<LableItem> data = lable.getLableItemes();
            LableItem lableItem = null;
            for (Iterator<LableItem> iterator = data.iterator(); iterator.hasNext();) {
                lableItem = iterator.next();
                if (lableItem != null) {
                    int type = lableItem.getType();

                    int textSize = lableItem.getTextSize();
                }
            }
        }

    }

    /**
     * Holds one instance, created when Bean is first loaded; getInstance always returns it, and
     * the instance methods reach most connection state through Bean.wbc.
     */
    public static final class Bean {
        private static WPXBluetoothControl wbc = new WPXBluetoothControl();

        public static synchronized WPXBluetoothControl getInstance() {
            return wbc;
        }

    }
}
