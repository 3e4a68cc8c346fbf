/*
 * Gathers the values the rest of the package shares into one holder of static fields. These
 * include protocol framing lengths and header strings, two-character status and command codes,
 * integer result codes, handler message ids, string keys for passing extras, and enumerations of
 * lock, key and service types. Nothing here computes; other code reads these fields directly. Most
 * fields are static final, but four booleans are plain static, so they act as process-wide
 * switches and every reader sees the latest write. Java copies final primitive and String
 * constants into the classes that use them, so changing one of those values means recompiling its
 * users.
 */
package com.dh.bluelock.util;

import java.util.HashMap;
import java.util.Map;

public class Constants 
{
/**
 * Non-final, so any code can flip this switch at runtime and later reads in the same process see
 * the new value; unlike the final constant on the next line, it is not inlined into callers at
 * compile time.
 */
public static boolean NEED_ENCRYPT_OR_DECRYPT = true;
public static final boolean CHECK_IF_CAN_OPERATE_LOCK = true;

/**
 * Also a mutable switch, starting false; like PARSE_DEV_RSSI below, its value is read at run time
 * rather than copied into callers when they are compiled.
 */
public static boolean SCAN_IBEACON = false;

public static boolean PARSE_DEV_RSSI = true;
/**
 * The IPv4 limited broadcast address, which reaches every host on the local network segment
 * without being routed further.
 */
public static final String BROAD_CAST_IP = "255.255.255.255";
public static final String SW_VERSION = "V1.1 2016-04-04:";

public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
public static final String EXTRA_LOCK_TYPE = "extra_lock_type";

public static final String DEVICE_BONDED_STATE = "DEVICE_BONDED_STATE";
public static final String UNDEVICE_BONDED_STATE = "UNDEVICE_BONDED_STATE";

public static final int DELAY_TIME_10 = 10;
public static final int DELAY_TIME_20 = 20;
public static final int DELAY_TIME_50 = 50;
public static final int DELAY_TIME_100 = 100;
public static final int DELAY_TIME_150 = 150;
public static final int DELAY_TIME_200 = 200;
public static final int DELAY_TIME_250 = 250;
public static final int DELAY_TIME_500 = 500;
public static final int DELAY_TIME_1000 = 1000;
public static final int DELAY_TIME_1500 = 1500;
public static final int DELAY_TIME_2000 = 2000;
public static final int DELAY_TIME_4000 = 4000;
public static final int DELAY_TIME_5000 = 5000;
public static final int DELAY_TIME_8000 = 8000;

public static final int MSG_WHAT_BOND_DEVICE = 1;
public static final int MSG_WHAT_CHECK_DEVICE = 2;
public static final int MSG_WHAT_UPDATE_DISPAY_TIME = 3;
public static final int MSG_WHAT_MODIFY_DEVICE_NAME = 4;
public static final int MSG_WHAT_SEND_MSG_TO_HOST = 5;
public static final int MSG_WHAT_CHECK_SERVICE = 6;
/**
 * Shares the value 6 with MSG_WHAT_CHECK_SERVICE, so a switch over message ids cannot list both as
 * separate case labels, because Java rejects duplicate case constants; a message with what set to
 * 6 goes to whichever single branch covers that value.
 */
public static final int MSG_WHAT_CONNECTED = MSG_WHAT_CHECK_SERVICE;
public static final int MSG_WHAT_DATA_ARRIVED = 7;
public static final int MSG_WHAT_DISP_PIC = 8;
public static final int MSG_WHAT_UPDATE_FILE_LIST = 9;
public static final int MSG_WHAT_DELAY_CHECK_RECEIVE = 10;
public static final int MSG_WHAT_EXIT = 11;
public static final int MSG_WHAT_CHECK_SERVICE_CHARACTERS = 12;
public static final int MSG_WHAT_SENT_CMD_TIME_OUT_DETECT = 13;

public static final String EXTRAS_KEY_TYPE = "KEY_TYPE";
public static final String EXTRAS_KEY_OBJ = "KEY_OBJ";

public static final int FILE_OK_STATUS = 0;
public static final int FILE_FAIL_STATUS = 1;

/**
 * String.split treats its argument as a regular expression; "##" and FILE_NAME_SPLIT's ";" hold no
 * special characters, so each splits on the literal text, e.g. "a##b" gives ["a", "b"].
 */
public static final String QRCODE_SPLITER = "##";
public static final String QRCODE_PATH = "/DH8156/QRCODE/";
public static final String QRCODE_IMAGE_NAME = "qrcode.jpg";

public static final String FILE_IMAGE_PATH = "/ACME/DH8281/";
public static final String FILE_LIST_INOF_PATH = "/ACME/DH8281_LIST_INFO/";
public static final String FILE_LIST_NAME = "filelist.bin";

public static final String FILE_NAME_SPLIT = ";";
public static final int START_READ_FILE_CONTENT_POSTION = 7;

public static final int MAX_CHECK_STATUS_TIMES = 5;
public static final int MAX_QUERY_DEVICE_TIMES = 40;

public static final int DEFAULT_FRAME_SIZE = 180;

public static final int HEX_BYTE_LENGTH = 4;
public static final int BYTE_LENGTH = 2;
public static final int CAT_BYTE_LENGTH = 30;
/**
 * 16 is twice PLAIN_PASSWORD_LENGTH, and KEY_DEFAULT_PASSWORD below has exactly 8 characters,
 * matching the plain length.
 */
public static final int ENCRYPT_PASSWORD_LENGTH = 16;
public static final int PLAIN_PASSWORD_LENGTH = 8;
public static final int SYSTEM_CODE_LENGTH = 4;

//connect state
public static final int STATE_DISCONNECTED = 0;
public static final int STATE_CONNECTING = 1;
public static final int STATE_CONNECTED = 2;

/**
 * Masks for bit fields in one byte: 0x1F keeps bits 4 to 0 and 0xE0 keeps bits 7 to 5, and
 * together they cover 0xFF. For 0xA7, & 0xE0 gives 0xA0 and & 0x1F gives 0x07. 0xFE clears only
 * bit 0, the bit BIT_0_MARK isolates.
 */
public static final int BIT_0_MARK = 1;
public static final int BIT_4_0_MARK = 0x1F;
public static final int BIT_7_1_MARK = 0xFE; 
public static final int BIT_7_5_MARK = 0xE0;

public static final int EARLY_MORNING_MODE = 0x00;
public static final int MORNING_MODE = 0x01;
public static final int DAY_MODE = 0x02;
public static final int SETTING_SUN_MODE = 0x03;
public static final int NIGHT_MODE = 0x04;

public static final int DATA_MIN_LENGTH = 8;

public static final int MAX_LOCK_KEY_COUNT = 15;

public static final String KEY_DEFAULT_PASSWORD = "12345678";

public static final int MAC_DATA_BYTES_LENGTH = 17;

public static final int CMD_LENGTH = 2;

/**
 * Each header string below is 4 characters long, the same as this length, and the two use the same
 * character pairs in opposite order, so comparing the first 4 characters of a frame tells which
 * header it carries.
 */
public static final int CMD_SYNC_HEAD_LENGTH = 4;

public static final String CMD_HEADER_CLIENT_SERVER = "AA55";
public static final String CMD_HEADER_SERVER_CLIENT = "55AA";

/**
 * 6 equals CMD_SYNC_HEAD_LENGTH plus CMD_LENGTH (4 + 2).
 */
public static final int CMD_START_POSITION = 6;
public static final int CHECK_SUM_LENGTH = 2;
/**
 * Four characters, twice CHECK_SUM_LENGTH.
 */
public static final String CHECK_SUM_FOR_TEMP = "0000";

public static final int KEY_CAN_USE_TIME_LENGTH = 2;
public static final int KEY_DATA_LENGTH = 14;

/**
 * With ACTIVE_TIME_LENGTH of 4, the field spans indices 24 through 27, which String.substring(24,
 * 24 + 4) returns.
 */
public static final int ACTIVE_TIME_START_POS = 24;
public static final int ACTIVE_TIME_LENGTH = 4;

/**
 * Integer.parseInt with radix 16 turns "01" through "06" into 1 through 6, the same numbers as
 * METHOD_OPERATE_FAIL through METHOD_DO_NOT_LOGIN below, and "00" gives 0, equal to METHOD_OK.
 */
public static final String OPERATE_SYSTEm_ERR = "02";
public static final String OPERATE_SUCESS_STATUS = "00";

public static final String OPERATE_NOT_LOGIN = "06";
public static final String OPERATE_PSW_ERR = "04";
public static final String OPERATE_TIME_INVALID = "05";
public static final String OPERATE_LOCK_ID_ERR = "03";
public static final String OPERATE_KEY_EXIST = "07";
public static final String OPERATE_FAIL = "01";


/**
 * These codes reuse strings found in other groups, such as "07" in OPERATE_KEY_EXIST and "02" in
 * OPERATE_SYSTEm_ERR, so a value alone does not show which group it belongs to; compare it only
 * against the group that fits the context.
 */
public static final String CMD_CONFIG_WIFI = "0B";
public static final String CMD_CONFIG_HEARTBEART = "07";
public static final String CMD_CONFIG_SERVER = "02";

public static final String ACTION_BOND_DEIVCE = "bondDevice";
public static final String ACTION_CONN_DEIVCE = "connDevice";
public static final String ACTION_DATA_ARRIVE = "dataArrive";
public static final String ACTION_HAS_SCAN_DEIVCE = "scanDevice";
public static final String ACTION_SERVICE_ACTION = "serviceAction";

public static final String EXTRA_DATA_ARG1 = "dataArg1";
public static final String EXTRA_DATA_ARG2 = "dataArg2";
public static final String EXTRA_DATA_TYPE = "dataType";

//home lock
public static final int LOCK_TYPE_HOME = 0;
//flat lock
public static final int LOCK_TYPE_FLAT = 1;
//car lock
public static final int LOCK_TYPE_CAR = 2;
//control lock
public static final int LOCK_TYPE_CONTROL = 3;
//safe case lock
public static final int LOCK_TYPE_SAFE = 4;
//passive lasso lock
public static final int LOCK_TYPE_PASSIVE = 5;
//light switch
public static final int LOCK_TYPE_LIGHT_SWITCH = 6;
//light adjust
public static final int LOCK_TYPE_LIGHT_ADJUST = 7;

/**
 * One past the last numbered lock type, 7, so it lies outside the range 0 to 7 used by the types
 * above.
 */
public static final int LOCK_TYPE_NONE = 8;

/**
 * 0x81, 0x82 and 0x84 each set bit 7 plus one of bits 0, 1 or 2, so the three values differ only
 * in a single low bit.
 */
public static final String ACTION_DOWN = "81";
public static final String ACTION_MOVE = "82";
public static final String ACTION_UP = "84";

/**
 * 0xFFFF is 65535, the largest unsigned 16-bit value, while DEFAULT_USE_TIME is 1.
 */
public static final int UNLIMITED_USE_TIME = 0xFFFF;
public static final int DEFAULT_USE_TIME = 0x0001;

// Commands
public static final String NORMAL_MODE = "01";
public static final String LIVE_MODE = "02";
public static final String LIVE_OPEN = "01";
public static final String LIVE_CLOSE = "00";

public static final String DEFAULT_LOCK_ID = "08080808";

/**
 * The negative codes -1 to -12 and -99 never overlap the non-negative codes 0 to 8 below, so a
 * caller can split results by sign; no constant takes -7.
 */
public static final int METHOD_ERR_SERVICE_NOT_START_OR_NOT_FOUND_SERVICE = -1;
public static final int METHOD_ERR_DEVICE_NOT_CONN = -2;
public static final int METHOD_ERR_FROM_DEV = -3;
public static final int METHOD_NOT_SUPPORT_BLE = -4;
public static final int METHOD_BLE_NOT_ENABLED = -5;
public static final int METHOD_OPERATE_TIMEOUT = -6;
public static final int METHOD_PARAM_ERR = -8;
public static final int METHOD_NOT_SCAN_DEV = -9;
public static final int METHOD_SERVICE_NOT_FOUND = -10;
public static final int METHOD_NOT_BEACON = -11;
public static final int METHOD_INVALID_VISITCODE = -12;
public static final int METHOD_INVALID_VALUE = -99;
public static final int METHOD_OK = 0;
public static final int METHOD_OPERATE_FAIL = 1;
public static final int METHOD_SYS_CODE_ERR = 2;
public static final int METHOD_DEVICE_ID_ERR = 3;
public static final int METHOD_PSW_ERR = 4;
public static final int METHOD_TIME_INVALID = 5;
public static final int METHOD_DO_NOT_LOGIN = 6;
public static final int METHOD_KEY_NOT_EXIST = 7;
public static final int METHOD_FLASH_IS_FULL = 8;

public static final int DEBUGGABLE_LEVEL_1 = 1;
public static final int DEBUGGABLE_LEVEL_2 = 2;
public static final int DEBUGGABLE_LEVEL_3 = 3;

/**
 * Another mutable switch, starting false; nothing here links it to the DEBUGGABLE_LEVEL ints
 * above, which are separate final values.
 */
public static boolean DEBUGGABLE = false;
public static final int OPERATE_LOCK_MODE_SCAN = 1;
public static final int OPERATE_LOCK_MODE_CONN = 2;

public static final String REMOVE_PASSWORD_KEY = "01";
public static final String ADD_PASSWORD_KEY = "00";
public static final String MODIFY_PASSWORD_KEY = "02";

public static final String KEY_TAG = "KEY";
public static final String LOCK_TAG = "LOCK";
public static final String LOG_TAG = "LOG";
public static final String SETTTING_TAG = "SETTING";

//extra for intent data....
public static final String EXTRA_LOCK_PSW = "lock_psw";
public static final String EXTRA_KEY_NAME = "key_name";
public static final String EXTRA_VALID_DATE = "valid_date";
public static final String EXTRA_VALID_TIMES = "valid_times";
public static final String EXTRA_KEY_HOLDER = "key_holder";

public static final String EXTRA_LOGIN_PAGE = "login_page";

public static final int KEY_MNG_PAGE = 1;
public static final int RECORD_MNG_PAGE = 2;

/**
 * Distinct from EXTRAS_KEY_TYPE ("KEY_TYPE") because String equality is case-sensitive, so the two
 * name different entries in any map keyed by string.
 */
public static final String EXTRA_KEY_TYPE = "key_type";
public static final String EXTRA_LOCK_REMOTE = "lock_remote";
public static final String EXTRA_LOCK_OBJ = "extra_lock_obj";

public static final String EXTRA_KEY_OBJ = "extra_key_obj";
public static final String EXTRA_KEY_MNG_OBJ = "extra_keyMng_obj";

public static final String EXTRA_LIGHT_OBJ = "extra_light_obj";

public static final String EXTRA_LEDEVICE_OBJ = "extra_leDevice_obj";

public static final String EXTRA_LOCK_NAME = "lock_name";
public static final String EXTRA_DEFAULT_TYPE = "lock_default";
public static final String EXTRA_MODIFY_KEY_TYPE = "modify_key_type";

public static final String DEFAULT_LOCK_KEY_HOLDER = "acme";

//key type
public static final int KEY_TYPE_APP = 1;
public static final int KEY_TYPE_PSW = 2;
public static final int KEY_TYPE_CARD = 3;
public static final int KEY_TYPE_FINGER = 4;
public static final int KEY_TYPE_IDCARDII = 5;

//lock mode
public static final int LOCK_MODE_AUTO = 1;
public static final int LOCK_MODE_MANUL = 2;
public static final int LOCK_MODE_ONCE = 3;
public static final int LOCK_MODE_NONE = 4;

//lock visiable status
public static final int LEDEVICE_VISIBLE = 1;
public static final int LEDEVICE_INVISIBLE = 0;

//reset data
public static final int RESTARE_ALL_SETTINGS = 0; 
public static final int RESTARE_BLUETOOTH_KEY = 1; 
public static final int RESTARE_PSW_KEY = 2; 
public static final int RESTARE_CAR_KEY = 3; 
public static final int RESTARE_REMOTE_KEY = 4; 
public static final int RESTARE_RECORDS = 5; 

public static final String ACTION_SETTING_APP_ACTION = "com.dh.bluelock.app_action";
public static final String ACTION_SETTING_AUTO_UNLOCK = "com.dh.bluelock.autoUnLock";

public static final int APP_ACTION_SHUTDOWN = 0;
public static final int APP_ACTION_STARTUP = 1;

public static final int OPEN_CLOSE_TYPE_OPEN = 1;
public static final int OPEN_CLOSE_TYPE_CLOSE = 2;
public static final int OPEN_CLOSE_TYPE_STOP = 3;

//service type
public static final int SERVICE_TYPE_BEAUTY_SALON = 0;
public static final int SERVICE_TYPE_DOMESTIC = 1;
public static final int SERVICE_TYPE_ENTERTAINMENT = 2;
public static final int SERVICE_TYPE_HEALTH_CARE = 3; 
public static final int SERVICE_TYPE_HEALTH = 4; 
public static final int SERVICE_TYPE_HOTEL = 5; 
public static final int SERVICE_TYPE_SUPPER_MARKET = 6; 
public static final int SERVICE_TYPE_OTHER = 7;
public static final int SERVICE_TYPE_CATERING = 8;

/**
 * Here and in OK_STATUS below, 1 is the positive value and 0 the negative one, the reverse of
 * FILE_OK_STATUS and FILE_FAIL_STATUS, where 0 is ok and 1 is fail.
 */
public static final int CAN_OPERATE_LOCK = 1;
public static final int CAN_NOT_OPERATE_LOCK = 0;

//data receive status
public static final int RECEIVE_IDLE = 0;
public static final int RECEIVE_SYNC = 1;
public static final int RECEIVE_LENGTH = 2; 
public static final int RECEIVE_DATA = 3; 
public static final int RECEIVE_TIME_OUT = 5; 

public static final int OK_STATUS = 1;	
public static final int FAIL_STATUS = 0;	

/**
 * Every member is static, so an instance holds no state and this constructor does nothing.
 */
public Constants()
{
	
}

/**
 * Package-private and created once when the class initializes; final fixes only the reference, so
 * code in this package can still add or remove entries, and the raw type means keys and values are
 * unchecked Objects.
 */
static final Map FLAVORS = new HashMap();
}
