/*
 * Collects the control bytes and ready-made byte sequences the program writes to a printer, each
 * array being one command, or the start of one, built from ESC, GS or FS, a command byte and,
 * where fixed, a parameter. Arrays that stop after the command byte, such as
 * INSTRUCTIONS_ESC_PAPER or INSTRUCTIONS_GS_CODE_HEIGHT, are prefixes, while
 * INSTRUCTIONS_ESC_PAPER_PRINT is the same ESC 0x4A command with its parameter 0x40 (64) filled
 * in. Several switches share one command and differ only in a bit of the parameter byte: the ESC
 * 0x21 ON arrays use 0x08, 0x10, 0x20 and 0x80, the GS 0x21 value 0x11 is 0x10 OR 0x01, and every
 * matching OFF array sends a zero parameter with no bit set. There are no methods and no call
 * order; two lookup tables sit on top, WPX_INSTRUCTIONS listing the first block of arrays and
 * items pairing labels with byteCommands by index.
 */
package com.landenix.business.wpx.util;

/**
 * Every field of an interface is implicitly public, static and final, so fields written as "public
 * final" or with no modifier, such as LOCATION, are class constants all the same; only the array
 * references are fixed, and the elements stay writable, so writing into a shared array changes the
 * bytes every other user of it sends.
 */
public interface GeneralAttributes {
    /**
     * These control codes prefix almost every array below; LF is also sent on its own as
     * INSTRUCTIONS_LF.
     */
    public final byte LF = 0X0A;
    public final byte GS = 0X1D;
    public final byte FS = 0X1C;

    public final byte ESC = 0X1B;
    public final byte HT = 0X09;

    public final byte CR = 0X0D;

    public final byte CAN = 0X18;

    public final byte DLE = 0X10;

    public final byte EOT = 0X04;

    public final byte ENQ = 0X05;

    public final byte STX = 0X02;

    public final byte US = 0X1F;

    public final byte CLR = 0x0C;

    /**
     * These name the small parameter values used as the last byte of many commands, so {GS, 0X57,
     * TWO} is the three bytes 0x1D 0x57 0x02.
     */
    public static final byte FOUR = 0X04;

    public static final byte THREE = 0X03;

    public static final byte TWO = 0X02;

    public static final byte ONE = 0X01;

    public static final byte ZORE = 0X00;

    /**
     * OFF holds the same value as ZORE and ON the same as ONE, so an array written with OFF/ON
     * carries exactly the bytes of one written with ZORE/ONE; the pair only shows that the
     * parameter is a switch.
     */
    public static final byte OFF = 0X00;

    public static final byte ON = 0X01;

    // ************************************** instructions
    // start******************************************************

    public static final byte[] INSTRUCTIONS_LF = {LF};

    /**
     * 0x180 is 384 in decimal; it is an int rather than a byte and is not placed into any command
     * array in this interface.
     */
    public static final int PAGE_WIDTH = 0X180;

    /**
     * The product is computed as a constant, 255, which is more than a signed Java byte holds; the
     * arrays below therefore cast parameters above 0x7F, so (byte) 0XA2 is stored as -94 and
     * (byte) 0X80 as -128 while the bit pattern written out stays 0xA2 or 0x80.
     */
    public static final int PAGE_HEIGHT = 0XFF * 0X01;

    // 设置参数

    // 设置字符右间距
    public static final byte[] INSTRUCTIONS_ESC_RIGHT_SPACING = {ESC, 0X20};

    // 设置字符加粗模式关闭
    public static final byte[] INSTRUCTIONS_ESC_MODEL_B_OFF = {ESC, 0X21, OFF};

    // 设置字符加粗模式打开
    public static final byte[] INSTRUCTIONS_ESC_MODEL_B_ON = {ESC, 0X21, (byte) 0X08};

    // 设置字符模式H关闭
    public static final byte[] INSTRUCTIONS_ESC_MODEL_H_OFF = {ESC, 0X21, OFF};

    // 设置字符模式H打开
    public static final byte[] INSTRUCTIONS_ESC_MODEL_H_ON = {ESC, 0X21, (byte) 0X10};

    // 设置字符模式W关闭
    public static final byte[] INSTRUCTIONS_ESC_MODEL_W_OFF = {ESC, 0X21, OFF};

    // 设置字符模式W打开
    public static final byte[] INSTRUCTIONS_ESC_MODEL_W_ON = {ESC, 0X21, (byte) 0X20};

    // 设置字符模式U关闭
    public static final byte[] INSTRUCTIONS_ESC_MODEL_U_OFF = {ESC, 0X21, OFF};

    // 设置字符模式U打开
    public static final byte[] INSTRUCTIONS_ESC_MODEL_U_ON = {ESC, 0X21, (byte) 0X80};

    // 绝对位置打印
    public static final byte[] INSTRUCTIONS_ESC_ABSOLUTE_POSITION = {ESC, 0X24};

    // 相对位置打印
    public static final byte[] INSTRUCTIONS_ESC_RELATIVE_POSITION = {ESC, 0X5C};

    // 8-dot位图模式单密度
    public static final byte[] INSTRUCTIONS_ESC_MODEL_BITMAP_8_FLOAT = {ESC, 0X2A, OFF};

    // 8-dot位图模式双密度
    public static final byte[] INSTRUCTIONS_ESC_MODEL_BITMAP_8_DOUBLE = {ESC, 0X2A, ONE};

    // 24-dot位图模式单密度
    public static final byte[] INSTRUCTIONS_ESC_MODEL_BITMAP_24_FLOAT = {ESC, 0X2A, 0X20};

    // 24-dot位图模式双密度
    public static final byte[] INSTRUCTIONS_ESC_MODEL_BITMAP_24_DOUBLE = {ESC, 0X2A, 0X21};

    // 设置下划线模式关闭
    public static final byte[] INSTRUCTIONS_ESC_U_OFF = {ESC, 0X2D, OFF};

    // 设置下划线模式打开1点
    public static final byte[] INSTRUCTIONS_ESC_U_ON_ONE = {ESC, 0X2D, ONE};

    // 设置下划线模式打开2点
    public static final byte[] INSTRUCTIONS_ESC_U_ON_TWO = {ESC, 0X2D, TWO};

    // 恢复默认行距
    public static final byte[] INSTRUCTIONS_ESC_STANDARD_SPACING = {ESC, 0X32};

    // 设置行距
    public static final byte[] INSTRUCTIONS_ESC_STANDARD_SPACING_CUSTOM = {ESC, 0X33};

    // 初始化打印机
    public static final byte[] INSTRUCTIONS_ESC_INIT = {ESC, 0X40};

    // 字符加粗关闭
    public static final byte[] INSTRUCTIONS_ESC_B_OFF = {ESC, 0X45, OFF};

    // 字符加粗打开
    public static final byte[] INSTRUCTIONS_ESC_B_ON = {ESC, 0X45, ON};

    // 选择倒置打印模式关闭
    public static final byte[] INSTRUCTIONS_ESC_ROTATION_OFF = {ESC, 0X56, OFF};

    // 选择倒置打印模式打开
    public static final byte[] INSTRUCTIONS_ESC_ROTATION_ON = {ESC, 0X56, ON};

    // 打印x点行并走纸
    public static final byte[] INSTRUCTIONS_ESC_PAPER = {ESC, 0X4A};

    // 打印缓冲区并走纸n/203英寸
    // N 范围 0-255
    public static final byte[] INSTRUCTIONS_ESC_PAPER_PRINT = {ESC, 0X4A, 0X40};

    // 定义字符对齐方式 左对齐
    public static final byte[] INSTRUCTIONS_ESC_ALIGN_LEFT = {ESC, 0X61, OFF};

    // 定义字符对齐方式 中对齐
    public static final byte[] INSTRUCTIONS_ESC_ALIGN_CENTER = {ESC, 0X61, ONE};

    // 定义字符对齐方式 右对齐
    public static final byte[] INSTRUCTIONS_ESC_ALIGN_RIGHT = {ESC, 0X61, TWO};

    // 打印并走纸
    public static final byte[] INSTRUCTIONS_ESC_PRINT_PAPER = {ESC, 0X64};

    // 反显关闭
    public static final byte[] INSTRUCTIONS_ESC_REVERSE_OFF = {ESC, 0X7B, OFF};

    // 反显打开
    public static final byte[] INSTRUCTIONS_ESC_REVERSE_ON = {ESC, 0X7B, ONE};

    // 进纸半切纸
    @Deprecated
    public static final byte[] INSTRUCTIONS_ESC_HALF_CUTTING = {ESC, 0X6D};
    // 进纸全切纸
    @Deprecated
    public static final byte[] INSTRUCTIONS_ESC_FILL_CUTTING = {ESC, 0X69};

    // 倒纸
    public static final byte[] INSTRUCTIONS_ESC_BACK_PAPER = {ESC, 0X6A};

    // 查询打印机状态
    public static final byte[] INSTRUCTIONS_ESC_PAPER_STATU = {ESC, 0X76};

    // 票箱打印开
    public static final byte[] INSTRUCTIONS_ESC_OPEN_BOX = {ESC, 0X70, OFF, OFF, OFF};

    // 走纸到标记
    public static final byte[] INSTRUCTIONS_ESC_GO_TO_MARK = {ESC, 0X70, 0X0C};

    // 字符放大
    public static final byte[] INSTRUCTIONS_GS_CHARACTER_SIZE = {GS, 0X21};

    // 字符放大 默认
    public static final byte[] INSTRUCTIONS_GS_CHARACTER_SIZE_DEFAULT = {GS, 0X21, OFF};

    // 字符放大 横向放大
    public static final byte[] INSTRUCTIONS_GS_CHARACTER_DOUBLE_W = {GS, 0X21, (byte) 0X10};

    // 字符放大 纵向方法
    public static final byte[] INSTRUCTIONS_GS_CHARACTER_DOUBLE_H = {GS, 0X21, (byte) 0X01};

    // 字符放大 长条字体（横向放大和纵向放大的或运算）
    public static final byte[] INSTRUCTIONS_GS_CHARACTER_DOUBLE_SIZE = {GS, 0X21, (byte) 0X11};

    // 设置颜色 关闭
    public static final byte[] INSTRUCTIONS_GS_MODEL_COLOR_OFF = {GS, 0X70, 0X42, OFF};

    // 设置颜色 打开
    public static final byte[] INSTRUCTIONS_GS_MODEL_COLOR_ON = {GS, 0X70, 0X42, ON};

    // 设置左边距
    public static final byte[] INSTRUCTIONS_GS_LEFT_BLANK = {GS, 0X4C};

    // 取消二联单打印
    public static final byte[] INSTRUCTIONS_GS_PRINT2LINE_DEL = {GS, 0X54, OFF};

    // 选择二联单打印
    public static final byte[] INSTRUCTIONS_GS_PRINT2LINE_PRINT = {GS, 0X54, ON};

    @Deprecated
    public static final byte[] INSTRUCTIONS_GS_MODEL_CUTTING = {GS, 0X56, OFF};
    /**
     * Differs from the array above only in its last byte, 0x42 (66) instead of OFF.
     */
    @Deprecated
    public static final byte[] INSTRUCTIONS_GS_MODEL_CUTTING_PAPER = {GS, 0X56, (byte) 0X42};

    // 设置打印宽度
    public static final byte[] INSTRUCTIONS_GS_PRINT_WIDTH = {GS, 0X57};

    // 打印位图按 正常大小打印
    public static final byte[] INSTRUCTIONS_GS_PRINT_BITMAP = {GS, 0X76, 0X30, OFF};

    // 打印位图按 两点宽打印
    public static final byte[] INSTRUCTIONS_GS_PRINT_BITMAP_DOUBLE_WIDTH = {GS, 0X76, 0X30, ONE};

    // 打印位图按 两点高打印
    public static final byte[] INSTRUCTIONS_GS_PRINT_BITMAP_DOUBLE_HEIGHT = {GS, 0X76, 0X30, TWO};

    // 打印位图按 四点大打印
    public static final byte[] INSTRUCTIONS_GS_PRINT_BITMAP_FOUR_SIZE = {GS, 0X76, 0X30, THREE};

    // 得到打印机型号
    public static final byte[] INSTRUCTIONS_GS_PRINTER_ID_2_PRINTER = {GS, 0X57, ONE};

    // 得到打印机软件版本号
    public static final byte[] INSTRUCTIONS_GS_PRINTER_ID_2_ID = {GS, 0X57, TWO};

    // 得到芯片厂商和打印机配置情况
    public static final byte[] INSTRUCTIONS_GS_PRINTER_ID_2_DEVICE = {GS, 0X57, THREE};

    // 退出自检程序并返回打印机状态
    public static final byte[] INSTRUCTIONS_GS_RETURN_STATE = {GS, 0X57, ONE};

    // 设置条码高度
    public static final byte[] INSTRUCTIONS_GS_CODE_HEIGHT = {GS, 0X68};

    // 默认为162
    public static final byte[] INSTRUCTIONS_GS_CODE_HEIGHT_DEFAULT = {GS, 0X68, (byte) 0XA2};

    // 选择HRI打印机位置 不打印
    public static final byte[] INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_NONE = {GS, 0X48, OFF};

    // 选择HRI打印机位置 上方打印
    public static final byte[] INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_UP = {GS, 0X48, ONE};

    // 选择HRI打印机位置 下方打印
    public static final byte[] INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_DOWN = {GS, 0X48, TWO};

    // 选择HRI打印机位置 上下方打印
    public static final byte[] INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_BOTH = {GS, 0X48, THREE};

    // 设置条码宽度 小
    public static final byte[] INSTRUCTIONS_GS_CODE_WIDTH_TWO = {GS, 0X77, TWO};

    // 设置条码宽度 中
    public static final byte[] INSTRUCTIONS_GS_CODE_WIDTH_THREE = {GS, 0X77, THREE};

    // 设置条码宽度 大
    public static final byte[] INSTRUCTIONS_GS_CODE_WIDTH_FOUR = {GS, 0X77, FOUR};

    // 默认为中
    public static final byte[] INSTRUCTIONS_GS_CODE_WIDTH_DEFAULT = INSTRUCTIONS_GS_CODE_WIDTH_THREE;

    // 一维条码打印
    public static final byte[] INSTRUCTIONS_GS_PRINT_CODE = {GS, 0X6B, FOUR};

    // 设置字符模式 横向放大关闭
    public static final byte[] INSTRUCTIONS_FS_MODEL_DOUBLE_W_OFF = {FS, 0X21, OFF};

    // 设置字符模式 横向放大打开
    public static final byte[] INSTRUCTIONS_FS_MODEL_DOUBLE_W_ON = {FS, 0X21, FOUR};

    // 设置字符模式 竖着放大关闭
    public static final byte[] INSTRUCTIONS_FS_MODEL_DOUBLE_H_OFF = {FS, 0X21, OFF};

    // 设置字符模式 竖着放大打开
    public static final byte[] INSTRUCTIONS_FS_MODEL_DOUBLE_H_ON = {FS, 0X21, 0X08};

    // 设置字符模式 下划线关闭
    public static final byte[] INSTRUCTIONS_FS_MODEL_U_OFF = {FS, 0X21, OFF};

    // 设置字符模式 下划线打开
    public static final byte[] INSTRUCTIONS_FS_MODEL_U_ON = {FS, 0X21, (byte) 0X80};

    // 打印汉字
    public static final byte[] INSTRUCTIONS_FS_CHINESE_CHARACTER = {FS, 0X26};
    // 取消打印汉字
    public static final byte[] INSTRUCTIONS_FS_UNDO_CHINESE_CHARACTER = {FS, 0X2E};

    // 汉字下划线设置 下划线关闭
    public static final byte[] INSTRUCTIONS_FS_U_OFF = {FS, 0X2D, OFF};

    // 汉字下划线设置 下划线打开1点
    public static final byte[] INSTRUCTIONS_FS_U_ON_ONE = {FS, 0X2D, ONE};

    // 汉字下划线设置 下划线打开2点
    public static final byte[] INSTRUCTIONS_FS_U_ON_TWO = {FS, 0X2D, TWO};

    // 设置汉字左右字间距
    public static final byte[] INSTRUCTIONS_FS_CHARACTER_SPACING = {FS, 0X53};

    // 汉字四倍放大打印关闭
    public static final byte[] INSTRUCTIONS_FS_CHARACTER_FOUR_TIMES_OFF = {FS, 0X57, OFF};

    // 汉字四倍放大打印开启
    public static final byte[] INSTRUCTIONS_FS_CHARACTER_FOUR_TIMES_ON = {FS, 0X57, ONE};

    // 打印汉字不旋转
    public static final byte[] INSTRUCTIONS_FS_ROTATE_NONE = {FS, 0X70, OFF};

    // 指定左旋转90°
    public static final byte[] INSTRUCTIONS_FS_ROTATE_LEFT = {FS, 0X70, ONE};

    // 指定右旋转90°
    public static final byte[] INSTRUCTIONS_FS_ROTATE_RIFHT = {FS, 0X70, TWO};

    // 指定左旋转 水平
    public static final byte[] INSTRUCTIONS_FS_ROTATE_LEFT_LEVLE = {FS, 0X70, THREE};

    // 得到打印机状态
    public static final byte[] INSTRUCTIONS_FS_RETURN_PRINTER = {FS, 0X04, ONE};

    // 得到离线状态
    public static final byte[] INSTRUCTIONS_FS_RETURN_UNLINE = {FS, 0X04, TWO};

    // 得到错误状态
    public static final byte[] INSTRUCTIONS_FS_RETURN_ERROR = {FS, 0X04, THREE};

    // 得到纸状态
    public static final byte[] INSTRUCTIONS_FS_RETURN_PAPER = {FS, 0X04, FOUR};

    // 请求重新开始
    public static final byte[] INSTRUCTIONS_FS_REQUEST_2_RESTART = {FS, 0X05, ONE};

    // 请求清除并重新开始
    public static final byte[] INSTRUCTIONS_FS_REQUEST_2_CLEAR = {FS, 0X05, TWO};

    /**
     * Holds references to the arrays above, not copies, in declaration order grouped by ESC, GS
     * and FS, with INSTRUCTIONS_LF at index 0, so inserting an entry shifts every later index.
     * Several entries have equal contents, for example all four ESC 0x21 _OFF arrays are {ESC,
     * 0x21, 0}, and INSTRUCTIONS_GS_CODE_WIDTH_DEFAULT is the very object
     * INSTRUCTIONS_GS_CODE_WIDTH_THREE, so a lookup by content or identity can match more than one
     * slot. The GS 0x21 presets _SIZE_DEFAULT, _DOUBLE_W, _DOUBLE_H and _DOUBLE_SIZE are not in
     * this table.
     */
    public static final byte[][] WPX_INSTRUCTIONS = {
            // ********* ESC ***********//
            INSTRUCTIONS_LF,

            INSTRUCTIONS_ESC_RIGHT_SPACING, INSTRUCTIONS_ESC_MODEL_B_OFF, INSTRUCTIONS_ESC_MODEL_B_ON,
            INSTRUCTIONS_ESC_MODEL_H_OFF, INSTRUCTIONS_ESC_MODEL_H_ON, INSTRUCTIONS_ESC_MODEL_W_OFF,
            INSTRUCTIONS_ESC_MODEL_W_ON, INSTRUCTIONS_ESC_MODEL_U_OFF, INSTRUCTIONS_ESC_MODEL_U_ON,
            INSTRUCTIONS_ESC_ABSOLUTE_POSITION, INSTRUCTIONS_ESC_RELATIVE_POSITION,

            INSTRUCTIONS_ESC_MODEL_BITMAP_8_FLOAT, INSTRUCTIONS_ESC_MODEL_BITMAP_8_DOUBLE,
            INSTRUCTIONS_ESC_MODEL_BITMAP_24_FLOAT, INSTRUCTIONS_ESC_MODEL_BITMAP_24_DOUBLE,

            INSTRUCTIONS_ESC_U_OFF, INSTRUCTIONS_ESC_U_ON_ONE, INSTRUCTIONS_ESC_U_ON_TWO,

            INSTRUCTIONS_ESC_STANDARD_SPACING, INSTRUCTIONS_ESC_STANDARD_SPACING_CUSTOM, INSTRUCTIONS_ESC_INIT,

            INSTRUCTIONS_ESC_B_OFF, INSTRUCTIONS_ESC_B_ON,

            INSTRUCTIONS_ESC_ROTATION_OFF, INSTRUCTIONS_ESC_ROTATION_ON,

            INSTRUCTIONS_ESC_PAPER, INSTRUCTIONS_ESC_PAPER_PRINT,

            INSTRUCTIONS_ESC_ALIGN_LEFT, INSTRUCTIONS_ESC_ALIGN_CENTER, INSTRUCTIONS_ESC_ALIGN_RIGHT,

            INSTRUCTIONS_ESC_REVERSE_OFF, INSTRUCTIONS_ESC_REVERSE_ON,

            INSTRUCTIONS_ESC_HALF_CUTTING, INSTRUCTIONS_ESC_FILL_CUTTING, INSTRUCTIONS_ESC_BACK_PAPER,
            INSTRUCTIONS_ESC_PAPER_STATU, INSTRUCTIONS_ESC_OPEN_BOX, INSTRUCTIONS_ESC_GO_TO_MARK,

            // ************ GS **************//
            INSTRUCTIONS_GS_CHARACTER_SIZE,

            INSTRUCTIONS_GS_MODEL_COLOR_OFF, INSTRUCTIONS_GS_MODEL_COLOR_ON, INSTRUCTIONS_GS_LEFT_BLANK,
            INSTRUCTIONS_GS_PRINT2LINE_DEL, INSTRUCTIONS_GS_PRINT2LINE_PRINT,

            INSTRUCTIONS_GS_MODEL_CUTTING, INSTRUCTIONS_GS_MODEL_CUTTING_PAPER,

            INSTRUCTIONS_GS_PRINT_WIDTH,

            INSTRUCTIONS_GS_PRINT_BITMAP, INSTRUCTIONS_GS_PRINT_BITMAP_DOUBLE_WIDTH,
            INSTRUCTIONS_GS_PRINT_BITMAP_DOUBLE_HEIGHT, INSTRUCTIONS_GS_PRINT_BITMAP_FOUR_SIZE,

            INSTRUCTIONS_GS_PRINTER_ID_2_PRINTER, INSTRUCTIONS_GS_PRINTER_ID_2_ID, INSTRUCTIONS_GS_PRINTER_ID_2_DEVICE,

            INSTRUCTIONS_GS_RETURN_STATE,

            INSTRUCTIONS_GS_CODE_HEIGHT, INSTRUCTIONS_GS_CODE_HEIGHT_DEFAULT,
            INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_NONE, INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_UP,
            INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_DOWN, INSTRUCTIONS_GS_CODE_CHARACTER_LOCATION_BOTH,
            INSTRUCTIONS_GS_CODE_WIDTH_TWO, INSTRUCTIONS_GS_CODE_WIDTH_THREE, INSTRUCTIONS_GS_CODE_WIDTH_FOUR,
            INSTRUCTIONS_GS_CODE_WIDTH_DEFAULT, INSTRUCTIONS_GS_PRINT_CODE,
            // ****************FS*************//

            INSTRUCTIONS_FS_MODEL_DOUBLE_W_OFF, INSTRUCTIONS_FS_MODEL_DOUBLE_W_ON,

            INSTRUCTIONS_FS_MODEL_DOUBLE_H_OFF, INSTRUCTIONS_FS_MODEL_DOUBLE_H_ON,

            INSTRUCTIONS_FS_MODEL_U_OFF, INSTRUCTIONS_FS_MODEL_U_ON,

            INSTRUCTIONS_FS_CHINESE_CHARACTER, INSTRUCTIONS_FS_UNDO_CHINESE_CHARACTER,

            INSTRUCTIONS_FS_U_OFF, INSTRUCTIONS_FS_U_ON_ONE, INSTRUCTIONS_FS_U_ON_TWO,

            INSTRUCTIONS_FS_CHARACTER_SPACING,

            INSTRUCTIONS_FS_CHARACTER_FOUR_TIMES_OFF, INSTRUCTIONS_FS_CHARACTER_FOUR_TIMES_ON,

            INSTRUCTIONS_FS_ROTATE_NONE, INSTRUCTIONS_FS_ROTATE_LEFT, INSTRUCTIONS_FS_ROTATE_RIFHT,
            INSTRUCTIONS_FS_ROTATE_LEFT_LEVLE,

            INSTRUCTIONS_FS_RETURN_PRINTER, INSTRUCTIONS_FS_RETURN_UNLINE, INSTRUCTIONS_FS_RETURN_ERROR,
            INSTRUCTIONS_FS_RETURN_PAPER,

            INSTRUCTIONS_FS_REQUEST_2_RESTART, INSTRUCTIONS_FS_REQUEST_2_CLEAR};

    // ************************************** instructions
    // end******************************************************

    // ************************************** instructions
    // start******************************************************

    public static byte[] LOCATION = new byte[]{ESC, 0x44, 0x04, 0x00};//设置打印位置


    /**
     * Fields in this second block carry no static or final keyword yet are constants like the
     * rest, being interface fields; this array ends in a zero parameter byte.
     */
    public static byte[] ESC_FONT_COLOR_DEFAULT = new byte[]{ESC, 0x72, 0x00};

    /**
     * Two commands back to back in one array, FS 0x21 0x01 then ESC 0x21 0x01. One write sets
     * both mode bytes to 1.
     */
    public static byte[] FS_FONT_ALIGN = new byte[]{FS, 0x21, 0x01, ESC, 0x21, 0x01};

    /**
     * ESC_ALIGN_LEFT, ESC_ALIGN_RIGHT and ESC_ALIGN_CENTER hold the same bytes as the
     * INSTRUCTIONS_ESC_ALIGN_ and GRAVITY_ arrays but are separate arrays, so a change to one set
     * leaves the others as they are; note the parameter order, 0 for left, 1 for center and 2 for
     * right, differs from the order the three fields are declared in.
     */
    public static byte[] ESC_ALIGN_LEFT = new byte[]{ESC, 0X61, OFF};

    public static byte[] ESC_ALIGN_RIGHT = new byte[]{ESC, 0X61, TWO};

    public static byte[] ESC_ALIGN_CENTER = new byte[]{ESC, 0X61, ONE};

    /**
     * Same three bytes as INSTRUCTIONS_ESC_B_OFF and IS_NOT_BLOD, held in a separate array.
     */
    public static byte[] ESC_CANCEL_BOLD = new byte[]{ESC, 0X45, OFF};// 取消加粗模式

    /**
     * After ESC 0x44 come the values 0x14 (20) and 0x1C (28) and then a zero byte; the cancel
     * array below is ESC 0x44 with that zero alone, and LOCATION has the same form with the single
     * value 0x04, while byteCommands repeats both the set and cancel bytes in new arrays.
     */
    public static byte[] ESC_HORIZONTAL_CENTERS = new byte[]{ESC, 0X44, 0X14, 0X1C, 0X00};// 设置水平制表符位置

    public static byte[] ESC_CANCLE_HORIZONTAL_CENTERS = new byte[]{ESC, 0X44, 0X00};// 取消设置的水平制表符位置

    /**
     * Same bytes as INSTRUCTIONS_ESC_PAPER_PRINT and the 进纸 entry of byteCommands: the parameter
     * 0x40 is 64, which by the comment on INSTRUCTIONS_ESC_PAPER_PRINT feeds 64/203 inch.
     */
    public static byte[] ESC_ENTER = new byte[]{ESC, 0x4A, 0x40};// 打印x点行并走纸

    /**
     * The array stops after three bytes, so nothing follows 65.
     */
    public static byte[] PRINTE_TEST = new byte[]{GS, 40, 65};// 打印测试页

    /**
     * Thirty bytes arranged as fifteen two-byte units whose first byte is zero in every unit; the
     * array starts with none of the ESC, GS or FS prefixes, and byteCommands repeats the same
     * values in a new array as its last entry.
     */
    public static byte[] UNICODE_TEXT = new byte[]{0, 80, 0, 114, 0, 105, 0, 110, 0, 116, 0, 32, 0, 32, 0, 32, 0, 77,
            0, 101, 0, 115, 0, 115, 0, 97, 0, 103, 0, 101};//unicode文本

    //左对齐
    public static final byte[] GRAVITY_LEFT = new byte[]{ESC, 0X61, OFF};

    //右对齐
    public static final byte[] GRAVITY_RIGHT = new byte[]{ESC, 0X61, TWO};

    //居中对齐
    public static final byte[] GRAVITY_CENTER = new byte[]{ESC, 0X61, ONE};

    // 选择标准的ASCII字符字体
    public static final byte[] SIZE_STANDARD = new byte[]{ESC, 0X4D, OFF};
    // 字体不放大
    public static final byte[] SIZE_BIG = new byte[]{GS, 0X21, OFF};
    // 选择压缩ASCII字袋
    public static final byte[] SIZE_SMALL = new byte[]{ESC, 0X4D, ONE};

    //开启字符加粗模式
    public static final byte[] IS_BLOD = new byte[]{ESC, 0X45, ON};

    //取消字符加粗模式
    public static final byte[] IS_NOT_BLOD = new byte[]{ESC, 0X45, OFF};

    //初始化打印机
    public static final byte[] RESET = {ESC, 0X40};

    /**
     * items and byteCommands are parallel arrays of 21 entries each, where the label at index i
     * describes the command at index i: index 4, 宽高加倍, is {GS, 0X21, 0X11}, and index 20 holds the
     * UNICODE_TEXT values. Adding, removing or moving a label without the same change in
     * byteCommands shifts every later pairing; entries there that name a field, such as RESET or
     * GRAVITY_LEFT, share that field's array, while the inline ones are new arrays.
     */
    public static String[] items = {
            "复位打印机",
            "标准ASCII字体",
            "压缩ASCII字体",
            "字体不放大",
            "宽高加倍",
            "取消加粗模式",
            "选择加粗模式",
            "取消倒置打印",
            "选择倒置打印",
            "取消黑白反显",
            "选择黑白反显",
            "取消顺时针旋转90°",
            "选择顺时针旋转90°",
            "靠左打印命令",
            "靠右打印命令",
            "居中打印命令",
            "水平定位",
            "取消水平定位",
            "进纸",
            "自检",
            "测试输出Unicode Pirit Message"
    };

    // 与 items 按下标一一对应
    public static final byte[][] byteCommands = {
            RESET,  //复位打印机
            SIZE_STANDARD, // 标准ASCII字体
            SIZE_SMALL,//压缩ASCII字体
            SIZE_BIG, //字体不放大
            new byte[]{GS, 0X21, 0X11}, //宽高加倍
            IS_NOT_BLOD, //取消加粗模式
            IS_BLOD, //选择加粗模式
            new byte[]{ESC, 0X7B, OFF},//取消倒置打印
            new byte[]{ESC, 0X7B, ONE},//选择倒置打印
            new byte[]{GS, 0X42, OFF},//取消黑白反显
            new byte[]{GS, 0X42, ONE},//选择黑白反显
            new byte[]{ESC, 0X56, OFF},//取消顺时针旋转90°
            new byte[]{ESC, 0X56, ONE},//选择顺时针旋转90°
            GRAVITY_LEFT, //靠左打印命令
            GRAVITY_RIGHT, //靠右打印命令
            GRAVITY_CENTER,//居中打印命令
            new byte[]{ESC, 0X44, 0X14, 0X1C, 0X00},//水平定位
            new byte[]{ESC, 0X44, 0X00},//取消水平定位
            new byte[]{ESC, 0x4A, 0x40},//进纸
            new byte[]{GS, 40, 65},//自检
            new byte[]{0, 80, 0, 114, 0, 105, 0, 110, 0, 116, 0, 32, 0, 32, 0, 32, 0, 77,
                    0, 101, 0, 115, 0, 115, 0, 97, 0, 103, 0, 101}    //测试输出Unicode Pirit Message
    };

    // ************************************** instructions
    // end******************************************************
}
