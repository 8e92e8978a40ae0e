/*
 * Builds byte commands for a receipt printer and prepares bitmaps to print. Each addSuffix2 helper
 * passes an instruction prefix from GeneralAttributes to addSuffix2Instructions, which returns a
 * new array with the operand bytes appended. The bitmap helpers fit an image to
 * GeneralAttributes.PAGE_WIDTH, threshold it to black and white, and pack its pixels into bit
 * rows. Those rows go either into caller arrays or into one raster command whose header carries
 * the width in bytes and the height in rows. Bluetooth bonding goes through reflection on
 * BluetoothDevice, and the name helpers measure and pad text to a fixed byte width in an encoding.
 */
package com.landenix.business.wpx.util;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.landenix.business.wpx.IBluetoothPrint;
import com.landenix.business.wpx.WPXMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Util function.
 *
 */
public final class WPXUtils {

	/**
	 * Writes at debug level; the Bluetooth methods below call it with an empty tag.
	 */
	public static void log(String TAG,String msg){
		Log.d(TAG,msg);
	}
	
	/**
	 * Byte width that isLength checks a name against and that completionName pads a name to.
	 */
	private static final int NAME_LENGTH = 12;

	private static final int NAME_SIM_LENGTH = 4;

	private static final int NAME_GBK_LENGTH = 8;

	
	/**
	 * 设置打印右间距
	 */
	public final static byte[] addSuffix2RightSpacing(byte buf) {
		// Each wrapper below returns a new array: the instruction prefix followed by its operands
		// in argument order, so the shared prefix constant keeps its contents.
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_ESC_RIGHT_SPACING, buf);
	}

	/**
	 * 设置绝对打印位置
	 */
	public final static byte[] addSuffix2AbsolutePosition(byte x,byte y) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_ESC_ABSOLUTE_POSITION, x,y);
	}
	
	/**
	 * 相对打印位置
	 */
	public final static byte[] addSuffix2RelativePosition(byte x,byte y) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_ESC_RELATIVE_POSITION, x,y);
	}
	

	/**
	 * 设置打印标准间距
	 */
	public final static byte[] addSuffix2StandardSpacing(byte buf) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_ESC_STANDARD_SPACING_CUSTOM,
				buf);
	}

	/**
	 * 打印纸每次走纸行数
	 */
	public final static byte[] addSuffix2Paper(byte buf) {
		return addSuffix2Instructions(GeneralAttributes.INSTRUCTIONS_ESC_PAPER,
				buf);
	}

	/**
	 * 走纸单位变矢量
	 */
	public final static byte[] addSuffix2BackPaper(byte buf) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_ESC_BACK_PAPER, buf);
	}

	/**
	 * 设置字符大小
	 */
	public final static byte[] addSuffix2CharacterSize(byte buf) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_SIZE, buf);
	}

	/**
	 * 设置左空距离
	 */
	public final static byte[] addSuffix2LeftBlank(byte x, byte y) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_GS_LEFT_BLANK, x, y);
	}

	/**
	 * 设置切纸
	 */
	@Deprecated
	public final static byte[] addSuffix2Cutting(byte buf) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_GS_MODEL_CUTTING, buf);
	}

	/**
	 * 切纸并走纸
	 */
	@Deprecated
	public final static byte[] addSuffix2CuttingPaper(byte buf) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_GS_MODEL_CUTTING_PAPER, buf);
	}

	/**
	 * 设置打印宽度
	 */
	public final static byte[] addSuffix2PrintWidth(byte w, byte wh) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_GS_PRINT_WIDTH, w, wh);
	}

	/**
	 * 设置条码高度
	 */
	public final static byte[] addSuffix2CodeHeight(byte buf) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_GS_CODE_HEIGHT, buf);
	}

	/**
	 * 设置字符间隙
	 */
	public final static byte[] addSuffix2CharacterSpacing(byte x, byte y) {
		return addSuffix2Instructions(
				GeneralAttributes.INSTRUCTIONS_FS_CHARACTER_SPACING, x, y);
	}

	/**
	 * 给指令添加操作数（结尾数），相当于指令数组+end(可变长度参数)生成新指令
	 * 
	 * @param buffer
	 *            指令缓冲数组
	 * @param buf
	 *            操作数(可变长度)
	 */
	public final static byte[] addSuffix2Instructions(byte[] buffer, byte... buf) {
		// With no operands the result is still a fresh copy of buffer; only an explicit null array
		// returns buffer itself, which the caller then shares. Example: a two-byte prefix with
		// operand 3 gives a three-byte array ending in 3.
		if (buf != null) {
			byte[] data = new byte[buffer.length + buf.length];
			int i = 0;
			for (byte b : buffer) {
				data[i++] = b;
			}
			for (byte b : buf) {
				data[i++] = b;
			}
			buffer = data;
		}
		return buffer;
	}

	/**
	 * 把byte类型转化成int类型
	 * 
	 * @param byteValue
	 *            byte类型
	 */
	public static int getInt2Byte(byte byteValue) {
		// Reads the byte as unsigned: -1 gives 255, -128 gives 128, and 127 stays 127.
		return byteValue >= 0 ? byteValue : byteValue + 256;
	}

	/**
	 * 把byte[]数组合并成一个新的byte数组
	 * 
	 * @param bs
	 *            合并的byte数组
	 */
	public static byte[] sumByteArray(byte[]... bs) {
		// Null arguments count as zero length and are skipped when copying; with no arguments the
		// result is an empty array.
		int len = bs.length;
		int sum = 0;
		for (int k = 0; k < len; k++) {
			if (bs[k] != null) {
				sum += bs[k].length;
			}
		}
		byte[] data = new byte[sum];
		for (int i = 0, k = 0; i < len; i++) {
			byte[] bb = bs[i];
			if (bb != null) {
				for (int b : bb) {
					data[k++] = (byte) b;
				}
			}
		}
		return data;
	}

	/**
	 * 16位色点阵（short[]数组）转化成字节数组，每8个点合成一个字节
	 */

	public static int convertToBytes16(short[] bufin, byte[] bufout) {
		// Each output byte holds 8 pixels, the first pixel in the highest bit. Pixels past the
		// last full group of 8 are dropped, so 20 pixels give 2 bytes, and bufout must hold at
		// least bufin.length / 8 bytes.
		int nret = bufin.length / 8;
		for (int i = 0; i < nret; i++) {
			bufout[i] = getByte16(bufin, i * 8);
		}
		return nret;
	}

	/**
	 * 黑白点转化为二进制的0和1
	 */
	public static byte getByte16(short[] bufin, int offset) {
		byte bdata = 0;
		int k = 0;
		for (k = 0; k < 8; k++) {
			// The RGB565 channels are masked but not shifted, so each weight acts on its bits in
			// place; the weights add to 128, and the shift by 7 divides by that. White 0xFFFF
			// gives 2564209 >> 7 = 20032, above 18000, so bit 0; black gives 0, so bit 1.
			int vcount = (bufin[k + offset] & 0xf800) * 38
					+ (bufin[k + offset] & 0x07e0) * 75
					+ (bufin[k + offset] & 0x001f) * 15;
			short val = (short) (vcount >> 7);
			bdata |= ((val > 18000) ? 0 : 1) << (7 - k);
		}
		return bdata;
	}

	/**
	 * RGB绘画的点阵（byte[]数组）转化成字节数组 nByte是点阵数据占byte字节的位数
	 */

	public static int convertToBytes(byte[] bufin, byte[] bufout, int nByte) {
		// nByte is the number of bytes per pixel in bufin, and only the first byte of each pixel
		// is read, at k * nByte + offset. Each output byte holds 8 pixels, highest bit first, and
		// a partial last group is dropped.
		int nret = bufin.length / (nByte * 8);
		for (int i = 0; i < nret; i++) {
			bufout[i] = getByte(bufin, i * 8 * nByte, nByte);
		}
		return nret;
	}

	/**
	 * 黑白点转化为二进制的0和1
	 */
	public static byte getByte(byte[] bufin, int offset, int nByte) {
		byte bdata = 0;
		int k = 0;
		for (k = 0; k < 8; k++) {
			// All three weights (30, 59, 11) multiply the same byte, so vcount is 100 times its
			// unsigned value: 129 gives 12900, above 12800, so bit 0; 128 gives exactly 12800, so
			// bit 1.
			long vcount = (bufin[k * nByte + offset] & 0xff) * 30
					+ (bufin[k * nByte + offset] & 0xff) * 59
					+ (bufin[k * nByte + offset] & 0xff) * 11;
			bdata |= ((vcount > 12800) ? 0 : 1) << (7 - k);
		}
		return bdata;
	}

	/**
	 * 缩放图片，根据宽高比例缩放
	 */
	public static Bitmap zoomBitmap(Bitmap bmp, int width, int height) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Width and height scale independently, so the aspect ratio holds only if the targets are
		// proportional: 200 x 100 to 400 x 100 gives factors 2.0 and 1.0.
		return zoomBitmap(bmp, width * 1f / w, height * 1f / h);
	}

	public static Bitmap repairBitmap(Bitmap bmp) {
		return repairBitmap(bmp, IBluetoothPrint.GRAVITY_CENTER);
	}

	public static Bitmap repairBitmap(Bitmap bmp, int gravity) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Images at least a page wide are scaled to the page width with their aspect ratio kept.
		// Narrower ones keep their size and are drawn at full height onto a white canvas one page
		// wide. The margin m = PAGE_WIDTH - w all goes to the left for right gravity, half of it
		// (m = 101 gives 50) for centre, and none otherwise.
		if (w >= GeneralAttributes.PAGE_WIDTH) {
			return zoomBitmap(bmp);
		} else {
			Bitmap paddedBitmap = Bitmap.createBitmap(GeneralAttributes.PAGE_WIDTH,
					h, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(paddedBitmap);
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			cv.drawColor(Color.WHITE);
			// 1: 居中, 2: 靠右, 其他: 靠左
			int begin = 0;
			if (gravity == IBluetoothPrint.GRAVITY_CENTER) {
				begin = (GeneralAttributes.PAGE_WIDTH - w) / 2;
			} else if (gravity == IBluetoothPrint.GRAVITY_RIGHT) {
				begin = GeneralAttributes.PAGE_WIDTH - w;
			}
			cv.drawBitmap(bmp, begin, 0, paint);
			return paddedBitmap;
		}
	}

	public static Bitmap zoomBitmap(Bitmap bmp) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		float scale = 1;
		// Images no wider than the page keep scale 1; wider ones shrink both axes by PAGE_WIDTH /
		// w, so the height stays in proportion.
		if (w <= GeneralAttributes.PAGE_WIDTH) {
			return zoomBitmap(bmp, scale, scale);
		} else {
			scale = GeneralAttributes.PAGE_WIDTH * 1f / w;
			return zoomBitmap(bmp, scale, scale);

		}
	}

	/**
	 * 缩放图片 自定义图片的高度和宽度的缩放比例
	 * 
	 * @param wFloat
	 *            宽度的缩放比例
	 * @param hFloat
	 *            高度的缩放比例
	 */
	public static Bitmap zoomBitmap(Bitmap bmp, float wFloat, float hFloat) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		Matrix matrix = new Matrix();
		// 缩放图片
		matrix.postScale(wFloat, hFloat);
		// The scaled bitmap bp is what the method returns; filtering is on, so scaled edges are
		// smoothed and can contain gray pixels.
		Bitmap bp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);

		int ww = bp.getWidth();
		int hh = bp.getHeight();
		Bitmap newbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newbmp);
		cv.drawColor(Color.WHITE);
		cv.drawBitmap(bp, new Rect(0, 0, ww, hh), new Rect(0, 0, ww, hh), null);
		return bp;
	}

	/**
	 * 图片黑白化
	 */
	public static Bitmap convertBlackWhite(Bitmap bitmap) {
		// Turns the image into pure black and white with a computed threshold. Each pixel's gray
		// is 0.3 R + 0.59 G + 0.11 B, truncated, and the mean gray splits the pixels into a dark
		// group and a light group. Every threshold between the two group means is scored by how
		// far the resulting dark and light means lie from the overall mean, weighted by group
		// size. The best score picks the threshold used to draw a new ARGB_4444 bitmap.
		int alpha = 0xFF << 24;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int gray;
		Bitmap bm;
		int i, j, c;
		int gray_Map[][], pixl[][];

		int gray_per_ave, gray_back_ave;
		int grayAverage = 0, onw = 0, zerow = 0;

		// Both arrays are indexed [x][y] and hold one int per pixel, so memory grows with width *
		// height.
		gray_Map = new int[width][height];
		pixl = new int[width][height];
		for (i = 0; i < width; i++)
			for (j = 0; j < height; j++) {
				pixl[i][j] = bitmap.getPixel(i, j);
				int pixelsR = (pixl[i][j] >> 16) & 0xff;
				int pixelsG = (pixl[i][j] >> 8) & 0xff;
				int pixelsB = pixl[i][j] & 0xff;
				double gray1 = 0.3 * pixelsR + 0.59 * pixelsG + 0.11 * pixelsB;
				gray = (int) gray1;
				gray_Map[i][j] = alpha | (gray << 16) | (gray << 8) | gray;
				grayAverage += gray;
			}

		// Integer mean; if it rounds down to 0, nearly every pixel is black, and the input bitmap
		// itself is returned rather than a new one.
		int averageGray = grayAverage / (width * height);
		if (averageGray != 0) {
			gray_per_ave = gray_back_ave = 0;
			for (i = 0; i < width; i++) {
				for (j = 0; j < height; j++) {
					c = gray_Map[i][j] & 0x000000ff;
					// Pixels below the mean form the dark group and the rest the light one; the
					// means of the two groups bound the threshold search.
					if (c < averageGray) {
						gray_back_ave = gray_back_ave + (gray_Map[i][j] & 0x000000ff);
						zerow++;
					} else {
						gray_per_ave = gray_per_ave + (gray_Map[i][j] & 0x000000ff);
						onw++;
					}
				}
			}
			// A group without pixels has a sum of 0 and keeps a mean of 0.
			gray_per_ave = gray_per_ave / Math.max(onw, 1);
			gray_back_ave = gray_back_ave / Math.max(zerow, 1);
			// 前景与背景的平均灰度，作为阈值搜索范围
			int frontValue = gray_per_ave;
			int backValue = gray_back_ave;

			float bestScore = 0;
			float g[];
			int index = 0;
			// One score per candidate threshold from backValue to frontValue. Dark pixels lie
			// below the mean and light ones at or above it, so frontValue is at least backValue
			// and the array has at least one slot.
			g = new float[frontValue - backValue + 1];
			for (int t = backValue; t < frontValue + 1; t++) {
				gray_per_ave = gray_back_ave = onw = zerow = 0;

				for (i = 0; i < width; i++) {
					for (j = 0; j < height; j++) {
						c = gray_Map[i][j] & 0x000000ff;
						// A candidate t puts every pixel with gray up to and including t in the
						// dark group.
						if (c < t + 1) {
							gray_back_ave = gray_back_ave + (gray_Map[i][j] & 0x000000ff);
							zerow++;
						} else {
							gray_per_ave = gray_per_ave + (gray_Map[i][j] & 0x000000ff);
							onw++;
						}
					}
				}
				gray_per_ave = gray_per_ave / Math.max(onw, 1);
				gray_back_ave = gray_back_ave / Math.max(zerow, 1);

				// Example: half the pixels at gray 0 and half at 200 give mean 100 and search
				// range 0..200; at t = 0 the score is 0.5 * 100² + 0.5 * 100² = 10000.
				g[index] = (float) zerow / (float) (width * height) * (gray_back_ave - averageGray)
						* (gray_back_ave - averageGray)
						+ (float) onw / (float) (width * height) * (gray_per_ave - averageGray)
								* (gray_per_ave - averageGray);

				index++;
			}

			// Only a strictly higher score replaces the best, so ties keep the lowest threshold;
			// the chosen threshold is backValue + index.
			bestScore = g[0];
			index = 0;
			for (int k = 1; k < frontValue - backValue + 1; k++) {
				if (bestScore < g[k]) {
					bestScore = g[k];
					index = k;
				}
			}
			bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			Canvas cv = new Canvas(bm);
			cv.drawColor(Color.WHITE);
			Paint paint = new Paint();
			// Without anti-aliasing, which new Paint() turns on from Android 12, each point fills
			// its own pixel instead of graying four.
			paint.setAntiAlias(false);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			Paint mPaint = new Paint();
			mPaint.setAntiAlias(false);
			mPaint.setColor(Color.WHITE);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(1);

			for (int ii = 0; ii < width; ii++) {
				for (int jj = 0; jj < height; jj++) {
					// Pixels up to the chosen threshold, the dark group it was scored with, are
					// drawn black and all others white, one point at a time.
					if ((gray_Map[ii][jj] & 0x000000ff) < index + backValue + 1) {
						cv.drawPoint(ii, jj, paint);
					} else {
						cv.drawPoint(ii, jj, mPaint);
					}

				}
			}
			return bm;
		}
		return bitmap;
	}

	/**
	 * 与设备配对
	 * 
	 * @param device
	 */
	public static boolean bondDevice(BluetoothDevice device) {
		// Returns true when the device is already bonded or createBond was invoked without
		// throwing. The value createBond returns is not checked, so true does not mean bonding has
		// finished. A null device, or any of the four caught reflection exceptions, gives false;
		// other runtime exceptions reach the caller.
		log("","bondDevice");
		boolean flag = true;
		if (device != null) {
			int status = -1;
			try {
				status = device.getBondState();
				if (status != BluetoothDevice.BOND_BONDED) {
					// createBond is looked up by name through reflection and invoked with no
					// arguments.
					Method createBond = BluetoothDevice.class
							.getMethod("createBond");
					createBond.invoke(device);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				flag = false;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				flag = false;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				flag = false;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 把BluetoothDevice与手机配对解除
	 * 
	 * @param device
	 */
	public static boolean unpairDevice(BluetoothDevice device) {
		log("","unpairDevice");
		try {
			if (device != null) {
				// Only a bonded device is unbonded, and true means removeBond was invoked without
				// throwing. A null or unbonded device, or a caught reflection exception, gives
				// false.
				if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
					Method m = device.getClass()
							.getMethod("removeBond", (Class[]) null);
					m.invoke(device, (Object[]) null);
					return true;
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 转换点阵图模式指令
	 * 
	 * @param bmp
	 *            打印位图
	 * @return 点阵图模式指令
	 */
	public static byte[] decodeBitmap(Bitmap bmp) {
		// Builds one string of '0' and '1' per pixel row and pads it to whole bytes. The rows go
		// through ConvertUtil.binaryListToHexStringList, and ConvertUtil.hexList2Byte turns a hex
		// header plus those rows into the returned bytes. Returns null if the width in bytes or
		// the height exceeds 255.
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		List<String> list = new ArrayList<String>(); // binaryString list
		StringBuffer sb;

		int bitLen = bmpWidth / 8;
		int zeroCount = bmpWidth % 8;

		String zeroStr = "";
		// Rows are padded with zeros to a multiple of 8 bits: a width of 10 leaves 2 over, so 6
		// zeros are added and each row takes 2 bytes.
		if (zeroCount > 0) {
			bitLen = bmpWidth / 8 + 1;
			for (int i = 0; i < (8 - zeroCount); i++) {
				zeroStr = zeroStr + "0";
			}
		}

		for (int i = 0; i < bmpHeight; i++) {
			sb = new StringBuffer();
			for (int j = 0; j < bmpWidth; j++) {
				// A pixel is white (bit 0) only when all three channels exceed 160. Alpha is
				// ignored, so a fully transparent pixel, whose value is all zero, counts as dark.
				int color = bmp.getPixel(j, i);

				int r = (color >> 16) & 0xff;
				int g = (color >> 8) & 0xff;
				int b = color & 0xff;

				// if color close to white，bit='0', else bit='1'
				if (r > 160 && g > 160 && b > 160)
					sb.append("0");
				else
					sb.append("1");
			}
			if (zeroCount > 0) {
				sb.append(zeroStr);
			}
			list.add(sb.toString());
		}

		List<String> bmpHexList = ConvertUtil
				.binaryListToHexStringList(list);
		String commandHexString = "1D763000";
		// Width in bytes as hex digits: 256 bytes or more gives three digits and returns null, and
		// a single digit gets a leading zero.
		String widthHexString = Integer
				.toHexString(bmpWidth % 8 == 0 ? bmpWidth / 8
						: (bmpWidth / 8 + 1));
		if (widthHexString.length() > 2) {
			Log.e("decodeBitmap error", "宽度超出 width is too large");
			return null;
		} else if (widthHexString.length() == 1) {
			widthHexString = "0" + widthHexString;
		}
		// The trailing "00" makes the width a two-byte value, low byte first, with the high byte
		// fixed at 0; a width of 10 pixels gives 2 bytes and "0200".
		widthHexString = widthHexString + "00";

		// 分割高度
		String heightHexString = Integer.toHexString(bmpHeight);
		// Height is limited the same way: 300 rows gives "12c" and null, while 100 rows gives "64"
		// and then "6400".
		if (heightHexString.length() > 2) {
			Log.e("decodeBitmap error", "高度超出 height is too large");
			return null;
		} else if (heightHexString.length() == 1) {
			heightHexString = "0" + heightHexString;
		}
		heightHexString = heightHexString + "00";

		List<String> commandList = new ArrayList<String>();
		// The header string comes first, followed by the row hex strings from top to bottom.
		commandList.add(commandHexString + widthHexString + heightHexString);
		commandList.addAll(bmpHexList);

		return ConvertUtil.hexList2Byte(commandList);
	}
	 /**
     * 判断名字是否超过限制字符
     * @param name
     */
    public static boolean isLength(String name){
        // All three branches test the same limit: the name fits only if its bytes in the
        // configured encoding number at most NAME_LENGTH. In UTF-8, five CJK characters take 15
        // bytes and fail, while in GBK they take 10 and pass.
        String encoding = WPXMain.getEncoding().toUpperCase();
        boolean isLength = true;
        int len = 0;
        if (encoding.equals("GBK")) {
            len = getBytesLength(name, encoding);
            if(len > NAME_LENGTH){
                isLength = false;
            }
        }else if(encoding.equals("UTF-8")){
            len = getBytesLength(name, encoding);
            if(len > NAME_LENGTH){
                isLength = false;
            }
        }else{
            len = getBytesLength(name, encoding);
            if(len>NAME_LENGTH){
                isLength = false;
            }
        }
        return isLength;
    }

    /**
     * 把名字补齐到 NAME_LENGTH 个字节，超出时截断（仅 GBK 与 UTF-8）
     */
    public static String completionName(String name,String encoding) {
        // Encodings other than GBK and UTF-8 return the name unchanged.
        String upperEncoding = encoding.toUpperCase();
        int len = 0;
        StringBuffer s = new StringBuffer(name);
        if (upperEncoding.equals("GBK")) {
            len = getBytesLength(name, upperEncoding);
            // Example in GBK: "ABCDEFGHIJK中" is 13 bytes, dropping 中 leaves 11, and the recursive
            // call adds one space to reach 12. A name that fits from the start gets one space per
            // missing byte.
            if (len > NAME_LENGTH) {
            	// Whole characters are dropped until the name fits; the padding fills the rest.
            	while (getBytesLength(s.toString(), upperEncoding) > NAME_LENGTH) {
            		s.setLength(s.length() - 1);
            	}
            	// The recursive call sees a name that already fits, so it only pads.
            	return completionName(s.toString(), encoding);
            } else {
                for (int i = 0; i < NAME_LENGTH - len; i++) {
                    s.append(" ");
                }
            }
        } else if (upperEncoding.equals("UTF-8")) {
            len = getBytesLength(name, upperEncoding);
            if (len > NAME_LENGTH) {
            	while (getBytesLength(s.toString(), upperEncoding) > NAME_LENGTH) {
            		s.setLength(s.length() - 1);
            	}
            	return completionName(s.toString(), encoding);
            } else {
                for (int i = 0; i < NAME_LENGTH - len; i++) {
                    s.append(" ");
                }
            }
        }
        return s.toString();
    }

    public static int getBytesLength(String msg, String charset) {
        // Charset.forName throws for an unknown or unsupported charset name, so an unrecognised
        // encoding fails here instead of falling back.
        return msg.getBytes(Charset.forName(charset)).length;
    }
}
