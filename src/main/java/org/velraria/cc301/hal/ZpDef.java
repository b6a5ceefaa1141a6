/*
 * Collects the integer, short and string codes the program shares for device states, device types,
 * module flags, event ids, parameter ids, per-feature command codes, message keys and separators.
 * No methods or state are declared. Every member is an interface field, so each is implicitly
 * public, static and final, and each value is a compile-time constant. Command codes restart at
 * 0x01 in each feature group, so a number only has meaning together with the group it came from.
 * The flag groups use powers of two that can be combined with OR and tested with AND, while the
 * other groups are plain enumerations compared by equality.
 */
package org.velraria.cc301.hal;

import org.brisarex.IProGuardIngore;

/**
 * A class that implements or extends this type can use every constant by its simple name. Because
 * each value is a compile-time constant, the Java compiler copies it into every class that reads
 * it. After a value here is changed, each dependent class must be recompiled, or it keeps using
 * the old number.
 */
public interface ZpDef extends IProGuardIngore{       
    //取整形
    public static final int      挂机状态=0;
    public static final int      摘机状态=1;
    //判断PSTN是否连接
    public static final int      PSTN断开 = 0;
    public static final int      PSTN连接 = 1;
    //取整形
    public static final int FALSE = 0;
	public static final int TRUE = 1;
    public static final int NULL = 0;
    //取短整形
    public static final short	CH_ALL			=0;
	public static final short	CH_ZERO			=0;
	/**
	 * QNV_DLL_VER packs the version into two bytes. The high byte 0x02 gives 2 and the low byte
	 * 0x01 gives 01, which agrees with QNV_DLL_VER_STR. If one of the two is changed without the
	 * other, the number and the string no longer agree.
	 */
	public static final int		QNV_DLL_VER		= 0x0201;
	public static final String	QNV_DLL_VER_STR		= "2.01";
	public static final String QNV_CC_LICENSE	= "YOUR_CC_LICENSE";		//CC CTRL DLL的LICENSE字符串
	public static final int		CB_REMOVELIST	= -1;
	/**
	 * If this separator is passed to String.split, the single "|" is read as an empty
	 * regular-expression alternation. That matches at every position, so "1|2".split("|") yields
	 * single characters rather than the two numbers. Quote it first, for example with
	 * Pattern.quote. String.indexOf and String.contains treat it literally.
	 */
	public static final String MULTI_SEPA_CHAR  = "|";	//多号码拨号分隔符
	/**
	 * 0x40000000 is bit 30 alone, which is 1073741824. OR-ing it into a non-negative int below
	 * that value sets the marker and keeps the result positive. (h & PROXYDIAL_SIGN) != 0 tests
	 * for it, and h & ~PROXYDIAL_SIGN recovers the lower bits. A value that already has bit 30 set
	 * cannot be told apart from a marked one.
	 */
	public static final int		PROXYDIAL_SIGN		= 0x40000000; //P	主动外呼对应的callbackhandle前缀
	/**
	 * The upper-case and lower-case letters form a pair. A text check that accepts either case has
	 * to compare against both strings, or use equalsIgnoreCase with one of them.
	 */
	public static final String	PROXYDIAL_SIGN_STRU	= "P";
	public static final String	PROXYDIAL_SIGN_STRL	= "p";
	/**
	 * Each _STR constant and its _CH twin hold the same one-character String, not a Java char, so
	 * compare them with equals. RING_BEGIN and RINGBACK_TELDIAL both use "0", and RING_END and
	 * RINGBACK_PCDIAL both use "1". A single character alone therefore does not show which pair it
	 * belongs to.
	 */
	public static final String	RING_BEGIN_SIGN_STR	= "0";
	public static final String	RING_END_SIGN_STR	= "1";
	public static final String	RING_BEGIN_SIGN_CH	= "0";
	public static final String	RING_END_SIGN_CH	= "1";
	/**
	 * The _STR lines list TELDIAL before PCDIAL and the _CH lines list them the other way round.
	 * The values still match by name: TELDIAL is "0" and PCDIAL is "1" in both forms.
	 */
	public static final String	RINGBACK_TELDIAL_STR	= "0";
	public static final String	RINGBACK_PCDIAL_STR  	= "1";
	public static final String	RINGBACK_PCDIAL_CH		= "1";
	public static final String	RINGBACK_TELDIAL_CH    	= "0";
    //此部分属于QNV的通用常量定义.
    public static final int DEFAULT_FLASH_ELAPSE      = 600;
    public static final int DEFAULT_FLASHEND_ELAPSE   = 1000;
    public static final int DEFAULT_RING_ELAPSE	   = 1000;
    public static final int DEFAULT_RINGSILENCE_ELAPSE   = 4000;
    public static final int DEFAULT_RING_TIMEOUT		= 12;
    public static final int DEFAULT_REFUSE_ELAPSE		= 500;
    /**
     * DEFAULT_DIAL_SPEED and DEFAULT_DIAL_SILENCE share the value 100, so a mix-up between the two
     * goes unnoticed at the default values and only shows once either is changed.
     */
    public static final int DEFAULT_DIAL_SPEED	= 100;
    public static final int DEFAULT_DIAL_SILENCE	= 100;
    /**
     * DEFAULT_CHECKDIALTONE_TIMEOUT is 3000 and DEFAULT_CALLINTIMEOUT is 5500. These are
     * independent values, and neither is derived from the other defaults above.
     */
    public static final int DEFAULT_CHECKDIALTONE_TIMEOUT   = 3000;
    public static final int DEFAULT_CALLINTIMEOUT	   = 5500;
    /**
     * The three dial markers ",", "." and ":" are one-character Strings. In a regular expression
     * "." matches any character, so "12.3".split(".") returns an empty array. A literal split
     * needs "\\." or Pattern.quote.
     */
    public static final String   DIAL_DELAY_SECOND		= ",";
    public static final String   DIAL_DELAY_HSECOND		= ".";
    public static final String   DIAL_CHECK_CITYCODE		= ":";
    /**
     * CC_PARAM_SPLIT is the same "," as DIAL_DELAY_SECOND. A dial string that contains that delay
     * marker would be cut in two if it were placed unescaped in a list joined or split with
     * CC_PARAM_SPLIT.
     */
    public static final String		CC_PARAM_SPLIT			= ",";
    /**
     * EXEC_CMD_CHAR is a single space. Splitting on it leaves empty tokens wherever two spaces
     * follow each other, unlike a whitespace regular expression such as "\\s+".
     */
    public static final String		EXEC_CMD_CHAR			= " ";
    /**
     * RECFILE_DIR is a bare relative name with no separator. java.io.File resolves such a name
     * against the process working directory unless a caller joins it to another root.
     */
    public static final String		RECFILE_DIR          = "recfile";//录音文件的默认目录
    public static final String  	INI_QNVICC               = "qnvicc";
    /**
     * INI_FILENAME includes its extension while INI_QNVICC has none. Only the first is a complete
     * file name, and the second is used as given.
     */
    public static final String 		INI_FILENAME             = "cc301config.ini";
    public static final String CC_VOIP_SIGN       = "VOIP";
    /**
     * WEB_802ID is held as an 18-character String, so equals compares it exactly, including every
     * zero. Parsing it would need Long, because it is far above Integer.MAX_VALUE (2147483647).
     */
    public static final String WEB_802ID          = "800002000000000000";
    /**
     * MAX_CHANNEL_COUNT is twice MAX_USB_COUNT. An array sized by it has valid indexes from 0 to
     * 127.
     */
    public static final int MAX_USB_COUNT          = 64;
    public static final int	MAX_CHANNEL_COUNT      = 128;      //最多的通道数
	/**
	 * These ids run from 256 to 262 without gaps, and every one exceeds MAX_CHANNEL_COUNT (128).
	 * None of them can fall inside an index range from 0 to 127 bounded by that count. As shorts
	 * they are well within range (short reaches 32767) and widen to int unchanged.
	 */
	public static final short SOUND_CHANNELID       = 256;
	public static final short REMOTE_CHANNELID      = 257;
	public static final short CCCTRL_CHANNELID      = 258;
	public static final short SOCKET_SERVER_CHANNELID = 259;
	public static final short SOCKET_CLIENT_CHANNELID = 260;
	public static final short SOCKET_UDP_CHANNELID = 261;
	public static final short AUDRV_CHANNELID = 262;
    /**
     * MAX_CCMSG_LEN and MAX_CCCMD_LEN share the value 400, and MAX_STORAGE_LEN is 1024. This type
     * only names these limits; nothing here checks a length against them.
     */
    public static final int MAX_CCMSG_LEN = 400;  //CC消息最大的长度
    public static final int MAX_CCCMD_LEN = 400;  //CC命令最大的长度
    public static final int MAX_STORAGE_LEN = 1024;
    /**
     * The channel types start at 1, so 0, the default of an int field, matches neither
     * CHANNELTYPE_PHONE nor CHANNELTYPE_LINE.
     */
    public static final int    CHANNELTYPE_PHONE    		 = 1; //电话通道
    public static final int	   CHANNELTYPE_LINE			 = 2; //线路通道(网络通道)
    /**
     * 0xFFFFFFFF does not fit a positive int, so Java stores it as -1. Every other DEVTYPE_ value
     * is positive, which makes this the only negative device type. It must be compared as an int;
     * as a long it would have to be written as -1L, not 4294967295L.
     */
    public static final int    DEVTYPE_UNKNOW               = 0xFFFFFFFF;
    //基本模块
    public static final int    DEVTYPE_T2F                   = 0x0000100C;
    public static final int    DEVTYPE_TC2_R                 = 0x00001007;
    public static final int    DEVTYPE_T1                    = 0x00001009;
    public static final int    DEVTYPE_T2                   = 0x00001000;
    public static final int    DEVTYPE_T3                   = 0x00001008;
    public static final int    DEVTYPE_T4                   = 0x00001005;
    public static final int    DEVTYPE_T5                   = 0x00001001;
    public static final int    DEVTYPE_T6                   = 0x00001004;
    public static final int    DEVTYPE_IR1                  = 0x00008100;
    public static final int    DEVTYPE_ID1                  = 0x00008102;
    public static final int    DEVTYPE_IA1                  = 0x00008111;
    public static final int    DEVTYPE_IA2                  = 0x00008112;
    public static final int    DEVTYPE_IA3                  = 0x00008113;
    public static final int    DEVTYPE_IA4                  = 0x00008114;
    public static final int    DEVTYPE_IA4_F                = 0x00008115;
    public static final int    DEVTYPE_IB1                  = 0x00008121;
    public static final int    DEVTYPE_IB2                  = 0x00008122;
    public static final int    DEVTYPE_IB3                  = 0x00008123;
    public static final int    DEVTYPE_IB4                  = 0x00008124;
    public static final int    DEVTYPE_IP1                  = 0x00008131;
    public static final int    DEVTYPE_IP1_F                = 0x00008132;
    /**
     * Within the IC2, IC4 and IC7 rows the last byte follows one pattern: 0x00 for _R, 0x03 for
     * _LP, 0x07 for _LPQ and 0x11 for _LPF. The byte above it changes per row: 0x82, 0x84 and
     * 0x87.
     */
    public static final int    DEVTYPE_IC2_R                 = 0x00008200;
    public static final int    DEVTYPE_IC2_LP                = 0x00008203;
    public static final int    DEVTYPE_IC2_LPQ               = 0x00008207;
    public static final int    DEVTYPE_IC2_LPF               = 0x00008211;
    public static final int    DEVTYPE_IC4_R                 = 0x00008400;
    public static final int    DEVTYPE_IC4_LP                = 0x00008403;
    public static final int    DEVTYPE_IC4_LPQ               = 0x00008407;
    public static final int    DEVTYPE_IC4_LPF               = 0x00008411;
    public static final int    DEVTYPE_IC7_R                 = 0x00008700;
    public static final int    DEVTYPE_IC7_LP                = 0x00008703;
    public static final int    DEVTYPE_IC7_LPQ               = 0x00008707;
    public static final int    DEVTYPE_IC7_LPF               = 0x00008711;
    public static final int    DEVTYPE_Z2                   = 0x00009001;  
    public static final int    DEVTYPE_K1                   = 0x00009101;
    /**
     * In this range the third and fourth hex digits step by 0x10 within a row. For example
     * DEVTYPE_A1 is 0x01100000 and DEVTYPE_A4 is 0x01400000. The C4 and C7 codes run from
     * 0x03100000 to 0x03800000, and R1, C4_R and C7_R continue in the 0x04 series.
     */
    public static final int    DEVTYPE_A1                   = 0x01100000;
    public static final int    DEVTYPE_A2                   = 0x01200000;
    public static final int    DEVTYPE_A3                   = 0x01300000;
    public static final int    DEVTYPE_A4                   = 0x01400000;
    public static final int    DEVTYPE_B1                   = 0x02100000;
    public static final int    DEVTYPE_B2                   = 0x02200000;
    public static final int    DEVTYPE_B3                   = 0x02300000;
    public static final int    DEVTYPE_B4                   = 0x02400000;
    public static final int    DEVTYPE_C4_L                 = 0x03100000;
    public static final int    DEVTYPE_C4_P                 = 0x03200000;
    public static final int    DEVTYPE_C4_LP                = 0x03300000;
    public static final int    DEVTYPE_C4_LPQ               = 0x03400000;
    public static final int    DEVTYPE_C7_L                 = 0x03500000;
    public static final int    DEVTYPE_C7_P                 = 0x03600000;
    public static final int    DEVTYPE_C7_LP                = 0x03700000;
    public static final int    DEVTYPE_C7_LPQ               = 0x03800000;
    public static final int    DEVTYPE_R1                   = 0x04100000;
    public static final int    DEVTYPE_C4_R                  = 0x04200000;
    public static final int    DEVTYPE_C7_R                  = 0x04300000;
    /**
     * Each DEVMODULE_ value is a single bit, so a module mask is built with OR and read with AND.
     * A mask holding DEVMODULE_CALLID and DEVMODULE_PHONE is 2|4 = 6, and 6 & DEVMODULE_RING is 0,
     * so ring is absent. The sequence skips 1024: DEVMODULE_POLARITY, at 2048, follows
     * DEVMODULE_STORAGE at 512.
     */
    public static final int    DEVMODULE_DOPLAY     = 1;
    public static final int	   DEVMODULE_CALLID    = 2;
    public static final int	   DEVMODULE_PHONE    = 4;
    public static final int    DEVMODULE_SWITCH    = 8;
    public static final int    DEVMODULE_PLAY2TEL    = 16;
    public static final int    DEVMODULE_HOOK    = 32;
    public static final int    DEVMODULE_MICSPK    = 64;
    public static final int    DEVMODULE_RING    = 128;
    public static final int    DEVMODULE_FAX    = 256;
    public static final int    DEVMODULE_STORAGE    = 512;
    public static final int    DEVMODULE_POLARITY   = 2048;		//支持极性的设备
    /**
     * The SUD_ flags are bits 0 to 2 and can be combined. SUD_WRITEFILE|SUD_ENCRYPT is 3, and
     * adding SUD_UNLOAD makes 7.
     */
    public static final int SUD_WRITEFILE            = 0x00000001; //下载文件
    public static final int SUD_ENCRYPT              = 0x00000002; //需要加密下载
    public static final int SUD_UNLOAD               = 0x00000004; //需要卸载DLL先
    /**
     * ODT_LBRIDGE is 0, so an AND test never detects it; it is only recognised when the whole
     * value equals 0. The ODT_ members from 1 to 32 are single bits. ODT_ALL (0xFF) covers bits 0
     * to 7 and includes every one of them, but not ODT_CHANNEL, since 0xFF & 0x100 is 0.
     */
    public static final int ODT_LBRIDGE                   = 0;  //细桥对象
	public static final int ODT_SOUND                    = 1;  //声音子模块
	public static final int ODT_CC                       = 2;  //CC子模块
	public static final int ODT_SOCKET_CLIENT            = 4;  //SOCKET CLIENT对象
	public static final int ODT_SOCKET_SERVER            = 8;  //SOCKET SERVER对象
	public static final int ODT_SOCKET_UDP               = 16; //SOCKET UDP对象
	public static final int ODT_AUDRV                    = 32; //AUDRV对象
	public static final int ODT_ALL                      = 0xFF;
	public static final int ODT_CHANNEL                       = 0x100;//通道流对象
    /**
     * LINEIN_ID_ and ADCIN_ID_ values overlap, with 0 and 1 appearing in both. A value taken from
     * one set is not a valid member of the other just because it is in range.
     */
    public static final int LINEIN_ID_1                = 0; //第一语音源
    public static final int LINEIN_ID_2                = 1; //第二语音源
    public static final int LINEIN_ID_3                = 2; //第三语音源(分离音)
    public static final int LINEIN_ID_LOOP             = 3;  //LOOP语音源(电话LINE口作为语音源发送)
    public static final int ADCIN_ID_MIC                = 0; //MIC音源
    public static final int ADCIN_ID_LINE               = 1; //LINE音源
    /**
     * The digit in each name does not follow the value order: DOPLAY_CHANNEL1_ADC is 0 and
     * DOPLAY_CHANNEL0_ADC is 1. Always pass the named constant rather than deriving a value from
     * the channel digit.
     */
    public static final int    DOPLAY_CHANNEL1_ADC		= 0;//第一通道接收A/D数据
    public static final int    DOPLAY_CHANNEL0_ADC		= 1;//第零通道接收A/D数据
    public static final int    DOPLAY_CHANNEL0_DAC		= 2;//第零通道接收D/A数据
    public static final int    DOPLAY_CHANNEL1_DAC		= 3;//第一通道接收D/A数据
    /**
     * SOFT_FLASH and TEL_FLASH are distinct bits, 1 and 2. The HOOK_ and REFUSE_ pairs below use 0
     * and 1 instead, so OR-ing either of those pairs simply yields the nonzero member, and the
     * zero member cannot be detected as a bit.
     */
    public static final int    SOFT_FLASH		= 0x00000001;//软闪技术
    public static final int    TEL_FLASH        	= 0x00000002;//硬闪技术
    public static final int    HOOK_VOICE        	= 0x00000000;//有声挂机
    public static final int    HOOK_POLARITY      	= 0x00000001;//极性挂机
    public static final int    REFUSE_ASYN        	= 0x00000000;//异步拒接
    public static final int    REFUSE_SYN         	= 0x00000001;//同步拒接
    /**
     * FT_ALL is exactly FT_TEL | FT_PC (1 | 2 = 3), so (type & FT_TEL) != 0 holds for both FT_TEL
     * and FT_ALL. FT_NULL has no bit set.
     */
    public static final int    FT_NULL		= 0x00000000;//Call ID无定义
    public static final int    FT_TEL		= 0x00000001;//FSK CallID
    public static final int    FT_PC		= 0x00000002;//TP CallID
    public static final int    FT_ALL		= 0x00000003;//2者都可以
    public static final int    DTT_DIAL                                = 0; //拔号地址
    public static final int    DTT_SEND                                = 1; //发送号码
    /**
     * The CALLIDMODE_ values are consecutive from 0 to 2 and are compared by equality.
     * CALLIDMODE_NULL, at 0, is the only member that is zero.
     */
    public static final int    CALLIDMODE_NULL                        = 0;//表示本地关闭CALLID
    public static final int    CALLIDMODE_FSK                         = 1;//FSK制式
    public static final int    CALLIDMODE_DTMF                       = 2;//DTMF制式
    /**
     * CTT_, CALLT_ and CRESULT_ each begin with a _NULL member at 0. An int field that has never
     * been assigned therefore already reads as the undefined value in every one of these
     * enumerations.
     */
    public static final int    CTT_NULL                                     = 0;//表示未知的电话类型
    public static final int    CTT_MOBILE                                = 1;     //表示为移动电话
    public static final int    CTT_PSTN                                       = 2;    //表示为固定电话
    public static final int    CALLT_NULL                                = 0;//表示未定义的通话类型
    public static final int    CALLT_CALLIN                             = 1;  //表示为呼入
    public static final int    CALLT_CALLOUT                          = 2; //表示为呼出
    /**
     * CRESULT_ values are consecutive from 0 to 4 with no gaps. A value above CRESULT_CONNECTED or
     * below CRESULT_NULL matches no name.
     */
    public static final int    CRESULT_NULL                                = 0;  //表示未定义
    public static final int    CRESULT_MISSED                         	  = 1;  //表示未接电话
    public static final int    CRESULT_REFUSE                          = 2;//表示拒接电话
    public static final int    CRESULT_RINGBACK                      	 = 3;//表示呼出时振铃
    public static final int    CRESULT_CONNECTED                    = 4;//表示已经通话
    /**
     * OPTYPE_ follows the same layout as the call-record enumerations: 0 is undefined, followed by
     * remove at 1 and save at 2.
     */
    public static final int    OPTYPE_NULL                                 = 0;//表示未定义操作
    public static final int    OPTYPE_REMOVE                            = 1;//表示删除
    public static final int    OPTYPE_SAVE                              = 2;//表示保存
    /**
     * The DERR_ codes run from 0 to 4 with no undefined member. A zero, including the default of
     * an unassigned int, reads as DERR_READERR.
     */
    public static final int    DERR_READERR    = 0;
    public static final int    DERR_WRITEERR   = 1;
    public static final int    DERR_FRAMELOST  = 2;
    public static final int    DERR_REMOVE     = 3;
    public static final int    DERR_SERIAL	   = 4;
    /**
     * SG_AUTO, at 3, is a separate choice rather than SG_MALE | SG_FEMALE, even though that OR
     * also gives 3. These values are compared by equality, not as bits.
     */
    public static final int    SG_NULL      = 0;//无效性别
    public static final int    SG_MALE      = 1;//男性
    public static final int    SG_FEMALE    = 2;//女性
    public static final int    SG_AUTO      = 3;//自动判断性别
    /**
     * SM_SENDVOICE and SM_RECVVOICE are bits 1 and 2, so 1 | 2 = 3 would carry both. No constant
     * names 3, and SM_NOTSHARE, at 0, has no bit.
     */
    public static final int    SM_NOTSHARE   = 0;//表示未共享
    public static final int    SM_SENDVOICE  = 1;//表示共享音频输入
    public static final int    SM_RECVVOICE  = 2;//表示共享音频输出
    /**
     * The FAX_TYPE_ values are consecutive from 0 to 2, with 0 as the empty type, in the same
     * layout as CALLT_.
     */
    public static final int FAX_TYPE_NULL  = 0;
    public static final int	FAX_TYPE_SEND  = 1;
    public static final int	FAX_TYPE_RECV  = 2;
    //TTS声音集
    public static final int    TTS_LIST_REINIT               = 0;
    public static final int    TTS_LIST_APPEND               = 1;
    //DTMF FSK 设置新的拨号值
    public static final int    DIALTYPE_DTMF                    = 0;
    public static final int	   DIALTYPE_FSK                   = 1;
    /**
     * The PLAYFILE_MASK_ values are bits that can be combined: REPEAT | PAUSE is 3.
     * PLAYFILE_PLAYING to PLAYFILE_END are plain states from 1 to 3. PLAYFILE_END has the same
     * value as that combined mask, so the two groups cannot share one variable without ambiguity.
     */
    public static final int    PLAYFILE_MASK_REPEAT		        = 0x00000001;//循环放音
    public static final int    PLAYFILE_MASK_PAUSE     		        = 0x00000002;//暂停放音
    public static final int    PLAYFILE_PLAYING     = 1;//文件播放
    public static final int    PLAYFILE_REPEAT      = 2;//文件重复播放
    public static final int    PLAYFILE_END         = 3;//文件播放完毕
    /**
     * The RECORD_MASK_ bits (1, 2, 4) and the CONFERENCE_MASK_ bits (0x100, 0x200) do not overlap.
     * An int that ORs values from both groups still lets each flag be read back with AND.
     */
    public static final int 	   RECORD_MASK_ECHO            = 0x00000001;//回音
    public static final int 	   RECORD_MASK_AGC             = 0x00000002;//自动增益
    public static final int 	   RECORD_MASK_PAUSE           = 0x00000004;//暂停录音
    public static final int 	   CONFERENCE_MASK_DISABLEMIC = 0x00000100;
    public static final int 	   CONFERENCE_MASK_DISABLESPK = 0x00000200;
    /**
     * The CHECKLINE_MASK_ values are bits 0 and 1 and can be combined into 3. The CHECKDIALTONE_
     * values that follow are plain results from 0 to 3, compared by equality.
     */
    public static final int CHECKLINE_MASK_DIALOUT			= 0x00000001;//检测的通道是否先拔出去
    public static final int CHECKLINE_MASK_REV				= 0x00000002;//检测反转
    public static final int	CHECKDIALTONE_BEGIN			= 0;//开始检测
    public static final int	CHECKDIALTONE_ENDDIAL		= 1;//停止拨号
    public static final int	CHECKDIALTONE_TIMEOUTDIAL	= 2;//检测超时拨号
    public static final int	CHECKDIALTONE_FAILED		= 3;//检测失败
    /**
     * IPMODE_NULL has no bit. IPMODE_BROADCAST, IPMODE_LISTALL and IPMODE_LISTIP are bits 0 to 2,
     * and IPMODE_ALL (0xFF) contains all three, since 0xFF & 0x04 is 0x04.
     */
    public static final int IPMODE_NULL			= 0;
    public static final int IPMODE_BROADCAST	= 0x01;
    public static final int IPMODE_LISTALL		= 0x02;
    public static final int IPMODE_LISTIP		= 0x04;
    public static final int IPMODE_ALL			= 0xFF;
    /**
     * The RB_ results are consecutive from 0 to 2. SPEECH_DEV and SPEECH_FILE are 0 and 1, and
     * REMOTE_ASYN is the single value 1, so these groups reuse the same small numbers.
     */
    public static final int	RB_RINGBACK		= 0;
    public static final int	RB_TIMEOUT		= 1;
    public static final int	RB_CODEEND		= 2;
    public static final int	SPEECH_DEV		= 0;
    public static final int	SPEECH_FILE		= 1;
    public static final int REMOTE_ASYN		= 1;//异步调用	
    /**
     * OUTVALUE_MAX_SIZE (260) is a separate limit from the 400-character CC limits and the 1024
     * storage limit above.
     */
    public static final int	OUTVALUE_MAX_SIZE	= 260;
	/**
	 * Every MSG_KEY_ string ends in ":", so, for example, "cc:" is not a prefix of "cid:" or
	 * "color:". "webip:" ends in "ip:", however. A contains or indexOf search for MSG_KEY_IP also
	 * hits a line holding MSG_KEY_WEBIP, and startsWith on each line avoids this.
	 */
	public static final String  MSG_KEY_CC             = "cc:";	    
	public static final String  MSG_KEY_NAME           = "name:";	    
	public static final String  MSG_KEY_TIME           = "time:";	    
	public static final String MSG_KEY_FACE           = "face:";
	public static final String MSG_KEY_COLOR          = "color:";
	public static final String MSG_KEY_SIZE           = "size:";
	public static final String MSG_KEY_CHARSET        = "charset:";
	public static final String MSG_KEY_EFFECTS        = "effects:";
	public static final String MSG_KEY_LENGTH         = "length:";
	public static final String MSG_KEY_CID            = "cid:";
	public static final String MSG_KEY_IMTYPE         = "imtp:";
	public static final String MSG_KEY_FILENAME       = "filename:";
	public static final String MSG_KEY_FILESIZE       = "filesize:";
	public static final String MSG_KEY_FILETYPE       = "filetype:";
	public static final String MSG_KEY_CALLPARAM      = "callparam:";
	public static final String MSG_KEY_IP             = "ip:";
	public static final String MSG_KEY_WEBIP          = "webip:";
	public static final String MSG_KEY_PORT           = "port:";
	/**
	 * MSG_TEXT_SPLIT is MSG_KEY_SPLIT written twice, so any text containing the blank-line
	 * separator also contains the line separator. To find the boundary between the key lines and
	 * the text, search for MSG_TEXT_SPLIT first. Splitting on MSG_KEY_SPLIT alone turns that blank
	 * line into an empty field.
	 */
	public static final String MSG_KEY_SPLIT          = "\r\n";
	public static final String MSG_TEXT_SPLIT          = "\r\n\r\n";
	/**
	 * The BriEvent_ ids are exact codes compared by equality, not bits, and every one is distinct.
	 * 0x0001 to 0x001B are consecutive. Later blocks begin at 0x001E, 0x0032, 0x003C, 0x0046,
	 * 0x0064, 0x00C1, 0x00C8 and 0x012C, leaving values such as 0x001C and 0x001D without a name.
	 */
	public static final int    BriEvent_PhoneHook                    = 0x0001;//摘机
	public static final int    BriEvent_PhoneHang              = 0x0002;//挂机
	public static final int    BriEvent_CallIn           	             = 0x0003;//PSTN振铃循环事件
	public static final int    BriEvent_GetCallID		             = 0x0004;//PSTN收到CallID信号事件
	public static final int    BriEvent_StopCallIn		             = 0x0005;//停止PSTN振铃
	public static final int    BriEvent_DialEnd		             = 0x0006;//拔号完毕
	public static final int    BriEvent_PlayFileEnd         	       = 0x0007;//文件播放完毕
	public static final int    BriEvent_PlayMultiFileEnd           	= 0x0008;//多文件播放完毕
	public static final int    BriEvent_PlayStringEnd                 = 0x0009;//TTS播放完毕
	public static final int    BriEvent_RepeatPlayFile                 = 0x000A;//文件重播事件(暂时未使用)
	public static final int    BriEvent_SendCallIDEnd              = 0x000B;//发送CALLID完毕事件
	public static final int    BriEvent_RingTimeOut              = 0x000C;//振铃超时事件
	public static final int    BriEvent_Ringing                        = 0x000D;//正在振铃事件
	public static final int    BriEvent_Silence                           = 0x000E;//发送信号停止事件
	public static final int    BriEvent_GetDTMFChar           	= 0x000F;//获取DTMF号码
	public static final int    BriEvent_RemoteHook              = 0x0010;//接听PC事件*
	public static final int    BriEvent_RemoteHang            = 0x0011;//挂机PC事件*
	public static final int    BriEvent_Busy		= 0x0012;//忙音事件
	public static final int    BriEvent_DialTone		= 0x0013;//拨号音
	public static final int    BriEvent_PhoneDial		= 0x0014;//摘机拔号事件
	public static final int    BriEvent_RingBack		= 0x0015;//回铃音
	public static final int    BriEvent_MicIn			= 0x0016;//音频输入
	public static final int    BriEvent_MicOut		= 0x0017;//Mic停止说话事件
	public static final int    BriEvent_FlashEnd		= 0x0018;//闪动结束
	public static final int    BriEvent_RefuseEnd		= 0x0019;//拒接结束
	public static final int	   BriEvent_SpeechResult	  	= 0x001A;//语音识别结果
	public static final int	   BriEvent_PSTNFree		 	= 0x001B;//PSTN线路正常事件(直称听到拔号声音)*

	/**
	 * The fax and sound-buffer events run without gaps from 0x001E (30) to 0x0026 (38).
	 */
	public static final int    BriEvent_RemoteSendFax	= 0x001E;//远程传真启动传真接收
	public static final int    BriEvent_FaxRecvFinished	= 0x001F;//传真接收完毕事件
	public static final int    BriEvent_FaxRecvFailed		= 0x0020;//传真接收错误事件
	public static final int    BriEvent_FaxSendFinished	= 0x0021;//传真发送完毕事件
	public static final int    BriEvent_FaxSendFailed		= 0x0022;//传真发送错误事件	
	public static final int    BriEvent_OpenSoundFailed	= 0x0023;//打开声音缓冲错误事件
	public static final int    BriEvent_CallLog			= 0x0024;//通话记录产生事件
	public static final int    BriEvent_RecvSilence		= 0x0025;//接到数据帧为静音帧事件
	public static final int    BriEvent_RecvVoice			= 0x0026;//接到数据帧为语音帧事件

	/**
	 * The upload events sit at 50 to 52 and the download events at 60 to 62, so a range test for a
	 * transfer event needs two separate intervals.
	 */
	public static final int    BriEvent_UploadSuccess		= 0x0032;//文件上传结束成功事件
	public static final int    BriEvent_UploadFailed		= 0x0033;//文件上传结束失败事件
	public static final int	   BriEvent_RemoteDisconnect = 0x0034;//接收到REMOTE模块断开事件
	public static final int    BriEvent_DownloadSuccess	= 0x003C;//下载结束成功事件
	public static final int    BriEvent_DownloadFailed	= 0x003D;//下载结束失败事件
	public static final int    BriEvent_PlayRemoteWait   = 0x003E;//收到Remote播放远端声音时返回	
	/**
	 * BriEvent_CheckLine is 70. The enable and selection events then run from 0x0064 (100) to
	 * 0x006B (107), and BriEvent_DevCtrl sits apart at 110.
	 */
	public static final int    BriEvent_CheckLine        = 0x0046;//检测线路返回消息
	public static final int    BriEvent_EnableHook       = 0x0064;//无声挂机事件	
	public static final int    BriEvent_EnablePlay       = 0x0065;//启用声音输出事件
	public static final int    BriEvent_EnableMic        = 0x0066;//启用声音输入事件
	public static final int    BriEvent_EnableSpk        = 0x0067;//启用扬声事件
	public static final int    BriEvent_EnableRing		= 0x0068;//启用振铃事件
	public static final int    BriEvent_SelectLineIn     = 0x0069;//切换线路事件
	public static final int    BriEvent_DoStartDial      = 0x006A;//初始化拔号参数事件
	public static final int BriEvent_EnablePlayMux = 0x006B;//同时启用声音输出与输入事件	

	public static final int    BriEvent_DevCtrl          = 0x006E;//启用设备控制事件

	/**
	 * These device-level ids run from 193 to 199, directly below the CC block, which starts at
	 * 0x00C8 (200).
	 */
	public static final int    BriEvent_DialToneEx       = 0x00C1;
	public static final int    BriEvent_RecvedDTMF       = 0x00C2;
	public static final int    BriEvent_PlugOut          = 0x00C3;
	public static final int    BriEvent_CallInEx         = 0x00C4;
	public static final int    BriEvent_ReopenSucccess   = 0x00C5;
	public static final int    BriEvent_RecvedFSK        = 0x00C6;
	public static final int    BriEvent_DevErr           = 0x00C7;

	/**
	 * The CC events start at 200 and run to 213, then continue at 220 to 222, 225 to 231 and 240
	 * to 254. The highest, 0x00FE, is 254, so every CC event id fits in an unsigned byte, while
	 * the socket ids after them do not.
	 */
	public static final int    BriEvent_CC_ConnectFailed          = 0x00C8;
	public static final int    BriEvent_CC_LoginFailed            = 0x00C9;
	public static final int    BriEvent_CC_LoginSuccess           = 0x00CA;
	public static final int    BriEvent_CC_SystemTimeErr          = 0x00CB;
	public static final int    BriEvent_CC_CallIn                 = 0x00CC;
	public static final int    BriEvent_CC_CallOutFailed          = 0x00CD;
	public static final int    BriEvent_CC_CallOutSuccess         = 0x00CE;
	public static final int    BriEvent_CC_Connecting             = 0x00CF;
	public static final int    BriEvent_CC_Connected              = 0x00D0;
	public static final int    BriEvent_CC_CallFinished           = 0x00D1;
	public static final int    BriEvent_CC_ReplyBusy              = 0x00D2;
	public static final int    BriEvent_CC_GetDTMF                = 0x00D3;
	public static final int    BriEvent_CC_PlayFileEnd            = 0x00D4;
	public static final int    BriEvent_CC_ReConnect              = 0x00D5;
	/**
	 * The received-message, received-command and received-IP events are 220, 221 and 222. They sit
	 * apart from the call events that end at 213.
	 */
	public static final int    BriEvent_CC_RecvedMsg              = 0x00DC;
	public static final int    BriEvent_CC_RecvedCmd              = 0x00DD;
	public static final int    BriEvent_CC_RecvedIP               = 0x00DE;
	public static final int    BriEvent_CC_RegSuccess             = 0x00E1;
	public static final int    BriEvent_CC_RegFailed              = 0x00E2;
	public static final int    BriEvent_CC_FindSuccess            = 0x00E3;
	public static final int    BriEvent_CC_FindFailed             = 0x00E4;
	public static final int    BriEvent_CC_FindEnd                = 0x00E5;
	public static final int    BriEvent_CC_RecvFileRequest        = 0x00E6;
	public static final int    BriEvent_CC_TransFileFinished      = 0x00E7;
	/**
	 * The contact events run from 0x00F0 (240) to 0x00FE (254) without gaps, with success and
	 * failure pairs on consecutive values.
	 */
	public static final int    BriEvent_CC_AddContactSuccess      = 0x00F0;
	public static final int    BriEvent_CC_AddContactFailed       = 0x00F1;
	public static final int    BriEvent_CC_InviteContact          = 0x00F2;
	public static final int    BriEvent_CC_ReplyAcceptContact     = 0x00F3;
	public static final int    BriEvent_CC_ReplyRefuseContact     = 0x00F4;
	public static final int    BriEvent_CC_AcceptContactSuccess   = 0x00F5;
	public static final int    BriEvent_CC_AcceptContactFailed    = 0x00F6;
	public static final int    BriEvent_CC_RefuseContactSuccess   = 0x00F7;
	public static final int    BriEvent_CC_RefuseContactFailed    = 0x00F8;
	public static final int    BriEvent_CC_DeleteContactSuccess   = 0x00F9;
	public static final int    BriEvent_CC_DeleteContactFailed    = 0x00FA;
	public static final int    BriEvent_CC_ContactUpdateStatus    = 0x00FB;
	public static final int    BriEvent_CC_ContactDownendStatus   = 0x00FC;
	public static final int    BriEvent_CC_ModifyPwdFailed        = 0x00FD;
	public static final int    BriEvent_CC_ModifyPwdSuccess       = 0x00FE;

	/**
	 * The socket events form three blocks: the _C_ ids from 300 to 306, the _S_ ids from 340 to
	 * 343 and the _U_ ids from 360 to 362. The letter after Socket_ and the block of the value
	 * always agree.
	 */
	public static final int    BriEvent_Socket_C_ConnectSuccess   = 0x012C;
	public static final int    BriEvent_Socket_C_ConnectFailed    = 0x012D;
	public static final int    BriEvent_Socket_C_ReConnect        = 0x012E;
	public static final int    BriEvent_Socket_C_ReConnectFailed  = 0x012F;
	public static final int    BriEvent_Socket_C_ServerClose      = 0x0130;
	public static final int    BriEvent_Socket_C_DisConnect       = 0x0131;
	public static final int    BriEvent_Socket_C_RecvedData       = 0x0132;
	public static final int    BriEvent_Socket_S_NewLink          = 0x0154;
	public static final int    BriEvent_Socket_S_DisConnect       = 0x0155;
	public static final int    BriEvent_Socket_S_ClientClose      = 0x0156;
	public static final int    BriEvent_Socket_S_RecvedData       = 0x0157;
	public static final int    BriEvent_Socket_U_RecvedData       = 0x0168;
	public static final int    BriEvent_Socket_U_FindUDPSuccess   = 0x0169;
	public static final int    BriEvent_Socket_U_FindUDPFailed    = 0x016A;

	/**
	 * Every named BriEvent_ id above is at most 0x016A (362), so each satisfies id <
	 * BriEvent_EndID. Ids from BriEvent_UserID upward lie well clear of that range, since 1024 is
	 * greater than 500.
	 */
	public static final int    BriEvent_EndID			= 0x01F4;//500-结束
	/**
	 * BriEvent_UserID has the same value as WM_USER below, 0x0400. The two are declared
	 * separately, so changing one does not change the other.
	 */
	public static final int    BriEvent_UserID			= 0x0400;//1024-开始
    //通用消息
    public static final int   WM_USER = 0x0400;
    /**
     * This value is computed from WM_USER rather than written as a literal: 0x0400 is 1024, and
     * adding 2000 gives 3024. BRI_RECBUF_MESSAGE is the next value, 3025. A change to WM_USER
     * moves both message ids together.
     */
    public static final int	   BRI_EVENT_MESSAGE = WM_USER+2000;	//3024+
    public static final int    BRI_RECBUF_MESSAGE = WM_USER+2001;	//3025+
    //声音格式定义
    public static final int BRI_WAV_FORMAT_DEFAULT			= 0;	//采用默认的录音格式
    public static final int BRI_WAV_FORMAT_ALAW8K			= 1;	//以下为具体的格式定义
    public static final int BRI_WAV_FORMAT_ULAW8K			= 2;
    public static final int BRI_WAV_FORMAT_IMAADPCM8K4B		= 3;
    public static final int BRI_WAV_FORMAT_PCM8K8B			= 4;
    public static final int BRI_WAV_FORMAT_PCM8K16B			= 5;
    public static final int BRI_WAV_FORMAT_MP38K8B			= 6;
    public static final int BRI_WAV_FORMAT_MP38K16B			= 7;
    public static final int BRI_WAV_FORMAT_TM8K1B			= 8;
    public static final int BRI_WAV_FORMAT_GSM6108K			= 9;
    public static final int BRI_WAV_FORMAT_END				= 0xFF;//结束定义
    /**
     * The QNV_DEVINFO_ selectors are consecutive from 1 to 12. The two file-version selectors
     * follow apart from them, at 20 and 21.
     */
    public static final int QNV_DEVINFO_GETCHIPTYPE	        = 1;
    public static final int QNV_DEVINFO_GETCHIPS	       	= 2;
    public static final int QNV_DEVINFO_GETTYPE	         	= 3;
    public static final int QNV_DEVINFO_GETMODULE        	= 4;
    public static final int QNV_DEVINFO_GETCHIPCHID      	= 5;
	public static final int QNV_DEVINFO_GETSERIAL			= 6;
	public static final int QNV_DEVINFO_GETCHANNELS			= 7;
	public static final int QNV_DEVINFO_GETDEVID			= 8;
	public static final int QNV_DEVINFO_GETDLLVER			= 9;
	public static final int QNV_DEVINFO_GETCHIPCHANNEL		= 10;
	public static final int QNV_DEVINFO_GETCHANNELTYPE		= 11;
	public static final int QNV_DEVINFO_GETCHIPCHANNELS		= 12;

	public static final int QNV_DEVINFO_FILEVERSION			= 20;
	public static final int QNV_DEVINFO_FILEVERSIONL		= 21;
	/**
	 * The QNV_PARAM_ ids run from 1 to 28 without gaps, then resume at 30. Further blocks start at
	 * 40, 45, 50, 60, 70, 80, 100 and 110. A check that a parameter id is valid must test the
	 * named values rather than one continuous range.
	 */
	public static final int QNV_PARAM_BUSY					= 1;
	public static final int QNV_PARAM_DTMFLEVEL				= 2;
	public static final int QNV_PARAM_DTMFVOL				= 3;
	public static final int QNV_PARAM_DTMFNUM				= 4;
	public static final int QNV_PARAM_DTMFLOWINHIGH			= 5;
	public static final int QNV_PARAM_DTMFHIGHINLOW			= 6;
	public static final int QNV_PARAM_DIALSPEED				= 7;
	public static final int QNV_PARAM_DIALSILENCE			= 8;
	public static final int QNV_PARAM_DIALVOL				= 9;
	public static final int QNV_PARAM_RINGSILENCE			= 10;
	public static final int QNV_PARAM_CONNECTSILENCE		= 11;
	public static final int QNV_PARAM_RINGBACKNUM			= 12;
	public static final int QNV_PARAM_SWITCHLINEIN			= 13;
	public static final int QNV_PARAM_FLASHELAPSE			= 14;
	public static final int QNV_PARAM_FLASHENDELAPSE		= 15;
	public static final int QNV_PARAM_RINGELAPSE			= 16;
	public static final int QNV_PARAM_RINGSILENCEELAPSE		= 17;
	public static final int QNV_PARAM_RINGTIMEOUT			= 18;
	public static final int QNV_PARAM_RINGCALLIDTYPE		= 19;
	public static final int QNV_PARAM_REFUSEELAPSE			= 20;
	public static final int QNV_PARAM_DIALTONETIMEOUT		= 21;
	public static final int QNV_PARAM_MINCHKFLASHELAPSE		= 22;
	public static final int QNV_PARAM_MAXCHKFLASHELAPSE		= 23;
	public static final int QNV_PARAM_HANGUPELAPSE			= 24;
	public static final int QNV_PARAM_OFFHOOKELAPSE			= 25;
	public static final int QNV_PARAM_RINGHIGHELAPSE		= 26;
	public static final int QNV_PARAM_RINGLOWELAPSE			= 27;
	public static final int QNV_PARAM_DIALTONERESULT		= 28;
	/**
	 * The speech and echo parameters occupy 30 to 35, and the line-in frequency parameters occupy
	 * 40 to 42. The values in between are unnamed.
	 */
	public static final int QNV_PARAM_SPEECHGENDER			= 30;
	public static final int QNV_PARAM_SPEECHTHRESHOLD		= 31;
	public static final int QNV_PARAM_SPEECHSILENCEAM		= 32;
	public static final int QNV_PARAM_ECHOTHRESHOLD			= 33;
	public static final int QNV_PARAM_ECHODECVALUE			= 34;
	public static final int QNV_PARAM_SIGSILENCEAM			= 35;
	public static final int QNV_PARAM_LINEINFREQ1TH			= 40;
	public static final int QNV_PARAM_LINEINFREQ2TH			= 41;
	public static final int QNV_PARAM_LINEINFREQ3TH			= 42;
	public static final int QNV_PARAM_ADBUSYMINFREQ			= 45;
	public static final int QNV_PARAM_ADBUSYMAXFREQ			= 46;


	/**
	 * The QNV_PARAM_AM_ parameters are consecutive from 50 to 54, so they can be walked from
	 * QNV_PARAM_AM_MIC to QNV_PARAM_AM_DOPLAY inclusive.
	 */
	public static final int QNV_PARAM_AM_MIC			= 50;
	public static final int QNV_PARAM_AM_SPKOUT			= 51;
	public static final int QNV_PARAM_AM_LINEIN			= 52;
	public static final int QNV_PARAM_AM_LINEOUT		= 53;
	public static final int QNV_PARAM_AM_DOPLAY			= 54;

	public static final int QNV_PARAM_CITYCODE			= 60;
	public static final int QNV_PARAM_PROXYDIAL			= 61;

	public static final int QNV_PARAM_FINDSVRTIMEOUT	= 70;
	public static final int QNV_PARAM_CONFJITTERBUF     = 71;

	public static final int QNV_PARAM_RINGTHRESHOLD     = 80;

	/**
	 * The DTMF caller-id parameters sit at 100 to 102 and the FSK parameters at 110 and 111, apart
	 * from the DTMF detection parameters at 2 to 6.
	 */
	public static final int QNV_PARAM_DTMFCALLIDLEVEL	= 100;
	public static final int QNV_PARAM_DTMFCALLIDNUM		= 101;   
	public static final int QNV_PARAM_DTMFCALLIDVOL		= 102;

	public static final int QNV_PARAM_FSKFILTER			= 110;
	public static final int QNV_PARAM_FSKSPACEAM		= 111;
	/**
	 * The QNV_CTRL_ codes are consecutive from 0x01 to 0x1C, skip 0x1D, and continue from 0x1E to
	 * 0x21 (33). Like the other command groups they start at 1, so QNV_CTRL_DOSHARE and
	 * QNV_PLAY_FILE_START are both 1, and only the call each is passed with tells them apart.
	 */
	public static final int QNV_CTRL_DOSHARE			= 0x01;
	public static final int QNV_CTRL_DOHOOK				= 0x02;
	public static final int QNV_CTRL_DOPHONE			= 0x03;
	public static final int QNV_CTRL_DOPLAY				= 0x04;
	public static final int QNV_CTRL_DOLINETOSPK		= 0x05;
	public static final int QNV_CTRL_DOPLAYTOSPK		= 0x06;
	public static final int QNV_CTRL_DOMICTOLINE		= 0x07;
	public static final int QNV_CTRL_ECHO				= 0x08;
	public static final int QNV_CTRL_RECVFSK			= 0x09;
	public static final int QNV_CTRL_RECVDTMF			= 0x0A;
	public static final int QNV_CTRL_RECVSIGN			= 0x0B;
	public static final int QNV_CTRL_WATCHDOG			= 0x0C;
	public static final int QNV_CTRL_PLAYMUX			= 0x0D;
	public static final int QNV_CTRL_PLAYTOLINE			= 0x0E;
	public static final int QNV_CTRL_SELECTLINEIN		= 0x0F;
	public static final int QNV_CTRL_SELECTADCIN		= 0x10;
    public static final int QNV_CTRL_PHONEPOWER			= 0x11;
    public static final int QNV_CTRL_RINGPOWER			= 0x12;
    public static final int QNV_CTRL_LEDPOWER			= 0x13;
    public static final int QNV_CTRL_LINEOUT			= 0x14;
    public static final int QNV_CTRL_SWITCHOUT			= 0x15;
    public static final int QNV_CTRL_UPLOAD				= 0x16;
    public static final int QNV_CTRL_DOWNLOAD			= 0x17;
    public static final int QNV_CTRL_POLARITY			= 0x18;
    public static final int QNV_CTRL_ADBUSY				= 0x19;
    public static final int QNV_CTRL_RECVCALLIN			= 0x1A;
    public static final int QNV_CTRL_READFRAMENUM		= 0x1B;
    public static final int QNV_CTRL_DTMFCALLID			= 0x1C;


    public static final int QNV_CTRL_PHONE				= 0x1E;
    public static final int QNV_CTRL_MICIN				= 0x1F;
    public static final int QNV_CTRL_RINGTIMES			= 0x20;
    public static final int QNV_CTRL_RINGSTATE			= 0x21;
	/**
	 * The QNV_PLAY_FILE_ codes run from 0x01 to 0x09, leave 0x0A unnamed, and continue from 0x0B
	 * to 0x1A (26). QNV_PLAY_FILE_STOPALL, at 0x18, is not the highest code in this group.
	 */
	public static final int QNV_PLAY_FILE_START			= 0x01;
	public static final int QNV_PLAY_FILE_SETCALLBACK	= 0x02;
	public static final int QNV_PLAY_FILE_SETVOLUME		= 0x03;
	public static final int QNV_PLAY_FILE_GETVOLUME		= 0x04;
	public static final int QNV_PLAY_FILE_PAUSE			= 0x05;
	public static final int QNV_PLAY_FILE_RESUME		= 0x06;
	public static final int QNV_PLAY_FILE_ISPAUSE		= 0x07;
	public static final int QNV_PLAY_FILE_SETREPEAT		= 0x08;
	public static final int QNV_PLAY_FILE_ISREPEAT		= 0x09;
	public static final int QNV_PLAY_FILE_SEEKTO		= 0x0B;
	public static final int QNV_PLAY_FILE_SETREPEATTIMEOUT	= 0x0C;
	public static final int QNV_PLAY_FILE_GETREPEATTIMEOUT	= 0x0D;
	public static final int QNV_PLAY_FILE_SETPLAYTIMEOUT	= 0x0E;
	public static final int QNV_PLAY_FILE_GETPLAYTIMEOUT	= 0x0F;
	public static final int QNV_PLAY_FILE_TOTALLEN			= 0x10;
	public static final int QNV_PLAY_FILE_CURSEEK			= 0x11;
	public static final int QNV_PLAY_FILE_ELAPSE			= 0x12;
	public static final int QNV_PLAY_FILE_ISPLAY			= 0x13;
	public static final int QNV_PLAY_FILE_ENABLEAGC			= 0x14;
	public static final int QNV_PLAY_FILE_ISENABLEAGC		= 0x15;
	public static final int QNV_PLAY_FILE_STOP		        = 0x16;
	public static final int QNV_PLAY_FILE_GETCOUNT		    = 0x17;
	public static final int QNV_PLAY_FILE_STOPALL			= 0x18;
    public static final int QNV_PLAY_FILE_REMOTEBUFFERLEN   = 0x19;
    public static final int QNV_PLAY_FILE_REMOTEBUFFERSEEK  = 0x1A;

	/**
	 * The QNV_PLAY_BUF_ codes are consecutive from 0x01 to 0x15 (21) with no gaps. They reuse the
	 * same numbers as QNV_PLAY_FILE_ for different operations; QNV_PLAY_BUF_WRITEDATA and
	 * QNV_PLAY_FILE_GETVOLUME are both 4.
	 */
	public static final int QNV_PLAY_BUF_START         	= 0x01;
	public static final int QNV_PLAY_BUF_SETCALLBACK   	= 0x02;
	public static final int QNV_PLAY_BUF_SETWAVEFORMAT 	= 0x03;
	public static final int QNV_PLAY_BUF_WRITEDATA     	= 0x04;
	public static final int QNV_PLAY_BUF_SETVOLUME     	= 0x05;
	public static final int QNV_PLAY_BUF_GETVOLUME     	= 0x06;
	public static final int QNV_PLAY_BUF_SETUSERVALUE     	= 0x07;
	public static final int QNV_PLAY_BUF_GETUSERVALUE     	= 0x08;
	public static final int QNV_PLAY_BUF_ENABLEAGC     	= 0x09;
	public static final int QNV_PLAY_BUF_ISENABLEAGC   	= 0x0A;
	public static final int QNV_PLAY_BUF_PAUSE         	= 0x0B;
	public static final int QNV_PLAY_BUF_RESUME        	= 0x0C;
	public static final int QNV_PLAY_BUF_ISPAUSE       	= 0x0D;
	public static final int QNV_PLAY_BUF_STOP          	= 0x0E;
	public static final int QNV_PLAY_BUF_FREESIZE      	= 0x0F;
	public static final int QNV_PLAY_BUF_DATASIZE      	= 0x10;
	public static final int QNV_PLAY_BUF_TOTALSAMPLES  	= 0x11;
	public static final int QNV_PLAY_BUF_SETJITTERBUFSIZE= 0x12;
	public static final int QNV_PLAY_BUF_GETJITTERBUFSIZE= 0x13;
	public static final int QNV_PLAY_BUF_GETCOUNT      	= 0x14;
	public static final int QNV_PLAY_BUF_STOPALL      	= 0x15;
	/**
	 * The QNV_PLAY_MULTIFILE_ codes are 1 to 9 and the QNV_PLAY_STRING_ codes are 1 to 10. In the
	 * string group QNV_PLAY_STRING_INITLIST takes 1, which moves START to 2 while the multi-file
	 * START is 1.
	 */
	public static final int QNV_PLAY_MULTIFILE_START        = 0x01;
	public static final int QNV_PLAY_MULTIFILE_PAUSE        = 0x02;
	public static final int QNV_PLAY_MULTIFILE_RESUME       = 0x03;
	public static final int QNV_PLAY_MULTIFILE_ISPAUSE      = 0x04;
	public static final int QNV_PLAY_MULTIFILE_SETVOLUME    = 0x05;
	public static final int QNV_PLAY_MULTIFILE_GETVOLUME    = 0x06;
	public static final int QNV_PLAY_MULTIFILE_ISSTART      = 0x07;
	public static final int QNV_PLAY_MULTIFILE_STOP         = 0x08;
	public static final int QNV_PLAY_MULTIFILE_STOPALL      = 0x09;
	public static final int QNV_PLAY_STRING_INITLIST           = 0x01;
	public static final int QNV_PLAY_STRING_START              = 0x02;
	public static final int QNV_PLAY_STRING_PAUSE              = 0x03;
	public static final int QNV_PLAY_STRING_RESUME             = 0x04;
	public static final int QNV_PLAY_STRING_ISPAUSE            = 0x05;
	public static final int QNV_PLAY_STRING_SETVOLUME          = 0x06;
	public static final int QNV_PLAY_STRING_GETVOLUME          = 0x07;
	public static final int QNV_PLAY_STRING_ISSTART            = 0x08;
	public static final int QNV_PLAY_STRING_STOP               = 0x09;
	public static final int QNV_PLAY_STRING_STOPALL            = 0x0A;
    /**
     * The QNV_RECORD_FILE_ codes are consecutive from 1 to 11. The root-directory pair that
     * follows is numbered 0x14 and 0x15 (20 and 21), apart from the rest.
     */
    public static final int QNV_RECORD_FILE_START                      = 0x01; //开始录音
	public static final int QNV_RECORD_FILE_PAUSE                      = 0x02;  //暂停录音
	public static final int QNV_RECORD_FILE_RESUME                    = 0x03;  //恢复录音
	public static final int QNV_RECORD_FILE_ISPAUSE                   = 0x04;  //是否暂停录音
	public static final int QNV_RECORD_FILE_ELAPSE                      = 0x05;  //录音时长
	public static final int QNV_RECORD_FILE_SETVOLUME               = 0x06;  //设置录音音量
	public static final int QNV_RECORD_FILE_GETVOLUME               = 0x07;  //获取录音音量
	public static final int QNV_RECORD_FILE_PATH                         = 0x08;  //获取录音文件路径
	public static final int QNV_RECORD_FILE_STOP                       = 0x09;  //停止录音
	public static final int QNV_RECORD_FILE_STOPALL                    = 0x0A;  //停止所有录音
	public static final int QNV_RECORD_FILE_COUNT                    = 0x0B;  //获取正在录音的文件数量

    public static final int QNV_RECORD_FILE_SETROOT   = 0x14;
    public static final int QNV_RECORD_FILE_GETROOT   = 0x15;
    /**
     * The QNV_RECORD_BUF_ codes are consecutive from 1 to 0x11 (17), starting with a three-code
     * window-handle set and a three-code callback set. The message-id pair is at 0x64 and 0x65
     * (100 and 101), the same numbers as QNV_EVENT_GETEVENTMSGID and QNV_EVENT_SETEVENTMSGID and
     * as QNV_GENERAL_READPARAM and QNV_GENERAL_WRITEPARAM.
     */
    public static final int QNV_RECORD_BUF_HWND_START                 	= 0x01;
	public static final int QNV_RECORD_BUF_HWND_STOP                 	= 0x02;
	public static final int QNV_RECORD_BUF_HWND_STOPALL               	= 0x03;
	public static final int QNV_RECORD_BUF_CALLBACK_START             	= 0x04;
	public static final int QNV_RECORD_BUF_CALLBACK_STOP              	= 0x05;
	public static final int QNV_RECORD_BUF_CALLBACK_STOPALL           	= 0x06;
	public static final int QNV_RECORD_BUF_SETCBSAMPLES               	= 0x07;
	public static final int QNV_RECORD_BUF_GETCBSAMPLES               	= 0x08;
	public static final int QNV_RECORD_BUF_ENABLEECHO                  	= 0x09;
	public static final int QNV_RECORD_BUF_ISENABLEECHO                	= 0x0A;
	public static final int QNV_RECORD_BUF_PAUSE                      	= 0x0B;
	public static final int QNV_RECORD_BUF_ISPAUSE                     	= 0x0C;
	public static final int QNV_RECORD_BUF_RESUME                     	= 0x0D;
	public static final int QNV_RECORD_BUF_SETVOLUME                  	= 0x0E;
	public static final int QNV_RECORD_BUF_GETVOLUME                  	= 0x0F;
	public static final int QNV_RECORD_BUF_SETWAVEFORMAT              	= 0x10;
	public static final int QNV_RECORD_BUF_GETWAVEFORMAT              	= 0x11;
	public static final int QNV_RECORD_BUF_GETCBMSGID					= 0x64;
	public static final int QNV_RECORD_BUF_SETCBMSGID					= 0x65;
	/**
	 * The QNV_CONFERENCE_ codes are consecutive from 0x01 to 0x16 (22). The recording sub-block
	 * starts at 0x1E (30) and runs to 0x25 (37).
	 */
	public static final int QNV_CONFERENCE_CREATE                       = 0x01;
	public static final int QNV_CONFERENCE_ADDTOCONF                = 0x02;
	public static final int QNV_CONFERENCE_GETCONFID                	= 0x03;
	public static final int QNV_CONFERENCE_SETSPKVOLUME                 = 0x04;
	public static final int QNV_CONFERENCE_GETSPKVOLUME                 = 0x05;
	public static final int QNV_CONFERENCE_SETMICVOLUME                = 0x06;
	public static final int QNV_CONFERENCE_GETMICVOLUME               = 0x07;
	public static final int QNV_CONFERENCE_PAUSE                         	= 0x08;
	public static final int QNV_CONFERENCE_RESUME                        = 0x09;
	public static final int QNV_CONFERENCE_ISPAUSE                       	= 0x0A;
	public static final int QNV_CONFERENCE_ENABLESPK                  	= 0x0B;
	public static final int QNV_CONFERENCE_ISENABLESPK                 = 0x0C;
	public static final int QNV_CONFERENCE_ENABLEMIC                    = 0x0D;
	public static final int QNV_CONFERENCE_ISENABLEMIC                	= 0x0E;
	public static final int QNV_CONFERENCE_ENABLEAGC                    = 0x0F;
	public static final int QNV_CONFERENCE_ISENABLEAGC                = 0x10;
	public static final int QNV_CONFERENCE_DELETECHANNEL              = 0x11;
	public static final int QNV_CONFERENCE_DELETECONF                = 0x12;
	public static final int QNV_CONFERENCE_DELETEALLCONF              = 0x13;
	public static final int QNV_CONFERENCE_GETCONFCOUNT               = 0x14;
	public static final int QNV_CONFERENCE_SETJITTERBUFSIZE        = 0x15;
	public static final int QNV_CONFERENCE_GETJITTERBUFSIZE        = 0x16;
    public static final int QNV_CONFERENCE_RECORD_START                 = 0x1e;
	public static final int QNV_CONFERENCE_RECORD_PAUSE                 = 0x1f;
	public static final int QNV_CONFERENCE_RECORD_RESUME                = 0x20;
	public static final int QNV_CONFERENCE_RECORD_ISPAUSE               = 0x21;
	public static final int QNV_CONFERENCE_RECORD_FILEPATH              = 0x22;
	public static final int QNV_CONFERENCE_RECORD_ISSTART               = 0x23;
	public static final int QNV_CONFERENCE_RECORD_STOP                  = 0x24;
	public static final int QNV_CONFERENCE_RECORD_STOPALL               = 0x25;
	/**
	 * The QNV_BROADCAST_SEND_ codes are 1 to 9, and the receive codes continue at 0x1E to 0x21 (30
	 * to 33), apart from the send set.
	 */
	public static final int QNV_BROADCAST_SEND_START                        = 0x01;
	public static final int QNV_BROADCAST_SEND_STOP                         = 0x02;
	public static final int QNV_BROADCAST_SEND_ADDADDR                      = 0x03;
	public static final int QNV_BROADCAST_SEND_DELETEADDR                   = 0x04;
	public static final int QNV_BROADCAST_SEND_PAUSE                        = 0x05;
	public static final int QNV_BROADCAST_SEND_RESUME                       = 0x06;
	public static final int QNV_BROADCAST_SEND_ISPAUSE                      = 0x07;
	public static final int QNV_BROADCAST_SEND_SETVOLUME                    = 0x08;
	public static final int QNV_BROADCAST_SEND_GETVOLUME                    = 0x09;
	public static final int QNV_BROADCAST_RECV_START                        = 0x1e;
	public static final int QNV_BROADCAST_RECV_STOP                         = 0x1f;
	public static final int QNV_BROADCAST_RECV_SETVOLUME                    = 0x20;
	public static final int QNV_BROADCAST_RECV_GETVOLUME                    = 0x21;
	/**
	 * The QNV_SPEECH_ codes are consecutive from 1 to 7. QNV_SPEECH_STARTSPEECHFILE, at 7, comes
	 * after the result codes rather than next to QNV_SPEECH_STARTSPEECH.
	 */
	public static final int QNV_SPEECH_CONTENTLIST          = 0x01;
	public static final int QNV_SPEECH_STARTSPEECH          = 0x02;
	public static final int QNV_SPEECH_ISSPEECH             = 0x03;
	public static final int QNV_SPEECH_STOPSPEECH           = 0x04;
	public static final int QNV_SPEECH_GETRESULT            = 0x05;
	public static final int QNV_SPEECH_GETRESULTEX          = 0x06;
	public static final int QNV_SPEECH_STARTSPEECHFILE      = 0x07;
	/**
	 * The QNV_FAX_ codes are consecutive from 1 to 0x0E (14) with no gaps.
	 */
	public static final int QNV_FAX_LOAD            = 0x01;
	public static final int QNV_FAX_UNLOAD          = 0x02;
	public static final int QNV_FAX_STARTSEND       = 0x03;
	public static final int QNV_FAX_STOPSEND        = 0x04;
	public static final int QNV_FAX_STARTRECV       = 0x05;
	public static final int QNV_FAX_STOPRECV        = 0x06;
	public static final int QNV_FAX_STOP            = 0x07;
	public static final int QNV_FAX_PAUSE           = 0x08;
	public static final int QNV_FAX_RESUME          = 0x09;
	public static final int QNV_FAX_ISPAUSE         = 0x0A;
	public static final int QNV_FAX_TYPE            = 0x0B;
	public static final int QNV_FAX_TRANSMITSIZE    = 0x0C;
	public static final int QNV_FAX_IMAGESIZE       = 0x0D;
	public static final int QNV_FAX_SAVESENDFILE    = 0x0E;
    /**
     * The QNV_EVENT_ codes form four blocks: read codes from 1 to 8, removal at 0x14 and 0x15 (20
     * and 21), registration from 0x1E to 0x22 (30 to 34), and the message-id pair at 0x64 and 0x65
     * (100 and 101).
     */
    public static final int QNV_EVENT_POP                 		= 0x01;
	public static final int QNV_EVENT_POPEX               	= 0x02;
	public static final int QNV_EVENT_TYPE			= 0x03;
	public static final int QNV_EVENT_HANDLE		= 0x04;
	public static final int QNV_EVENT_RESULT		= 0x05;
	public static final int QNV_EVENT_PARAM			= 0x06;
	public static final int QNV_EVENT_DATA			= 0x07;
	public static final int QNV_EVENT_DATAEX		= 0x08;

	public static final int QNV_EVENT_REMOVE	          	= 0x14;
	public static final int QNV_EVENT_REMOVEALL          	= 0x15;

	public static final int QNV_EVENT_REGWND              	= 0x1E;
	public static final int QNV_EVENT_UNREGWND            	= 0x1F;
	public static final int QNV_EVENT_REGCBFUNC           	= 0x20;
	public static final int QNV_EVENT_REGCBFUNCEX			= 0x21;
	public static final int QNV_EVENT_UNREGCBFUNC         	= 0x22;


	public static final int QNV_EVENT_GETEVENTMSGID			= 0x64;
	public static final int QNV_EVENT_SETEVENTMSGID			= 0x65;
	/**
	 * The QNV_GENERAL_ codes are grouped in steps of ten: dialling 1 to 5, ringing 10 to 12, flash
	 * 20 to 22, refuse 30 to 32, caller id and dial codes 50 to 55, share 60 to 62, call-in and
	 * line state 70 to 73, checks 80 to 88, user values 90 to 93, then 99, 100 and 101.
	 */
	public static final int QNV_GENERAL_STARTDIAL               = 0x01;
	public static final int QNV_GENERAL_SENDNUMBER          = 0x02;
	public static final int QNV_GENERAL_REDIAL             = 0x03;
	public static final int QNV_GENERAL_STOPDIAL                     = 0x04;
	public static final int QNV_GENERAL_ISDIALING                = 0x05;

	public static final int QNV_GENERAL_STARTRING                  = 0x0A;
	public static final int QNV_GENERAL_STOPRING                   = 0x0B;
	public static final int QNV_GENERAL_ISRINGING                  = 0x0C;

	public static final int QNV_GENERAL_STARTFLASH               = 0x14;
	public static final int QNV_GENERAL_STOPFLASH                  = 0x15;
	public static final int QNV_GENERAL_ISFLASHING               = 0x16;

	public static final int QNV_GENERAL_STARTREFUSE             = 0x1E;
	public static final int QNV_GENERAL_STOPREFUSE              = 0x1F;
	public static final int QNV_GENERAL_ISREFUSEING            = 0x20;

	public static final int QNV_GENERAL_GETCALLIDTYPE          = 0x32;
	public static final int QNV_GENERAL_GETCALLID                 = 0x33;
	public static final int QNV_GENERAL_GETTELDIALCODE          = 0x34;
	public static final int QNV_GENERAL_GETTELDIALCODEEX     = 0x35;
	public static final int QNV_GENERAL_RESETTELDIALBUF         = 0x36;
	public static final int QNV_GENERAL_GETTELDIALLEN          = 0x37;


	public static final int QNV_GENERAL_STARTSHARE               = 0x3C;
	public static final int QNV_GENERAL_STOPSHARE                  = 0x3D;
	public static final int QNV_GENERAL_ISSHARE                       = 0x3E;

	public static final int QNV_GENERAL_ENABLECALLIN               = 0x46;
	public static final int QNV_GENERAL_ISENABLECALLIN            	= 0x47;
	public static final int QNV_GENERAL_ISLINEHOOK              = 0x48;
	public static final int QNV_GENERAL_ISLINEFREE                = 0x49;

	/**
	 * The QNV_GENERAL_ checks run without gaps from 0x50 (80) to 0x58 (88).
	 * QNV_GENERAL_RESETRINGBACKEX is the last of them, not a neighbour of
	 * QNV_GENERAL_RESETRINGBACK.
	 */
	public static final int QNV_GENERAL_RESETRINGBACK       = 0x50;
	public static final int QNV_GENERAL_CHECKCHANNELID         = 0x51;
	public static final int QNV_GENERAL_CHECKDIALTONE          = 0x52;
	public static final int QNV_GENERAL_CHECKSILENCE              = 0x53;
	public static final int QNV_GENERAL_CHECKVOICE                = 0x54;
	public static final int QNV_GENERAL_CHECKLINESTATE           = 0x55;
	public static final int QNV_GENERAL_GETMAXPOWER              = 0x56;
	public static final int QNV_GENERAL_GETCHANNELIDOFSERIAL  = 0x57;
	public static final int QNV_GENERAL_RESETRINGBACKEX         = 0x58;


	public static final int QNV_GENERAL_SETUSERVALUE        = 0x5A;
	public static final int QNV_GENERAL_SETUSERSTRING               = 0x5B;
	public static final int QNV_GENERAL_GETUSERVALUE               = 0x5C;
	public static final int QNV_GENERAL_GETUSERSTRING         		= 0x5D;
	public static final int QNV_GENERAL_USEREVENT               = 0x63;
	public static final int QNV_GENERAL_READPARAM                  = 0x64;
	public static final int QNV_GENERAL_WRITEPARAM               = 0x65;
    /**
     * The QNV_CALLLOG_ field codes are consecutive from 1 to 9. The two reset codes are 0x14 and
     * 0x15 (20 and 21).
     */
    public static final int QNV_CALLLOG_BEGINTIME             = 0x01;
	public static final int QNV_CALLLOG_RINGBACKTIME         = 0x02;
	public static final int QNV_CALLLOG_CONNECTEDTIME        = 0x03;
	public static final int QNV_CALLLOG_ENDTIME                = 0x04;
	public static final int QNV_CALLLOG_CALLTYPE                = 0x05;
	public static final int QNV_CALLLOG_CALLRESULT                = 0x06;
	public static final int QNV_CALLLOG_CALLID                = 0x07;
	public static final int QNV_CALLLOG_CALLRECFILE          = 0x08;
	public static final int QNV_CALLLOG_DELRECFILE            = 0x09;
	public static final int QNV_CALLLOG_RESET                  = 0x14;
	public static final int QNV_CALLLOG_AUTORESET             = 0x15;
	/**
	 * The QNV_TOOL_ codes run from 1 to 0x12 (18), leave 0x13 unnamed, and finish at 0x14 to 0x16
	 * (20 to 22).
	 */
	public static final int QNV_TOOL_PSTNEND                = 0x01;
	public static final int QNV_TOOL_CODETYPE                  = 0x02;
	public static final int QNV_TOOL_LOCATION                   = 0x03;
	public static final int QNV_TOOL_DISKFREESPACE            = 0x04;
	public static final int QNV_TOOL_DISKTOTALSPACE          = 0x05;
	public static final int QNV_TOOL_DISKLIST                   = 0x06;
	public static final int QNV_TOOL_RESERVID1                  = 0x07;
	public static final int QNV_TOOL_RESERVID2                  = 0x08;
	public static final int QNV_TOOL_CONVERTFMT              = 0x09;
	public static final int QNV_TOOL_SELECTDIRECTORY        = 0x0A;
	public static final int QNV_TOOL_SELECTFILE                = 0x0B;
	public static final int QNV_TOOL_CONVERTTOTIFF          = 0x0C;
	public static final int QNV_TOOL_APMQUERYSUSPEND      = 0x0D;
	public static final int QNV_TOOL_SLEEP                    = 0x0E;
	public static final int QNV_TOOL_SETUSERVALUE         =0x0F;
	public static final int QNV_TOOL_GETUSERVALUE         =0x10;
	public static final int QNV_TOOL_SETUSERVALUEI        =0x11;
	public static final int QNV_TOOL_GETUSERVALUEI        =0x12;
	public static final int QNV_TOOL_ISFILEEXIST                = 0x14;
	public static final int QNV_TOOL_FSKENCODE                  = 0x15;
	public static final int QNV_TOOL_WRITELOG                   = 0x16;
	/**
	 * The five storage areas share one six-step layout offset by 10: the public area starts at 1,
	 * global info at 11, private info at 21, OEM info at 31 and device info at 41.
	 * QNV_STORAGE_DEVINFO_WRITE is 0x2B = 43 = 41 + 2, just as QNV_STORAGE_PUBLIC_WRITE is 3 = 1 +
	 * 2.
	 */
	public static final int QNV_STORAGE_PUBLIC_READ				= 0x01;
	public static final int QNV_STORAGE_PUBLIC_READSTR			= 0x02;
	public static final int QNV_STORAGE_PUBLIC_WRITE			= 0x03;
	public static final int QNV_STORAGE_PUBLIC_SETREADPWD		= 0x04;
	public static final int QNV_STORAGE_PUBLIC_SETWRITEPWD		= 0x05;
	public static final int QNV_STORAGE_PUBLIC_GETSPACESIZE		= 0x06;

	public static final int QNV_STORAGE_GLOBALINFO_READ				= 0x0B;
	public static final int QNV_STORAGE_GLOBALINFO_READSTR			= 0x0C;
	public static final int QNV_STORAGE_GLOBALINFO_WRITE			= 0x0D;
	public static final int QNV_STORAGE_GLOBALINFO_SETREADPWD		= 0x0E;
	public static final int QNV_STORAGE_GLOBALINFO_SETWRITEPWD		= 0x0F;
	public static final int QNV_STORAGE_GLOBALINFO_GETSPACESIZE		= 0x10;


	public static final int QNV_STORAGE_PRIVATEINFO_READ			= 0x15;
	public static final int QNV_STORAGE_PRIVATEINFO_READSTR			= 0x16;
	public static final int QNV_STORAGE_PRIVATEINFO_WRITE			= 0x17;
	public static final int QNV_STORAGE_PRIVATEINFO_SETREADPWD		= 0x18;
	public static final int QNV_STORAGE_PRIVATEINFO_SETWRITEPWD		= 0x19;
	public static final int QNV_STORAGE_PRIVATEINFO_GETSPACESIZE	= 0x1A;

	public static final int QNV_STORAGE_OEMINFO_READ			= 0x1F;
	public static final int QNV_STORAGE_OEMINFO_READSTR			= 0x20;
	public static final int QNV_STORAGE_OEMINFO_WRITE			= 0x21;
	public static final int QNV_STORAGE_OEMINFO_SETREADPWD		= 0x22;
	public static final int QNV_STORAGE_OEMINFO_SETWRITEPWD		= 0x23;
	public static final int QNV_STORAGE_OEMINFO_GETSPACESIZE	= 0x24;

	public static final int QNV_STORAGE_DEVINFO_READ			= 0x29;
	public static final int QNV_STORAGE_DEVINFO_READSTR			= 0x2A;
	public static final int QNV_STORAGE_DEVINFO_WRITE			= 0x2B;
	public static final int QNV_STORAGE_DEVINFO_SETREADPWD		= 0x2C;
	public static final int QNV_STORAGE_DEVINFO_SETWRITEPWD		= 0x2D;
	public static final int QNV_STORAGE_DEVINFO_GETSPACESIZE	= 0x2E;

	/**
	 * The QNV_REMOTE_ upload codes are 1 to 9, the download codes 0x14 to 0x19 (20 to 25), and
	 * QNV_REMOTE_SETCOOKIE stands alone at 0x28 (40).
	 */
	public static final int QNV_REMOTE_UPLOAD_START                                 	= 0x01;
	public static final int QNV_REMOTE_UPLOAD_DATA                                 	= 0x02;
	public static final int QNV_REMOTE_UPLOAD_STOP                                 	= 0x03;
	public static final int QNV_REMOTE_UPLOAD_LOG                               = 0x04;
	public static final int QNV_REMOTE_UPLOAD_TOTALSIZE                  = 0x05;
	public static final int QNV_REMOTE_UPLOAD_TRANSIZE                   = 0x06;
	public static final int QNV_REMOTE_UPLOAD_CLEARLOG             	 = 0x07;
	public static final int QNV_REMOTE_UPLOAD_COUNT                               	= 0x08;
	public static final int QNV_REMOTE_UPLOAD_STOPALL                               = 0x09;
	public static final int QNV_REMOTE_DOWNLOAD_START                                =  0x14;
	public static final int QNV_REMOTE_DOWNLOAD_STOP                                = 0x15;
	public static final int QNV_REMOTE_DOWNLOAD_TOTALSIZE                  = 0x16;
	public static final int QNV_REMOTE_DOWNLOAD_TRANSIZE                   = 0x17;
	public static final int QNV_REMOTE_DOWNLOAD_COUNT                         	= 0x18;
	public static final int QNV_REMOTE_DOWNLOAD_STOPALL                         	= 0x19;
	public static final int QNV_REMOTE_SETCOOKIE                                   		= 0x28;
	/**
	 * The five QNV_CCCTRL_ groups each restart at 1. QNV_CCCTRL_SETLICENSE, QNV_CCCTRL_CALL_START,
	 * QNV_CCCTRL_MSG_SENDMSG, QNV_CCCTRL_CONTACT_ADD and QNV_CCCTRL_CCINFO_OWNERCC all equal 1.
	 * The name prefix, not the number, decides which operation a value belongs to.
	 */
	public static final int QNV_CCCTRL_SETLICENSE                		= 0x01;
	public static final int QNV_CCCTRL_SETSERVER            	     	= 0x02;
	public static final int QNV_CCCTRL_LOGIN                       		= 0x03;
	public static final int QNV_CCCTRL_LOGOUT                       		= 0x04;
	public static final int QNV_CCCTRL_ISLOGON                          = 0x05;
	public static final int QNV_CCCTRL_REGCC                                  	= 0x06;
	public static final int QNV_CCCTRL_STARTFINDSERVER             = 0x07;
	public static final int QNV_CCCTRL_STOPFINDSERVER                    = 0x08;
	public static final int QNV_CCCTRL_MODIFYPWD                              	= 0x09;
	public static final int QNV_CCCTRL_SETFINDSVRTIMEOUT        = 0x0A;
	public static final int QNV_CCCTRL_GETFINDSVRTIMEOUT            = 0x0B;
	/**
	 * The call codes are consecutive from 1 to 0x0D (13). QNV_CCCTRL_CALL_CONFHANDLE stands apart
	 * at 0x14 (20).
	 */
	public static final int QNV_CCCTRL_CALL_START              		= 0x01;
	public static final int QNV_CCCTRL_CALL_VOIP          	      	= 0x02;
	public static final int QNV_CCCTRL_CALL_STOP              		= 0x03;
	public static final int QNV_CCCTRL_CALL_ACCEPT              = 0x04;
	public static final int QNV_CCCTRL_CALL_BUSY                = 0x05;
	public static final int QNV_CCCTRL_CALL_REFUSE                = 0x06;
	public static final int QNV_CCCTRL_CALL_STARTPLAYFILE       = 0x07;
	public static final int QNV_CCCTRL_CALL_STOPPLAYFILE        = 0x08;
	public static final int QNV_CCCTRL_CALL_STARTRECFILE        = 0x09;
	public static final int QNV_CCCTRL_CALL_STOPRECFILE         = 0x0A;
	public static final int QNV_CCCTRL_CALL_HOLD                = 0x0B;
	public static final int QNV_CCCTRL_CALL_UNHOLD              = 0x0C;
	public static final int QNV_CCCTRL_CALL_SWITCH              = 0x0D;
	public static final int QNV_CCCTRL_CALL_CONFHANDLE          = 0x14;
	public static final int QNV_CCCTRL_MSG_SENDMSG        = 0x01;
	public static final int QNV_CCCTRL_MSG_SENDCMD     	= 0x02;
	public static final int QNV_CCCTRL_MSG_REPLYWEBIM        = 0x03;
	public static final int QNV_CCCTRL_MSG_REPLYWEBCHECK     = 0x04;
	public static final int QNV_CCCTRL_MSG_QUERYIPINFO     = 0x05;
	/**
	 * The contact codes run from 1 to 5, and the CCINFO selectors that follow run from 1 to 4,
	 * again reusing the same small numbers.
	 */
	public static final int QNV_CCCTRL_CONTACT_ADD        	= 0x01;
	public static final int QNV_CCCTRL_CONTACT_DELETE     	= 0x02;
	public static final int QNV_CCCTRL_CONTACT_ACCEPT        = 0x03;
	public static final int QNV_CCCTRL_CONTACT_REFUSE        = 0x04;
	public static final int QNV_CCCTRL_CONTACT_GET     	 = 0x05;
	public static final int QNV_CCCTRL_CCINFO_OWNERCC        	  = 0x01;
	public static final int QNV_CCCTRL_CCINFO_NICK     		  = 0x02;
	public static final int QNV_CCCTRL_CCINFO_PWD        	  = 0x03;
	public static final int QNV_CCCTRL_CCINFO_CRYPTPWD        = 0x04;
	/**
	 * The QNV_SOCKET_CLIENT_ codes and the QNV_SOCKET_UDP_ codes each run from 1 to 7. As an
	 * example, 6 means QNV_SOCKET_CLIENT_SENDDATA in one group and QNV_SOCKET_UDP_STARTFINDSVR in
	 * the other.
	 */
	public static final int QNV_SOCKET_CLIENT_CONNECT                   = 0x01;
	public static final int QNV_SOCKET_CLIENT_DISCONNECT             = 0x02;
	public static final int QNV_SOCKET_CLIENT_STARTRECONNECT   = 0x03;
	public static final int QNV_SOCKET_CLIENT_STOPRECONNECT    = 0x04;
	public static final int QNV_SOCKET_CLIENT_ISCONNECTED              = 0x05;
	public static final int QNV_SOCKET_CLIENT_SENDDATA                 = 0x06;
	public static final int QNV_SOCKET_CLIENT_APPENDDATA         = 0x07;
	public static final int QNV_SOCKET_UDP_OPEN              = 0x01;
	public static final int QNV_SOCKET_UDP_CLOSE             = 0x02;
	public static final int QNV_SOCKET_UDP_ISOPEN            = 0x03;
	public static final int QNV_SOCKET_UDP_SENDDATA          = 0x04;
	public static final int QNV_SOCKET_UDP_SETSVRNAME        = 0x05;
	public static final int QNV_SOCKET_UDP_STARTFINDSVR      = 0x06;
	public static final int QNV_SOCKET_UDP_STOPFINDSVR       = 0x07;
	/**
	 * The QNV_AUDRV_ codes are consecutive from 1 to 9. The set-ID pair (4 and 5), the switch-ID
	 * pair (6 and 7) and the count pair (8 and 9) each list wave-out before wave-in.
	 */
	public static final int QNV_AUDRV_INSTALL        		= 0x01;
	public static final int QNV_AUDRV_UNINSTALL      		= 0x02;
	public static final int QNV_AUDRV_ISINSTALL      		= 0x03;
	public static final int QNV_AUDRV_SETWAVEOUTID   		= 0x04;
	public static final int QNV_AUDRV_SETWAVEINID    		= 0x05;
	public static final int QNV_AUDRV_SWITCHWAVEOUTID       = 0x06;
	public static final int QNV_AUDRV_SWITCHWAVEINID        = 0x07;
	public static final int QNV_AUDRV_WAVEOUTCOUNT   		= 0x08;
	public static final int QNV_AUDRV_WAVEINCOUNT    		= 0x09;
}
