/*
 * Binds the native device driver through JNA: each abstract method is matched by name to a
 * function exported from the library, and the nested types describe the event record and the
 * callbacks the driver calls. The library is loaded once, when the interface is initialized, into
 * the shared field dll. Every caller goes through that one instance and must check it for null
 * first. Results come back as int returns and filled byte arrays, and asynchronously through
 * callbacks registered with QNV_Event or QNV_RecordBuf.
 */
package org.velraria.cc301.hal;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.PointerType;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

import org.brisarex.ArgUtils;
import org.brisarex.IProGuardIngore;

/**
 * Extending Library lets Native.loadLibrary build a proxy for these methods. A Java int maps to a
 * 32-bit C int, a short to 16 bits, and a String to a NUL-terminated char pointer.
 */
public interface ZpIA2DrvImpl extends Library,IProGuardIngore {
	
	/**
	 * The library is loaded when this interface is first initialized. Where it cannot be loaded,
	 * dll is null and the program uses the stand-in driver instead.
	 */
	ZpIA2DrvImpl dll		= loadLibrary(ArgUtils.getAppHome()+"\\bin\\qnviccub");
	
	/**
	 * LinkageError covers UnsatisfiedLinkError, which is thrown when the file is absent or cannot
	 * be linked. Returning null keeps that failure from becoming an error in the interface's
	 * static initialization.
	 */
	static ZpIA2DrvImpl loadLibrary(String name) {
		try {
			return Native.loadLibrary(name, ZpIA2DrvImpl.class);
		} catch (LinkageError e) {
			return null;
		}
	}
	
	/**
	 * The length of BriEvent.szData.
	 */
	int MAX_BRIEVENT_DATA	= 600;
	
	int QNV_OpenDevice( int nDevType,  int nChannelID,    String lpszParams );
	int QNV_CloseDevice(int nDevType, int nChannelID);
	
	/**
	 * Each call returns the driver's int unchanged, and JNA throws nothing on a negative result,
	 * so callers must test the value themselves.
	 */
	int QNV_SetDevCtrl( short nChannelID, int nCtrlType, int pValue );
	int QNV_GetDevCtrl( short nChannelID, int nCtrlType);
	int QNV_SetParam(short nChannelID, int nParamType, int pValue );
	int QNV_GetParam(short nChannelID, int nParamType);
	
	int QNV_PlayFile  ( short nChannelID,  int nPlayType,  final int nPlayHandle,  final int nPlayParam,  final String pszPlayFile);
	/**
	 * JNA copies a byte[] argument into native memory for the call and back afterwards, so the
	 * driver sees the buffer only during the call. The same copy-back is how outputData in
	 * QNV_Event and the buffers of QNV_General and QNV_Storage receive driver data.
	 */
	int QNV_PlayBuf   ( short nChannelID,  int nPlayType,  final int nPlayHandle,  final int nPlayParam,  byte[] pPlayBufs );
	int QNV_PlayMultiFile( short nChannelID,  int nPlayType,  final int nPlayHandle,  final int nPlayParam,  final String pszPlayFiles);
	int QNV_PlayString(short nChannelID,  int nPlayType,  final int nPlayHandle,  final int nPlayParam,  final String pszPlayParm);
	
	
	int QNV_RecordFile( short nChannelID,  int nRecType,  final int nRecHandle,  final int nRecParam,  final String pszRecFile);
	int QNV_RecordBuf(  short nChannelID,  int nRecType,  final int nRecHandle,  final int nRecParam, RecordBufCallback pRecCallback);
	
	
	int QNV_Conference( short nChannelID,  int nConfType,  final int nConfHandle,  final int nSubType,  final String pszConfInfo );
	
	int QNV_Broadcast( short nChannelID,  int nCmdType,  final int nBroadcastHandle,  final String pszCmdString);
	
	
	int QNV_Speech( short nChannelID,  int nTTSType,  int phTTSHandle,  String pszTTSParams);
	
	
	int QNV_Fax(short nChannelID,  int nFaxType,  int nFaxHandle,  String pszFaxString);
	
	
	/**
	 * The callback object must stay strongly referenced in Java for as long as the driver may call
	 * it. JNA releases its native stub once the object is garbage collected; the same holds for
	 * RecordBufCallback.
	 */
	int QNV_Event(short nChannelID,  int nEventType,  int nEventHandle,  EventCallback pOutputEvent, 
			byte[] outputData,  int pEventStr );
	
	
	int QNV_General(short nChannelID,  int nGeneralType,  int nGeneralHandle,  byte[] pDevStr );
	
	
	int QNV_CallLog(short nChannelID,  int nCmd,  final String pszPhone,  int nIndex);
	
	int QNV_DevInfo(short nChannelID, int nInfoType);
	
	int QNV_Storage (short nChannelID, int nType, int bWrite, byte[] pbBuffer,byte[] Store_Mode, int Size);
	
	int QNV_Tool(int nToolType, int dwSocket, final String devparam ,final String filepath ,final String dirParams ,final int lParam );
	
	
	int QNV_Remote(int nCmdType, int iBytesVoice, final String szPhoneNum, final String lpszGPRSNo,final String lpszPtrCmd,final int lParam);
	
	
	int QNV_CCCtrl(int nCtrlType, String lpszParam, int lParam);
	int QNV_CCCtrl_Call(int nCallType, int lHandle, String lpszParam, int lParam);
	int QNV_CCCtrl_Msg(int nMsgType, String lpszDestCC, String lpszMsg, String lpszParam, int lParam);
	int QNV_CCCtrl_Contact(int nContactType, String lpszDestCC, String lpszParam);
	int QNV_CCCtrl_CCInfo(int nInfoType, String lpszDestCC, String lpszParam, int lParam);
	
	
	int QNV_Socket_Client(int nType, int iResult, int sokClient, String szID, int p);
	int QNV_Socket_Server(int nType, int dwSocket, String szID, int dwResult);
	int QNV_Socket_UDP(int nType, int dwSocket, String szID, String szData, int dwResult);
	
	int QNV_Audrv(int nToolType, int dwHandle, final String devparam ,final String filepath ,final int lParam );
	
	int QNV_GetLastError();
	
	// Event data delivered by the driver; JNA maps the fields by the names in getFieldOrder()
	class BriEvent extends Structure {
		/**
		 * With JNA's default alignment the fields sit at offsets 0, 1, 2, 4, 8, 12, 16, 20 and
		 * 620, giving a 652-byte record: a 20-byte header, 600 bytes of szData and 32 of szDataEx.
		 */
		public byte uVersion;
		public byte uReserv;
		public short uChannelID;
		public int lEventType;
		public int lEventHandle;
		public int lResult;
		public int lParam;
		/**
		 * JNA sizes the structure from these array lengths, so the arrays must never be replaced
		 * by arrays of another length.
		 */
		public byte[] szData = new byte[MAX_BRIEVENT_DATA];
		public byte[] szDataEx = new byte[32];
		
		/**
		 * JNA lays the fields out in exactly this order, and each name must match a public field
		 * or the layout fails.
		 */
		protected List<String> getFieldOrder() {
			return Arrays.asList(new String[]{"uVersion", "uReserv", "uChannelID", "lEventType", "lEventHandle",
					"lResult", "lParam", "szData", "szDataEx"});
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("uChannelID:" + uChannelID + ";");
			sb.append("lEventType:" + lEventType + ";");
			sb.append("lEventHandle:" + lEventHandle + ";");
			sb.append("lResult:" + lResult + ";");
			sb.append("lParam:" + lParam + ";");
			sb.append("data[]:");
			for (int i = 0; i < szData.length; i++) {
				// Java bytes are signed, so only values 1 to 127 pass. NUL padding and every byte
				// of 0x80 or above are dropped, which strips non-ASCII text; for example, the
				// bytes 'O','K',0,0 print as OK.
				if (szData[i] > 0) {
					sb.append((char) szData[i]);
				}
			}
			sb.append(";");
			sb.append("dataEx[]:");
			for (int i = 0; i < szDataEx.length; i++) {
				if (szDataEx[i] > 0) {
					sb.append((char) szDataEx[i]);
				}
			}
			sb.append(";");
			return sb.toString();
		}
	}
	
	abstract class BufferProc extends PointerType {
		public abstract int invoke(short nChannelID, int nBufType, byte[] pData, int nSize);
	}
	
	interface EventCallback extends Callback {
		int callback(short nChannelID, int nEventType, int nEventHandle, int nResult, int nParam, int nReserved,
				Pointer pData, Pointer pDataEx);
	}
	
	interface BriEventCallback extends Callback {
		/**
		 * JNA passes a Structure parameter of a callback by reference and reads the pointed-to
		 * bytes into a new BriEvent using the layout above.
		 */
		int callback(BriEvent event, int nUserData);
	}
	
	/**
	 * DeviceCallback and ChannelCallback share one signature, but as separate types an object of
	 * one is not accepted where the other is declared.
	 */
	interface DeviceCallback extends Callback {
		int callback(short nChannelID, int nType, int nHandle, int nResult, int nParam);
	}
	
	interface ChannelCallback extends Callback {
		int callback(short nChannelID, int nType, int nHandle, int nResult, int nParam);
	}
	
	interface RecordBufCallback extends Callback {
		int callback(short nChannelID, int nBufType, byte[] pData, int nSize);
	}
	
}
