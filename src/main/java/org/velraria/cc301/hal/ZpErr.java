/*
 * Holds the integer result codes of the device driver as compile-time constants in two families.
 * The BCERR and ERROR codes are all negative, from -9 to -52 plus -198 to -200. The TMMERR codes
 * are 0, -1 or positive. The two families share no value, so a returned code can be placed in its
 * family by its number alone. Interface fields are implicitly public static final, and the
 * compiler copies each value into the classes that use it, so a changed number only takes effect
 * once those classes are recompiled.
 */
package org.velraria.cc301.hal;

import org.brisarex.IProGuardIngore;

/**
 * The interface declares no methods, so implementing it only brings the code names into scope
 * without qualification.
 */
public interface ZpErr extends IProGuardIngore  {

	/**
	 * BCERR_BASE equals BCERR_INVALIDHANDLE, so both name -9, and a switch cannot have case labels
	 * for both because duplicate case constants do not compile.
	 */
	public final static int BCERR_BASE   					= -9;

		
	/**
	 * From here the codes count down by one to -52 with no gap, so a code c in that range lies at
	 * offset -9 - c from the base; for example, -20 is offset 11.
	 */
	public final static int BCERR_INVALIDHANDLE       	= -9;
	public final static int BCERR_NOPLAYHANDLE        	= -10;
	public final static int BCERR_OPENFILEFAILED      	= -11;
	public final static int BCERR_READFILEFAILED      	= -12;
	public final static int BCERR_WAVHEADERFAILED     	= -13;
	public final static int BCERR_NOTSUPPORTFORMAT    	= -14;
	public final static int BCERR_NORECHANDLE         	= -15;
	public final static int BCERR_CREATEFILEFAILED    	= -16;
	public final static int BCERR_NOBUFSIZE           	= -17;
	public final static int BCERR_PARAMERR            	= -18;
	public final static int BCERR_INVALIDTYPE         	= -19;
	public final static int BCERR_INVALIDCHANNEL      	= -20;

	public final static int BCERR_ISMULTIPLAYING      	= -21;
	public final static int BCERR_ISCONFRECING        	= -22;
	public final static int BCERR_INVALIDCONFID       	= -23;
	public final static int BCERR_NOTCREATECONF       	= -24;
	public final static int BCERR_NOTCREATEMULTIPLAY  	= -25;
	public final static int BCERR_NOTCREATESTRINGPLAY 	= -26;
	public final static int BCERR_ISFLASHING          	= -27;
	public final static int BCERR_FLASHNOTLINE        	= -28;
	public final static int BCERR_NOTLOADFAXMODULE    	= -29;
	public final static int BCERR_FAXMODULERUNING     	= -30;
	public final static int BCERR_VALIDLICENSE        	= -31;
	public final static int BCERR_ISFAXING            	= -32;
	
	public final static int BCERR_CCMSGOVER           	= -33;
	public final static int BCERR_CCCMDOVER          	 	= -34;
	public final static int BCERR_INVALIDSVR          	= -35;
	public final static int BCERR_INVALIDFUNC         	= -36;
	public final static int BCERR_INVALIDCMD      	    = -37;
	public final static int BCERR_UNSUPPORTFUNC       	= -38;
	public final static int BCERR_DEVNOTOPEN          	= -39;
	
	public final static int BCERR_INVALIDDEVID        	= -40;
	public final static int BCERR_INVALIDPWD          	= -41;
	public final static int BCERR_READSTOREAGEERR     	= -42;
	public final static int BCERR_INVALIDPWDLEN    	= -43;
	public final static int BCERR_NOTFORMAT       	    = -44;
	public final static int BCERR_FORMATFAILED    	    = -45;
	public final static int BCERR_NOTENOUGHSPACE  	    = -46;
	public final static int BCERR_WRITESTOREAGEERR		= -47;
	public final static int BCERR_NOTSUPPORTCHECK 		= -48;
	public final static int BCERR_INVALIDPATH			= -49;
	
	public final static int BCERR_AUDRVINSTALLED		= -50;
	public final static int BCERR_AUDRVUSEING			= -51;
	public final static int BCERR_AUDRVCOPYFAILED		= -52;
	
	/**
	 * These three sit far below -52 and leave -53 to -197 unassigned, so a range test for the
	 * block above should stop at -52, not at -200.
	 */
	public final static int ERROR_INVALIDDLL			= -198;
	public final static int ERROR_NOTINIT				= -199; 
	public final static int BCERR_UNKNOW        		= -200;

	
	/**
	 * TMMERR_BASE and TMMERR_SUCCESS are both 0, so the same switch rule as for BCERR_BASE applies
	 * here.
	 */
	public final static int TMMERR_BASE   				= 0;
	
	public final static int TMMERR_SUCCESS				= 0;
	/**
	 * TMMERR_FAILED is the only negative TMMERR code, and at -1 it stays above -9, so it is never
	 * mistaken for a BCERR code.
	 */
	public final static int TMMERR_FAILED				= -1;
	
	/**
	 * From here the TMMERR numbers are positive but not contiguous. They jump from 9 to 14, skip
	 * 22, 24 and 33, and then form separate blocks at 101 to 108 and 200 to 205. A membership
	 * check must therefore compare against the names rather than a numeric range.
	 */
	public final static int TMMERR_ERROR              	=  1;
	public final static int TMMERR_SERVERDEAD         	=  2;
	public final static int TMMERR_INVALIDUIN         	=  3;
	public final static int TMMERR_INVALIDUSER        	=  4;
	public final static int TMMERR_INVALIDPASS        	=  5;
	public final static int TMMERR_DUPLOGON           	=  6;
	public final static int TMMERR_INVALIDCONTACT     	=  7;
	public final static int TMMERR_USEROFFLINE        	=  8;
	public final static int TMMERR_INVALIDTYPE        	=  9;
	public final static int TMMERR_EXPIRED            	= 14;
	public final static int TMMERR_INVALIDDLL         	= 15;
	public final static int TMMERR_OVERRUN            	= 16;
	public final static int TMMERR_NODEVICE           	= 17;
	public final static int TMMERR_DEVICEBUSY         	= 18;
	public final static int TMMERR_NOTLOGON           	= 19;
	public final static int TMMERR_ADDSELF            	= 20;
	public final static int TMMERR_ADDDUP             	= 21;
	public final static int TMMERR_SESSIONBUSY        	= 23;
	public final static int TMMERR_NOINITIALIZE       	= 25;
	public final static int TMMERR_NOANSWER           	= 26;
	public final static int TMMERR_TIMEOUT            	= 27;
	public final static int TMMERR_LICENCE            	= 28;
	public final static int TMMERR_SENDPACKET         	= 29;
	public final static int TMMERR_EDGEOUT            	= 30;
	public final static int TMMERR_NOTSUPPORT        	= 31;
	public final static int TMMERR_NOGROUP            	= 32;

	public final static int TMMERR_LOWERVER_PEER      	= 34;
	public final static int TMMERR_LOWERVER           	= 35;
	public final static int TMMERR_HASPOINTS			= 36;
	public final static int TMMERR_NOTENOUGHPOINTS		= 37;
	public final static int TMMERR_NOMEMBER				= 38;
	public final static int TMMERR_NOAUTH				= 39;
	public final static int TMMERR_REGTOOFAST			= 40;
	public final static int TMMERR_REGTOOMANY			= 41;
	public final static int TMMERR_POINTSFULL			= 42;
	public final static int TMMERR_GROUPOVER			= 43;
	public final static int TMMERR_SUBGROUPOVER			= 44;
	public final static int TMMERR_HASMEMBER			= 45;
	public final static int TMMERR_NOCONFERENCE			= 46;
	public final static int TMMERR_RECALL				= 47;
	public final static int TMMERR_SWITCHVOIP			= 48;
	public final static int TMMERR_RECFAILED			= 49;
	
	/**
	 * This block skips 107.
	 */
	public final static int TMMERR_CANCEL         		= 101;
	public final static int TMMERR_CLIENTCANCEL  		= 102;
	public final static int TMMERR_REFUSE         	= 103;
	public final static int TMMERR_CLIENTREFUSE  	= 104;
	public final static int TMMERR_STOP           		= 105;
	public final static int TMMERR_CLIENTSTOP    		= 106;
	public final static int TMMERR_VOIPCALLFAILED	= 108;
	
	public final static int TMMERR_VOIPCONNECTED		= 200;
	public final static int TMMERR_VOIPDISCONNECTED	= 201;
	public final static int TMMERR_VOIPACCOUNTFAILED	= 202;
	public final static int TMMERR_VOIPPWDFAILED		= 203;
	public final static int TMMERR_VOIPCONNECTFAILED	= 204;
	public final static int TMMERR_STARTPROXYTRANS	= 205;
}
